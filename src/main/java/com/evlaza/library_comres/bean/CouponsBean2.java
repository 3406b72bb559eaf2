/*
 * Only wraps a CouponsResultBean in its result field.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class CouponsBean2 implements Serializable {
    public CouponsResultBean result;
}
