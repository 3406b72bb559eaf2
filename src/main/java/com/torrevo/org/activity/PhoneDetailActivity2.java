/*
 * Shows a phone product detail screen for a PhoneBean2 passed in the intent under "phonebean",
 * then fills the rest from two presenter callbacks. onCreate binds the views, writes price,
 * discount and cart-sheet fields straight from the bean, and asks PhoneDetailPresenter for shop
 * details and H5 content keyed by the bean's TmID. onGetShopDetail renders the banner, services,
 * parameters, keywords, seller scores and recommendations, and onGetH5 loads the description HTML
 * into the web view. A bottom sheet (payOrderRoot) slides in and out through showDial and
 * closeDial. The isCart flag, set by whichever button opened the sheet, decides whether confirming
 * opens OrderActivity or only shows a toast.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.evlaza.library_comres.taobaoBean.TconsumerProtection;
import com.evlaza.library_comres.taobaoBean.TpamrasBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.FuWuAdapter;
import com.torrevo.org.adapter.PamrasAdapter;
import com.torrevo.org.presenters.PhoneDetailPresenter;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IPhoneDetailView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.shy.andbase.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PhoneDetailActivity2 extends BaseActivity<IPhoneDetailView, PhoneDetailPresenter> implements View.OnClickListener, IPhoneDetailView {
    @BindView(R.id.item_goods_detail_title2)
    TextView tvGoodTitle;
    @BindView(R.id.item_goods_detail_fuwu_title)
    TextView tvFuwuTitle;
    @BindView(R.id.item_goods_detail_fuwu_root)
    LinearLayout FuwuRoot;
    @BindView(R.id.rc_fuwu)
    RecyclerView rcFuwu;
    @BindView(R.id.rc_fuwu2)
    RecyclerView rcFuwu2;
    @BindView(R.id.item_shopdetail2_discount_new)
    TextView itemShopdetail2DiscountNew;
    @BindView(R.id.item_goods_detail_parms_title)
    TextView tvParmsTitle;
    @BindView(R.id.item_goods_detail_parms_root)
    LinearLayout ParmsRoot;
    @BindView(R.id.rc_parms)
    RecyclerView rcParms;
    @BindView(R.id.item_goods_detail_sellnumber)
    TextView tvSellnumber;
    @BindView(R.id.item_goods_detail_delivery)
    TextView tvDelivery;
    @BindView(R.id.shopdetai_banner_indicator2)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.rc_shopdetail2_recom_goods)
    RecyclerView rcShopdetail2RecomGoods;
    @BindView(R.id.item_goods_detail_price2)
    TextView tvPrice;
    @BindView(R.id.item_goods_detail_oldprice2)
    TextView tvOldPrice;
    @BindView(R.id.iv_goods_detail_back2)
    RelativeLayout ivBack;
    @BindView(R.id.shopdetai_banner2)
    BannerView mBannerView;
    @BindView(R.id.item_goods_detail_from)
    TextView tvFrom;
    @BindView(R.id.item_goods_detail_sure2)
    TextView tvSure;
    @BindView(R.id.item_goods_detail_flow)
    FlowLayout itemGoodsDetailFlow;
    @BindView(R.id.pay_order_root)
    RelativeLayout payOrderRoot;
    @BindView(R.id.iv_close_bottom)
    ImageView ivCloseBottom;
    @BindView(R.id.item_cart_iv)
    ImageView itemCartIv;
    @BindView(R.id.item_tv_cart_title)
    TextView itemTvCartTitle;
    @BindView(R.id.item_tv_cart_desc)
    TextView itemTvCartDesc;
    @BindView(R.id.item_tv_cart_money)
    TextView itemTvCartMoney;
    @BindView(R.id.item_tv_cart_num)
    TextView itemTvCartNum;
    @BindView(R.id.item_iv_cart_del)
    ImageView itemIvCartDel;
    @BindView(R.id.item_iv_cart_add)
    ImageView itemIvCartAdd;
    @BindView(R.id.item_goods_detail_subtitle2)
    TextView tvSubTitle;
    @BindView(R.id.item_goods_detail_subtitleroot)
    LinearLayout itemGoodsDetailSubtitleroot;
    @BindView(R.id.item_goods_detail_subtitleimg)
    ImageView itemGoodsDetailSubtitleimg;
    @BindView(R.id.tv_pay_order_sure)
    TextView tvPayOrderSure;
    @BindView(R.id.item_goods_detail_shop_iv)
    CircleImageView IvShop;
    @BindView(R.id.item_goods_detail_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.item_goods_detail_shop_left_title)
    TextView itemGoodsDetailShopLeftTitle;
    @BindView(R.id.item_goods_detail_shop_left)
    TextView ShopLeft;
    @BindView(R.id.item_goods_detail_shop_left_level)
    TextView itemGoodsDetailShopLeftLevel;
    @BindView(R.id.item_goods_detail_shop_middle_title)
    TextView itemGoodsDetailShopMiddleTitle;
    @BindView(R.id.item_goods_detail_shop_middle)
    TextView ShopMiddle;
    @BindView(R.id.item_goods_detail_shop_middle_level)
    TextView itemGoodsDetailShopMiddleLevel;
    @BindView(R.id.item_goods_detail_shop_right_title)
    TextView itemGoodsDetailShopRightTitle;
    @BindView(R.id.item_goods_detail_shop_right)
    TextView ShopRight;
    @BindView(R.id.item_goods_detail_shop_right_level)
    TextView itemGoodsDetailShopRightLevel;
    /**
     * Backing list of adapter2. onGetShopDetail appends recommendations to it, and the item click
     * handler indexes it by adapter position, so the list and the adapter must stay in step.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<GoodsBean> adapter2;
    /**
     * Set once in onCreate from the intent and read by nearly every method. It is used without a
     * null check, so the launching intent must carry a "phonebean" extra.
     */
    PhoneBean2 commBean;
    FuWuAdapter adapter_fuwu, adapter_fuwu2;
    PamrasAdapter pamrasAdapter;

    @BindView(R.id.shop_detail_fuwu_other_root)
    LinearLayout shopDetailFuwuOtherRoot;
    @BindView(R.id.fuwu_dial_root)
    RelativeLayout fuwuDialRoot;
    @BindView(R.id.parms_dial_root)
    RelativeLayout parmsDialRoot;
    @BindView(R.id.fuwu_finish_tv)
    TextView fuwuFinishTv;
    @BindView(R.id.parms_finish_tv)
    TextView parmsFinishTv;
    @BindView(R.id.sure_love_root)
    RelativeLayout sureLoveRoot;
    @BindView(R.id.tv_phone_color)
    TextView tvPhoneColor;
    @BindView(R.id.tv_phone_size)
    TextView tvPhoneSize;
    @BindView(R.id.sure_iv_love)
    ImageView sureIvLove;
    @BindView(R.id.sure_tv_discount)
    TextView sureTvDiscount;
    @BindView(R.id.recomon_iv)
    ImageView recomonIv;
    private final int MIN_DELAY_TIME = 1600;
    /**
     * False when the sheet was opened from the buy button and true when it was opened from
     * sure_love_root; the confirm branch of onClick reads it to choose between checkout and a
     * toast.
     */
    boolean isCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_detail2);
        ButterKnife.bind(this);

        tvSure.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));

        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        FuwuRoot.setOnClickListener(this);
        ParmsRoot.setOnClickListener(this);
        fuwuFinishTv.setOnClickListener(this);
        parmsFinishTv.setOnClickListener(this);
        sureLoveRoot.setOnClickListener(this);

        itemIvCartDel.setOnClickListener(this);
        itemIvCartAdd.setOnClickListener(this);
        tvPayOrderSure.setOnClickListener(this);
        ivCloseBottom.setOnClickListener(this);

        // Most of the code below dereferences commBean right away, so a missing or differently
        // typed extra fails here at startup.
        commBean = (PhoneBean2) getIntent().getSerializableExtra("phonebean");

        sureTvDiscount.setText("立减" + commBean.Discount + "元");
        tvPrice.setText("¥" + commBean.QuotePrice);
        itemShopdetail2DiscountNew.setText("立减" + commBean.Discount + "元");
        // Both results come back through the IPhoneDetailView callbacks onGetShopDetail and
        // onGetH5 on this activity.
        mPresenter.getShopDetailInfo(commBean.TmID, commBean.ProdSpareId);
        mPresenter.getH5(commBean.TmID);
        if (commBean.ProdSrc.contains("http")) {
            ComApp.displayImg(this, commBean.ProdSrc, R.drawable.bg_default_iv, itemCartIv);
        } else {
            ComApp.displayImg(this, "https:" + commBean.ProdSrc, R.drawable.bg_default_iv, itemCartIv);
        }
        itemTvCartTitle.setText(commBean.ProjectName);
        itemTvCartMoney.setText("¥" + commBean.QuotePrice);
        tvPhoneColor.setText(commBean.ColourName);
        tvPhoneSize.setText(commBean.MemoryName);
        parmsDialRoot.setOnClickListener(this);
        fuwuDialRoot.setOnClickListener(this);
        // adapter2 is created here, and onGetShopDetail calls notifyDataSetChanged on it, so that
        // callback relies on this setup having run first.
        initCommRecView();
        payOrderRoot.setOnClickListener(this);
    }

    private void initBanner(List<String> images) {
        List<DialBannerBean> banners = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            banners.add(new DialBannerBean("http:" + images.get(i), -1));
        }
        mBannerView
                .setPages(
                        new DialNetworkImageHolderView(), banners)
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
        // The banner is reset to its first page, and autoplay with a 5000 ms interval starts only
        // if it is not already turning, so a second call does not start a second timer.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is bound only after setPages, so it sees the final page count.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    /**
     * Lays out recommended goods in a two-column grid with SpaceItemDecoration(10). Each cell
     * shows title, price, discount lines, sales count, a platform icon and the picture.
     */
    private void initCommRecView() {
        rcShopdetail2RecomGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopdetail2RecomGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter2 = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean item, int position) {
                holder.setText(R.id.item_goods_title, item.Title);
                holder.setText(R.id.item_goods_price, "¥" + item.Money);
                holder.setText(R.id.item_goods_discount, "抵扣" + item.Discount + "元");
                holder.setText(R.id.item_goods_discount_new, "立减" + item.Discount + "元");
                holder.setText(R.id.item_goods_salenum, item.SalesVolume + "人付款");
                // IsTmail is a string compared with "true". Any other value, including "false",
                // shows the other icon, and a null IsTmail would throw here.
                if (item.IsTmail.equals("true")) {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }
                ComApp.displayImg(PhoneDetailActivity2.this, item.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_grid;
            }
        };
        rcShopdetail2RecomGoods.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the tapped goods in the detail web screen and forwards the current "ishot"
                // flag.
                Intent intent = new Intent(PhoneDetailActivity2.this, WebViewNewShopDetail.class)
                        .putExtra("url", mcommBeans.get(position).DetailUrl)
                        .putExtra("taobaoinfo", mcommBeans.get(position))
                        .putExtra("ishot", getIntent().getBooleanExtra("ishot", false));
                startActivity(intent);
            }
        });
    }

    @Override
    protected PhoneDetailPresenter createPresenter() {
        return new PhoneDetailPresenter();
    }

    /**
     * Dispatches on view ID. The service and parameter panels open and close by visibility, the
     * back view finishes the screen, and the remaining IDs drive the quantity counter and the
     * bottom sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuwu_finish_tv:
                fuwuDialRoot.setVisibility(View.GONE);
                break;
            case R.id.iv_goods_detail_back2:
                finish();
                break;
            case R.id.item_goods_detail_fuwu_root:
                fuwuDialRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.parms_finish_tv:
                parmsDialRoot.setVisibility(View.GONE);
                break;
            case R.id.item_goods_detail_parms_root:
                parmsDialRoot.setVisibility(View.VISIBLE);
                break;
            // The buy button and sure_love_root toggle the same sheet. They differ only in the
            // isCart value, which is recorded before the toggle so the later confirm sees it.
            case R.id.item_goods_detail_sure2:
                isCart = false;
                if (payOrderRoot.getVisibility() == View.VISIBLE) {
                    closeDial();
                } else {
                    showDial();
                }
                break;
            case R.id.sure_love_root:
                isCart = true;
                if (payOrderRoot.getVisibility() == View.VISIBLE) {
                    closeDial();
                } else {
                    showDial();
                }
                break;
            case R.id.item_iv_cart_del:
                // The quantity is parsed back from the counter's own text. Decrement stops at 1: a
                // count of 3 becomes 2, and a count of 1 stays 1.
                int num1 = Integer.valueOf(itemTvCartNum.getText().toString());
                if (num1 > 1) {
                    itemTvCartNum.setText("" + (num1 - 1));
                }
                break;
            case R.id.item_iv_cart_add:
                // Increment has no upper bound and relies on the counter text being a valid
                // integer.
                int num2 = Integer.valueOf(itemTvCartNum.getText().toString());
                itemTvCartNum.setText("" + (num2 + 1));
                break;
            case R.id.iv_close_bottom:
                closeDial();
                break;
            case R.id.tv_pay_order_sure:
                //加入购物车
                List<CartBean> cartBeans = DaoHelper.getInstance().getCartBeansFromSp();
                // A new entry is appended for this product, colour, memory and quantity. The code
                // here does not merge it with an existing entry for the same ProdSpareId.
                cartBeans.add(new CartBean(commBean.ProdSpareId, commBean.ProjectName, commBean.ProdSrc, commBean.ColourName,
                        commBean.MemoryName, "" + commBean.QuotePrice, "", Integer.valueOf(itemTvCartNum.getText().toString()), true));
                DaoHelper.getInstance().saveCartBeansToSp(cartBeans);

                //添加到选中购物车列表
                List<CartBean> cartBeansSelect = DaoHelper.getInstance().getCartBeansSelctFromSp();
                // The selected list is cleared first, so it holds only this one item.
                // CartBean.toGoods of exactly that list is what OrderActivity receives.
                cartBeansSelect.clear();
                cartBeansSelect.add(new CartBean(commBean.ProdSpareId, commBean.ProjectName, commBean.ProdSrc, commBean.ColourName,
                        commBean.MemoryName, "" + commBean.QuotePrice, "", Integer.valueOf(itemTvCartNum.getText().toString()), true));
                DaoHelper.getInstance().saveCartBeansSelctToSp(cartBeansSelect);

                // Both branches close the sheet. Only the buy path, where isCart is false, goes on
                // to checkout, and the cart path just confirms with a toast.
                if (!isCart) {
                    closeDial();
                    startActivity(new Intent(PhoneDetailActivity2.this, OrderActivity.class).putExtra("commBean", CartBean.toGoods(cartBeansSelect)));
                } else {
                    closeDial();
                    showToast("该物品已添加至购物车");
                }
                break;
        }
    }

    /**
     * Slides the sheet up into place over 500 ms. With RELATIVE_TO_SELF a Y start of 10.0 means
     * ten of the sheet's own heights below its spot, so a 200 px sheet starts 2000 px down.
     */
    private void showDial() {
        int fromXType = Animation.RELATIVE_TO_SELF;
        float fromXValue = 0.0f;
        int toXType = Animation.RELATIVE_TO_SELF;
        float toXValue = 0.0f;
        // 从y轴的沿着自身 1000%的坐标开始移动
        int fromYType = Animation.RELATIVE_TO_SELF;
        float fromYValue = 10.0f;
        // 到y轴的沿着自身 0.0%的坐标移动结束
        int toYType = Animation.RELATIVE_TO_SELF;
        float toYValue = 0.0f;
        // 创建TranslateAnimation对象
        TranslateAnimation ta = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue,
                fromYType, fromYValue, toYType, toYValue);
        //动画时间为0.5秒
        ta.setDuration(500);
        // Fill-after keeps the sheet at its end position once the animation finishes, instead of
        // snapping back.
        ta.setFillAfter(true);
        payOrderRoot.startAnimation(ta);
        // Visibility changes at once, while the animation is still starting, so the toggle checks
        // in onClick see the sheet as open immediately.
        payOrderRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showDial: it moves from Y 0 to ten of its own heights down over 500 ms, without
     * fill-after.
     */
    private void closeDial() {
        int fromXType = Animation.RELATIVE_TO_SELF;
        float fromXValue = 0.0f;
        int toXType = Animation.RELATIVE_TO_SELF;
        float toXValue = 0.0f;
        // 从y轴的沿着自身 0.0%的坐标开始移动
        int fromYType = Animation.RELATIVE_TO_SELF;
        float fromYValue = 0.0f;
        // 到y轴的沿着自身 1000%的坐标移动结束
        int toYType = Animation.RELATIVE_TO_SELF;
        float toYValue = 10.0f;
        // 创建TranslateAnimation对象
        TranslateAnimation ta = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue,
                fromYType, fromYValue, toYType, toYValue);
        //动画时间为0.5秒
        ta.setDuration(500);
        ta.setFillAfter(false);
        payOrderRoot.startAnimation(ta);
        // Marking the sheet GONE right away lets the next buy tap reopen it through showDial
        // instead of closing it again.
        payOrderRoot.setVisibility(View.GONE);
    }

    @Override
    public void onGetShopDetail(boolean isSuccess, int code, String detailUrl, boolean isPay, TDataBean detail, List<GoodsBean> recommendList) {
        // Code -3 closes the screen with RESULT_OK and skips all rendering.
        if (code == -3) {
            setResult(RESULT_OK);
            finish();
        } else if (detail != null) {
            // Reached only when the detail loaded, so the buy button gets its label only once
            // there is data to show.
            tvSure.setText("立即购买");

            //参数
            List<TpamrasBean> pamsbeans = new ArrayList<>();
            if (detail.props != null) {
                for (int i = 0; i < detail.props.size(); i++) {
                    // Each prop string is stripped of CR LF plus two spaces, literal backslashes,
                    // remaining CR LF and LF, double quotes and braces, then split on ":". For
                    // example, {"Color":"Black"} becomes Color:Black, giving key Color and value
                    // Black. Only the first two parts are kept, and a prop without a colon is
                    // skipped.
                    String noIndentedBreaks = detail.props.get(i).replaceAll("\\r\\n  ", "");
                    String noBackslashes = noIndentedBreaks.replace("\\", "");
                    String noCrLf = noBackslashes.replaceAll("\\r\\n", "");
                    String noNewlines = noCrLf.replaceAll("\n", "");
                    String noQuotes = noNewlines.replaceAll("\"", "");
                    String keyValueText = noQuotes.replace("{", "").replace("}", "");
                    String[] split = keyValueText.split(":");
                    if (split.length < 2) {
                        continue;
                    }
                    pamsbeans.add(new TpamrasBean(split[0], split[1]));
                }
            }
            // The banner is built only when both the item and its image list exist; otherwise it
            // keeps whatever pages it had.
            if (detail.item != null && detail.item.images != null) {
                initBanner(detail.item.images);
            }

            if (detail.item != null) {
                // The subtitle row is shown only for non-empty text and hidden otherwise, so an
                // empty subtitle leaves no blank row.
                if (!TextUtils.isEmpty(detail.item.subtitle)) {
                    itemGoodsDetailSubtitleroot.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(detail.item.subtitle);
                } else {
                    itemGoodsDetailSubtitleroot.setVisibility(View.GONE);
                }
            }
            if (detail.delivery != null) {
                tvFrom.setText(detail.delivery.from);
                tvDelivery.setText(detail.delivery.postage);
            }
            // The title comes from the intent's bean, not from the fetched detail.
            tvGoodTitle.setText(commBean.ProjectName);
            tvSellnumber.setText("月销量:" + detail.sellCount);
            // Each protection title gets a "·" after it, including the last, so titles A and B
            // give "A·B·". An absent list leaves the summary empty.
            StringBuffer sb = new StringBuffer();
            if (detail.consumerProtection != null && detail.consumerProtection.items != null) {
                for (int i = 0; i < detail.consumerProtection.items.size(); i++) {
                    sb.append(detail.consumerProtection.items.get(i).title + "·");
                }
            }
            tvFuwuTitle.setText(sb.toString());

            List<TconsumerProtection> iteams = new ArrayList<>();
            List<TconsumerProtection> iteams2 = new ArrayList<>();
            if (detail.consumerProtection != null && detail.consumerProtection.items != null) {
                for (int i = 0; i < detail.consumerProtection.items.size(); i++) {
                    // A title containing any of the three listed payment terms goes to iteams2,
                    // the second service section; every other title goes to iteams.
                    if (!detail.consumerProtection.items.get(i).title.contains("蚂蚁花呗") &&
                            !detail.consumerProtection.items.get(i).title.contains("信用卡支付")
                            && !detail.consumerProtection.items.get(i).title.contains("集分宝")) {
                        iteams.add(detail.consumerProtection.items.get(i));
                    } else {
                        iteams2.add(detail.consumerProtection.items.get(i));
                    }
                }
            }
            rcFuwu.setLayoutManager(new LinearLayoutManager(this));
            adapter_fuwu = new FuWuAdapter(this, iteams);
            rcFuwu.setAdapter(adapter_fuwu);

            // The second service section is hidden when nothing matched those terms.
            if (iteams2.size() <= 0) {
                shopDetailFuwuOtherRoot.setVisibility(View.GONE);
            } else {
                shopDetailFuwuOtherRoot.setVisibility(View.VISIBLE);
            }
            rcFuwu2.setLayoutManager(new LinearLayoutManager(this));
            adapter_fuwu2 = new FuWuAdapter(this, iteams2);
            rcFuwu2.setAdapter(adapter_fuwu2);

            //参数
            StringBuffer sb_params = new StringBuffer();
            for (int i = 0; i < pamsbeans.size(); i++) {
                sb_params.append(pamsbeans.get(i).getKey() + " ");
            }
            tvParmsTitle.setText(sb_params);
            rcParms.setLayoutManager(new LinearLayoutManager(this));
            rcParms.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            pamrasAdapter = new PamrasAdapter(this, pamsbeans);
            rcParms.setAdapter(pamrasAdapter);

            //关键字
            if (detail.rate != null && detail.rate.keywords != null) {
                for (int i = 0; i < detail.rate.keywords.size(); i++) {
                    TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search2, itemGoodsDetailFlow, false);
                    view.setText(detail.rate.keywords.get(i).word + "(" + detail.rate.keywords.get(i).count + ")");
                    itemGoodsDetailFlow.addView(view);
                }
            }

            //商家信息
            if (detail.seller != null) {
                // The shop icon follows the same rule as ProdSrc: a value without "http" gets
                // "https:" in front. An empty icon falls back to a fixed drawable set as the
                // view's background.
                if (!TextUtils.isEmpty(detail.seller.shopIcon)) {
                    if (detail.seller.shopIcon.contains("http")) {
                        ComApp.displayImg(PhoneDetailActivity2.this, detail.seller.shopIcon, R.drawable.bg_default_iv, IvShop);
                    } else {
                        ComApp.displayImg(PhoneDetailActivity2.this, "https:" + detail.seller.shopIcon, R.drawable.bg_default_iv, IvShop);
                    }
                } else {
                    IvShop.setBackground(getResources().getDrawable(R.drawable.ic_item_goods_tianmao));
                }
                tvShopTitle.setText(detail.seller.shopName);
                // Scores are read from evaluates at indexes 0, 1 and 2 for the left, middle and
                // right columns, so a seller object needs at least three evaluates. Fewer entries
                // throw IndexOutOfBoundsException.
                itemGoodsDetailShopLeftTitle.setText(detail.seller.evaluates.get(0).title);
                itemGoodsDetailShopMiddleTitle.setText(detail.seller.evaluates.get(1).title);
                itemGoodsDetailShopRightTitle.setText(detail.seller.evaluates.get(2).title);

                ShopLeft.setText(detail.seller.evaluates.get(0).score);
                ShopMiddle.setText(detail.seller.evaluates.get(1).score);
                ShopRight.setText(detail.seller.evaluates.get(2).score);

                itemGoodsDetailShopLeftLevel.setText(detail.seller.evaluates.get(0).levelText);
                itemGoodsDetailShopMiddleLevel.setText(detail.seller.evaluates.get(1).levelText);
                itemGoodsDetailShopRightLevel.setText(detail.seller.evaluates.get(2).levelText);
            }

            // Recommendations are appended to the existing list, not replacing it, before the
            // adapter is told to redraw.
            if (recommendList != null) {
                mcommBeans.addAll(recommendList);
                adapter2.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetH5(String html) {
        // The progress bar is hidden before the null check, so it disappears even when no HTML
        // arrives.
        progressWebview.setProgressbaIsVisible(View.GONE);
        if (html == null) return;
        String pxWebContent = Util.getNewContent(html.replaceAll("(?<!:)//", "http://"));
        // The page is loaded from a string with an empty base URL as UTF-8 HTML, so its links must
        // already be absolute, which the rewrite above provides for protocol-relative ones.
        progressWebview.loadDataWithBaseURL("", pxWebContent, "text/html", "utf-8", null);
    }
}
