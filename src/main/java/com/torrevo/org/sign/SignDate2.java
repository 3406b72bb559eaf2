package com.torrevo.org.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The ticket calendar of the current month: laid out as SignDate, its days grid an AdapterDate2,
 * which shows each day's price and reports the day picked.
 */
public class SignDate2 extends LinearLayout {

    private AdapterDate2 adapterDate;

    public SignDate2(Context context) {
        super(context);
        init(context);
    }

    public SignDate2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignDate2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        adapterDate = new AdapterDate2(context);
        SignDate.buildCalendar(this, adapterDate);
    }

    public AdapterDate2 getAdapterDate() {
        return adapterDate;
    }
}
