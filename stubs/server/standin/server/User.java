// Part of the stand-in for the app's backend server: a user account, shaped as the app's LoginBean.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields are the LoginBean JSON keys the app reads (Gson writes them as named); transient
 * fields are the server's own bookkeeping and never leave it.
 */
final class User {
    String ID;
    String Mobile = "";
    String Agent_ID;
    String ParentId = "";
    String Blance = "0.00";
    String Money = "0.00";
    String Commission = "0.00";
    String Day = "0";
    String O_Month = "0.00";
    String Invitation_Code;
    String Su_Invitation_Code = "";
    String Superior_Mobile = "";
    int Level;
    String MerchantCA = "false";
    String TaobaoLogin = "false";
    String WechatLogin = "false";
    String QQLogin = "false";
    String App_Store = "false";
    String Shop_ID = "";
    String ShopDate = "";
    String PersonPic = "";
    String Pic = "";
    String UserName = "";
    String Gender = "0";
    String Email = "";
    String Address = "";
    String Ali_Avatar = "";
    String Ali_Type = "";
    String Ali_User_ID = "";
    boolean AliPay;
    String Discount = "0";
    String Register_Time;
    JsonObject Attrbution;
    JsonObject TaobaoLogin_Info;
    JsonObject QQ;
    JsonObject Wechat_Info;
    JsonObject Withdrawals_Account;
    JsonArray Adversiment = new JsonArray();
    JsonArray Start = new JsonArray();

    transient String passwordHash = "";
    transient String imei = "";
    transient String phoneInfo = "";
    transient String deviceToken = "";
    transient String taobaoOpenId = "";
    /** Taobao OAuth (channel authorization) done through Author_Get_Code; binding alone is not enough. */
    transient boolean taobaoAuthorized;
    transient String wechatId = "";
    transient String qqId = "";
    transient long createdAt;
    transient long vipUntil;
    transient boolean inviteMoneyTaken;
    /** Sign-in times (ms), oldest first. */
    transient List<Long> signs = new ArrayList<>();
    /** Highest game level passed (0..5), claimed prize checkpoints. */
    transient int userPoint;
    transient List<String> claimedPoints = new ArrayList<>();
    /** Goods (Tmid) this user already took the coin discount on. */
    transient List<String> discountUsed = new ArrayList<>();
    /** Browse history: goods Tmid, newest first. */
    transient List<String> looked = new ArrayList<>();
}
