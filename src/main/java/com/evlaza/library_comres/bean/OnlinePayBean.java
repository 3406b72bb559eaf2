package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A top-up option: the amount credited and its price.
 */
public class OnlinePayBean implements Serializable {

    public String ID;
    public String Money;
    public String Price;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
