/*
 * Declares the Retrofit contract for the app's backend: each method maps one server endpoint to an
 * rx Observable of a parsed bean or a raw ResponseBody, and Retrofit generates the implementation
 * at runtime, so adding a call means adding an annotated method here. Most calls pass the user's
 * credential in the Authorization header and send their payload in one of two shapes: a
 * caller-built JSON RequestBody, or a single form field named A holding a prepared string. The
 * methods share no state. Any ordering comes from how callers chain the Observables, and under the
 * RxJava adapter nothing is sent until an Observable is subscribed.
 */
package com.evlaza.library_comres;

import com.evlaza.library_comres.bean.AddressAllNewBean;
import com.evlaza.library_comres.bean.AdminAccountInfo;
import com.evlaza.library_comres.bean.AdminLoginBean;
import com.evlaza.library_comres.bean.AliBeanLogin;
import com.evlaza.library_comres.bean.AliPayInfo;
import com.evlaza.library_comres.bean.AliSignInfo;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CdrBeanNew;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.CheckAccountBeanInfo;
import com.evlaza.library_comres.bean.CheckAccountBeanNew;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.CouponsAllBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.DrawCrashBindAllBean;
import com.evlaza.library_comres.bean.FindAllBean;
import com.evlaza.library_comres.bean.FxhCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopAllBean;
import com.evlaza.library_comres.bean.GameFinishBean;
import com.evlaza.library_comres.bean.IndexCategoryAllBean;
import com.evlaza.library_comres.bean.IsAdminBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.bean.MessageAllBean;
import com.evlaza.library_comres.bean.MianDanInfo;
import com.evlaza.library_comres.bean.MyDrawCrashListAllBean;
import com.evlaza.library_comres.bean.MyMemmberAllBean;
import com.evlaza.library_comres.bean.MyShouyiBean;
import com.evlaza.library_comres.bean.MyYongJinAllBean;
import com.evlaza.library_comres.bean.OnlinePayAllBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.bean.OrderListInfoBean;
import com.evlaza.library_comres.bean.OrderNowBean;
import com.evlaza.library_comres.bean.PayRecordAllBean;
import com.evlaza.library_comres.bean.PhoneAllBean;
import com.evlaza.library_comres.bean.PhoneBeanAllBean2;
import com.evlaza.library_comres.bean.PhoneCateAllBean;
import com.evlaza.library_comres.bean.PhoneShopAllBean;
import com.evlaza.library_comres.bean.SearchAllBean;
import com.evlaza.library_comres.bean.ShopAllBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.bean.ShopNewsAllBean;
import com.evlaza.library_comres.bean.SignRuleAllBean;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.bean.SurchTKLInfo;
import com.evlaza.library_comres.bean.SurePayAllBean;
import com.evlaza.library_comres.bean.TaoCodeBeans;
import com.evlaza.library_comres.bean.TaobaoAllBean;
import com.evlaza.library_comres.bean.TaobaoFirstBuyGoodsAllBean;
import com.evlaza.library_comres.bean.TaobaoGoodsAllBean;
import com.evlaza.library_comres.bean.TaobaoGoodsTKGBean;
import com.evlaza.library_comres.bean.TaobaoLookAllBean;
import com.evlaza.library_comres.bean.TickerPriceAllBean;
import com.evlaza.library_comres.bean.TravleAllBean;
import com.evlaza.library_comres.bean.TravlePersonAllBean;
import com.evlaza.library_comres.bean.TravleTickerAllBean;
import com.evlaza.library_comres.bean.UpdateBgAllBean;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.bean.WuLiuAllBean;
import com.evlaza.library_comres.bean.WxBeanInfo;
import com.evlaza.library_comres.bean.YiDiBean;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Paths are relative and have no leading slash, so Retrofit appends them to the path of the
 * configured base URL. The first segment groups related calls. For example, DJKLSJ covers the
 * account, payment and sign-in calls here, and YBJKS covers orders, addresses and games. Several
 * final segments appear under more than one prefix; each prefix and segment pair is a separate
 * endpoint.
 */
public interface ApiService {
    /**
     * In the JSON calls, the static Content-Type header replaces the media type the RequestBody
     * was created with, but the bytes themselves must already be JSON. A null body makes Retrofit
     * throw IllegalArgumentException when the call is built. A null Authorization value only
     * leaves the header out.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IHOSDD/")
    Observable<CheckAccountBeanNew> checkUserExsist(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Replies with the shared CommonBean. This interface uses that bean for calls that report an
     * outcome and no other data.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/CIDIOUSD/")
    Observable<CommonBean> doFeedBack(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/CVUGIDS/")
    Observable<CommonBean> doPay(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * getPayVipCancel and getPayMianDanCancel follow the same JSON shape. Each takes its own path,
     * so the three cancellations can be changed independently.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/UTYDSBN/")
    Observable<CommonBean> getPayCancel(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/YVBKUJSD/")
    Observable<CommonBean> getPayVipCancel(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Same final segment as getPayCancel, but under the YBJKS prefix, so it reaches a different
     * endpoint. Keep the prefix when editing the path.
     */
    @Headers("Content-Type: application/json")
    @POST("YBJKS/UTYDSBN/")
    Observable<CommonBean> getPayMianDanCancel(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Takes no body, so this POST carries only the Authorization header and an empty payload, even
     * though it declares a JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("IOHSD/BHUDGKS/")
    Observable<IndexCategoryAllBean> getIndexCategory(@Header("Authorization") String field);

    //获取category
    @POST("SHVhTGFvQ/OIDHSO/")
    Observable<SearchAllBean> getCategoryList(@Header("Authorization") String field);

    /**
     * Shares TaobaoFirstBuyGoodsAllBean with getFirstBuyDetail, whose path differs only by an
     * extra tail. Both replies are parsed into the same bean.
     */
    @Headers("Content-Type: application/json")
    @POST("IOHSD/BHUJIIS/")
    Observable<TaobaoFirstBuyGoodsAllBean> getFirstBuyGoods(@Header("Authorization") String field,@Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("IOHSD/BHUJIISUIOS/")
    Observable<TaobaoFirstBuyGoodsAllBean> getFirstBuyDetail(@Header("Authorization") String field,@Body RequestBody carts);

    //获取mianDanGoods
    @Headers("Content-Type: application/json")
    @POST("IOHSD/MNKSDF/")
    Observable<MianDanInfo> getMiandanGoods(@Header("Authorization") String field,@Body RequestBody carts);

    //获取taobaoLook
    @FormUrlEncoded
    @POST("SHVhTGFvQ/IODHOISDISO/")
    Observable<TaobaoLookAllBean> getTaobaoLook(@Header("Authorization") String field,@Field("A")String lis);

    //获取wuliu info
    @Headers("Content-Type: application/json")
    @POST("YBJKS/XKDOSH/")
    Observable<WuLiuAllBean> getWuliu(@Header("Authorization") String field,@Body RequestBody carts);




    //淘口令转链
    @Headers("Content-Type: application/json")
    @POST("IOHSD/UBHDKSDS/")
    Observable<TaoCodeBeans> getTaoCode(@Header("Authorization") String field, @Body RequestBody carts);


    @Multipart
    @POST("Vm9pcEFwaQ/IUODSfb/")
    Observable<AvatarBean> doUpdateInfoNoAvatar(@Part("userid") RequestBody id,
                                                @Part("mobile") RequestBody tel,
                                                @Part("address") RequestBody name,
                                                @Part("username") RequestBody nickName,
                                                @Part("gender") RequestBody gender,
                                                @Part("email") RequestBody email
    );


    //获取mianDanList
    @Headers("Content-Type: application/json")
    @POST("YBJKS/VJIDSUI/")
    Observable<MianDanInfo> getMianDanList(@Header("Authorization") String field,@Body RequestBody carts);

    /**
     * Same JSON shape as the payment calls above, but the reply is read only as a CommonBean
     * outcome.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/BDKLHBDS/")
    Observable<CommonBean> getVipBindCode(@Header("Authorization") String field,@Body RequestBody carts);


    //查询手机价格
    @FormUrlEncoded
    @POST("SG13QXBp/OIHSAFIEW/")
    Observable<PhoneAllBean> getPhoneList(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Each form call sends one URL-encoded field named A whose value is the caller's prepared
     * string. Retrofit percent-encodes that value. A null argument drops the field, so the form
     * body goes out empty.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIHSAFIEWSDASD/")
    Observable<PhoneShopAllBean> getPhoneShop(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @FormUrlEncoded
    @POST("SG13QXBp/OIHDOISDSD/")
    Observable<PhoneCateAllBean> getPhoneCategory(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Same final segment as getShopDetailInfo2, but the SG13QXBp prefix makes it a distinct
     * endpoint. Both replies are parsed into ShopDetailBean.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIDHOIDUSOIDS/")
    Observable<ShopDetailBean> getPhoneDetail(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);


    //zhaowanggouquan
    @FormUrlEncoded
    @POST("SHVhTGFvQ/IODHGIODSOISA/")
    Observable<CouponsAllBean> getShopCoupons(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Returns CommonBean, unlike getShopCoupons just above. The caller learns only whether the
     * coupon request succeeded, not the coupon contents.
     */
    @FormUrlEncoded
    @POST("SHVhTGFvQ/OIDUSOIUD/")
    Observable<CommonBean> doGetShopCoupons(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Four methods, getShopDetailInfo through getShopDetailInfo4, all parse into ShopDetailBean.
     * The first two post the form field A under SHVhTGFvQ, and the last two post JSON under IOHSD.
     */
    @FormUrlEncoded
    @POST("SHVhTGFvQ/POIDSHOSA/")
    Observable<ShopDetailBean> getShopDetailInfo(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @FormUrlEncoded
    @POST("SHVhTGFvQ/OIDHOIDUSOIDS/")
    Observable<ShopDetailBean> getShopDetailInfo2(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Same ShopAllBean reply as getShopListInfo, but at a longer path, so the two lists come from
     * separate endpoints.
     */
    @FormUrlEncoded
    @POST("SHVhTGFvQ/IDOSSASAD3/")
    Observable<ShopAllBean> getShopListInfo2(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @FormUrlEncoded
    @POST("SHVhTGFvQ/IDOSS/")
    Observable<ShopAllBean> getShopListInfo(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @FormUrlEncoded
    @POST("SHVhTGFvQ/IOHOISDIOS/")
    Observable<TaobaoAllBean> getTaoBaoShop(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Returns the same DrawCrashBindAllBean as getDrawCrashBindList, so binding and listing bound
     * accounts share one reply shape.
     */
    @FormUrlEncoded
    @POST("U3RvcmU/SDIOHFOSIDFDSF/")
    Observable<DrawCrashBindAllBean> bindDrawCrashAccount(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * A separate endpoint from getPhoneList. The path adds a suffix and the reply is parsed into
     * PhoneBeanAllBean2 instead of PhoneAllBean.
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIHSAFIEWSIOAH/")
    Observable<PhoneBeanAllBean2> getPhoneBeanList(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);



    //旅游订票
    @FormUrlEncoded
    @POST("IOGBSBKDJS/IDOSHISOASIAO/")
    Observable<TravleAllBean> getTravleShop(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Shares its final segment with getShopDetailInfo, but the IOGBSBKDJS prefix makes it its own
     * endpoint, with TravleTickerAllBean as the reply.
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/POIDSHOSA/")
    Observable<TravleTickerAllBean> getTravleTicker(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Price lookup for the travel calls. It uses the same single-field form shape, so the caller
     * encodes all selection details into the A string.
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/GEIOHDIOSDIHSIOD/")
    Observable<TickerPriceAllBean> getTravleTickerPrice(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Placing a ticket order yields only a CommonBean outcome here. No order details come back
     * through this call.
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/IODISUDIOSFHAB/")
    Observable<CommonBean> doTickerOrder(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Returns TravlePersonAllBean rather than a bare outcome, so the caller receives the person
     * data the server produced for the added traveller.
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/IODHIOSHIOAS/")
    Observable<TravlePersonAllBean> addTickerPerson(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);


    //优惠券
    @Headers("Content-Type: application/json")
    @POST("IOHSD/MNKSDF/")
    Observable<TaobaoGoodsAllBean> getSearchList(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("IOHSD/MNKSDF/")
    Observable<TaobaoGoodsAllBean> getTaoBaoGoods(@Header("Authorization") String field, @Body RequestBody carts);

    //淘宝分享商城
    @FormUrlEncoded
    @POST("OIDHBSOIDS/OIDOSHIOA/")
    Observable<FxhCategoryAllBean> getFxhCategoryList(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @FormUrlEncoded
    @POST("OIDHBSOIDS/IDOSHISOASIAO/")
    Observable<FxhShopAllBean> getFxhShop(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * A fourth reading of IOHSD/MNKSDF/, parsed into TaobaoGoodsTKGBean. A change to that
     * endpoint's reply format affects every method that targets it.
     */
    @Headers("Content-Type: application/json")
    @POST("IOHSD/MNKSDF/")
    Observable<TaobaoGoodsTKGBean> getTKGGoods(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * The two admin calls share the YWdSDOIHlQXBp prefix and the form shape. The account-info and
     * login results are parsed into separate beans.
     */
    @FormUrlEncoded
    @POST("YWdSDOIHlQXBp/DIOHSIOHDS/")
    Observable<AdminAccountInfo> getAdminInfoResult(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @FormUrlEncoded
    @POST("YWdSDOIHlQXBp/HDIUOHSDI/")
    Observable<AdminLoginBean> getAdminLoginResult(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    //获得开始图
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/SDOBEWLebn2SDSD/")
    Observable<StartGetPicBean> getStartPic(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);


    //用户查询IOBNDSL
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOBNDSL/")
    Observable<VerificationBean> getVerficationResult(@Header("Authorization") String field,@Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("IOHSD/BHDSJKGI/")
    Observable<ShopDetailBean> getShopDetailInfo3(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Like getShopDetailInfo3, but at a path with a longer tail, so it is a separate endpoint with
     * the same ShopDetailBean reply.
     */
    @Headers("Content-Type: application/json")
    @POST("IOHSD/BHDSJKGIUIOGHDS/")
    Observable<ShopDetailBean> getShopDetailInfo4(@Header("Authorization") String field, @Body RequestBody carts);

    //用户登录
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OSdfoapsdf/")
    Observable<LoginAllBean> getLoginResult(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    //用户登录
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOHDSIOHS/")
    Observable<LoginAllBean> getLoginResult2(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Binding replies with LoginAllBean, the same bean as both login calls, so callers can treat a
     * successful bind like a login result.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOSHDFASA/")
    Observable<LoginAllBean> getBind(@Header("Authorization") String field, @Body RequestBody carts);

    @FormUrlEncoded
    @POST("SGxTeXNBcGk/dsaofiwhsSeOUIDS/")
    Observable<DialogBannerAllBean> getAllBanner(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * The only JSON call here without an Authorization parameter. It returns the raw ResponseBody
     * instead of a bean, so the caller reads the stream once and must close it. A second read
     * fails because OkHttp bodies are one-shot.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOHSD/")
    Observable<ResponseBody> getAesInfo(@Body RequestBody carts);

    /**
     * onlineAliPayVip and onlineAliPay post to different paths but both parse into AliPayInfo, so
     * one handler can process either reply.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/PUDBHKS/")
    Observable<AliPayInfo> onlineAliPayVip(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/NJKSDHS/")
    Observable<AliPayInfo> onlineAliPay(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/VJKSDI/")
    Observable<MyMemmberAllBean> getMyMemmber(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * bindTaobao and bindWeXin post to the same DJKLSJ/IOSHDSDSFASA/ endpoint. Only the JSON body
     * the caller builds tells the server which account is being bound.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOSHDSDSFASA/")
    Observable<CommonBean> bindTaobao(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * The sign-in calls, getSignRule, getSignResult and finishSignActivity, all post JSON under
     * DJKLSJ. Only the rule lookup returns data beyond a CommonBean outcome.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/VDIUOSD/")
    Observable<SignRuleAllBean> getSignRule(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/BHUISD/")
    Observable<CommonBean> getSignResult(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/UIVBDBSM/")
    Observable<CommonBean> finishSignActivity(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOSHDSDSFASA/")
    Observable<CommonBean> bindWeXin(@Header("Authorization") String field, @Body RequestBody carts);

    @FormUrlEncoded
    @POST("SGxTeXNBcGk/DIOSHIOSDDSD/")
    Observable<CommonBean> updateTaobao(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * This path, unlike its neighbours, has no trailing slash. Retrofit requests it exactly as
     * written, and adding a slash would address a different URL.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/ISODFHSDFkjlDSFSD")
    Observable<CommonBean> getInviteMoney(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @GET
    Observable<CommonBean> getPostMoney(@Url String checkAccountBeanList);

    //获取消息
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/ODIJSIODJFS/")
    Observable<ShopNewsAllBean> getNewsList(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * The form variant of the account check. getCheckAccountResult2 posts JSON to a DJKLSJ path
     * and parses into CheckAccountBeanInfo instead of CheckAccountBean.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/ODSIOSA/")
    Observable<CheckAccountBean> getCheckAccountResult(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Sends the device token through the same single form field A, with only a CommonBean outcome
     * coming back.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/IDOSHOIDJS/")
    Observable<CommonBean> updateDeviceToken(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/UBMDSKL/")
    Observable<CheckAccountBeanInfo> getCheckAccountResult2(@Header("Authorization") String field, @Body RequestBody carts);

    //获取CRD
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/VCYDJS/")
    Observable<CdrBeanNew> getCrdCheck(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * One of the few form calls under the Vm9pcEFwaQ prefix, which it shares with the multipart
     * doUpdateInfoNoAvatar.
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OSDFpwer/")
    Observable<FindAllBean> getFindResult(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    //注册接口
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOHDSN/")
    Observable<CommonBean> getrRegisterResult(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Password reset and getExit both reply with CommonBean, so the caller sees only success or
     * failure.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/QBJHSDK/")
    Observable<CommonBean> getForgetPwdResult(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/DIOBSD/")
    Observable<CommonBean> getExit(@Header("Authorization") String field, @Body RequestBody carts);

    //获取用户余额
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/PIDBJSK/")
    Observable<BlanceBean> getBlance(@Header("Authorization") String field, @Body RequestBody carts);

    //淘口令转链
    @Headers("Content-Type: application/json")
    @POST("IOHSD/YGDBNKSD/")
    Observable<SurchTKLInfo> getTKLResult(@Header("Authorization") String field, @Body RequestBody carts);

    //获取信息
    @Headers("Content-Type: application/json")
    @POST("IOHSD/IOHDS/")
    Observable<ShopAllBean> getMainInfo(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Despite sitting among the IOHSD goods calls, the reply is parsed into MyShouyiBean.
     */
    @Headers("Content-Type: application/json")
    @POST("IOHSD/YNNUIS/")
    Observable<MyShouyiBean> getYongJin(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * doDiscountPay2 posts JSON under IOHSD, while doDiscountPay below posts the form field A
     * under SHVhTGFvQ. The two are separate endpoints with the same CommonBean reply.
     */
    @Headers("Content-Type: application/json")
    @POST("IOHSD/POIJDSAB/")
    Observable<CommonBean> doDiscountPay2(@Header("Authorization") String field, @Body RequestBody carts);

    @FormUrlEncoded
    @POST("SHVhTGFvQ/OISHOASF/")
    Observable<CommonBean> doDiscountPay(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * getOrderNow and getOrderHistory use different paths but parse into the same OrderNowBean, so
     * one adapter can render either result.
     */
    @Headers("Content-Type: application/json")
    @POST("IOHSD/BDJKLHSD/")
    Observable<OrderNowBean> getOrderNow(@Header("Authorization") String field, @Body RequestBody carts);


    @Headers("Content-Type: application/json")
    @POST("IOHSD/GBKDSJKHSD/")
    Observable<OrderNowBean> getOrderHistory(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * The dial request replies with CheckAccountBean, the same type the form account check
     * returns.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/HIUOHDSO/")
    Observable<CheckAccountBean> doDial(@Header("Authorization") String field, @Body RequestBody carts);

    //获取用户提现信息
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/BUJIGHDS/")
    Observable<CommonBean> onUserCashDrawal(@Header("Authorization") String field, @Body RequestBody carts);


    //获取用户提现记录
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/RBJNKHD/")
    Observable<MyDrawCrashListAllBean> getDrawCrashList(@Header("Authorization") String field, @Body RequestBody carts);


    /**
     * Parsed into OnlinePayAllBean, separate from doGetPayRecordList, which reads PayRecordAllBean
     * from its own DJKLSJ path.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/YYSDKBSD/")
    Observable<OnlinePayAllBean> getOnlinePayList(@Header("Authorization") String field, @Body RequestBody carts);



    //获取拨打电话记录
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/SDOFBGS/")
    Observable<CallBackTelAllBean> getDailBook(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);


    //获取用户明细
    @FormUrlEncoded
    @POST("U3RvcmU/GIDOSHIODSFDS/")
    Observable<MyYongJinAllBean> getYongJinList(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    @FormUrlEncoded
    @POST("U3RvcmU/DIHSOIHDS/")
    Observable<DrawCrashBindAllBean> getDrawCrashBindList(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    /**
     * Applying for a cash withdrawal through this form endpoint returns only an outcome.
     * onUserCashDrawal is a separate JSON endpoint under DJKLSJ.
     */
    @FormUrlEncoded
    @POST("U3RvcmU/IDOUOSIHDIOSD/")
    Observable<CommonBean> getApplyDrawCrash(@Header("Authorization") String field, @Field("A") String checkAccountBeanList);

    //用户支付前确认订单
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/BDMSDSD/")
    Observable<SurePayAllBean> surePay(@Header("Authorization") String field, @Body RequestBody carts);


    //获取我的订单
    @Headers("Content-Type: application/json")
    @POST("YBJKS/YGBJKHS/")
    Observable<OrderListInfoBean> getOrderList(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Shares the YBJKS prefix with getOrderList, but replies with OrderAllBean instead of
     * OrderListInfoBean.
     */
    @Headers("Content-Type: application/json")
    @POST("YBJKS/VJIDSUISDS/")
    Observable<OrderAllBean> getPreOrder(@Header("Authorization") String field, @Body RequestBody carts);

    //获取我的消息
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/BNMDJKS/")
    Observable<MessageAllBean> getMessage(@Header("Authorization") String field, @Body RequestBody carts);


    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/BVDJKS/")
    Observable<PayRecordAllBean> doGetPayRecordList(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Address and game calls live under YBJKS. Listing replies with AddressAllNewBean, and adding
     * or deleting returns a bare CommonBean.
     */
    @Headers("Content-Type: application/json")
    @POST("YBJKS/SNOIODS/")
    Observable<AddressAllNewBean> getAddressList(@Header("Authorization") String field, @Body RequestBody carts);


    /**
     * startGame, finishGame and gameList all parse into GameFinishBean, so each step of a game
     * reads the same reply shape.
     */
    @Headers("Content-Type: application/json")
    @POST("YBJKS/VKOHSDF/")
    Observable<GameFinishBean> startGame(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * getWxPayVip and getWxPay hit different DJKLSJ paths but both yield WxBeanInfo.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/VHUISD/")
    Observable<WxBeanInfo> getWxPayVip(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/ALUDBSK/")
    Observable<AliSignInfo> onAliSign(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("YBJKS/BKLOISD/")
    Observable<CommonBean> addAddress(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("YBJKS/BJDOSIOS/")
    Observable<CommonBean> delAddress(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Unlike addAddress and delAddress, updating returns DefaultAddressAllBean, so the caller gets
     * address data back rather than just an outcome.
     */
    @Headers("Content-Type: application/json")
    @POST("YBJKS/OBSADUIO/")
    Observable<DefaultAddressAllBean> updateAddress(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("YBJKS/OHBIOSDFSD/")
    Observable<GameFinishBean> finishGame(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("YBJKS/UYUIBKISD/")
    Observable<GameFinishBean> gameList(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("YBJKS/Ajhdios/")
    Observable<CommonBean> getSureOrder(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/PIHIDO/")
    Observable<WxBeanInfo> getWxPay(@Header("Authorization") String field, @Body RequestBody carts);


    /**
     * Sends a fixed cookie and Cache-Control header with no Authorization, a POST with no body,
     * and three query parameters. The int parameters are primitives, so they are always sent; a
     * null name is left out. max-age=640000 is in seconds, about 7.4 days.
     */
    @Headers({"cookie: cookiedasdasd", "Cache-Control: max-age=640000"})
    @POST("upload")
    Observable<ResponseBody> doTestUpload(
            @Query("code") int code,
            @Query("name") String name,
            @Query("age") int age
    );


    /**
     * doUpdateInfo has its own path. doUpdateBg and doUpdateAvatar both post to DJKLSJ/VYDISUS/
     * and parse the reply into different beans.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/XNJKSDF/")
    Observable<AvatarBean> doUpdateInfo(@Header("Authorization") String field, @Body RequestBody carts);

    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/VYDISUS/")
    Observable<UpdateBgAllBean> doUpdateBg(@Header("Authorization") String field, @Body RequestBody carts);

    //设置头像
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/VYDISUS/")
    Observable<AvatarBean> doUpdateAvatar(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * The reply is parsed into IsAdminBean. The admin login and info calls use their own form
     * endpoints.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/XUDIGS/")
    Observable<IsAdminBean> isAdmin(@Header("Authorization") String field, @Body RequestBody carts);

    /**
     * Alibaba sign-in replies with AliBeanLogin instead of the LoginAllBean used by the other
     * login calls.
     */
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/UBDMBDSD/")
    Observable<AliBeanLogin> onAliLogin(@Header("Authorization") String field, @Body RequestBody carts);

    //绑定易迪
    @Headers("Content-Type: application/json")
    @POST("DJKLSJ/IOHDSFG/")
    Observable<YiDiBean> getYiDiLogin(@Header("Authorization") String field, @Body RequestBody carts);

    //绑定qq
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/IDOHIDHSODSOIDS2/")
    Observable<CommonBean> bindQQ(@Header("Authorization") String field, @Field("A") String carts);

    /**
     * Multipart with no Authorization header. The id and pics parts are sent as the given
     * RequestBody objects, and a null part is skipped.
     */
    @Multipart
    @POST("IOHSD/IOBDOSD/")
    Observable<CommonBean> sendImages(@Part("id") RequestBody id, @Part("pics") RequestBody images);

    /**
     * Each map entry becomes a query parameter, in the map's iteration order, with its value
     * converted by toString. Retrofit throws if the map, a key or a value is null.
     */
    @POST("wd/business/business!getExistToken.json")
    Observable<ResponseBody> refreshToken(@QueryMap Map<String, Object> param);

    /**
     * encoded=true means Retrofit sends data without escaping it again, so the caller must pass an
     * already URL-encoded string. The baseurl header is added to the request as declared.
     */
    @GET("h5/mtop.taobao.detail.getdesc/6.0/")
    @Headers("baseurl:H5")
    Observable<ResponseBody> getH5(@Query(value = "data", encoded = true) String data);

    /**
     * The encoded path lets the caller pass a multi-segment path whose slashes stay unescaped. The
     * value is resolved against the base URL, and the raw ResponseBody must be read once and
     * closed.
     */
    @GET("{url}")
    Observable<ResponseBody> download(@Path(value = "url", encoded = true) String url);
}
