package com.evlaza.library_comres.bean;

import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class ShopDetailBeanInfo implements IResponseResult,Serializable {
    public boolean Channel;//	Ture	bool	是否收藏
    public String Coupon_Url;//	Ture	string	优惠卷地址(淘宝的才会有/天猫不会有 没数据则不显示优惠券那一行)
    public String Detail_Url;//	Ture	String	详情地址
    public String Coupon_Js;//	Ture	String	优惠卷金额(淘宝的才会有/天猫不会有 有金额有链接领取去掉原价显示获取优惠卷！！)
    public String SalesVolume;//	True	String	商品销量信息
    public int Count;
    public List<GoodsBean> Recommend;//对应的猜你喜欢
    public String Pic;//	True	String	缩放处理过的图像
    public String[] T_Images;//	True	String	 商品相关的图像ALL(字符串数组)
    public String Images;
    public boolean IsPay;
    public String Yes;
    public String No;
    public String Title;
    public String Tmid;//	True	String	型号
    public String ID;
    public String Tkl;//	True	String	生成的淘口令
    public String Money;//	True	String	折合金额
    public String Discount;//	True	String	扣点
    public String Commission;
    /**
     * A String holding true or false, unlike the boolean Channel and IsPay, so compare it as text,
     * not as a flag.
     */
    public String IsTmail;//	True	String	true/false
    public String Rate_Url;
    public String Tmall_Js;
    public String Taobao_Js;
    public String Blance;
    public String Stock;//	True	String	商品库存
    /**
     * Whatever is stored here must itself be Serializable, or serializing this bean fails with
     * NotSerializableException.
     */
    public TDataBean Detail;//	Ture	对象	最后一次请求接口返回数据（用于再次解析)

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
