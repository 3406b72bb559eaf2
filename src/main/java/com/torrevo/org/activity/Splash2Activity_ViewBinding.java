/*
 * Connects Splash2Activity's view fields to its layout. The constructor looks up each view by id
 * under the source view and assigns it to the target, and unbind clears those same fields. The
 * description string passed with each lookup names the field in the error raised when the view is
 * absent or of another type.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.views.CircleProgressBar;

import pl.droidsonroids.gif.GifImageView;

public class Splash2Activity_ViewBinding<T extends Splash2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Splash2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must succeed before the next one runs, so a missing id stops binding at that
    // field.
    target.loginStartGif = Utils.findRequiredViewAsType(source, R.id.login_start_gif, "field 'loginStartGif'", GifImageView.class);
    target.loginStartImg = Utils.findRequiredViewAsType(source, R.id.main_start_img, "field 'loginStartImg'", ImageView.class);
    // splashStartImgBgView is declared as a plain View, so no cast type is given.
    target.splashStartImgBgView = Utils.findRequiredView(source, R.id.splash_start_img_bg_view, "field 'splashStartImgBgView'");
    target.ll_gif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'll_gif'", LinearLayout.class);
    target.tv_replay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tv_replay'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.ff_video = Utils.findRequiredViewAsType(source, R.id.ff_video, "field 'ff_video'", FrameLayout.class);
    target.cdr = Utils.findRequiredViewAsType(source, R.id.cdr, "field 'cdr'", CircleProgressBar.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginStartGif = null;
    target.loginStartImg = null;
    target.splashStartImgBgView = null;
    target.ll_gif = null;
    target.tv_replay = null;
    target.ll_bottom = null;
    target.tv_start = null;
    target.ff_video = null;
    target.cdr = null;
    target.surfaceView = null;

    this.target = null;
  }
}
