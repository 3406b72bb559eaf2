// Stand-in for lidong's PhotoPicker: pages through the given photos, lets the user delete some and returns the remaining paths as "preview_result" (on back or on done).
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT = "preview_result";

    private ArrayList<String> paths;
    private ViewPager viewPager;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        int currentItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button btnDelete = new Button(this);
        btnDelete.setText("删除");
        bar.addView(btnDelete);
        Button btnDone = new Button(this);
        btnDone.setText("完成");
        bar.addView(btnDone);
        root.addView(bar);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PhotoPagerAdapter());
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        viewPager.setCurrentItem(currentItem);
        updateTitle();

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paths.isEmpty()) {
                    return;
                }
                paths.remove(viewPager.getCurrentItem());
                if (paths.isEmpty()) {
                    onBackPressed();
                    return;
                }
                viewPager.getAdapter().notifyDataSetChanged();
                updateTitle();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void updateTitle() {
        title.setText((viewPager.getCurrentItem() + 1) + "/" + paths.size());
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(decode(paths.get(position)));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Pages are rebuilt after a delete.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    // Reads the file at no more than about 1080 px on its longer side.
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 1080) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
