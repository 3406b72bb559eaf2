/*
 * Shows a shop detail screen with a toolbar and a four-column grid of photo cells. The toolbar is
 * restyled in code, and its back icon finishes the activity through onClick. The grid adapter
 * fills four cells with the same icon and marks only the last one with the "more" layout.
 */
package com.torrevo.org.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SurrendShopDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.rv_shop_photo)
    RecyclerView rv_shop_photo;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surrend_shop_details);
        ButterKnife.bind(this);
        mContext = this;
        InitView();
    }

    private void InitView() {
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("店铺详情");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        // The four strings only set the item count; convert never reads their value.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            list.add(i, "sdjk");
        }
        CommonRecyclerViewAdapter<String> mAdapter = new CommonRecyclerViewAdapter<String>(mContext,
                list) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, String o, int position) {
                ImageView icon = (ImageView) holder.getView(R.id.surrend_icon);
                LinearLayout more = (LinearLayout) holder.getView(R.id.surrend_more);
                // Position 3 is the last of the four items, so only that cell shows the "more"
                // layout. INVISIBLE on the other cells keeps their layout space.
                if (position == 3) {
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.INVISIBLE);
                }
                holder.setImage(R.id.surrend_icon, R.drawable.ic_pay_record_success);

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.surrend_photo_item_layout;
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // With four columns, all four items fit in a single row.
        GridLayoutManager mGridManager = new GridLayoutManager(mContext, 4);
        rv_shop_photo.setLayoutManager(mGridManager);
        rv_shop_photo.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view that registers this activity as its click listener.
        if (view.getId() == R.id.comres_toolbar_back_icon) {
            this.finish();
        }

    }
}
