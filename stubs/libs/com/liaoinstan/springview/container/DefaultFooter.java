// Stand-in for SpringView: the default load-more footer, a progress wheel and a line of text while loading.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * getView builds the row in code and stores the views that onStartAnim and onFinishAnim change, so
 * it must run before either of them.
 */
public class DefaultFooter extends BaseFooter {

    private Context context;
    private TextView footerTitle;
    private ProgressBar footerProgressbar;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, padding, 0, padding);
        footerProgressbar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        view.addView(footerProgressbar, new LinearLayout.LayoutParams(size, size));
        footerTitle = new TextView(context);
        footerTitle.setTextColor(Color.parseColor("#999999"));
        footerTitle.setPadding(padding, 0, 0, 0);
        view.addView(footerTitle);
        return view;
    }

    @Override
    public void onStartAnim() {
        footerTitle.setText("正在加载");
        footerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        footerTitle.setText("查看更多");
        footerProgressbar.setVisibility(View.INVISIBLE);
    }
}
