package com.chad.library.adapter.base.entity;

/**
 * Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (BaseRecyclerViewAdapterHelper
 * 2.x): an item that tells a multi-type adapter its view type.
 */
public interface MultiItemEntity {

    int getItemType();
}
