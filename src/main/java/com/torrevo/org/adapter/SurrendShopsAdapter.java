/*
 * Gives each row of strings a nested horizontal RecyclerView. That inner list always holds three
 * fixed entries, whatever the row's own string is. Each entry shows its position number and the
 * default image.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrevo.org.R;

import java.util.ArrayList;
import java.util.List;

public class SurrendShopsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context ctx;

    public SurrendShopsAdapter(Context ctx) {
        super(R.layout.surrend_shop_item_layout,null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

     RecyclerView recyclerview_shop= helper.getView(R.id.recyclerview_shop);

        // Every bind creates a new layout manager and inner adapter for the row's nested list.
        recyclerview_shop.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        List<String> strings = new ArrayList<>();
        for (int i=0; i < 3;i++){

            strings.add(i,"sdjk");

        }

        CommonRecyclerViewAdapter<String> mainRecycleViewAdapter = new CommonRecyclerViewAdapter<String>(ctx, strings) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.surrend_item_imageiten_layout;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, String shoptopGood, int position) {
                // The text is the inner position 0, 1 or 2, not the entry's string.
                holder.setText(R.id.surrend_item_text, position+"");
                holder.setImage(R.id.surrend_item_img, R.drawable.bg_default_iv );
            }
        };

        recyclerview_shop.setAdapter(mainRecycleViewAdapter);


    }
}
