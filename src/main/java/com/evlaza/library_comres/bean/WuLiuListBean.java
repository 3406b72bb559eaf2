package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A parcel's tracking: carrier code, tracking number and its steps.
 */
public class WuLiuListBean implements Serializable {

    public String com;
    public String nu;
    public List<WuLiuBean> data;
}
