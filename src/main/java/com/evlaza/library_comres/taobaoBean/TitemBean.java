/*
 * Holds one item's core details: ids, counts, titles, an image list and several description URLs.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;
import java.util.List;

public class TitemBean implements Serializable {
    public String brandValueId;
    public String categoryId;
    /**
     * commentCount and favcount are Strings, not numbers.
     */
    public String commentCount;
    public String favcount;
    public String h5moduleDescUrl;
    /**
     * May be null when not set, so check it before indexing.
     */
    public List<String> images;
    public String itemId;
    public String openDecoration;
    public String rootCategoryId;
    public String skuText;
    public String subtitle;
    public String taobaoDescUrl;
    public String taobaoPcDescUrl;
    public String title;
    public String tmallDescUrl;
}
