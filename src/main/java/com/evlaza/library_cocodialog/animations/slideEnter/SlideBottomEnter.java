/*
 * Builds the enter animation that playOn runs: the view rises from 250 dp below its place while
 * its alpha goes from 0.2 to 1.
 */
package com.evlaza.library_cocodialog.animations.slideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evlaza.library_cocodialog.animations.BaseAnimatorSet;

/**
 * The view rises in from below, fading in.
 */
public class SlideBottomEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        // 250 dp in pixels; at density 2 this is 500.
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", distance, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
