/*
 * Builds a travel shop screen from a cached banner carousel, a second carousel, a paged strip of
 * featured items and a two-column grid, all filled from one presenter request. onCreate binds the
 * views, sets up the pull-to-refresh container and the header height, then asks for page 1. The
 * result comes back through onGetTravleShop, which fills each section whose list is non-null. The
 * page and type fields are shared between the refresh listener and that callback: type 1 is a
 * first load or refresh that replaces the grid, and type 2 is a load-more that appends and is
 * stepped back if it fails.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.HomeShufAdapter;
import com.torrevo.org.presenters.TravleShopPresenter;
import com.torrevo.org.utils.AlphaScrollView;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.ITravleShopView;
import com.torrevo.org.views.TravleShopImageHolderView;
import com.torrevo.org.web.WebViewActivity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TravleShopActivity extends BaseActivity<ITravleShopView, TravleShopPresenter> implements View.OnClickListener, ITravleShopView {

    @BindView(R.id.layout_travle_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.travle_cate_root_1)
    LinearLayout travleCateRoot1;
    @BindView(R.id.travle_cate_root_2)
    LinearLayout travleCateRoot2;
    @BindView(R.id.vp_travle_home_shuf)
    ViewPager vpHomeShuf;
    @BindView(R.id.rl_travle_home_shuf)
    RelativeLayout rlTravleHomeShuf;
    @BindView(R.id.rc_travle_shop_list)
    RecyclerView rcTravleShopList;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.iv_travle_search_back)
    ImageView ivTravleSearchBack;
    @BindView(R.id.rl_travle_search_shopping)
    LinearLayout rlTravleSearchShopping;
    @BindView(R.id.main_travle_search_root)
    LinearLayout mainTravleSearchRoot;
    @BindView(R.id.layout_travle_banner_current)
    BannerView mBannerCurrent;

    @BindView(R.id.item_travle_go_left)
    ImageView itemTravleGoLeft;
    @BindView(R.id.item_travle_go_right)
    ImageView itemTravleGoRight;
    @BindView(R.id.item_fg_common_root)
    FrameLayout itemFgCommonRoot;

    /**
     * Grid page last requested; it starts at 1 and only load-more advances it.
     */
    int page = 1;
    /**
     * Request kind sent to the presenter, 1 for a first load or refresh and 2 for load-more; the
     * failure branch of onGetTravleShop reads it to decide whether to roll page back.
     */
    int type = 1;
    private HomeShufAdapter mShufAdapter;

    /**
     * Renders mDatas, so grid contents change only by editing mDatas and then calling
     * notifyDataSetChanged.
     */
    CommonRecyclerViewAdapter<TravleBean> adapter;

    /**
     * Pull-down resets page and type to 1 so the callback clears the grid; pull-up moves page
     * forward first, for example from 1 to 2, and a failed reply moves it back to 1.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            type = 1;
            mPresenter.getTravleShop(type, page, "");
        }

        @Override
        public void onLoadmore() {
            page++;
            type = 2;
            mPresenter.getTravleShop(type, page, "");
        }
    };

    /**
     * Backing list of the grid adapter; item clicks index into it by adapter position.
     */
    List<TravleBean> mDatas = new ArrayList<>();
    /**
     * Page views of the strip, shared with mShufAdapter and rebuilt from scratch on every
     * successful reply that carries a strip list.
     */
    private List<View> mShufImages = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_shop);
        // Must run before any bound field is used, since every listener set below reads those
        // fields.
        ButterKnife.bind(this);
        ivTravleSearchBack.setOnClickListener(this);
        rlTravleSearchShopping.setOnClickListener(this);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        MyHeaderNoStatusView4 myHeaderNoStatusView=new MyHeaderNoStatusView4(this);
        springView.setHeader(myHeaderNoStatusView);
        DefaultFooter defaultFooter = new DefaultFooter(this);
        springView.setFooter(defaultFooter);

        // Hands the search bar and the top banner to the scroll view; the bar's background starts
        // at alpha 0, fully transparent.
        alphaScrollView.findToorbarAndHeadPic(mainTravleSearchRoot, mBannerView);
        mainTravleSearchRoot.getBackground().setAlpha(0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Header height is 14/20 of the screen width, so a 1080-pixel-wide screen gives 756
        // pixels; the cast requires the header's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemFgCommonRoot.getLayoutParams();
        layoutParams.height = dm.widthPixels *14/ 20;
        itemFgCommonRoot.setLayoutParams(layoutParams);

        initBanner();
        initCommRecView();
        // The same adapter object serves pages from mShufImages and listens for page changes; an
        // offscreen limit of 5 keeps up to five pages on each side of the current one alive.
        mShufAdapter = new HomeShufAdapter(mShufImages);
        vpHomeShuf.setAdapter(mShufAdapter);
        vpHomeShuf.addOnPageChangeListener(mShufAdapter);
        vpHomeShuf.setOffscreenPageLimit(5);
        // Touches on the surrounding layout are passed to the pager, so swipes that start outside
        // the pager's own bounds still move it.
        rlTravleHomeShuf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return vpHomeShuf.dispatchTouchEvent(motionEvent);
            }
        });

        travleCateRoot1.setOnClickListener(this);
        travleCateRoot2.setOnClickListener(this);
        // First request on open: type 1, page 1, empty third argument.
        mPresenter.getTravleShop(type, page, "");
    }

    private void initCommRecView() {

        // Two columns with 10 spacing between cells; nested scrolling is turned off below so the
        // outer scroll view does all the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcTravleShopList.setLayoutManager(layoutManager);

        rcTravleShopList.addItemDecoration(new SpaceItemDecoration(10));

        adapter = new CommonRecyclerViewAdapter<TravleBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, TravleBean item, int position) {
                holder.setText(R.id.item_travle_title, item.Title);

                // Shows the text after the first "|": "A|B" gives "B", and with no "|" indexOf
                // returns -1, so substring(0) shows the whole string.
                holder.setText(R.id.item_travle_address, item.Area.substring((item.Area.indexOf("|") + 1)));
                // CreateTime is turned into a long by AppUtils and shown as two-digit year, month
                // and day.
                holder.setText(R.id.item_travle_time, new SimpleDateFormat("yy/MM/dd", Locale.CHINA).format(AppUtils.parseTimeToLong(item.CreateTime)));
                ComApp.displayImg(TravleShopActivity.this, item.ImgPath, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_travle_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_travle_good_grid;
            }
        };
        rcTravleShopList.setAdapter(adapter);
        rcTravleShopList.setHasFixedSize(true);
        rcTravleShopList.setNestedScrollingEnabled(false);

        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the tapped item under the extra "travleBean";
                // position is looked up in mDatas, the same list the adapter renders.
                startActivity(new Intent(TravleShopActivity.this, TravleDetailActivity.class).putExtra("travleBean", mDatas.get(position)));
            }
        });
    }

    /**
     * Reads the banners cached by DaoHelper, keeps only those whose Position equals 11, shows them
     * from the first page and starts auto-turning every 5000 ms unless it is already turning; the
     * page listener does nothing.
     */
    private void initBanner() {
        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> mBanners = new ArrayList<>();
        for (int index = 0; index < banners.size(); index++) {
            if (banners.get(index).Position == 11) {
                mBanners.add(banners.get(index));
            }
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), mBanners)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning())
            mBannerView.startTurning(5000);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, the search bar opens the search screen, the first category opens
        // the list screen and the second opens a web page with a fixed address and title.
        switch (view.getId()) {
            case R.id.iv_travle_search_back:
                finish();
                break;
            case R.id.rl_travle_search_shopping:
                startActivity(new Intent(this,TravleSearchActivity.class));
                break;
            case R.id.travle_cate_root_1:
                startActivity(new Intent(this,TravleListActivity.class));
                break;
            case R.id.travle_cate_root_2:
                WebViewActivity.skip(this,"http://m.tour.example/706/zhoubian","周边游");
                break;
        }
    }

    @Override
    protected TravleShopPresenter createPresenter() {
        return new TravleShopPresenter();
    }

    @Override
    public void onGetTravleShop(List<TravleBean> shufList, List<TravleBean> bannerList, List<TravleBean> shopList, boolean isSuccess, String values, int errorCode) {
        // Ends the refresh or load animation before anything else, so it stops on success and on
        // failure alike.
        springView.onFinishFreshAndLoad();
        // On success each section with a non-null list is updated; a null list leaves that section
        // as it was.
        if (isSuccess) {
            if (shufList != null) {
                // Each strip page is inflated, padded with the adapter's static paddings and
                // filled like a grid cell; its click opens the detail screen for the bean captured
                // in the final local, not for a later index.
                mShufImages.clear();
                for (int index = 0; index < shufList.size(); index++) {
                    final View item = LayoutInflater.from(this).inflate(R.layout.item_rm_travle, null);
                    item.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                    ImageView item_rm_travle_iv = (ImageView) item.findViewById(R.id.item_rm_travle_iv);
                    ComApp.displayImg(this, shufList.get(index).ImgPath, R.drawable.bg_default_iv, item_rm_travle_iv);
                    TextView item_rm_travle_title = (TextView) item.findViewById(R.id.item_rm_travle_title);
                    TextView item_rm_travle_address = (TextView) item.findViewById(R.id.item_rm_travle_address);
                    TextView item_rm_travle_time = (TextView) item.findViewById(R.id.item_rm_travle_time);
                    item_rm_travle_title.setText(shufList.get(index).Title);
                    int address = shufList.get(index).Area.indexOf("|");
                    item_rm_travle_address.setText(shufList.get(index).Area.substring(address + 1));
                    item_rm_travle_time.setText(new SimpleDateFormat("yy/MM/dd", Locale.CHINA).format(AppUtils.parseTimeToLong(shufList.get(index).CreateTime)));
                    final TravleBean travleBean = shufList.get(index);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(TravleShopActivity.this, TravleDetailActivity.class).putExtra("travleBean", travleBean));
                        }
                    });
                    mShufImages.add(item);
                }
                // Once the pages are in place, both arrows play the same animation, the pager
                // jumps to index 1 and the arrows move one page back or forward; ViewPager keeps
                // the requested index within its page range.
                mShufAdapter.notifyDataSetChanged();
                AnimationSet aniset = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shop_left_alpha);
                itemTravleGoLeft.startAnimation(aniset);
                itemTravleGoRight.startAnimation(aniset);
                vpHomeShuf.setCurrentItem(1);
                itemTravleGoLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);
                    }
                });
                itemTravleGoRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);
                    }
                });
            }

            if (bannerList != null) {
                // The second carousel shows the reply list as given, starting at the first page
                // and turning every 5000 ms.
                mBannerCurrent.setPages(new TravleShopImageHolderView(), bannerList)
                        .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });
                mBannerCurrent.setcurrentitem(0);
                if (!mBannerCurrent.isTurning())
                    mBannerCurrent.startTurning(5000);
            }

            if (shopList != null) {
                // Page 1 clears the grid before appending so a refresh replaces the items instead
                // of duplicating them; later pages append, so 10 items plus a page of 10 gives 20.
                if (page == 1) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(shopList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // On failure the message is shown and a failed load-more page is stepped back so it
            // is requested again; the grid is left as it is.
            if (type == 2) {
                page--;
            }
            showToast(values);
        }
    }
}
