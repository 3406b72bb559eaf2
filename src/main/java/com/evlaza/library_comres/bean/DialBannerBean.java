/*
 * Models one banner entry: a position and an image given either by Url or by a resource id,
 * optionally tied to one of three category types, plus ad fields such as type, show and hit
 * counts. There is no no-argument constructor, so every instance is built through one of the five
 * constructors, each of which sets Position and leaves the fields it does not take at their
 * defaults of null, 0 or false.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class DialBannerBean implements Serializable, DisplayItemable {

    public String ID;
    public String First_Category_ID;
    public String ParentId;
    public String Path;
    public int AdType;
    /**
     * Null on instances built from a resource id; only the url constructors and setUrl set it.
     */
    private String Url;//图片地址
    public int ShowCount;
    public int HitsCount;
    public int Position;
    public String CreateTime;
    public boolean DataStatus;
    /**
     * Stays 0 unless set by the resource-id constructor or by setResId.
     */
    private int ResId;
    private int ColorSystem;
    private CategoryBean categoryBean;
    private IndexCategoryBean indexCategoryBean;
    private PhoneCategoryBean phoneCategoryBean;

    public IndexCategoryBean getIndexCategoryBean() {
        return indexCategoryBean;
    }

    public void setIndexCategoryBean(IndexCategoryBean indexCategoryBean) {
        this.indexCategoryBean = indexCategoryBean;
    }

    public PhoneCategoryBean getPhoneCategoryBean() {
        return phoneCategoryBean;
    }

    public void setPhoneCategoryBean(PhoneCategoryBean phoneCategoryBean) {
        this.phoneCategoryBean = phoneCategoryBean;
    }

    public CategoryBean getCategoryBean() {
        return categoryBean;
    }

    public void setCategoryBean(CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        this.ResId = resId;
    }

    /**
     * Url-only banner; ResId stays 0 and all three category beans stay null.
     */
    public DialBannerBean(String url, int position) {
        this.Url = url;
        this.Position = position;
    }

    public DialBannerBean(int resId, int position) {
        this.ResId = resId;
        this.Position = position;
    }

    /**
     * The three category overloads differ only in their second parameter type, so passing a bare
     * null there fails to compile as ambiguous; cast it to the wanted type.
     */
    public DialBannerBean(String url, CategoryBean categoryBean, int position) {
        this.Url = url;
        this.Position = position;
        this.categoryBean = categoryBean;
    }
    public DialBannerBean(String url, IndexCategoryBean categoryBean, int position) {
        this.Url = url;
        this.Position = position;
        this.indexCategoryBean = categoryBean;
    }

    public DialBannerBean(String url, PhoneCategoryBean phoneCategoryBean, int position) {
        this.Url = url;
        this.Position = position;
        this.phoneCategoryBean = phoneCategoryBean;
    }

    public int getColorSystem() {
        return ColorSystem;
    }

    public void setColorSystem(int colorSystem) {
        this.ColorSystem = colorSystem;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
