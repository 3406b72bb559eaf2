/*
 * A SpringView refresh header built in code rather than from a layout. getView creates a centred
 * row holding a small spinner and a grey label. SpringView's start and finish callbacks then
 * switch the label between its refreshing and idle text and show or hide the spinner. getView must
 * run before either callback, since both use the views it stores.
 */
package com.torrevo.org;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * Pull-to-refresh header for SpringView: a spinner and a line of text, no status bar space.
 */
public class MyHeaderNoStatusView4 extends BaseHeader {

    private Context context;
    private TextView headerTitle;
    private ProgressBar headerProgressbar;

    public MyHeaderNoStatusView4(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Density turns dp into pixels: at density 3, 10 dp becomes 30 px of padding and the 20 dp
        // spinner 60 px square.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, padding, 0, padding);
        headerProgressbar = new ProgressBar(context);
        // INVISIBLE rather than GONE keeps the spinner's space, so the label does not shift when
        // the spinner appears.
        headerProgressbar.setVisibility(View.INVISIBLE);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        view.addView(headerProgressbar, new LinearLayout.LayoutParams(size, size));
        headerTitle = new TextView(context);
        headerTitle.setTextColor(Color.parseColor("#999999"));
        headerTitle.setPadding(padding, 0, 0, 0);
        // Idle text, "pull down to refresh"; onFinishAnim restores it.
        headerTitle.setText("下拉刷新");
        view.addView(headerTitle);
        return view;
    }

    @Override
    public void onStartAnim() {
        // The label reads "refreshing" while the spinner runs.
        headerTitle.setText("正在刷新");
        headerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText("下拉刷新");
        headerProgressbar.setVisibility(View.INVISIBLE);
    }
}
