/*
 * Hosts a two-page login and registration screen: a ViewPager filled by the inner adapter, with a
 * SlidingTabLayout kept in step with it. onCreate clears a push alias and registers with EventBus.
 * It may then play an intro gif followed by a start image, and on the offline flag it clears the
 * stored login and opens ForceExitDialog. String events posted on EventBus switch the page, and
 * onDestroy undoes the registration and drops pending handler work, so the register and unregister
 * calls must stay paired.
 */
package com.torrevo.org.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.dao.DaoHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrevo.org.R;
import com.torrevo.org.fragment.LoginFragment;
import com.torrevo.org.fragment.RegistFragment;
import com.torrevo.org.receiver.ForceExitDialog;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.DimenUtils;
import com.liaoinstan.springview.utils.DensityUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.slidingtab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.login_start_gif)
    GifImageView loginStartGif;
    @BindView(R.id.login_start_img)
    ImageView loginStartImg;
    @BindView(R.id.ll_gif)
    LinearLayout ll_gif;
    /**
     * Shared by the intro delay so that onDestroy can cancel it with one call.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        requestPermissions();
        PushAgent.getInstance(this).deleteAlias(AppUtils.getIMEI(), Contants.PARENTID, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        // Paired with unregister in onDestroy. Without this call, onMessageEvent never receives
        // posts.
        EventBus.getDefault().register(this);


        int screenHeight = ComApp.getContext().getResources().getDisplayMetrics().heightPixels;
        int pxDefaultHeight = DensityUtil.dip2px(this, 570);

        boolean isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        boolean fromExit = getIntent().getBooleanExtra("fromExit", false);
        // The intro runs only on a plain launch. Arriving from the splash or from exit skips both
        // the gif and the start image.
        if (!isFromSplash && !fromExit) {
            try {
                GifDrawable loadingGif = DimenUtils.getGifDrawable(this);
                ll_gif.setVisibility(View.VISIBLE);
                loginStartGif.setImageDrawable(loadingGif);
                // Sizes the gif to 945/1125 of the screen width. For example, a 1080 px wide
                // screen gives 945 × 0.96 = 907.2, which is cast to 907 px.
                float height = 945f * (getResources().getDisplayMetrics().widthPixels / 1125f);
                loginStartGif.setMinimumHeight((int) height);

            } catch (IOException e) {
                e.printStackTrace();
            }
            // After 1600 ms the gif area is hidden, then the stored start picture is decoded and
            // animated. The fromExit check inside reads the current intent again when the step
            // runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginStartGif.setVisibility(View.GONE);
                    ll_gif.setVisibility(View.GONE);
                    if (!getIntent().getBooleanExtra("fromExit", false)) {
                        String path = DaoHelper.getInstance().getStartPicLocal();
                        loginStartImg.setImageBitmap(BitmapFactory.decodeFile(path));
                        AnimationSet zoomAnimation = (AnimationSet) AnimationUtils.loadAnimation(LoginActivity.this, R.anim.startset);
                        loginStartImg.startAnimation(zoomAnimation);
                    }
                }
            }, 1600);
        }

        boolean isOffline = getIntent().getBooleanExtra("Offline", false);
        // An offline launch sets the stored login to null, calls killIgnoreMainActivity and opens
        // ForceExitDialog with the incoming des text passed along.
        if (isOffline) {
            DaoHelper.getInstance().setLoginBean(null);
            killIgnoreMainActivity();
            startActivity(new Intent(this, ForceExitDialog.class).putExtra("des", getIntent().getStringExtra("des")));
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Any scroll between pages hides the soft keyboard, so it isn't left open over the
                // other form.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(LoginActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTabLayout.setViewPager(viewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager directly, while swipes on the pager reach the tabs
                // through setViewPager.
                mTabLayout.setCurrentTab(position, true);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        if (str.contains("账号已存在")) {
            viewPager.setCurrentItem(0);
        } else if (str.contains("账户不存在")) {
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {
        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new LoginFragment();
            }
            return new RegistFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These are the titles the tab layout shows, and a position outside 0 and 1 gets an
            // empty string.
            String title = "";
            if (position == 0) {
                title = "登录";
            } else if (position == 1) {
                title = "注册";
            }
            return title;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending intro step so it can't touch views after the activity is destroyed,
        // then releases the share API and leaves the event bus.
        mHandler.removeCallbacksAndMessages(null);
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
