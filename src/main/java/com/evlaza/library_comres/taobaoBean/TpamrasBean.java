package com.evlaza.library_comres.taobaoBean;

/**
 * A "key: value" line of an item's parameters.
 */
public class TpamrasBean {

    private String key;
    private String value;

    public TpamrasBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
