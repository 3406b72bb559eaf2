/*
 * Declares callbacks for paged phone lists, one for PhoneBean and one for PhoneBean2.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPhoneListView extends IAndBaseMVPView{

    /**
     * In both methods, page sits between isSuccess and msg.
     */
    void onGetPhoneListResult(List<PhoneBean> phoneBeenList,boolean isSuccess,int page,String msg);
    void onGetPhoneBeanListResult(List<PhoneBean2> phoneBeen2List,boolean isSuccess,int page,String msg);

}
