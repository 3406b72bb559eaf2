/*
 * Shows a two-column grid of goods for one category, with pull-to-refresh, paging and three sort
 * headers, and opens a goods detail page after a Taobao login. onCreate reads the category and
 * type extras, and getSearchData turns them into optionType, keyword and categoryId. Every later
 * request reuses those values with the current page and order. Results come back through
 * onGetSearchResult, which replaces the list for page 1 and appends for later pages. Tapping an
 * item stores it and its position, then runs the login flow. onGetLoginBean opens the detail
 * screen, and a RESULT_OK back from it removes the stored position from the list.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.presenters.SearchPresenter;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.ISearchView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchDetailActivity extends BaseActivity<ISearchView, SearchPresenter> implements View.OnClickListener, ISearchView {

    /**
     * Created in initCommRecView; onGetSearchResult and onActivityResult read and change its data.
     */
    GoodsAdapter2 adapter;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.search_detail_toolbar_root)
    LinearLayout searchDetailToolbarRoot;


    /**
     * Category from the "category" extra. When it is null, categoryId is empty.
     */
    private CategoryBean edtSearch;
    private String keyword;
    private String categoryId;

    /**
     * Position of the last tapped item; onActivityResult removes this index when the detail screen
     * returns RESULT_OK.
     */
    int ps;
    /**
     * Set once in getSearchData and sent unchanged with every request.
     */
    private int optionType;
    /**
     * Sort code sent with each request. It starts at 0, and the headers set it to 1 or 2 for
     * discount, 3 or 4 for sales, or 5 or 6 for price.
     */
    int order;
    /**
     * Page sent with the next request. Page 1 makes the result replace the list, and any higher
     * page appends to it.
     */
    private int page = 1;
    /**
     * Raw value of the type extra, read only by getSearchData.
     */
    private int type;

    /**
     * Sets up the toolbar and refresh layout, reads the extras, then builds the list and loads the
     * first page. getSearchData must come after the extras are read and after the adapter exists,
     * because it uses both through the result path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        searchDetailToolbarRoot.getBackground().setAlpha(255);
        searchDetailToolbarRoot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        // Header and footer for pull-to-refresh and pull-to-load-more; their callbacks are set in
        // initCommRecView.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        edtSearch = (CategoryBean) getIntent().getSerializableExtra("category");
        // type is -1 when the extra is absent, which leads to optionType 5.
        type = getIntent().getIntExtra("type", -1);

        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        initCommRecView();
        // The first request uses page 1 and order 0, since neither has been changed yet.
        getSearchData();
    }

    private void initCommRecView() {
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rcShopGoods.setLayoutManager(manager);
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new GoodsAdapter2(this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//加载动画
        adapter.setPreLoadNumber(3);
        rcShopGoods.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes onGetSearchResult replace the list rather than append to
                // it.
                page = 1;
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request, so with page at 1 this asks for page 2, and the
                // result is appended.
                page++;
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position and item are saved first, because the login and detail callbacks run
                // later and need to know which item was tapped.
                ps = position;
                goodsBeanBind = (GoodsBean) adapter.getData().get(position);
                login();
            }
        });
    }


    /**
     * Shows the Alibaba Baichuan login. On success it reads the stored login record's TaobaoLogin
     * flag: when it is exactly "true" it asks the presenter to update the Taobao link, and
     * otherwise it asks the presenter to bind one. A failed login does nothing, so no detail page
     * opens.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int resultCode, String resultMsg, String openId) {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Ends the Baichuan login session. It is called from onGetLoginBean on failure, and both
     * outcomes of the logout are ignored.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Maps the type extra to optionType: 3 and 4 pass through, and any other value gives 5. keyword
     * is always empty here; categoryId is the category ID, or empty without a category.
     */
    private void getSearchData() {
        optionType = 5;
        if (type == 3) {
            optionType = 3;
        } else if (type == 4) {
            optionType = 4;
        }
        keyword = "";
        if (edtSearch != null) {
            categoryId = edtSearch.ID;
        } else {
            categoryId = "";
        }
        mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
    }

    /**
     * Each sort header flips between its two codes on repeated taps, and starts at the lower code
     * when another header was active. For example, with order at 4, tapping discount gives 1, a
     * second tap gives 2, and a third gives 1 again. Each tap then restarts from page 1 behind a
     * progress dialog, so the result replaces the list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.header_root_discount:
                if (order == 1 || order == 2) {
                    order = (order == 1) ? 2 : 1;
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                page = 1;
                showProgressBar("加载中");
                // keyword is cleared only when a category filter is set. Otherwise it keeps its
                // current value.
                if (!TextUtils.isEmpty(categoryId)) {
                    keyword = "";
                }
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
                break;
            case R.id.header_root_salenum:
                if (order == 3 || order == 4) {
                    order = (order == 3) ? 4 : 3;
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                page = 1;
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(categoryId)) {
                    keyword = "";
                }
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
                break;
            case R.id.header_root_price:
                if (order == 5 || order == 6) {
                    order = (order == 5) ? 6 : 5;
                } else {
                    order = 5;
                }
                resetAllArrow(order);
                page = 1;
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(categoryId)) {
                    keyword = "";
                }
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
                break;
        }
    }

    //重置所有箭头
    private void resetAllArrow(int order) {
        switch (order) {
            case 0:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                break;
            case 6:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    /**
     * Item from the last tap; onGetLoginBean sends it and its DetailUrl to the detail screen.
     */
    GoodsBean goodsBeanBind;
    @Override
    public void onGetSearchResult(List<CategoryBean> topCategoryBeanList, List<GoodsBean> goodsBeanList, boolean isSuccess, int code, String msg) {
        // The progress dialog is closed on every result, whether it succeeded or not.
        dimissProgressBar();
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            // A successful but null or empty list changes neither the adapter nor the refresh
            // layout.
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                // Page 1 comes from the first load, a refresh or a sort change, so its items
                // replace the current data. setNoMoreData(false) re-enables loading more after an
                // earlier end of the list.
                if (page == 1) {
                    adapter.setNewData(goodsBeanList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);

                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages are appended, and only the load-more footer is closed.
                    adapter.addData(goodsBeanList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            // Code -5 ends the list: with items shown, loading more is closed with a toast; with
            // none, the empty view appears. Other failure codes end the refresh or load-more as failed.
            if (code == -5) {
                if (adapter.getData().size() > 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast("已全部加载");
                } else {
                    refreshLayout.setNoMoreData(false);
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                }
            } else {
                // Both are closed, because the failed request may have been either a refresh or a
                // load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onGetLoginBean(LoginBean bean, boolean isSuccess, String errrorMessage) {
        if (isSuccess) {
            // Request code 1 ties the detail screen's result to the removal in onActivityResult.
            // The extras carry the item's DetailUrl and the item itself.
            startActivityForResult(new Intent(SearchDetailActivity.this, WebViewNewShopDetail.class).putExtra("url", goodsBeanBind.DetailUrl).putExtra("taobaoinfo", goodsBeanBind), 1);
        } else {
            logout();
            showToast(errrorMessage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, leaves the list unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // Removes the item at the saved position ps and animates only that row.
                adapter.getData().remove(ps);
                adapter.notifyItemRemoved(ps);
                break;
            default:
                break;
        }

    }

    /**
     * Creates the presenter for BaseActivity; this class sends its list and Taobao requests
     * through mPresenter.
     */
    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

}
