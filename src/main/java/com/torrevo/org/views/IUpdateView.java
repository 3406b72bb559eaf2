/*
 * Declares callbacks for download and upload progress, for success with a file path, and for
 * failure with a code and a message.
 */
package com.torrevo.org.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IUpdateView extends IAndBaseMVPView{

    /**
     * In both progress methods, totalBytes comes before currentBytes.
     */
    void onDownloadProgress(long totalBytes, long currentBytes, boolean progress);

    void onUploadProgress(long totalBytes, long currentBytes, boolean progress);

    void onSuccess(String filePath);

    void onFailure(int code,String msg);
}
