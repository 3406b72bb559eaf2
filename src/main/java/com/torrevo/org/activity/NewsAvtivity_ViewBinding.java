/*
 * Looks up each @BindView field of NewsAvtivity in a source view, casts it to the field's type,
 * and later clears those fields. The constructor fills all five fields at once. unbind must come
 * after it and only once, since it nulls target and a second call throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsAvtivity_ViewBinding<T extends NewsAvtivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAvtivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, so a layout missing any of these ids fails here rather than at first use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rcNews = Utils.findRequiredViewAsType(source, R.id.rc_news, "field 'rcNews'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.rcNews = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
