/*
 * Connects FindFragment to its layout. The constructor finds each required view by ID in the
 * inflated root and stores it in the matching fragment field, and unbind later sets those fields
 * back to null.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.utils.AutoScrollTextView;
import com.torrevo.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

/**
 * 发现
 */

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards, which marks the binding as spent.
     */
    protected T target;

    @UiThread
    public FindFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup throws when the ID is missing from the layout or the view has another
        // type. The layout passed in must therefore contain all eight views.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_find_banner_bannerview, "field 'mBannerView'", com.evlaza.library_banner.view.BannerView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_find_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
        target.autoScrollTextView = Utils.findRequiredViewAsType(source, R.id.advbanner_shopping_mall, "field 'autoScrollTextView'", AutoScrollTextView.class);
        target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.rc_find_mall, "field 'mRecyclerViews'", RecyclerView.class);
        target.mRecyclerNewsViews = Utils.findRequiredViewAsType(source, R.id.rc_find_news_mall, "field 'mRecyclerNewsViews'", RecyclerView.class);
        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
        target.advbannerShoppingMallRoot = Utils.findRequiredViewAsType(source, R.id.advbanner_shopping_mall_root, "field 'advbannerShoppingMallRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, so a binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBannerView = null;
        target.mCircleIndicator = null;
        target.autoScrollTextView = null;
        target.mRecyclerViews = null;
        target.mRecyclerNewsViews = null;
        target.tvNewsTitle = null;
        target.progressWebview = null;
        target.advbannerShoppingMallRoot = null;

        // The reference to the fragment is dropped last so that the check above catches any later
        // call.
        this.target = null;
    }
}
