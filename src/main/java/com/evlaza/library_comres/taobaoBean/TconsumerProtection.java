/*
 * Holds one protection entry as four strings.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class TconsumerProtection implements Serializable {
    public String desc;
    public String serviceId;
    public String title;
    public String type;
}
