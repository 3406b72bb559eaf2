/*
 * Declares callbacks for the start screen: login data, a picture URL and a finished download.
 */
package com.torrevo.org.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IStartView extends IAndBaseMVPView {

    /**
     * loginBean is typed as Object, so this signature differs from the other onGetLoginBean
     * methods.
     */
    void onGetLoginBean(Object loginBean, boolean isSuccess, String msg);

    void onGetPic(String picUrl, boolean isSuccess, String msg);

    void onDownSuccess(String filePath, boolean isFull, String tag);
}
