package com.evlaza.library_banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the page views of a BannerView. One instance serves every page, so it keeps
 * no per-page state: the page view is handed back to updateUI.
 */
public interface Holder<T> {

    View createView(Context context);

    void updateUI(Context context, View view, int position, T data);
}
