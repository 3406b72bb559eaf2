/*
 * A single callback that reports only a success flag and a message, with no payload.
 */
package com.torrevo.org.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IMyZxingCodeView extends IAndBaseMVPView{

    void getResult(boolean isSuccess,String msg);
}
