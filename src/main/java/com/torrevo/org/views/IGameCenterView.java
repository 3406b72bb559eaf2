/*
 * Declares the callbacks for a game-center screen: the result of starting a game (a list of
 * GameFinishInfo), the result of finishing one (a single GameFinishInfo), a paged gift list, and a
 * combined bundle of login data.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.GameFinishInfo;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IGameCenterView extends IAndBaseMVPView{

    void onGameStart(boolean isSuccess, String msg, List<GameFinishInfo> gameFinishInfoList);

    void onGameFinish(boolean isSuccess, String msg, GameFinishInfo gameFinishInfo);

    /**
     * Unlike onGameStart, this passes a page number next to the list, and the int comes last.
     */
    void onGameGiftList(boolean isSuccess, String msg, List<GameFinishInfo> gameFinishInfoList,int page);

    /**
     * discount comes before isSuccess here. IPersonCenterView declares the same order.
     */
    void onGetLoginBean(LoginBean loginBean,ShopInfoBean shopInfoBean,AttributionBean attributionBean,TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean,String discount,boolean isSuccess,String msg);
}
