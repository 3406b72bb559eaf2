/*
 * Holds one seller rating entry as strings, including colour values.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class Tevaluates  implements Serializable {
    public String level;
    public String levelBackgroundColor;
    public String levelText;
    public String levelTextColor;
    /**
     * Kept as a String, so any numeric comparison needs parsing.
     */
    public String score;
    public String title;
    public String tmallLevelBackgroundColor;
    public String tmallLevelTextColor;
    public String type;
}
