/*
 * Lists the goods of one category in a paged, sortable list and opens a detail screen for the
 * tapped item. onActivityCreated reads the category from the arguments, sets up the list and the
 * refresh layout, and asks TaobaoShopPresenter for page 1. The presenter answers through
 * onGetTaobaoGoodsList, which fills or extends the adapter and closes the refresh or load-more
 * gesture. The fields order, page and catgoryid are shared by the refresh listener, the four sort
 * headers and the first load, so every request carries the current sort and page. goodsBean and ps
 * remember the last tapped item, so a successful return from the detail screen can remove it.
 */
package com.torrevo.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.adapter.GoodsAdapterLinear2;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class IndexCategoryFragment extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements ITaobaoShopView, View.OnClickListener {

    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;

    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;

    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;

    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;

    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView LlIvTime;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.rv_index_category)
    RecyclerView rcShopGoods;
    /**
     * Holds the last tapped item, which onGetLoginBean reads again to open that item's detail
     * screen.
     */
    GoodsBean goodsBean;
    GoodsAdapterLinear2 adapter2;
    /**
     * Holds the sort code sent with each request. It starts at 8, one of the two values the time
     * header toggles between, and each header moves it within its own pair of values.
     */
    int order = 8;
    String catgoryid;
    /**
     * Holds the one-based page of the next request. Refresh and any sort change reset it to 1, and
     * load-more increments it before sending the request.
     */
    int page = 1;
    private IndexCategoryBean edtSearch;
    /**
     * Holds the adapter position of the last tapped item, which is removed when the detail screen
     * returns RESULT_OK.
     */
    int ps;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife then fills the @BindView fields
        // from this view, so those fields are usable from onActivityCreated onward.
        View view = inflater.inflate(R.layout.fg_index_category, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the first request, because the presenter's reply writes
        // into adapter2.
        initCommRecView();
        // The arguments bundle must carry an IndexCategoryBean under "category". Its ID becomes
        // catgoryid for every request.
        edtSearch = (IndexCategoryBean) getArguments().get("category");
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//下拉刷新头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//上拉加载底部
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at the first page and keeps the current sort.
                page = 1;
                mPresenter.getTaoBaoGoods(5, order, catgoryid, "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page advances before the request is sent, so the reply handler sees page > 1 and
                // appends instead of replacing.
                page++;
                mPresenter.getTaoBaoGoods(5, order, catgoryid, "", page);
            }
        });


        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);

        catgoryid = edtSearch.ID;
        // The first load uses order 8, page 1 and the category from the arguments. Every call in
        // this class passes the same fixed 5 as the first argument.
        mPresenter.getTaoBaoGoods(5, order, catgoryid, "", page);
    }

    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new GoodsAdapterLinear2(getActivity());
        adapter2.openLoadAnimation(2);
        adapter2.setPreLoadNumber(10);
        rcShopGoods.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goodsBean and ps are updated only when the click is not a fast repeat.
                if (!Util.isFastClick()) {
                    // The item is read by position from the adapter's current list, so that
                    // position must still index the tapped row.
                    goodsBean = (GoodsBean) adapter2.getData().get(position);
                    ps = position;
                    Intent intent = new Intent(getActivity(), WebViewNewShopDetail.class)
                            .putExtra("url", goodsBean.DetailUrl)
                            .putExtra("taobaoinfo", goodsBean);
                    // onActivityResult checks for request code 1 before it removes the item.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the detail screen, removes the item at ps.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Removing by ps assumes the list has not changed since the tap. notifyItemRemoved
                // animates only that one row.
                adapter2.getData().remove(ps);
                adapter2.notifyItemRemoved(ps);
            }
        }
    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    /**
     * This screen does not use category lists, so the callback does nothing.
     */
    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> topCategories, List<CategoryBean> subCategories, List<CategoryBean> thirdCategories, boolean success, String message) {

    }

    /**
     * On success, a non-empty page 1 replaces the data and resets the footer's no-more-data state.
     * A non-empty later page is appended. On failure with code -5 and no items it shows the empty
     * view; with items it ends paging and shows a toast. Other failure codes show the message.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsBeans, List<MiaoShaBean> miaoShaBeans, int type, String categoryId, boolean isSuccess, int code, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        // The cast just above requires the host to be a MainActivity, and the toasts below rely on
        // the same cast.
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            // Example: a successful reply with no items on page 1 shows the empty view and clears
            // the list. The block below then does nothing, because the list is empty and page is
            // 1.
            if (page == 1) {
                if (goodsBeans == null || goodsBeans.size() <= 0) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    adapter2.setNewData(null);
                    refreshLayout.finishRefresh();
                }
            }
            if (goodsBeans != null && goodsBeans.size() > 0) {
                if (page == 1) {
                    adapter2.setNewData(goodsBeans);
                    adapter2.setEnableLoadMore(true);
                    // loadMoreEnd(true) ends and hides the adapter's own load-more view. Paging
                    // runs through the refresh layout's footer and onLoadMore instead.
                    adapter2.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    // Clearing the no-more-data flag on a fresh first page lets the footer load
                    // again after an earlier end of list.
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter2.addData(goodsBeans);
                    adapter2.setEnableLoadMore(true);
                    adapter2.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();

                }
            } else if (page > 1) {
                refreshLayout.finishLoadMore();
            }
        } else {
            // finishRefresh runs on every failure, whether a refresh or a load-more started the
            // request.
            refreshLayout.finishRefresh();
            if (code == -5) {
                if (adapter2.getData().size() <= 0) {
                    refreshLayout.setNoMoreData(false);
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                } else {
                    // This marks the list as ended so the footer stops asking for pages, and the
                    // toast below reports that everything is loaded.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    ((MainActivity) getActivity()).showToast("已全部加载");
                }
            } else {
                // finishLoadMore(false) reports the load-more as failed, and the toast shows the
                // server's message.
                refreshLayout.finishLoadMore(false);
                ((MainActivity) getActivity()).showToast(msg);
            }
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String message) {
        // On success, this opens the detail screen for goodsBean, the last tapped item, with
        // request code 1, the same code a tap uses.
        if (success) {
            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class)
                    .putExtra("url", goodsBean.DetailUrl)
                    .putExtra("taobaoinfo", goodsBean), 1);
        } else {
            ((MainActivity) getActivity()).showToast(message);
            // A failed login reply also ends the AlibcLogin session through logout().
            logout();
        }
    }

    /**
     * Opens the AlibcLogin login screen. On success, the stored LoginBean's TaobaoLogin flag
     * chooses the presenter call: the string "true" calls updateTaobao, and any other value calls
     * bindTaobao. A failed login is ignored.
     */
    public void login() {
        // 淘宝登陆授权
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // 登陆成功
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 登陆失败
            }
        });
    }

    /**
     * Both logout callbacks are empty, so the outcome of the logout is not acted on.
     */
    public void logout() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // 退出失败
            }

            @Override
            public void onSuccess(int code, String msg, String token) {
                // 退出成功
            }
        });
    }

    @Override
    public void onClick(View view) {
        // 再次点击同一排序项时在两种排序之间切换
        switch (view.getId()) {
            case R.id.ll_header_root_discount:
                // Example: starting from order 8, the first tap here sets 1, the second sets 2 and
                // the third sets 1 again.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else if (order == 2) {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                // Any sort change updates the arrows, resets to page 1 and reloads. The reply then
                // replaces the list because page is 1.
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(5, order, catgoryid, "", page);
                break;
            case R.id.ll_header_root_price:
                // Price toggles between 5 and 6, and starts at 5 when another sort was active.
                if (order == 5 || order == 6) {
                    if (order == 5) {
                        order = 6;
                    } else if (order == 6) {
                        order = 5;
                    }
                } else {
                    order = 5;
                }

                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(5, order, catgoryid, "", page);
                break;
            case R.id.ll_header_root_sell:
                // Sales toggles between 3 and 4, and starts at 3 when another sort was active.
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else if (order == 4) {
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(5, order, catgoryid, "", page);
                break;
            case R.id.ll_header_root_time:
                // Time toggles between 7 and 8. With the starting order of 8, the first tap here
                // gives 7.
                if (order == 7 || order == 8) {
                    if (order == 7) {
                        order = 8;
                    } else if (order == 8) {
                        order = 7;
                    }
                } else {
                    order = 7;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(5, order, catgoryid, "", page);
                break;

            default:
                break;
        }
    }


    /**
     * Each odd code turns exactly one arrow up: 1 the discount arrow, 3 sell, 5 price and 7 time,
     * and all other arrows down. The codes 0, 2, 4, 6 and 8 turn all four arrows down. Example:
     * order 6, after two taps on price, shows every arrow down. Any other value leaves the arrows
     * unchanged.
     */
    private void resetAllArrow(int isUp) {
        switch (isUp) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;

            case 7:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_up);
                break;
        }
    }
}
