package com.evlaza.library_comres.base;

import com.evlaza.library_comres.ApiHelper;
import com.shy.andbase.mvpbase.AndBasePresenter;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: requests go through ApiHelper; their subscriptions are kept and cancelled when
 * the view detaches, so no reply reaches a gone view.
 */
public abstract class BasePresenter<V extends IAndBaseMVPView> extends AndBasePresenter<V> {

    private CompositeSubscription mCompositeSubscription;

    public ApiHelper getApiHelper() {
        return ApiHelper.getInstance();
    }

    /**
     * Null subscriptions are ignored.
     */
    public void addSubscription(Subscription s) {
        if (s == null) return;
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
