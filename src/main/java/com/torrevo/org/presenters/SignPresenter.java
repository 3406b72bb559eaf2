/*
 * Runs the sign-in screen's server calls for ISignView. Each call is queued with addSubscription
 * and sent as an encrypted head plus encrypted parameters built around the logged-in user's ID.
 * Replies are mapped to view callbacks, and every transport failure reports false or -1 together
 * with the message.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.ActivityInfoBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.SignRuleAllBean;
import com.evlaza.library_comres.bean.SignRuleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ISignView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class SignPresenter extends BasePresenter<ISignView> {
    public SignPresenter() {
    }

    /**
     * Asks for the user's sign result and forwards the raw server code rather than a boolean. A
     * transport failure is reported as code -1.
     */
    public void getSignResult(int index) {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return (( ApiService) SignPresenter.this.getApiHelper().getApiService()).getSignResult(AppUtils.getAesHead(Contants.SIGN_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            public void onSuccess(CommonBean ts) {
                getView().onGetSignInfo(null, ts.getCode(), ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetSignInfo(null, -1, msg);
            }
        }));
    }

    public void getSignRule() {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SignRuleAllBean>() {
            public Observable<SignRuleAllBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return (( ApiService) SignPresenter.this.getApiHelper().getApiService()).getSignRule(AppUtils.getAesHead(Contants.SIGN_RULE_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<SignRuleAllBean>() {
            public void onSuccess(SignRuleAllBean ts) {
                // A reply without Info reports false even when the code is 0, and no lists are
                // built.
                if (ts.Info == null) {
                    getView().onGetSignRuleInfo(null, null, false, ts.getMessage());
                    return;
                }
                // The activity list always has five entries in a fixed order, indexes 0 to 4:
                // Today, Seven, Thirty, Commdity_Five, Commdity_Thirty. An entry is null when the
                // reply lacks that field, since ArrayList accepts null.
                ArrayList<ActivityInfoBean> atlist = new ArrayList<>();
                List<SignRuleBean> dtlist = ts.Info.Detail;
                atlist.add(ts.Info.Today);
                atlist.add(ts.Info.Seven);
                atlist.add(ts.Info.Thirty);
                atlist.add(ts.Info.Commdity_Five);
                atlist.add(ts.Info.Commdity_Thirty);
                // Detail is passed through as the server sent it; success means code 0.
                getView().onGetSignRuleInfo(dtlist, atlist, ts.getCode() == 0, ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetSignRuleInfo(null, null, false, msg);
            }
        }));
    }

    /**
     * Reports completion of the activity given by ActivityId for the logged-in user. Code 0 counts
     * as success.
     */
    public void finishSignActivity(final String ActivityId, int index) {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("Activity_ID", ActivityId);
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return (( ApiService) SignPresenter.this.getApiHelper().getApiService()).finishSignActivity(AppUtils.getAesHead(Contants.SIGN_Finish_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            public void onSuccess(CommonBean ts) {
                getView().onGetFinishActivityInfo(ts.getCode() == 0, ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetFinishActivityInfo(false, msg);
            }
        }));
    }
}
