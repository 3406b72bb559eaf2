/*
 * Holds a news item's title, picture, link and creation time, all as strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A news item.
 */
public class NewsBean implements Serializable {

    public String Title;
    public String Pic;
    public String Url;
    public String CreateTime;
}
