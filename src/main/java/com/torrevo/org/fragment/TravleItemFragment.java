/*
 * Shows a travel screen with a banner and a horizontally paged row of category cards that open web
 * pages. onCreateView inflates the layout and binds the views. onActivityCreated then sizes the
 * content area to the screen width. Only when youGouBeans holds drawable ids does it build one
 * card per id into mShufImages, hand them to a HomeShufAdapter on vpHomeShuf and wire the arrow
 * buttons; otherwise placeholder views replace the content. initBanner fills the banner from a
 * list of image URLs, and onClick steps the pager from the arrows.
 */
package com.torrevo.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.base.BaseFragment;
import com.torrevo.org.R;
import com.torrevo.org.adapter.HomeShufAdapter;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.web.WebViewActivity;
import com.shy.andbase.mvpbase.AndBasePresenter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class TravleItemFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.banner_bannerview_miaoshao)
    BannerView mBannerView;
    @BindView(R.id.banner_indicator_miaoshao)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.vp_home_shuf_miaoshao)
    ViewPager vpHomeShuf;
    @BindView(R.id.item_go_left_miaoshao)
    ImageView itemGoLeftMiaoshao;
    @BindView(R.id.item_go_right_miaoshao)
    ImageView itemGoRightMiaoshao;
    @BindView(R.id.rl_home_shuf_miaoshao)
    RelativeLayout rlHomeShufMiaoshao;

    @BindView(R.id.nodata_recom_root)
    RelativeLayout nodataRecomRoot;
    @BindView(R.id.nodata_goods_below_root)
    RelativeLayout nodataGoodsBelowRoot;
    @BindView(R.id.nodata_goods_root)
    RelativeLayout nodataGoodsRoot;
    @BindView(R.id.item_fg_common_root)
    FrameLayout itemFgCommonRoot;

    /**
     * Drawable resource ids, one per category card. The list starts empty, so entries must be
     * added before onActivityCreated runs for any card to appear. A card's index in this list
     * picks its click target.
     */
    List<Integer> youGouBeans =new ArrayList<>();


    private HomeShufAdapter mShufAdapter;
    /**
     * Card views in page order, shared with mShufAdapter, which is created over this list before
     * the cards are added.
     */
    private List<View> mShufImages = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent; ButterKnife.bind then fills the @BindView fields from this
        // tree, so those fields are usable only after this returns.
        View contentView = inflater.inflate(R.layout.item_fg_root, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemGoLeftMiaoshao.setOnClickListener(this);
        itemGoRightMiaoshao.setOnClickListener(this);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.more_alpha);
        // The cast needs more_alpha to have a set as its root element, or it throws
        // ClassCastException. One animation object drives both arrows.
        AnimationSet arrowsAs = (AnimationSet) anim;
        itemGoLeftMiaoshao.startAnimation(arrowsAs);
        itemGoRightMiaoshao.startAnimation(arrowsAs);

        /**
         * 按照屏幕宽度和图片标准比，确定高度
         */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast requires itemFgCommonRoot's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)itemFgCommonRoot.getLayoutParams();
        // Integer math keeps the 1065:420 width-to-height ratio. For example, a 1080-pixel-wide
        // screen gives 1080 * 420 / 1065 = 425 pixels. Multiplying first stops the quotient from
        // rounding down to zero.
        params.height = dm.widthPixels * 420 / 1065;
        itemFgCommonRoot.setLayoutParams(params);

        if (youGouBeans !=null && youGouBeans.size()>0) {
            //展示滚动和轮播
            initBanner();

            mShufAdapter = new HomeShufAdapter(mShufImages);
            vpHomeShuf.setAdapter(mShufAdapter);
            vpHomeShuf.addOnPageChangeListener(mShufAdapter);
            vpHomeShuf.setOffscreenPageLimit(5);

            for (int i = 0; i < youGouBeans.size(); i++) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_fg_category, null);
                inflate.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                ImageView youGouPic = inflate.findViewById(R.id.iv_item_fg_category);
                // A copy of i, so the click listener can capture it. Indices 0 to 2 each open a
                // web page, and any further card does nothing when clicked.
                final int finalI = i;
                youGouPic.setBackground(getActivity().getResources().getDrawable(youGouBeans.get(i)));
                mShufImages.add(inflate);

                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (finalI) {
                            case 0:
                                WebViewActivity.skip(getActivity(),"http://m.travel.example/706/chujing","出境游");
                                break;
                            case 1:
                                WebViewActivity.skip(getActivity(),"http://m.travel.example/706/gangaotai","港澳台");
                                break;
                            case 2:
                                WebViewActivity.skip(getActivity(),"http://m.travel.example/706/line/excellent/6","自驾游");
                                break;

                        }
                    }
                });
            }

        // With no cards, the lower placeholder shows and both arrows are hidden, since they would
        // have no pages to step through.
        if (mShufImages.size() <= 0) {
            nodataGoodsBelowRoot.setVisibility(View.VISIBLE);
            itemGoLeftMiaoshao.setVisibility(View.GONE);
            itemGoRightMiaoshao.setVisibility(View.GONE);
        } else {
            mShufAdapter.notifyDataSetChanged();
            // Starts on the second card so the left arrow has a page to go back to. With a single
            // card, ViewPager clamps this to index 0.
            vpHomeShuf.setCurrentItem(1);

            // Touches on the surrounding layout are forwarded to the pager, so swipes outside the
            // pager's own bounds still turn pages. The pager's result decides whether the touch is
            // consumed.
            rlHomeShufMiaoshao.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return vpHomeShuf.dispatchTouchEvent(motionEvent);
                }
            });
        }



    }else {
            // With no category ids at all, the main placeholder replaces the cards and the arrows
            // are hidden.
            nodataGoodsRoot.setVisibility(View.VISIBLE);
            itemGoLeftMiaoshao.setVisibility(View.GONE);
            itemGoRightMiaoshao.setVisibility(View.GONE);
        }
    }


    /**
     * Returns early with the recommendation placeholder while networkImages is empty, which it is
     * as built here. The page setup, auto-scroll and indicator below run only once the list holds
     * image URLs.
     */
    private void initBanner() {
        List<String> networkImages = new ArrayList<>();
        //展示为空的banner
        if (networkImages.size()<=0){
            nodataRecomRoot.setVisibility(View.VISIBLE);
            return;
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), networkImages)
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
        mBannerView.setcurrentitem(0);
        //如果不在前台显示，不滚
        //轮播图自动滚动
        if (!mBannerView.isTurning()) {
            if (getUserVisibleHint()) {
                mBannerView.startTurning(5000);
            }
        }
        // The indicator is attached after setPages so that it tracks the banner's own pager.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    public void onClick(View view) {
        // The arrows move the pager one page. ViewPager clamps the target, so pressing left on the
        // first card or right on the last leaves it in place.
        switch (view.getId()) {
            case R.id.item_go_left_miaoshao:
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);
                break;
            case R.id.item_go_right_miaoshao:
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);
                break;
        }
    }

    /**
     * Returns null, so this fragment runs without a presenter.
     */
    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }
}
