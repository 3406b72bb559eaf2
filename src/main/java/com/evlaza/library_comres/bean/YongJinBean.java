/*
 * Holds one row of record data in public fields, plus two private boolean flags with getters and
 * setters.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class YongJinBean implements Serializable {
    public String CreateTime;
    /**
     * An int, so it reads 0 when not set.
     */
    public int Status;

    public String Cid;
    public String ID;
    /**
     * Money and Commission are Strings, so any arithmetic on them needs parsing first.
     */
    public String Money;
    /**
     * Both flags start false on a new instance and change only through their setters.
     */
    private boolean Checked;// 是否选择
    private boolean Visibled;// 是否显示

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public boolean isVisibled() {
        return Visibled;
    }

    public void setVisibled(boolean visibled) {
        Visibled = visibled;
    }

    public String Commission;
    public String OrderNum;
    public String UserID;
}
