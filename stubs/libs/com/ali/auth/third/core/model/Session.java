// Stand-in for the Alibaba Baichuan (Taobao) login SDK: the signed-in Taobao user's session.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
}
