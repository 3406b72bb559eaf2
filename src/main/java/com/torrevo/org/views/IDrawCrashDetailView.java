/*
 * MVP view callbacks for a DrawCrashBindBean list fetch with an int location, an apply outcome,
 * and a bind result returning a DrawCrashBindBean.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.DrawCrashBindBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IDrawCrashDetailView extends IAndBaseMVPView {
    void onGetDrawCrashBindList(DrawCrashBindBean drawCrashBindBean, boolean isSuccess, int location, String msg);

    void onGetApply(boolean isSuccess, String msg);

    void onGetBindDrawCrash(DrawCrashBindBean drawCrashBindBean, boolean isSuccess, String msg);
}
