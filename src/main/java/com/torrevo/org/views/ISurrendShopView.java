/*
 * One callback with no arguments; it receives no data, success flag or message.
 */
package com.torrevo.org.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface ISurrendShopView extends IAndBaseMVPView{

    void onGetShopAllInfo();
}
