/*
 * MVP view callback returning a DrawCrashBean list with success flag, an int location and a
 * message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.DrawCrashBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IDrawCrashListView extends IAndBaseMVPView {
    void onGetDrawCrashList(List<DrawCrashBean> list, boolean isSuccess, int location, String msg);
}
