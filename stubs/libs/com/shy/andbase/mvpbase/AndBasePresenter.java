package com.shy.andbase.mvpbase;

/**
 * Stand-in for com.shy.andbase.mvpbase.AndBasePresenter (AndBase): holds the attached view.
 */
public class AndBasePresenter<V extends IAndBaseMVPView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
