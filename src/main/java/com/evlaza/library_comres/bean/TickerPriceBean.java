package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A day of a ticket's price calendar; I_Start begins with "yyyy-MM-dd".
 */
public class TickerPriceBean implements Serializable {

    public String I_Start;
    public String Sale_Price;
    public String Supply_Price;

    /** A calendar cell: its price text ("已售完" when none), supply price and day. */
    public TickerPriceBean(String sale_Price, String supply_Price, String i_Start) {
        Sale_Price = sale_Price;
        Supply_Price = supply_Price;
        I_Start = i_Start;
    }
}
