package com.evlaza.library_cocodialog.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_cocodialog.animations.BaseAnimatorSet;

/**
 * The common part of the coco dialogs: a view built in code from the settings made before the
 * first show (sizes in dp, text sizes in sp), the colours and corners, and the animations played
 * on show and dismiss. The window closes once the dismiss animation has run.
 */
@SuppressWarnings("unchecked")
public abstract class BaseCocoDialog<T extends BaseCocoDialog<T>> extends Dialog {

    protected final Context mContext;
    protected float mCornerRadius = 5;
    protected int mBgColor = Color.WHITE;
    protected int mDividerColor = Color.parseColor("#DCDCDC");
    private AnimationSet mInAnimation, mOutAnimation;
    private BaseAnimatorSet mEnterAnimator, mExitAnimator;
    private View mContent;
    private boolean mDismissing;

    public BaseCocoDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the dialog's view. */
    protected abstract View onCreateView();

    /** Sizes and places the window; by default 85 % of the screen wide, centred. */
    protected void onSetWindow(Window window) {
        window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected View getContentView() {
        if (mContent == null) {
            mContent = onCreateView();
        }
        return mContent;
    }

    public T setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return (T) this;
    }

    public T setDialogBgColor(int color) {
        mBgColor = color;
        return (T) this;
    }

    public T setDividerColor(int color) {
        mDividerColor = color;
        return (T) this;
    }

    /** View animations played on show and on dismiss. */
    public T setAnimation(AnimationSet in, AnimationSet out) {
        mInAnimation = in;
        mOutAnimation = out;
        return (T) this;
    }

    /** Animators played on show and on dismiss. */
    public T setAnimator(BaseAnimatorSet enter, BaseAnimatorSet exit) {
        mEnterAnimator = enter;
        mExitAnimator = exit;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onSetWindow(getWindow());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDismissing = false;
        if (mInAnimation != null) {
            mContent.startAnimation(mInAnimation);
        } else if (mEnterAnimator != null) {
            mEnterAnimator.playOn(mContent);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissing) {
            return;
        }
        long duration = 0;
        if (isShowing() && mOutAnimation != null) {
            mContent.startAnimation(mOutAnimation);
            duration = mOutAnimation.computeDurationHint();
        } else if (isShowing() && mExitAnimator != null) {
            mExitAnimator.playOn(mContent);
            duration = mExitAnimator.getDuration();
        }
        if (duration <= 0) {
            super.dismiss();
            return;
        }
        mDismissing = true;
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseCocoDialog.super.dismiss();
            }
        }, duration);
    }

    protected int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A background of the given colour with the dialog's rounded corners. */
    protected GradientDrawable roundBg(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(mCornerRadius));
        return drawable;
    }

    /**
     * A list of the adapter's rows with the dialog's dividers; a tap on a row dismisses the
     * dialog and passes the row's index to the listener.
     */
    protected ListView createList(BaseAdapter adapter, float dividerHeight, final DialogInterface.OnClickListener listener) {
        ListView listView = new ListView(mContext);
        listView.setDivider(new ColorDrawable(mDividerColor));
        listView.setDividerHeight(Math.max(1, dp(dividerHeight)));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onClick(BaseCocoDialog.this, position);
                }
            }
        });
        return listView;
    }

    /** Rows of plain text, one per item, centred. */
    protected BaseAdapter textAdapter(final String[] items, final float textSize, final int textColor) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return items == null ? 0 : items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
                tv.setText(items[position]);
                tv.setTextSize(textSize);
                tv.setTextColor(textColor);
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight(dp(48));
                return tv;
            }
        };
    }
}
