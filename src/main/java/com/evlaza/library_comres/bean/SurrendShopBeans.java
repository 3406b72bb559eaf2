package com.evlaza.library_comres.bean;

//投降商城
public class SurrendShopBeans {
}
