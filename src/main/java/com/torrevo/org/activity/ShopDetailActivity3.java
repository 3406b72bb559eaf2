/*
 * Shows one product's detail screen. It reads either a search-result bean or a listing bean from
 * the launching intent, loads a server detail page into a web view, and asks the presenter for
 * structured detail data. When the presenter answers through onGetShopDetail, the activity fills
 * the banner, titles, delivery, service and parameter lists, review keywords and seller block. It
 * also keeps the coupon id that the buy button later passes to the coupon screen. The isSearch
 * flag, set once in onCreate, decides whether searchBean or commBean is used everywhere
 * afterwards, and onClick shows and hides the two overlay panels for services and parameters.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.evlaza.library_comres.taobaoBean.TpamrasBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.FuWuAdapter;
import com.torrevo.org.adapter.PamrasAdapter;
import com.torrevo.org.presenters.ShopDetailPresenter2;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IShopDetailView2;
import com.torrevo.org.web.TinyWebView;
import com.shy.andbase.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 详细的购物界面
 */
public class ShopDetailActivity3 extends BaseActivity<IShopDetailView2, ShopDetailPresenter2> implements View.OnClickListener, IShopDetailView2 {


    @BindView(R.id.shopdetai_banner2)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator2)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_goods_detail_back2)
    RelativeLayout ivBack;
    @BindView(R.id.item_goods_detail_title2)
    TextView tvGoodTitle;
    @BindView(R.id.item_goods_detail_subtitle2)
    TextView tvSubTitle;
    @BindView(R.id.item_goods_detail_price2)
    TextView tvPrice;
    @BindView(R.id.item_goods_detail_oldprice2)
    TextView tvOldPrice;
    @BindView(R.id.item_goods_detail_sure2)
    TextView tvSure;
    @BindView(R.id.item_goods_detail_subtitleimg)
    ImageView itemGoodsDetailSubtitleimg;
    @BindView(R.id.item_goods_detail_subtitleroot)
    LinearLayout itemGoodsDetailSubtitleroot;
    @BindView(R.id.item_goods_detail_delivery)
    TextView tvDelivery;
    @BindView(R.id.item_goods_detail_sellnumber)
    TextView tvSellnumber;
    @BindView(R.id.item_goods_detail_from)
    TextView tvFrom;
    @BindView(R.id.item_goods_detail_fuwu_title)
    TextView tvFuwuTitle;
    @BindView(R.id.item_goods_detail_flow)
    FlowLayout itemGoodsDetailFlow;
    @BindView(R.id.item_goods_detail_shop_iv)
    CircleImageView IvShop;
    @BindView(R.id.item_goods_detail_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.item_goods_detail_shop_left)
    TextView ShopLeft;
    @BindView(R.id.item_goods_detail_shop_middle)
    TextView ShopMiddle;
    @BindView(R.id.item_goods_detail_shop_right)
    TextView ShopRight;
    @BindView(R.id.item_goods_detail_parms_title)
    TextView tvParmsTitle;
    @BindView(R.id.item_goods_detail_fuwu_root)
    LinearLayout FuwuRoot;
    @BindView(R.id.item_goods_detail_parms_root)
    LinearLayout ParmsRoot;
    @BindView(R.id.rc_shopdetail2_recom_goods)
    RecyclerView rcShopdetail2RecomGoods;
    CommonRecyclerViewAdapter<MiaoShaBean> adapter2;
    /**
     * Backing list for the recommended grid. The item click handler indexes into it by adapter
     * position, so it has to stay the same list instance that adapter2 wraps.
     */
    List<MiaoShaBean> mcommBeans = new ArrayList<>();
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;


    /**
     * Coupon id cut from the couponUrl of a successful detail response. It stays null until such a
     * response arrives and is passed as the url extra to the coupon screen.
     */
    private String url;
    @BindView(R.id.item_shopdetail2_discount_new)
    TextView itemShopdetail2DiscountNew;
    private boolean isPay;
    @BindView(R.id.fuwu_dial_root)
    RelativeLayout fuwuDialRoot;
    @BindView(R.id.parms_dial_root)
    RelativeLayout parmsDialRoot;
    @BindView(R.id.rc_fuwu)
    RecyclerView rcFuwu;
    @BindView(R.id.rc_fuwu2)
    RecyclerView rcFuwu2;
    @BindView(R.id.rc_parms)
    RecyclerView rcParms;
    @BindView(R.id.fuwu_finish_tv)
    TextView fuwuFinishTv;
    @BindView(R.id.parms_finish_tv)
    TextView parmsFinishTv;
    @BindView(R.id.shop_detail_fuwu_other_root)
    LinearLayout shopDetailFuwuOtherRoot;
    /**
     * Filled in onGetShopDetail: adapter_fuwu gets the general service entries and adapter_fuwu2
     * gets the payment-related ones.
     */
    FuWuAdapter adapter_fuwu;
    FuWuAdapter adapter_fuwu2;
    PamrasAdapter pamrasAdapter;

    /**
     * Only one of these two beans is set, depending on isSearch. The other stays null for the
     * whole life of the activity.
     */
    MiaoShaBean commBean;
    GoodsBean searchBean;
    private boolean isSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail2);
        // Binding has to run before the listener and text calls below, because it is what assigns
        // every annotated view field.
        ButterKnife.bind(this);
        tvSure.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        FuwuRoot.setOnClickListener(this);
        ParmsRoot.setOnClickListener(this);
        fuwuFinishTv.setOnClickListener(this);
        parmsFinishTv.setOnClickListener(this);
        // A missing extra defaults to false. A launch that passes only taobaoinfo, as the
        // recommended-grid click does, therefore takes the listing branch.
        isSearch = getIntent().getBooleanExtra("search", false);

        if (isSearch) {
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            tvPrice.setText("¥" + searchBean.Money);
            itemShopdetail2DiscountNew.setText("-" + searchBean.Discount);
            /**传递id**/
            progressWebview.setProgressbaIsVisible(View.GONE);
            // Loads the detail page for this product id under ApiHelper.BASE_URL. This happens
            // independently of the presenter request on the next line.
            progressWebview.loadUrl(ApiHelper.BASE_URL + "SHVhTGFvQ/Detailinfo?id=" + searchBean.Tmid);
            // Sends the product id, an empty coupon id and the bean's own category. The answer
            // arrives in onGetShopDetail.
            mPresenter.getShopDetailInfo(searchBean.Tmid, "", "0", searchBean.Category, "", "", "");

        } else {
            commBean = (MiaoShaBean) getIntent().getSerializableExtra("taobaoinfo");
            tvPrice.setText("¥" + commBean.Org_Price);
            itemShopdetail2DiscountNew.setText("-" + commBean.Quan_price);
            /**传递id**/
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + "SHVhTGFvQ/Detailinfo?id=" + commBean.GoodsID);
            // Same request as the search branch, but with the listing's coupon id and a fixed
            // category id instead of a bean field.
            mPresenter.getShopDetailInfo(commBean.GoodsID, commBean.Quan_id, "0", "00000000-0000-0000-0000-000000000001", "", "", "");

        }

        // Registering the overlay roots as click targets makes them clickable, so taps on the
        // overlay background are consumed instead of reaching views behind them. onClick has no
        // case for these ids, so such taps do nothing.
        parmsDialRoot.setOnClickListener(this);
        fuwuDialRoot.setOnClickListener(this);
        initCommRecView();
    }


    private void initBanner(List<String> list) {
        List<DialBannerBean> listBanner = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listBanner.add(new DialBannerBean("http:" + list.get(i), -1));
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), listBanner).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Resets to the first page and starts auto-turning with 5000 only when the banner is not
        // already turning, so a repeated call does not start it a second time.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is attached after the pages are set, so it has the pager's adapter to
        // count pages from.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    /**
     * 初始化推荐商品
     */
    private void initCommRecView() {
        // Sets up a two-column grid with SpaceItemDecoration(10) between cells. The adapter wraps
        // mcommBeans directly, without a copy made here.
        rcShopdetail2RecomGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopdetail2RecomGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter2 = new CommonRecyclerViewAdapter<MiaoShaBean>(this, mcommBeans) {

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_grid;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, MiaoShaBean commBean, int position) {
                holder.setText(R.id.item_goods_title, commBean.Title);
                holder.setText(R.id.item_goods_price, "¥" + commBean.Org_Price);
                // The coupon value appears twice. A Quan_price of 5 fills the deduction label with
                // 5 and the badge with "-5".
                holder.setText(R.id.item_goods_discount, "抵扣" + commBean.Quan_price + "元");
                holder.setText(R.id.item_goods_discount_new, "-" + commBean.Quan_price);
                holder.setText(R.id.item_goods_salenum, commBean.Sales_num + "人付款");
                // Only the exact string "true" selects the first store badge. Any other value,
                // including "True", selects the second.
                if (commBean.IsTmall.equals("true")) {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }
                ComApp.displayImg(ShopDetailActivity3.this, commBean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

        };
        rcShopdetail2RecomGoods.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a new instance of this activity for the tapped item. Because no search
                // extra is added, the new instance takes the listing branch and reads taobaoinfo.
                startActivity(new Intent(ShopDetailActivity3.this, ShopDetailActivity3.class).putExtra("url", mcommBeans.get(position).Quan_link).
                        putExtra("taobaoinfo", mcommBeans.get(position)));
            }
        });
    }


    @Override
    protected ShopDetailPresenter2 createPresenter() {
        return new ShopDetailPresenter2();
    }

    @Override
    public void onClick(View v) {
        // The buy button opens the coupon screen with url and whichever bean isSearch selects. url
        // holds whatever the last successful detail response set.
        switch (v.getId()) {
            case R.id.item_goods_detail_sure2:
                if (isSearch) {
                    startActivity(new Intent(this, ShopCouponsActivity.class).putExtra("url", url).putExtra("goodsbean", searchBean));
                } else {
                    startActivity(new Intent(this, ShopCouponsActivity.class).putExtra("url", url).putExtra("goodsbean", commBean));
                }
                break;
            case R.id.iv_goods_detail_back2:
                finish();
                break;
            // The service and parameter rows each open their overlay panel, and the matching
            // finish text hides that panel again.
            case R.id.item_goods_detail_fuwu_root:
                fuwuDialRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.item_goods_detail_parms_root:
                parmsDialRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.fuwu_finish_tv:
                fuwuDialRoot.setVisibility(View.GONE);
                break;
            case R.id.parms_finish_tv:
                parmsDialRoot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * On success, fills every detail section from the TDataBean. On failure, it only turns the buy
     * button into a disabled notice that the event has ended.
     */
    @Override
    public void onGetShopDetail(boolean isSuccess, int code, String msg, String couponUrl, boolean isPay, TDataBean detail, List<GoodsBean> recommendList, String balance, String commission, String stock, String imagesHtml, boolean isAuthorized) {
        if (isSuccess) {
            // Keeps the text between the first "=" and the next "&". For example, "s?e=AB12&pid=9"
            // gives "AB12". With no "=" present, indexOf returns -1, the substring starts at 0,
            // and the text up to the first "&" is kept.
            this.url = couponUrl.substring(couponUrl.indexOf("=") + 1).split("&")[0];
            this.isPay = isPay;
            tvSure.setText("立即购买");
            List<TpamrasBean> list = new ArrayList<>();
            for (int i = 0; i < detail.props.size(); i++) {
                // Normalises each property string. The regex first removes CR LF followed by two
                // spaces, then literal backslashes are dropped. The next line removes the
                // remaining CR LF and LF, double quotes and braces, so {\"Colour\":\"Red\"} ends
                // as Colour:Red.
                String re1 = detail.props.get(i).replaceAll("\\r\\n  ", "").replace("\\", "");
                String re2 = re1.replaceAll("\\r\\n", "").replaceAll("\n", "").replaceAll("\"", "").replace("{", "").replace("}", "");
                // Entries without a colon and a value are skipped. Only the first two pieces are
                // used, so any text after a second colon is dropped.
                String[] split = re2.split(":");
                if (split.length < 2) {
                    continue;
                }
                TpamrasBean bean = new TpamrasBean(split[0], split[1]);
                list.add(bean);
            }
            // The banner is rebuilt from the detail's image list on each successful response.
            initBanner(detail.item.images);
            // The subtitle row is shown only for a non-empty subtitle. Its badge comes from the
            // bean chosen in onCreate, using the "true".equals form, which returns false for a
            // null flag.
            if (!TextUtils.isEmpty(detail.item.subtitle)) {
                itemGoodsDetailSubtitleroot.setVisibility(View.VISIBLE);
                if (isSearch) {
                    if ("true".equals(searchBean.IsTmail)) {
                        itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_tianmao);
                    } else {
                        itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_taobao);
                    }
                    tvSubTitle.setText(detail.item.subtitle);
                } else {
                    if ("true".equals(commBean.IsTmall)) {
                        itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_tianmao);
                    } else {
                        itemGoodsDetailSubtitleimg.setImageResource(R.drawable.ic_item_goods_taobao);
                    }
                    tvSubTitle.setText(detail.item.subtitle);
                }
            } else {
                itemGoodsDetailSubtitleroot.setVisibility(View.GONE);
            }
            tvGoodTitle.setText(detail.item.title);
            tvDelivery.setText(detail.delivery.postage);
            // The monthly sales count is shown after a fixed prefix, e.g. sellCount 300 is shown
            // as the prefix followed by 300.
            tvSellnumber.setText("月销量:" + detail.sellCount);
            tvFrom.setText(detail.delivery.from);

            /**设置**/
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < detail.consumerProtection.items.size(); i++) {
                sb.append(detail.consumerProtection.items.get(i).title + "·");
            }

            tvFuwuTitle.setText(sb.toString());
            List list1 = new ArrayList<>();
            List list2 = new ArrayList<>();


            // 支付类服务单独放到第二个列表
            for (int i = 0; i < detail.consumerProtection.items.size(); i++) {
                String title = detail.consumerProtection.items.get(i).title;
                // Matching is by substring, so any title containing one of the three payment
                // keywords moves to list2, and every other title goes to list1. Order within each
                // list follows the original order.
                if (title.contains("蚂蚁花呗") || title.contains("信用卡支付") || title.contains("集分宝")) {
                    list2.add(detail.consumerProtection.items.get(i));
                } else {
                    list1.add(detail.consumerProtection.items.get(i));
                }
            }

            rcFuwu.setLayoutManager(new LinearLayoutManager(this));

            adapter_fuwu = new FuWuAdapter(this, list1);
            rcFuwu.setAdapter(adapter_fuwu);


            // The second service section is hidden when no payment entry was found. Its adapter is
            // still set below, with the empty list.
            if (list2.size() <= 0) {
                shopDetailFuwuOtherRoot.setVisibility(View.GONE);
            } else {
                shopDetailFuwuOtherRoot.setVisibility(View.VISIBLE);
            }

            rcFuwu2.setLayoutManager(new LinearLayoutManager(this));

            adapter_fuwu2 = new FuWuAdapter(this, list2);
            rcFuwu2.setAdapter(adapter_fuwu2);


            // The parameter summary joins the keys, each followed by a space. Keys Brand and Size
            // give "Brand Size ".
            StringBuffer sb2 = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                sb2.append(list.get(i).getKey() + " ");
            }
            tvParmsTitle.setText(sb2);

            rcParms.setLayoutManager(new LinearLayoutManager(this));
            rcParms.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // The same TpamrasBean list built from the props above feeds the parameter overlay, so
            // entries skipped there appear in neither the summary nor the list.
            pamrasAdapter = new PamrasAdapter(this, list);
            rcParms.setAdapter(pamrasAdapter);

            // Each review keyword becomes a chip such as "Good(12)" for word Good and count 12.
            // Inflating with attachToRoot false and then calling addView attaches each chip once.
            // No chips are added when keywords is null.
            if (detail.rate.keywords != null) {
                for (int i = 0; i < detail.rate.keywords.size(); i++) {
                    TextView flowTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search2, itemGoodsDetailFlow, false);
                    flowTextView.setText(detail.rate.keywords.get(i).word + "(" + detail.rate.keywords.get(i).count + ")");
                    itemGoodsDetailFlow.addView(flowTextView);
                }
            }

            // The shop icon gets the same "http:" prefix as the banner images, with bg_default_iv
            // as the placeholder.
            ComApp.displayImg(ShopDetailActivity3.this, "http:" + detail.seller.shopIcon, R.drawable.bg_default_iv, IvShop);
            tvShopTitle.setText(detail.seller.shopName);
            // The first three seller evaluation entries fill the left, middle and right slots,
            // each formatted as title, colon, score.
            ShopLeft.setText(detail.seller.evaluates.get(0).title + ": " + detail.seller.evaluates.get(0).score);
            ShopMiddle.setText(detail.seller.evaluates.get(1).title + ": " + detail.seller.evaluates.get(1).score);
            ShopRight.setText(detail.seller.evaluates.get(2).title + ": " + detail.seller.evaluates.get(2).score);

        } else {
            // Disabling the button stops onClick from being reached for the buy case, so the
            // coupon screen cannot be opened from this state.
            tvSure.setText("该活动已结束");
            tvSure.setEnabled(false);

        }
    }

    /**
     * The remaining view callbacks are required by IShopDetailView2. Each one except onGetDoPay is
     * left with an empty body here.
     */
    @Override
    public void onGetShopDetailOld(boolean isSuccess, String detailUrl, boolean isPay) {

    }

    @Override
    public void onShareImages(String[] shareImages, String shareInfo) {

    }

    @Override
    public void onGetLoginBean(LoginBean result, boolean isSuccess, String msg) {

    }

    @Override
    public void onDisCountResult(String result) {
    }

    /**
     * Hides the progress bar first. Codes 0 and -4 both open the coupon screen with the same
     * extras as the buy button, and any other code shows msg as a toast.
     */
    @Override
    public void onGetDoPay(int code, String msg, String money) {
        dimissProgressBar();
        if (code == 0 || code == -4) {
            if (isSearch) {
                startActivity(new Intent(this, ShopCouponsActivity.class).putExtra("url", url).putExtra("goodsbean", searchBean));
            } else {
                startActivity(new Intent(this, ShopCouponsActivity.class).putExtra("url", url).putExtra("goodsbean", commBean));
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetH5(String html) {

    }
}
