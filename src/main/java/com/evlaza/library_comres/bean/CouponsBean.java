/*
 * Only wraps the CouponsBean2 reached through its data field.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * 优惠券
 */

public class CouponsBean implements Serializable {
    public CouponsBean2 data;

}
