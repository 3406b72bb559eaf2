/*
 * Multi-type list for commission withdrawal. Type 1 rows embed a nested RecyclerView of
 * YongJinBean entries via MyYongJinListAdapter, and type 2 rows hold a confirm button. Tapping a
 * nested entry marks it checked in the shared bean list. The confirm tap goes to the
 * OnItemSureClickListener, which can then read those flags.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.YongJinBean;
import com.evlaza.library_comres.bean.YongJinBeanEntity;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;

public class MyYongJinAdapter extends BaseMultiItemQuickAdapter<YongJinBeanEntity, BaseViewHolder> {

    private Context ctx;
    private BaseActivity ac;


    public MyYongJinAdapter(Context ctx, BaseActivity ac) {
        super(null);
        this.ctx = ctx;
        this.ac = ac;
        // These ints must match what YongJinBeanEntity.getItemType returns; convert switches on
        // the same values.
        addItemType(1, R.layout.my_yongjin_item_list);
        addItemType(2, R.layout.my_yongjin_item_sure);

    }

    private OnItemSureClickListener mSureListener;

    public void setOnItemSureClickListener(OnItemSureClickListener listener) {
        this.mSureListener = listener;
    }

    public interface OnItemSureClickListener {
        //单击事件
        void onItemSureClicked();
    }

    @Override
    protected void convert(BaseViewHolder helper, final YongJinBeanEntity item) {
        switch (item.getItemType()){
            case 1:
                // A fresh nested adapter and layout manager are created on every bind, over the
                // entity's own item list, so checked flags live in the beans and survive
                // rebinding.
                final MyYongJinListAdapter adapter = new MyYongJinListAdapter(ctx, item.getItemList());
                RecyclerView recyclerView = helper.getView(R.id.item_rv_yougou_yongjin_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(ctx,LinearLayoutManager.VERTICAL,false));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new MyYongJinListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClicked(int i) {
                        // Only entries with Status 0 can be selected; selecting sets checked to
                        // true, and a second tap leaves it true. Other statuses show a toast
                        // instead.
                        if (((YongJinBean) item.getItemList().get(i)).Status == 0){
                            ((YongJinBean) item.getItemList().get(i)).setChecked(true);
                            adapter.notifyDataSetChanged();
                        }else {
                            ac.showToast("该佣金不可提现");
                        }
                    }
                });
                break;
            case 2:
                ((TextView) helper.getView(R.id.tv_yongjin_sure)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Null until the host sets it, in which case the tap is ignored.
                        if (mSureListener != null){
                            mSureListener.onItemSureClicked();
                        }
                    }
                });
                break;
            default:
                break;

        }
    }
}
