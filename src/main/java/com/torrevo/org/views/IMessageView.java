/*
 * A single callback that delivers MessageBean items, followed by isSuccess and msg.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.MessageBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IMessageView extends IAndBaseMVPView {

    void onGetMessageListBean(List<MessageBean> messageBeanList, boolean isSuccess, String msg);


}
