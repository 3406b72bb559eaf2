/*
 * MVP view callback reporting an exit request's success and message.
 */
package com.torrevo.org.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IExitView extends IAndBaseMVPView {
    void onGetExit(boolean isSuccess, String msg);
}
