/*
 * Shows a paged list of goods records loaded through TaobaoLookPresenter, with pull-to-refresh and
 * load-more on a SpringView. onCreate binds the views, sets up the toolbar, spring view and
 * RecyclerView, then requests page 1. Each request ends in onGetTaobaoLookBean, which fills
 * mAdrBeans, the list that the adapter renders and the item-click handler reads. The page counter
 * is shared between the refresh listener and that callback, which rolls it back when a load fails.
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
import com.evlaza.library_comres.bean.TaobaoLookBean;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.TaobaoLookPresenter;
import com.torrevo.org.views.ITaobaoLookView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.recycler.itemdecoration.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaobaoLookActivity extends BaseActivity<ITaobaoLookView, TaobaoLookPresenter> implements View.OnClickListener, ITaobaoLookView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_taobao_love)
    RecyclerView rcTaobaoLove;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.nodata_tel_root)
    LinearLayout nodataTelRoot;
    /**
     * Backing list handed to the adapter in initRecView; it is changed in place, and the adapter
     * is then notified.
     */
    List<TaobaoLookBean> mAdrBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<TaobaoLookBean> adapter2;
    /**
     * Page last requested, starting at 1; refresh resets it and load-more advances it before the
     * request is sent.
     */
    int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mPresenter.getTaobaoLook(page);
        }

        @Override
        public void onLoadmore() {
            page++;
            mPresenter.getTaobaoLook(page);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_love);
        // Must follow setContentView, since binding looks up the views in the layout that was just
        // set.
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("浏览记录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        initRecView();
        // The progress bar shown here is dismissed in onGetTaobaoLookBean on both success and
        // failure.
        showProgressBar("");
        mPresenter.getTaobaoLook(page);
    }

    @Override
    protected TaobaoLookPresenter createPresenter() {
        return new TaobaoLookPresenter();
    }

    private void initRecView() {
        rcTaobaoLove.setLayoutManager(new LinearLayoutManager(this));
        rcTaobaoLove.addItemDecoration(new ListItemDecoration(this, 1, getResources().getDrawable(R.drawable.shape_rv_divider)));
        adapter2 = new CommonRecyclerViewAdapter<TaobaoLookBean>(this, mAdrBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder helper, TaobaoLookBean item, int position) {
                // Records whose C_DataStatus is false get a fixed title and an empty description;
                // price, discount and image are filled in either way.
                if (item.C_DataStatus) {
                    helper.setText(R.id.item_tv_love_title, item.C_Title);
                    helper.setText(R.id.item_tv_love_desc, item.C_Introduce);
                } else {
                    helper.setText(R.id.item_tv_love_title, "该活动已结束");
                    helper.setText(R.id.item_tv_love_desc, "");
                }
                helper.setText(R.id.item_tv_love_money, "¥" + item.Money);
                helper.setText(R.id.item_love_discount_new, "立减" + item.Discount + "元");
                ComApp.displayImg(TaobaoLookActivity.this, item.Pic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_love_iv));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_goods_love;
            }
        };
        rcTaobaoLove.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position indexes mAdrBeans directly, so it relies on that list matching what the
                // adapter displays; clicks on inactive records do nothing.
                TaobaoLookBean beans = mAdrBeans.get(position);
                if (beans.C_DataStatus) {
                    // Copies the record's fields into a GoodsBean, which reaches
                    // WebViewNewShopDetail as an Intent extra under a fixed key.
                    GoodsBean itemBean = new GoodsBean(beans.C_Title, beans.Pic, beans.C_Category, beans.Money, beans.C_ActicityID,
                            beans.C_TmID, beans.C_IsTmall, beans.C_SalesVolume, beans.Discount);
                    startActivity(new Intent(TaobaoLookActivity.this, WebViewNewShopDetail.class)
                            .putExtra("taobaoinfo", itemBean));
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this listener in onCreate, and it closes the activity.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void onGetTaobaoLookBean(List<TaobaoLookBean> beans, boolean isok, String msg) {
        dimissProgressBar();
        // Stops the spring view's refresh or load-more animation whatever the outcome.
        springView.onFinishFreshAndLoad();
        if (isok) {
            // On page 1 the empty-state view is shown when the presenter's localBeans is empty and
            // hidden otherwise.
            if (page == 1) {
                mAdrBeans.clear();
                if (mPresenter.localBeans.size() == 0) {
                    nodataTelRoot.setVisibility(View.VISIBLE);
                } else {
                    nodataTelRoot.setVisibility(View.GONE);
                }
                adapter2.notifyDataSetChanged();
            }
            mAdrBeans.clear();
            // The displayed list is replaced by the presenter's localBeans rather than by the
            // beans argument, so any page shows whatever localBeans holds at that moment.
            mAdrBeans.addAll(mPresenter.localBeans);
            adapter2.notifyDataSetChanged();
        } else {
            // A failed load-more steps the counter back, so the next attempt asks for the same
            // page again. For example, a failure on page 3 leaves page at 2, and the next
            // load-more requests 3 again; a failed page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            showToast(msg);
        }
    }
}
