package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class StartBean implements Serializable ,DisplayItemable {
    public int Position;//	位置
    public String Path;//	图片地址
    public String Url;//	点击地址
    public int Grade;//	等级

    public String Create_Time;//	创建时间
    public String Update_Time;//	修改时间
    public String Agent_ID;//	代理商ID
    /**
     * Both ratios are Strings, so parse them before computing an aspect ratio.
     */
    public String  Width_Ratio;//	宽比例
    public String Hight_Ratio;//	高比例
}
