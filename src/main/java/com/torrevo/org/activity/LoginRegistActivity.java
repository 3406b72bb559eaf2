/*
 * Hosts the login and registration forms as two tabs of a pager, and depending on the launch
 * extras it plays an intro animation or opens a forced-logout dialog. onCreate registers with
 * EventBus and starts the permission request. On a plain launch it shows a scaled gif for 1600 ms,
 * then swaps in the stored start picture with an animation. String events from EventBus switch the
 * visible tab, and onDestroy removes pending delayed work, releases the UMShareAPI instance and
 * unregisters from EventBus.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.dao.DaoHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrevo.org.R;
import com.torrevo.org.fragment.LoginFragment;
import com.torrevo.org.fragment.RegistFragment;
import com.torrevo.org.receiver.ForceExitDialog;
import com.torrevo.org.utils.DimenUtils;
import com.torrevo.org.utils.NoScrollViewPager;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoginRegistActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login_start_img)
    ImageView loginStartImg;
    @BindView(R.id.login_start_gif)
    GifImageView loginStartGif;
    @BindView(R.id.ll_gif)
    LinearLayout ll_gif;
    @BindView(R.id.slidingtab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Owns the delayed intro step, so onDestroy can drop it with removeCallbacksAndMessages before
     * it touches the views.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        // This pairs with the unregister in onDestroy, and onMessageEvent only receives events
        // between the two calls.
        EventBus.getDefault().register(this);
        requestPermissions();
        // The intro runs only when neither extra is true; either isFromSplash or fromExit skips
        // both the gif and the start picture.
        if (!getIntent().getBooleanExtra("isFromSplash", false)&&!getIntent().getBooleanExtra("fromExit", false)) {
            try {
                GifDrawable gifDrawable = DimenUtils.getGifDrawable(this);
                ll_gif.setVisibility(View.VISIBLE);
                loginStartGif.setImageDrawable(gifDrawable);
                int screen_width = getResources().getDisplayMetrics().widthPixels;
                // scale the 945px-high intro gif from a 1125px-wide design to the screen width
                float scale2 = (float) screen_width / 1125;
                // Example: a 1080 px wide screen gives scale2 = 0.96 and a minimum height of (int)
                // 907.2 = 907 px, which keeps the design's proportions.
                int logoDraw_High = (int) (945 * scale2);
                loginStartGif.setMinimumHeight(logoDraw_High);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginStartGif.setVisibility(View.GONE);
                    ll_gif.setVisibility(View.GONE);
                    if (!getIntent().getBooleanExtra("fromExit", false)){
                        // The start picture is decoded from the local file path kept by DaoHelper
                        // and then played with the startset animation.
                        loginStartImg.setImageBitmap(BitmapFactory.decodeFile(DaoHelper.getInstance().getStartPicLocal()));

                        AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(LoginRegistActivity.this, R.anim.startset);
                        loginStartImg.startAnimation(set);
                    }
                }
            }, 1600);
        }
// An Offline extra clears the stored login bean and opens ForceExitDialog with the des text; this
// runs whether or not the intro branch above ran.
if (getIntent().getBooleanExtra("Offline", false)){
    DaoHelper.getInstance().setLoginBean(null);
    startActivity(new Intent(this, ForceExitDialog.class).putExtra("des",getIntent().getStringExtra("des")));
}
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        mTabLayout.setViewPager(viewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTabLayout.setCurrentTab(position, true);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Receives plain String events on the main thread. A text containing 账号已存在 (account already
     * exists) opens the login tab at 0, and one containing 账户不存在 (account does not exist) opens
     * the registration tab at 1; any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String textBus) {
        if (textBus.contains("账号已存在")){
            viewPager.setCurrentItem(0);
        }else if (textBus.contains("账户不存在")){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler first drops the pending intro step if the activity closes within
        // 1600 ms of being created.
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


    /**
     * Position 0 is the login form, position 1 the registration form.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {
        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields RegistFragment, and with getCount fixed at 2 only
            // positions 0 and 1 are ever requested.
            return position == 0 ? new LoginFragment() : new RegistFragment();
        }


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles are 登录 (login) and 注册 (register); any other position would get an empty
            // title.
            String page = "";

            if (position == 0) {
                page = "登录";
            } else if (position == 1) {
                page = "注册";
            }


            return page;
        }
    }
}
