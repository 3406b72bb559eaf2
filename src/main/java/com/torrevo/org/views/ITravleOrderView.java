/*
 * Declares callbacks for the traveller list and an order result; only the first carries a payload,
 * a TravlePersonBean list.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.TravlePersonBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITravleOrderView extends IAndBaseMVPView{

    void onGetTravlePersonList(List<TravlePersonBean> travlePersonBeanList, boolean isSuccess, String msg);

    void onGetTravleOrder(boolean isSuccess, String msg);

}
