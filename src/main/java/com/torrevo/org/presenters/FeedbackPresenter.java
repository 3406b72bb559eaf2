/*
 * Submits user feedback with attached images. doFeedBack reads each file through readStream,
 * Base64-encodes its bytes, and sends them with the type, text and contact details under the
 * User_ID of the stored login. The outcome reaches the IFeedBackView as a success flag, true only
 * for reply code 0, and a message.
 */
package com.torrevo.org.presenters;

import android.util.Base64;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IFeedBackView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 意见反馈
 */

public class FeedbackPresenter extends BasePresenter<IFeedBackView> {
    public void doFeedBack(String type, String Content, String contacts, File[] files) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                List<String> bitmaps = new ArrayList<>();


                List<String> listsrc = new ArrayList<>();
                // A file that fails to read is skipped after its stack trace is printed, so Files
                // can hold fewer entries than the array. An empty array sends an empty list.
                for (File file : files) {
                    try {
                        // Base64.DEFAULT inserts line breaks into the encoded text. The literal
                        // suffix .jpg is then appended to each entry, whatever the file's real
                        // type.
                        listsrc.add(Base64.encodeToString(readStream(file.getAbsolutePath()), Base64.DEFAULT) + ".jpg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("F_Type", type);
                params.put("F_Content", Content);
                params.put("F_Contans", contacts);
                params.put("Files", listsrc);

                return ((ApiService) getApiHelper().getApiService()).doFeedBack( AppUtils.getAesHead(Contants.FEED_BACK_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onSuccess(CommonBean result) {
                getView().onGetFeedBack(result.getCode() == 0, result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetFeedBack(false, msg);
            }


        }));
    }


    /**
     * Reads the whole file into memory in 1024-byte chunks until read returns -1, then returns the
     * collected bytes. Any I/O error propagates to the caller.
     */
    public static byte[] readStream(String imgPath) throws Exception {
        FileInputStream fs = new FileInputStream(imgPath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = fs.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        fs.close();

        return outStream.toByteArray();
    }


}
