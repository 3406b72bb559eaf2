/*
 * Builds a bottom sheet. onSetWindow stretches the window across the screen at the bottom.
 * onCreateView stacks a rounded block holding the title, a 1 px line and the item list from
 * createList, then a separately rounded cancel button 7 dp below. The view is built once and
 * cached by getContentView, so settings must be made before the first show.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: a title over the items, and a cancel button below. A tap
 * on an item dismisses the sheet and gives its index to the listener.
 */
public class ActionSheetDialog extends BaseCocoDialog<ActionSheetDialog> {

    private String mTitle;
    /**
     * Text sizes are in sp, as passed to TextView.setTextSize.
     */
    private float mTitleTextSize = 14;
    private String[] mItems;
    private DialogInterface.OnClickListener mListener;
    private float mItemTextSize = 17;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public ActionSheetDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog setTitleTextSize(float size) {
        mTitleTextSize = size;
        return this;
    }

    public ActionSheetDialog setItems(String[] items, DialogInterface.OnClickListener listener) {
        mItems = items;
        mListener = listener;
        return this;
    }

    public ActionSheetDialog setItemTextSize(float size) {
        mItemTextSize = size;
        return this;
    }

    @Override
    protected void onSetWindow(Window window) {
        // Full screen width with height fitted to the content, unlike the base class's 85 %
        // centred window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected View onCreateView() {
        // One colour shared by the items and the cancel button.
        int itemColor = Color.parseColor("#44A2FF");
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding keeps the two rounded blocks off the screen edges, so their corners show
        // against the transparent window background.
        root.setPadding(dp(10), dp(10), dp(10), dp(10));

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundBg(mBgColor));
        TextView title = new TextView(mContext);
        // The title view is added even when mTitle is null, leaving an empty band of its padding.
        title.setText(mTitle);
        title.setTextSize(mTitleTextSize);
        title.setTextColor(Color.parseColor("#8F8F8F"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(10), dp(12), dp(10), dp(12));
        sheet.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View line = new View(mContext);
        line.setBackgroundColor(mDividerColor);
        sheet.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Divider height 0 becomes max(1, dp(0)) = 1 px in createList; a tap on an item dismisses
        // the sheet, then passes its index to mListener.
        ListView list = createList(textAdapter(mItems, mItemTextSize, itemColor), 0, mListener);
        sheet.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(sheet);

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(mItemTextSize);
        cancel.setTextColor(itemColor);
        cancel.setGravity(Gravity.CENTER);
        cancel.setMinHeight(dp(48));
        cancel.setBackground(roundBg(mBgColor));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; mListener hears nothing of a cancel.
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(7);
        root.addView(cancel, lp);
        return root;
    }
}
