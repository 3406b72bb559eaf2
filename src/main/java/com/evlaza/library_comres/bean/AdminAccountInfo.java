/*
 * Carries an admin account summary next to the result code and message: user count, order count
 * and commission as strings, and an integer role. Unlike most result classes here, it also has
 * setters for the code and the message, so a result can be filled in by code as well as read.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class AdminAccountInfo implements IResponseResult, DisplayItemable {
    public int Code;
    public String Message;
    private String UserCount;
    private String OrderCount;
    private String Commission;
    private int Role;

    @Override
    public String getMessage() {
        return Message;
    }

    @Override
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    /**
     * Writes Message, the same field getMessage returns.
     */
    public void setMess(String mess) {
        this.Message = mess;
    }

    public String getUserCount() {
        return UserCount;
    }

    public void setUserCount(String userCount) {
        UserCount = userCount;
    }

    public String getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(String orderCount) {
        OrderCount = orderCount;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }
}
