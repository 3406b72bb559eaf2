/*
 * Declares callbacks for the shop home screen. onGetShopAllInfo delivers banners, MiaoShaBean,
 * AdvBean, NewsBean, category, phone-category, goods and StartBean lists in a single call,
 * together with aliKey and a canClear/obj pair. The other methods cover index categories, Taobao
 * goods, login data, exit, callback phone data, video items, downloads and sign-in info.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.StartBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IShopView extends IAndBaseMVPView {

    /**
     * canClear and obj follow the two lists in place of isSuccess and msg, the same pattern that
     * onGetShopAllInfo uses.
     */
    void onGetIndexCategory(List<IndexCategoryBean> list, List<IndexCategoryBean> topList, boolean canClear, String obj);

    /**
     * Same erased signature as ITaobaoShopView.onGetTaobaoGoodsList, so one method serves both
     * interfaces. The fifth argument is named isSuccess in both.
     */
    void onGetTaobaoGoodsList(List<GoodsBean> goodsBeanList, List<MiaoShaBean> miaoShaBeanList, int type, String categoryId, boolean isSuccess, int code, String msg);

    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);

    void onGetExit(boolean isSuccess, String msg);

    /**
     * Takes twelve arguments; categoryBeanList is a List<IndexCategoryBean> while
     * topCategoryBeanList is a List<CategoryBean>, and aliKey, canClear and obj come last.
     */
    void onGetShopAllInfo( List<DialBannerBean> bannerBeanList,
                           List<MiaoShaBean> miaoShaBeanList,
                           List<AdvBean> advBeanList,
                           List<NewsBean> newsBeanList, List<IndexCategoryBean> categoryBeanList, List<CategoryBean> topCategoryBeanList,
                           List<PhoneCategoryBean> phoneCategoryBeanList, List<GoodsBean> goodsBeanList, List<StartBean> startBeanList, String aliKey, boolean canClear, String obj);

    /**
     * isSuccess comes first, and there is no msg.
     */
    void onGetCallBack(boolean isSuccess, CallBackTelAllBean callBackTelAllBean);

    /**
     * Uses the same order as onGetCallBack: isSuccess, then the payload, with no msg.
     */
    void onGetVideoCallBack(boolean isSuccess, List<MianDanBean> list);

    /**
     * Same signature as IPayView.onDownSuccess.
     */
    void onDownSuccess(String filePath, boolean isFull, Object tag);

    /**
     * Same types as ISignView.onGetSignInfo. The int is named code in both.
     */
    void onGetSignInfo(SignAllBean signAllBean,int code,String msg);
}
