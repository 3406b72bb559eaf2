/*
 * Declares callbacks for the phone shop: category lists, a combined result of categories, phones
 * and labels, and a paged PhoneBean2 list.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPhoneShopView extends IAndBaseMVPView{

    void onGetPhoneCateAllResult(List<PhoneCategoryBean> phoneCategoryBeanList,List<PhoneCategoryBean> subAllPhoneList,boolean isSuccess,String msg);
    /**
     * categoryBeanList and subPhoneList share a type, as do phoneBeanList and subAllPhoneBeanList,
     * so swapping within either pair still compiles.
     */
    void onGetPhoneShopResult(List<CategoryBean> categoryBeanList, List<PhoneBean> phoneBeanList,
                              List<CategoryBean> subPhoneList, List<PhoneBean> subAllPhoneBeanList,
                              List<String> labelBeanList, boolean isSuccess, String msg);
    /**
     * Has no isSuccess, and its parameter list differs from IPhoneListView's method of the same
     * name, so implementing both needs two overloads.
     */
    void onGetPhoneBeanListResult(List<PhoneBean2> phoneBeen2List, int page, String msg, boolean canChange,String obj);
}
