/*
 * Handles creating and editing a single address for an IAddressView. Each action goes through
 * sendRequest, with an onObservable callback that fills the params map and builds the encoded
 * call, and listeners that report back. Adding sends the address fields with the logged-in user's
 * ID and returns only a code-0 flag and a message. Editing also returns the updated record.
 * Failures always reach the view as false with the error text, plus null data for edits.
 */
package com.torrevo.org.presenters;

import android.text.TextUtils;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IAddressView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class AddressPresenter extends BasePresenter<IAddressView> {


    public void addAddress(String address,String mobile, String userName) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("Address", address);
                params.put("Mobile", mobile);
                params.put("UserName", userName);
                // Read from the stored login bean without a null check, so the call needs an
                // active login.
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).addAddress(AppUtils.getAesHead(Contants.ADDADDRESS_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // Success depends only on a response code of 0. The message is forwarded either
                // way, so the view can show the server's text on a rejection.
                getView().onGetAddressBean(bean.getCode() == 0, bean.getMessage());

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetAddressBean(false, errorMsg);

            }

        }));
    }


    public void updateAddress(String id, boolean isActivity, String activityId, String address, String mobile, String userName) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DefaultAddressAllBean>() {

            @Override
            public Observable<DefaultAddressAllBean> onObservable(Map<String, Object> params) {
                params.put("IsActivity", isActivity);
                // TextUtils.isEmpty treats null and "" alike, so for either value the Activity_ID
                // key is left out of the request rather than sent blank. IsActivity is still
                // always sent.
                if (!TextUtils.isEmpty(activityId)) {
                    params.put("Activity_ID", activityId);
                }
                params.put("Mobile", mobile);
                params.put("Address", address);
                params.put("UserName", userName);
                params.put("ID", id);
                return ((ApiService) getApiHelper().getApiService()).updateAddress(AppUtils.getAesHead(Contants.UPDATE_ADDRESS_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<DefaultAddressAllBean>() {
            @Override
            public void onSuccess(DefaultAddressAllBean bean) {
                // bean.Info is forwarded as it is, even when the code is non-zero.
                getView().onUpdateAddressBean(bean.Info, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onUpdateAddressBean(null, false, errorMsg);
            }

        }));
    }
}
