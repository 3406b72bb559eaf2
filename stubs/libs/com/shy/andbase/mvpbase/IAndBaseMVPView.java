package com.shy.andbase.mvpbase;

/**
 * Stand-in for com.shy.andbase.mvpbase.IAndBaseMVPView (AndBase): marker of MVP views.
 */
public interface IAndBaseMVPView {
}
