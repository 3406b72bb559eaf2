/*
 * Gathers relative server route strings written as Controller/Action/ with no leading slash, plus
 * two values that are not routes. Every field is public static but not final, so any code may
 * reassign one and later readers see the new value. Several names hold the same path. Editing one
 * of them leaves its twin pointing at the old route.
 */
package com.evlaza.library_comres;

public class Contants {
	/**
	 * URLKey is kept as an opaque string and, unlike the routes, contains no slash.
	 */
	public static String URLKey="SHVhTGFvQXBp";
	//login
	public static String LOGIN_URLHead = "User/Login/";
	public static String YIDI_LOGION_URLHead = "User/AuthToken/";
	//regist
	public static String REGISTER_URLHead = "User/Register/";
	//sendphone
	public static String SendMesCode = "User/SendVerificationCode/";

	public static String SIGN_RULE_URLHead = "User/GetSignInfo/";

	public static String BINDPHONE_URLHead = "User/BindMobile/";

	public static String CheckUserExist = "User/GetUserExist/";

	public static String UPDATE_DEVICE_TOKEN_URLHead = "SGxTeXNBcGk/UpdateToken/";

	// verfication
	public static String VERFICATION_URLHead = "SGxTeXNBcGk/SmsInfo/";
	public static String VERFICATION_FORGET_URLHead = "User/ModityPassword/";


	/**
	 * QQLOGIN_URLHead and BindQQ_URLHead hold the same path, so both names reach one endpoint.
	 */
	public static String QQLOGIN_URLHead = "SGxTeXNBcGk/BindQQ/";
	public static String BindQQ_URLHead = "SGxTeXNBcGk/BindQQ/";

	/**
	 * The payment routes come in pairs: each Vip variant differs from its plain route only by a
	 * _User suffix on the action. The cancel routes below follow the same pattern.
	 */
	public static String ONlinepay_WX_URLHead = "User/Initiate_Payment_WechatPay/";
	public static String ONlinepayVip_WX_URLHead = "User/Initiate_Payment_WechatPay_User/";
	public static String ONlinepay_ALIPAY_URLHead = "User/Initiate_Payment_AliPay/";
	public static String ONlinepayVip_ALIPAY_URLHead = "User/Initiate_Payment_AliPay_User/";

	public static String SURE_PAY_URLHead = "User/Recharge_Confirmation/";//确认支付宝，微信充值

	public static String BLANCE_URLHead = "User/GetBlance/";//获取余额
	public static String CRD_URLHead = "User/GetCallBackInfo/";//获取充值卡

	public static String PAY_CANCEL_URLHead = "User/Concel_AliPay/";//取消充值支付信息
	/**
	 * Same action name as PAY_CANCEL_URLHead, but under Store instead of User.
	 */
	public static String PAY_MIANDANCANCEL_URLHead = "Store/Concel_AliPay/";//取消免单支付信息
	public static String PAYVIP_CANCEL_URLHead = "User/Concel_AliPay_User/";//取消充值支付信息


	//获取代理商城

	public static String FXH_CATEGORY_LIST_URLHead = "OIDHBSOIDS/GetPreferredShopCategory/";//获取代理商城分类
	public static String FXH_SHOP_URLHead = "OIDHBSOIDS/GetPreferredShopIndex/";//获取代理商城商品信息

	public static String SHOP_URLHead = "Taobao/Index/";//淘宝商城
	public static String TRAVLE_SHOP_URLHead = "IOGBSBKDJS/GetAdmissionIndex/";//门票商城
	/**
	 * PHONE_SHOP_URLHead and PHONE_category_URLHead carry the same path.
	 */
	public static String PHONE_SHOP_URLHead = "SG13QXBp/GetIndex/";//拍卖商城


	/**
	 * CATEGORY_URLHead further down repeats this path exactly. category3_URLHead uses the same
	 * action under a different controller.
	 */
	public static String TAOBAO_SHOP_URLHead = "SHVhTGFvQ/GetCategory/";//淘宝商城分类
	public static String TAOBAO_GOODLIST_URLHead = "Taobao/GetCommList/";//商品列表
	public static String category3_URLHead = "Taobao/GetCategory/";
	public static String TAOBAO_FIRSTBUYGOODLIST_URLHead = "Taobao/GetA_BCommdity/";//拼多多列表
	public static String TAOBAO_FIRSTBUYGOODDETAIL_URLHead = "Taobao/A_BCommdityDetail/";//获取拼多多详情
	public static String TAOBAO_look_URLHead = "SHVhTGFvQ/GetOrder/";//十大热销列表

	/**
	 * Equal to TAOBAO_GOODLIST_URLHead, so search and listing share one route.
	 */
	public static String SEARCH_URLHead = "Taobao/GetCommList/";//搜索商品
	public static String INFO_TKL = "Taobao/DistinguishComm/";//搜索淘口令
	public static String TAOCODE_URLHead = "Taobao/GetCommunity/";//生成淘口令
	// 获取商城首页信息
	public static String MAIN_INFO_URLHead = "SHVhTGFvQ/GetIndex/";

	public static String TRAVLE_ticker_URLHead = "IOGBSBKDJS/GetDetail/";//获取门票详情
	public static String TRAVLE_ticker_addperson_URLHead = "IOGBSBKDJS/AddTicketCInfo/";
	public static String TRAVLE_ticker_order_URLHead = "IOGBSBKDJS/AddOrder/";//获取门票提交成功失败状态
	public static String TRAVLE_ticker_price_URLHead = "IOGBSBKDJS/GetTicketPrice/";//获取门票具体价格分类

	/**
	 * PHONE_beanlist_URLHead and PHONE_LIST_URLHead are equal.
	 */
	public static String PHONE_beanlist_URLHead = "SG13QXBp/GetCommList/";//获取拍卖商品列表
	public static String PHONE_category_URLHead = "SG13QXBp/GetIndex/";//搜索商品分类
	public static String PHONE_LIST_URLHead = "SG13QXBp/GetCommList/";//搜索商品列表
	public static String PHONE_detail_URLHead = "SG13QXBp/GetDetail/";//搜索商品详情
	/**
	 * These two differ only by a _V2 suffix on the action. SHOPDETAIL_URLHead further down uses
	 * another controller.
	 */
	public static String SHOPDETAIL_URLHead2 = "Taobao/CommdityDetail/";
	public static String SHOPDETAIL_URLHead3 = "Taobao/CommdityDetail_V2/";

	public static String GETINVITEMONEY_URLHead = "SGxTeXNBcGk/UseActivity/";//领取邀请金额
	public static String ALLADV_URLHead = "SGxTeXNBcGk/GetAd/";

	public static String SHOPDETAIL_URLHead = "SHVhTGFvQ/GetDetail/";
	public static String SHOP_COUPONS_URLHead = "SHVhTGFvQ/GetCouponDetail/";
	public static String SHOP_do_COUPONS_URLHead = "SHVhTGFvQ/ApplyCoupon/";

	//BIND TMALL

	public static String UPDATETaobao_URLHead = "SGxTeXNBcGk/UpdateTaobao/";
	/**
	 * BindTaobao_URLHead and BindWEXIN_URLHead share one path, so the route alone cannot tell the
	 * two bindings apart.
	 */
	public static String BindTaobao_URLHead = "User/BindOtherLogin/";
	public static String BindWEXIN_URLHead = "User/BindOtherLogin/";

	public static String PAY_RECORD_URLHead = "User/GetPayInfo/";

	public static String PAY_URLHead = "User/Pay/";

	public static String SIGN_URLHead = "User/User_Sign/";

	/**
	 * DIS_BLANCE_URLHead and DIS_BLANCE_URLHead2 are separate routes on different controllers
	 * despite the shared name.
	 */
	public static String DIS_BLANCE_URLHead = "SHVhTGFvQ/PayInfo/";//会员费明细

	public static String DIS_BLANCE_URLHead2 = "Taobao/Discount/";

	//淘宝收货地址

	public static String ADDRESS_list_URLHead = "Store/AddressList/";

	public static String UPDATE_ADDRESS_URLHead = "Store/UpdateAddress/";
	public static String DEL_ADDRESS_URLHead = "Store/DeleteAddress/";
	public static String ADDADDRESS_URLHead = "Store/AddAddress/";

	public static String PRE_ORDER_URLHead = "Store/AddOrder/";
	public static String ORDER_list_URLHead = "Store/OrderList/";

	public static String ORDER_SURE_URLHead = "Store/OrderFinish/";
	public static String WULIU_URLHead = "Store/OrderDelivery/";
	// 自己拨打
	 public static String Dail_URLHead = "User/CallBack/";
	public static String Message_URLHead = "User/GetArticle/";//信息

	public static String DailBOOK_URLHead = "SGxTeXNBcGk/GetNum/";//获取专线号码

	public static String News_URLHead = "SGxTeXNBcGk/GetNews/";//获取最新信息
	public static String ORDER_NOW = "Taobao/Current_Order/";//当前订单
	public static String ORDER_HISTORY = "Taobao/History_Order/";//历史订单
	public static String YONGJIN__URLHead = "Taobao/Order_Commission/";//佣金
	public static String YONGJIN_LIST_URLHead = "U3RvcmU/GetCommissionList/";//佣金列表
	public static String STARTGETPIC_Head = "SGxTeXNBcGk/GetStartPic/";//获取启动页

	public static String STARTGAME = "Store/Start_Game/";//开始游戏
	public static String FINISHGAME = "Store/Finish_Point/";//游戏结束
	public static String GAMEGIFT = "Store/GetGiftList/";//游戏分享
	public static String MIANDAN= "Store/GetFreeSheetList/";//免单券

	public static String FEED_BACK_URLHead = "User/FeedBack/";//意见反馈

	public static String EXIT_URLHead = "User/Exit/";
	public static String InfoUpdata = "User/UpdateInfo/";
	//确认是否为商家
	public static String IS_ADMIN_URLHead = "User/MerchantCA/";//判断是否为商家
	/**
	 * Admin_LOGIN_URLHead and ADMIN_INFO_URLHead share a controller segment that no other route
	 * here uses.
	 */
	public static String Admin_LOGIN_URLHead = "YWdSDOIHlQXBp/Login/";//商家登陆
	public static String ADMIN_INFO_URLHead = "YWdSDOIHlQXBp/Index/";//商家信息
	 /**
	  * The two CHECKACCOUNT routes are distinct endpoints on different controllers, though both
	  * carry the same description.
	  */
	 public static String CHECKACCOUNT_URLHead = "SGxTeXNBcGk/AuthUser/";//判断手机号是否使用过
	  public static String CHECKACCOUNT2_URLHead = "User/Attribution/";//判断手机号是否使用过
//我的VIP
	  public static String MY_MEMMBER_URLHead  = "User/GetTeamInfo/";
	  public static String VipBindCode_URLHead  = "User/Bind_Invitation_Code/";
	  public static String ONlinepay_list_URLHead = "User/PayByOnline/";//获取充值列表

	  public static String CATEGORY_URLHead  = "SHVhTGFvQ/GetCategory/";

	  /**
	   * Withdrawal routes are split. Applying and managing bound accounts use one controller,
	   * while User_Cash_WithDrawal and DRAWCRASH_BINDLIST_URLHead use User.
	   */
	  public  static  String DRAWCRASH_APPLY_URLHead="U3RvcmU/AddWithdrawal/";//申请提现
	//绑定提现账号
	  public  static  String DRAWCRASH_ADDBINDaccount_URLHead="U3RvcmU/AddWithdrawalAccount/";
	//获取绑定账号
	  public  static  String DRAWCRASH_BINDaccount_URLHead="U3RvcmU/GetWithdrawalAccount/";
	  public  static  String User_Cash_WithDrawal="User/Application_For_Cash_Withdrawal/";
	  public  static  String DRAWCRASH_BINDLIST_URLHead="User/Application_For_Cash_Withdrawal_List/";
	  public  static  String SIGN_Finish_URLHead="User/ReceiveAwards/";

	  public  static  String Ali_Sign="User/AliPay_Login_Sign/";
	  public  static  String Ali_Login="User/AliPay_Login_GetToken/";

	  /**
	   * PARENTID is not a route: it has no slash and follows the hyphenated UUID layout.
	   */
	  public  static  String PARENTID="2c2b32fd-cc73-4c47-8152-d204fc8e3e83";
	/**
	 * FIND_URLHead uses a controller segment found nowhere else in this class.
	 */
	public  static  String FIND_URLHead="Vm9pcEFwaQ/GetShop/";
}
