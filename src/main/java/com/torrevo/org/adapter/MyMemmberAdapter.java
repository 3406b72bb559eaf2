/*
 * Binds MyMemberBean rows: a masked phone number, the registration date, a nickname with a level
 * badge and text color, and an avatar. Each row's copy button puts the member's Mobile on the
 * clipboard and shows a toast. It then calls getWechatApi to launch the com.tencent.mm app, which
 * shows a toast if that app is missing.
 */
package com.torrevo.org.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MyMemberBean;
import com.torrevo.org.Dial.SDToast;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyMemmberAdapter extends BaseQuickAdapter<MyMemberBean, BaseViewHolder> {

    private Context ctx;

    public MyMemmberAdapter(Context ctx) {
        super(R.layout.my_memmber_item,null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyMemberBean commBean) {
        // A new formatter per bind; Register_Time is first turned into milliseconds by
        // AppUtils.parseTimeToLong and then printed as year-month-day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (TextUtils.isEmpty(commBean.Mobile)){
            helper.setText(R.id.item_memmber_tv, "****");
        }else {
            // Keeps the first and eleventh characters around four stars, so a non-empty Mobile
            // needs at least 11 characters or substring throws; 13812345678 becomes 1****8.
            helper.setText(R.id.item_memmber_tv, commBean.Mobile.substring(0,1)+"****"+commBean.Mobile.substring(10,11));
        }

        helper.setText(R.id.item_time_tv, format.format(AppUtils.parseTimeToLong(commBean.Register_Time)));
        TextView tv = helper.getView(R.id.tv_name);
        tv.setText(TextUtils.isEmpty(commBean.UserName)?"暂未设置昵称":commBean.UserName);
        ImageView iv = helper.getView(R.id.iv_person_avatar);
        // Null and relative values both take the else branch and are prefixed with
        // ApiHelper.BASE_URL.
        if (commBean.Pic != null && commBean.Pic.contains("http")){
            ComApp.displayImg(ctx,commBean.Pic, R.drawable.ic_person_default_avatar, iv);
        }else {
            ComApp.displayImg(ctx, ApiHelper.BASE_URL+commBean.Pic, R.drawable.ic_person_default_avatar, iv);
        }

        // Level 0 and 3 share one badge and the comres_six3 color; every other level gets the
        // second badge and colorPrimary2.
        if (commBean.Level == 0 || commBean.Level == 3){
            Drawable drawable = ctx.getResources().getDrawable(R.drawable.lanzuanhei);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum dimensions first.
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null,null,drawable,null);
            tv.setTextColor(ctx.getResources().getColor(R.color.comres_six3));
        }else {
            Drawable drawable = ctx.getResources().getDrawable(R.drawable.heizuan_icon);
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null,null,drawable,null);
            tv.setTextColor(ctx.getResources().getColor(R.color.colorPrimary2));
        }

        (helper.getView(R.id.tv_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commBean is final, so the listener reads the bean bound when this row was
                // converted.
                ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("微信号", commBean.Mobile));
                SDToast.showToast("复制成功");
                getWechatApi();
            }
        });
    }

    private void getWechatApi() {
        try {
            // Targets the launcher activity of com.tencent.mm directly; FLAG_ACTIVITY_NEW_TASK
            // lets the start work from a non-Activity context.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            ActivityUtils.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
