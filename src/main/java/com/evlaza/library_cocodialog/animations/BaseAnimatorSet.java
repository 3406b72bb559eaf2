package com.evlaza.library_cocodialog.animations;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a dialog's view, played when the dialog shows or goes.
 */
public abstract class BaseAnimatorSet {

    protected long duration = 300;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Puts the animators for the view into animatorSet. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public long getDuration() {
        return duration;
    }
}
