/*
 * Shows a refreshable, paged list of goods under a fixed title, with sort headers and a grid/list
 * toggle. Every request goes through mPresenter.getTaoBaoGoods(type, order, "", "", page), and the
 * answer comes back in onGetTaobaoGoodsList, which converts items, tags each with the current
 * layout code and then replaces or appends the adapter data. The fields page, order and isGrid are
 * shared between the click and refresh handlers and that callback: page is set or advanced before
 * a request and stepped back by the callback when a later page is empty or fails. ps and goodsBean
 * keep the last tapped item for onActivityResult and onGetLoginBean, and several callbacks cast
 * the host to MainActivity.
 */
package com.torrevo.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.ShopDetailFirstBuyActivity;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HigerCommissionFragment extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {


    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.im_change_video)
    ImageView im_change_video;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.ll_header_root_change)
    LinearLayout llHeaderRootChange;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_order_root)
    LinearLayout ll_order_root;
    @BindView(R.id.ll_header_root_iv_change)
    ImageView llHeaderRootIvChange;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;


    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.tb_rc_search)
    RecyclerView tbRcSearch;
    @BindView(R.id.tb_search_detail_toolbar_root)
    LinearLayout tbSearchDetailToolbarRoot;
    @BindView(R.id.tip_bottom_tv)
    TextView tipBottomTv;
    @BindView(R.id.tip_des_tv)
    TextView tipDesTv;
    @BindView(R.id.tip_root)
    RelativeLayout tipRoot;
    @BindView(R.id.tip_sure_iv)
    ImageView tipSureIv;
    @BindView(R.id.tip_title_tv)
    TextView tipTitleTv;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    /**
     * Created in initCommRecView, so it stays null until onActivityCreated has run;
     * onHiddenChanged checks for that.
     */
    GoodsAdapter2 adapter;
    /**
     * Sort code sent with every request; the header handlers toggle it between pairs (1/2, 3/4,
     * 5/6, 7/8). It starts at 8, which resetAllArrow shows with all arrows down.
     */
    int order = 8;
    /**
     * Page last requested: reset to 1 by refresh and sort changes, incremented by load-more, and
     * decremented again by onGetTaobaoGoodsList when that page brings nothing or fails.
     */
    int page = 1;
    /**
     * Sent with every request and passed to the adapter; the item click handler picks its target
     * screen from this field.
     */
    private int type = 8;

    //是否为gridview
    private boolean isGrid = true;

    /**
     * Assigned here and not read anywhere in this class.
     */
    private String title = "";
    /**
     * Last item tapped in the list; onGetLoginBean opens its detail page, so it is only meaningful
     * after a click.
     */
    GoodsBean goodsBean;

    /**
     * Adapter position of the last tapped item; onActivityResult removes the row at this position
     * when the detail screen returns RESULT_OK.
     */
    int ps;
    /**
     * Login ID read from DaoHelper before each request, or empty when nobody is logged in.
     */
    String requestId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated with a null parent and then bound by ButterKnife, so every @BindView field is
        // set before onActivityCreated uses it.
        View view = inflater.inflate(R.layout.activity_taobao_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back icon gets a drawable but is hidden, so this screen shows no back button.
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("高佣专区");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tbSearchDetailToolbarRoot.setBackground(null);
        tbSearchDetailToolbarRoot.setBackgroundColor(getResources().getColor(R.color.comres_white));
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootChange.setOnClickListener(this);
        im_change_video.setOnClickListener(this);
        // Header and footer must be attached before the listener below, so pull-down and pull-up
        // both have indicators to show.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        AppUtils.initStatuBar(status_bar_view, getActivity());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down always restarts from page 1, so the callback replaces the list
                // instead of appending.
                page = 1;
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    requestId = "";
                } else {
                    requestId = DaoHelper.getInstance().getLoginBean().ID;
                }
                mPresenter.getTaoBaoGoods(type, order, "", "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request; if that page turns out empty or fails,
                // onGetTaobaoGoodsList steps it back so the next pull retries the same number.
                page += 1;
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    requestId = "";
                } else {
                    requestId = DaoHelper.getInstance().getLoginBean().ID;
                }
                mPresenter.getTaoBaoGoods(type, order, "", "", page);
            }
        });
        // The adapter must exist before the first request below, because its response is written
        // into it.
        initCommRecView();
        if (DaoHelper.getInstance().getLoginBean() == null) {
            requestId = "";
        } else {
            requestId = DaoHelper.getInstance().getLoginBean().ID;
        }
        // Initial load: with the defaults this is type 8, order 8, page 1.
        mPresenter.getTaoBaoGoods(type, order, "", "", page);
        tipSureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip overlay is only hidden here; nothing in this class shows it again.
                tipRoot.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 初始化常规列表
     */
    private void initCommRecView() {
        // Two columns match the isGrid = true default and the type code 0 that grid items get.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        tbRcSearch.setLayoutManager(manager);
        adapter = new GoodsAdapter2(getActivity());
        adapter.setType(type);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Asks the adapter to start loading more when 3 items from the end.
        adapter.setPreLoadNumber(3);
        tbRcSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored when Util.isFastClick() returns true, so a double tap opens one
                // screen.
                if (!Util.isFastClick()) {
                    ps = position;
                    // Inside this listener adapter is the callback parameter, but it is the same
                    // adapter set above, so position indexes the displayed data.
                    goodsBean = (GoodsBean) adapter.getData().get(position);
                    // The branch is chosen by the field type, not by the item.
                    if (type == 12) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String url = goodsBean.DetailUrl;
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        Log.e("urles112", url);
                        // Opens DetailUrl in an explicit activity of the com.taobao.taobao
                        // package; startActivity throws ActivityNotFoundException when that app is
                        // not installed. It is not started for a result, so the row is not removed
                        // afterwards.
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        startActivity(intent);
                    } else if (type == 14) {
                        // Request code 1 here and in the other branches routes the result to
                        // onActivityResult, which removes the tapped row on RESULT_OK.
                        startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl)
                                .putExtra("taobaoinfo", goodsBean).putExtra("video", true).putExtra("isms", true), 1);
                    } else if (type == 21) {
                        Intent intent = new Intent(getActivity(), ShopDetailFirstBuyActivity.class);
                        intent.putExtra("data", goodsBean);
                        startActivityForResult(intent, 1);
                    } else {
                        startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl)
                                .putExtra("taobaoinfo", goodsBean), 1);
                    }

                }

            }
        });
    }

    /**
     * 淘宝授权登录，成功后更新或绑定淘宝账号
     */
    public void login2() {
        // On success, a stored TaobaoLogin of "true" leads to updateTaobao, anything else to
        // bindTaobao; the stored LoginBean must not be null. A failure does nothing.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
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


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //方法中的变量hidden获取Fragment当前状态
        if (!hidden) {//若Fragment显示，刷新Fragment中的内容
            // Redrawing lets rows pick up changes made while the fragment was hidden; the null
            // check covers a call before initCommRecView.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_root_discount:

                // Tapping the discount header flips order between 1 and 2; from any other sort it
                // starts at 1. The price and sales headers below do the same with 5/6 and 3/4.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                // Every sort change restarts at page 1 so the callback replaces the list rather
                // than appending under the new order.
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", "", page);

                break;
            case R.id.ll_header_root_price:
                if (order == 5 || order == 6) {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                } else {
                    order = 5;
                }
                resetAllArrow(order);

                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", "", page);
                break;
            case R.id.ll_header_root_sell:
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                } else {
                    order = 3;

                }
                resetAllArrow(order);

                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", "", page);
                break;
            case R.id.ll_header_root_time:

                if (order == 7 || order == 8) {
                    if (order == 7) {
                        order = 8;
                    } else {
                        order = 7;
                    }
                } else {
                    order = 7;
                }
                resetAllArrow(order);

                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", "", page);
                break;
            case R.id.im_change_video:
            case R.id.ll_header_root_change:
                // Both toggles flip isGrid and set the same icon on both views, so either one
                // keeps them in step; isGrid also decides the type code for pages loaded later.
                if (isGrid) {
                    isGrid = false;
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_grid);
                    im_change_video.setImageResource(R.drawable.ic_layout_grid);
                    // Passes the adapter's own list, so the type codes are changed in place on the
                    // displayed items.
                    changeView(true, adapter.getData());
                } else {
                    isGrid = true;
                    im_change_video.setImageResource(R.drawable.ic_layout_linear);
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_linear);
                    changeView(false, adapter.getData());
                }
                break;
        }
    }

    /**
     * 改变布局模式
     *
     * @param isLinear true->线性布局  false->网格布局
     */
    private void changeView(boolean isLinear, List<GoodsBean> list) {
        // GridLayoutManager extends LinearLayoutManager, so this cast works in both modes; the
        // position is read before the manager is swapped and restored at the end.
        int findFirstVisibleItemPosition = ((LinearLayoutManager) tbRcSearch.getLayoutManager()).findFirstVisibleItemPosition();
        if (!isLinear) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            tbRcSearch.setLayoutManager(manager);
            // Setting the adapter again after a new layout manager makes the RecyclerView lay
            // every row out again.
            tbRcSearch.setAdapter(adapter);
            for (int i = 0; i < list.size(); i++) {
                // Code 0 marks grid items and 2 marks list items, the same values
                // onGetTaobaoGoodsList assigns when isGrid is true or false.
                list.get(i).setType(0);
            }
            adapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            tbRcSearch.setLayoutManager(manager);
            tbRcSearch.setAdapter(adapter);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(2);
            }
            adapter.notifyDataSetChanged();
        }
        tbRcSearch.scrollToPosition(findFirstVisibleItemPosition);
    }

    /**
     * 重置右侧箭头
     */
    private void resetAllArrow(int sort) {
        // Only sorts 1, 3 and 5 show an up arrow, on discount, sales and price respectively; every
        // other value, including 0 and the 7/8 pair, leaves all three arrows down.
        switch (sort) {
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 8:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 0:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);

                break;
        }
    }


    /**
     * Inside this method, type is the parameter from the presenter, not the field. The host must
     * be MainActivity for the cast to succeed.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsList, List<MiaoShaBean> miaoShaList, int type, String categoryId, boolean isSuccess,
                                     int code, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        refreshLayout.finishRefresh();

        if (isSuccess) {
            if (type == 12) {
                // Type 12 arrives as MiaoShaBean in miaoShaList and is rebuilt as GoodsBean. A null
                // miaoShaList leaves goodsList empty, which shows the no-data view on page 1.
                goodsList = new ArrayList<>();
                if (miaoShaList != null) {
                    for (MiaoShaBean bean : miaoShaList) {
                        // Integer.valueOf and the Float.valueOf calls below throw
                        // NumberFormatException if the total amount or a price string is not
                        // numeric.
                        GoodsBean goodsBean = new GoodsBean(bean.getTitle(), bean.getPic_url(), bean.getCategory_name(), bean.getZk_final_price(), bean.Dsr, Integer.valueOf(bean.getTotal_amount()));
                        goodsBean.IsTmail = "false";
                        goodsBean.Tmid = bean.getNum_iid();
                        goodsBean.Money = bean.getReserve_price();
                        goodsBean.DetailUrl = bean.getClick_url();
                        goodsBean.SalesVolume = bean.sold_num;
                        // Discount is reserve price minus final price to two decimals, for example
                        // 39.9 - 29.9 gives "10.00".
                        goodsBean.Discount = new DecimalFormat("0.00").format(Float.valueOf(bean.getReserve_price())
                                -
                                Float.valueOf(bean.getZk_final_price()));
                        goodsList.add(goodsBean);
                    }
                }
            } else if (type == 14) {
                // Each item is copied field by field into a fresh GoodsBean; site "tmall" becomes
                // IsTmail "true", anything else "false", and every copy gets from = "video".
                List<GoodsBean> bodyBeanList = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {

                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.Tmid = goodsList.get(i).gid;
                    goodsBean.IsTmail = goodsList.get(i).site.equals("tmall") ? "true" : "false";
                    goodsBean.Money = goodsList.get(i).prime;
                    goodsBean.Discount = goodsList.get(i).coupon_money;
                    goodsBean.Commission_jihua = goodsList.get(i).ratio;
                    goodsBean.Quan_price = goodsList.get(i).coupon_money;
                    goodsBean.Org_Price = goodsList.get(i).prime;
                    goodsBean.SalesVolume = goodsList.get(i).final_sales;
                    goodsBean.Pic = goodsList.get(i).thumb;
                    goodsBean.ActicityID = goodsList.get(i).activity_id;
                    goodsBean.Title = goodsList.get(i).title;
                    goodsBean.setType(0);
                    goodsBean.from = "video";
                    goodsBean.seller_id = goodsList.get(i).seller_id;
                    goodsBean.video_id = goodsList.get(i).video_id;
                    bodyBeanList.add(goodsBean);
                }
                // The converted items are written back into the same list object, so the code
                // below handles every type the same way.
                goodsList.clear();
                goodsList.addAll(bodyBeanList);
            }

            // Hidden first; only an empty first page shows it again below.
            nodataSearchRoot.setVisibility(View.GONE);
            if (goodsList != null && goodsList.size() > 0) {
                // Items get the code for the current layout, so a page loaded after a toggle
                // matches the rows already shown.
                if (isGrid) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setType(0);
                    }
                } else {
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setType(2);
                    }
                }

                if (page == 1) {
                    // Page 1 replaces the data and re-enables the refresh footer with
                    // setNoMoreData(false), undoing an earlier "no more data" state.
                    adapter.setNewData(goodsList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages are appended to the rows already shown, and the load-more footer
                    // is closed.
                    adapter.addData(goodsList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();

                }
            } else {
                // An empty result past page 1 leaves the current list as it is and steps the page back.
                if (page == 1 && (goodsList == null || goodsList.size() == 0)) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                } else {
                    page -= 1;
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            // Code -5 means nothing more to load: with an empty list the no-data view appears,
            // otherwise the footer switches to its no-more-data state and a toast is shown.
            if (code == -5) {
                if (adapter.getData().size() <= 0) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    ((MainActivity) getActivity()).showToast("已全部加载");
                }
            } else if (page > 1) {
                // Any other failure on a later page steps the page back and closes the footer as
                // failed, so the next pull requests the same page again.
                page -= 1;
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> category1, List<CategoryBean> category2, List<CategoryBean> category3, boolean success,
                                    String message) {

    }

    /**
     * Depends on goodsBean from an earlier list tap: success opens that item's detail page,
     * failure shows the message and logs out of the Alibc session.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String message) {
        if (success) {
            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl)
                    .putExtra("taobaoinfo", goodsBean), 1);
        } else {
            ((MainActivity) getActivity()).showToast(message);
            logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return does anything; cancelling the detail screen leaves the list
        // unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // Removes the row at ps, the position recorded by the last tap, and animates it
                // out.
                adapter.getData().remove(ps);
                adapter.notifyItemRemoved(ps);
                break;
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Both callbacks are empty, so nothing here reacts to whether the logout worked.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {

            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

}
