package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A banner of the goods index; no field is read yet.
 */
public class BannerBean implements Serializable {
}
