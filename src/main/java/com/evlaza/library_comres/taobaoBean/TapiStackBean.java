/*
 * Holds one name and value pair of strings.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class TapiStackBean implements Serializable {
    public String name;
    public String value;
}
