/*
 * Holds one advert entry; its public fields are read directly, while Text alone sits behind a
 * getter and setter.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * An advert tile: logo, link and type.
 */
public class AdvBean implements Serializable {

    public String ID;
    public String Logo;
    public String Url;
    public String Type;
    private String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
