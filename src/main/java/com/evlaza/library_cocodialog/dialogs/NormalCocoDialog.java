/*
 * Builds a title, message and button row in onCreateView from settings stored by the setters. The
 * three buttons live in parallel arrays indexed 0 negative, 1 neutral, 2 positive, filled by
 * setButton, and WHICH maps each index to the DialogInterface constant passed back on click.
 * Buttons without text are skipped, so the row shows the set ones in that fixed order, divided by
 * 1 px lines and sharing the width equally. The view is built once, so settings must precede the
 * first show.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and up to three buttons in a row (negative, neutral,
 * positive). A button dismisses the dialog, then calls its listener, if any, with
 * DialogInterface.BUTTON_NEGATIVE / BUTTON_NEUTRAL / BUTTON_POSITIVE.
 */
public class NormalCocoDialog extends BaseCocoDialog<NormalCocoDialog> {

    private String mTitle;
    private String mMessage;
    private int mMessageGravity = Gravity.CENTER;
    /**
     * Index 0 negative, 1 neutral, 2 positive; a null text means that button is left out.
     */
    private final String[] mButtonTexts = new String[3];
    private final int[] mButtonColors = new int[3];
    private final DialogInterface.OnClickListener[] mButtonListeners = new DialogInterface.OnClickListener[3];
    /**
     * Maps an index to the value listeners receive: index 2 gives BUTTON_POSITIVE.
     */
    private static final int[] WHICH = {BUTTON_NEGATIVE, BUTTON_NEUTRAL, BUTTON_POSITIVE};

    public NormalCocoDialog(Context context) {
        super(context);
    }

    public NormalCocoDialog setTitleStr(String title) {
        mTitle = title;
        return this;
    }

    public NormalCocoDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public NormalCocoDialog setMessageGravity(int gravity) {
        mMessageGravity = gravity;
        return this;
    }

    public NormalCocoDialog setNegativeButton(String text, int color, DialogInterface.OnClickListener listener) {
        return setButton(0, text, color, listener);
    }

    public NormalCocoDialog setNeturalButton(String text, int color, DialogInterface.OnClickListener listener) {
        return setButton(1, text, color, listener);
    }

    public NormalCocoDialog setPositiveButton(String text, int color, DialogInterface.OnClickListener listener) {
        return setButton(2, text, color, listener);
    }

    /**
     * Text, colour and listener are stored together, so a shown button always has the colour
     * passed with it.
     */
    private NormalCocoDialog setButton(int index, String text, int color, DialogInterface.OnClickListener listener) {
        mButtonTexts[index] = text;
        mButtonColors[index] = color;
        mButtonListeners[index] = listener;
        return this;
    }

    @Override
    protected View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundBg(mBgColor));

        // Title only when it has text; otherwise the message sits at the top.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.parseColor("#333333"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(15), dp(15), dp(15), 0);
            root.addView(title);
        }
        TextView message = new TextView(mContext);
        message.setText(mMessage);
        message.setTextSize(15);
        message.setTextColor(Color.parseColor("#666666"));
        // Defaults to centred; setMessageGravity can align it otherwise.
        message.setGravity(mMessageGravity);
        message.setPadding(dp(15), dp(15), dp(15), dp(15));
        root.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(mDividerColor);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        // Walks the fixed order negative, neutral, positive.
        for (int i = 0; i < 3; i++) {
            if (mButtonTexts[i] == null) {
                continue;
            }
            // A divider goes only before a button that follows another: with negative and positive
            // set, the row is negative, divider, positive.
            if (buttons.getChildCount() > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(mDividerColor);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // A final copy of the index for the click listener.
            final int index = i;
            TextView button = new TextView(mContext);
            button.setText(mButtonTexts[i]);
            button.setTextColor(mButtonColors[i]);
            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first; with an exit animation the window stays until it ends, but
                    // the listener is called at once.
                    dismiss();
                    if (mButtonListeners[index] != null) {
                        mButtonListeners[index].onClick(NormalCocoDialog.this, WHICH[index]);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally: two buttons in a 600 px row take
            // about 300 px each, less the 1 px divider.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // With no buttons set, an empty row is still added under the line.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
