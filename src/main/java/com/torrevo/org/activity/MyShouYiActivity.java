/*
 * Shows an earnings screen with a toolbar (back icon plus a right-hand link to the withdrawal
 * record list), a balance read from stored login data, and two monthly amounts fetched through the
 * presenter. onCreate starts the presenter request. The answer arrives in onGetYongJin, which
 * either formats the amounts through iniMoney and moves tab and pager to page 0, or shows the
 * error message as a toast. A withdraw button opens MyTixianActivity for a result, and a result
 * code of 11 closes this screen as well.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.MyShouyiBeanDetail;
import com.evlaza.library_comres.bean.MyShouyiBeanInfo;
import com.evlaza.library_comres.bean.YongJinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrevo.org.R;
import com.torrevo.org.fragment.ShopFragmentText;
import com.torrevo.org.presenters.YongJinPresenter;
import com.torrevo.org.views.IYongJinView;

import java.text.DecimalFormat;
import java.util.List;

public class MyShouYiActivity extends BaseActivity<IYongJinView, YongJinPresenter> implements View.OnClickListener, IYongJinView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_commission1)
    TextView tv_commission1;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_money3)
    TextView tv_money3;
    @BindView(R.id.tv_money4)
    TextView tv_money4;
    @BindView(R.id.tv_money5)
    TextView tv_money5;
    @BindView(R.id.tv_money6)
    TextView tv_money6;
    MyShouyiBeanDetail outLine;
    MyShouyiBeanDetail onLine;

    SlidingTabLayout mTabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shouyi);
        ButterKnife.bind(this);

        //标题栏背景色
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的收益");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));


        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setText("提现记录");
        tvRight.setOnClickListener(this);

        // The withdraw button has its own listener, separate from onClick below.
        findViewById(R.id.tv_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 is passed here, but onActivityResult tests only the result code.
                startActivityForResult(new Intent(MyShouYiActivity.this, MyTixianActivity.class), 11);
            }
        });

        //获取数据
        mPresenter.getYongJinInfo();
        // The balance comes from the locally stored login bean, not from the fetched data, so it
        // shows what was saved at login.
        tv_commission.setText("¥" + DaoHelper.getInstance().getLoginBean().Commission);
        tv_commission1.setText("账户余额 (元)  :  " + DaoHelper.getInstance().getLoginBean().Commission);


        mTabLayout = findViewById(R.id.slidingtab);
        viewPager = findViewById(R.id.viewpager);

        CustomViewPagerAdapter customViewPagerAdapter = new CustomViewPagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(customViewPagerAdapter);
        // With no title array given, the tab strip takes its titles from the adapter's
        // getPageTitle.
        mTabLayout.setViewPager(viewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                try {
                    // Moves the tab indicator with smooth scrolling and switches the pager page.
                    // Any exception from either call is swallowed.
                    mTabLayout.setCurrentTab(position, true);
                    viewPager.setCurrentItem(position);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Each value is turned into a string by concatenating "" and then parsed, so a null field
     * becomes "null" and parseDouble throws NumberFormatException. "#0.00" keeps at least one
     * integer digit and exactly two decimals: 1234.5 shows as "¥1234.50" and 0.456 as "¥0.46".
     * Only tv_money1 and tv_money2 are set, and the other money views keep their layout text.
     */
    public void iniMoney(MyShouyiBeanInfo myShouyiBeanInfo, int position) {

        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        tv_money1.setText("¥" + decimalFormat.format(Double.parseDouble(myShouyiBeanInfo.Settlement_Old_Month + "")));
        tv_money2.setText("¥" + decimalFormat.format(Double.parseDouble(myShouyiBeanInfo.Settlement_This_Month + "")));


    }

    @Override
    public void onClick(View v) {
        // Handles only the back icon and the right-hand menu text; clicks from any other view do
        // nothing.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text://跳转我的提现记录
                Intent mIntent = new Intent(MyShouYiActivity.this, MyDrawCrashListActivity.class);
                startActivity(mIntent);
                break;
        }

    }

    /**
     * Builds a fresh ShopFragmentText each time getItem is called. The count is fixed at 1, so
     * only position 0 is requested. Titles exist for positions 0 and 1, and any other position
     * gets an empty string.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return new ShopFragmentText();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            if (position == 0) {
                title = "我的收益";
            } else if (position == 1) {
                title = "线下收益";
            }
            return title;
        }
    }

    /**
     * 创建presenter
     */
    @Override
    protected YongJinPresenter createPresenter() {

        return new YongJinPresenter();
    }

    /**
     * 佣金信息
     */
    @Override
    public void onGetYongJinList(List<YongJinBean> yongJinBeans, boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onGetYongJin(MyShouyiBeanInfo myShouyiBeanInfo, boolean isSuccess, int code, String msg) {
        // On success the amounts are filled and both tab strip and pager are set back to the first
        // page.
        if (isSuccess) {

            iniMoney(myShouyiBeanInfo,0);

            mTabLayout.setCurrentTab(0);
            viewPager.setCurrentItem(0);

        } else {
            // On failure only the message is shown, and the money views stay as they were.
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns result code 11 closes this screen too, whatever request code
        // started it.
        if(resultCode == 11){
            finish();
        }
    }
}
