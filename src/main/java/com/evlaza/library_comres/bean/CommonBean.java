/*
 * Serves as a general result: a LoginBean in Info plus loose Name, ID, Ali, ShopID and Money
 * strings, under a code and message.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class CommonBean implements IResponseResult, DisplayItemable {
    public int Code;
    public String Message;
    public LoginBean Info;

    public String Mess;
    public String Name;
    public String ID;
    public String Ali;
    public String ShopID;
    public String Money;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        // Mess stands in only when Message is null or empty.
        return TextUtils.isEmpty(Message)?Mess:Message;
    }

}
