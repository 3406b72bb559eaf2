package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A finished sign-in activity; no field is read yet.
 */
public class SignFinishBean implements Serializable {
}
