package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The Taobao (Alibc) login session, sent to the server as JSON.
 */
public class AliBean implements Serializable {

    public String ava;
    public String nick;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
}
