/*
 * Drives the order screen's network calls. Each public method asks ApiHelper.sendRequest for a
 * request, fills the map it is given with its arguments and the logged-in user's IDs from
 * DaoHelper, and returns the matching ApiService call. Results come back through an OnHttpListener
 * that reports to IOrderView, treating a response code of 0 as success and passing the server
 * message along. Every request's subscription goes to addSubscription, and all calls report to the
 * one view obtained through getView().
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AddressAllNewBean;
import com.evlaza.library_comres.bean.AliPayInfo;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.bean.WxBeanInfo;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IOrderView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

/**
 * Bound to an IOrderView through BasePresenter; the class has no fields of its own, so calls that
 * overlap each report to the view separately.
 */
public class OrderPresenter extends BasePresenter<IOrderView> {


    /**
     * Requests a pre-order for one address and item. Type goes in as an int and PostMoney as the
     * caller's string, unparsed. User_ID is read from the stored login bean while the map is
     * filled, so that bean must be present when the request is built.
     */
    public void getPreOrder(String Address_ID,String Comm_ID,int type,String post,String Memo){

        // sendRequest hands onObservable the map to fill, and the returned Observable becomes the
        // request. The second listener receives its outcome.
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<OrderAllBean>() {
            @Override
            public Observable<OrderAllBean> onObservable(Map<String, Object> requestMap) {
                // Comm_ID is sent under the key ID, not under its own name.
                requestMap.put("Address_ID",Address_ID);
                requestMap.put("ID",Comm_ID);
                requestMap.put("Type",type);
                requestMap.put("PostMoney",post);
                requestMap.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                requestMap.put("Memo",Memo);
                // Both overloads call the same getPreOrder endpoint with the same head constant;
                // they differ only in the optional Point_ID key.
                return ((ApiService)getApiHelper().getApiService()).getPreOrder
                        (AppUtils.getAesHead(Contants.PRE_ORDER_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean allBean) {
                // A reply with a nonzero code still reaches the view with its bean, so the view
                // must check the flag before it uses the order data.
                getView().onGetPreOrderBean(allBean,allBean.getCode()==0,allBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the bean is null and the flag false; only msg carries detail.
                getView().onGetPreOrderBean(null,false,msg);
            }
        }));
    }

    /**
     * Same request as the five-argument form, plus Point_ID when type is 3.
     */
    public void getPreOrder(String Address_ID,String Comm_ID,int type,String post,String Memo,String Point_ID){

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<OrderAllBean>() {
            @Override
            public Observable<OrderAllBean> onObservable(Map<String, Object> requestMap) {
                requestMap.put("Address_ID",Address_ID);
                requestMap.put("ID",Comm_ID);
                requestMap.put("Type",type);
                requestMap.put("PostMoney",post);
                requestMap.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                requestMap.put("Memo",Memo);
                // Point_ID is added only for type 3. Type 3 with Point_ID "7" sends the extra key,
                // while type 1 with the same argument sends the map without it.
                if(type==3){
                    requestMap.put("Point_ID",Point_ID);
                }

                return ((ApiService)getApiHelper().getApiService()).getPreOrder
                        (AppUtils.getAesHead(Contants.PRE_ORDER_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean allBean) {
                getView().onGetPreOrderBean(allBean,allBean.getCode()==0,allBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetPreOrderBean(null,false,msg);
            }
        }));
    }

    /**
     * Requests Alipay payment info. Agent_ID and User_ID both come from the stored login bean, and
     * Pay_ID comes from payId.
     */
    public void onlineAliPay(String OrderID,String Mobile,String UserName,String payId,String balance){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AliPayInfo>() {
            @Override
            public Observable<AliPayInfo> onObservable(Map<String, Object> requestMap) {
                requestMap.put("Agent_ID",DaoHelper.getInstance().getLoginBean().Agent_ID);
                requestMap.put("Pay_ID",payId);
                requestMap.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService)getApiHelper().getApiService()).onlineAliPay
                        (AppUtils.getAesHead(Contants.ONlinepay_ALIPAY_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<AliPayInfo>() {
            @Override
            public void onSuccess(AliPayInfo aliPayInfo) {
                // Only the reply's Info part goes to the view, not the whole bean.
                getView().onGetAliPayBean(aliPayInfo.Info,aliPayInfo.getCode() ==0,aliPayInfo.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAliPayBean(null,false,msg);
            }
        }));
    }

    /**
     * Follows the same steps as onlineAliPay with the same three keys, but uses a different head
     * constant and ApiService method and reports WxBeanInfo.Info through onGetWxBean.
     */
    public void getWxPay(String OrderID,String payId,String UserName,String Prefix){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<WxBeanInfo>() {
            @Override
            public Observable<WxBeanInfo> onObservable(Map<String, Object> requestMap) {
                requestMap.put("Agent_ID",DaoHelper.getInstance().getLoginBean().Agent_ID);
                requestMap.put("Pay_ID",payId);
                requestMap.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService)getApiHelper().getApiService()).getWxPay
                        (AppUtils.getAesHead(Contants.ONlinepay_WX_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<WxBeanInfo>() {
            @Override
            public void onSuccess(WxBeanInfo wxBeanInfo) {
                getView().onGetWxBean(wxBeanInfo.Info,wxBeanInfo.getCode()==0,wxBeanInfo.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetWxBean(null,false,msg);
            }
        }));
    }

    /**
     * Cancels payment for an order number; Type is fixed at 1 for every call made from here.
     */
    public void getPayCancel(String orderNum){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> requestMap) {
                requestMap.put("Order_Num",orderNum);
                requestMap.put("Type",1);
                return ((ApiService)getApiHelper().getApiService()).getPayMianDanCancel
                        (AppUtils.getAesHead(Contants.PAY_MIANDANCANCEL_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                getView().onPayCancle(commonBean.getCode() ==0 ,commonBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onPayCancle( code ==0 ,msg);
            }
        }));
    }

    /**
     * Fetches the postage amount for a product and address; the view receives it as a string
     * through onPostMoney.
     */
    public void getPostMoney(String Product_ID,String Address_id,int type){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> requestMap) {
                // This call bypasses the request map and the AES header and parameters, and puts
                // raw values into the query string. For example, Product_ID "12", Address_id "5"
                // and type 2 give BASE_URL + "store/getmoney?Product_id=12&Address_id=5&type=2".
                // Relative, so Retrofit puts it under the base URL it was built with (the stored one when set).
                String url = "store/getmoney?Product_id="+Product_ID+"&"+"Address_id="+Address_id+"&"+"type="+type;
                return ((ApiService) getApiHelper().getApiService()).getPostMoney(url);
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                // Only a code of 0 passes the server's Money value to the view; any other code is
                // turned into a failure below.
                if (commonBean.getCode() == 0) {
                    getView().onPostMoney(commonBean.getCode() == 0, commonBean.Money, commonBean.getMessage());
                }else {
                    // Routes a nonzero code into this listener's own onFailure with -1. For
                    // example, code 3 with message "x" ends up as onPostMoney(false, "0", "x"), so
                    // the view sees the same shape for every failed case.
                    onFailure(-1,commonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Money falls back to the string "0" here, so this listener never hands the view a
                // null amount.
                getView().onPostMoney(code ==0 ,"0",msg);
            }
        }));
    }

    /**
     * Loads the logged-in user's address list, keyed only by User_ID.
     */
    public void getAddressList(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AddressAllNewBean>() {
            @Override
            public Observable<AddressAllNewBean> onObservable(Map<String, Object> requestMap) {
                requestMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getAddressList
                        (AppUtils.getAesHead(Contants.ADDRESS_list_URLHead), AppUtils.getAesParam(requestMap));
            }
        }, new OnHttpListener<AddressAllNewBean>() {
            @Override
            public void onSuccess(AddressAllNewBean addressAllNewBean) {
                // The list sits two levels down, in Info.Info, and is passed on even when the code
                // is nonzero.
                getView().onGetAddressListBean(addressAllNewBean.Info.Info,addressAllNewBean.getCode() == 0, addressAllNewBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAddressListBean(null, false, msg);
            }
        }));
    }
}
