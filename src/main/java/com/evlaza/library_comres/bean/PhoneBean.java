package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A phone of the phone shop.
 */
public class PhoneBean implements Serializable {

    public String prodSrc;
    public String projectName;
    public BigDecimal quotePrice;
    public BigDecimal sellingPrice;
}
