/*
 * Runs one tab of the shop home screen. It builds a header (banner, icon grid, category pictures
 * and a free-order strip) above a paged goods list, asks ShopPresenter for data, and fills the
 * adapters when the presenter calls back. onActivityCreated wires pull-to-refresh and requests the
 * main info; onGetShopAllInfo then fills the header and the first goods page, and
 * onGetTaobaoGoodsList replaces or appends goods pages for sorting and load-more. The fields
 * order, page, isGrid and isReset are shared by the sort buttons, the refresh listener and
 * initGoodsList. setTitle and setCategoryBean are expected before onActivityCreated, which picks
 * its request by title and passes ID, categoryBeans1 and c3 to the presenter.
 */
package com.torrevo.org.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.flyco.tablayout.SlidingTabLayout;
import com.torrevo.org.EventAlphaModel;
import com.torrevo.org.R;
import com.torrevo.org.activity.CategoryActivity;
import com.torrevo.org.activity.FxhShopActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MianDanDetailActivity;
import com.torrevo.org.activity.MianDanListActivity;
import com.torrevo.org.activity.MyZxingCodeActivity3;
import com.torrevo.org.activity.NewsAvtivity;
import com.torrevo.org.activity.PayCenterActivity2;
import com.torrevo.org.activity.PhoneListActivity;
import com.torrevo.org.activity.PhoneShopActivity;
import com.torrevo.org.activity.SearchDetailActivity;
import com.torrevo.org.activity.SignActivity;
import com.torrevo.org.activity.TaoBaoListActivity;
import com.torrevo.org.activity.TaoBaoShopActivity2;
import com.torrevo.org.activity.TravleShopActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.adapter.HpicAdapter;
import com.torrevo.org.presenters.ShopPresenter;
import com.torrevo.org.tbsweb.BrowserActivity;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.UPMarqueeView;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IShopMoneyView;
import com.torrevo.org.views.IShopView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shy.andbase.DisplayItemable;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ShopFragment2Tab extends BaseFragment<IShopView, ShopPresenter> implements IShopView, View.OnClickListener {
    /**
     * Main goods list. adapter2 shows the goods here, with the inflated head view added as its
     * first, header row.
     */
    @BindView(R.id.rc_shop_goods)
    RecyclerView rcShopGoods;
    /**
     * Sort bar that sits outside the list. The scroll listener shows it only once the in-list sort
     * bar (headerRootLl) has scrolled up to the height threshold.
     */
    @BindView(R.id.header_root)
    LinearLayout headerRoot;
    /**
     * Sort bar inside the list header, found in addHeadView. Its on-screen position decides
     * whether the outside bar headerRoot is visible.
     */
    LinearLayout headerRootLl;
    LinearLayout headerRootLlDiscount;
    LinearLayout headerRootLlSalenum;
    LinearLayout headerRootLlPrice;
    LinearLayout headerRootLlChange;
    /**
     * The Ll* icons belong to the in-list sort bar and the Iv* icons to the outside bar;
     * resetAllArrow updates both sets so they match.
     */
    ImageView LlIvDiscount;
    ImageView LlIvSalenum;
    ImageView LlIvPrice;
    ImageView LlIvChange;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_change)
    LinearLayout headerRootChange;
    @BindView(R.id.header_root_iv_change)
    ImageView headerRootIvChange;
    /**
     * Error panel shown when the main-info reply carries no data or the connectivity receiver sees
     * no network.
     */
    @BindView(R.id.ll_neterror)
    LinearLayout ll_neterror;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    /**
     * Cleared on pull-to-refresh; nothing in the goods flow fills it, as adapter2 keeps its own
     * data.
     */
    private List<DisplayItemable> mDatas = new ArrayList<>();
    /**
     * One-based page index for getTaoBaoGoods. Refresh, sorting and the main-info reply reset it
     * to 1 and load-more increments it, and initGoodsList replaces the data when it is 1 and
     * appends otherwise.
     */
    private int page = 1;
    /**
     * Sort code sent to the presenter. 8 is the value used on start and refresh; the sort buttons
     * toggle within the pairs 1/2 (discount), 3/4 (sales) and 5/6 (price).
     */
    private int order = 8;
    /**
     * Set by resetAllArrow for any non-zero order and cleared by refresh and load-more; when set,
     * onGetShopAllInfo shows the outside sort bar after a short delay.
     */
    private boolean isReset = false;
    /**
     * True means goods are tagged type 0 by initGoodsList and laid out in two columns; false means
     * type 2. The layout-switch button flips it.
     */
    private boolean isGrid = true;
    /**
     * Mirrors the visible flag of the last EventAlphaModel; while true the banner's onPageSelected
     * returns at once.
     */
    boolean isPress;
    int role;
    int offy;
    /**
     * Host activity cast in onCreateView; the shop-money button click shows its dialog.
     */
    IShopMoneyView iShopMoneyView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent; ButterKnife then binds every @BindView field
        // above from it.
        View view = inflater.inflate(R.layout.main_shop_fragment2_tab, null);
        ButterKnife.bind(this, view);
        // The host activity must implement IShopMoneyView, or this cast throws ClassCastException.
        iShopMoneyView= (IShopMoneyView) getActivity();
        return view;
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //超过一天则清除任务完成状态和浏览记录
        long timeClear = DaoHelper.getInstance().getTimeClear();
        // The stored clear time and the current time are both shifted forward 8 hours (8 ×
        // 3,600,000 = 28,800,000 ms) before they are cut into whole days since the epoch. For
        // example, a stored day of 19000 against a current day of 19001 gives temp 1, and the
        // reset runs.
        timeClear += (+8) * 60 * 60 * 1000;
        long todayTimeDay = (System.currentTimeMillis() + (+8) * 60 * 60 * 1000) / (1000 * 60 * 60 * 24);
        long lastTimeDat = timeClear / (1000 * 60 * 60 * 24);
        int temp = (int) (todayTimeDay - lastTimeDat);
        // The reset needs a difference of at least one whole day, and a logged-in user. Without a
        // user, the clear time is not updated, so the same check runs again on the next start.
        if (temp > 0) {
            if (DaoHelper.getInstance().getLoginBean() != null) {
                DaoHelper.getInstance().setGrade4Finished(0);
                DaoHelper.getInstance().setGrade5Finished(0);
                DaoHelper.getInstance().setTimeClear(System.currentTimeMillis());
                // Passing null for the logged-in user's ID clears the saved list of viewed goods
                // ids, together with the two grade flags reset above.
                DaoHelper.getInstance().saveGoodsIdsLookToSp(DaoHelper.getInstance().getLoginBean().ID, null);

            }

        }


        // Both the outside sort bar and the in-list bar (wired in addHeadView) route to the same
        // onClick, so either copy drives the same order state.
        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        headerRootChange.setOnClickListener(this);
        tv_reload.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-down reloads from page 1 with order 8, and pull-up asks for the next goods page;
        // both replies end in initGoodsList, which finishes the matching refresh or load-more
        // animation.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (mDatas != null && mDatas.size() > 0) {
                    mDatas.clear();
                }
                isReset = false;
                order = 8;
                // The tab title picks the request: the title "话捞精选" reloads the full main info,
                // and any other title reloads only the goods list for sevicetype and ID.
                if (title.equals("话捞精选")) {
                    page = 1;
                    mPresenter.GetMainInfo(1, order, categoryBeans1, c3);
                } else {
                    page = 1;
                    mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
                }

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isReset = false;
                // page is incremented before the request, so initGoodsList sees page greater than
                // 1 and appends. For example, after the first page, a pull-up asks for page 2.
                page++;

                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);

            }
        });
        // The main-info request goes out before the adapters and header exist; its reply handler
        // uses adapter2, hpicAdapter and bpicAdapter, which the next two calls build.
        mPresenter.GetMainInfo(1, order, categoryBeans1, c3);
        initCommRecView();
        // addHeadView must follow initCommRecView, because it ends by adding the header to
        // adapter2, which initCommRecView creates.
        addHeadView();

        // sevicetype is set here, after the main-info request; only non-main tabs also fetch a
        // goods page at once, with type 5 and the ID from setTitle.
        if (title.equals("话捞精选")) {
            sevicetype = 0;
        } else {
            sevicetype = 5;
            mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
        }
    }


    /**
     * Marquee pages built by setView from the news list and handed to upview1.
     */
    List<View> views = new ArrayList<>();
    UPMarqueeView upview1;
    RelativeLayout nodata_goods_root;
    RecyclerView xs_RecyclerView;
    /**
     * Screen-height threshold from setOutView; the scroll listener compares the in-list sort bar's
     * screen y against it.
     */
    int height;

    public void ScrolltoTop() {
        // The list is bound only after onCreateView, so a call before then does nothing.
        if (rcShopGoods == null) {
            return;
        }
        rcShopGoods.scrollToPosition(0);
    }

    BannerView mBannerView;
    RecyclerView mRecyclerViews;
    CircleIndicator mCircleIndicator;
    @SuppressLint("NewApi")
    private void addHeadView() {
        // Inflated against the list's parent so layout params resolve, but not attached; adapter2
        // adds it as a header at the end of this method.
        View headView = getLayoutInflater().inflate(R.layout.shop_fg_head_view, (ViewGroup) rcShopGoods.getParent(), false);
        mBannerView = (BannerView) headView.findViewById(R.id.layout_shop_banner_bannerview);
        FrameLayout headerdzpRoot = (FrameLayout) headView.findViewById(R.id.item_fg_common_root);
        DisplayMetrics wm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams headerdzpRootParams = (LinearLayout.LayoutParams) headerdzpRoot.getLayoutParams();
        // Banner area height is 9/20 of the screen width; on a 1080 px wide screen this gives 486
        // px.
        headerdzpRootParams.height = (wm.widthPixels * 9) / 20;
        headerdzpRoot.setLayoutParams(headerdzpRootParams);
        mCircleIndicator = (CircleIndicator) headView.findViewById(R.id.layout_shop_banner_indicator);
        mRecyclerViews = (RecyclerView) headView.findViewById(R.id.rc_shop_mall);
        upview1 = (UPMarqueeView) headView.findViewById(R.id.upview1);
        RelativeLayout travleRoot = (RelativeLayout) headView.findViewById(R.id.travle_root);
        headerRootLlDiscount = (LinearLayout) headView.findViewById(R.id.header_root_ll_discount);
        headerRootLlSalenum = (LinearLayout) headView.findViewById(R.id.header_root_ll_salenum);
        headerRootLlPrice = (LinearLayout) headView.findViewById(R.id.header_root_ll_price);
        headerRootLlChange = (LinearLayout) headView.findViewById(R.id.header_root_ll_change);
        LlIvDiscount = (ImageView) headView.findViewById(R.id.header_root_ll_iv_discount);
        LlIvSalenum = (ImageView) headView.findViewById(R.id.header_root_ll_iv_salenum);
        LlIvPrice = (ImageView) headView.findViewById(R.id.header_root_ll_iv_price);
        LlIvChange = (ImageView) headView.findViewById(R.id.header_root_ll_iv_change);
        headerRootLl = (LinearLayout) headView.findViewById(R.id.header_root_ll);
        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);
        headerRootLlChange.setOnClickListener(this);
        ImageView imgInvite = (ImageView) headView.findViewById(R.id.img_invite);
        Glide.with(getActivity()).load(R.drawable.invite_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgInvite);
        RelativeLayout fuliRoot = (RelativeLayout) headView.findViewById(R.id.fuli_root);
        LinearLayout.LayoutParams fuliRootParams = (LinearLayout.LayoutParams) fuliRoot.getLayoutParams();
        // The invite picture keeps a 306:1125 height-to-width ratio; on a 1080 px screen, 1080 ×
        // 306 / 1125 = 293 px after integer division.
        fuliRootParams.height = (wm.widthPixels * 306) / 1125;
        fuliRoot.setLayoutParams(fuliRootParams);
        fuliRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login with fromExit set; logged-in users go to the
                // QR code screen.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                } else {
                    startActivity(new Intent(getActivity(), MyZxingCodeActivity3.class));
                }
            }
        });

        RecyclerView rcHpic = (RecyclerView) headView.findViewById(R.id.rc_hpic);
        RecyclerView rcBpic = (RecyclerView) headView.findViewById(R.id.rc_bpic);
        RecyclerView rc_bpic1 = (RecyclerView) headView.findViewById(R.id.rc_bpic1);
        hpicAdapter = new HpicAdapter(getActivity());
        rcHpic.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcHpic.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rcHpic.setAdapter(hpicAdapter);
        hpicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked category object is passed whole as the category extra.
                startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("category", (Serializable) hpicAdapter.getData().get(position)));

            }
        });
        rcBpic.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Half the screen width; each picture row below is set to half of that, so on a 1080 px
        // screen a tile is 270 px tall.
        final int width = wm.widthPixels * 1 / 2;
        final int height = wm.widthPixels * 1 / 2;
        bpicAdapter = new CommonRecyclerViewAdapter<IndexCategoryBean>(getActivity(), mBanBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, IndexCategoryBean item, int position) {
                LinearLayout view = (LinearLayout) holder.getView(R.id.item_iv_bpic_root);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = width / 2;
                // Banner values containing "http" are used as they are; any other value is treated
                // as a path and prefixed with ApiHelper.BASE_URL.
                if (item.Banner.contains("http")) {
                    ComApp.displayImg2(getActivity(), item.Banner, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_iv_bpic));
                } else {
                    ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + item.Banner, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_iv_bpic));
                }
                view.setLayoutParams(params);
                ((ImageView) holder.getView(R.id.item_iv_bpic)).setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_bpic;
            }
        };
        rcBpic.setAdapter(bpicAdapter);

        bpicAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against the -1 position a holder can report when it is no longer bound.
                if (position < 0) {
                    return;
                }
                // The tile is routed by its Name: the one named "话币商城" needs login and calendar
                // permissions before the free-order list opens, and every other tile opens a goods
                // list with type 11.
                if (mBanBeans.get(position).Name.equals("话币商城")) {
                    if (DaoHelper.getInstance().getLoginBean() == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    } else {
                        // Both calendar permissions are requested together; the callback gets one
                        // combined result, and a denial only shows a toast.
                        RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean isGranted) {
                                        if (isGranted) {
                                            startActivity(new Intent(getActivity(), MianDanListActivity.class));
                                        } else {
                                            Toast.makeText(getActivity(), "当前没有日历权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                } else {
                    startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("category", mBanBeans.get(position)).putExtra("type", 11).putExtra("title", mBanBeans.get(position).Name));
                }

            }
        });
        ImageView ivgif = (ImageView) headView.findViewById(R.id.shop_maioshao_gif_iv);
        Glide.with(getActivity()).load(R.drawable.yanxuan).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivgif);
        ivgif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animated picture opens the goods list with type 0 and a fixed title, without
                // a category.
                startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("type", 0).putExtra("title", "秒杀"));
            }
        });

        headView.findViewById(R.id.tv_more_miandan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login-then-calendar-permission gate as the "话币商城" tile before the
                // free-order list opens.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                } else {
                    RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean isGranted) {
                                    if (isGranted) {
                                        startActivity(new Intent(getActivity(), MianDanListActivity.class));
                                    } else {
                                        Toast.makeText(getActivity(), "当前没有日历权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

            }
        });

        // Horizontal strip bound to storeGoods, which onGetVideoCallBack fills with at most ten
        // items; nodata_goods_root shows instead when it is empty.
        xs_RecyclerView = (RecyclerView) headView.findViewById(R.id.xs_RecyclerView);
        nodata_goods_root = (RelativeLayout) headView.findViewById(R.id.nodata_goods_root);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        xs_RecyclerView.setLayoutManager(layoutManager1);
        xsAdapter = new CommonRecyclerViewAdapter<MianDanBean>(getActivity(), storeGoods) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, MianDanBean item, int position) {

                ImageView img_goods = (ImageView) holder.getView(R.id.img_goods);
                // Pics containing "http" are loaded as is; otherwise the value is appended to
                // BASE_URL.
                if (item.Pics != null && item.Pics.contains("http")) {
                    ComApp.displayImg2(getActivity(), item.Pics, R.drawable.bg_default_iv, img_goods);
                } else {
                    ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + item.Pics, R.drawable.bg_default_iv, img_goods);
                }
                TextView mtvQ = (TextView) holder.getView(R.id.tv_money);
                mtvQ.setText(item.Money + "");
                Drawable drawable = getResources().getDrawable(R.drawable.logo_xiao);
                // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum
                // size first, or the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mtvQ.setCompoundDrawablePadding(10);
                mtvQ.setCompoundDrawables(drawable, null, null, null);

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_xianshi;
            }
        };
        xs_RecyclerView.setAdapter(xsAdapter);
        xsAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a free-order item needs login; the detail screen gets the item plus the
                // isMianDan and isShopList flags.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                } else {

                    Intent intent = new Intent(getActivity(), MianDanDetailActivity.class).putExtra("entity", storeGoods.get(position)).putExtra("isMianDan", true).putExtra("isShopList", true);
                    startActivity(intent);

                }
            }
        });
        // initBanner and initRecView use mBannerView, mCircleIndicator and mRecyclerViews, so they
        // must run after those are found above and before the header is added to the list.
        initBanner();
        initRecView();
        adapter2.addHeaderView(headView);
    }


    HpicAdapter hpicAdapter;

    CommonRecyclerViewAdapter<IndexCategoryBean> bpicAdapter;
    CommonRecyclerViewAdapter<IndexCategoryBean> bpic1Adapter;
    GoodsAdapter2 videoAdapter;
    GoodsAdapter2 yanxuanAdapter;
    CommonRecyclerViewAdapter<MianDanBean> xsAdapter;
    private List<Integer> days = new ArrayList<>();

    /**
     * Runs on the main thread for each EventAlphaModel; it only records whether the event reports
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAlphaModel event) {
        if (event.isVisable()) {
            isPress = true;
        } else {
            isPress = false;
        }
    }

    /**
     * Builds the four-column icon grid from madvBeans. Each icon click is routed by keywords in
     * its Url, then by keywords in its text.
     */
    private void initRecView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerViews.setLayoutManager(layoutManager);
        mRecyclerViews.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_white_radius));
        adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, AdvBean item, int position) {
                holder.setText(R.id.tv_name, item.getText());
                // Logo is always prefixed with BASE_URL, unlike the picture adapters that accept
                // absolute URLs.
                ComApp.displayImg(getActivity(),ApiHelper.BASE_URL+item.Logo,R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.img));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_grid;
            }
        };
        mRecyclerViews.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any exception in the routing below, such as a missing login bean when a
                // placeholder is replaced, is caught by the empty outer catch, and the click then
                // has no effect.
                try {
                    // A null Url becomes an empty string, so an icon without a link falls through
                    // to the text-based checks further down.
                    String url = madvBeans.get(position).Url == null ? "" : madvBeans.get(position).Url;

                    String text = madvBeans.get(position).getText();
                    // URLs containing "http" go to external apps or web views; anything else is
                    // read as an in-app route keyword.
                    if (url.contains("http")) {
                        if (url.contains("taobao.com")) {
                            boolean isResult = TinyWebView.isAppInstallen(getContext(), "com.taobao.taobao");
                            if (isResult) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);

                                Uri content_url = Uri.parse(url.replace("https://", "taobao://"));
                                intent.setData(content_url);
                                intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                getContext().startActivity(intent);

                            }
                        } else if (url.contains("Agent_id")) {
                            WebViewActivity.skip(getActivity(), url.replace("Agent_id", DaoHelper.getInstance().getLoginBean().Agent_ID), madvBeans.get(position).getText());
                        } else if (url.contains("Shop_id")) {
                            WebViewActivity.skip(getActivity(), url.replace("Adversiment_ID", DaoHelper.getInstance().getShopInfoBean().getID()), madvBeans.get(position).getText());
                        } else if (url.contains("User_id")) {
                            WebViewActivity.skip(getActivity(), url.replace("User_id", DaoHelper.getInstance().getLoginBean().ID), madvBeans.get(position).getText());
                        } else if (url.contains("Telphone")) {
                            // The number to dial is everything after the first "*"; for example,
                            // "...Telphone*123456" dials "123456" once the dialog is confirmed.
                            new MyDialog(getActivity()).showCommonDialog("提示", "是否拨打电话" + url.substring(url.indexOf("*") + 1) + "?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(url.indexOf("*") + 1)));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                        } else if (url.contains("MiniApplication")) {
                            // Launches a released mini program through the WeChat open SDK, using
                            // the app id and the program's original id set here.
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "MINI_PROGRAM_ORIGINAL_ID_PLACEHOLDER"; // 填小程序原始id
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        } else {
                            // Any other web URL opens in the in-app browser, titled with the icon
                            // text.
                            Intent intent = new Intent(getActivity(), BrowserActivity.class);
                            intent.setData(Uri.parse(madvBeans.get(position).Url));
                            intent.putExtra("title", madvBeans.get(position).getText());
                            startActivity(intent);
                        }
                    } else {
                        // Route keywords are tested in order, so the first match wins; some
                        // keywords have empty branches and do nothing.
                        if (url.contains("taobaoactivity")) {
                            startActivity(new Intent(getActivity(), TaoBaoShopActivity2.class));
                        } else if (url.contains("lvxingactivity")) {
                            startActivity(new Intent(getActivity(), TravleShopActivity.class));
                        } else if (url.contains("jipiaoactivity")) {
                        } else if (url.contains("jiudianactivity")) {
                        } else if (url.contains("shoujiactivity")) {
                            startActivity(new Intent(getActivity(), PhoneShopActivity.class));
                        } else if (url.contains("haitaoactivity")) {
                            startActivity(new Intent(getActivity(), FxhShopActivity.class));
                        } else if (url.contains("dianyingactivity")) {
                        } else if (url.contains("gengduoactivity")) {
                        } else if (url.contains("chongzhiactivity")) {
                            startActivity(new Intent(getActivity(), PayCenterActivity2.class));
                        } else if (url.contains("NewUserAcvitity")) {
                            startActivity(new Intent(getActivity(), MyZxingCodeActivity3.class));

                        } else if (url.contains("First_Purchase")) {
                            // The first-purchase list (type 21) needs login; logged-out users go
                            // to the login screen.
                            if (DaoHelper.getInstance().getLoginBean() != null) {
                                Intent intent = new Intent(getActivity(), TaoBaoListActivity.class);
                                intent.putExtra("type", 21);
                                intent.putExtra("title", "首购专区");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                            }

                        } else if (url.contains("Free_SheetActicity")) {
                            if (DaoHelper.getInstance().getLoginBean() != null) {
                                RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean isGranted) {
                                                if (isGranted) {
                                                    startActivity(new Intent(getActivity(), MianDanListActivity.class));
                                                } else {

                                                    Toast.makeText(getActivity(), "当前没有日历权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                            }
                        } else if (text.contains("签到")) {
                            if (DaoHelper.getInstance().getLoginBean() == null) {
                                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                                return;
                            }
                            startActivity(new Intent(getActivity(), SignActivity.class));
                        } else if (text.contains("免单福利")) {
                            Intent intent = new Intent(getActivity(), TaoBaoListActivity.class);
                            intent.putExtra("title", text);
                            // The URL is split on "_": part 1 is the list type, part 2 the
                            // category id and an optional part 3 the memo. For example,
                            // "x_15_302_abc" gives type 15, category "302" and memo "abc".
                            String[] urls = url.split("_");
                            try {
                                intent.putExtra("type", Integer.parseInt(urls[1]));
                            } catch (Exception ee) {
                                // A missing or non-numeric type falls back to 15; a URL with fewer
                                // than three parts then throws at urls[2] and is caught by the
                                // outer catch.
                                intent.putExtra("type", 15);
                            }
                            if (urls.length == 4) {
                                intent.putExtra("Memo", urls[3]);
                            }
                            intent.putExtra("categoryid", urls[2]);
                            startActivity(intent);

                        } else if (text.contains("淘抢购")) {
                            Intent intent = new Intent(getActivity(), TaoBaoListActivity.class);
                            intent.putExtra("title", text);
                            // This list always uses type 12 and carries no category.
                            intent.putExtra("type", 12);
                            startActivity(intent);


                        } else {
                            // Generic route using the same "_" layout; if part 1 is missing or not
                            // a number, the error is printed and nothing opens.
                            try {
                                Intent intent = new Intent(getActivity(), TaoBaoListActivity.class);
                                intent.putExtra("title", text);
                                String[] urls = url.split("_");
                                intent.putExtra("type", Integer.parseInt(urls[1]));
                                if (urls.length >= 3) {
                                    intent.putExtra("categoryid", urls[2]);
                                }
                                if (urls.length == 4) {
                                    intent.putExtra("Memo", urls[3]);
                                }
                                startActivity(intent);

                            } catch (Exception ee) {
                                ee.printStackTrace();

                            }
                        }


                    }

                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Switches the goods list between layouts while keeping the scroll place. Passing true sets a
     * one-column LinearLayoutManager and tags items type 2; false sets a two-column grid and type
     * 0. Re-setting the adapter rebinds every row with its new type.
     */
    private void changeView(boolean isGrid, List<GoodsBean> datas) {
        // Captured before the layout manager is replaced, because the new manager starts at the
        // top. The cast works for both managers, since GridLayoutManager extends
        // LinearLayoutManager.
        int firstVisibleItemPosition = ((LinearLayoutManager) rcShopGoods.getLayoutManager()).findFirstVisibleItemPosition();
        int scollYDistance = getScollYDistance();
        if (!isGrid) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            rcShopGoods.setLayoutManager(manager);
            rcShopGoods.setAdapter(adapter2);
            for (int i = 0; i < datas.size(); i++) {
                (datas.get(i)).setType(0);
            }
            adapter2.notifyDataSetChanged();

        } else {
            rcShopGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
            rcShopGoods.setAdapter(adapter2);

            for (int i = 0; i < datas.size(); i++) {

                (datas.get(i)).setType(2);
            }

            adapter2.notifyDataSetChanged();

        }

        // When the header is still the first visible row, the saved pixel offset is restored;
        // otherwise the list jumps to the saved row and the offset within it is lost.
        if (firstVisibleItemPosition == 0) {
            rcShopGoods.scrollBy(0, scollYDistance);
        } else {
            rcShopGoods.scrollToPosition(firstVisibleItemPosition);
        }


    }

    GoodsAdapter2 adapter2;

    /**
     * Creates adapter2 on a two-column grid, opens the goods detail on click, and toggles the
     * outside sort bar while scrolling.
     */
    private void initCommRecView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rcShopGoods.setLayoutManager(gridLayoutManager);
        adapter2 = new GoodsAdapter2(getActivity());


        adapter2.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more is set to trigger when ten items remain before the end.
        adapter2.setPreLoadNumber(10);
        rcShopGoods.setAdapter(adapter2);

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Util.isFastClick filters rapid repeat taps, so only one detail screen opens.
                if (!Util.isFastClick()) {
                    goodsBean = adapter2.getData().get(position);
                    // The clicked goods and its data index are kept so onActivityResult can remove
                    // the row, and onGetLoginBean can reopen it.
                    ps = position;

                    Intent intent = new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean);
                    // Request code 1 is the only one onActivityResult handles.
                    startActivityForResult(intent, 1);


                }
            }
        });
        rcShopGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int[] location3 = new int[2];
                        headerRootLl.getLocationOnScreen(location3);

                        //列表内的排序栏还未滚到顶部时隐藏悬浮排序栏
                        if (location3[1] - height > 0) {
                            headerRoot.setVisibility(View.GONE);
                        } else {
                            headerRoot.setVisibility(View.VISIBLE);
                        }


                    }
                });


            }
        });

    }

    /**
     * Estimates the scroll offset as the first visible row's index times that row's height, minus
     * its top. For example, index 3, height 400 and top -120 give 1200 + 120 = 1320. At index 0 it
     * is simply -top.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcShopGoods.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();

    }

    /**
     * Opens the marketplace login. On success, an account whose TaobaoLogin is "true" gets
     * updateTaobao; any other value gets bindTaobao. A failure is ignored.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int resultCode, String message, String userid) {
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
     * datas holds every cached banner, and datas2 holds only those shown in this banner view.
     */
    List<DialBannerBean> datas2 = new ArrayList<>();
    List<DialBannerBean> datas = new ArrayList<>();


    private void initBanner() {
        // Banners are always read from the cache, so the main-info reply only changes them by
        // saving to the cache first.
        datas = DaoHelper.getInstance().getBannersFromSp();

        datas2.clear();
        for (int i = 0; i < datas.size(); i++) {

            // Only banners with Position 1 and a non-empty Path are shown.
            if (datas.get(i).Position == 1) {
                if (!TextUtils.isEmpty(datas.get(i).Path)) {
                    datas2.add(datas.get(i));
                }

            }
        }


        // setPages needs the fragment to be attached to its activity, so a detached fragment keeps
        // its previous pages.
        if (isAdded()) {
            mBannerView.setPages(new DialNetworkImageHolderView(), datas2).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (isPress) {
                        return;
                    }

                    if (datas2.get(position).getColorSystem() == 1) {
                    } else {
                        datas2.get(position).getColorSystem();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // The banner restarts from page 0, and auto-paging at 5000 ms starts only when it is not
        // already turning and the fragment is visible to the user.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            if (this.getUserVisibleHint()) {
                mBannerView.startTurning(5000);
            }

        }


        // The dot indicator follows the banner's inner ViewPager, so it must be re-bound after
        // setPages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    List<NewsBean> newsDatas = new ArrayList<>();
    List<AdvBean> madvBeans = new ArrayList<>();

    /**
     * Builds one marquee page for every two news items. For example, five items give pages (0,1),
     * (2,3) and (4), and the last page hides its second row. Both rows open the news screen.
     */
    private void setView(List<NewsBean> newsBeans) {
        views.clear();

        for (int i = 0; i < newsBeans.size(); i += 2) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_news_view, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv2);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_news_pic);
            // Reads the picture from newsDatas by the same index; the only call passes newsDatas
            // itself, so both lists match.
            ComApp.displayImg(getActivity(), newsDatas.get(i).Pic, R.drawable.bg_default_iv, imageView);

            view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), NewsAvtivity.class));
                }
            });
            view.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), NewsAvtivity.class));
                }
            });
            tv1.setText(newsBeans.get(i).Title);
            if (newsBeans.size() > i + 1) {
                tv2.setText(newsBeans.get(i + 1).Title);
            } else {
                view.findViewById(R.id.rl2).setVisibility(View.GONE);
            }

            views.add(view);

        }


    }

    CommonRecyclerViewAdapter<AdvBean> adapter;
    /**
     * Both timers are only cancelled and cleared in onDestroy.
     */
    Timer timer = new Timer();
    Timer timer2 = new Timer();

    /**
     * Category id from setTitle, sent with every goods-list request.
     */
    private String ID;

    /**
     * Keeps the stored start-screen picture in line with the first StartBean. A null list, an
     * empty list or an empty first path clears the stored value. Otherwise the picture is
     * downloaded after storage permission, and onDownSuccess stores the local path. When
     * permission is denied, the old stored value is kept.
     */
    public void DownloadStart(List<StartBean> Start) {

        if (null == Start) {
            DaoHelper.getInstance().setStartPicLocal("");
            return;
        }
        if (Start.size() <= 0) {
            DaoHelper.getInstance().setStartPicLocal("");
            return;
        }
        if (TextUtils.isEmpty(Start.get(0).Path)) {
            DaoHelper.getInstance().setStartPicLocal("");
            return;
        }
        RxPermissions.getInstance(getActivity()).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    // Paths containing "http" are downloaded as is; others get BASE_URL in front.
                    if (Start.get(0).Path.contains("http")) {
                        mPresenter.download(getContext(), Start.get(0).Path);
                    } else {
                        mPresenter.download(getContext(), ApiHelper.BASE_URL + Start.get(0).Path);
                    }
                }
            }
        });

    }

    Random rand = new Random();
    boolean isTime = true;
    String[] strs = {"130", "131", "132", "155", "156", "186", "185", "134", "135", "136", "137", "138", "139", "150", "151", "152", "157", "158", "159", "182", "183", "188", "187", "133", "153", "180", "181", "189"};
    /**
     * mBanBeans backs bpicAdapter and is filled in onGetShopAllInfo with categories whose Grade is
     * not "1".
     */
    List<IndexCategoryBean> mBanBeans = new ArrayList<>();
    List<IndexCategoryBean> mBanBeans1 = new ArrayList<>();
    /**
     * Backing list for the free-order strip, capped at ten items by onGetVideoCallBack.
     */
    ArrayList<MianDanBean> storeGoods = new ArrayList<>();


    /**
     * Handles the main-info reply. It stores the start picture, shows or hides the error panel,
     * saves and redraws banners, replaces icons and categories, caches the type-"1" categories,
     * rebuilds the news marquee, and loads the first goods page.
     */
    @Override
    public void onGetShopAllInfo(List<DialBannerBean> dialBanners, List<MiaoShaBean> miaoshaBeans, List<AdvBean> advBeans, List<NewsBean> newsBeans, List<IndexCategoryBean> indexCategoryBeans, List<CategoryBean> categoryBeans, List<PhoneCategoryBean> phoneCategoryBeans, List<GoodsBean> goodsBeans, List<StartBean> starts,
                                   String message, boolean isSuccess, String requestCode) {


        DownloadStart(starts);
        // If the host is not MainActivity, or the calls on it fail, the exception is printed and
        // the whole reply is dropped.
        try {
            ((MainActivity) getActivity()).dimissProgressBar();
            ((MainActivity) getActivity()).setUpdateDot(AppUtils.isNeedUpdate(ComApp.Android_Version));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The error panel shows only when all four of banners, flash sales, icons and goods are
        // null; any one of them being present hides it.
        if (dialBanners == null && miaoshaBeans == null && advBeans == null && goodsBeans == null) {
            ll_neterror.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).showToast("当前网络不可用");
        } else {
            ll_neterror.setVisibility(View.GONE);
        }
        // An empty or null banner list leaves the cache alone, so initBanner redraws the
        // previously cached banners.
        if (dialBanners != null && dialBanners.size() > 0) {
            DaoHelper.getInstance().saveBannersToSp(dialBanners);
        }

        initBanner();

        // Icons are replaced only when the reply has at least one, so an empty reply keeps the
        // current grid.
        if (advBeans != null && advBeans.size() > 0) {
            madvBeans.clear();
            madvBeans.addAll(advBeans);
            adapter.notifyDataSetChanged();
        }
        List<IndexCategoryBean> allCategories = new ArrayList<>();
        // Only categories with Type "1" are used. Among them, Grade "1" goes to the list under
        // hpicAdapter and every other grade to the picture tiles.
        if (indexCategoryBeans != null) {
            for (int i = 0; i < indexCategoryBeans.size(); i++) {
                if ("1".equals(indexCategoryBeans.get(i).Type)) {
                    allCategories.add(indexCategoryBeans.get(i));
                }
            }
        }
        List<IndexCategoryBean> one = new ArrayList<>();
        List<IndexCategoryBean> two = new ArrayList<>();
        List<IndexCategoryBean> three = new ArrayList<>();


        for (int i = 0; i < (allCategories).size(); i++) {
            if ("1".equals(allCategories.get(i).Grade)) {
                one.add(allCategories.get(i));
            } else {
                two.add(allCategories.get(i));
            }

        }
        hpicAdapter.setNewData(one);
        mBanBeans.clear();
        mBanBeans1.clear();
        mBanBeans.addAll(two);

        // mBanBeans is the list bpicAdapter was built on, so the list is refilled in place and the
        // adapter notified.
        bpicAdapter.notifyDataSetChanged();


        List<IndexCategoryBean> categories4IndexSp = new ArrayList<>();
        if (indexCategoryBeans != null) {
            for (int i = 0; i < indexCategoryBeans.size(); i++) {
                if ("1".equals(indexCategoryBeans.get(i).Type)) {
                    categories4IndexSp.add(indexCategoryBeans.get(i));
                }
            }
        }
        // The same Type "1" filter is cached, so onResume can rebuild categoryBeans1 from the
        // cache.
        DaoHelper.getInstance().saveIndexCategoryBeanToSp(categories4IndexSp);
        // Main info always returns the first page.
        page = 1;
        if (newsBeans != null && newsBeans.size() > 0) {
            // News is replaced, as main info is always page 1.
            newsDatas.clear();

            //滚动的消息要进行切换
            newsDatas.addAll(newsBeans);
            // The marquee pages are rebuilt only when news arrives; otherwise the old pages stay.
            setView(newsDatas);
            upview1.setViews(views);
        }

        // page was set to 1 just above, so initGoodsList replaces the goods list rather than
        // appending.
        initGoodsList(goodsBeans);

        if (isReset) {
            // The 100 ms delay lets the new goods rows lay out before the outside sort bar is
            // shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToFirstPosition();

                }
            }, 100);
        }
    }


    private void scrollToFirstPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcShopGoods.getLayoutManager();
        headerRoot.setVisibility(View.VISIBLE);


    }

    /**
     * Tags each goods item with the row type for the current layout, then either replaces the data
     * on page 1 or appends on later pages. It also ends the matching refresh or load-more
     * animation. A null or empty list only ends the refresh and re-allows loading more.
     */
    private void initGoodsList(List<GoodsBean> goodsBeans) {
        if (goodsBeans != null && goodsBeans.size() > 0) {
            if (isGrid) {
                for (int i = 0; i < goodsBeans.size(); i++) {
                    goodsBeans.get(i).setType(0);
                }
            } else {
                for (int i = 0; i < goodsBeans.size(); i++) {
                    goodsBeans.get(i).setType(2);
                }
            }
            if (page == 1) {
                adapter2.setNewData(goodsBeans);
                adapter2.setEnableLoadMore(true);
                // On the first page, loadMoreEnd(true) hides the adapter's own load-more footer,
                // since paging is driven by the refresh layout.
                adapter2.loadMoreEnd(true);
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            } else {
                adapter2.addData(goodsBeans);
                adapter2.setEnableLoadMore(true);
                adapter2.loadMoreEnd(false);
                refreshLayout.finishLoadMore();
            }

        } else {

            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        }
    }



    @Override
    public void onGetIndexCategory(List<IndexCategoryBean> categories4Index, List<IndexCategoryBean> categories4Per, boolean isSuccess, String msg) {
    }

    public void setCategory(IndexCategoryBean indexCategoryBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the error panel: shows the progress bar and requests the main info again
            // with the current order.
            case R.id.tv_reload:
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.GetMainInfo(1, order, categoryBeans1, c3);
                break;
            case R.id.iv_shop_money:
                iShopMoneyView.showShopMoenyDialog();

                break;
            case R.id.iv_slide_back:
                rcShopGoods.scrollToPosition(0);
                break;
            case R.id.iv_taobao_root:
                startActivity(new Intent(getActivity(), TaoBaoShopActivity2.class));
                break;
            case R.id.iv_travle_root:
                startActivity(new Intent(getActivity(), TravleShopActivity.class));
                break;
            case R.id.tv_more_category:
                startActivity(new Intent(getActivity(), CategoryActivity.class));
                break;
            case R.id.tv_more_tel_category:
                startActivity(new Intent(getActivity(), PhoneListActivity.class));
                break;
            case R.id.tv_sign_sure:
                // role is stored in the field before the sign request, so its value stays after
                // the call.
                role = 2;
                mPresenter.getSignResult(role);
                break;
            case R.id.iv_1:
                // Each picture button opens the search list for the category at its fixed index;
                // buttons 1 to 6 use type 3 and 7 to 10 use type 4. The index must exist in
                // categoryBeans, or get throws.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(0)).putExtra("type", 3));
                break;
            case R.id.iv_2:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(1)).putExtra("type", 3));
                break;
            case R.id.iv_3:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(2)).putExtra("type", 3));
                break;
            case R.id.iv_4:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(3)).putExtra("type", 3));
                break;
            case R.id.iv_5:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(4)).putExtra("type", 3));
                break;
            case R.id.iv_6:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(5)).putExtra("type", 3));
                break;
            case R.id.iv_7:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(6)).putExtra("type", 4));
                break;
            case R.id.iv_8:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(7)).putExtra("type", 4));
                break;
            case R.id.iv_9:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(8)).putExtra("type", 4));
                break;
            case R.id.iv_10:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("category", categoryBeans.get(9)).putExtra("type", 4));
                break;
            case R.id.iv_tel_1:
                // Each phone button builds a PhoneCategoryBean from the fixed index in sjCate2,
                // which must hold at least four entries for the last button.
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(0).ID, sjCate2.get(0).Category)));
                break;
            case R.id.iv_tel_2:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(1).ID, sjCate2.get(1).Category)));
                break;
            case R.id.iv_tel_3:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(2).ID, sjCate2.get(2).Category)));
                break;
            case R.id.iv_tel_4:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(3).ID, sjCate2.get(3).Category)));
                break;
            case R.id.iv_tel_root:
                startActivity(new Intent(getActivity(), PhoneShopActivity.class));
                break;
            case R.id.iv_travle_1:
                // Each travel button opens a fixed web page, titled by the text passed with it.
                WebViewActivity.skip(getActivity(), "http://m.trips.example/706/zhoubian", "周边游");
                break;
            case R.id.iv_travle_2:
                WebViewActivity.skip(getActivity(), "http://m.trips.example/706/chujing", "出境游");
                break;
            case R.id.iv_travle_3:
                WebViewActivity.skip(getActivity(), "http://m.trips.example/706/line/excellent/6", "自驾游");
                break;
            case R.id.iv_travle_4:
                WebViewActivity.skip(getActivity(), "http://m.trips.example/706/gangaotai", "港澳台");
                break;
            case R.id.header_root_discount:
            case R.id.header_root_ll_discount:
                // Tapping a sort button first selects its ascending code, then toggles within its
                // pair. For example, order 8 becomes 1, then 2, then 1 again. The same pattern
                // holds for sales (3/4) and price (5/6).
                if (!(order == 1 || order == 2)) {
                    order = 1;
                } else {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                }
                // resetAllArrow also sets isReset, because the order is non-zero.
                resetAllArrow(order);
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
                break;
            case R.id.header_root_salenum:
            case R.id.header_root_ll_salenum:
                if (!(order == 3 || order == 4)) {
                    order = 3;
                } else {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                }
                resetAllArrow(order);
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);

                break;
            case R.id.header_root_price:
            case R.id.header_root_ll_price:
                if (!(order == 5 || order == 6)) {
                    order = 5;
                } else {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                }
                resetAllArrow(order);
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
                break;
            case R.id.header_root_change:
            case R.id.header_root_ll_change:

                // isGrid is flipped before changeView, and changeView takes the previous value:
                // leaving grid mode passes true, which sets the one-column list.
                if (isGrid) {
                    isGrid = false;
                    headerRootIvChange.setImageResource(R.drawable.ic_layout_grid);
                    LlIvChange.setImageResource(R.drawable.ic_layout_grid);
                    changeView(true, adapter2.getData());
                } else {
                    isGrid = true;
                    headerRootIvChange.setImageResource(R.drawable.ic_layout_linear);
                    LlIvChange.setImageResource(R.drawable.ic_layout_linear);
                    changeView(false, adapter2.getData());

                }
                break;

        }


    }

    /**
     * Logs out of the marketplace SDK; both callbacks are empty, so the result is ignored.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String msg, String error) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    GoodsBean goodsBean;
    /**
     * When set, a successful login opens the goods detail in video mode and the flag is then
     * cleared.
     */
    boolean Loginvideo = false;

    /**
     * On success it reopens the goods last stored by a list click, so goodsBean must be set before
     * the login is triggered. On failure it shows the message and logs out of the marketplace SDK.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            if (Loginvideo) {
                Loginvideo = false;
                startActivity(new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("taobaoinfo", goodsBean).putExtra("video", true).putExtra("isms", true));

            } else {
                Intent intent = new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean);
                startActivity(intent);
            }

        } else {
            ((MainActivity) getActivity()).showToast(msg);
            logout();
        }
    }


    /**
     * Hides the progress bar and acts only when the reply has no flash-sale list. A non-null goods
     * list goes through initGoodsList, which decides between replace and append by page; a null
     * list only ends load-more.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsList, List<MiaoShaBean> miaoshaBeans, int type, String categoryId, boolean isSuccess, int code, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (miaoshaBeans == null) {
            if (goodsList != null) {
                initGoodsList(goodsList);
            } else if (goodsList == null) {
                refreshLayout.finishLoadMore();

            }
        }
    }

    @Override
    public void onGetSignInfo(SignAllBean signAllBean, int code, String msg) {

    }

    @Override
    public void onGetExit(boolean isResult, String message) {
        // Only a true result sends the broadcast.
        if (isResult) {
            Intent intent = new Intent();
            // The broadcast action is the package name plus ".FORCE_OFFLINE", carrying message
            // under "des".
            intent.setAction(getActivity().getPackageName() + ".FORCE_OFFLINE");
            Bundle data = new Bundle();
            data.putString("des", message);
            intent.putExtras(data);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Data index (not adapter position) of the goods last opened from the list.
     */
    int ps;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 changes the list; every other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // ps is a data index, and the header is row 0 of the adapter, so the row
                        // to animate is one further down. For example, data index 3 is adapter
                        // position 4.
                        adapter2.getData().remove(ps);
                        //列表有头部布局，位置需加一
                        adapter2.notifyItemRemoved(ps + 1);

                        break;
                }
                break;
            default:
                break;

        }
    }

    /**
     * 重置所有排序箭头的状态
     */
    private void resetAllArrow(int order) {
        // Any real sort code marks the list as re-sorted, so the next main-info reply shows the
        // outside sort bar.
        if (order != 0) {
            isReset = true;
        }

        // Only 1, 3 and 5 point one arrow up, on discount, sales and price in that order. Cases 0,
        // 2, 4 and 6 point all arrows down, and 8 matches no case, so the icons stay as they are.
        switch (order) {
            case 0:
                //化成了首次进来的样式
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:

                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:

                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                break;
            case 6:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is rebuilt from the cache on every resume.
        initBanner();
        if (!Util.isFastClick()) {
            // The current user's ID, or "" when logged out, is compared with ComApp.loginId. When
            // they match, the method returns here, so the receiver registration and adapter
            // refresh below are skipped on that resume.
            String token = DaoHelper.getInstance().getLoginBean() == null ? "" : "" + DaoHelper.getInstance().getLoginBean().ID;
            if (token.equals(ComApp.loginId)) {

                return;
            } else {
                // Categories missing from setCategoryBean are read back from the cache before main
                // info is requested.
                if (categoryBeans1 == null) {
                    categoryBeans1 = DaoHelper.getInstance().getIndexCategoryBeansFromSp();
                }
                if (c3 == null) {
                    c3 = DaoHelper.getInstance().getC3FromSp();
                }
                mPresenter.GetMainInfo(1, order, categoryBeans1, c3);
            }
        }

        // The receiver is created and registered only once and unregistered in onDestroy.
        // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive runs right after registering.
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new MyNetStatusReceiver();
            getActivity().registerReceiver(receiver, filter);
        }
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }

    }

    private List<PhoneCategoryBean> sjCate2 = new ArrayList<>();

    MyNetStatusReceiver receiver;

    /**
     * Reacts to connectivity changes. When neither mobile nor Wi-Fi is connected it shows the
     * error panel; otherwise it shows the progress bar and reloads the main info with the current
     * order and categories.
     */
    public class MyNetStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A device without a mobile radio can return null here, which the null check below
            // treats as not connected.
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()) {
                if (ll_neterror != null) {
                    ll_neterror.setVisibility(View.VISIBLE);
                }

            } else {
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.GetMainInfo(1, order, categoryBeans1, c3);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The banner is rebuilt every time visibility changes, so auto-paging rechecks the
        // user-visible hint.
        initBanner();
    }

    private String title = "";
    /**
     * Category lists passed to GetMainInfo; they come from setCategoryBean or, when null, from the
     * cache in onResume.
     */
    List<IndexCategoryBean> categoryBeans1;
    List<IndexCategoryBean> c3;
    private List<CategoryBean> categoryBeans = new ArrayList<>();
    /**
     * 商品的type
     */
    int sevicetype = 0;


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each timer is cancelled and then cleared, so a second pass skips it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Tab title and category id; onActivityCreated reads both to choose its first request.
     */
    public void setTitle(String title, String ID) {
        this.title = title;
        this.ID = ID;
    }

    FrameLayout mainShopSearchRoot;
    SlidingTabLayout tabLayout;

    public void setCategoryBean(List<IndexCategoryBean> categoryBeans1, List<IndexCategoryBean> c3) {
        this.categoryBeans1 = categoryBeans1;
        this.c3 = c3;
    }

    /**
     * Stores outer views from the host and the height threshold used by the scroll listener to
     * toggle the outside sort bar.
     */
    public void setOutView(FrameLayout mainShopSearchRoot, SlidingTabLayout tabLayout, int screenHeightbyWM) {
        this.mainShopSearchRoot = mainShopSearchRoot;
        this.tabLayout = tabLayout;
        this.height = screenHeightbyWM;
    }

    @Override
    public void onDownSuccess(String path, boolean isDownSuccess, Object tag) {

        // The path is stored whatever isDownSuccess reports.
        DaoHelper.getInstance().setStartPicLocal(path);
    }


    /**
     * Saves the callback-number bean, then checks its comma-separated Nums against the stored
     * agent numbers. If any number is new, it asks for phone and contact permissions, loads the
     * logo bitmap, inserts the contact with it and rereads the contacts to refresh the stored
     * list. For example, Nums "111,222" with "111" already stored starts a sync because "222" is
     * new.
     */
    @Override
    public void onGetCallBack(boolean result, CallBackTelAllBean callBackTelAllBean) {

        DaoHelper.getInstance().setCallBackTelAllBean(callBackTelAllBean);

        List<String> agentTelsFromSp = DaoHelper.getInstance().getAgentTelsFromSp();

        boolean isSave = false;//是否存
        // With no Nums the bean is still saved above, but no contact sync happens.
        if (callBackTelAllBean.Info.Nums == null) {
            return;
        }
        String[] split = callBackTelAllBean.Info.Nums.split(",");
        if (split == null) {
            return;
        }
        if (split.length <= 0) {
            return;
        }
        for (int i = 0; i < split.length; i++) {
            if (!agentTelsFromSp.contains(split[i])) {
                isSave = true;
            }
        }

        // If every number is already stored, no permission request or contact write happens.
        if (!isSave) {
            return;
        }
        //开始同步
        RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
                , Manifest.permission.READ_CALL_LOG)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            String logo = ApiHelper.BASE_URL + callBackTelAllBean.Logo;
                            // When DaoHelper holds a non-empty base URL, the default BASE_URL
                            // prefix of the logo is swapped for it.
                            if (!TextUtils.isEmpty(logo) && logo.contains(ApiHelper.BASE_URL) && !TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl())) {
                                logo = logo.replace(ApiHelper.BASE_URL, DaoHelper.getInstance().GetBaseUrl());
                            }

                            Glide.with(getContext()).load(logo).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // The contact is written only after the bitmap is ready; the
                                    // contacts are then read back so the stored number list
                                    // matches what was inserted.
                                    Util.insertDataToLocalAddress(getContext(), callBackTelAllBean, resource);
                                    getPhoneContacts(getContext());
                                }
                            });
                        } else {
                            Toast.makeText(getContext(), "当前没有通讯录权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * Fills the free-order strip with the first ten items of a successful reply and shows the
     * no-data view for an empty list. A failed or null reply clears the strip and also shows the
     * no-data view.
     */
    @Override
    public void onGetVideoCallBack(boolean result, List<MianDanBean> goodsBean) {
        if (result && goodsBean != null) {
            storeGoods.clear();

            if (goodsBean.size() > 0) {

                for (int i = 0; i < goodsBean.size(); i++) {
                    if (storeGoods.size() < 10) {
                        storeGoods.add(goodsBean.get(i));
                    }
                }
                nodata_goods_root.setVisibility(View.GONE);
            } else {
                nodata_goods_root.setVisibility(View.VISIBLE);

            }
            xsAdapter.notifyDataSetChanged();
        } else {//没请求到

            storeGoods.clear();
            xsAdapter.notifyDataSetChanged();
            nodata_goods_root.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Column positions within PHONES_PROJECTION: display name first, number second.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;

    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    /**
     * Collects every phone number whose contact display name equals the Name of the stored
     * callback bean, with newlines removed. The finally block saves the collected list even when
     * the query fails, so a failure can save an empty or partial list.
     */
    private void getPhoneContacts(Context context) {
        List<String> strings = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = null;
        try {
            phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {

                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    // Rows without a number are skipped before the name is compared.
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;
                    String[] columnNames = phoneCursor.getColumnNames();

                    // Without a stored callback bean no row matches, and an empty list is saved.
                    if (DaoHelper.getInstance().getCallBackTelAllBean() != null) {
                        if (DaoHelper.getInstance().getCallBackTelAllBean().Name.
                                equals(phoneCursor.getString(phoneCursor.getColumnIndex(columnNames[PHONES_DISPLAY_NAME_INDEX])))) {

                            phoneNumber = phoneNumber.replace("\n", "");
                            strings.add(phoneNumber);
                        }

                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (phoneCursor != null) {
                phoneCursor.close();
                DaoHelper.getInstance().saveAgentTelsToSp(strings);
            } else {
                DaoHelper.getInstance().saveAgentTelsToSp(strings);
            }
        }
    }


}
