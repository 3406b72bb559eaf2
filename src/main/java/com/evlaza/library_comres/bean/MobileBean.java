package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A call of the device's call log (Util.getDataList).
 */
public class MobileBean implements Serializable {

    public String name;
    public String number;
    /** Call time in ms. */
    public long date;
    /** CallLog.Calls.TYPE: 1 incoming, 2 outgoing, 3 missed. */
    public int type;
    /** Seconds. */
    public long duration;
}
