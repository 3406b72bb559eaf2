/*
 * MVP view callback reporting a feedback submission's success and message.
 */
package com.torrevo.org.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IFeedBackView extends IAndBaseMVPView {
    void onGetFeedBack(boolean isSuccess, String msg);
}
