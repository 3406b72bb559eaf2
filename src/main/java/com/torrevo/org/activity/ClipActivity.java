/*
 * Shows a clipping fragment for an image path handed in through the intent and returns the clipped
 * result to the caller. actionIntent starts the screen for a result and puts the path under
 * "imgPath". onCreate reads that extra and places a ClipImgFragment built from it into the content
 * container. onClick handles the cancel and confirm ids, sets the result and finishes.
 */
package com.torrevo.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torrevo.org.R;
import com.shy.andbase.AndBaseActivity;
import com.shy.andbase.fragment.ClipImgFragment;

public class ClipActivity extends AndBaseActivity
        implements View.OnClickListener {

    ClipImgFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_img);

        String imgPath = getIntent().getStringExtra("imgPath");

        // A null or empty path shows a long toast and calls finish.
        if (TextUtils.isEmpty(imgPath)) {
            Toast.makeText(this, "图片不存在!", Toast.LENGTH_LONG).show();
            finish();
        }

        mFragment = ClipImgFragment.newInstance(imgPath, true);

        // replace rather than add swaps out any fragment already held by clip_img_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.clip_img_content, mFragment)
                .commit();
    }

    /**
     * 跳转裁剪图片
     */
    public static void actionIntent(Activity activity, String imgPath, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ClipActivity.class)
                .putExtra("imgPath", imgPath), requestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clip_img_cancel:
                // 取消
                setResult(RESULT_OK, null);
                break;
            case R.id.clip_img_sure:
                // On confirm, the activity's own start intent is reused as the result, carrying
                // the fragment's clipped file path under "clip_img".
                setResult(RESULT_OK,
                        getIntent().putExtra("clip_img", mFragment.getClipImgPath()));
                break;
        }
        // Every click routed here ends the activity, including ids the switch does not match.
        finish();
    }
}
