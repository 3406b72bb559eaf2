/*
 * Aggregates many pieces of data in one object: app details such as Name, Logo and
 * Android_Version, invitation counters, and typed lists running from start images and banners to
 * category, flash-sale and video goods lists.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class ShopAllInfoBean implements IResponseResult,DisplayItemable{
    /**
     * getCode always returns 0 and getMessage null; the Code and Message fields live on the
     * wrapping ShopAllBean, not here.
     */
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }

    /**
     * Md starts false and stays so unless assigned; it is the only field here with an explicit
     * default.
     */
    public boolean Md = false;
    public int Invitation;
    public int Be_invited;
    public String CallNumList;
    public String Pic_Url;
    public String Name;
    public String Logo;
    public String About;
    public String Android_Url;
    public String Android_Version;
    public String AliKey;//阿里返利地址缩短
    public String Year;
    public String Month;

    public List<StartBean> Start;//开机启动图
    public List<DialBannerBean> Adversiment;//广告位数据
    public List<MianDanBean> Store;//免单
    public List<NewsBean> News;//公告
    public List<CategoryBean> SjCate;//首页分类-手机
    public List<PhoneCategoryBean> SjCate2;//首页分类-手机
    public List<IndexCategoryBean> CateList;//首页商品分类
    public List<AdvBean> Model;//中间图片广告数组
    public GameMainBack Game;//游戏入口参数
    public List<MiaoShaBean> SecondKill;//秒杀商品列表
    public List<GoodsBean> CommList;//榜单
    public List<GoodsBean> Video;//视频
}
