/*
 * Holds delivery details, all as Strings, including flag-like fields.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class TdeliveryBean implements Serializable {
    public String areaId;
    public String areaSell;
    public String completedTo;
    public String from;
    /**
     * Flag values such as this and showAreaChooser are Strings, not booleans, so callers must
     * compare text.
     */
    public String overseaContraBandFlag;
    public String postage;
    public String showAreaChooser;
    public String to;
}
