/*
 * Holds a list of TgroupProps, each a group of property maps.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;
import java.util.List;

public class TpropsBean implements Serializable {
    public List<TgroupProps> groupProps;
}
