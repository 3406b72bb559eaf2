/*
 * Holds one keyword entry: a word, its count, type and attribute, all as Strings.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class Tkeywords implements Serializable {
    public String attribute;
    public String count;
    public String type;
    public String word;

}
