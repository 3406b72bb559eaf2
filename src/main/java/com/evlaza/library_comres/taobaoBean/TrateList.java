/*
 * Holds one rating row with member details, text, timestamp text and an image array.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class TrateList implements Serializable {


    public boolean isVip;
    /**
     * Both level fields are ints that read 0 when not set, and isVip reads false.
     */
    public int tmallMemberLevel;
    public int memberLevel;
    public String content;
    public String dateTime;
    public String userName;
    public String headPic;
    public String skuInfo;
    public String memberIcon;
    public String headExtraPic;
    /**
     * A String array declared with the bracket after the name, which Java treats the same as
     * String[] images.
     */
    public String images[];

}
