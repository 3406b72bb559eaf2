/*
 * Holds one card's validity term, type, creation time and money amount, all as strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class CardBean implements Serializable {

    public String Card_TermOfValidity;
    public String Card_Type;
    public String CreateTime;
    public String Card_Money;
}
