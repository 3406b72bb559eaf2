/*
 * Builds and places a drop-down menu window. onCreateView stacks a triangle view over a rounded
 * list that createList builds from an adapter over mItems. showAsLocation forces that view into
 * existence through getContentView and measures it for the menu width. It then computes window
 * coordinates from the anchor, shifts the triangle under the anchor's centre and calls show.
 * onSetWindow, run during the first show, fixes the window width when a list width was set.
 * Settings that feed onCreateView only count before the first showAsLocation.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_cocodialog.entity.DialogMenuItem;

import java.util.ArrayList;

/**
 * A menu popping up under a view (icon and text per item), with a small triangle pointing at
 * the view. A tap on an item dismisses the menu and gives its index to the listener.
 * Sizes are in dp; a list width or height of 0 fits the content.
 */
public class NormalListCocoPop extends BaseCocoDialog<NormalListCocoPop> {

    /**
     * Starts empty, so the adapter can count it when setItems is never called.
     */
    private ArrayList<DialogMenuItem> mItems = new ArrayList<>();
    private DialogInterface.OnClickListener mListener;
    private int mItemTextColor = Color.parseColor("#333333");
    private float mItemTextSize = 14;
    /**
     * In dp; createList converts it and keeps at least 1 px: at density 3, 0.5 dp gives (int)(1.5
     * + 0.5) = 2 px.
     */
    private float mDividerHeight = 0.5f;
    /**
     * In dp; 0 fits the content.
     */
    private float mLvWidth, mLvHeight;
    private float mTriangleWidth = 12, mTriangleHeight = 6;
    /**
     * Created by onCreateView; showAsLocation moves it through its layout params, so the content
     * view must exist first.
     */
    private View mTriangle;

    public NormalListCocoPop(Context context) {
        super(context);
    }

    public NormalListCocoPop setItems(ArrayList<DialogMenuItem> items, DialogInterface.OnClickListener listener) {
        mItems = items;
        mListener = listener;
        return this;
    }

    public NormalListCocoPop setDimAmount(float dimAmount) {
        // Acts on the dialog's window directly, so it also takes effect when called before
        // showing.
        getWindow().setDimAmount(dimAmount);
        return this;
    }

    public NormalListCocoPop setDividerHeight(float height) {
        mDividerHeight = height;
        return this;
    }

    public NormalListCocoPop setItemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    public NormalListCocoPop setItemTextSize(float size) {
        mItemTextSize = size;
        return this;
    }

    public NormalListCocoPop setLvWidthAndHeight(float width, float height) {
        mLvWidth = width;
        mLvHeight = height;
        return this;
    }

    public NormalListCocoPop setTriangleWidthAndHeight(float width, float height) {
        mTriangleWidth = width;
        mTriangleHeight = height;
        return this;
    }

    /**
     * Shows the menu below the anchor (Gravity.BOTTOM, the placement the app uses), gap pixels
     * under it and shift pixels to the side, centred on the anchor as far as the screen allows.
     */
    public void showAsLocation(View anchor, int gravity, float gap, float shift) {
        // Builds the content if needed; measuring without limits gives the menu's natural width
        // for the placement below.
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mLvWidth > 0 ? dp(mLvWidth) : content.getMeasuredWidth();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        // Keeps the menu on screen, then adds the shift: screen 1080 px, menu 300 px, anchor
        // centre 1000 gives min(780, 850) = 780.
        int x = Math.max(0, Math.min(screenWidth - width, anchorCenter - width / 2)) + (int) shift;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTriangle.getLayoutParams();
        // Puts the triangle's centre under the anchor's centre: with x 780, anchor centre 1000 and
        // a 36 px triangle, 1000 − 780 − 18 = 202.
        lp.leftMargin = anchorCenter - x - dp(mTriangleWidth) / 2;
        mTriangle.setLayoutParams(lp);

        Window window = getWindow();
        // With top-left gravity, params.x and params.y are offsets from that corner, so the
        // computed values place the window directly.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        // Anchor bottom on screen, made relative to the visible frame's top, plus the gap: y 300,
        // height 120, frame top 75 and gap 5 give 350.
        params.y = location[1] + anchor.getHeight() - frame.top + (int) gap;
        window.setAttributes(params);
        show();
    }

    @Override
    protected void onSetWindow(Window window) {
        // A set list width fixes the window width; otherwise the window wraps its content.
        window.setLayout(mLvWidth > 0 ? dp(mLvWidth) : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // Drawn in the dialog background colour with its apex at the top centre, so it points up
        // at the anchor and merges with the list below.
        mTriangle = new View(mContext) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Path path = new Path();

            @Override
            protected void onDraw(Canvas canvas) {
                // mBgColor is read at each draw, so the triangle matches the list's rounded
                // background.
                paint.setColor(mBgColor);
                path.reset();
                path.moveTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
                path.close();
                canvas.drawPath(path, paint);
            }
        };
        root.addView(mTriangle, new LinearLayout.LayoutParams(dp(mTriangleWidth), dp(mTriangleHeight)));
        View list = createList(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(mContext);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(15), dp(10), dp(15), dp(10));
                DialogMenuItem item = mItems.get(position);
                // Resource id 0 is never valid, so it marks an item without icon; its text then
                // starts at the row padding.
                if (item.resId != 0) {
                    ImageView icon = new ImageView(mContext);
                    icon.setImageResource(item.resId);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(18), dp(18));
                    lp.rightMargin = dp(10);
                    row.addView(icon, lp);
                }
                TextView text = new TextView(mContext);
                text.setText(item.operName);
                text.setTextSize(mItemTextSize);
                text.setTextColor(mItemTextColor);
                row.addView(text);
                return row;
            }
        }, mDividerHeight, mListener);
        // The rounded background covers only the list, leaving the triangle above it on the
        // transparent window.
        list.setBackground(roundBg(mBgColor));
        // A set height fixes the list, which then scrolls: 200 dp at density 2 gives 400 px.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mLvHeight > 0 ? dp(mLvHeight) : LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
