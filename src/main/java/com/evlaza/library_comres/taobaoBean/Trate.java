package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户评价
 */
public class Trate implements Serializable {
    // 评价条数
    public String totalCount;
    /**
     * keywords lists the summary words for the rating.
     */
    public List<Tkeywords> keywords;

    /**
     * rateList holds the individual rating rows.
     */
    public List<TrateList> rateList;

}
