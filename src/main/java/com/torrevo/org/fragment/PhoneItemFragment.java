/*
 * Shows one group of phone categories passed in through the fragment arguments. The first category
 * becomes a single auto-turning banner, and each later category becomes a clickable page in a
 * horizontal pager with left and right arrow buttons. onCreateView inflates and binds the views,
 * and onActivityCreated then sizes the banner area, reads the list and builds both parts.
 * Empty-state panels replace the content when the list is null or empty, or when it holds only the
 * banner entry. Tapping a page opens PhoneListActivity for that category.
 */
package com.torrevo.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.PhoneListActivity;
import com.torrevo.org.adapter.HomeShufAdapter;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.shy.andbase.mvpbase.AndBasePresenter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PhoneItemFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.vp_home_shuf_miaoshao)
    ViewPager vpHomeShuf;
    @BindView(R.id.rl_home_shuf_miaoshao)
    RelativeLayout rlHomeShufMiaoshao;
    @BindView(R.id.item_go_left_miaoshao)
    ImageView itemGoLeftMiaoshao;
    @BindView(R.id.item_go_right_miaoshao)
    ImageView itemGoRightMiaoshao;
    @BindView(R.id.banner_bannerview_miaoshao)
    BannerView mBannerView;
    @BindView(R.id.banner_indicator_miaoshao)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_fg_common_root)
    FrameLayout itemFgCommonRoot;
    @BindView(R.id.nodata_goods_below_root)
    RelativeLayout nodataGoodsBelowRoot;
    @BindView(R.id.nodata_goods_root)
    RelativeLayout nodataGoodsRoot;
    @BindView(R.id.nodata_recom_root)
    RelativeLayout nodataRecomRoot;
    /**
     * Replaced in onActivityCreated by the list stored under "bean". Index 0 feeds the banner and
     * indices 1 onward feed the pager.
     */
    List<PhoneCategoryBean> youGouBeans = new ArrayList<>();
    private HomeShufAdapter mShufAdapter;
    /**
     * The page views handed to mShufAdapter. They are filled after the adapter is set, which is
     * why notifyDataSetChanged runs once filling ends.
     */
    private List<View> mShufImages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills every @BindView
        // field from it. The fields are only usable after this line returns.
        View view = inflater.inflate(R.layout.item_fg_root, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both arrows share one click handler and one loaded animation instance, so they animate
        // together.
        itemGoLeftMiaoshao.setOnClickListener(this);
        itemGoRightMiaoshao.setOnClickListener(this);
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.more_alpha);
        itemGoLeftMiaoshao.startAnimation(animationSet);
        itemGoRightMiaoshao.startAnimation(animationSet);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemFgCommonRoot.getLayoutParams();
        // Gives the banner area a fixed width-to-height ratio of 1065:420. For example, 1080 px
        // wide gives 1080*420/1065 = 425 px. Multiplying before dividing matters, because 420/1065
        // alone is 0 in integer math. The cast assumes the parent is a LinearLayout.
        layoutParams.height = dm.widthPixels * 420 / 1065;
        itemFgCommonRoot.setLayoutParams(layoutParams);

        Bundle bundle = getArguments();
        // Expects arguments with a Serializable list of PhoneCategoryBean under "bean".
        youGouBeans = (List<PhoneCategoryBean>) bundle.getSerializable("bean");
        if (youGouBeans != null && youGouBeans.size() > 0) {
            initBanner();
            mShufImages.clear();
            // The adapter is also registered as the pager's page-change listener. The pager keeps
            // up to 5 pages alive on each side of the current one.
            mShufAdapter = new HomeShufAdapter(mShufImages);
            vpHomeShuf.setAdapter(mShufAdapter);
            vpHomeShuf.addOnPageChangeListener(mShufAdapter);
            vpHomeShuf.setOffscreenPageLimit(5);
            // Starts at 1 because index 0 was used by initBanner. A list of size 3 yields 2 pages.
            for (int i = 1; i < youGouBeans.size(); i++) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_fg_category, null);
                inflate.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                ImageView itemImage = (ImageView) inflate.findViewById(R.id.iv_item_fg_category);
                if (!TextUtils.isEmpty(youGouBeans.get(i).NewPic)) {
                    // Picture paths containing "http" are used as-is, and any other non-empty path
                    // is prefixed with ApiHelper.BASE_URL. An empty path leaves the layout's own
                    // image.
                    if (youGouBeans.get(i).NewPic.contains("http")) {
                        ComApp.displayImg(getActivity(), youGouBeans.get(i).NewPic, R.drawable.bg_default_iv, itemImage);
                    } else {
                        ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + youGouBeans.get(i).NewPic, R.drawable.bg_default_iv, itemImage);
                    }
                }
                // The element is copied into a final local so that the click listener opens the
                // category of its own page rather than one read later.
                final PhoneCategoryBean bean = youGouBeans.get(i);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", bean));
                    }
                });
                mShufImages.add(inflate);
            }
            // Reached when the list holds only one element. The banner still shows, but the pager
            // area switches to its empty panel and the arrows are hidden.
            if (mShufImages.size() <= 0) {
                nodataGoodsBelowRoot.setVisibility(View.VISIBLE);
                itemGoLeftMiaoshao.setVisibility(View.GONE);
                itemGoRightMiaoshao.setVisibility(View.GONE);
                return;
            }
            mShufAdapter.notifyDataSetChanged();
            // Opens on the second page so that a neighbour can show on each side. With a single
            // page, ViewPager clamps this to index 0.
            vpHomeShuf.setCurrentItem(1);

            // Forwards touches on the surrounding container to the pager, so swipes that start
            // outside the pager's own bounds still turn pages.
            rlHomeShufMiaoshao.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return vpHomeShuf.dispatchTouchEvent(event);
                }
            });
        } else {
            // A null or empty list hides the whole content behind nodataGoodsRoot and hides the
            // arrows.
            nodataGoodsRoot.setVisibility(View.VISIBLE);
            itemGoLeftMiaoshao.setVisibility(View.GONE);
            itemGoRightMiaoshao.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a one-item banner from the first category, passing its picture and the bean itself.
     */
    private void initBanner() {
        List<DialBannerBean> dialbannerBeen = new ArrayList<>();
        dialbannerBeen.add(new DialBannerBean(youGouBeans.get(0).NewPic, youGouBeans.get(0), -4));

        if (dialbannerBeen.size() <= 0) {
            nodataRecomRoot.setVisibility(View.VISIBLE);
            return;
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), dialbannerBeen).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Auto-turning every 5000 ms starts only if the banner is not already turning and the
        // fragment is currently visible to the user.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        // The indicator follows the banner's inner ViewPager, so the dots track its pages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_go_left_miaoshao: { // 左
                int currentItem = vpHomeShuf.getCurrentItem();
                // Steps back one page. ViewPager clamps the index at the first page.
                vpHomeShuf.setCurrentItem(currentItem - 1);
                break;
            }
            case R.id.item_go_right_miaoshao: { // 右
                int currentItem = vpHomeShuf.getCurrentItem();
                // Steps forward one page. ViewPager clamps the index at the last page.
                vpHomeShuf.setCurrentItem(currentItem + 1);
                break;
            }
        }
    }

    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }
}
