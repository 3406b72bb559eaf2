package com.evlaza.library_comres.bean;

/**
 * A day of the sign-in calendar: whether it is today and whether the user signed in.
 */
public class SignDateBean {

    public boolean isCurrent;
    public boolean status;

    public SignDateBean(boolean isCurrent, boolean status) {
        this.isCurrent = isCurrent;
        this.status = status;
    }
}
