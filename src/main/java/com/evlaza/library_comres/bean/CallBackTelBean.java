package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The numbers the dial-back service calls from, comma separated.
 */
public class CallBackTelBean implements Serializable {

    public String Nums;
}
