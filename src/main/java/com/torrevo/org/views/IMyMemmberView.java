/*
 * A single callback that delivers MyMemberBean items, with an int type placed between isSuccess
 * and msg.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.MyMemberBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IMyMemmberView extends IAndBaseMVPView{

    void onGetMyMemmberBean(List<MyMemberBean> myMemberBeanList,boolean isSuccess,int type,String msg);
}
