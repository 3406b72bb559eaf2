/*
 * Builds a title, a 1 px line and a list of text items from the stored settings. The list comes
 * from the base class's textAdapter and createList, which dismiss the dialog and report the tapped
 * index to the listener. The view is built once, so settings must precede the first show.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog with a title over a list of texts to choose from. A tap on an item dismisses the
 * dialog and gives its index to the listener.
 */
public class NormalListCocoDialog extends BaseCocoDialog<NormalListCocoDialog> {

    private String mTitle;
    private String[] mItems;
    private DialogInterface.OnClickListener mListener;
    private float mItemTextSize = 15;

    public NormalListCocoDialog(Context context) {
        super(context);
    }

    public NormalListCocoDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public NormalListCocoDialog setItems(String[] items, DialogInterface.OnClickListener listener) {
        mItems = items;
        mListener = listener;
        return this;
    }

    public NormalListCocoDialog setItemTextSize(float size) {
        mItemTextSize = size;
        return this;
    }

    @Override
    protected View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundBg(mBgColor));
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        // Vertical centring only, so the title sits at the left edge.
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(dp(15), dp(12), dp(15), dp(12));
        root.addView(title);
        View line = new View(mContext);
        line.setBackgroundColor(mDividerColor);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // A null item array gives an empty list; divider height 0 becomes a 1 px line in
        // createList.
        ListView list = createList(textAdapter(mItems, mItemTextSize, Color.parseColor("#333333")), 0, mListener);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
