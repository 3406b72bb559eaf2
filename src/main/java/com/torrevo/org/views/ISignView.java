/*
 * Declares callbacks for sign-in: rule and activity lists, sign info with a code, and the result
 * of finishing an activity.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.ActivityInfoBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignRuleBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ISignView extends IAndBaseMVPView{

    /**
     * The two lists come before isSuccess and msg.
     */
    void onGetSignRuleInfo(List<SignRuleBean> signRuleBeanList,List<ActivityInfoBean> getActivityInfoBeanList,boolean isSuccess,String msg);
    void onGetSignInfo(SignAllBean signAllBean,int code,String msg);
    void onGetFinishActivityInfo(boolean isSuccess,String msg);
}
