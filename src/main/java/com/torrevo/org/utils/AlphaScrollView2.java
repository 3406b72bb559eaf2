/*
 * Fades in a toolbar's background as this nested scroll view scrolls down, and reports over the
 * default EventBus whether the fade has reached its cap. The caller passes the toolbar in through
 * findToorbarAndHeadPic. Each onScrollChanged then turns the vertical offset into an alpha,
 * applies it to the toolbar background and posts an EventAlphaModel.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.torrevo.org.EventAlphaModel;

import org.greenrobot.eventbus.EventBus;

public class AlphaScrollView2 extends NestedScrollView {


    public static final String TAG = "AlphaTitleScrollView";

    private View toolbar;
    private View headView;
    private int mSlop;

    public AlphaScrollView2(Context context) {
        super(context);
        init();
    }

    public AlphaScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphaScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //透明度不大于这个值时，toolbar背景完全透明
        mSlop = 5;

    }

    //传入toolbar和头部视图
    public void findToorbarAndHeadPic(View toolbar, View headPic) {
        this.toolbar = toolbar;
        this.headView = headPic;
    }

    @Override
    //根据滑动距离计算toolbar背景的透明度
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Alpha grows linearly over the first 80 px. For example t = 40 gives 127, and t = 80
        // gives 255, which the next line caps to 230. Values of 5 or less become 0 (t = 1 gives 3,
        // so 0). Only the capped value 230 posts true.
        int y = (int) ((t / 80f) * 255);
        //判断是否小于255，否则取230
        y = y < 255 ? y : 230;

        y = y > mSlop ? y : 0;

        toolbar.getBackground().setAlpha(y);
        if (y == 230) {
            // 发送EventBus消息
            EventBus.getDefault().post(new EventAlphaModel(true));
        } else {
            EventBus.getDefault().post(new EventAlphaModel(false));
        }

        super.onScrollChanged(l, t, oldl, oldt);

    }
}
