/*
 * Top-level wrapper whose data field holds the whole TDataBean product record.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class TaoBaoAllBean implements Serializable {
    public TDataBean data;
}
