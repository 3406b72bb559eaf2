/*
 * Shows a paged list of phones, one PhoneListFragment page per PhoneCategoryBean, with a toolbar
 * and a price/size sort header above the pager. onCreate binds the views, attaches the adapter
 * while the page list is still empty, then fills that list and notifies the adapter and tab strip.
 * If the launching Intent carries a category, only that one page is shown and the tab strip is
 * hidden. Otherwise every category from DaoHelper gets a tab. Tapping the sort header updates the
 * shared order code, redraws the arrow icons and posts the code on the default EventBus, so the
 * activity itself never sorts any data.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.EventPrefixModel;
import com.torrevo.org.R;
import com.torrevo.org.fragment.PhoneListFragment;
import com.torrevo.org.presenters.PhoneListPresenter;
import com.torrevo.org.views.IPhoneListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneListActivity extends BaseActivity<IPhoneListView, PhoneListPresenter> implements View.OnClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.fragment_info_tabs)
    PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_size)
    ImageView IvSize;
    @BindView(R.id.header_root_size)
    LinearLayout headerRootSize;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.fragment_info_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    CustomViewPagerAdapter mPagerAdapter;
    /**
     * The one list the adapter reads for its page count, its pages and its tab titles, so any
     * change to it must be followed by notifyDataSetChanged on both the adapter and the tab strip.
     */
    private List<PhoneCategoryBean> mTitleTabs = new ArrayList<>();
    PhoneCategoryBean phoneCatoryBean;
    /**
     * Sort code: 1 and 2 are the two states of the price toggle, 3 and 4 the two states of the
     * size toggle.
     */
    private int order = 1;

    /**
     * Replaced in onCreate by the DAO's full category list, so the empty list created here is
     * never read.
     */
    private List<PhoneCategoryBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("话手机");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        ivRight.setImageResource(R.drawable.ic_cart_right_more);
        ivRight.setOnClickListener(this);
        ivRight.setVisibility(View.INVISIBLE);
        mTabLayout.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        headerRootPrice.setOnClickListener(this);
        headerRootSize.setOnClickListener(this);
        // Must agree with the initial order of 1, or the arrows would show a state the pages
        // never received.
        resetAllArrow(1);
        mPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // The list is still empty here, so this passes 0; ViewPager raises any limit below 1 to
        // its default of 1.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());

        // A non-null extra switches the screen into single-category mode.
        phoneCatoryBean = (PhoneCategoryBean) getIntent().getSerializableExtra("phoneCatoryBean");
        // Loaded in both branches but read only when no category was passed in.
        data = DaoHelper.getInstance().getAllCateList();
        if (phoneCatoryBean != null) {
            tvTitle.setText(phoneCatoryBean.Category);
            // A single page needs no tab strip, so the category name goes into the title instead.
            mTabLayout.setVisibility(View.GONE);
            mTitleTabs.add(phoneCatoryBean);
        } else {
            for (int i = 0; i < data.size(); i++) {
                mTitleTabs.add(data.get(i));
            }
        }
        // The adapter was attached while the list was empty, so both the pager and the strip have
        // to be told that the list now has its pages.
        mPagerAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
        // A limit equal to the page count keeps every page alive once it has been built, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                initMoreMenuPop();
                break;
            case R.id.header_root_price:
                // Toggles within the price pair, and any other state starts the pair at 1. For
                // example, 1 becomes 2, 2 becomes 1, and 4 becomes 1.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                // Each tap posts the new code even when only the direction changed. Whatever
                // subscribes to EventPrefixModel does the actual sorting.
                EventBus.getDefault().post(new EventPrefixModel(order));
                break;
            case R.id.header_root_size:
                // The same toggle for the size pair. For example, 3 becomes 4, 4 becomes 3, and 1
                // becomes 3.
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                EventBus.getDefault().post(new EventPrefixModel(order));
                break;
        }
    }

    /**
     * Pages are built on demand from mTitleTabs, so the position in the pager is the index into
     * that list.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment on every call and passes the category under the argument key
         * "bean".
         */
        private Fragment getFragment(PhoneCategoryBean bean) {
            PhoneListFragment fragment = new PhoneListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(mTitleTabs.get(position));
        }

        @Override
        public int getCount() {
            return mTitleTabs.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleTabs.get(position).Category;
        }

        /**
         * Returning POSITION_NONE makes the pager destroy and rebuild every existing page on each
         * notifyDataSetChanged, so no page built before the list was filled survives.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Only the four sort codes change the icons, and any other value leaves them as they are.
     * Codes 2 and 4 both show a down arrow on both items.
     */
    private void resetAllArrow(int index) {
        switch (index) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    @Override
    protected PhoneListPresenter createPresenter() {
        return new PhoneListPresenter();
    }

    /**
     * 右上角菜单弹框
     */
    private void initMoreMenuPop() {
        // A new popup is built and styled on every tap of the right-hand icon.
        NormalListCocoPop cocoPop = new NormalListCocoPop(this);
        cocoPop.setDimAmount(0.4f);
        cocoPop.setCornerRadius(4);
        cocoPop.setItemTextColor(getResources().getColor(R.color.comres_black));
        cocoPop.setItemTextSize(14);
        cocoPop.setLvWidthAndHeight(110, 0);
        cocoPop.setTriangleWidthAndHeight(12, 6);
        cocoPop.setDialogBgColor(getResources().getColor(android.R.color.white));
        cocoPop.setDividerHeight(0.5f)
                .setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> dialogMenuItems = new ArrayList<>();
        dialogMenuItems.add(new DialogMenuItem("购物车", R.drawable.ic_cart_shop_icon));
        dialogMenuItems.add(new DialogMenuItem("订单", R.drawable.ic_cart_order_icon));
        dialogMenuItems.add(new DialogMenuItem("收货地址", R.drawable.ic_tel_address));
        cocoPop.setItems(dialogMenuItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into dialogMenuItems, so the cases follow the order of the
                // three add calls above.
                switch (which) {
                    case 0:
                        startActivity(new Intent(PhoneListActivity.this, CartActivity.class));
                        break;
                    case 1:
                        // The order screen is opened with the boolean extra "fromOrder" set to
                        // true.
                        startActivity(new Intent(PhoneListActivity.this, MyOrderActivity.class).putExtra("fromOrder", true));
                        break;
                    case 2:
                        startActivity(new Intent(PhoneListActivity.this, AddressActivity.class));
                        break;
                }
            }
        });
        // Converts a 5 dp offset into pixels. For example, at density 3.0 the popup sits 15 px
        // from ivRight.
        float density = getResources().getDisplayMetrics().density;
        cocoPop.showAsLocation(ivRight, Gravity.BOTTOM, density * 5, 0);
    }
}
