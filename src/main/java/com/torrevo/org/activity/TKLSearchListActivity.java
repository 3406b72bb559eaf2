/*
 * Lists goods passed in through the intent, in a two-column grid that can be switched to a
 * single-column list, and opens a tapped item's coupon link. Opening needs an Alibaba Baichuan
 * login. Without one, the item's coupon is saved in URLS and CouponS and the login is shown; the
 * session is then sent to the server through bindTaobao, and onGetLoginBean opens the saved link.
 * Links open in the Taobao app's browser activity when that app is installed, and through a
 * generic VIEW intent otherwise. If binding fails, the server message is shown and the Alibaba
 * session is logged out 1.5 seconds later.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.web.TinyWebView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;

public class TKLSearchListActivity extends BaseActivity implements View.OnClickListener {
    //头部
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tb_search_detail_toolbar_root)
    LinearLayout tbSearchDetailToolbarRoot;
    @BindView(R.id.ll_header_root_iv_change)
    ImageView llHeaderRootIvChange;
    @BindView(R.id.ll_header_root_change)
    LinearLayout llHeaderRootChange;

    @BindView(R.id.tb_rc_search)
    RecyclerView tbRcSearch;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    int order = 8;
    int page = 1;
    GoodsAdapter2 adapter;
    /**
     * Tracks the current layout: true while the grid is shown, matching the grid manager set in
     * initCommRecView.
     */
    private boolean isGrid = true;
    GoodsBean goodsBean;
    /**
     * Position of the last tapped item; onActivityResult removes the row at this index.
     */
    int ps;
    /**
     * URLS and CouponS keep the tapped item's coupon, and whether it was non-empty, across the
     * login round trip so that onGetLoginBean can read them.
     */
    private String URLS;
    private boolean CouponS = false;
    ArrayList<GoodsBean> goodsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);

        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品识别");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tbSearchDetailToolbarRoot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        // The list arrives as a serializable extra under the key data and is given to the
        // adapter's setNewData in initCommRecView.
        goodsBeans = (ArrayList<GoodsBean>) getIntent().getSerializableExtra("data");
        llHeaderRootChange.setOnClickListener(this);
        initCommRecView();

    }

    private void initCommRecView() {
        // Starts as a grid with two items per row, which is why isGrid begins true.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(this, 2);
        tbRcSearch.setLayoutManager(staggeredGridLayoutManager);
        adapter = new GoodsAdapter2(this);
        adapter.openLoadAnimation(2);
        adapter.setPreLoadNumber(3);
        tbRcSearch.setAdapter(adapter);
        adapter.setNewData(goodsBeans);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ps and goodsBean are set before the fast-click guard, so they change even when
                // the tap is then ignored.
                ps = position;
                goodsBean = (GoodsBean) adapter.getData().get(position);
                if (Util.isFastClick()) {
                    return;
                }
                // Without a session the item is not opened here; its coupon is saved, and
                // onGetLoginBean continues the navigation once binding succeeds.
                if (!AlibcLogin.getInstance().isLogin()) {
                    CouponS = !TextUtils.isEmpty(goodsBean.coupon);
                    URLS = goodsBean.coupon;
                    login();
                    return;
                }
                // The Taobao browser activity is named by explicit class only when the package is
                // installed; starting a missing component would throw ActivityNotFoundException.
                if (TinyWebView.isAppInstallen(TKLSearchListActivity.this, "com.taobao.taobao")) {
                    if (TextUtils.isEmpty(goodsBean.coupon)) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        if (!TextUtils.isEmpty(goodsBean.coupon)) {
                            i.setData(Uri.parse(getUrl(goodsBean.coupon)));
                            Log.e("urles11", getUrl(goodsBean.coupon));
                        }
                        i.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        startActivity(i);
                    } else {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        if (!TextUtils.isEmpty(goodsBean.coupon)) {
                            i.setData(Uri.parse(goodsBean.coupon));
                        }
                        i.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        startActivity(i);
                    }
                } else {
                    // Without the Taobao app, the system chooses any handler for the VIEW intent.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getUrl(goodsBean.coupon)));
                    startActivity(intent);
                }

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
                finish();
                break;
            case R.id.ll_header_root_change:
            // Each tap flips isGrid, and the icon shows the layout the next tap will switch to;
            // leaving the grid, for example, shows the grid icon.
            case R.id.im_change_video:
                if (isGrid) {
                    isGrid = false;
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_grid);
                    changeView(true, adapter.getData());
                } else {
                    isGrid = true;
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_linear);
                    changeView(false, adapter.getData());
                }
                break;
        }
    }

    private void login() {

        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {

                // Runs only after a successful Alibaba login, and sends the app user's ID together
                // with the Taobao session details.
                Subscription sub = ApiHelper.getInstance().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                            @Override
                            public Observable<CommonBean> onObservable(Map<String, Object> map) {
                                map.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                // Copies the session fields into an AliBean and sends them as one
                                // JSON string under Taobao_App_Login_Info.
                                AliBean aliBean = new AliBean();
                                aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                                aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                                aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                                aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                                aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                                aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                                aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                                Gson gson = new Gson();
                                String json = gson.toJson(aliBean);
                                map.put("Taobao_App_Login_Info", json);
                                // Both the header and the parameter map pass through AppUtils' AES
                                // helpers before the call.
                                return ((ApiService) ApiHelper.getInstance().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(map));
                            }
                        }, new OnHttpListener<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean bean) {
                                // Only a response code of 0 counts as success; any other code, or
                                // a transport failure, takes the failure path with its message.
                                onGetLoginBean(null, bean.getCode() == 0, bean.getMessage());
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                onGetLoginBean(null, false, strMsg);
                            }
                        }
                );
                // The subscription is passed to addSubscription so the base activity holds it.
                addSubscription(sub);
            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(TKLSearchListActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On success, opens the link saved before login with the same choice as an item tap: the
     * Taobao browser when the app is installed, otherwise a generic VIEW intent. On failure, shows
     * strMsg and logs out after 1500 ms.
     */
    private void onGetLoginBean(LoginBean loginBean, boolean suc, String strMsg) {
        if (suc) {
            if (TinyWebView.isAppInstallen(this, "com.taobao.taobao")) {
                // When CouponS is true the saved coupon goes through getUrl first; when it is
                // false URLS is used directly.
                if (CouponS) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    if (!TextUtils.isEmpty(URLS)) {
                        i.setData(Uri.parse(getUrl(URLS)));
                        Log.e("urles11", getUrl(URLS));
                    }
                    i.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                    startActivity(i);
                } else {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    if (!TextUtils.isEmpty(URLS)) {
                        i.setData(Uri.parse(URLS));
                        Log.e("urles112", URLS);
                    }
                    i.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                    startActivity(i);
                }
            } else {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getUrl(URLS)));
                startActivity(intent);
            }
        } else {
            showToast(strMsg);
            // Logout runs 1500 ms after the message is shown; new Handler() uses the looper of the
            // thread this code runs on.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    logout();
                }
            }, 1500);
        }
    }

    /**
     * The pattern is the regex escape for the '&' character, so each '&' is replaced with '&'
     * itself. The result is the url unchanged when it holds at least one '&', and an empty string
     * otherwise: a?x=1&y=2 comes back whole, while a?x=1 gives an empty string. A null url makes
     * matcher throw.
     */
    private String getUrl(String url) {
        String regexp = "\\u0026";
        Pattern pattern = Pattern.compile(regexp);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.replaceAll("&");
        }
        return "";


    }

    /**
     * Ends the Alibaba session; the callback only reacts to failure, by showing a toast.
     */
    private void logout() {

        //注销
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(TKLSearchListActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int i, String s, String s1) {
            }
        });
    }

    //切换数据展示样式
    private void changeView(boolean viewType, List<GoodsBean> listdata) {

        // GridLayoutManager extends LinearLayoutManager, so this cast works in either layout; the
        // first visible position is saved so it can be restored at the end.
        int findViewPosition = ((LinearLayoutManager) tbRcSearch.getLayoutManager()).findFirstVisibleItemPosition();
        if (viewType) {
            //列表视图
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            tbRcSearch.setLayoutManager(mLinearLayoutManager);
            tbRcSearch.setAdapter(adapter);
            // Every item gets type 2 for the list layout, or type 0 for the grid below, and
            // notifyDataSetChanged rebinds the rows with their new type.
            for (int i = 0; i < listdata.size(); i++) {
                listdata.get(i).setType(2);
            }
            adapter.notifyDataSetChanged();
        } else {
            //grid视图
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
            tbRcSearch.setLayoutManager(mGridLayoutManager);
            tbRcSearch.setAdapter(adapter);
            for (int i = 0; i < listdata.size(); i++) {
                listdata.get(i).setType(0);

            }
            adapter.notifyDataSetChanged();
        }
        // Scrolls back to the item that was first visible, so that item 6 at the top, for example,
        // stays at the top after the switch.
        tbRcSearch.scrollToPosition(findViewPosition);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // Request code 1 with RESULT_OK removes the row at ps, the last tapped position;
                // any other result code returns early above.
                adapter.getData().remove(ps);
                adapter.notifyItemRemoved(ps);
                break;
        }
    }

}
