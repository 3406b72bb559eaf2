/*
 * Connects the location search activity's view fields to its layout. The constructor fills the
 * toolbar views, the search box, the current-position and reset texts and the results RecyclerView
 * from source by id. It fails when an id is missing or points to a view of another class. unbind
 * later sets the same fields back to null and releases target.
 */
package com.torrevo.org.cityselct;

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

public class MeituanSearchLocationAvtivity_ViewBinding<T extends MeituanSearchLocationAvtivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeituanSearchLocationAvtivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is the text used in the error when the id is missing or the
    // view has another class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tvSearchPsPosition = Utils.findRequiredViewAsType(source, R.id.tv_search_ps_position, "field 'tvSearchPsPosition'", TextView.class);
    target.edtSearchPsSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_ps_search, "field 'edtSearchPsSearch'", EditText.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvResetPs = Utils.findRequiredViewAsType(source, R.id.tv_reset_ps, "field 'tvResetPs'", TextView.class);
    target.rvPositionPs = Utils.findRequiredViewAsType(source, R.id.rv_position_ps, "field 'rvPositionPs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.tvSearchPsPosition = null;
    target.edtSearchPsSearch = null;
    target.tvCurrent = null;
    target.tvResetPs = null;
    target.rvPositionPs = null;

    // Clearing target last marks the binding as used up, which the null check above depends on.
    this.target = null;
  }
}
