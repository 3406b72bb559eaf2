package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.util.List;

/**
 * A banner row of a list: its pictures and the page shown.
 */
public class BannerAllBean implements DisplayItemable {

    public int type;
    public int curpos;
    public List<?> data;
}
