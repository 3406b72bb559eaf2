/*
 * Wraps a list of YongJinBean rows as a MultiItemEntity, so a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can choose a layout from getItemType.
 */
package com.evlaza.library_comres.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

// 数据类
public class YongJinBeanEntity implements MultiItemEntity {


    /**
     * TYPE_LIST and TYPE_SURE are the type values meant for the constructor.
     */
    public static final int TYPE_LIST = 1;
    public static final int TYPE_SURE = 2;

    /**
     * Set only in the constructor and never changed afterwards.
     */
    private int itemType;
    private int itemSure;
    private List<YongJinBean> itemList;

    /**
     * The argument is stored as given, with no check against TYPE_LIST or TYPE_SURE.
     */
    public YongJinBeanEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * getItemOne and setItemOne read and write itemSure, which starts at 0.
     */
    public int getItemOne() {
        return itemSure;
    }

    public void setItemOne(int itemSure) {
        this.itemSure = itemSure;
    }

    /**
     * Returns null until setItemList is called.
     */
    public List<YongJinBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<YongJinBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
