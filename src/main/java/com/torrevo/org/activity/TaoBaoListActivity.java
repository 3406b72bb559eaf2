/*
 * Shows a paged list of goods fetched through TaobaoShopPresenter, with sort headers, a grid/list
 * toggle and pull-to-refresh. onCreate reads intent extras to settle the fields type and
 * catgoryid, then asks the presenter for page 1. Every later request passes the same type, the
 * current order, catgoryid and page. Results come back in onGetTaobaoGoodsList, which replaces the
 * adapter data on page 1 and appends on later pages, rolling page back when a later load fails or
 * is empty. Tapping an item remembers it in goodsBean and ps; an OK result from its detail screen
 * removes that row.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the view its presenter reports to, through the ITaobaoShopView callbacks,
 * and the click listener for the toolbar back icon and the header controls.
 */
public class TaoBaoListActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.tb_rc_search)
    RecyclerView tbRcSearch;
    GoodsAdapter2 adapter;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.tb_search_detail_toolbar_root)
    LinearLayout tbSearchDetailToolbarRoot;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;
    @BindView(R.id.im_change_video)
    ImageView im_change_video;
    @BindView(R.id.ll_header_root_iv_change)
    ImageView llHeaderRootIvChange;
    @BindView(R.id.ll_header_root_change)
    LinearLayout llHeaderRootChange;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.ll_order_root)
    LinearLayout ll_order_root;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tip_root)
    RelativeLayout tipRoot;
    @BindView(R.id.tip_title_tv)
    TextView tipTitleTv;
    @BindView(R.id.tip_des_tv)
    TextView tipDesTv;
    @BindView(R.id.tip_bottom_tv)
    TextView tipBottomTv;
    @BindView(R.id.tip_sure_iv)
    ImageView tipSureIv;

    /**
     * Item from the most recent accepted click; the detail launches and onGetLoginBean read it.
     */
    GoodsBean goodsBean;
    /**
     * Adapter position of that same item; onActivityResult removes the row at this index.
     */
    int ps;
    /**
     * Request type sent to the presenter and given to the adapter. onCreate may rewrite it to 5 or
     * 11, and item clicks branch on 12, 14 and 21.
     */
    private int type;//0热卖
    /**
     * Sort code. The pairs 1/2, 5/6, 3/4 and 7/8 belong to the discount, price, sales and time
     * headers, and each tap flips within its pair. The start value 8 shows no up arrow.
     */
    int order = 8;
    /**
     * One-based page of the last request. Refresh resets it to 1, and load-more increments it
     * before asking.
     */
    int page = 1;

    /**
     * True while the two-column grid shows; decides whether incoming items get type 0 or type 2.
     */
    private boolean isGrid = true;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taobao_list);
        ButterKnife.bind(this);

        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(this.getResources().getColor(R.color.comres_3e3a39));
        tbSearchDetailToolbarRoot.getBackground().setAlpha(255);
        tbSearchDetailToolbarRoot.setBackground(this.getResources().getDrawable(R.drawable.bg_actionbar));


        // The category bean may be absent; the branches below treat null as no category.
        edtSearch = (IndexCategoryBean) getIntent().getSerializableExtra("category");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        // -1 marks an intent without a type extra and selects the fallback branch below.
        type = getIntent().getIntExtra("type", -1);

        if (type == 0) {
            tvTitle.setText("热卖");
        } else if (type == 21) {
            tvTitle.setText("商品列表");
            llHeaderRootSell.setVisibility(View.GONE);
        }

        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootChange.setOnClickListener(this);
        im_change_video.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Both callbacks read type, order and catgoryid when they fire, so they see values settled
        // later in onCreate and changed by the sort headers.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
            }
        });

        // The adapter receives type here, before the branches below may rewrite it to 5 or 11.
        initCommRecView();
        catgoryid = getIntent().getStringExtra("categoryid");
        // A non-empty categoryid extra forces type 5 unless the caller asked for type 11.
        if (!TextUtils.isEmpty(catgoryid) && type != 11) {

            type = 5;
            mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("Memo"))) {
                tipRoot.setVisibility(View.VISIBLE);
                // Memo holds up to three backtick-separated parts for title, description and
                // bottom text. With fewer parts the index error stops the fill, leaving the
                // remaining views untouched.
                String[] strings = getIntent().getStringExtra("Memo").split("`");
                try {
                    tipTitleTv.setText(strings[0]);
                    tipDesTv.setText(strings[1]);
                    tipBottomTv.setText(strings[2]);
                } catch (Exception e) {
                }
            } else {
                tipRoot.setVisibility(View.GONE);
            }

        } else if (type == -1) {
            // With no type extra, a category bean gives type 5 with its ID as catgoryid. No bean
            // gives type 11, with catgoryid still null or empty from the categoryid extra.
            type = 5;
            if (edtSearch == null) {
                type = 11;
            } else {
                catgoryid = edtSearch.ID;
            }
            mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);

            if (edtSearch != null)
                System.out.println(edtSearch.Memo + "----");
            if (edtSearch != null && !TextUtils.isEmpty(edtSearch.Memo)) {
                tipRoot.setVisibility(View.VISIBLE);
                String[] strings = edtSearch.Memo.split("`");
                try {
                    tipTitleTv.setText(strings[0]);
                    tipDesTv.setText(strings[1]);
                    tipBottomTv.setText(strings[2]);
                } catch (Exception e) {
                }
            } else {
                tipRoot.setVisibility(View.GONE);
            }

        } else {
            // Type 11 takes its category ID from the bean when one is present. Other explicit
            // types keep the categoryid extra as it came.
            if (type == 11) {
                if (edtSearch != null)
                    catgoryid = edtSearch.ID;
                if (!TextUtils.isEmpty(getIntent().getStringExtra("Memo"))) {
                    tipRoot.setVisibility(View.VISIBLE);
                    String[] strings = getIntent().getStringExtra("Memo").split("`");
                    try {
                        tipTitleTv.setText(strings[0]);
                        tipDesTv.setText(strings[1]);
                        tipBottomTv.setText(strings[2]);
                    } catch (Exception e) {
                    }
                } else {
                    tipRoot.setVisibility(View.GONE);
                }
            }
            mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
        }

        // Type 14 swaps the sort headers for the video header, whose toggle icon shares the
        // grid/list handler in onClick.
        if (type == 14) {
            iv_video.setVisibility(View.VISIBLE);
            ll_video.setVisibility(View.VISIBLE);
            ll_order_root.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.ic_icon_video).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_video);
        }

        tipSureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipRoot.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Starts in a two-column grid to match isGrid being true. The preload number of 3 lets the
     * adapter ask for more three items before the end.
     */
    private void initCommRecView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        tbRcSearch.setLayoutManager(manager);
        adapter = new GoodsAdapter2(this);
        adapter.setType(type);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        adapter.setPreLoadNumber(3);
        tbRcSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // These are stored after the fast-click check, so a rejected double tap keeps
                // the remembered item.
                if (Util.isFastClick()) {
                    return;
                }
                // ps and goodsBean are kept so that onActivityResult and onGetLoginBean act on
                // this item.
                ps = position;
                goodsBean = (GoodsBean) a.getData().get(position);
                // Type 12 opens DetailUrl outside the app. It uses the browser activity of the
                // package checked here when that package is installed, and otherwise any app that
                // handles ACTION_VIEW. No result comes back for this type.
                if (type == 12) {
                    if (TinyWebView.isAppInstallen(TaoBaoListActivity.this, "com.taobao.taobao")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String urles = goodsBean.DetailUrl;
                        Uri content_url = Uri.parse(urles);
                        intent.setData(content_url);
                        Log.e("urles112", urles);
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        TaoBaoListActivity.this.startActivity(intent);
                    } else {
                        String urles = goodsBean.DetailUrl;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urles));
                        startActivity(intent);
                    }
                } else if (type == 14) {
                    Intent intent = new Intent(TaoBaoListActivity.this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean).putExtra("video", true).putExtra("isms", true);
                    startActivityForResult(intent, 1);
                } else if (type == 21) {
                    Intent intent = new Intent(TaoBaoListActivity.this, ShopDetailFirstBuyActivity.class);
                    intent.putExtra("data", goodsBean);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(TaoBaoListActivity.this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean);
                    startActivityForResult(intent, 1);
                }

            }
        });

    }


    /**
     * 发起登陆
     */
    public void login2() {
        // After a successful AlibcLogin, the stored login bean's TaobaoLogin flag, compared as the
        // string "true", picks updateTaobao over bindTaobao. A failure does nothing.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {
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

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                this.finish();
                break;
            // Both toggles flip isGrid. They show the grid icon while the list shows and the
            // linear icon while the grid shows.
            case R.id.ll_header_root_change:
            case R.id.im_change_video:
                if (isGrid) {
                    isGrid = false;
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_grid);
                    im_change_video.setImageResource(R.drawable.ic_layout_grid);
                    changeView(true, adapter.getData());
                } else {
                    isGrid = true;
                    im_change_video.setImageResource(R.drawable.ic_layout_linear);
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_linear);
                    changeView(false, adapter.getData());
                }
                break;
            // Worked example: from the start order 8, a tap sets 1, a second tap sets 2, and a
            // third sets 1 again. Each sort change restarts at page 1.
            case R.id.ll_header_root_discount:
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
                page = 1;

                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);

                break;
            // Price toggles between 5 and 6, starting at 5 when another sort was active.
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

                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);

                break;
            // Sales toggles between 3 and 4, starting at 3 when another sort was active.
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

                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);

                break;

            // Time toggles between 7 and 8, starting at 7 when another sort was active.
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
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
                break;
        }
    }

    /**
     * ismGrid true switches to a one-column list and sets each item's type to 2; false rebuilds
     * the two-column grid with type 0. The cast holds for both managers because GridLayoutManager
     * extends LinearLayoutManager. Setting the adapter again makes the recycler rebind every row,
     * and the first visible position is restored afterwards.
     */
    private void changeView(boolean ismGrid, List<GoodsBean> list) {
        int position = ((LinearLayoutManager) tbRcSearch.getLayoutManager()).findFirstVisibleItemPosition();
        if (ismGrid) {
            tbRcSearch.setLayoutManager(new LinearLayoutManager(this));
            tbRcSearch.setAdapter(adapter);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(2);
            }
            adapter.notifyDataSetChanged();
        } else {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            tbRcSearch.setLayoutManager(manager);
            tbRcSearch.setAdapter(adapter);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(0);
            }
            adapter.notifyDataSetChanged();
        }
        tbRcSearch.scrollToPosition(position);
    }

    /**
     * Category bean from the intent, and the ID sent with every goods request; onCreate sets both.
     */
    private IndexCategoryBean edtSearch;
    private String catgoryid;

    /**
     * Odd codes 1, 5 and 3 point one arrow up, for discount, price and sales. Even codes and 7 set
     * all three arrows down. For example, order 6 after two price taps leaves every arrow down.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }


    /**
     * The type parameter is the one the presenter reports, not the field, and it picks how the raw
     * results are converted.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsList, List<MiaoShaBean> miaoShaList, int type, String categoryId, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        refreshLayout.finishRefresh();
        if (isSuccess) {
            // Type 12 ignores goodsList and builds the list from miaoShaList. Discount is reserve
            // price minus final price, so 59.9 and 39.9 give "20.00". The prices must parse as
            // floats and the total amount as an integer.
            if (type == 12) {
                goodsList = new ArrayList<>();
                if (miaoShaList != null) {
                    for (MiaoShaBean ms : miaoShaList) {
                        GoodsBean gb = new GoodsBean(ms.getTitle(), ms.getPic_url(), ms.getCategory_name(), ms.getZk_final_price(), ms.Dsr, Integer.valueOf(ms.getTotal_amount()));
                        gb.IsTmail = "false";
                        gb.Tmid = ms.getNum_iid();
                        gb.Money = ms.getReserve_price();
                        gb.DetailUrl = ms.getClick_url();
                        gb.SalesVolume = ms.sold_num;
                        gb.Discount = new DecimalFormat("0.00").format(Float.valueOf(ms.getReserve_price()) - Float.valueOf(ms.getZk_final_price()));
                        goodsList.add(gb);
                    }
                }
            } else if (type == 14) {

                // Type 14 copies the raw fields into new beans marked with from "video". It then
                // swaps them into the same list in place, so the list passed in is the one that
                // gets displayed.
                ArrayList<GoodsBean> gbs = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    GoodsBean gb = new GoodsBean();
                    gb.Tmid = goodsList.get(i).gid;
                    gb.IsTmail = goodsList.get(i).site.equals("tmall") ? "true" : "false";
                    gb.Money = goodsList.get(i).prime;
                    gb.Discount = goodsList.get(i).coupon_money;
                    gb.Commission_jihua = goodsList.get(i).ratio;
                    gb.Quan_price = goodsList.get(i).coupon_money;
                    gb.Org_Price = goodsList.get(i).prime;
                    gb.SalesVolume = goodsList.get(i).final_sales;
                    gb.Pic = goodsList.get(i).thumb;
                    gb.ActicityID = goodsList.get(i).activity_id;
                    gb.Title = goodsList.get(i).title;
                    gb.setType(0);
                    gb.from = "video";
                    gb.seller_id = goodsList.get(i).seller_id;
                    gb.video_id = goodsList.get(i).video_id;
                    gbs.add(gb);
                }
                goodsList.clear();
                goodsList.addAll(gbs);
            }

            // Item types follow the current layout, so new rows match the grid or the list.
            nodataSearchRoot.setVisibility(View.GONE);
            if (goodsList != null && goodsList.size() > 0) {
                if (isGrid) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setType(0);
                    }
                } else {
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setType(2);
                    }
                }
                // Page 1 replaces the data and clears the no-more-data state. The adapter's own
                // load-more is ended with its view hidden, so paging runs through the refresh
                // layout's footer.
                if (page == 1) {
                    adapter.setNewData(goodsList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages append to the data and close the footer's pending load.
                    adapter.addData(goodsList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // An empty later page ends the load and rolls the page back; the no-data view
                // appears only for an empty first page, which also clears the list.
                if (page == 1) {
                    if ((goodsList == null || goodsList.size() == 0)) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
                        adapter.setNewData(new ArrayList<GoodsBean>());
                    }
                } else {
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            // A code of -5 marks the end of the results. With nothing loaded it shows the no-data
            // view; otherwise the footer stops loading more.
            if (code == -5) {
                if (adapter.getData().size() <= 0) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast("已全部加载");
                }
            } else if (page > 1) {
                page--;
                refreshLayout.finishLoadMore(false);
            }

        }
    }

    /**
     * Success opens the detail page for the last clicked goodsBean with request code 1. Failure
     * shows the message and logs out of AlibcLogin.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            Intent intent2 = new Intent(this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean);
            startActivityForResult(intent2, 1);
        } else {
            showToast(msg);
            logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 1 removes the row at ps, the position of the last click.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            adapter.getData().remove(ps);
            adapter.notifyItemRemoved(ps);
        }
    }


    /**
     * Logs out of AlibcLogin and ignores both outcomes.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String s, String s1) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * This screen has no use for shop category results, so the callback does nothing.
     */
    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> softCategorys, List<CategoryBean> hotCategorys, List<CategoryBean> allCategorys, boolean isSuccess, String msg) {

    }
}
