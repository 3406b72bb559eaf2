package com.evlaza.library_comres.base;

import com.shy.andbase.mvpbase.AndBaseMVPFragment;
import com.shy.andbase.mvpbase.AndBasePresenter;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

/**
 * Fragment base, the twin of BaseActivity: the andbase MVP fragment creates the presenter and
 * attaches this fragment to it. P is bounded by AndBasePresenter so that raw subclasses can
 * override createPresenter() returning AndBasePresenter.
 */
public class BaseFragment<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends AndBaseMVPFragment<V, P> {

    /**
     * Returns null unless a subclass overrides it, so the presenter may be absent.
     */
    protected P createPresenter() {
        return null;
    }
}
