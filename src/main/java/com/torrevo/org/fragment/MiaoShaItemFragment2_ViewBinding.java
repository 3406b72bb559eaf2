/*
 * Connects MiaoShaItemFragment2's two view fields to the views with matching ids in the inflated
 * layout, and clears them on unbind. ButterKnife.bind in the fragment's onCreateView reaches this
 * class.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class MiaoShaItemFragment2_ViewBinding<T extends MiaoShaItemFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public MiaoShaItemFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.nodataGoodsRoot = Utils.findRequiredViewAsType(source, R.id.nodata_goods_root, "field 'nodataGoodsRoot'", RelativeLayout.class);
    target.rv_miaosha = Utils.findRequiredViewAsType(source, R.id.rv_miaosha, "field 'rv_miaosha'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nodataGoodsRoot = null;
    target.rv_miaosha = null;

    this.target = null;
  }
}
