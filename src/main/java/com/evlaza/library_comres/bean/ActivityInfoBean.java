/*
 * Holds one activity's details and the current user's progress on it as public fields; being
 * Serializable, an instance can be written out whole.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * 活动信息
 */
public class ActivityInfoBean implements Serializable {
    public String Activity_ID;
    public String CreateTime;
    public boolean Complete;//当前用户是否完成
    public boolean Receive;//当前用户是否领取
    public String ReceiveTime;
    public String ID;
    public String Name;
    public int Reward;
    public String SpeedOfProgress;
    public int Standard;    //完成标准
    public String Title;
    public String Tmid;
    public String User_ID;
}
