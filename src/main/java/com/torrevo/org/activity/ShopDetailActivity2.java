/*
 * Shows the detail page for one product, whose GoodsBean comes from the launching intent:
 * "searchinfo" when the "search" extra is true, "taobaoinfo" otherwise. onCreate shows prices from
 * that bean and asks ShopDetailPresenter2 for details. The presenter answers through the
 * IShopDetailView2 callbacks, mainly onGetShopDetail, which fills the banner, seller scores,
 * services, parameters, reviews, questions, shop block and recommended grid. The buy button must
 * pass app login, Alibc login and account authorization before a discount request, after which
 * onGetDoPay opens the purchase page kept in urlOld. The flags isGoLogin, requestType, isPay,
 * isLove and isNeedAuthroizd carry state between these callbacks, onResume and the click handler.
 */
package com.torrevo.org.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.evlaza.library_comres.taobaoBean.Tmodel4XList;
import com.evlaza.library_comres.taobaoBean.TpamrasBean;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.FuWuAdapter;
import com.torrevo.org.adapter.PamrasAdapter;
import com.torrevo.org.aliactivity.AliSdkWebViewProxyActivity2;
import com.torrevo.org.fragment.ImageFragment;
import com.torrevo.org.fragment.VideoFragment;
import com.torrevo.org.presenters.ShopDetailPresenter2;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.MyIm;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IShopDetailView2;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.torrevo.org.web.WebViewTaoBaoAuthorize;
import com.torrevo.org.web.WebViewTaoBaoShopDetail;
import com.liaoinstan.springview.utils.DensityUtil;
import com.shy.andbase.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

/**
 * Activity tied to its presenter through BaseActivity. It is both the click listener for most
 * bound views and the view interface that the presenter calls back.
 */
public class ShopDetailActivity2 extends BaseActivity<IShopDetailView2, ShopDetailPresenter2> implements View.OnClickListener, IShopDetailView2 {

    @BindView(R.id.rc_shopdetail2_recom_goods)
    RecyclerView rcShopdetail2RecomGoods;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBackold;
    @BindView(R.id.shopdetai_banner2)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator2)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_goods_detail_title2)
    TextView tvGoodTitle;
    @BindView(R.id.item_goods_detail_subtitleroot)
    LinearLayout itemGoodsDetailSubtitleroot;
    @BindView(R.id.item_goods_detail_subtitleimg)
    ImageView itemGoodsDetailSubtitleimg;
    @BindView(R.id.item_goods_detail_subtitle2)
    TextView tvSubTitle;
    @BindView(R.id.item_goods_detail_price2)
    TextView tvPrice;
    @BindView(R.id.item_goods_detail_oldprice2)
    TextView tvOldPrice;
    @BindView(R.id.tv_goods_details_beforePice)
    TextView tvBeforePrice;
    @BindView(R.id.item_goods_detail_delivery)
    TextView tvDelivery;
    @BindView(R.id.item_goods_detail_sellnumber)
    TextView tvSellnumber;
    @BindView(R.id.item_goods_detail_from)
    TextView tvFrom;
    @BindView(R.id.item_goods_detail_fuwu_title)
    TextView tvFuwuTitle;
    @BindView(R.id.item_goods_detail_parms_title)
    TextView tvParmsTitle;
    @BindView(R.id.item_goods_detail_flow)
    FlowLayout itemGoodsDetailFlow;
    @BindView(R.id.item_goods_detail_shop_iv)
    CircleImageView IvShop;
    @BindView(R.id.item_goods_detail_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.item_goods_detail_shop_left)
    TextView ShopLeft;
    @BindView(R.id.item_goods_detail_shop_left_level)
    TextView itemGoodsDetailShopLeftLevel;
    @BindView(R.id.item_goods_detail_shop_left_title)
    TextView itemGoodsDetailShopLeftTitle;
    @BindView(R.id.item_goods_detail_shop_middle)
    TextView ShopMiddle;
    @BindView(R.id.item_goods_detail_shop_middle_level)
    TextView itemGoodsDetailShopMiddleLevel;
    @BindView(R.id.item_goods_detail_shop_middle_title)
    TextView itemGoodsDetailShopMiddleTitle;
    @BindView(R.id.item_goods_detail_shop_right)
    TextView ShopRight;
    @BindView(R.id.item_goods_detail_shop_right_level)
    TextView itemGoodsDetailShopRightLevel;
    @BindView(R.id.item_goods_detail_shop_right_title)
    TextView itemGoodsDetailShopRightTitle;
    @BindView(R.id.item_goods_detail_sure2)
    TextView tvSure;
    @BindView(R.id.item_goods_detail_fuwu_root)
    LinearLayout FuwuRoot;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.iv_goods_detail_back2)
    ImageView ivBack;
    @BindView(R.id.rc_fuwu)
    RecyclerView rcFuwu;
    @BindView(R.id.fuwu_finish_tv)
    TextView fuwuFinishTv;
    @BindView(R.id.fuwu_dial_root)
    RelativeLayout fuwuDialRoot;
    @BindView(R.id.rc_parms)
    RecyclerView rcParms;
    @BindView(R.id.parms_finish_tv)
    TextView parmsFinishTv;
    @BindView(R.id.parms_dial_root)
    RelativeLayout parmsDialRoot;
    @BindView(R.id.item_goods_detail_parms_root)
    LinearLayout ParmsRoot;
    @BindView(R.id.new_detail_root)
    RelativeLayout newDetailRoot;
    @BindView(R.id.web_ali)
    WebView webView;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.tool_web_root)
    LinearLayout toolWebRoot;
    @BindView(R.id.tv_pay_web_detail)
    TextView tvPayWebDetail;
    @BindView(R.id.pay_root)
    LinearLayout payRoot;
    @BindView(R.id.sure_iv_love)
    ImageView sureIvLove;
    @BindView(R.id.sure_tv_discount)
    TextView sureTvDiscount;
    @BindView(R.id.sure_love_root)
    RelativeLayout sureLoveRoot;
    @BindView(R.id.shop_detail_fuwu_other_root)
    LinearLayout shopDetailFuwuOtherRoot;
    @BindView(R.id.rc_fuwu2)
    RecyclerView rcFuwu2;
    @BindView(R.id.item_shopdetail2_discount_new)
    TextView itemShopdetail2DiscountNew;
    @BindView(R.id.iv_goods_detail_share)
    ImageView iv_goods_detail_share;
    @BindView(R.id.sure_iv_love2)
    ImageView sureIvLove2;
    @BindView(R.id.sure_iv_love2_root)
    RelativeLayout sureIvLove2Root;
    @BindView(R.id.ll_bg_buy)
    LinearLayout ll_bg_buy;
    @BindView(R.id.tv_bg)
    TextView tv_bg;
    @BindView(R.id.tv_huabi)
    TextView tv_huabi;
    @BindView(R.id.tv_jine)
    TextView tv_jine;
    @BindView(R.id.recomon_iv)
    ImageView recomonIv;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.img_start)
    ImageView img_start;

    @BindView(R.id.ff_video)
    FrameLayout ff_video;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_index)
    TextView tv_index;

    @BindView(R.id.tv_evelue_more)
    TextView tv_evelue_more;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_enter_shop)
    TextView tv_enter_shop;

    /**
     * Minimum gap in milliseconds between accepted taps on the favorite button; the sure_love_root
     * case in onClick enforces it.
     */
    private final int MIN_DELAY_TIME = 1600;
    /*详情参数*/
    String C_TmID;//商品id
    /**
     * Set in onGetShopDetail to the text after the first "=" of couponUrl, up to the next "&".
     */
    private String url;
    /**
     * Page opened by getTaobaoCut. onGetShopDetail writes it from couponUrl and onGetShopDetailOld
     * from detailUrl, so whichever answers last wins.
     */
    private String urlOld;

    /**
     * Only one of commBean and searchBean is read from the intent, chosen by the "search" extra,
     * and the other stays null. Some branches tell them apart with isSearch and the share handler
     * with commBean == null.
     */
    GoodsBean commBean;//淘宝过来的对象
    GoodsBean searchBean;//搜索过来的对象
    /**
     * Detail returned by the presenter. It stays null until an onGetShopDetail call passes the
     * end-code check, and until then the review and share taps only show a toast.
     */
    private TDataBean mtbdetail;
    /*填充数据*/
    CommonRecyclerViewAdapter<GoodsBean> adapter2;
    /**
     * Set before leaving for login or authorization so that onResume reloads the detail once on
     * return.
     */
    private boolean isGoLogin;
    FuWuAdapter adapter_fuwu, adapter_fuwu2;
    PamrasAdapter pamrasAdapter;
    /**
     * True after an earlier purchase, either as reported by the server or after getTaobaoCut. A
     * buy tap then asks for confirmation and skips the discount request.
     */
    private boolean isPay;
    private boolean isPayOld;
    /**
     * Whether goodsLook is among the stored favorites. Each accepted favorite tap flips it before
     * initAnim's delayed steps read it.
     */
    private boolean isLove;
    /**
     * Backing list for adapter2. onGetShopDetail refills it in place rather than replacing it,
     * because the adapter was built on this same list.
     */
    ArrayList<GoodsBean> mcommBeans = new ArrayList<>();
    int bg_location;
    /**
     * Copied from the "search" extra in onCreate and read by the buy flow, the subtitle icon and
     * refreshDetail.
     */
    boolean isSearch;
    /**
     * The bean that the favorite button stores or removes: whichever of searchBean or commBean
     * this page shows.
     */
    GoodsBean goodsLook;
    /**
     * Copy of the stored favorites, loaded in onCreate. Every edit is written back whole through
     * DaoHelper.setUserLoves.
     */
    List<GoodsBean> strings = new ArrayList<>();
    /**
     * Time of the previous favorite tap in milliseconds. It is updated on every tap, including
     * rejected ones.
     */
    private long lastClickTime;
    /**
     * Media list for the video pager. After iniVideo its first entry is the video page address and
     * the rest are image URLs.
     */
    List<String> imgs;
    /**
     * Pages for view_pager as built by iniVideo: index 0 is a VideoFragment and later ones are
     * ImageFragments. onPageSelected casts index 0 on that basis.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Buy button of the isMianDan layout; it is assigned only in that branch of onCreate.
     */
    private TextView tc_buy_now;
    /**
     * Translation targets computed by initAnim from the view's current position; its second pass
     * recomputes them.
     */
    float offsetx;
    float offsety;
    /**
     * Extra parameters filled by initParams.
     */
    private Map<String, String> exParams = new HashMap<>();

    /**
     * Reports whether the application is debuggable by testing FLAG_DEBUGGABLE in its
     * ApplicationInfo flags. Any exception yields false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;

        }
    }

    /**
     * Binds views, wires clicks, shows prices from the intent bean and starts the detail request.
     * The rest of the page fills in when the presenter calls onGetShopDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail2);
        ButterKnife.bind(this);
        // The buy bar starts with its active background and white text. onGetShopDetail and
        // onGetDoPay switch it to the disabled background when the server refuses.
        ll_bg_buy.setBackground(getResources().getDrawable(R.drawable.buy_b));
        tvSure.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        FuwuRoot.setOnClickListener(this);
        ParmsRoot.setOnClickListener(this);
        fuwuFinishTv.setOnClickListener(this);
        parmsFinishTv.setOnClickListener(this);
        sureLoveRoot.setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        iv_goods_detail_share.setOnClickListener(this);
        findViewById(R.id.tv_evelue_more).setOnClickListener(this);

        // Favorites are hidden for "isms" and "ishot" items, and the recommend icon is hidden only
        // for "isms".
        if (getIntent().getBooleanExtra("isms", false) || getIntent().getBooleanExtra("ishot", false))
            sureLoveRoot.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("isms", false))
            recomonIv.setVisibility(View.GONE);
        else
            recomonIv.setVisibility(View.VISIBLE);
        isSearch = getIntent().getBooleanExtra("search", false);
        // The progress bar stays up until onGetShopDetail dismisses it.
        showProgressBar("");
        if (isSearch) {
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            C_TmID = searchBean.Tmid;
            sureTvDiscount.setText("立减" + searchBean.Discount + "元");
            mPresenter.SaveLookDatas(searchBean);
            // The shown price is Money minus Discount to two decimals. Money "39.9" with Discount
            // "10" gives "¥29.90", while tvBeforePrice shows "¥39.90" struck through. Both strings
            // must parse as floats.
            String price = new DecimalFormat("#0.00").format(Float.valueOf(searchBean.Money) - Float.valueOf(searchBean.Discount));
            tvPrice.setText("¥" + price);
            tvBeforePrice.setText("¥" + new DecimalFormat("#0.00").format(Float.valueOf(searchBean.Money)));
            itemShopdetail2DiscountNew.setText("立减" + searchBean.Discount + "元");
            // The "quanwan" extra picks the request type: exactly "true" gives 1, and null, empty
            // or any other text gives 0. Type 1 also divides commission_rate by 100, so "1500" is
            // sent as "15.0"; type 0 sends it unchanged.
            String quanwat = getIntent().getStringExtra("quanwan");
            int type;
            if (TextUtils.isEmpty(quanwat))
                type = 0;
            else if (quanwat.equals("true"))
                type = 1;
            else
                type = 0;
            String commission = "";
            if (type == 1)
                commission = "" + Double.parseDouble(searchBean.commission_rate) / 100;
            else commission = searchBean.commission_rate;
            String quan_price = searchBean.Discount;
            String org_price = searchBean.zk_final_price;
            // requestType 0 lets onGetShopDetail decide later whether to fetch the page HTML.
            // requestType 1 fetches it at once with getH5, alongside the detail request.
            if (type == 0) {
                requestType = 0;
                mPresenter.getShopDetailInfo(searchBean.Tmid, searchBean.ActicityID, "" + type, searchBean.Category, commission, quan_price, org_price);
            } else {
                requestType = 1;
                mPresenter.getShopDetailInfo(searchBean.Tmid, searchBean.ActicityID, "" + type, searchBean.Category, commission, quan_price, org_price);
                mPresenter.getH5(searchBean.Tmid);
            }
            // goodsLook is set after the request calls, but before any favorite tap can read it.
            goodsLook = searchBean;
        } else {
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            C_TmID = commBean.Tmid;
            sureTvDiscount.setText("立减" + commBean.Discount + "元");
            itemShopdetail2DiscountNew.setText("立减" + commBean.Discount + "元");
            String price = new DecimalFormat("#0.00").format(Float.valueOf(commBean.Money) - Float.valueOf(commBean.Discount));
            tvPrice.setText("¥" + price);
            tvBeforePrice.setText("¥" + new DecimalFormat("#0.00").format(Float.valueOf(commBean.Money)));

            // For an intent bean, commission, coupon price and original price come straight from
            // commBean's fields. The type string is "1" only when "isms" is set.
            String commission = commBean.Commission_jihua;
            String quan_price = commBean.Quan_price;
            String org_price = commBean.Org_Price;
            if (!getIntent().getBooleanExtra("isms", false)) {
                requestType = 0;
                mPresenter.getShopDetailInfo(commBean.Tmid, commBean.ActicityID, getIntent().getBooleanExtra("isms", false) ? "1" : "0", commBean.Category, commission, quan_price, org_price);

            } else {
                requestType = 1;
                mPresenter.getShopDetailInfo(commBean.Tmid, commBean.ActicityID, getIntent().getBooleanExtra("isms", false) ? "1" : "0", commBean.Category, commission, quan_price, org_price);
                mPresenter.getH5(commBean.Tmid);
            }
            goodsLook = commBean;
            // The "isMianDan" layout replaces the buy bar with tc_buy_now and shows M_Discount
            // with a logo drawable instead of a currency price. It also hides sharing, parameters,
            // services, delivery, score and shop name.
            if (getIntent().getBooleanExtra("isMianDan", false)) {
                iv_goods_detail_share.setVisibility(View.GONE);
                findViewById(R.id.ll_buy).setVisibility(View.VISIBLE);
                tvPrice.setText(commBean.M_Discount + "");
                Drawable drawable = getResources().getDrawable(R.drawable.logo_xiao);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPrice.setCompoundDrawablePadding(10);
                tvPrice.setCompoundDrawables(drawable, null, null, null);
                tvBeforePrice.setVisibility(View.INVISIBLE);
                ll_bottom.setVisibility(View.INVISIBLE);
                ParmsRoot.setVisibility(View.GONE);
                FuwuRoot.setVisibility(View.GONE);
                tvDelivery.setVisibility(View.INVISIBLE);
                findViewById(R.id.ll_score).setVisibility(View.GONE);
                findViewById(R.id.ll_shop_name).setVisibility(View.GONE);
                tc_buy_now = (TextView) findViewById(R.id.tc_buy_now);
                // The balance comes from the login bean's Blance, and an empty value counts as
                // "0". It is read once here and captured by the listener below, which keeps
                // comparing against this value. With balance "5" and M_Discount "8", the button
                // shows the shortage label and a tap only shows a toast.
                String huabi = TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Blance) ? "0" : DaoHelper.getInstance().getLoginBean().Blance;
                if (Double.parseDouble(huabi) < Double.parseDouble(commBean.M_Discount)){
                    tc_buy_now.setBackground(getResources().getDrawable(R.drawable.tkl_goumai_unable));
                    tc_buy_now.setText("话币不足");
                }
                else{
                    tc_buy_now.setBackground(getResources().getDrawable(R.drawable.tkl_goumai));
                    tc_buy_now.setText("立即购买");
                }
                // A tap checks the sold-out label first, then the balance, and only then opens
                // OrderActivity with request code 12. A RESULT_OK from that activity closes this
                // page in onActivityResult.
                tc_buy_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onGetShopDetail sets this label when stock is "0". The text
                        // itself is what marks the item as sold out here.
                        if (tc_buy_now.getText().equals("商品已抢完"))
                            showToast("当前商品已抢完");
                        else if (Double.parseDouble(huabi) < Double.parseDouble(commBean.M_Discount)) {
                            showToast("当前账户话币余额不足");
                        } else
                            startActivityForResult(new Intent(ShopDetailActivity2.this, OrderActivity.class).putExtra("commBean", commBean).putExtra("isShopList", true), 12);
                    }
                });

            }
        }
        // Adds strike-through to the earlier price while keeping the paint's other flags.
        tvBeforePrice.getPaint().setFlags(tvBeforePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        parmsDialRoot.setOnClickListener(this);
        fuwuDialRoot.setOnClickListener(this);
        // The grid adapter must exist before any detail response, because onGetShopDetail calls
        // notifyDataSetChanged on it.
        initCommRecView();
        strings = DaoHelper.getInstance().getUserLoves();
        // Marks the page as a favorite when a stored favorite shares goodsLook's Tmid; the first
        // match ends the search.
        for (int i = 0; i < strings.size(); i++) {
            if (goodsLook.Tmid.equals(strings.get(i).Tmid)) {
                //已经收藏
                sureIvLove.setImageResource(R.drawable.ic_detail_love_press);
                sureIvLove2.setImageResource(R.drawable.ic_detail_love_press);
                isLove = true;
                break;
            }
        }
    }

    /**
     * Replaces the banner with a pager whose first page plays the item's video and whose later
     * pages show the given images. It keeps the passed list and inserts into it, so the caller's
     * list gains the video entry at index 0.
     */
    public void iniVideo(List<String> data) {
        imgs = data;
        String videoPath = "https://cloud.video.taobao.com/play/u/seller_id/p/1/e/6/t/1/video_id.mp4";
        // The template's "seller_id" and "video_id" markers are replaced with the matching fields
        // of commBean.
        videoPath = videoPath.replaceAll("seller_id", commBean.seller_id).replaceAll("video_id", commBean.video_id);
        // The video page address is built from the base URL with the video path as its address
        // parameter. It goes first, ahead of every image URL.
        imgs.add(0, DaoHelper.getInstance().GetBaseUrl() + "/Home/about?address=" + videoPath);
        ff_video.setVisibility(View.VISIBLE);
        tv_bg.setVisibility(View.VISIBLE);
        // The banner is reset, stopped and hidden so that it does not keep turning under the
        // pager.
        mBannerView.setcurrentitem(0);
        mBannerView.stopTurning();
        mBannerView.setVisibility(View.GONE);
        // The video tab jumps to page 0. The photo tab jumps to page 1 only from page 0, so a
        // later image page stays where it is.
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view_pager.getCurrentItem() != 0)
                    view_pager.setCurrentItem(0, true);
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view_pager.getCurrentItem() == 0)
                    view_pager.setCurrentItem(1, true);
            }
        });
        // The list is cleared first so that repeated detail responses do not stack pages.
        fragments.clear();
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setPic(commBean.Pic);
        videoFragment.skip(this, imgs.get(0), "");
        fragments.add(videoFragment);
        for (int i = 1; i < imgs.size(); i++) {
            ImageFragment imageFragment = new ImageFragment();
            imageFragment.setImage(imgs.get(i));
            fragments.add(imageFragment);
        }
        CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
        int width = getResources().getDisplayMetrics().widthPixels;
        tv_photo.setTextSize(10);
        tv_video.setTextSize(10);
        // Asks the pager to keep as many neighbor pages alive as there are media entries, so that
        // no page is released while scrolling.
        view_pager.setOffscreenPageLimit(imgs.size());
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    // The highlight under the tabs moves only while leaving page 0, in proportion
                    // to the swipe. Tabs 120 px apart on a 1080 px screen with 540 px of swipe
                    // shift it by 60 px. Between image pages it is left unchanged.
                    float len = (tv_photo.getX() - tv_video.getX()) / width * positionOffsetPixels;
                    tv_bg.setTranslationX(len);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 plays the video and hides the counter. Any other page stops the video and
                // shows the image index out of the image count: with five fragments, page 2 shows
                // "2/4".
                if (position == 0) {
                    VideoFragment fragment = (VideoFragment) fragments.get(0);
                    fragment.startVideo();
                    tv_video.setTextColor(getResources().getColor(R.color.comres_white));
                    tv_photo.setTextColor(getResources().getColor(R.color.comres_six3));
                    tv_index.setVisibility(View.GONE);
                } else {
                    VideoFragment fragment = (VideoFragment) fragments.get(0);
                    fragment.stopVideo();
                    tv_video.setTextColor(getResources().getColor(R.color.comres_six3));
                    tv_photo.setTextColor(getResources().getColor(R.color.comres_white));
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(position + "/" + (adapter.getCount() - 1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Styles the toolbar and the web purchase strip, and wires the old back icon and the web buy
     * button. Each run also adds one to both grade counters kept by DaoHelper.
     */
    private void initView() {
        webView.getSettings().setJavaScriptEnabled(true);

        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        toolWebRoot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        tvPayWebDetail.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBackold.setImageResource(R.drawable.back_black);
        ivBackold.setOnClickListener(this);
        tvTitle.setText("商品详情");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvPayWebDetail.setOnClickListener(this);

        isSearch = getIntent().getBooleanExtra("search", false);
        DaoHelper.getInstance().setGrade4Finished(DaoHelper.getInstance().getGrade4Finished() + 1);
        DaoHelper.getInstance().setGrade5Finished(DaoHelper.getInstance().getGrade5Finished() + 1);
    }

    /**
     * Plays the favorite feedback in steps. After 200 ms the floating heart moves toward the
     * screen center over 800 ms, and 800 ms later a toast follows. After another 2500 ms the heart
     * moves back over 800 ms, and 800 ms after that both heart icons take the final state and the
     * overlay hides. isLove is read only inside these delayed steps, so the caller may flip it
     * right after calling.
     */
    private void initAnim() {
        sureIvLove2Root.setVisibility(View.VISIBLE);
        // The first delay gives the overlay, just made visible, a layout pass, so that getX and
        // getY return its laid-out position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // translationX becomes half the screen width minus x, and translationY half the
                // screen height minus y, which puts the view's top-left corner at the screen
                // center. With width 1080 and x 900, offsetx is -360 and the corner lands at 540.
                offsetx = (getResources().getDisplayMetrics().widthPixels - sureIvLove2.getX() * 2) / 2;
                offsety = (sureIvLove2.getY() - (getResources().getDisplayMetrics().heightPixels - sureIvLove2.getY())) / 2;
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(sureIvLove2, "translationX", offsetx);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(sureIvLove2, "translationY", -offsety);
                AnimatorSet set = new AnimatorSet();
                set.play(anim1).with(anim2);
                set.setDuration(800);
                set.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The toast follows isLove as flipped by the tap that started the
                        // animation.
                        if (isLove)
                            showToast("收藏成功");
                        else
                            showToast("取消收藏");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The same formula now reads positions that already include the
                                // first translation, so it yields 0 on both axes and the view
                                // returns to where it started. On a 1080 screen x is now 540,
                                // giving (1080 - 1080) / 2 = 0.
                                offsetx = (getResources().getDisplayMetrics().widthPixels - sureIvLove2.getX() * 2) / 2;
                                offsety = (sureIvLove2.getY() - (getResources().getDisplayMetrics().heightPixels - sureIvLove2.getY())) / 2;
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(sureIvLove2, "translationX", offsetx);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(sureIvLove2, "translationY", -offsety);
                                AnimatorSet set = new AnimatorSet();
                                set.play(anim1).with(anim2);
                                set.setDuration(800);
                                set.start();
                                // The final step sets both heart icons from isLove and hides the
                                // overlay root again.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLove) {
                                            sureIvLove.setImageResource(R.drawable.ic_detail_love_press);
                                            sureIvLove2.setImageResource(R.drawable.ic_detail_love_press);
                                        } else {
                                            sureIvLove.setImageResource(R.drawable.ic_detail_love_normal);
                                            sureIvLove2.setImageResource(R.drawable.ic_detail_love_normal);
                                        }
                                        sureIvLove2Root.setVisibility(View.GONE);
                                    }
                                }, 800);
                            }
                        }, 2500);
                    }
                }, 800);
            }
        }, 200);
    }

    /**
     * Turns an HTML fragment into a list of rebuilt img tags, one for each src attribute found,
     * leaving out any source whose value contains ".gif". Null input returns null, and input
     * without img tags returns an empty list.
     */
    public static List<String> getImgSrc(String html) {
        if (html == null) {
            return null;
        }
        List<String> pics = new ArrayList<String>();

        // The greedy ".*" lets one match run from the first "<img" on a line to the ">" after its
        // last "src", so a single match can cover several tags. The inner loop below then picks up
        // each src inside it.
        Pattern pattern = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {

            // Captures the value after src=, with or without an opening quote, and ends it at a
            // quote, ">" or whitespace. src="a.jpg" alt="x" gives a.jpg, rebuilt as <img
            // src="a.jpg"/>.
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(matcher.group());
            while (m.find()) {
                if (!m.group(1).contains(".gif")) {
                    pics.add("<img src=\"" + m.group(1) + "\"/>");
                }

            }
        }

        return pics;
    }

    /**
     * Fills the banner with one page per entry and puts "http:" in front of each, so the entries
     * are expected to start with "//". Turning starts at 5000 ms unless the banner already turns,
     * and the indicator follows the banner's own pager.
     */
    private void initBanner(List<String> list) {
        System.out.println(new Gson().toJson(list) + "----------");
        List<DialBannerBean> beans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DialBannerBean bean = new DialBannerBean("http:" + list.get(i), -1);
            beans.add(bean);
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), beans)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // The banner goes back to its first page on every call, including when a later response
        // refills it.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    private void initCommRecView() {
        // Two-column grid of the shop's other items, with spacing of 10 added through
        // SpaceItemDecoration.
        rcShopdetail2RecomGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopdetail2RecomGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter2 = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean data, int position) {
                holder.setText(R.id.item_goods_title, data.Title);
                // The sale price is Money minus Discount, formatted "0.00". The struck-through
                // line shows the raw Money string after a "¥" sign.
                holder.setText(R.id.item_goods_price, "" + new DecimalFormat("0.00").format(Float.valueOf(data.Money) - Float.valueOf(data.Discount)));
                holder.setText(R.id.item_goods_discount, "抵扣" + data.Discount + "元");
                holder.setText(R.id.item_goods_discount_new, "立减" + data.Discount + "元");
                holder.setText(R.id.item_goods_grid_pricebefore, "¥" + data.Money);
                TextView textView = (TextView) holder.getView(R.id.item_goods_grid_pricebefore);
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.item_goods_salenum, data.SalesVolume + "人付款");
                // The title string starts with a one-character placeholder. The MyIm span over [0,
                // 1) draws the marketplace icon on it, chosen by IsTmail being exactly "true".
                SpannableString spannableString = new SpannableString("图" + data.Title);
                int icon;
                if ("true".equals(data.IsTmail)) {
                    //天猫
                    icon = R.drawable.ic_item_goods_tianmao;
                } else {
                    //淘宝
                    icon = R.drawable.ic_item_goods_taobao;
                }
                MyIm span = new MyIm(ShopDetailActivity2.this, icon);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tv = (TextView) holder.getView(R.id.item_goods_title);
                tv.setText(spannableString);
                if (data.IsTmail.equals("true")) {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }
                // A Pic without "http" is taken as protocol-relative and gets "https:" in front.
                if (data.Pic.contains("http"))
                    ComApp.displayImg(ShopDetailActivity2.this, data.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
                else
                    ComApp.displayImg(ShopDetailActivity2.this, "https:" + data.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int vType) {
                return R.layout.item_shop_goods_grid;
            }
        };
        rcShopdetail2RecomGoods.setAdapter(adapter2);
        // Tapping a recommended item opens WebViewNewShopDetail with that item's DetailUrl and
        // bean, and passes on this page's "ishot" extra.
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(ShopDetailActivity2.this, WebViewNewShopDetail.class);
                intent.putExtra("url", mcommBeans.get(pos).DetailUrl).putExtra("taobaoinfo", mcommBeans.get(pos)).putExtra("ishot", getIntent().getBooleanExtra("ishot", false));
                startActivity(intent);
            }
        });
    }

    @Override
    protected ShopDetailPresenter2 createPresenter() {
        return new ShopDetailPresenter2();
    }

    /**
     * One handler for every view registered with setOnClickListener(this), chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reviews open only after the detail has arrived and only when ComApp.GetEvelueUrl is
            // set. goToMoreAsk then adds the login gates.
            case R.id.tv_evelue_more:
                if (mtbdetail == null) {
                    showToast("获取详情中,请稍后");
                } else {
                    if (TextUtils.isEmpty(ComApp.GetEvelueUrl)){
                        showToast("暂无评价");
                    }
                    else
                    goToMoreAsk(ComApp.GetEvelueUrl, "评价");
                }
                break;
            case R.id.parms_finish_tv:
                parmsDialRoot.setVisibility(View.GONE);
                break;
            case R.id.fuwu_finish_tv:
                fuwuDialRoot.setVisibility(View.GONE);
                break;
            case R.id.item_goods_detail_parms_root:
                parmsDialRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.item_goods_detail_fuwu_root:
                fuwuDialRoot.setVisibility(View.VISIBLE);
                break;
            // The buy flow checks, in order: app login, Alibc login, account authorization, repeat
            // purchase, then the discount confirmation. Each failed gate leaves the flow and sets
            // what is needed to resume: isGoLogin for onResume, or a hidden bottom bar that
            // login's failure callback shows again.
            case R.id.item_goods_detail_sure2:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit", true));
                    ll_bottom.setVisibility(View.INVISIBLE);
                    isGoLogin = true;
                } else {
                    if (!AlibcLogin.getInstance().isLogin()) {
                        ll_bottom.setVisibility(View.INVISIBLE);
                        login();
                        return;
                    }
                    if (isNeedAuthroizd) {
                        isGoLogin = true;
                        // Authorization opens the OAuth page in WebViewTaoBaoAuthorize with
                        // request code 10102 and the user's ID as state. On return, onResume
                        // reloads the detail, whose response sets isNeedAuthroizd again.
                        WebViewTaoBaoAuthorize.skip(this, "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap", "", 10102);
                        break;
                    }
                    // typeDicount is worked out again on each tap with the same rule as onCreate.
                    // It is kept in a field so that the dialog callback sends the current value.
                    final GoodsBean bean;
                    if (isSearch) {
                        bean = searchBean;
                        String quanwat = getIntent().getStringExtra("quanwan");
                        if (TextUtils.isEmpty(quanwat))
                            typeDicount = 0;
                        else if (quanwat.equals("true"))
                            typeDicount = 1;
                        else typeDicount = 0;
                    } else {
                        typeDicount = getIntent().getBooleanExtra("isms", false) ? 1 : 0;
                        bean = commBean;
                    }
                    // A repeat purchase skips the discount request: confirming the dialog goes
                    // straight to getTaobaoCut.
                    if (isPay) {
                        new MyDialog(ShopDetailActivity2.this).showCommonDialog("提示", "您已经购买过此商品,是否继续购买?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getTaobaoCut();
                            }
                        });
                        break;
                    }
                    String message;
                    // The message depends on the user's Money against the item's Discount. Money
                    // 20 with Discount 5 picks the first text, and Money 0 or less picks the
                    // second. Money 5 with Discount 5, where the difference is not above 0, and
                    // Money 3 with Discount 5 both pick the third. Both values must parse as
                    // doubles.
                    if (Double.parseDouble(DaoHelper.getInstance().getLoginBean().Money) - Double.parseDouble(bean.Discount) > 0) {//用户余额>优惠金额
                        message = "确定用" + bean.Discount + "元购物金抵扣" + bean.Discount + "元现金吗,将从您的账户购物金中扣除";
                    } else if (Double.parseDouble(DaoHelper.getInstance().getLoginBean().Money) <= 0) {
                        //用户余额
                        message = "确定用" + bean.Discount + "元话币抵扣" + bean.Discount + "元现金吗,将从您的账户余额中扣除";
                    } else {
                        message = " 您的购物金金额不足,剩余部分将用话币抵扣";
                    }
                    // Only the dialog's positive action acts: it shows the progress bar and sends
                    // Tmid, ActicityID, the type, Discount, Money and Pic to doDiscountPay.
                    new MyDialog(this).showCommonDialog("提示", message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgressBar("抵扣中...");
                            mPresenter.doDiscountPay(bean.Tmid, bean.ActicityID, typeDicount + "", bean.Discount, bean.Money, bean.Pic);
                        }
                    });
                }
                break;
            // A tap less than MIN_DELAY_TIME after the previous one is ignored. lastClickTime is
            // also reset on ignored taps, so taps must pause for 1600 ms before one is accepted.
            case R.id.sure_love_root:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
                    lastClickTime = currentTime;
                    initAnim();
                    isLove = !isLove;
                    // Removing deletes the first favorite with a matching Tmid and saves the list.
                    // Adding appends goodsLook and saves, without checking for an existing entry.
                    if (!isLove) {
                        for (int i = 0; i < strings.size(); i++) {
                            if (goodsLook.Tmid.equals(strings.get(i).Tmid)) {
                                strings.remove(i);
                                DaoHelper.getInstance().setUserLoves(strings);
                                break;
                            }
                        }
                    } else {
                        strings.add(goodsLook);
                        DaoHelper.getInstance().setUserLoves(strings);
                    }
                }
                lastClickTime = currentTime;
                break;
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.iv_goods_detail_back2:
                finish();
                break;
            // Sharing needs app login and a loaded detail. It passes the detail, the shown bean,
            // and the type, commission, coupon price and original price under the same rules as
            // the detail request to ShareTaoCodeActivity.
            case R.id.iv_goods_detail_share:
            case R.id.ll_share:
                final String id;
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit", true));
                    isGoLogin = true;
                    return;
                }
                id = isSearch ? searchBean.Tmid : commBean.Tmid;
                String img = "";
                if (mtbdetail != null && mtbdetail.item != null) {
                    img = mtbdetail.item.images.size() > 2 ? mtbdetail.item.images.get(2).toString() : mtbdetail.item.images.get(0).toString();
                }
                if (mtbdetail == null) {
                    showToast("获取详情中,请稍后");
                    break;
                }
                int type;
                String commission;
                String quan_price;
                String org_price;
                // Here commBean == null marks the search case, which matches isSearch because only
                // one of the two beans is read.
                if (commBean == null) {
                    String quanwat = getIntent().getStringExtra("quanwan");
                    if (TextUtils.isEmpty(quanwat))
                        type = 0;
                    else if (quanwat.equals("true"))
                        type = 1;
                    else type = 0;
                    if (type == 1)
                        commission = "" + Double.parseDouble(searchBean.commission_rate) / 100;
                    else commission = searchBean.commission_rate;
                    quan_price = searchBean.Discount;
                    org_price = searchBean.zk_final_price;
                } else {
                    type = getIntent().getBooleanExtra("isms", false) ? 1 : 0;
                    commission = commBean.Commission_jihua;
                    quan_price = commBean.Quan_price;
                    org_price = commBean.Org_Price;

                }
                Intent intent = new Intent(this, ShareTaoCodeActivity.class);
                intent.putExtra("bean", mtbdetail);
                intent.putExtra("commBean", commBean == null ? searchBean : commBean);
                intent.putExtra("type", "" + type);
                intent.putExtra("yongjin", "" + commission);
                intent.putExtra("quanjia", "" + quan_price);
                intent.putExtra("org_price", "" + org_price);
                intent.putExtra("video",getIntent().getBooleanExtra("video",false));
                startActivity(intent);

                break;
        }

    }


    /**
     * A pending isGoLogin triggers one refresh when the user returns from login or authorization.
     * It is then cleared so that later resumes do not reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isGoLogin) {
            isGoLogin = false;
            refreshDetail();
        }
    }


    /**
     * Opens the Alibc login. On success the presenter either updates or binds the account,
     * depending on whether the stored login bean has TaobaoLogin equal to "true".
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {

                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else
                    mPresenter.bindTaobao();
            }

            // On failure, shows again the bottom area that callers hide before calling login, in
            // the form the isMianDan extra asks for.
            @Override
            public void onFailure(int code, String msg) {
                if (getIntent().getBooleanExtra("isMianDan", false)){
                    iv_goods_detail_share.setVisibility(View.GONE);
                    findViewById(R.id.ll_buy).setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.INVISIBLE);
                }else
                    ll_bottom.setVisibility(View.VISIBLE);
                Toast.makeText(ShopDetailActivity2.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Signs out of Alibc. Success shows the bottom area again, as a login failure does, and
     * failure only shows a toast.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                if (getIntent().getBooleanExtra("isMianDan", false)){
                    iv_goods_detail_share.setVisibility(View.GONE);
                    findViewById(R.id.ll_buy).setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.INVISIBLE);
                }else
                    ll_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(ShopDetailActivity2.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * 0 when the page HTML is still to be fetched after the detail response, 1 when onCreate
     * already called getH5. refreshDetail does not set it, so it keeps its earlier value.
     */
    int requestType;

    /**
     * Fills the page from the detail response. Codes -5 and -2 mean the activity ended: the page
     * shows a toast, disables favorites, has the presenter mark the item as ended, and closes with
     * RESULT_OK after 1500 ms. Any other code renders the page, and codes other than 0 and -4 also
     * show msg on a disabled buy button.
     */
    @Override
    public void onGetShopDetail(boolean isSuccess, int code, String msg, String couponUrl, boolean isPay, TDataBean detail, List<GoodsBean> recommendList, String balance, String commission, String stock, String imagesHtml, boolean isAuthorized) {
        dimissProgressBar();
        if (DaoHelper.getInstance().getLoginBean() == null || !AlibcLogin.getInstance().isLogin()) {
            tv_enter_shop.setVisibility(View.GONE);
            tv_evelue_more.setVisibility(View.VISIBLE);
        } else {
            tv_enter_shop.setVisibility(View.GONE);
            tv_evelue_more.setVisibility(View.VISIBLE);
        }
        if (detail == null || detail.vertical == null || detail.vertical.askAll == null || TextUtils.isEmpty(detail.vertical.askAll.linkUrl)) {
            findViewById(R.id.tv_ask_more).setVisibility(View.GONE);
        } else {
            if (DaoHelper.getInstance().getLoginBean() == null || !AlibcLogin.getInstance().isLogin()) {
                findViewById(R.id.tv_ask_more).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_ask_more).setVisibility(View.VISIBLE);
            }
        }
        if (code != -5 && code != -2) {
            if (code != 0 && code != -4) {
                tvSure.setText(msg);
                ll_bg_buy.setBackground(getResources().getDrawable(R.drawable.buy_bh));
                tvSure.setEnabled(false);
            }
            // Read by the buy click and by onGetLoginBean, which send the user to authorization
            // while it is true.
            isNeedAuthroizd = !isAuthorized;
            mtbdetail = detail;
            // Each seller score line joins title, score and level, and an HTML font tag colors the
            // last two. A missing evaluates entry throws, is caught, and leaves that line and any
            // after it unset.
            try {
                String temptitle = mtbdetail.seller.evaluates.get(0).title + " <font color='#E45102'>" + mtbdetail.seller.evaluates.get(0).score + " " + mtbdetail.seller.evaluates.get(0).levelText + "</font>";
                itemGoodsDetailShopLeftTitle.setText(Html.fromHtml(temptitle));
                String temptitle2 = mtbdetail.seller.evaluates.get(1).title + " <font color='#E45102'>" + mtbdetail.seller.evaluates.get(1).score + " " + mtbdetail.seller.evaluates.get(1).levelText + "</font>";
                itemGoodsDetailShopMiddleTitle.setText(Html.fromHtml(temptitle2));
                String temptitle3 = mtbdetail.seller.evaluates.get(2).title + " <font color='#E45102'>" + mtbdetail.seller.evaluates.get(2).score + " " + mtbdetail.seller.evaluates.get(2).levelText + "</font>";
                itemGoodsDetailShopRightTitle.setText(Html.fromHtml(temptitle3));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The isMianDan layout keeps the buy bar hidden and skips the review and question
            // sections.
            if (getIntent().getBooleanExtra("isMianDan", false)) {
                iv_goods_detail_share.setVisibility(View.GONE);
                findViewById(R.id.ll_buy).setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.INVISIBLE);
                tv_enter_shop.setVisibility(View.GONE);
                tv_evelue_more.setVisibility(View.GONE);
                findViewById(R.id.ll_score).setVisibility(View.GONE);
                // A stock of exactly "0" puts tc_buy_now into the sold-out state, which its click
                // listener checks by text.
                if (stock.equals("0")) {
                    tc_buy_now.setBackground(getResources().getDrawable(R.drawable.tkl_goumai_unable));
                    tc_buy_now.setText("商品已抢完");
                }
            } else {
                // initEvelue and initAsk each build their section once, guarded by isInitEvelue
                // and isAsk, so later refreshes leave them unchanged.
                ll_bottom.setVisibility(View.VISIBLE);
                initEvelue(mtbdetail);
                initAsk(mtbdetail);
            }
            // An empty couponUrl only hides the new-detail block. Parsing below still runs.
            if (TextUtils.isEmpty(couponUrl))
                newDetailRoot.setVisibility(View.GONE);
            this.urlOld = couponUrl;
            // couponUrl must not be null here, even when empty. The id is the text after the first
            // "=" up to the next "&": "a?id=123&x=1" gives "123". An empty string yields "". A
            // string with no "=" keeps everything up to its first "&".
            String[] str = couponUrl.substring(couponUrl.indexOf("=") + 1).split("&");
            url = str[0];
            // The reward text is the balance to two decimals after a three-character prefix, and
            // the logo span draws over its third character, at index 2. Balance "12.5" gives the
            // prefix plus "12.50". Without login, tv_jine is hidden; level 0 shows it only for a
            // commission above 0; other levels always show it.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            if (DaoHelper.getInstance().getLoginBean() == null) {
                tv_huabi.setText("奖励图" + decimalFormat.format(Double.parseDouble(balance)));
                SpannableString spannableString = new SpannableString(tv_huabi.getText());
                MyIm myIm = new MyIm(ShopDetailActivity2.this, R.drawable.logo_w);
                spannableString.setSpan(myIm, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableString);
                tv_jine.setVisibility(View.GONE);
            } else if (DaoHelper.getInstance().getLoginBean().Level == 0) {
                tv_huabi.setText("奖励图" + decimalFormat.format(Double.parseDouble(balance)));
                SpannableString spannableString = new SpannableString(tv_huabi.getText());
                MyIm myIm = new MyIm(ShopDetailActivity2.this, R.drawable.logo_w);
                spannableString.setSpan(myIm, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableString);
                if (Double.parseDouble(commission) <= 0) {
                    tv_jine.setVisibility(View.GONE);
                } else {
                    tv_jine.setVisibility(View.VISIBLE);
                    tv_jine.setText("奖励" + decimalFormat.format(Double.parseDouble(commission)) + "元");
                    tv_jine.setCompoundDrawables(null, null, null, null);
                }
            } else {
                tv_huabi.setText("奖励图" + decimalFormat.format(Double.parseDouble(balance)));
                SpannableString spannableString = new SpannableString(tv_huabi.getText());
                MyIm myIm = new MyIm(ShopDetailActivity2.this, R.drawable.logo_w);
                spannableString.setSpan(myIm, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableString);
                tv_jine.setText("奖励" + decimalFormat.format(Double.parseDouble(commission)) + "元");
                tv_jine.setVisibility(View.VISIBLE);
            }
            // isPay from the server marks an earlier purchase, which makes the buy tap ask before
            // opening the purchase page again.
            this.isPay = isPay;
            if (code == 0 || code == -4)
                tvSure.setText("立即购买");

            //规格
            List<TpamrasBean> props = new ArrayList<>();
            if (detail.props != null) {

                for (int i = 0; i < detail.props.size(); i++) {
                    // Each prop is stripped of escapes, quotes and braces, then split on ":".
                    // {"color":"red"} becomes key "color", value "red". An entry without ":" is
                    // skipped, and a value that itself contains ":" keeps only the text before it.
                    String ptemp = detail.props.get(i);
                    ptemp = ptemp.replaceAll("\\r\\n  ", "");
                    ptemp = ptemp.replace("\\", "");
                    ptemp = ptemp.replaceAll("\\r\\n", "");
                    ptemp = ptemp.replaceAll("\n", "");
                    ptemp = ptemp.replaceAll("\"", "");
                    ptemp = ptemp.replace("{", "");
                    ptemp = ptemp.replace("}", "");
                    String[] keyValue = ptemp.split(":");
                    if (keyValue.length < 2) {
                        continue;
                    }
                    TpamrasBean bean1 = new TpamrasBean(keyValue[0], keyValue[1]);
                    props.add(bean1);
                }
            }
            // With more than two images, remove(0) then remove(1) drop the original first and
            // third entries: [a, b, c, d] becomes [b, d]. This edits the list inside detail, which
            // mtbdetail shares and iniVideo later receives.
            if (detail.item != null) {
                if (detail.item.images.size() > 2) {
                    detail.item.images.remove(0);
                    detail.item.images.remove(1);
                    initBanner(detail.item.images);
                } else
                    initBanner(detail.item.images);
                //副标题
                if (!TextUtils.isEmpty(detail.item.subtitle)) {
                    // The subtitle icon follows IsTmail of whichever bean this page shows.
                    itemGoodsDetailSubtitleroot.setVisibility(View.VISIBLE);
                    if (isSearch) {
                        if ("true".equals(searchBean.IsTmail)) {
                            //天猫
                            itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_tianmao);
                        } else {
                            //淘宝
                            itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_taobao);
                        }
                        tvSubTitle.setText(detail.item.subtitle);

                    } else {
                        if ("true".equals(commBean.IsTmail)) {
                            //天猫
                            itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_tianmao);
                        } else {
                            //淘宝
                            itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_taobao);
                        }
                        tvSubTitle.setText(detail.item.subtitle);
                    }
                } else {
                    itemGoodsDetailSubtitleroot.setVisibility(View.GONE);
                }
            }
            //标题
            tvGoodTitle.setText(detail.item.title);
            // Past the end-code check, detail and its item, delivery, rate and seller are all
            // dereferenced without checks.
            tvDelivery.setText(detail.delivery.postage);
            //销量
            tvSellnumber.setText("月销量:" + detail.sellCount);
            //发货地
            tvFrom.setText(detail.delivery.from);
            //服务title

            StringBuffer stringBuffer = new StringBuffer();
            // The service summary puts a "·" after every protection title: titles A and B give
            // "A·B·".
            if (detail.consumerProtection != null) {
                for (int i = 0; i < detail.consumerProtection.items.size(); i++) {
                    stringBuffer.append(detail.consumerProtection.items.get(i).title + "·");
                }
            }
            tvFuwuTitle.setText(stringBuffer.toString());
            List mserver = new ArrayList<>();
            List mserver2 = new ArrayList<>();
            if (detail.consumerProtection != null) {
                for (int i = 0; i < detail.consumerProtection.items.size(); i++) {
                    // Items whose title contains any of the three listed keywords go to the second
                    // list and its separate section. All other items go to the main service
                    // dialog.
                    if (!detail.consumerProtection.items.get(i).title.contains("蚂蚁花呗") && !detail.consumerProtection.items.get(i).title.contains("信用卡支付") && !detail.consumerProtection.items.get(i).title.contains("集分宝"))
                        mserver.add(detail.consumerProtection.items.get(i));
                    else mserver2.add(detail.consumerProtection.items.get(i));
                }
                rcFuwu.setLayoutManager(new LinearLayoutManager(this));
                adapter_fuwu = new FuWuAdapter(this, mserver);
                rcFuwu.setAdapter(adapter_fuwu);
            }
            // The separate section is hidden when no item matched the keywords.
            if (mserver2.size() <= 0) {
                shopDetailFuwuOtherRoot.setVisibility(View.GONE);
            } else {
                shopDetailFuwuOtherRoot.setVisibility(View.VISIBLE);
            }
            // rcFuwu2 always gets an adapter, possibly empty, while rcFuwu gets one only when
            // consumerProtection is present.
            rcFuwu2.setLayoutManager(new LinearLayoutManager(this));
            adapter_fuwu2 = new FuWuAdapter(this, mserver2);
            rcFuwu2.setAdapter(adapter_fuwu2);
            // The parameter summary is each parsed key followed by a space.
            if (detail.props != null) {
                StringBuffer title = new StringBuffer();
                for (int i = 0; i < props.size(); i++) {
                    title.append(props.get(i).getKey() + " ");
                }
                tvParmsTitle.setText(title);
                rcParms.setLayoutManager(new LinearLayoutManager(this));
                // The divider is added only while rcParms has no adapter yet, so that later detail
                // responses do not stack extra dividers.
                if (rcParms.getAdapter() == null)
                    rcParms.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                pamrasAdapter = new PamrasAdapter(this, props);
                rcParms.setAdapter(pamrasAdapter);
            }
            //keyword
            if (detail.rate.keywords != null) {
                // The tags are cleared first so that a repeated response does not duplicate them.
                // Each keyword is shown as word(count).
                itemGoodsDetailFlow.removeAllViews();
                for (int i = 0; i < detail.rate.keywords.size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search2, itemGoodsDetailFlow, false);
                    textView.setText(detail.rate.keywords.get(i).word + "(" + detail.rate.keywords.get(i).count + ")");
                    itemGoodsDetailFlow.addView(textView);
                }
            }


            //店铺

            if (!TextUtils.isEmpty(detail.seller.shopIcon)) {
                // The shop icon and the credit icon get "https:" when they lack "http". An empty
                // shop icon falls back to a fixed drawable as background, and an empty credit icon
                // makes img_start INVISIBLE, which keeps its space.
                if (detail.seller.shopIcon.contains("http"))
                    ComApp.displayImg(this, detail.seller.shopIcon, R.drawable.bg_default_iv, IvShop);
                else
                    ComApp.displayImg(this, "https:" + detail.seller.shopIcon, R.drawable.bg_default_iv, IvShop);
            } else {
                //天猫
                IvShop.setBackground(getResources().getDrawable(R.drawable.ic_item_goods_tianmao));
            }
            if (!TextUtils.isEmpty(detail.seller.creditLevelIcon)) {
                img_start.setVisibility(View.VISIBLE);
                if (detail.seller.creditLevelIcon.contains("http"))
                    ComApp.displayUnKnowHeight(this, detail.seller.creditLevelIcon, R.drawable.bg_default_iv, img_start);
                else
                    ComApp.displayUnKnowHeight(this, "https:" + detail.seller.creditLevelIcon, R.drawable.bg_default_iv, img_start);
            } else img_start.setVisibility(View.INVISIBLE);
            tvShopTitle.setText(detail.seller.shopName);
            //本店推荐
            if (recommendList != null) {
                // A null recommendList leaves the previous grid unchanged.
                mcommBeans.clear();
                mcommBeans.addAll(recommendList);
                adapter2.notifyDataSetChanged();
            }
            // With the "video" extra, the media area switches to the pager, using the images left
            // after the trimming above.
            if (getIntent().getBooleanExtra("video",false)&&detail.item!=null)
                iniVideo(detail.item.images);
            // With requestType 0, an empty imagesHtml asks for the page HTML through getH5.
            // Otherwise the given HTML is reduced to its img tags, the first tag is dropped, and
            // the rest are loaded into progressWebview.
            if (requestType == 0) {
                if (TextUtils.isEmpty(imagesHtml))
                    mPresenter.getH5(C_TmID);
                else {
                    progressWebview.setProgressbaIsVisible(View.GONE);
                    List<String> imgs = getImgSrc(imagesHtml);
                    String imgs2 = "";
                    for (int i = 1; i < imgs.size(); i++) {
                        imgs2 += imgs.get(i).toString();
                    }
                    progressWebview.loadDataWithBaseURL("", Util.getNewContent(imgs2.replaceAll("(?<!:)//", "http://")),
                            "text/html", "utf-8", null);
                }
            }
        } else {
            showToast("活动已结束");
            sureLoveRoot.setEnabled(false);
            // C_TmID tells the presenter which item has ended.
            mPresenter.setDataStatusEnd(C_TmID);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, 1500);
        }
    }

    boolean isAsk = false;

    /**
     * Builds the question section once from the entries with non-empty askText, shown in a
     * reversed vertical list; "more" and any row tap open the question link through goToMoreAsk. A
     * null bean, or a list in which no entry has askText, hides the section. A missing or empty
     * list leaves the section as it is.
     */
    private void initAsk(final TDataBean bean) {
        if (bean == null) {
            findViewById(R.id.ll_evelue_ask).setVisibility(View.GONE);
            return;
        }
        if (!isAsk && bean.vertical != null && bean.vertical.askAll != null && bean.vertical.askAll.model4XList != null && bean.vertical.askAll.model4XList.size() > 0) {
            List<Tmodel4XList> list = new ArrayList<>();
            for (int i = 0; i < bean.vertical.askAll.model4XList.size(); i++) {
                if (!TextUtils.isEmpty(bean.vertical.askAll.model4XList.get(i).askText)) {
                    list.add(bean.vertical.askAll.model4XList.get(i));
                }
            }
            if (list.size() > 0) {
                // isAsk is set only once a non-empty list exists, so a response without questions
                // lets a later one build the section.
                isAsk = true;
                findViewById(R.id.ll_evelue_ask).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_title_ask)).setText(bean.vertical.askAll.title);
                findViewById(R.id.tv_ask_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToMoreAsk(bean.vertical.askAll.linkUrl, "问大家");
                    }
                });
                RecyclerView askimg = (RecyclerView) findViewById(R.id.recycle_ask_img);
                if (list.size() > 0) {
                    askimg.setVisibility(View.VISIBLE);
                    askimg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
                    CommonRecyclerViewAdapter<Tmodel4XList> askAdapter = new CommonRecyclerViewAdapter<Tmodel4XList>(this, list) {
                        @Override
                        public void convert(CommonRecyclerViewHolder holder, Tmodel4XList t, int pos) {
                            // Icons without "http" get "http:" in front. An empty answerCountText
                            // makes the answer view INVISIBLE, which keeps its space.
                            if (t.askIcon.contains("http"))
                                ComApp.displayImg2(ShopDetailActivity2.this, t.askIcon, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.img_icon));

                            else

                                ComApp.displayImg2(ShopDetailActivity2.this, "http:" + t.askIcon, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.img_icon));
                            holder.setText(R.id.tv_question, t.askText + "");
                            TextView tv = (TextView) holder.getView(R.id.tv_answer);
                            if (!TextUtils.isEmpty(t.answerCountText)) {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText(t.answerCountText);
                            } else tv.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public int getLayoutViewId(int vType) {
                            return R.layout.item_ask;
                        }
                    };
                    askimg.setAdapter(askAdapter);
                    askAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos) {
                            goToMoreAsk(bean.vertical.askAll.linkUrl, "问大家");
                        }
                    });
                } else
                    findViewById(R.id.ll_evelue_ask).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_evelue_ask).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a link in WebViewTaoBaoShopDetail after the same app-login and Alibc-login gates as
     * the buy button. A link that does not start with "http" gets "https:" in front, so a
     * protocol-relative link becomes a full https address.
     */
    private void goToMoreAsk(String url, String title) {
        if (DaoHelper.getInstance().getLoginBean() == null) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit", true));
            ll_bottom.setVisibility(View.INVISIBLE);
            isGoLogin = true;
            return;
        } else {
            if (!AlibcLogin.getInstance().isLogin()) {
                ll_bottom.setVisibility(View.INVISIBLE);
                login();
                return;
            }
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            WebViewTaoBaoShopDetail.skip(this, "https:" + url, title);
        } else
            WebViewTaoBaoShopDetail.skip(this, "" + url, title);
    }

    boolean isInitEvelue = false;

    /**
     * Builds the review block once, from the first entry of rate.rateList: avatar, name, content
     * and up to four of its images. A null bean, a missing rate or an empty list hides the block.
     * Tapping the block opens the review link when ComApp.GetEvelueUrl is set.
     */
    private void initEvelue(TDataBean bean) {
        if (bean == null) {
            findViewById(R.id.ll_evelue_first).setVisibility(View.GONE);
            return;
        }
        if (!isInitEvelue) {
            if (bean.rate != null && bean.rate.rateList != null && bean.rate.rateList.size() > 0) {
                // The guard is set only when a review exists, so a response without reviews lets a
                // later one build the block.
                isInitEvelue = true;
                findViewById(R.id.ll_evelue_first).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_evelue_first).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(ComApp.GetEvelueUrl))
                            showToast("暂无评价");
                        else
                            goToMoreAsk(ComApp.GetEvelueUrl, "评价");
                    }
                });
                CircleImageView iv_person_avatar = (CircleImageView) findViewById(R.id.iv_person_avatar);
                if (bean.rate.rateList.get(0).headPic.contains("http"))
                    ComApp.displayImg(this, bean.rate.rateList.get(0).headPic, R.drawable.bg_default_iv, iv_person_avatar);
                else
                    ComApp.displayImg(this, "http:" + bean.rate.rateList.get(0).headPic, R.drawable.bg_default_iv, iv_person_avatar);
                ((TextView) findViewById(R.id.tv_evelue_name)).setText(bean.rate.rateList.get(0).userName);
                ((TextView) findViewById(R.id.tv_evelue_content)).setText(bean.rate.rateList.get(0).content);
                RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycle_evelue_img);
                if (bean.rate.rateList.get(0).images != null && bean.rate.rateList.get(0).images.length > 0) {
                    recycleView.setVisibility(View.VISIBLE);
                    recycleView.setLayoutManager(new GridLayoutManager(this, 4));
                    List<String> imgs = new ArrayList<>();
                    // No more images are added once four are in the list, so the four-column grid
                    // shows at most one row.
                    for (int i = 0; i < bean.rate.rateList.get(0).images.length; i++) {
                        if (imgs.size() < 4)
                            imgs.add(bean.rate.rateList.get(0).images[i]);
                    }
                    // Each image cell is a quarter of the screen width minus 15 dp, converted to
                    // pixels by DensityUtil. On a 1080 px screen at density 3 that is 270 - 45 =
                    // 225 px.
                    final int width = getResources().getDisplayMetrics().widthPixels * 1;
                    recycleView.setAdapter(new CommonRecyclerViewAdapter<String>(this, imgs) {
                        @Override
                        public void convert(CommonRecyclerViewHolder holder, String url, int pos) {
                            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_iv_bpic_root);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                            layoutParams.height = width / 4 - DensityUtil.dip2px(ShopDetailActivity2.this, 15);
                            if (url.contains("http")) {
                                ComApp.displayImg2(ShopDetailActivity2.this, url, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_iv_bpic));
                            } else
                                ComApp.displayImg2(ShopDetailActivity2.this, "http:" + url, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_iv_bpic));
                            linearLayout.setLayoutParams(layoutParams);
                            ((ImageView) holder.getView(R.id.item_iv_bpic)).setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        @Override
                        public int getLayoutViewId(int vType) {
                            return R.layout.item_bpic;
                        }
                    });
                } else recycleView.setVisibility(View.GONE);
            } else findViewById(R.id.ll_evelue_first).setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetShopDetailOld(boolean isSuccess, String detailUrl, boolean isPay) {
        // A true isSuccess keeps the web buy button active. False shows the ended text and disables
        // it.
        this.urlOld = detailUrl;
        isPayOld = isPay;
        if (isSuccess) {
            tvPayWebDetail.setText("立即购买");
        } else {
            tvPayWebDetail.setText("该活动已结束");
            tvPayWebDetail.setEnabled(false);
        }
    }

    /**
     * Handles the discount result. Codes 0 and 4 open the purchase page. Codes -5 and -2 show msg,
     * or a default text when msg is empty, and close the page after 1500 ms. Any other code shows
     * msg on a disabled buy button and as a toast.
     */
    @Override
    public void onGetDoPay(int code, String msg, String money) {
        dimissProgressBar();
        if (code != -5 && code != -2) {
            if (code == 0 || code == 4) {
                getTaobaoCut();
            } else {
                tvSure.setText(msg);
                ll_bg_buy.setBackground(getResources().getDrawable(R.drawable.buy_bh));
                tvSure.setEnabled(false);
                showToast(msg);
            }

        } else {
            if (TextUtils.isEmpty(msg))
                showToast("活动已结束");
            else
                showToast(msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // RESULT_OK is set only when msg does not contain the balance-shortage text.
                    if(!msg.contains("余额不足"))
                    setResult(RESULT_OK);
                    finish();
                }
            }, 1500);

        }
    }

    /*
    * 刷新当前页面
    * */
    public void refreshDetail() {
        // Reloads the detail with the same parameters that onCreate worked out, reading the bean
        // again from the intent. It neither calls getH5 nor changes requestType.
        if (isSearch) {
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            String quanwat = getIntent().getStringExtra("quanwan");
            int type;
            if (TextUtils.isEmpty(quanwat))
                type = 0;
            else if (quanwat.equals("true"))
                type = 1;
            else type = 0;
            String commission = "";
            if (type == 1)
                commission = "" + Double.parseDouble(searchBean.commission_rate) / 100;
            else commission = searchBean.commission_rate;
            String quan_price = searchBean.Discount;
            String org_price = searchBean.zk_final_price;
            mPresenter.getShopDetailInfo(searchBean.Tmid, searchBean.ActicityID, "" + type, searchBean.Category, commission, quan_price, org_price);
            goodsLook = searchBean;
        } else {
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            String commission = commBean.Commission_jihua;
            String quan_price = commBean.Quan_price;
            String org_price = commBean.Org_Price;
            mPresenter.getShopDetailInfo(commBean.Tmid, commBean.ActicityID, getIntent().getBooleanExtra("isms", false) ? "1" : "0", commBean.Category, commission, quan_price, org_price);
            goodsLook = commBean;
        }
    }

    boolean isNeedAuthroizd = true;

    /**
     * On success, if authorization is still needed, it hides the bottom bar, sets isGoLogin and
     * opens the OAuth page; if not, it reloads the detail. On failure it shows msg and signs out
     * of Alibc after 1500 ms.
     */
    @Override
    public void onGetLoginBean(LoginBean bean, boolean isSuc, String msg) {
        if (isSuc) {
            if (isNeedAuthroizd) {
                ll_bottom.setVisibility(View.INVISIBLE);
                isGoLogin = true;
                WebViewTaoBaoAuthorize.skip(this, "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap", "", 10102);
            } else refreshDetail();
        } else {
            showToast(msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logout();
                }
            }, 1500);
        }
    }

    int typeDicount = 0;

    /**
     * Loads the page's image HTML. With requestType 0 the HTML is also sent to the presenter with
     * C_TmID through sendDetaiImag. The progress bar of progressWebview is hidden before loading.
     */
    @Override
    public void onGetH5(String html) {
        if (requestType == 0) {
            mPresenter.sendDetaiImag(C_TmID, html);
        }
        progressWebview.setProgressbaIsVisible(View.GONE);
        List<String> imgs = getImgSrc(html);
        String imgs2 = "";
        // As in onGetShopDetail, the first img tag is left out and the rest are joined.
        for (int i = 1; i < imgs.size(); i++) {
            imgs2 += imgs.get(i).toString();
        }
        // newhtml is only printed to standard output; the WebView receives the joined image tags
        // below.
        String newhtml = html.replaceAll("//", "http://")
                .replace("style=", "A")
                .replace("class=", "B")
                .replace("size=", "C")
                .replace("id=", "C");
        System.out.println(Util.getNewContent(newhtml) + "------------");

        progressWebview.loadDataWithBaseURL("", Util.getNewContent(imgs2.replaceAll("(?<!:)//", "http://")),
                "text/html", "utf-8", null);
    }

    @Override
    public void onDisCountResult(String msg) {
        dimissProgressBar();
        if (msg.contains("")) {
        }
    }

    /**
     * Marks the item as bought, so that the next buy tap asks to confirm. It then opens
     * AliSdkWebViewProxyActivity2 with urlOld and the recommended items.
     */
    private void getTaobaoCut() {
        isPay = true;
        startActivity( new Intent(ShopDetailActivity2.this, AliSdkWebViewProxyActivity2.class).putExtra("url", urlOld).putExtra("recommend", mcommBeans));
    }

    @Override
    public void onShareImages(String[] urls, String content) {

    }

    /**
     * Puts two fixed entries into exParams.
     */
    private void initParams() {
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
    }

    /**
     * Every result goes first to the Alibc CallbackContext. After that, only RESULT_OK counts, and
     * only request code 12, the OrderActivity started from tc_buy_now, closes this page.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 12:
                finish();
                break;
        }
    }

    /**
     * Back first walks the history of webView and closes the page only when there is no history
     * left.
     */
    @Override

    public void onBackPressed() {

        if (webView.canGoBack()) {

            webView.goBack();

        } else {

            finish();

        }

    }

    /**
     * Calls AlibcTradeSDK.destory before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    /**
     * Pager adapter that reads the activity's fragments list on every call, so it shows whatever
     * iniVideo last put there.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {
        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the fragment instance stored at that position rather than creating a new one.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The page count is the current size of fragments: one video page plus one per image.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
