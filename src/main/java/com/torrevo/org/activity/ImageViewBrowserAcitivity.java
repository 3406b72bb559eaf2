/*
 * Shows a full list of images in a swipeable pager with a dot indicator, starting at the index
 * passed in, inside a frame half the screen's height. The "data" extra supplies one string per
 * page, each handed to an ImageFragment. Tapping the backdrop, the pager or the back icon closes
 * the screen.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.torrevo.org.fragment.ImageFragment;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ImageViewBrowserAcitivity extends BaseActivity {

    List<String> data;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.layout_shop_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_fg_common_root)
    FrameLayout item_fg_common_root;
    @BindView(R.id.ff_view)
    FrameLayout ff_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        ButterKnife.bind(this);
        // The caller must put a serializable List of strings under "data"; the pager's count and
        // pages are read from it.
        data = (List<String>) getIntent().getSerializableExtra("data");
        initBanner();
        // The backdrop, the pager and the back icon all just finish the activity.
        ff_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view_pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initBanner() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item_fg_common_root.getLayoutParams();
        // The image area is half the display height, for example 960 px on a 1920 px tall screen.
        params.height = dm.heightPixels / 2;
        item_fg_common_root.setLayoutParams(params);
        // The state pager adapter creates a fresh ImageFragment for each position and can drop
        // fragments that are far off screen.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ImageFragment f = new ImageFragment();
                f.setImage(data.get(position));
                return f;
            }

            @Override
            public int getCount() {
                return data.size();
            }
        };
        view_pager.setAdapter(adapter);
        // Opens at the "position" extra, or the first image if none was given.
        view_pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        mCircleIndicator.setViewPager(view_pager);
    }
}
