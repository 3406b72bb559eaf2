/*
 * Callback carrying a tapped date's prices, start value and bookable flag.
 */
package com.torrevo.org.sign;

/**
 * 签到日历接口
 */

public interface OnSignedSuccess {
    void OnSignedSuccess(String price,String Supply_Price,String startday,boolean isbook);
}
