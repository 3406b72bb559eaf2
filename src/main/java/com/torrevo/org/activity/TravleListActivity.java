/*
 * Shows a two-column grid of ticket entries fetched page by page through the presenter, with
 * pull-to-refresh and load-more both driving the shared page counter. onCreate binds the views,
 * sets up the toolbar, refresh container and adapter, then requests page 1. Every request ends in
 * onGetTravleShop, which clears the list on page 1, appends results and rolls the counter back
 * after a failed load-more. Tapping an item opens its detail screen with the bean as an extra, and
 * the right toolbar icon opens a one-item pop menu leading to an order web page.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.TravleShopPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.ITravleShopView;
import com.torrevo.org.web.WebViewActivity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TravleListActivity extends BaseActivity<ITravleShopView, TravleShopPresenter> implements View.OnClickListener, ITravleShopView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rc_travle_search_list)
    RecyclerView rcTravleSearchList;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;

    /**
     * Backing list shared by the adapter and the item click handler; only onGetTravleShop adds to
     * or clears it.
     */
    List<TravleBean> mDatas = new ArrayList<>();
    CommonRecyclerViewAdapter<TravleBean> adapter;
    /**
     * Page currently requested: onRefresh resets it to 1, onLoadmore increments it, and a failed
     * load-more decrements it so the same page is asked for again.
     */
    int page = 1;
    /**
     * Category value passed unchanged in every request.
     */
    int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_list);
        // Binding must come before the field uses below, which would otherwise still be null.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("景点门票");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));

        ivRight.setImageResource(R.drawable.ic_cart_right_more);
        ivRight.setOnClickListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        // The adapter has to exist before the first request, since the callback calls
        // notifyDataSetChanged on it.
        initCommRecView();
        showProgressBar("加载中...");
        mPresenter.getTravleShop(type, page, "");

    }

    /**
     * 声明下拉刷新的接口
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            // Resetting to 1 makes the callback clear the old rows before adding the fresh ones.
            page = 1;
            mPresenter.getTravleShop(type, page, "");
        }

        @Override
        public void onLoadmore() {
            page++;
            mPresenter.getTravleShop(type, page, "");
        }
    };

    private void initCommRecView() {
        rcTravleSearchList.setLayoutManager(new GridLayoutManager(this, 2));
        rcTravleSearchList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<TravleBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, TravleBean bean, int pos) {
                holder.setText(R.id.item_travle_title, bean.Title);
                // Keeps the text after the first '|', so 'X|Y' shows 'Y'; with no '|', indexOf
                // gives -1, the start becomes 0 and the whole string is shown.
                holder.setText(R.id.item_travle_address, bean.Area.substring(bean.Area.indexOf("|") + 1));
                // CreateTime is parsed to milliseconds and shown as two-digit year/month/day.
                holder.setText(R.id.item_travle_time, new SimpleDateFormat("yy/MM/dd", Locale.CHINA)
                        .format(AppUtils.parseTimeToLong(bean.CreateTime)));
                ComApp.displayImg(TravleListActivity.this, bean.ImgPath, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_travle_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_travle_good_grid;
            }
        };
        rcTravleSearchList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDatas, the same list the adapter renders.
                startActivity(new Intent(TravleListActivity.this, TravleDetailActivity.class)
                        .putExtra("travleBean", mDatas.get(position))
                );
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                initMoreMenuPop();
                break;
        }

    }

    private void initMoreMenuPop() {
        NormalListCocoPop pop = new NormalListCocoPop(this);
        pop.setDimAmount(0.4f);
        //设置展示时外层布局的背景颜色透明度
        pop.setCornerRadius(4);
        pop.setItemTextColor(getResources().getColor(R.color.comres_black));
        pop.setItemTextSize(14f);
        pop.setLvWidthAndHeight(110, 0);
        pop.setTriangleWidthAndHeight(12, 6);
        pop.setDialogBgColor(getResources().getColor(android.R.color.white));
        pop.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> list = new ArrayList<>();
        list.add(new DialogMenuItem("订单", R.drawable.ic_cart_order_icon));
        pop.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Index 0 is the only entry; the logged-in user's ID is appended to the
                        // order page address.
                        WebViewActivity.skip(TravleListActivity.this,
                                "    https://admin.shop.example/IOGBSBKDJS/OrderInfo?id="+ DaoHelper.getInstance().getLoginBean().ID, "我的订单");
                        break;
                }
            }
        });
        // Offsets the pop by 5 dp converted to pixels; at density 3 that is 15 px below the icon.
        float density = getResources().getDisplayMetrics().density;
        pop.showAsLocation(ivRight, Gravity.BOTTOM, 5 * density, 0);
    }

    @Override
    protected TravleShopPresenter createPresenter() {
        return new TravleShopPresenter();
    }

    @Override
    public void onGetTravleShop(List<TravleBean> sliderBeansList, List<TravleBean> banerBeansList, List<TravleBean> orderBeanlist,
                                boolean isSuccess, String msg, int total) {
        // Reached for every request from onCreate, refresh and load-more, so the progress bar
        // shown in onCreate is dismissed here.
        dimissProgressBar();
        // Both refresh and load-more indicators are stopped whatever the outcome.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            // Only the third list is used; a null or empty result leaves the grid as it was.
            if (orderBeanlist != null && orderBeanlist.size() > 0) {
                if (page == 1) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(orderBeanlist);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Example: a failed load of page 3 sets page back to 2, so the next load-more asks for
            // 3 again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            showToast(msg);

        }

    }
}
