/*
 * Holds a question block with text fields and two lists of Tmodel4XList entries.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskAll implements Serializable {
    public String askIcon;
    public String askText;
    public String linkUrl;
    /**
     * model4XList and modelList share the same element type but are separate lists.
     */
    public ArrayList<Tmodel4XList> model4XList;
    public ArrayList<Tmodel4XList> modelList;
    public String questNum;
    public String showNum;
    public String title;
}
