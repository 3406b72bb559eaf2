/*
 * Shows an order screen with a back-arrow toolbar and four pages in a ViewPager driven by a
 * sliding tab strip. The first two pages are both NowOrderFragment and differ only in their "type"
 * argument ("now" or "history"). The third page is OrderListActivity and the fourth is
 * CdrCheckFragment. One fragment list and one title array feed both the pager adapter and the tab
 * strip, so index i in each must describe the same page. A true "fromOrder" intent extra opens the
 * third page instead of the first.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrevo.org.R;
import com.torrevo.org.fragment.CdrCheckFragment;
import com.torrevo.org.fragment.NowOrderFragment;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tl_slidingtab)
    SlidingTabLayout tl_slidingtab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        ButterKnife.bind(MyOrderActivity.this);

        ivBack.setImageResource(R.drawable.back_black);
        // Tapping the back icon finishes this activity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.this.finish();
            }
        });

        tvTitle.setText("我的订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        // List order fixes page positions: index 0 "now", 1 "history", 2 OrderListActivity, 3
        // CdrCheckFragment. types[i] is the tab title for page i, and both hold four entries.
        ArrayList<Fragment> fragments=new ArrayList<>();
        final String[] types={"自购订单","下线订单","商城订单","通话订单"};
        NowOrderFragment nowFragment=new NowOrderFragment();
        Bundle nowBundle=new Bundle();
        // This argument is the only difference between this page and the next, since both pages
        // are built from the same class.
        nowBundle.putString("type","now");
        nowFragment.setArguments(nowBundle);
        fragments.add(nowFragment);
        NowOrderFragment historyFragment=new NowOrderFragment();
        Bundle historyBundle=new Bundle();
        historyBundle.putString("type","history");
        historyFragment.setArguments(historyBundle);
        fragments.add(historyFragment);

        fragments.add(new OrderListActivity());
        fragments.add(new CdrCheckFragment());

        // The adapter hands back these prebuilt instances, so each page keeps the arguments set
        // above.
        vp.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(),fragments,types));

        // The tab strip gets the same titles and fragments as the adapter, which keeps tab and
        // page indices aligned.
        tl_slidingtab.setViewPager(vp, types, this, fragments);

        // The extra defaults to false when absent, so the pager stays on page 0. When it is true,
        // the pager jumps to index 2, the OrderListActivity page.
        if(getIntent().getBooleanExtra("fromOrder",false)){
            vp.setCurrentItem(2);
        }

    }

    /**
     * Keeps references to the given list and array. The page count comes from the list, so the
     * title array needs at least as many entries or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    public class OrderViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;
        private String[] mTitles;
        public OrderViewPagerAdapter(FragmentManager fm,ArrayList<Fragment> mFragments,String[] mTitles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance on every call for a position rather than creating a
            // new fragment.
            return mFragments.get(position);
        }
    }
}
