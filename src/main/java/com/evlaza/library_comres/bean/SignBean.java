/*
 * Holds a sign-in record's status and time, both as strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A sign-in record.
 */
public class SignBean implements Serializable {

    public String Status;
    public String Time;
}
