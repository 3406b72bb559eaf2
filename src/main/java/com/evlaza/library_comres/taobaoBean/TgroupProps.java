/*
 * Holds grouped properties as a list of String-to-String maps under a Unicode field name, which
 * Java permits.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TgroupProps implements Serializable {
    public List<HashMap<String, String>> 基本信息;
}
