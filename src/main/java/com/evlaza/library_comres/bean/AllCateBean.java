package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All category names of the phone shop.
 */
public class AllCateBean implements Serializable {

    public List<String> data;
}
