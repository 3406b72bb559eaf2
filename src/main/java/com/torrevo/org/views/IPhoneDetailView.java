package com.torrevo.org.views;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPhoneDetailView extends IAndBaseMVPView{

    /**
     * Returns the code, an isPay flag, the detail bean and the goods list in one call.
     */
    void onGetShopDetail(boolean isSuccess , int code ,String detailUrl,boolean isPay,TDataBean detail, List<GoodsBean> recommendList);
    void onGetH5(String html);

}
