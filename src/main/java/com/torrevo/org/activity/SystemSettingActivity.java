/*
 * Shows a system settings screen with a back arrow, a clear-cache entry and a toggle for the
 * dial-back tip. The toggle's state is stored through DaoHelper: onCreate reads it once to pick
 * the open or close icon, and onClick flips it, so the icon follows the stored flag. Clearing asks
 * for confirmation first, then runs on a short-lived background thread that also clears
 * DaoHelper's stored looks, and it reports back on the UI thread.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.utils.CleanMessageUtil;
import com.torrevo.org.utils.MyDialog;

/**
 * One onClick handles all three clickable views, choosing the action by view id.
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {


    //头部
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.iv_dial_sound_check)
    ImageView ivSettingDialbackSlected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // Binding has to come after setContentView, because the binder looks the views up in the
        // inflated layout; before that the fields used below would still be null.
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("系统设置");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        tvClearCache.setOnClickListener(this);
        ivSettingDialbackSlected.setOnClickListener(this);

        // The starting icon comes from the stored flag, not a default, so reopening the screen
        // shows the last choice.
        if (DaoHelper.getInstance().isOpenTipByDailBack()) {
            ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_open);
        } else {
            ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_close);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_clear_cache:
                // clearCache is called from the listener passed to the dialog, not directly from
                // this click.
                new MyDialog(this).showCommonDialog("提示", "确定要清理缓存吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCache();
                    }
                });
                break;
            case R.id.iv_dial_sound_check:
                // Reads the stored value, writes its opposite and swaps the icon to match; for
                // example, a stored true becomes false and the close icon is shown.
                if (DaoHelper.getInstance().isOpenTipByDailBack()) {
                    DaoHelper.getInstance().setisOpenTipByDailBack(false);
                    ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_close);
                } else {
                    DaoHelper.getInstance().setisOpenTipByDailBack(true);
                    ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_open);

                }
                break;
        }
    }

    private void clearCache() {
        showProgressBar("清理中");
        // Each clearing creates a new thread, and the handler below is bound to that thread's
        // looper, so handleMessage runs off the UI thread.
        HandlerThread handlerThread = new HandlerThread("clear-cache-thread");
        handlerThread.start();
        Handler mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                CleanMessageUtil.clearAllCache(SystemSettingActivity.this);
                DaoHelper.getInstance().clearTaoBaoLooks();
                // The toast and the progress bar belong to the UI, so they are posted back to the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("清理成功");
                        dimissProgressBar();
                    }
                });
                // Quitting the looper after the work lets the thread end instead of waiting for
                // more messages.
                getLooper().quit();
            }
        };
        // The single message carries no data; it only starts the work 500 ms after the progress
        // bar appears.
        mHandler.sendEmptyMessageDelayed(0, 500);

    }
}
