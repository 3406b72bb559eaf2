package com.torrevo.org.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevo.org.utils.NoScrollGridView;

/**
 * The sign-in calendar of the current month: the month, the weekday names (Sunday first) and the
 * days grid of an AdapterDate, which shows the days signed.
 */
public class SignDate extends LinearLayout {

    private AdapterDate adapterDate;

    public SignDate(Context context) {
        super(context);
        init(context);
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        adapterDate = new AdapterDate(context);
        buildCalendar(this, adapterDate);
    }

    /**
     * Fills root with the month title, the weekday row and a 7-column grid of the adapter's days.
     */
    static void buildCalendar(LinearLayout root, BaseAdapter adapter) {
        Context context = root.getContext();
        root.setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(DateUtil.getCurrentYearAndMonth());
        root.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(name);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        NoScrollGridView grid = new NoScrollGridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(adapter);
        root.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AdapterDate getAdapterDate() {
        return adapterDate;
    }
}
