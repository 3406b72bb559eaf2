package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.torrevo.org.fragment.MianDanFragment;
import com.torrevo.org.views.TabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The free-order sessions of the day, one MianDanFragment page per session under a tab strip.
 * A session runs for its start hour: the page of the running session sells, the pages of later
 * sessions take reminders. The pager opens on the first session not yet over.
 */
public class MianDanListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tabstrip)
    TabStrip tabstrip;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.iv_sure)
    ImageView iv_sure;
    @BindView(R.id.ll_tip2)
    LinearLayout ll_tip2;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_progress)
    ImageView iv_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    // Start times of the day's sessions ("H:mm", as MianDanFragment.setTimeNow takes them). No reply
    // lists them: the sessions route takes an Hour and answers that session's goods.
    private static final String[] SESSIONS = {"10:00", "12:00", "15:00", "20:00"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miandan_list);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("话币商城");
        iv_sure.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        int nowHour = Integer.parseInt(new SimpleDateFormat("HH", Locale.CHINA).format(new Date()));
        final List<Fragment> pages = new ArrayList<>();
        int current = -1;
        for (int i = 0; i < SESSIONS.length; i++) {
            int hour = Integer.parseInt(SESSIONS[i].split(":")[0]);
            MianDanFragment page = new MianDanFragment();
            page.setTimeNow(SESSIONS[i], hour == nowHour);
            pages.add(page);
            if (current < 0 && hour >= nowHour) {
                current = i;
            }
        }
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return SESSIONS[position];
            }
        });
        vp.setOffscreenPageLimit(SESSIONS.length);
        tabstrip.setViewPager(vp);
        // After the last session of the day, the last page stays open.
        vp.setCurrentItem(current < 0 ? SESSIONS.length - 1 : current);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.iv_sure:
                ll_tip.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                ll_tip2.setVisibility(View.GONE);
                break;
        }
    }
}
