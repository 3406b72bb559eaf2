/*
 * Persists the app's local state in SharedPreferences through one lazily created shared instance:
 * flags, strings and numbers go straight through SPUtils, while beans and lists are turned into
 * JSON with Gson and stored as strings. Bean getters parse the stored JSON and give null when
 * nothing has been saved, and most list getters build a new ArrayList that is empty in that case.
 * Several keys are scoped to the logged-in user by appending the ID from the stored LoginBean, so
 * which entry those members read and write depends on whether setLoginBean has stored a user
 * first. The TaoBaoLooks members keep a small history list, where ended entries are hidden on read
 * and dropped on the next write.
 */
package com.evlaza.library_comres.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MailistModel;
import com.evlaza.library_comres.bean.MobileBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.bean.PushMessageBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.TaobaoLookBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shy.andbase.mvpbase.AndBaseModel;
import com.shy.andbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * <pre>
 * 数据仓库
 * </pre>
 */

public class DaoHelper extends AndBaseModel {

    //-------------------------单例
    private static class DaoHelperHolder {
        /**
         * Created by the JVM when the holder class is first touched, which happens only inside
         * getInstance, so construction is lazy and happens once.
         */
        private static final DaoHelper INSTANCE = new DaoHelper();
    }

    /**
     * Private so the holder's INSTANCE is the only object; the application context is handed to
     * AndBaseModel, which supplies the getFromSPs and saveToSPs helpers used by the bean members.
     */
    private DaoHelper() {
        super(ComApp.getContext());
    }

    /**
     * Every member below that calls getInstance() reaches this same object, so those calls behave
     * like calls on this.
     */
    public static DaoHelper getInstance() {
        return DaoHelperHolder.INSTANCE;
    }

    /**
     * Gson returns null for an empty string, so this gives null until setPushMessage has stored a
     * value; each call parses again and returns a new object.
     */
    public PushMessageBean getPushMessage() {
        return new Gson().fromJson(getFromSPs("push_message", "").toString(), new TypeToken<PushMessageBean>() {
        }.getType());
    }

    public void setPushMessage(PushMessageBean value) {
        saveToSPs("push_message", new Gson().toJson(value, new TypeToken<PushMessageBean>() {
        }.getType()));
    }

    /**
     * The empty-string default means callers see "" rather than null before any token is saved.
     */
    public String getDeviceToken() {
        return SPUtils.get(ComApp.getContext(), "deviceToken", "").toString();
    }

    public void setDeviceToken(String value) {
        SPUtils.put(ComApp.getContext(), "deviceToken", value);
    }

    /**
     * Favourites are stored per user under "love_" plus the login ID, so each account has its own
     * list.
     */
    public List<GoodsBean> getUserLoves() {
        List<GoodsBean> loves = new ArrayList<>();
        // With no stored login there is no key to read, so an empty list is returned instead of
        // touching storage.
        if (getInstance().getLoginBean() == null) return loves;
        // getLoginBean parses the login JSON on each call, so here it is parsed twice; a user with
        // ID 42 reads the key "love_42".
        String json = SPUtils.get(ComApp.getContext(), "love_" + getInstance().getLoginBean().ID, "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<GoodsBean> g = new Gson().fromJson(json, new TypeToken<List<GoodsBean>>() {
            }.getType());
            loves.addAll(g);
        }
        return loves;
    }

    /**
     * Does nothing while logged out, so favourites set before login are not kept anywhere.
     */
    public void setUserLoves(List<GoodsBean> value) {
        if (getInstance().getLoginBean() == null) return;
        SPUtils.put(ComApp.getContext(), "love_" + getInstance().getLoginBean().ID, new Gson().toJson(value, new TypeToken<List<GoodsBean>>() {
        }.getType()));
    }

    /**
     * Storing an empty string makes getTaoBaoLooks take its empty branch and return an empty list.
     */
    public void clearTaoBaoLooks() {
        SPUtils.put(ComApp.getContext(), "TaoBaoLooks", "");
    }

    /**
     * Records one entry in the look history, keyed by C_TmID, and rewrites the whole list as JSON.
     */
    public void setTaoBaoLooks(TaobaoLookBean value) {
        // The list comes back already filtered to entries whose C_DataStatus is true, so entries
        // ended earlier are left out of the JSON written below.
        List<TaobaoLookBean> taobaolooks = getTaoBaoLooks();
        if (taobaolooks == null){
            taobaolooks = new ArrayList<>();
        }
        boolean isExit = false;
        for (TaobaoLookBean item: taobaolooks){
            // Calls equals on the stored item's id, so every stored item needs a non-null C_TmID.
            if (item.C_TmID.equals(value.C_TmID)){
                // The list is changed inside the for-each loop; the break a few steps later ends
                // the loop at once, so the iterator is never advanced over the modified list.
                taobaolooks.remove(item);
                taobaolooks.add(0,value);
                isExit = true;
                break;
            }
        }
        // A new id goes to the end while a repeated id moves to the front: starting from [A, B],
        // storing B' gives [B', A], and then storing C gives [B', A, C].
        if (!isExit){
            taobaolooks.add(value);
        }
        String json = new Gson().toJson(taobaolooks, new TypeToken<List<TaobaoLookBean>>() {
        }.getType());
        SPUtils.put(ComApp.getContext(), "TaoBaoLooks", json);
    }

    /**
     * Marks the entry with this C_TmID as ended and moves it to the front before saving the whole
     * list again.
     */
    public void setTaoBaoLookEnd(String id){
        List<TaobaoLookBean> taobaolooks = getTaoBaoLooks();
        if (taobaolooks == null){
            taobaolooks = new ArrayList<>();
        }
        for (TaobaoLookBean item: taobaolooks) {
            if (item.C_TmID.equals(id)){
                taobaolooks.remove(item);
                // Once C_DataStatus is false, the next getTaoBaoLooks filters the entry out, and
                // the next write of the list drops it for good; if no entry has this id, the list
                // is still rewritten, without any entries ended earlier.
                item.C_DataStatus = false;
                taobaolooks.add(0,item);
                break;
            }
        }
        String json = new Gson().toJson(taobaolooks, new TypeToken<List<TaobaoLookBean>>() {
        }.getType());
        SPUtils.put(ComApp.getContext(), "TaoBaoLooks", json);
    }

    /**
     * Reads the stored JSON and returns only the entries still marked active; the returned list is
     * new and is never null.
     */
    public List<TaobaoLookBean> getTaoBaoLooks() {
        List<TaobaoLookBean> carts = new ArrayList<>();
        List<TaobaoLookBean> tempe = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "TaoBaoLooks", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<TaobaoLookBean> g = new Gson().fromJson(json, new TypeToken<List<TaobaoLookBean>>() {
            }.getType());
            carts.addAll(g);
        }
        // The comparison with true keeps only entries whose C_DataStatus is set; the ones
        // setTaoBaoLookEnd cleared are skipped.
        for (TaobaoLookBean item: carts) {
            if (item.C_DataStatus == true) {
               tempe.add(item);
            }
        }
        return tempe;
    }


    /**
     * Like the other bean getters, this gives null when nothing is saved, because the empty
     * default parses to null.
     */
    public AttributionBean getAttributionBean() {
        return new Gson().fromJson(getFromSPs("AttributionBean_info", "").toString(), new TypeToken<AttributionBean>() {
        }.getType());
    }

    public void setAttributionBean(AttributionBean value) {
        saveToSPs("AttributionBean_info", new Gson().toJson(value, new TypeToken<AttributionBean>() {
        }.getType()));
    }

    /**
     * Null means no user is stored; the per-user keys for favourites, grade counters and clear
     * time are built from the ID of the value returned here.
     */
    public LoginBean getLoginBean() {
        return new Gson().fromJson(getFromSPs("Login_info", "").toString(), new TypeToken<LoginBean>() {
        }.getType());
    }

    /**
     * Gives a device-local identifier that stays the same across calls once it has been created.
     */
    public String getUUID() {
        String UUIDValue = (String) getFromSPs("uuid", "");
        // The first call finds no value, creates a random UUID, saves it and returns it, so later
        // calls read back the same string.
        if (TextUtils.isEmpty(UUIDValue)) {
            UUIDValue = UUID.randomUUID().toString();
            saveToSPs("uuid", UUIDValue);
            return UUIDValue;
        } else {
            // Reads storage again rather than returning UUIDValue; both hold the same stored
            // string.
            return (String) getFromSPs("uuid", "");
        }
    }

    /**
     * Changing the stored user changes which per-user keys the favourite, grade and clear-time
     * members use from then on.
     */
    public void setLoginBean(LoginBean value) {
        saveToSPs("Login_info", new Gson().toJson(value, new TypeToken<LoginBean>() {
        }.getType()));
    }

    public TaobaoBean getTaobaoBean() {
        return new Gson().fromJson(getFromSPs("taobao_info", "").toString(), new TypeToken<TaobaoBean>() {
        }.getType());
    }

    public void setTaobaoBean(TaobaoBean value) {
        saveToSPs("taobao_info", new Gson().toJson(value, new TypeToken<TaobaoBean>() {
        }.getType()));
    }

    public QQBean getQQBean() {
        return new Gson().fromJson(getFromSPs("qq_info", "").toString(), new TypeToken<QQBean>() {
        }.getType());
    }

    public void setQQBean(QQBean value) {
        saveToSPs("qq_info", new Gson().toJson(value, new TypeToken<QQBean>() {
        }.getType()));
    }

    public WeXinBean getWeXinBean() {
        return new Gson().fromJson(getFromSPs("wx_info", "").toString(), new TypeToken<WeXinBean>() {
        }.getType());
    }

    public void setWeXinBean(WeXinBean value) {
        saveToSPs("wx_info", new Gson().toJson(value, new TypeToken<WeXinBean>() {
        }.getType()));
    }

    /**
     * Parses the "mobile_info" list; setTravleTickerBean writes this same key with the same list
     * type.
     */
    public List<MobileBean> getMobileBean() {
        List<MobileBean> mobilebeans = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "mobile_info", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<MobileBean> g = new Gson().fromJson(json, new TypeToken<List<MobileBean>>() {
            }.getType());
            mobilebeans.addAll(g);
        }
        return mobilebeans;
    }

    public void setMobileBean(List<MobileBean> value) {
        SPUtils.put(ComApp.getContext(), "mobile_info", new Gson().toJson(value, new TypeToken<List<MobileBean>>() {
        }.getType()));
    }

    public List<MailistModel> getMailistModel() {
        List<MailistModel> mobilebeans = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "MailistModel_info", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<MailistModel> g = new Gson().fromJson(json, new TypeToken<List<MailistModel>>() {
            }.getType());
            mobilebeans.addAll(g);
        }
        return mobilebeans;
    }

    public void setMailistModel(List<MailistModel> value) {
        SPUtils.put(ComApp.getContext(), "MailistModel_info", new Gson().toJson(value, new TypeToken<List<MailistModel>>() {
        }.getType()));
    }

    /**
     * Writes the "mobile_info" key with a MobileBean list, exactly as setMobileBean does.
     */
    public void setTravleTickerBean(List<MobileBean> value) {
        SPUtils.put(ComApp.getContext(), "mobile_info", new Gson().toJson(value, new TypeToken<List<MobileBean>>() {
        }.getType()));
    }

    /**
     * Read back by getIndexCategoryBeansFromSp, which uses the same "category_list" key.
     */
    public void setCategoryBean(List<IndexCategoryBean> value) {
        SPUtils.put(ComApp.getContext(), "category_list", new Gson().toJson(value, new TypeToken<List<IndexCategoryBean>>() {
        }.getType()));
    }

    /**
     * Read back by getC3FromSp under the "C3" key.
     */
    public void setC3(List<IndexCategoryBean> value) {
        SPUtils.put(ComApp.getContext(), "C3", new Gson().toJson(value, new TypeToken<List<IndexCategoryBean>>() {
        }.getType()));
    }

    public ShopInfoBean getShopInfoBean() {
        return new Gson().fromJson(getFromSPs("shop_info", "").toString(), new TypeToken<ShopInfoBean>() {
        }.getType());
    }

    public void setShopInfoBean(ShopInfoBean value) {
        saveToSPs("shop_info", new Gson().toJson(value, new TypeToken<ShopInfoBean>() {
        }.getType()));
    }

    /**
     * The stored Object is cast and unboxed, so the key must only ever hold a Boolean; it defaults
     * to false when unset.
     */
    public boolean isAdmin() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_admin", false);
    }

    public void setIsAdmin(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_admin", value);
    }

    public boolean isRegister() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_Register", false);
    }

    public void setIsRegister(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_Register", value);
    }

    /**
     * The first-use flags default to true, so they read true until the matching setter stores
     * false.
     */
    public boolean isFirstLogin() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_login", true);
    }

    public void setIsFirstLogin(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_first_login", value);
    }

    public boolean isFirstInstall() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_Install", true);
    }

    public void setIsFirstInstall(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_first_Install", value);
    }

    public boolean isFirstTaobaoGuide() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_taobao_guide", true);
    }

    public void setIsFirstTaobaoGuide(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_first_taobao_guide", value);
    }

    public boolean isFirstPhoneGuide() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_phone_guide", true);
    }

    public void setIsFirstPhoneGuide(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_first_phone_guide", value);
    }

    public boolean isFirstPersonGuide() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_person_guide", true);
    }

    public void setIsFirstPersonGuide(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_first_person_guide", value);
    }

    public boolean isFirstTip() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_first_tip", true);
    }

    public void setIsFirstTip(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_first_tip", value);
    }

    public boolean isOpenTipByDailBack() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_open_tip_dialback", true);
    }

    public void setisOpenTipByDailBack(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_open_tip_dialback", value);
    }

    /**
     * Unlike isAdmin and isRegister, this flag defaults to true when nothing is stored.
     */
    public boolean isPaySuccess() {
        return (boolean) SPUtils.get(ComApp.getContext(), "is_pay_success", true);
    }

    public void setIsPaySuccess(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_pay_success", value);
    }

    /**
     * Returns "" when no start picture path has been saved.
     */
    public String getStartPicLocal() {
        return SPUtils.get(ComApp.getContext(), "start_pic", "").toString();
    }

    public void setStartPicLocal(String value) {
        SPUtils.put(ComApp.getContext(), "start_pic", value);
    }

    public String getOrderNum() {
        return SPUtils.get(ComApp.getContext(), "orderNum", "").toString();
    }

    public void setOrderNum(String value) {
        SPUtils.put(ComApp.getContext(), "orderNum", value);
    }

    /**
     * Uses the same "address_default_id" key as getSelectDefaultId, so writing either id changes
     * what both getters return.
     */
    public String getAddressDefaultId() {
        return SPUtils.get(ComApp.getContext(), "address_default_id", "").toString();
    }

    public void setAddressDefaultId(String value) {
        SPUtils.put(ComApp.getContext(), "address_default_id", value);
    }

    /**
     * Shares "address_default_bean" with the select-address members, so the default and selected
     * address are one stored value.
     */
    public AddressBean getDefaultAddressBean() {
        return new Gson().fromJson(getFromSPs("address_default_bean", "").toString(), new TypeToken<AddressBean>() {
        }.getType());
    }

    public void setDefaultAddressBean(AddressBean value) {
        saveToSPs("address_default_bean", new Gson().toJson(value, new TypeToken<AddressBean>() {
        }.getType()));
    }

    /**
     * Reads the same key as getAddressDefaultId.
     */
    public String getSelectDefaultId() {
        return SPUtils.get(ComApp.getContext(), "address_default_id", "").toString();
    }

    public void setSelectDefaultId(String value) {
        SPUtils.put(ComApp.getContext(), "address_default_id", value);
    }

    /**
     * Parses the same stored JSON as getDefaultAddressBean, so both return equal content.
     */
    public AddressBean getSelectAddressBean() {
        return new Gson().fromJson(getFromSPs("address_default_bean", "").toString(), new TypeToken<AddressBean>() {
        }.getType());
    }

    public void setSelectAddressBean(AddressBean value) {
        saveToSPs("address_default_bean", new Gson().toJson(value, new TypeToken<AddressBean>() {
        }.getType()));
    }

    /**
     * Returns the cached banner list, or an empty list when none has been saved.
     */
    public List<DialBannerBean> getBannersFromSp() {
        List<DialBannerBean> banners = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "adv_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<DialBannerBean> g = new Gson().fromJson(json, new TypeToken<List<DialBannerBean>>() {
            }.getType());
            banners.addAll(g);
        }
        return banners;
    }

    public void saveBannersToSp(List<DialBannerBean> value) {
        SPUtils.put(ComApp.getContext(), "adv_list", new Gson().toJson(value, new TypeToken<List<DialBannerBean>>() {
        }.getType()));
    }

    /**
     * This key is separate from "category_list" and "C3", so the three category lists are stored
     * and read independently.
     */
    public void saveIndexCategoryBeanToSp(List<IndexCategoryBean> value) {
        SPUtils.put(ComApp.getContext(), "IndexCategoryBean_normal_list", new Gson().toJson(value, new TypeToken<List<IndexCategoryBean>>() {
        }.getType()));
    }

    public List<IndexCategoryBean> getIndexCategoryBeanFromSp() {
        List<IndexCategoryBean> banners = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "IndexCategoryBean_normal_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<IndexCategoryBean> g = new Gson().fromJson(json, new TypeToken<List<IndexCategoryBean>>() {
            }.getType());
            banners.addAll(g);
        }
        return banners;
    }

    /**
     * Returns a new list; changing it has no effect on storage until saveCartBeansToSp is called.
     */
    public List<CartBean> getCartBeansFromSp() {
        List<CartBean> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "cart_bean_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<CartBean> g = new Gson().fromJson(json, new TypeToken<List<CartBean>>() {
            }.getType());
            carts.addAll(g);
        }
        return carts;
    }

    public void saveCartBeansToSp(List<CartBean> value) {
        SPUtils.put(ComApp.getContext(), "cart_bean_list", new Gson().toJson(value, new TypeToken<List<CartBean>>() {
        }.getType()));
    }

    /**
     * The selected-cart list lives under its own key, so saving the full cart does not change the
     * selection, and the reverse.
     */
    public List<CartBean> getCartBeansSelctFromSp() {
        List<CartBean> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "cart_bean_list_selct", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<CartBean> g = new Gson().fromJson(json, new TypeToken<List<CartBean>>() {
            }.getType());
            carts.addAll(g);
        }
        return carts;
    }


    public void saveCartBeansSelctToSp(List<CartBean> value) {
        SPUtils.put(ComApp.getContext(), "cart_bean_list_selct", new Gson().toJson(value, new TypeToken<List<CartBean>>() {
        }.getType()));
    }

    /**
     * Returns the saved search terms in their stored order, or an empty list.
     */
    public List<String> getRecentSearchList() {
        List<String> value = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "recent_search_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<String> g = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            value.addAll(g);
        }
        return value;
    }

    /**
     * Caps the stored history by trimming the caller's own list before serializing it.
     */
    public void saveRecentSearchListToSp(List<String> value) {
        if (value != null) {
            // Only a size of exactly 11 is trimmed: the last element is removed, so 11 terms
            // become 10; the removal also changes the list the caller passed in.
            if (value.size() == 11) {
                value.remove(value.size() - 1);
            }
        }
        SPUtils.put(ComApp.getContext(), "recent_search_list", new Gson().toJson(value, new TypeToken<List<String>>() {
        }.getType()));
    }

    /**
     * Reads the phone categories saved by saveAllCateListToSp under "add_cate_list".
     */
    public List<PhoneCategoryBean> getAllCateList() {
        List<PhoneCategoryBean> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "add_cate_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<PhoneCategoryBean> g = new Gson().fromJson(json, new TypeToken<List<PhoneCategoryBean>>() {
            }.getType());
            carts.addAll(g);
        }
        return carts;
    }

    public void saveAllCateListToSp(List<PhoneCategoryBean> value) {
        SPUtils.put(ComApp.getContext(), "add_cate_list", new Gson().toJson(value, new TypeToken<List<PhoneCategoryBean>>() {
        }.getType()));
    }


    /**
     * Returns the stored phone numbers as plain strings, or an empty list when none are saved.
     */
    public List<String> getAgentTelsFromSp() {
        List<String> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "agent_tel_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<String> g = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            carts.addAll(g);
        }
        return carts;
    }


    public void saveAgentTelsToSp(List<String> value) {
        SPUtils.put(ComApp.getContext(), "agent_tel_list", new Gson().toJson(value, new TypeToken<List<String>>() {
        }.getType()));
    }

    /**
     * Gives null until setCallBackTelAllBean has stored a value.
     */
    public CallBackTelAllBean getCallBackTelAllBean() {
        return new Gson().fromJson(getFromSPs("callback_info", "").toString(), new TypeToken<CallBackTelAllBean>() {
        }.getType());
    }

    public void setCallBackTelAllBean(CallBackTelAllBean value) {
        saveToSPs("callback_info", new Gson().toJson(value, new TypeToken<CallBackTelAllBean>() {
        }.getType()));
    }

    /**
     * Reads the list written by saveTravleTickerBeansSelctToSp under "TravleTicker_list_selct".
     */
    public List<TravleTickerBean> getTravleTickerBeansSelctFromSp() {
        List<TravleTickerBean> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "TravleTicker_list_selct", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<TravleTickerBean> g = new Gson().fromJson(json, new TypeToken<List<TravleTickerBean>>() {
            }.getType());
            carts.addAll(g);
        }
        return carts;
    }

    /**
     * Reads "category_list", the key that setCategoryBean writes.
     */
    public List<IndexCategoryBean> getIndexCategoryBeansFromSp() {
        List<IndexCategoryBean> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "category_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<IndexCategoryBean> g = new Gson().fromJson(json, new TypeToken<List<IndexCategoryBean>>() {
            }.getType());
            carts.addAll(g);
        }
        return carts;
    }

    /**
     * Reads "C3", the key that setC3 writes.
     */
    public List<IndexCategoryBean> getC3FromSp() {
        List<IndexCategoryBean> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "C3", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<IndexCategoryBean> g = new Gson().fromJson(json, new TypeToken<List<IndexCategoryBean>>() {
            }.getType());
            carts.addAll(g);
        }
        return carts;
    }

    public void saveTravleTickerBeansSelctToSp(List<TravleTickerBean> value) {
        SPUtils.put(ComApp.getContext(), "TravleTicker_list_selct", new Gson().toJson(value, new TypeToken<List<TravleTickerBean>>() {
        }.getType()));
    }

    /**
     * Each grade counter is per user: the key gets the login ID as a suffix, or no suffix when
     * logged out, and it defaults to 0.
     */
    public int getGrade2Finished() {
        // For a user with ID 42 the key is "grade_2_finish42", and with no login it is
        // "grade_2_finish", so values saved while logged out are not seen after login.
        return (int) SPUtils.get(ComApp.getContext(), "grade_2_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), 0);
    }

    public void setGrade2Finished(int value) {
        SPUtils.put(ComApp.getContext(), "grade_2_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), value);
    }

    public int getGrade3Finished() {
        return (int) SPUtils.get(ComApp.getContext(), "grade_3_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), 0);
    }

    public void setGrade3Finished(int value) {
        SPUtils.put(ComApp.getContext(), "grade_3_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), value);
    }

    public int getGrade4Finished() {
        return (int) SPUtils.get(ComApp.getContext(), "grade_4_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), 0);
    }

    public void setGrade4Finished(int value) {
        SPUtils.put(ComApp.getContext(), "grade_4_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), value);
    }

    public int getGrade5Finished() {
        return (int) SPUtils.get(ComApp.getContext(), "grade_5_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), 0);
    }

    public void setGrade5Finished(int value) {
        SPUtils.put(ComApp.getContext(), "grade_5_finish" + (getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), value);
    }

    /**
     * Reads the "share_data" preferences file directly with getLong, while setTimeClear writes
     * through SPUtils under the same per-user key.
     */
    public long getTimeClear() {
        SharedPreferences sp = ComApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // The key gets the same login-ID suffix as the grade counters, and 0 is returned when no
        // time is stored.
        long t = sp.getLong("clear_time"+(getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID),0);
        return t;
    }

    /**
     * The long is stored under "clear_time" plus the login ID, or plain "clear_time" when logged
     * out.
     */
    public void setTimeClear(long value) {
        SPUtils.put(ComApp.getContext(), "clear_time"+(getInstance().getLoginBean() == null ? "" : getInstance().getLoginBean().ID), value);
    }

    /**
     * Each goods id gets its own stored list under "goods_id_look_selct_" followed by the id.
     */
    public List<GoodsBean> getGoodsIdsLookFromSp(String goodsId) {
        List<GoodsBean> carts = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "goods_id_look_selct_" + goodsId, "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<GoodsBean> g = new Gson().fromJson(json, new TypeToken<List<GoodsBean>>() {
            }.getType());
            // Gson parses the stored text "null", which is what toJson writes for a null list, to
            // null, so this check keeps addAll from receiving null.
            if (g != null) {
                carts.addAll(g);
            }

        }
        return carts;
    }

    /**
     * The goodsId must match the one later passed to getGoodsIdsLookFromSp, since it forms part of
     * the key.
     */
    public void saveGoodsIdsLookToSp(String goodsId, List<GoodsBean> value) {
        SPUtils.put(ComApp.getContext(), "goods_id_look_selct_" + goodsId, new Gson().toJson(value, new TypeToken<List<GoodsBean>>() {
        }.getType()));
    }

    /**
     * 增删改查
     */
    public UserDao getUserDao() {
        // Hands out the UserDao singleton, so callers reach it through this object.
        return UserDao.getInstance();
    }

    //--------------------后台
    public boolean isPwdRemmber() {
        // Defaults to false, so the password is not treated as remembered until
        // setIsPwdRemmber(true) is called.
        return (boolean) SPUtils.get(ComApp.getContext(), "is_admin_pwd_remmber", false);
    }

    public void setIsPwdRemmber(boolean value) {
        SPUtils.put(ComApp.getContext(), "is_admin_pwd_remmber", value);
    }

    /**
     * The cast expects the matching setter to have stored a String; an empty string is returned
     * when unset.
     */
    public String GetAdminTime() {
        return (String) SPUtils.get(ComApp.getContext(), "admin_time", "");
    }

    public void SetAdminTime(String value) {
        SPUtils.put(ComApp.getContext(), "admin_time", value);
    }

    public String GetAdminToken() {
        return (String) SPUtils.get(ComApp.getContext(), "admin_token", "");
    }

    public void SetAdminToken(String value) {
        SPUtils.put(ComApp.getContext(), "admin_token", value);
    }

    public String GetAdminName() {
        return (String) SPUtils.get(ComApp.getContext(), "admin_name", "");
    }

    public void SetAdminName(String value) {
        SPUtils.put(ComApp.getContext(), "admin_name", value);
    }

    public String GetAdminPSW() {
        return (String) SPUtils.get(ComApp.getContext(), "admin_psw", "");
    }

    public void SetAdminPSW(String value) {
        SPUtils.put(ComApp.getContext(), "admin_psw", value);
    }

    /**
     * Stored under "baseUrl" and read back by GetBaseUrl, which returns "" when nothing is saved.
     */
    public void setBaseUrl(String value) {
        SPUtils.put(ComApp.getContext(), "baseUrl", value);
    }

    public String GetBaseUrl() {
        return (String) SPUtils.get(ComApp.getContext(), "baseUrl", "");
    }

    public void setApp_Store(String value) {
        SPUtils.put(ComApp.getContext(), "App_Store", value);
    }

    public String GetApp_Store() {
        return (String) SPUtils.get(ComApp.getContext(), "App_Store", "");
    }


    /**
     * Stores the time as a long, which getNowTime casts back.
     */
    public void insertNowTime(long sysTime) {
        SPUtils.put(ComApp.getContext(), "systemTime", sysTime);
    }

    /**
     * The 0L default keeps the stored type a Long so the cast to long works before any time is
     * saved.
     */
    public long getNowTime() {
        return (long) SPUtils.get(ComApp.getContext(), "systemTime", 0L);
    }

    /**
     * Read back by getDownApkUrl, which gives "" when no URL is stored.
     */
    public void setDownApkUrl(String url){
        SPUtils.put(ComApp.getContext(), "downApkUrl", url);
    }

    public String getDownApkUrl(){
        return (String)SPUtils.get(ComApp.getContext(), "downApkUrl", "");
    }
}
