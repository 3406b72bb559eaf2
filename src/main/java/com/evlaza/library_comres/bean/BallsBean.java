/*
 * Pairs a float angle with an int index and has no other members.
 */
package com.evlaza.library_comres.bean;

public class BallsBean {

    public float angle;

    public int index;
}
