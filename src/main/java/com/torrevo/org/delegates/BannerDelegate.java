/*
 * Renders the image carousel row of a multi-type list. It claims entries that are BannerAllBean
 * with type 0. On each bind it fills the BannerView with the bean's data, links a circle indicator
 * and restores the last page shown. The current page is kept on the bean itself, so it survives
 * view recycling. Auto-scrolling starts only while the hosting fragment is visible to the user.
 */
package com.torrevo.org.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.BannerAllBean;
import com.torrevo.org.R;
import com.torrevo.org.views.NetworkImageHolderView;
import com.shy.andbase.DisplayItemable;
import com.shy.andbase.adapterdelegates.AbsSampleAdapterDelegate;
import com.shy.andbase.adapterdelegates.RecyclerViewHolder;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * ##########头部轮播#######
 */
public class BannerDelegate extends AbsSampleAdapterDelegate<BannerAllBean, DisplayItemable> {


    private Fragment mFragment;
    public BannerDelegate(Context context,Fragment fragment, int itemlayoutResId, int viewType) {
        super(context, itemlayoutResId, viewType);
        mFragment = fragment;
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayItemable> items, int position) {
          // BannerAllBean entries with any type other than 0 are left for other delegates.
          return items.get(position) instanceof BannerAllBean && ((BannerAllBean)items.get(position)).type==0;
    }

    @Override
    public void onBindData(final RecyclerViewHolder holder, int position, final BannerAllBean bannerAllbean) {
        final BannerView mBanner = (BannerView) holder.findViewById(R.id.layout_banner_bannerview);
        CircleIndicator indicator = (CircleIndicator) holder.findViewById(R.id.layout_banner_indicator);
        mBanner.setPages(new NetworkImageHolderView(),bannerAllbean.data)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Saving the page on the bean lets a later bind return the carousel to it
                        // through setcurrentitem below.
                        bannerAllbean.curpos=position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        mBanner.setcurrentitem(bannerAllbean.curpos);
        // A carousel that is already turning keeps its timer. A fragment that is not visible does
        // not start scrolling. Pages then advance every 5000 ms.
        if(!mBanner.isTurning()&&mFragment.getUserVisibleHint()){
            mBanner.startTurning(5000L);
        }
        // The indicator follows the banner's inner ViewPager, so its dots track page changes.
        indicator.setViewPager(mBanner.getViewPager());
    }
}
