/*
 * Holds one record's WithdrawalsType, user id, money, Contants, creation and finish times, data
 * status, and an integer Status.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * 提现
 */

public class DrawCrashBean implements Serializable {

    public String ID;
    public String WithdrawalsType;
    public String UserID;
    public String Money;
    public String Contants;
    public String CreateTime;
    public int Status;
    public String FinishTime;
    public String DataStatus;
}
