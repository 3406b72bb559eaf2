package com.shy.andbase.mvpbase;

import android.os.Bundle;

import com.shy.andbase.AndBaseActivity;

/**
 * Stand-in for com.shy.andbase.mvpbase.AndBaseMVPActivity (AndBase): creates the presenter and
 * attaches this activity as its view in onCreate, detaches it in onDestroy.
 */
public abstract class AndBaseMVPActivity<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends AndBaseActivity {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
