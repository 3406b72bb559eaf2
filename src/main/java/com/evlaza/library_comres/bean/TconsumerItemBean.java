/*
 * Holds a list of TconsumerProtection entries; TDataBean refers to it through its
 * consumerProtection field.
 */
package com.evlaza.library_comres.bean;

import com.evlaza.library_comres.taobaoBean.TconsumerProtection;

import java.io.Serializable;
import java.util.List;

public class TconsumerItemBean implements Serializable {
    public List<TconsumerProtection> items;
}
