/*
 * Aggregates the item, delivery, seller, rate, protection and Q&A parts of one product record into
 * a single object.
 */
package com.evlaza.library_comres.taobaoBean;

import com.evlaza.library_comres.bean.TconsumerItemBean;

import java.io.Serializable;
import java.util.List;

public class TDataBean implements Serializable {
    public TconsumerItemBean consumerProtection;
    public TdeliveryBean delivery;
    public TitemBean item;
    /**
     * A flat list of strings, not the grouped TpropsBean form.
     */
    public List<String> props;
    public Trate rate;
    public String sellCount;
    public Tseller seller;

    /**
     * Holds the TaskAllTop wrapper, which in turn holds the TaskAll question block.
     */
    public TaskAllTop vertical;


}
