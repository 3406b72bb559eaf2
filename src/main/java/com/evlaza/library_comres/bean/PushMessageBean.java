package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The last push message received.
 */
public class PushMessageBean implements Serializable {

    public String Title;
    public String Content;
    public String Url;
}
