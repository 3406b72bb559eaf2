package com.torrevo.org.views;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPhoneDetailView extends IAndBaseMVPView{

    /**
     * Returns the page, a hasMoreData flag, the detail bean and the goods list in one call.
     */
    void onGetShopDetail(boolean isSuccess , int page ,String msg,boolean hasMoreData,TDataBean dataBean, List<GoodsBean> goodsList);
    void onGetH5(String h5);

}
