package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The QQ account bound to the user.
 */
public class QQBean implements Serializable {

    public String Iconurl;
    public String Name;
}
