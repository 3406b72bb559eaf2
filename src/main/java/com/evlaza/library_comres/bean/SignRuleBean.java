/*
 * Plain record of three String fields and a boolean Tmid.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class SignRuleBean implements Serializable {
    public String User_ID;
    public String Sign_Time;
    public String ID;
    public boolean Tmid;
}
