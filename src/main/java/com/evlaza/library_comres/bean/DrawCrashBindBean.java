/*
 * Holds the bank number and name, AliPayAccount, user name and an integer WithdrawalsType bound to
 * one user id.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class DrawCrashBindBean implements Serializable {

    public String ID;
    public String UserID;
    public String BankNo;
    public String BankName;
    public int WithdrawalsType;
    public String CreateTime;
    public String DataStatus;
    public String AliPayAccount;
    public String UserName;
}
