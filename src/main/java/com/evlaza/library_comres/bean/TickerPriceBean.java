package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A day of a ticket's price calendar; I_Start begins with "yyyy-MM-dd".
 */
public class TickerPriceBean implements Serializable {

    public String I_Start;
    public String Sale_Price;
    public String Supply_Price;

    public TickerPriceBean(String i_Start, String sale_Price, String supply_Price) {
        I_Start = i_Start;
        Sale_Price = sale_Price;
        Supply_Price = supply_Price;
    }
}
