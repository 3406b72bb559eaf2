/*
 * Holds one question row with its icon, text, text colour and answer-count text.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class Tmodel4XList implements Serializable {

    public String answerCountText;
    public String askIcon;
    public String askText;
    public String askTextColor;
}
