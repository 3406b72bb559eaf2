package com.evlaza.library_comres.bean;

/**
 * A day of the sign-in calendar: whether it is today and whether the user signed in.
 */
public class SignDateBean {

    public boolean isCurrent;
    public boolean status;

    /** Signed first, today second, as the calendar's callers pass them. */
    public SignDateBean(boolean status, boolean isCurrent) {
        this.status = status;
        this.isCurrent = isCurrent;
    }
}
