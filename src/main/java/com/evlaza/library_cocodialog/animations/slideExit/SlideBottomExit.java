/*
 * Builds the exit animation that playOn runs: the view drops 250 dp below its place while fading
 * to full transparency.
 */
package com.evlaza.library_cocodialog.animations.slideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evlaza.library_cocodialog.animations.BaseAnimatorSet;

/**
 * The view sinks out downwards, fading out.
 */
public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        // 250 dp in pixels; at density 2 this is 500.
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, distance),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
