/*
 * Runs an auto-turning pager. setPages installs an adapter that asks the Holder to build and fill
 * one view per position. startTurning posts turnTask on a main-thread handler, and turnTask moves
 * one page on and posts itself again after turningTime. canTurn records that turning was
 * requested, while turning tells whether the task is scheduled; attach, detach and touch events
 * pause and resume the task only while canTurn holds. onMeasure turns a non-exact height into the
 * height of the tallest page the ViewPager holds.
 */
package com.evlaza.library_banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlaza.library_banner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager of pages made by a Holder, turning to the next page every few seconds
 * once startTurning is called. A touch pauses the turning until the finger is lifted.
 * With wrap_content height it is as tall as its tallest page.
 */
public class BannerView<T> extends FrameLayout {

    private ViewPager viewPager;
    /**
     * Bound to the main looper, so turnTask runs on the UI thread, where the ViewPager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only listeners added through addOnPageChangeListener, so setPages can remove exactly
     * these from the ViewPager.
     */
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * Delay between turns in milliseconds, as handed to postDelayed.
     */
    private long turningTime;
    private boolean turning;
    /**
     * canTurn: startTurning was called and stopTurning was not called since; turning: turnTask is
     * currently scheduled.
     */
    private boolean canTurn;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With zero or one page nothing moves, but the task still reschedules below, so
            // turning starts by itself once pages are set.
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps around: with 3 pages and page 2 showing, (2 + 1) % 3 = 0.
                int next = (viewPager.getCurrentItem() + 1) % adapter.getCount();
                // Back to the first page without sliding over all the others.
                viewPager.setCurrentItem(next, next != 0);
            }
            // Re-posting from inside run keeps the cycle going until pause removes the callback.
            handler.postDelayed(this, turningTime);
        }
    };

    public BannerView(Context context) {
        super(context);
        // Every constructor builds the pager, so viewPager exists before any setter runs.
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one page per item, each made and filled by the holder. Listeners added after the
     * previous setPages are dropped, as the caller adds them again.
     */
    public BannerView<T> setPages(final Holder<T> holder, final List<T> datas) {
        for (ViewPager.OnPageChangeListener l : listeners) {
            viewPager.removeOnPageChangeListener(l);
        }
        listeners.clear();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives no pages instead of failing.
                return datas == null ? 0 : datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a fresh view on each instantiation; destroyItem removes it again once the
                // ViewPager drops that page.
                View view = holder.createView(container.getContext());
                holder.updateUI(container.getContext(), view, position, datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public BannerView<T> addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        listeners.add(listener);
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public void setcurrentitem(int position) {
        viewPager.setCurrentItem(position);
    }

    public BannerView<T> startTurning(long time) {
        // Set before resume so that later attach and touch events know to restart the task.
        canTurn = true;
        turningTime = time;
        resume();
        return this;
    }

    public void stopTurning() {
        canTurn = false;
        pause();
    }

    private void resume() {
        // Clearing first keeps at most one pending turnTask; two posts would turn the pages twice
        // per interval.
        handler.removeCallbacks(turnTask);
        turning = true;
        handler.postDelayed(turnTask, turningTime);
    }

    private void pause() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The detach below removed the task, so reattaching restarts the full delay, but only if
        // turning was requested.
        if (canTurn) {
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Handled at dispatch, before any child can consume the event, so a drag on a page still
        // pauses turning; UP or CANCEL restarts the full delay.
        if (canTurn && action == MotionEvent.ACTION_DOWN) {
            pause();
        } else if (canTurn && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            resume();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content or at-most height is replaced by an exact one: pages measuring 200 and
        // 260 px give an exact 260. With no page views yet, the height becomes 0.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                // Full width, unlimited height, so each page reports its natural height.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
