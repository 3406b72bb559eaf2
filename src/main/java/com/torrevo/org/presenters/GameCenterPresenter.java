/*
 * Drives the game-center screen: it loads the user's balance and profile, starts and finishes a
 * game level, and fetches the combined gift and level list for the IGameCenterView. Each request
 * puts the stored user's ID under User_ID and is built with AppUtils.getAesHead and getAesParam.
 * getBlance also writes the commission into the static ComApp.Commission and copies
 * withdrawal-account details onto the user. getGift merges level records into the gift list.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.GameFinishBean;
import com.evlaza.library_comres.bean.GameFinishInfo;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IGameCenterView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * 游戏中心
 */

public class GameCenterPresenter extends BasePresenter<IGameCenterView> {
    public void getBlance() {
        // Without a stored login, the method returns at once and the view gets no callback.
        if (DaoHelper.getInstance().getLoginBean() == null) {
            return;
        }
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {

            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getBlance(AppUtils.getAesHead(Contants.BLANCE_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<BlanceBean>() {

            @Override
            public void onSuccess(BlanceBean result) {
                // A reply without the user is reported as a failure.
                if (result.Info == null || result.Info.User == null) {
                    // This check runs before ComApp.Commission is written, so on such a reply the
                    // cached value keeps its earlier value. Agent is still passed when Info
                    // exists.
                    getView().onGetLoginBean(null, result.Info == null ? null : result.Info.Agent, null, null, null, null, null, false, result.getMessage());
                    return;
                }
                // Caches commission globally in ComApp.
                ComApp.Commission = result.Info.User.Commission;
                // When a withdrawal account is attached, its avatar, Alipay user ID and user type
                // are copied into the Ali_* fields, and AliPay is set to true. The view then reads
                // them from the user object.
                if (result.Info != null && result.Info.User != null && result.Info.User.Withdrawals_Account != null) {
                    result.Info.User.Ali_Avatar = result.Info.User.Withdrawals_Account.Avatar;
                    result.Info.User.AliPay = true;
                    result.Info.User.Ali_User_ID = result.Info.User.Withdrawals_Account.Ali_User_ID;
                    result.Info.User.Ali_Type = result.Info.User.Withdrawals_Account.User_Type;
                }
                // The user object and its parts are passed separately, and the flag is true only
                // for reply code 0.
                getView().onGetLoginBean(result.Info.User, result.Info.Agent, result.Info.User.Attrbution, result.Info.User.TaobaoLogin_Info, result.Info.User.QQ, result.Info.User.Wechat_Info, result.Info.User.Discount, result.getCode() == 0, result.getMessage());


            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null, null, null, null, null, null, null, false, msg);

            }


        }));
    }

    public void startGame(int index) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<GameFinishBean>() {

            @Override
            public Observable<GameFinishBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                // The level index is sent as a string; for example, 3 becomes "3".
                params.put("Point", index + "");
                return ((ApiService) getApiHelper().getApiService()).startGame(AppUtils.getAesHead(Contants.STARTGAME), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<GameFinishBean>() {

            @Override
            public void onSuccess(GameFinishBean result) {
                // The third argument is always null here; FinishGame passes the gift instead.
                getView().onGameStart(result.getCode() == 0, result.getMessage(), null);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the flag is code == 0, so a failure callback carrying code 0 is shown
                // as success.
                getView().onGameStart(code == 0, msg, null);
            }


        }));
    }

    public void FinishGame(int index) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<GameFinishBean>() {

            @Override
            public Observable<GameFinishBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Point", index + "");
                return ((ApiService) getApiHelper().getApiService()).finishGame(AppUtils.getAesHead(Contants.FINISHGAME), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<GameFinishBean>() {

            @Override
            public void onSuccess(GameFinishBean result) {
                // On success the reply's gift goes to the view; the failure path passes null.
                getView().onGameFinish(result.getCode() == 0, result.getMessage(), result.gift);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGameFinish(code == 0, msg, null);
            }


        }));
    }

    public void getGift() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<GameFinishBean>() {

            @Override
            public Observable<GameFinishBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).gameList(AppUtils.getAesHead(Contants.GAMEGIFT), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<GameFinishBean>() {

            @Override
            public void onSuccess(GameFinishBean result) {
                // Code -5 is treated as an empty result. The flag is false, the message is the
                // fixed text 无记录 (no records), and the points value is 0.
                if (result.getCode() == -5) {
                    getView().onGameGiftList(result.getCode() == 0, "无记录", result.Gift, 0);
                } else {
                    ArrayList<GameFinishInfo> list = new ArrayList<>();

                    // The list starts as a copy of Info.Gift in the same order. Each replacement
                    // below removes and then inserts at the same index, so positions in list keep
                    // matching positions in Info.Gift.
                    list.addAll(result.Info.Gift);

                    //关卡与礼物的Checkpoint相同时，用关卡信息替换该位置的礼物
                    for (int i = 0; i < result.Info.Point.size(); i++) {
                        for (int j = 0; j < result.Info.Gift.size(); j++) {
                            // Checkpoint is compared with equals on the gift side, so each gift
                            // needs a non-null Checkpoint. A match keeps the gift's ID but takes
                            // the checkpoint, memo, pictures, status and title from the level,
                            // with the level's ID in PointID. Example: gifts at checkpoints A, B
                            // and C plus one level at B give gift A, a merged B entry, then gift
                            // C. If two levels share a checkpoint, the later one wins.
                            if (result.Info.Gift.get(j).Checkpoint.equals(result.Info.Point.get(i).Checkpoint)) {

                                list.remove(j);
                                GameFinishInfo info = new GameFinishInfo();
                                info.ID = result.Info.Gift.get(j).ID;
                                info.Checkpoint = result.Info.Point.get(i).Checkpoint;
                                info.Memo = result.Info.Point.get(i).Memo;
                                info.Pic = result.Info.Point.get(i).Pic;
                                info.Default_Pic = result.Info.Point.get(i).Default_Pic;
                                info.Status = result.Info.Point.get(i).Status;
                                info.Title = result.Info.Point.get(i).Title;
                                info.PointID = result.Info.Point.get(i).ID;
                                list.add(j, info);
                            }
                        }

                    }


                    getView().onGameGiftList(result.getCode() == 0, result.getMessage(), list, result.Info.User_Point);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures pass a null list and -1 as the points value.
                getView().onGameGiftList(code == 0, msg, null, -1);
            }


        }));
    }
}
