/*
 * A single callback that delivers PayRecordBean items, followed by isSuccess and msg.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.PayRecordBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPayRecordView extends IAndBaseMVPView {

    void onGetPayRecordList(List<PayRecordBean> payRecordBeanList, boolean isSuccess, String msg);

}
