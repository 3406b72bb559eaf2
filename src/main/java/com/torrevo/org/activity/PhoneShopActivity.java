/*
 * Runs the phone shop screen. It shows a header carousel of featured phones, three category
 * shortcuts, a paged two-column grid of goods and a list of recommended goods for each category,
 * all filled from PhoneShopPresenter callbacks. onCreate binds the views, sizes the header, wires
 * the listeners and the pull-to-refresh container, then sends one category request and two
 * goods-list requests. onGetPhoneCateAllResult stores the categories and sends one more goods
 * request for each recommended category. onGetPhoneBeanListResult sends each returned list by its
 * phoneType code into the carousel, the grid or the matching recommended entry. The page field is
 * shared by the refresh listener and the result handler, and removePos links a grid click to the
 * later onActivityResult.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.bean.PhoneCateGoodsBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.HomeShufAdapter;
import com.torrevo.org.adapter.PhoneRecAdapter;
import com.torrevo.org.presenters.PhoneShopPresenter;
import com.torrevo.org.utils.AlphaScrollView;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IPhoneShopView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the click handler for every clickable header view, and as the
 * page-select listener of the carousel adapter.
 */
public class PhoneShopActivity extends BaseActivity<IPhoneShopView, PhoneShopPresenter> implements
        View.OnClickListener, IPhoneShopView, HomeShufAdapter.OnPageSelectListener {

    @BindView(R.id.item_taobao_go_left)
    ImageView itemTaobaoGoLeft;
    @BindView(R.id.item_taobao_go_right)
    ImageView itemTaobaoGoRight;
    @BindView(R.id.item_fg_common_root)
    FrameLayout itemFgCommonRoot;
    @BindView(R.id.phone_guide_sure_iv)
    ImageView phoneGuideSureIv;
    @BindView(R.id.phone_guide_root)
    RelativeLayout phoneGuideRoot;
    @BindView(R.id.tv_phone_shop_iphone)
    TextView tvPhoneShopIphone;
    @BindView(R.id.tv_phone_shop_huawei)
    TextView tvPhoneShopHuawei;
    @BindView(R.id.tv_phone_shop_xiaomi)
    TextView tvPhoneShopXiaomi;
    @BindView(R.id.iv_phone_shop_iphone)
    ImageView ivPhoneShopIphone;
    @BindView(R.id.iv_phone_shop_huawei)
    ImageView ivPhoneShopHuawei;
    @BindView(R.id.iv_phone_shop_xiaomi)
    ImageView ivPhoneShopXiaomi;
    @BindView(R.id.vp_home_shuf)
    ViewPager vpHomeShuf;
    @BindView(R.id.rl_home_shuf)
    RelativeLayout rlHomeShuf;
    @BindView(R.id.rc_phone_shop_list)
    RecyclerView rcPhoneShopList;
    @BindView(R.id.rv_phone_shop_rec_goods)
    RecyclerView rvPhoneShopRecGoods;
    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.iv_shop_left)
    ImageView ivShopLeft;
    @BindView(R.id.iv_tel_search_back)
    ImageView ivTelSearchBack;
    @BindView(R.id.cate_root_1)
    LinearLayout cateRoot1;
    @BindView(R.id.cate_root_2)
    LinearLayout cateRoot2;
    @BindView(R.id.cate_root_3)
    LinearLayout cateRoot3;
    @BindView(R.id.more_root)
    LinearLayout moreRoot;
    @BindView(R.id.main_tel_search_root)
    LinearLayout mainShopSearchRoot2;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.right_iv_root)
    RelativeLayout rightIvRoot;
    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.spr)
    SpringView springView;
    /**
     * adapter draws the grid from mDatas, and every change to mDatas in this class is followed by
     * notifyDataSetChanged on adapter.
     */
    CommonRecyclerViewAdapter<PhoneBean2> adapter;
    List<PhoneBean2> mDatas = new ArrayList<>();

    /**
     * adapter2 draws mcommBeans, which holds one entry per recommended category; each entry's
     * goods arrive later and are matched by ID.
     */
    PhoneRecAdapter adapter2;
    List<PhoneCateGoodsBean> mcommBeans = new ArrayList<>();
    /**
     * Current grid page, starting at 1. Refresh resets it, load-more advances it, and the result
     * handler reads it to decide whether to clear the grid before adding.
     */
    private int page = 1;

    /**
     * Pulling down reloads the grid from page 1 and pulling up asks for the next page; both pass
     * first argument 3, the same code the result callback treats as grid data.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // The grid is emptied right away rather than when the response arrives; the size check
            // skips a needless notify when it is already empty.
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneBeanList(3, 0, "", "",  page);
        }

        @Override
        public void onLoadmore() {
            // The counter moves before the request, so page always names the page being asked for.
            page += 1;
            mPresenter.getPhoneBeanList(3, 0, "", "",  page);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_shop);
        // Binding must come before any use of the @BindView fields below, which stay null until
        // then.
        ButterKnife.bind(this);


        DisplayMetrics dm = getResources().getDisplayMetrics();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemFgCommonRoot.getLayoutParams();

        // The header height is 70 percent of the screen width, computed with integer arithmetic: a
        // 1080 px wide screen gives 1080 * 14 / 20 = 756 px.
        layoutParams.height = dm.widthPixels * 14 / 20;

        itemFgCommonRoot.setLayoutParams(layoutParams);

        // The guide overlay shows only while the stored first-guide flag is set; confirming it in
        // onClick clears the flag, so later launches skip the overlay.
        if (DaoHelper.getInstance().isFirstPhoneGuide()) {
            phoneGuideRoot.setVisibility(View.VISIBLE);

        } else {
            phoneGuideRoot.setVisibility(View.GONE);
        }
        phoneGuideSureIv.setOnClickListener(this);

        //设置viewpager Adapter
        mShufAdapter = new HomeShufAdapter(mShufImages);
        mShufAdapter.setOnPageSelectListener(this);
        vpHomeShuf.setAdapter(mShufAdapter);
        vpHomeShuf.addOnPageChangeListener(mShufAdapter);
        // Keeps up to five pages alive on each side of the current one, so carousel views added
        // later are not torn down and rebuilt while swiping.
        vpHomeShuf.setOffscreenPageLimit(5);

        itemTaobaoGoLeft.setOnClickListener(this);
        itemTaobaoGoRight.setOnClickListener(this);
        mainShopSearchRoot2.setOnClickListener(this);
        ivTelSearchBack.setOnClickListener(this);
        cateRoot1.setOnClickListener(this);
        cateRoot2.setOnClickListener(this);
        cateRoot3.setOnClickListener(this);
        moreRoot.setOnClickListener(this);
        ivBanner.setOnClickListener(this);
        rlSearchShopping.setOnClickListener(this);
        rightIvRoot.setOnClickListener(this);

        alphaScrollView.findToorbarAndHeadPic(mainShopSearchRoot2,mBannerView);

        // 顶部search bar背景初始透明
        mainShopSearchRoot2.getBackground().setAlpha(0);

        // Follow mode with a custom header and a stock footer; pull gestures reach
        // onFreshListener.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));

        // Both lists and the banner are set up before the requests below, so their adapters exist
        // when the result callbacks use them.
        initCommRecView();
        initCateCommRecView();
        initBanner();

        // 图片透明度动画
        AnimationSet convertToImg = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shop_left_alpha);
        // One loaded animation object is started on all three views.
        ivShopLeft.startAnimation(convertToImg);
        itemTaobaoGoLeft.startAnimation(convertToImg);
        itemTaobaoGoRight.startAnimation(convertToImg);


        //  获取分类List
        mPresenter.getPhoneCategory();
        // 获取商品列表（分页）
        mPresenter.getPhoneBeanList(3, 0, "", "",  page);
        // 获取轮播商品
        mPresenter.getPhoneBeanList(0, 0, "", "",  1);


    }

    /**
     * Vertical list of recommended categories. Nested scrolling is off so the outer scroll view
     * does all the scrolling, and auto-measure lets the list take its full content height.
     */
    private void initCateCommRecView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rvPhoneShopRecGoods.setLayoutManager(manager);
        adapter2 = new PhoneRecAdapter(this, mcommBeans);
        rvPhoneShopRecGoods.setAdapter(adapter2);
        rvPhoneShopRecGoods.setHasFixedSize(true);
        rvPhoneShopRecGoods.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the auto-turning banner from the banners cached by DaoHelper, keeping only entries
     * whose Position is 9; if none match, the banner gets an empty page list.
     */
    private void initBanner() {

        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();

        List<DialBannerBean> tempBanners = new ArrayList<>();

        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).Position==9) {
                tempBanners.add(banners.get(i));
            }
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), tempBanners)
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
        // Starts on the first page, and turning is started only when the banner is not already
        // turning.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
    }


    /**
     * Two-column grid of paged goods, with 10 passed as the item spacing; each cell shows the
     * name, the quote price, the saving and an image.
     */
    private void initCommRecView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rcPhoneShopList.setLayoutManager(manager);
        rcPhoneShopList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean2>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, PhoneBean2 foodSubBean, int position) {
                holder.setText(R.id.item_tel_title, foodSubBean.ProjectName);
                holder.setText(R.id.item_tel_price, "¥" + foodSubBean.QuotePrice);
                // The saving is QuotePrice minus SellingPrice, both parsed as doubles and rounded
                // with Math.round: 3999 and 3499.5 give 499.5, shown as 抵扣500元 here and as -500 on
                // the next line. Both prices must be numeric strings.
                holder.setText(R.id.item_tel_discount, "抵扣" + (Math.round(Double.valueOf(foodSubBean.QuotePrice) - Double.valueOf(foodSubBean.SellingPrice))) + "元");
                holder.setText(R.id.item_goods_discount_new, "-" + (Math.round(Double.valueOf(foodSubBean.QuotePrice) - Double.valueOf(foodSubBean.SellingPrice))));

                // A source that already contains http is used as it is; any other value gets an
                // https: prefix, so a source beginning with // becomes a full https address.
                if (foodSubBean.ProdSrc.contains("http")) {

                    ComApp.displayImg(PhoneShopActivity.this, foodSubBean.ProdSrc, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_tel_url));
                } else {

                    ComApp.displayImg(PhoneShopActivity.this, "https:" + foodSubBean.ProdSrc, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_tel_url));
                }
            }

            @Override
            public int getLayoutViewId(int itemViewType) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcPhoneShopList.setAdapter(adapter);
        rcPhoneShopList.setHasFixedSize(true);
        rcPhoneShopList.setNestedScrollingEnabled(false);

        // Remembers the clicked position, then opens the detail screen for a result with request
        // code 1, passing the PhoneBean2 as the phonebean extra.
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                removePos = position;
                startActivityForResult(new Intent(PhoneShopActivity.this, PhoneDetailActivity2.class).putExtra("phonebean", mDatas.get(position)), 1);
            }
        });
    }

    /**
     * Grid position of the item last opened from the grid; onActivityResult reads it.
     */
    private int removePos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页返回成功时移除刚点击的商品
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK return, whatever its requestCode, removes the item at removePos and
            // redraws the grid.
            mDatas.remove(removePos);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        // The category shortcuts open PhoneListActivity with the matching stored category and do
        // nothing until onGetPhoneCateAllResult has supplied enough entries; More opens the same
        // screen with no category.
        switch (v.getId()) {
            case R.id.iv_tel_search_back:
                finish();
                break;
            case R.id.cate_root_1:
                if (Cate != null && Cate.size() > 0) {
                    startActivity(new Intent(this, PhoneListActivity.class).putExtra("phoneCatoryBean", Cate.get(0)));
                }
                break;
            case R.id.cate_root_2:
                if (Cate != null && Cate.size() > 1) {
                    startActivity(new Intent(this, PhoneListActivity.class).putExtra("phoneCatoryBean", Cate.get(1)));
                }
                break;
            case R.id.cate_root_3:
                if (Cate != null && Cate.size() > 2) {
                    startActivity(new Intent(this, PhoneListActivity.class).putExtra("phoneCatoryBean", Cate.get(2)));
                }
                break;
            case R.id.more_root:
                startActivity(new Intent(this, PhoneListActivity.class));
                break;
            case R.id.item_taobao_go_left:
                // ViewPager clamps the index, so pressing left on the first page or right on the
                // last leaves the page unchanged.
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);
                break;
            case R.id.item_taobao_go_right:
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);
                break;
            case R.id.rl_search_shopping:
                startActivity(new Intent(this, PhoneSearchActivity.class));
                break;
            case R.id.phone_guide_sure_iv:

                // The false flag is saved first, so the guide also stays hidden on the next
                // onCreate.
                DaoHelper.getInstance().setIsFirstPhoneGuide(false);
                phoneGuideRoot.setVisibility(View.GONE);

                break;
            case R.id.right_iv_root:
                initMoreMenuPop();
                break;
        }
    }

    /**
     * Builds a new popup menu each time the right-hand icon is tapped and anchors it below that
     * icon.
     */
    private void initMoreMenuPop() {
        NormalListCocoPop mGuideCocoPop = new NormalListCocoPop(this);
        mGuideCocoPop.setDimAmount(0.4f);
        mGuideCocoPop.setCornerRadius(4f);
        mGuideCocoPop.setItemTextColor(getResources().getColor(R.color.comres_black));
        mGuideCocoPop.setItemTextSize(14);
        mGuideCocoPop.setLvWidthAndHeight(110, 0);
        mGuideCocoPop.setTriangleWidthAndHeight(12, 6);
        mGuideCocoPop.setDialogBgColor(getResources().getColor(android.R.color.white));
        mGuideCocoPop.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));

        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("购物车", R.drawable.ic_cart_shop_icon));
        items.add(new DialogMenuItem("订单", R.drawable.ic_cart_order_icon));
        items.add(new DialogMenuItem("收货地址", R.drawable.ic_tel_address));
        mGuideCocoPop.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the item's index in the order the items were added: 0 opens the cart, 1
                // opens orders with fromOrder set to true, and 2 opens addresses.
                switch (which) {
                    case 0:
                        startActivity(new Intent(PhoneShopActivity.this, CartActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(PhoneShopActivity.this, MyOrderActivity.class).putExtra("fromOrder", true));
                        break;
                    case 2:
                        startActivity(new Intent(PhoneShopActivity.this, AddressActivity.class));
                        break;
                }
            }
        });

        // Multiplying by density turns 5 dp into pixels, for example 5 * 3.0 = 15 px on a
        // density-3 screen.
        float density = getResources().getDisplayMetrics().density;
        mGuideCocoPop.showAsLocation(rightIvRoot, Gravity.BOTTOM, 5 * density, 0);
    }

    @Override
    protected PhoneShopPresenter createPresenter() {
        return new PhoneShopPresenter();
    }

    @Override
    public void onGetPhoneShopResult(List<CategoryBean> his, List<PhoneBean> hots, List<CategoryBean> cbean, List<PhoneBean> rec, List<String> type, boolean success, String msg) {
    }

    private HomeShufAdapter mShufAdapter;
    private List<View> mShufImages = new ArrayList<>();
    /**
     * Cate holds the last category list received, and onClick reads its first three entries; News
     * keeps the recommended-category list.
     */
    private List<PhoneCategoryBean> Cate = new ArrayList<>();
    private List<PhoneCategoryBean> News = new ArrayList<>();

    @Override
    public void onGetPhoneCateAllResult(List<PhoneCategoryBean> category, List<PhoneCategoryBean> news, boolean success, String msg) {
        // On failure only the message is shown, and the stored lists are left as they were.
        if (success) {
            if (category != null) {
                Cate = category;
                // 保存所有分类
                DaoHelper.getInstance().saveAllCateListToSp(category);
                // The first three entries feed the three fixed shortcuts, which are filled only when
                // the list holds at least three categories.
                if (category.size() > 2) {
                    tvPhoneShopIphone.setText(category.get(0).Category);
                    tvPhoneShopHuawei.setText(category.get(1).Category);
                    tvPhoneShopXiaomi.setText(category.get(2).Category);
                    // 设置前三个分类的图片
                    ComApp.displayImg2(this, ApiHelper.BASE_URL + category.get(0).SmallPic, R.drawable.bg_default_iv, ivPhoneShopIphone);
                    ComApp.displayImg2(this, ApiHelper.BASE_URL + category.get(1).SmallPic, R.drawable.bg_default_iv, ivPhoneShopHuawei);
                    ComApp.displayImg2(this, ApiHelper.BASE_URL + category.get(2).SmallPic, R.drawable.bg_default_iv, ivPhoneShopXiaomi);
                }
            }

            // Each recommended category gets a PhoneCateGoodsBean at once and its own first-page
            // request with code 1 and its ID. The phoneType 1 branch uses that ID to find the
            // entry when its goods arrive. mcommBeans is added to here, never cleared.
            if (news != null) {
                News = news;
                for (int i = 0; i < news.size(); i++) {
                    mcommBeans.add(new PhoneCateGoodsBean(news.get(i).ID, news.get(i).Category, news.get(i).TjPic));
                    mPresenter.getPhoneBeanList(1, 0, news.get(i).ID, "", 1);
                }

            }

        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetPhoneBeanListResult(List<PhoneBean2> phoneBeans2, int phoneType, String ID, boolean success, String msg) {

        // Every response, whatever its type or outcome, stops the refresh or load-more indicator.
        springView.onFinishFreshAndLoad();
        // Code 0 builds carousel pages: one inflated view per phone, padded with the adapter's
        // static paddings, which opens the detail screen on tap without asking for a result.
        if (phoneType == 0) {
            if (phoneBeans2 != null) {


                for (int i = 0; i < phoneBeans2.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_rm_phone, null);
                    view.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);

                    ImageView iv_rm_phone_iv = (ImageView) view.findViewById(R.id.item_rm_phone_iv);
                    if (phoneBeans2.get(i).ProdSrc.contains("http")) {

                        ComApp.displayImg(this, phoneBeans2.get(i).ProdSrc, R.drawable.bg_default_iv, iv_rm_phone_iv);
                    } else {

                        ComApp.displayImg(this, "https:" + phoneBeans2.get(i).ProdSrc, R.drawable.bg_default_iv, iv_rm_phone_iv);
                    }
                    TextView tv_rm_phone_tv_title = (TextView) view.findViewById(R.id.item_rm_phone_tv_title);
                    TextView tv_rm_phone_tv_price = (TextView) view.findViewById(R.id.item_rm_phone_tv_price);

                    tv_rm_phone_tv_title.setText(phoneBeans2.get(i).ProjectName);
                    tv_rm_phone_tv_price.setText("¥" + phoneBeans2.get(i).QuotePrice);
                    // A final local is needed so the anonymous listener captures this item rather
                    // than the loop index.
                    final PhoneBean2 bean = phoneBeans2.get(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PhoneShopActivity.this, PhoneDetailActivity2.class).putExtra("phonebean", bean));
                        }
                    });
                    // New views go after any existing ones, and the adapter is notified once,
                    // after the loop.
                    mShufImages.add(view);
                }
                mShufAdapter.notifyDataSetChanged();
                // The pager starts on index 1 rather than 0; with a single page it clamps back to
                // 0.
                vpHomeShuf.setCurrentItem(1);
                // 将外层容器的触摸事件转交给ViewPager
                rlHomeShuf.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Forwarding lets swipes on the container area outside the pager's bounds
                        // still move the pager, and the returned value reports whether the pager
                        // consumed the event.
                        return vpHomeShuf.dispatchTouchEvent(event);
                    }
                });

            }
        } else if (phoneType == 3) {
            // On page 1 the grid is cleared before appending, so a refresh replaces the list
            // instead of growing it; a null or empty result leaves the grid as it is.
            if (phoneBeans2 != null && phoneBeans2.size() > 0) {
                if(page == 1){
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(phoneBeans2);
                adapter.notifyDataSetChanged();
            }
        } else if (phoneType == 1) {
            // Hands the goods list, null included, to every recommended entry with the same ID,
            // and redraws the list after each match.
            for (int i = 0; i <mcommBeans.size(); i++) {
                if (mcommBeans.get(i).ID.equals(ID)) {
                    mcommBeans.get(i).setGoods(phoneBeans2);
                    adapter2.notifyDataSetChanged();
                }
            }
        }


    }

    @Override
    public void select(int position) {

    }
}
