/*
 * Shows the user's saved goods in a list and lets each one open a detail page. The list comes from
 * DaoHelper.getUserLoves in onCreate and again on every onResume, and each load rebuilds the
 * adapter through initRecView. A tap records the item's position in ps and starts
 * WebViewNewShopDetail with request code 1. When that screen returns RESULT_OK, the item at ps is
 * dropped from the list and the adapter.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.shy.andbase.widget.recycler.itemdecoration.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoLoveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;

    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @BindView(R.id.rc_taobao_love)
    RecyclerView rcTaobaoLove;
    /**
     * Backing list shared by the adapter and the result handler; it is replaced on each reload, so
     * the adapter receives the current instance when it is rebuilt.
     */
    List<GoodsBean> mAdrBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<GoodsBean> adapter2;

    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_love);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的收藏");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        mAdrBeans = DaoHelper.getInstance().getUserLoves();
        initRecView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume already runs on the main thread, so the runnable executes at once; the saved
        // goods are reloaded each time the screen comes back into view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdrBeans = DaoHelper.getInstance().getUserLoves();
                initRecView();
            }
        });

    }

    /**
     * Creates a new adapter around the current mAdrBeans on every call, and replaces the layout
     * manager too.
     */
    private void initRecView() {
        rcTaobaoLove.setLayoutManager(new LinearLayoutManager(this));
        // adapter2 is null only on the first call, so the divider is added once. RecyclerView
        // keeps every added decoration, and repeated calls would stack dividers.
        if (adapter2 == null)
            rcTaobaoLove.addItemDecoration(new ListItemDecoration(this, 1, getResources().getDrawable(R.drawable.shape_rv_divider)));
        adapter2 = new CommonRecyclerViewAdapter<GoodsBean>(this, mAdrBeans) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean goodsBean, int position) {
                holder.setText(R.id.item_tv_love_title, goodsBean.Title);
                holder.setText(R.id.item_tv_love_desc, goodsBean.Introduce);
                // Prices and discounts are formatted inline: Money 12.5 and Discount 5 give
                // "¥12.5" and "立减5元".
                holder.setText(R.id.item_tv_love_money, "¥" + goodsBean.Money);
                holder.setText(R.id.item_love_discount_new, "立减" + goodsBean.Discount + "元");
                // Image paths without "http" get "https:" prepended, so a path starting with "//"
                // becomes an https URL; Pic must be non-null here.
                if (goodsBean.Pic.contains("http")) {
                    ComApp.displayImg(TaoBaoLoveActivity.this, goodsBean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_love_iv));
                } else
                    ComApp.displayImg(TaoBaoLoveActivity.this, "https:" + goodsBean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_love_iv));


            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_goods_love;
            }
        };
        rcTaobaoLove.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ps keeps the tapped position so onActivityResult knows which row to remove.
                ps = position;
                startActivityForResult(new Intent(TaoBaoLoveActivity.this, WebViewNewShopDetail.class).putExtra("taobaoinfo", mAdrBeans.get(position)), 1);

            }
        });
    }

    /**
     * Position of the last tapped item; it is 0 until a tap happens.
     */
    int ps;

    @Override
    public void onClick(View v) {
        // The toolbar back icon is the only view registered with this listener, and it closes the
        // screen.
        if (v.getId() == R.id.comres_toolbar_back_icon) {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 changes the list; other results and codes do nothing.
        switch (resultCode){
            case RESULT_OK:
                if (requestCode == 1) {
                    // Removes the row the user opened, using the position captured at tap time;
                    // notifyItemRemoved updates just that row instead of redrawing the whole list.
                    mAdrBeans.remove(ps);
                    adapter2.notifyItemRemoved(ps);
                }
                break;
        }

    }
}
