/*
 * Static helpers that read the device's current date from a fresh Calendar on each call, used to
 * size and offset a month grid and to label the year and month.
 */
package com.torrevo.org.sign;

import java.util.Calendar;

public class DateUtil {



    public static int getCurrentDay(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day=cal.get(Calendar.DATE);
        return day;
    }
    /**
     * 取得当月天数
     * */
    public static int getCurrentMonthLastDay()
    {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll keeps the month fixed, so rolling day 1 back by one wraps to the month's last day
        // (31 in a 31-day month) instead of moving into the previous month.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 取得系统当前时间所在年月
     * */
    public static String getCurrentYearAndMonth(){
        String timedata = "";
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        timedata = year + "年" + month + "月";
        return timedata;
    }

    /**获取月初是星期几
     */
    public static int getFirstDayOfMonth()
    {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);
        int day =a.get(Calendar.DAY_OF_WEEK);
        return day;

    }
}
