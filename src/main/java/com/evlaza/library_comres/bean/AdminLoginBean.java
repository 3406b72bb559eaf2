/*
 * Holds an admin login result: an access token and its expiry time as strings, readable and
 * writable through accessors. The code and message are public fields that getCode and getMessage
 * return as they are.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class AdminLoginBean implements IResponseResult, DisplayItemable {
    private String AccessToken;
    private String ExperTime;
    public int Code;
public String Message;
    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getExperTime() {
        return ExperTime;
    }

    public void setExperTime(String experTime) {
        ExperTime = experTime;
    }
}
