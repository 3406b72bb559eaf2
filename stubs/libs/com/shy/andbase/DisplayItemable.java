package com.shy.andbase;

/**
 * Stand-in for com.shy.andbase.DisplayItemable (AndBase): marker of items a list can show.
 */
public interface DisplayItemable {
}
