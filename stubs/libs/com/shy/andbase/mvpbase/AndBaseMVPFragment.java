package com.shy.andbase.mvpbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for AndBase's MVP fragment base (the fragment twin of AndBaseMVPActivity): creates the
 * presenter and attaches this fragment as its view in onCreate, detaches it in onDestroy.
 */
public abstract class AndBaseMVPFragment<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends Fragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
