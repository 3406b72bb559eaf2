/*
 * Builds its whole layout in code, so no layout resource is needed. show(String) sets the text
 * before showing, so the message is current when the dialog appears.
 */
package com.evlaza.library_comres.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress dialog: a spinner over a line of text.
 */
public class MyProgressDialog2 extends Dialog {

    private TextView mMsgTv;

    public MyProgressDialog2(Context context) {
        super(context);
        // Converts 16dp to pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.parseColor("#cc000000"));
        root.addView(new ProgressBar(context));
        mMsgTv = new TextView(context);
        mMsgTv.setTextColor(Color.WHITE);
        mMsgTv.setGravity(Gravity.CENTER);
        root.addView(mMsgTv);
        setContentView(root);
        // A touch outside does not close the dialog, but back still can, since cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clears the window's default background so only the dark box shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(String msg) {
        mMsgTv.setText(msg);
        show();
    }
}
