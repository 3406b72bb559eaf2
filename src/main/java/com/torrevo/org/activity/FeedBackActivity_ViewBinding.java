/*
 * Assigns the eight views FeedBackActivity declares (toolbar back icon, title and root, category
 * list, suggestion and contact inputs, save button and photo grid) to its fields. Each lookup
 * checks the view's class and fails with the field's name if the id is absent or of another type.
 * unbind nulls the same eight fields and the stored target, so a binding can be cleared only once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.NoScrollGridView;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rcFeedbackList = Utils.findRequiredViewAsType(source, R.id.rc_feedback_list, "field 'rcFeedbackList'", RecyclerView.class);
    target.suggestionEdt = Utils.findRequiredViewAsType(source, R.id.suggestion_edt, "field 'suggestionEdt'", EditText.class);
    target.edtContacts = Utils.findRequiredViewAsType(source, R.id.edt_contacts, "field 'edtContacts'", EditText.class);
    target.tvFeedbackSave = Utils.findRequiredViewAsType(source, R.id.tv_feedback_save, "field 'tvFeedbackSave'", TextView.class);
    // The photo grid is bound as NoScrollGridView, so the layout must use that class at this id.
    target.suggestionPhotoRv = Utils.findRequiredViewAsType(source, R.id.suggestion_photo_rv, "field 'suggestionPhotoRv'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these releases the activity's hold on the inflated views.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.rcFeedbackList = null;
    target.suggestionEdt = null;
    target.edtContacts = null;
    target.tvFeedbackSave = null;
    target.suggestionPhotoRv = null;

    this.target = null;
  }
}
