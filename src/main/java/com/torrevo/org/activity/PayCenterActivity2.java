/*
 * Hosts a two-tab top-up screen: a ViewPager driven by CustomViewPagerAdapter, with a
 * PagerSlidingTabStrip showing its titles. The adapter reads the activity's mTitleTabs for count,
 * titles and fragment choice. In onCreate it is attached while that list is still empty, so both
 * adapter and strip must be notified after the titles are added. The toolbar back icon closes the
 * activity.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.torrevo.org.R;
import com.torrevo.org.fragment.OnlinePayFragment;
import com.torrevo.org.fragment.PayCardFragment;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.PermissionPopUpWindow;

import java.util.ArrayList;
import java.util.List;

public class PayCenterActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.fragment_info_tabs)
    PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.fragment_info_viewpager)
    ViewPager mViewPager;
    /**
     * Inner, non-static adapter, so it reads the enclosing activity's mTitleTabs directly.
     */
    CustomViewPagerAdapter mPagerAdapter;
    private List<String> mTitleTabs = new ArrayList<>();//标题列表
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_center_2);
        ButterKnife.bind(this);
        // ButterKnife.bind must follow setContentView so the bound views exist before they are
        // styled here.
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        tvTitle.setText("账户充值");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        ivBack.setOnClickListener(this);
        mTabLayout.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

        mPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // mTitleTabs is still empty here, so this passes 0; ViewPager treats any limit below 1 as
        // 1.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());

        // The titles double as fragment selectors in getFragment, so their text must match the
        // string it compares against.
        mTitleTabs.add("充值卡充值");
        mTitleTabs.add("在线充值");

        mPagerAdapter.notifyDataSetChanged();
        // The tab strip builds its tabs only when told; it was set up with no pages.
        mTabLayout.notifyDataSetChanged();
        // Set again now that the list holds 2 titles, keeping both pages alive off-screen.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                // Without camera permission, a popup's confirm opens app settings and its cancel
                // does nothing; otherwise the scanner activity starts.
                if (AppUtils.lacksPermission(this, Manifest.permission.CAMERA)) {
                    PermissionPopUpWindow.showPop(this, "相机权限未开启", new PermissionPopUpWindow.IPop() {

                        @Override
                        public void submit(Object object) {
                            AppUtils.gotoSetting(PayCenterActivity2.this);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    startActivity(new Intent(this, ScanCodeActivity2.class));
                }

                break;
        }

    }

    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * "在线充值" yields an OnlinePayFragment; any other title yields a PayCardFragment. Each call
         * creates a new instance with an empty argument Bundle.
         */
        private Fragment getFragment(String helpTile) {
            if (helpTile.equals("在线充值")) {
                OnlinePayFragment fragment = new OnlinePayFragment();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);

                return fragment;
            } else {
                PayCardFragment fragment = new PayCardFragment();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);

                return fragment;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes mTitleTabs, so position 0 gives the card fragment and 1 the online
            // one.
            return getFragment(mTitleTabs.get(position));
        }


        @Override
        public int getCount() {
            // Stays 0 until titles are added, which is why the adapter is notified after filling
            // the list.
            return mTitleTabs.size();
        }

        /**
         * 返回pagerTitleView
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleTabs.get(position);
        }


        // 返回POSITION_NONE，刷新数据时重建所有页面
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }


}
