/*
 * Shows a category section built from a list of IndexCategoryBean passed in the fragment arguments
 * under "bean". onCreateView inflates and binds the layout, and onActivityCreated sizes the root,
 * wires the arrows and fills two parts from the same list. initBanner turns every entry with an
 * IndexHpic into a banner page. A paged carousel gets one clickable image per entry from index 6
 * on, and each image opens TaoBaoListActivity with its entry as "category". Empty results switch
 * on the matching no-data layouts, and onClick moves the carousel one page per arrow press.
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
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.TaoBaoListActivity;
import com.torrevo.org.adapter.HomeShufAdapter;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.shy.andbase.mvpbase.AndBasePresenter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class TaoBaoItemFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.banner_bannerview_miaoshao)
    BannerView mBannerView;
    @BindView(R.id.banner_indicator_miaoshao)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.item_go_left_miaoshao)
    ImageView itemGoLeftMiaoshao;
    @BindView(R.id.item_go_right_miaoshao)
    ImageView itemGoRightMiaoshao;
    @BindView(R.id.vp_home_shuf_miaoshao)
    ViewPager vpHomeShuf;
    @BindView(R.id.rl_home_shuf_miaoshao)
    RelativeLayout rlHomeShufMiaoshao;

    @BindView(R.id.nodata_goods_root)
    RelativeLayout nodataGoodsRoot;
    @BindView(R.id.nodata_recom_root)
    RelativeLayout nodataRecomRoot;
    @BindView(R.id.nodata_goods_below_root)
    RelativeLayout nodataGoodsBelowRoot;

    @BindView(R.id.item_fg_common_root)
    FrameLayout itemFgCommonRoot;

    private HomeShufAdapter mShufAdapter;
    /**
     * Category entries read from the arguments, from which both the banner and the carousel are
     * built.
     */
    List<IndexCategoryBean> youGouBeans = new ArrayList<>();
    private List<View> mShufImages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_fg_root, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemGoLeftMiaoshao.setOnClickListener(this);
        itemGoRightMiaoshao.setOnClickListener(this);

        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.more_alpha);
        itemGoLeftMiaoshao.startAnimation(animationSet);
        itemGoRightMiaoshao.startAnimation(animationSet);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // This keeps the section at a 1065:420 width-to-height ratio using integer division, so a
        // 1080-pixel-wide screen gives 1080*420/1065 = 425 pixels. The result goes into the root's
        // params, which the cast requires to be LinearLayout.LayoutParams.
        int height = width*420/1065;

        ((LinearLayout.LayoutParams) itemFgCommonRoot.getLayoutParams()).height = height;

        // getArguments must be non-null here. A missing "bean" entry yields null and leads to the
        // no-data branch below.
        youGouBeans = (List<IndexCategoryBean>) getArguments().getSerializable("bean");

        if (youGouBeans != null && youGouBeans.size() > 0) {
            initBanner();
            mShufAdapter = new HomeShufAdapter(mShufImages);
            vpHomeShuf.setAdapter(mShufAdapter);
            vpHomeShuf.addOnPageChangeListener(mShufAdapter);
            vpHomeShuf.setOffscreenPageLimit(5);
            // The list is emptied before the loop so it only holds pages built in this pass.
            mShufImages.clear();

            // The loop starts at index 6, so the first six entries never get a carousel page. A
            // list of 9 entries yields pages for indices 6, 7 and 8, and a list of 6 or fewer
            // yields none.
            for (int j = 6; j < youGouBeans.size(); j++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fg_category, null);
                view.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_fg_category);
                if (!TextUtils.isEmpty(youGouBeans.get(j).ZPic)) {
                    // Values containing "http" are used as full URLs, and anything else is
                    // prefixed with ApiHelper.BASE_URL. An empty ZPic skips loading and leaves the
                    // inflated image as is.
                    if (youGouBeans.get(j).ZPic.contains("http"))
                        ComApp.displayImg(getActivity(), youGouBeans.get(j).ZPic, R.drawable.bg_default_iv, imageView);
                    else
                        ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + youGouBeans.get(j).ZPic, R.drawable.bg_default_iv, imageView);
                }

                // The entry is copied to a final local so that each click listener keeps its own
                // entry rather than reading the loop index later.
                final IndexCategoryBean bean = youGouBeans.get(j);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), TaoBaoListActivity.class)
                                .putExtra("category", bean)
                        );
                    }
                });

                mShufImages.add(view);

            }

            // With no carousel pages, this shows the lower no-data view and hides both arrows,
            // since there is nothing to step through.
            if (mShufImages.size() <= 0) {
               nodataGoodsBelowRoot.setVisibility(View.VISIBLE);
                itemGoLeftMiaoshao.setVisibility(View.GONE);
                itemGoRightMiaoshao.setVisibility(View.GONE);
            } else {
                mShufAdapter.notifyDataSetChanged();
                // The carousel opens on the second page, and with a single page ViewPager clamps
                // the index to 0.
                vpHomeShuf.setCurrentItem(1);

                rlHomeShufMiaoshao.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touches on the surrounding layout are passed to the pager, so swipes
                        // there move the carousel too.
                        return vpHomeShuf.dispatchTouchEvent(event);
                    }
                });
            }

        } else {
            // An empty or missing list hides the arrows and shows the top no-data view, and
            // neither the banner nor the carousel is set up.
            nodataGoodsRoot.setVisibility(View.VISIBLE);
            itemGoLeftMiaoshao.setVisibility(View.GONE);
            itemGoRightMiaoshao.setVisibility(View.GONE);
        }


    }

    private void initBanner() {

        List<DialBannerBean> bannerBeans = new ArrayList<>();
        for (int j = 0; j < youGouBeans.size(); j++) {
            // Entries without an IndexHpic are left out, so banner positions need not match list
            // indices.
            if (!TextUtils.isEmpty(youGouBeans.get(j).IndexHpic)) {
                DialBannerBean bean = new DialBannerBean(youGouBeans.get(j).IndexHpic, youGouBeans.get(j), -3);
                bannerBeans.add(bean);
            }
        }
        // With no banner images, the recommendation no-data view is shown and the indicator is
        // never attached.
        if (bannerBeans.size() <= 0) {
            nodataRecomRoot.setVisibility(View.VISIBLE);
            return;
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), bannerBeans)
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


        // Auto-turning starts only if the banner is not already turning and the fragment is marked
        // visible to the user. Otherwise the banner stays on page 0.
        if (!mBannerView.isTurning()) {
            if (TaoBaoItemFragment.this.getUserVisibleHint()) {
                mBannerView.startTurning(5000);
            }
        }

        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_go_left_miaoshao:
                // ViewPager clamps out-of-range indices, so pressing left on the first page or
                // right on the last leaves the page unchanged.
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);

                break;
            case R.id.item_go_right_miaoshao:
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);


                break;
        }
    }

    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }
}
