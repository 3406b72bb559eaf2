/*
 * Drives the address list by turning three actions (fetch the list, edit one entry, delete one
 * entry) into encoded requests and passing each outcome to an IAddressListView. Each method gives
 * sendRequest two callbacks. onObservable fills the supplied params map and builds the call,
 * running the header constant and the params through AppUtils.getAesHead and getAesParam. The
 * listener callbacks forward the results to the view. Success means a response code of 0, and a
 * transport failure always reports false with null data and the error text. Every request is
 * registered with the presenter through addSubscription.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AddressAllNewBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IAddressListView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class AddressListPresenter extends BasePresenter<IAddressListView> {
    public void getAddressList() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AddressAllNewBean>() {

            @Override
            public Observable<AddressAllNewBean> onObservable(Map<String, Object> params) {
                // The user ID comes from the stored login bean, which is read without a null
                // check, so a login must exist before this runs. The params map must be complete
                // before getAesParam is called, because it is encoded at that point.
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getAddressList(AppUtils.getAesHead(Contants.ADDRESS_list_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<AddressAllNewBean>() {
            @Override
            public void onSuccess(AddressAllNewBean bean) {
                // A response with a non-zero code still reaches the view with its nested list, so
                // bean.Info must be present even on a rejected request. The boolean carries the
                // code check.
                getView().onGetAddressListBean(bean.Info.Info, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetAddressListBean(null, false, errorMsg);
            }

        }));
    }


    public void updateAddress(String id, boolean isActivity, String activityId, String address, String mobile, String userName) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DefaultAddressAllBean>() {

            @Override
            public Observable<DefaultAddressAllBean> onObservable(Map<String, Object> params) {
                // Every field is sent even when null or empty, including Activity_ID.
                // AddressPresenter.updateAddress leaves out an empty activity ID instead.
                params.put("IsActivity", isActivity);
                params.put("Activity_ID", activityId);
                params.put("Mobile", mobile);
                params.put("Address", address);
                params.put("UserName", userName);
                params.put("ID", id);
                return ((ApiService) getApiHelper().getApiService()).updateAddress(AppUtils.getAesHead(Contants.UPDATE_ADDRESS_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<DefaultAddressAllBean>() {
            @Override
            public void onSuccess(DefaultAddressAllBean bean) {
                // The returned Info is passed on alongside the code-0 flag, so the view decides
                // what to do with it when the flag is false.
                getView().onUpdateAddressBean(bean.Info, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onUpdateAddressBean(null, false, errorMsg);
            }

        }));
    }


    public void delAddress(String id) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // Only the record ID is sent here. The user ID is not added, unlike in the list
                // request.
                params.put("ID", id);
                return ((ApiService) getApiHelper().getApiService()).delAddress(AppUtils.getAesHead(Contants.DEL_ADDRESS_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // Deletion brings no data back, only the code-0 flag and the message.
                getView().onDelAddressBean(bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onDelAddressBean(false, errorMsg);
            }

        }));
    }
}
