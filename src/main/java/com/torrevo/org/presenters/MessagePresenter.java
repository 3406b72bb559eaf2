/*
 * Loads one page of messages for an agent and passes it to an IMessageView. getMessage chooses the
 * agent ID, adds the page index, encrypts the head and parameters through AppUtils, and registers
 * the request with addSubscription. The success handler checks Info before reading the list. A
 * failure reports a null list and false.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.MessageAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IMessageView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class MessagePresenter extends BasePresenter<IMessageView> {

    public void getMessage(final int page){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<MessageAllBean>() {
            @Override
            public Observable<MessageAllBean> onObservable(Map<String, Object> map) {
                // With no stored login bean, the request falls back to Contants.PARENTID, so
                // messages can be fetched before any login.
                if (DaoHelper.getInstance().getLoginBean() != null){
                    map.put("Agent_ID",DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    map.put("Agent_ID",Contants.PARENTID);
                }

                // page is sent unchanged as Page_Index, so the caller decides where paging starts.
                map.put("Page_Index",page);
                return ((ApiService)getApiHelper().getApiService()).getMessage(AppUtils.getAesHead(Contants.Message_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<MessageAllBean>() {
            @Override
            public void onSuccess(MessageAllBean bean) {

                // When Info is null the view is told the page failed, with the server's message.
                if (bean.Info != null)
                    getView().onGetMessageListBean(bean.Info.Info,bean.getCode() == 0,bean.getMessage());
                else
                    getView().onGetMessageListBean(null,false,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetMessageListBean(null,false,message);
            }
        }));
    }
}
