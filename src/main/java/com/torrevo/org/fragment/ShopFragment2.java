/*
 * Runs the shop home screen: it asks the presenter for the index categories and turns the answer
 * into a swipeable pager whose tabs mirror a sliding tab bar. onCreateView binds the views and
 * registers with EventBus, and onActivityCreated wires the click handlers and fires the first
 * category request. The onGetIndexCategory callback then feeds initCategory, either with fresh
 * data or with cached lists when the network is down. The infos list and the categoryFraments list
 * are shared by the pager, the category picker popup and the scroll-to-top button, so their
 * indexes must stay in step with the tabs. Header buttons lead to search, scan, sign-in, the game
 * centre and a more-menu popup, and those that need a session send logged-out users to the login
 * screen first.
 */
package com.torrevo.org.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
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
import com.evlaza.library_comres.bean.SignDateBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrevo.org.EventAlphaModel;
import com.torrevo.org.R;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.GameCenterActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.ScanCodeActivity2;
import com.torrevo.org.activity.SearchActivity;
import com.torrevo.org.activity.SignActivity;
import com.torrevo.org.activity.TaoBaoLoveActivity;
import com.torrevo.org.activity.TaobaoLookActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.aliactivity.AliSdkOrderActivity;
import com.torrevo.org.presenters.ShopPresenter;
import com.torrevo.org.sign.DateUtil;
import com.torrevo.org.sign.SignDate;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.views.IShopMoneyView;
import com.torrevo.org.views.IShopView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for ShopPresenter: the presenter calls back the IShopView methods below, and
 * several of those callbacks are left empty here.
 */
public class ShopFragment2 extends BaseFragment<IShopView, ShopPresenter> implements IShopView, View.OnClickListener {
    GoodsAdapter2 adapter2;
    /**
     * One entry per calendar grid cell built by initSignData, in the same order as days.
     */
    List<SignDateBean> status = new ArrayList<>();
    List<DialBannerBean> datas2 = new ArrayList<>();
    @BindView(R.id.tl_category)
    SlidingTabLayout tabLayout;
    /**
     * Category list behind the tabs: the server list after a successful load, or the cached copy
     * when offline. showChoiseCategory may insert an extra first entry into it.
     */
    List<IndexCategoryBean> infos;
    @BindView(R.id.vp)
    ViewPager categoryViewPager;
    CategoryViewPagerAdapter categoryViewPagerAdapter;
    /**
     * Pages of the category pager. Index 0 is always a ShopFragment2Tab and every later index is a
     * ShopFragment2TabNext, and the scroll-to-top handler casts by that rule.
     */
    ArrayList<Fragment> categoryFraments;
    /**
     * Set to true or false by the EventAlphaModel event, according to its visible flag.
     */
    boolean isPress;

    /**
     * Sign role sent to the presenter. The confirm button sets it to 2 before requesting the sign
     * result.
     */
    int role;
    @BindView(R.id.flip_root)
    LinearLayout flipRoot;
    /**
     * Data index of the goods item that onActivityResult removes when request code 1 returns OK.
     */
    int ps;
    @BindView(R.id.status_bar_view_search)
    View status_bar_view;
    @BindView(R.id.main_shop_search_root2)
    FrameLayout mainShopSearchRoot;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_shoppping_more)
    ImageView ivShopppingMore;
    @BindView(R.id.fg_sign)
    SignDate fgSign;

    @BindView(R.id.iv_shop_money)
    ImageView ivShopMoney;

    @BindView(R.id.sign_root_ll)
    LinearLayout signRootLl;
    @BindView(R.id.iv_sign_close)
    RelativeLayout ivSignClose;
    @BindView(R.id.iv_sign_image)
    ImageView ivSignImage;
    @BindView(R.id.tv_sign_top)
    TextView tvSignTop;
    @BindView(R.id.tv_sign_bottom)
    TextView tvSignBottom;
    @BindView(R.id.tv_sign_money)
    TextView tvSignMoney;
    @BindView(R.id.tv_sign_sure)
    TextView tvSignSure;
    @BindView(R.id.iv_sign_money_close2)
    ImageView ivSignMoneyClose2;
    @BindView(R.id.sign_guize_root)
    LinearLayout signGuizeRoot;

    @BindView(R.id.sign_root)
    RelativeLayout signRoot;

    IShopMoneyView iShopMoneyView;
    @BindView(R.id.sign_money_rl)
    RelativeLayout signMoneyRl;
    /**
     * Day number for each calendar cell, with 0 for the blank cells before the first day of the
     * month.
     */
    private List<Integer> days = new ArrayList<>();
    /**
     * Day numbers that initSignData marks as already signed.
     */
    private List<Integer> calenr = new ArrayList<>();

    /**
     * The category picker popup currently shown, kept so it can be dismissed before a new one
     * opens or when an item is picked.
     */
    private PopupWindow mPopUpWindow;
    @BindView(R.id.iv_search_location)
    ImageView ivSearchLocation;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.iv_slide_back)
    ImageView ivSlideBack;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    @BindView(R.id.ll_more_category)
    LinearLayout ll_more_category;
    @BindView(R.id.ll_neterror)
    LinearLayout ll_neterror;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lays out the status-bar spacer before anything else runs, so the search header sits
        // below the system bar.
        AppUtils.initStatuBar(status_bar_view, getActivity());

        rlSearchShopping.setOnClickListener(this);
        ivShopppingMore.setOnClickListener(this);
        ivSignClose.setOnClickListener(this);
        tvSignSure.setOnClickListener(this);
        ivSignMoneyClose2.setOnClickListener(this);
        ivShopMoney.setOnClickListener(this);
        ivSlideBack.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        ll_more_category.setOnClickListener(this);
        // swallow touches so views beneath the sign overlay don't receive them
        signRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Starts the category load, and its result arrives in onGetIndexCategory. The reload
        // button on the error layout repeats the same request.
        mPresenter.getIndexCategory();

        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getIndexCategory();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy. Until that unregister, String
        // and EventAlphaModel events reach this fragment on the main thread.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.main_shop_fragment2, null);
        ButterKnife.bind(this, view);
        // The hosting activity must implement IShopMoneyView, otherwise this cast throws
        // ClassCastException.
        iShopMoneyView = (IShopMoneyView) getActivity();
        // The more-categories button stays invisible but keeps its space until categories load, so
        // the picker can't open with no infos list.
        ll_more_category.setVisibility(View.INVISIBLE);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAlphaModel model) {
        // Both branches hide flipRoot. Only the visible case also resets the location and more
        // icons to their normal drawables.
        if (model.isVisable()) {
            isPress = true;
            ivSearchLocation.setBackgroundResource(R.drawable.ic_shop_ps);
            ivShopppingMore.setBackgroundResource(R.drawable.ic_bg_more_normal);
            flipRoot.setVisibility(View.GONE);
        } else {
            isPress = false;
            flipRoot.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String model) {
        // Only the exact "Select0" string moves the pager, and it goes to the first tab. The null
        // check covers events that arrive while the pager isn't bound.
        if (model.equals("Select0")) {
            if (categoryViewPager != null)
                categoryViewPager.setCurrentItem(0);
        }
    }

    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // On success, the TaobaoLogin flag on the stored login bean decides the next step: "true"
        // updates the existing Taobao link, and anything else creates a new binding. Failures are
        // ignored.
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //登录成功
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true"))
                    mPresenter.updateTaobao();
                else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onGetIndexCategory(List<IndexCategoryBean> indexCategoryBeans, List<IndexCategoryBean> model, boolean success, String message) {
        // On success, the fetched lists are shown and also saved through DaoHelper, and they
        // become the offline fallback that the branch below reads back.
        if (success) {
            ll_neterror.setVisibility(View.GONE);
            ll_more_category.setVisibility(View.VISIBLE);
            infos = indexCategoryBeans;
            initCategory(indexCategoryBeans, model);
            DaoHelper.getInstance().setCategoryBean(indexCategoryBeans);
            DaoHelper.getInstance().setC3(model);
        } else {
            ((MainActivity) getActivity()).showToast(message);
            // The cache fallback runs only when the failure message matches this exact no-network
            // text. Any other failure just shows the toast and leaves the current layout as it is.
            if (message.equals("当前网络不可用")) {
                List<IndexCategoryBean> ics = DaoHelper.getInstance().getC3FromSp();
                List<IndexCategoryBean> ics1 = DaoHelper.getInstance().getIndexCategoryBeansFromSp();
                // Both cached lists must be non-null and non-empty, because initCategory reads the
                // first element of the first list. Otherwise the network-error layout with the
                // reload button is shown.
                if (ics != null && ics1 != null&& ics.size()>0&&ics1.size()>0) {
                    ll_more_category.setVisibility(View.VISIBLE);
                    ll_neterror.setVisibility(View.GONE);
                    infos = ics1;
                    initCategory(ics1, ics);
                } else
                    ll_neterror.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    public void onGetSignInfo(SignAllBean signAllBean, int code, String msg) {

    }

    @Override
    public void onGetShopAllInfo(List<DialBannerBean> bannerBeans, List<MiaoShaBean> beans, List<AdvBean> advBeans, List<NewsBean> newsBeans, List<IndexCategoryBean> indexCategoryBeans, List<CategoryBean> categoryBeans, List<PhoneCategoryBean> categoryBeans1, List<GoodsBean> goodsBeans, List<StartBean> adstartdata, String message, boolean success, String choisecation) {

    }

    @Override
    public void onGetCallBack(boolean success, CallBackTelAllBean bean) {

    }

    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Signs out of the Alibaba trade session. Both the success and the failure callbacks are
        // left empty, so nothing on this screen changes either way.
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //退出登录成功
            }

            @Override
            public void onFailure(int code, String msg) {
                //退出登录失败
            }
        });
    }

    @Override
    public void onGetVideoCallBack(boolean success, List<MianDanBean> bean) {

    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> list, List<MiaoShaBean> beans, int type, String categoryId, boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onDownSuccess(String url, boolean success, Object obj) {

    }

    @Override
    public void onGetLoginBean(LoginBean bean, boolean success, String message) {

    }

    /**
     * On a successful exit call, this sends a broadcast with the action "<package>.FORCE_OFFLINE",
     * carrying exitMsg under "des". Receivers listening for that action in this package handle the
     * logout.
     */
    @Override
    public void onGetExit(boolean success, String exitMsg) {
        if (success) {
            Intent intent = new Intent();
            intent.setAction(getActivity().getPackageName() + ".FORCE_OFFLINE");
            Bundle bundle = new Bundle();
            bundle.putString("des", exitMsg);
            intent.putExtras(bundle);
            getActivity().sendBroadcast(intent);
        }

    }

    /**
     * Needs infos to be non-null and non-empty, which holds only after onGetIndexCategory has
     * filled it. Any popup already showing is dismissed first, so at most one picker is open.
     */
    private void showChoiseCategory() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_category_view, null);
        if (mPopUpWindow != null) {
            if (mPopUpWindow.isShowing()) {
                mPopUpWindow.dismiss();
            }
        }
        // Puts the fixed first-tab title at index 0 unless it is already there. This keeps popup
        // positions equal to tab positions, since initCategory always builds that fixed tab first.
        // The insert changes the shared infos list in place, and the name check stops a second
        // call from adding it again.
        if(infos.get(0).Name.equals("话捞精选"))
        {

        }else{
            IndexCategoryBean bean = new  IndexCategoryBean();
            bean.Name = "话捞精选";
            infos.add(0, bean);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ((View) view.findViewById(R.id.ll_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopUpWindow != null) {
                    if (mPopUpWindow.isShowing()) {
                        mPopUpWindow.dismiss();
                    }
                }
            }
        });
        CommonRecyclerViewAdapter<IndexCategoryBean> adapter = new CommonRecyclerViewAdapter<IndexCategoryBean>(getActivity(), infos) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, IndexCategoryBean indexCategoryBean, int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_category);
                textView.setText(indexCategoryBean.Name);
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_iv_bpic_root);
                // The cell whose position equals the current tab gets the primary text colour and
                // the selected background, and every other cell gets the plain style.
                if (tabLayout.getCurrentTab() == position) {
                    textView.setTextColor(ShopFragment2.this.getResources().getColor(R.color.colorPrimary2));
                    linearLayout.setBackground(ShopFragment2.this.getResources().getDrawable(R.drawable.categore_pop_select));
                } else {
                    textView.setTextColor(ShopFragment2.this.getResources().getColor(R.color.comres_3e3a39));
                    linearLayout.setBackground(ShopFragment2.this.getResources().getDrawable(R.drawable.categore_pop_unselect));
                }
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_category_pop;
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is used directly as the tab and page index, which works
                // only because of the index-0 insert above.
                tabLayout.setCurrentTab(position, true);
                categoryViewPager.setCurrentItem(position);
                if (mPopUpWindow != null) {
                    if (mPopUpWindow.isShowing()) {
                        mPopUpWindow.dismiss();
                    }
                }
            }
        });

        mPopUpWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopUpWindow.setOutsideTouchable(true);
        mPopUpWindow.setFocusable(true);
        mPopUpWindow.setAnimationStyle(R.style.pop_anim);
        // Opens below the search header, full width, with the height set by its content.
        mPopUpWindow.showAsDropDown(mainShopSearchRoot);
    }

    /**
     * Builds the more-menu popup with five fixed entries. The which index in the click handler
     * follows the order in which they are added below.
     */
    private void initMoreMenuPop() {
        NormalListCocoPop pop = new NormalListCocoPop(getActivity());
        pop.setDimAmount(0.4f);
        pop.setCornerRadius(4.0f);
        pop.setItemTextColor(getResources().getColor(R.color.comres_black));
        pop.setItemTextSize(14.0f);
        pop.setLvWidthAndHeight(120, 0);
        pop.setTriangleWidthAndHeight(12.0f, 6.0f);
        pop.setDialogBgColor(getResources().getColor(android.R.color.white));
        pop.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogMenuItem("扫一扫", R.drawable.ic_main_scan));
        menuItems.add(new DialogMenuItem("客服", R.drawable.ic_main_service));
        menuItems.add(new DialogMenuItem("收藏夹", R.drawable.ic_main_collect));
        menuItems.add(new DialogMenuItem("浏览记录", R.drawable.ic_main_browserecord));
        menuItems.add(new DialogMenuItem("我的订单", R.drawable.ic_main_orders));
        pop.setItems(menuItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // every entry needs a bound mobile number, otherwise go to the binding page
                switch (which) {
                    // Scan also needs the camera permission. Without it, the permission popup
                    // offers a jump to the app settings instead of opening the scanner.
                    case 0:
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile)
                                && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            if (AppUtils.lacksPermission(getActivity(), Manifest.permission.CAMERA)) {
                                PermissionPopUpWindow.showPop(getActivity(), "相机权限未开启", new PermissionPopUpWindow.IPop() {
                                    @Override
                                    public void submit(Object object) {
                                        AppUtils.gotoSetting(getActivity());
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            } else
                                startActivity(new Intent(getActivity(), ScanCodeActivity2.class));
                        } else
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile)
                                && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            // Opens an external chat link through ACTION_VIEW. It needs an app on
                            // the device that handles that scheme.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                        } else
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile)
                                && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            startActivity(new Intent(getActivity(), TaoBaoLoveActivity.class));
                        } else
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile)
                                && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            startActivity(new Intent(getActivity(), TaobaoLookActivity.class));
                        } else
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile)
                                && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            // The orders page needs an active Alibaba session. Without one,
                            // login() runs, and the user must pick the entry again after signing
                            // in.
                            if (AlibcLogin.getInstance().isLogin()) {
                                AliSdkOrderActivity.skip(getActivity(), "", "我的订单");
                            } else
                                login();
                        } else
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        break;
                }
            }
        });
        // The horizontal offset is 5 times the screen density, for example 15 on a 3.0-density
        // screen.
        float density = getResources().getDisplayMetrics().density;
        pop.showAsLocation(ivShopppingMore, Gravity.BOTTOM, 5.0f * density, 0.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery so the bus no longer holds this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Requires begin to be non-empty, because both the fixed tab and the first following tab read
     * begin.get(0). datas is a shallow copy of begin. With 3 categories there are 4 titles and 4
     * pages: index 0 is the fixed tab, and indexes 1 to 3 each take begin.get(index - 1).
     */
    private void initCategory(List<IndexCategoryBean> begin, List<IndexCategoryBean> end) {
        ArrayList<IndexCategoryBean> datas = new ArrayList<>();

        for (int i = 0; i < begin.size(); i++) {
            datas.add(begin.get(i));
        }
        String[] mTitles = new String[datas.size() + 1];
        categoryFraments = new ArrayList<>();

        // 话捞精选是0
        mTitles[0] = "话捞精选";
        ShopFragment2Tab shopFragment2Tab = new ShopFragment2Tab();
        shopFragment2Tab.setTitle("话捞精选", "");
        shopFragment2Tab.setCategoryBean(begin, end);
        shopFragment2Tab.setCategory(begin.get(0));
        // The top offset given to each page is the sum of the header's and the tab bar's measured
        // heights at the time of this call. It is 0 for any view that hasn't been laid out yet.
        shopFragment2Tab.setOutView(mainShopSearchRoot, tabLayout, mainShopSearchRoot.getMeasuredHeight() + tabLayout.getMeasuredHeight());
        categoryFraments.add(shopFragment2Tab);
        int tabSize = 0;
        tabSize++;


        for (IndexCategoryBean b : datas) {
            ShopFragment2TabNext shopFragment2Tab1 = new ShopFragment2TabNext();
            shopFragment2Tab1.setTitle("" + b.Name, "" + b.ID);
            shopFragment2Tab1.setOutView(mainShopSearchRoot, tabLayout, mainShopSearchRoot.getMeasuredHeight() + tabLayout.getMeasuredHeight());
            shopFragment2Tab1.setCategoryBean(begin, end);
            // tabSize is one ahead of the category index, because slot 0 already holds the fixed
            // tab. Subtracting 1 pairs each page with its own category.
            shopFragment2Tab1.setCategory(begin.get(tabSize - 1));
            categoryFraments.add(shopFragment2Tab1);
            mTitles[tabSize] = b.Name;
            tabSize++;
        }
        // Uses the child fragment manager so the pages belong to this fragment. Both the fragment
        // list and the titles array hold datas.size() + 1 entries, which keeps them aligned.
        categoryViewPagerAdapter = new CategoryViewPagerAdapter(getChildFragmentManager(), categoryFraments, mTitles);
        categoryViewPager.setAdapter(categoryViewPagerAdapter);
        tabLayout.setViewPager(categoryViewPager, mTitles);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the tab bar and the pager on the same index. Any exception thrown while
                // switching is ignored.
                try {
                    tabLayout.setCurrentTab(position, true);
                    categoryViewPager.setCurrentItem(position);
                } catch (Exception e) {
                    ;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_close:
                signRoot.setVisibility(View.GONE);
                break;
            case R.id.iv_sign_money_close2:
                signRoot.setVisibility(View.GONE);
                signMoneyRl.setVisibility(View.GONE);
                break;
            case R.id.ll_more_category:
                showChoiseCategory();
                break;
            case R.id.rl_search_shopping:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_shoppping_more:
                // A null login bean means no session, and the user is sent to login with the
                // fromExit flag instead of the scanner.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                if (AppUtils.lacksPermission(getActivity(), Manifest.permission.CAMERA)) {
                    PermissionPopUpWindow.showPop(getActivity(), "相机权限未开启", new PermissionPopUpWindow.IPop() {
                        @Override
                        public void submit(Object object) {
                            AppUtils.gotoSetting(getActivity());
                        }

                        @Override
                        public void cancel() {

                        }

                    });
                    return;
                }
                startActivity(new Intent(getActivity(), ScanCodeActivity2.class));
                break;
            case R.id.iv_sign:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                startActivity(new Intent(getActivity(), SignActivity.class));
                break;
            case R.id.tv_sign_sure:
                role = 2;
                mPresenter.getSignResult(role);
                break;
            case R.id.iv_shop_money:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                // The game centre opens only when the game config is non-empty. Otherwise a toast
                // asks the user to try again later.
                if (!ComApp.Game_config.isEmpty())
                    startActivity(new Intent(getActivity(), GameCenterActivity.class));
                else
                    ((MainActivity) getActivity()).showToast("游戏初始化失败 , 请稍后再试");
                break;
            case R.id.iv_slide_back:

                // Casts the current page by its index: index 0 is ShopFragment2Tab and every other
                // index is ShopFragment2TabNext, as built by initCategory. Nothing happens before
                // the categories have loaded.
                if (categoryFraments != null && categoryViewPager != null)
                    if (categoryViewPager.getCurrentItem() == 0) {
                        ((ShopFragment2Tab) categoryFraments.get(categoryViewPager.getCurrentItem())).ScrolltoTop();
                    } else
                        ((ShopFragment2TabNext) categoryFraments.get(categoryViewPager.getCurrentItem())).ScrolltoTop();
                break;
        }
    }


    /**
     * Fills days and status as a month grid: blank cells first, then one cell per day of the
     * month. Today's cell gets the today flag, and its signed flag comes from isSign.
     */
    private void initSignData(boolean isSign) {
        days.clear();
        status.clear();
        int monthDays = DateUtil.getCurrentMonthLastDay();
        int blankDays = 0;
        // Adds getFirstDayOfMonth() - 1 blank cells, for example 3 blanks when it returns 4. The
        // count is kept in blankDays so day numbers can be turned into grid positions.
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            days.add(0);
            status.add(new SignDateBean(false, false));

            blankDays++;
        }
        for (int i = 0; i < monthDays; i++) {
            days.add(i + 1);
            if (i + 1 == DateUtil.getCurrentDay()) {
                if (isSign) {
                    status.add(new SignDateBean(true, true));
                } else
                    status.add(new SignDateBean(false, true));
            } else
                status.add(new SignDateBean(false, false));
        }
        for (int i = 0; i < calenr.size(); i++) {
            // Day d sits at grid index d + blankDays - 1, for example day 5 with 3 blanks is index
            // 7. The remove and insert at that index swap in a signed, not-today entry without
            // changing the list size.
            status.remove(calenr.get(0) + blankDays - 1);
            status.add(calenr.get(0) + blankDays - 1, new SignDateBean(true, false));
        }
    }

    private void openGPSSettings() {
        LocationManager alm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Returns at once when the GPS provider is on. Otherwise it shows a toast and opens the
        // security settings with request code 0, which onActivityResult passes over in its default
        // branch.
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return;
        }
        Toast.makeText(getActivity(), "请开启GPS！", Toast.LENGTH_SHORT).show();
        Intent intent = new
                Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivityForResult(intent, 0);
    }

    /**
     * Serves pages and titles from the list and array passed in, keeping references to them rather
     * than copies. The page count comes from the fragment list, so the titles array must be at
     * least that long.
     */
    public class CategoryViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;
        private String mTitles[];

        public CategoryViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, the pager returns to the first tab after a 500 ms delay.
        // The pager is checked for null before the delay, not inside the delayed task.
        if (hidden == true) {
            if (categoryViewPager != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        categoryViewPager.setCurrentItem(0);
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                // Removes data index ps, but reports the change at adapter position ps + 1, one
                // higher than the data index.
                adapter2.getData().remove(ps);

                adapter2.notifyItemRemoved(ps + 1);
                break;
            default:
                break;
        }
    }
}
