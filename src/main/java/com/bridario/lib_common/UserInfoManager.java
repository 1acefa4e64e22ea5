/*
 * Static facade over the SharedPreferences store: each getter and setter reads or writes one fixed
 * key, so a value set anywhere is seen by every later read. Nothing is cached in fields, so every
 * call goes to the preferences. Keys fall into three groups: the signed-in user's six fields,
 * which removeAllData clears together; the last location, address and tab; and the server's init
 * settings, each matching a field of InitInfo.
 */
package com.bridario.lib_common;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * The signed-in user's data and the init settings from the server, kept in SharedPreferences.
 */
public class UserInfoManager {
    private static final String TOKEN = "userToken", ID = "userId", AVATAR = "userAvatar", PHONE = "userPhone",
            NIM_ACCID = "userNimAccid", NIM_TOKEN = "userNimToken";
    /**
     * removeAllData clears only these six keys, so address, location, tab index and the init
     * settings survive it. A new per-user key must be added here to be cleared with the rest.
     */
    private static final String[] USER_KEYS = {TOKEN, ID, AVATAR, PHONE, NIM_ACCID, NIM_TOKEN};

    public static void removeAllData() {
        for (String key : USER_KEYS) {
            SPStaticUtils.remove(key);
        }
    }

    public static String getUserToken() { return SPStaticUtils.getString(TOKEN); }
    public static void setUserToken(String token) { SPStaticUtils.put(TOKEN, token); }
    /**
     * Returns 0 when no id is stored, so callers get 0 rather than an error before sign-in or
     * after removeAllData.
     */
    public static int getUserId() { return SPStaticUtils.getInt(ID, 0); }
    public static void setUserId(int id) { SPStaticUtils.put(ID, id); }
    public static String getUserAvatar() { return SPStaticUtils.getString(AVATAR); }
    public static void setUserAvatar(String avatar) { SPStaticUtils.put(AVATAR, avatar); }
    public static String getUserPhone() { return SPStaticUtils.getString(PHONE); }
    public static void setUserPhone(String phone) { SPStaticUtils.put(PHONE, phone); }
    public static String getUserNimAccid() { return SPStaticUtils.getString(NIM_ACCID); }
    public static void setUserNimAccid(String accid) { SPStaticUtils.put(NIM_ACCID, accid); }
    public static String getUserNimToken() { return SPStaticUtils.getString(NIM_TOKEN); }
    public static void setUserNimToken(String token) { SPStaticUtils.put(NIM_TOKEN, token); }

    /**
     * From here on the keys are string literals repeated in each getter and setter, not constants,
     * so both sides of a pair must spell the key the same or reads miss the stored value. Latitude
     * and longitude are kept as strings.
     */
    public static String getAddressInfo() { return SPStaticUtils.getString("addressInfo"); }
    public static void setAddressInfo(String address) { SPStaticUtils.put("addressInfo", address); }
    public static void setAddressTimeInfo(String time) { SPStaticUtils.put("addressTimeInfo", time); }
    public static String getLatitudeStr() { return SPStaticUtils.getString("latitude"); }
    public static void setLatitudeStr(String latitude) { SPStaticUtils.put("latitude", latitude); }
    public static String getLongitudeStr() { return SPStaticUtils.getString("longitude"); }
    public static void setLongitudeStr(String longitude) { SPStaticUtils.put("longitude", longitude); }
    /**
     * Defaults to 0 when nothing is stored.
     */
    public static int getCurTabIndex() { return SPStaticUtils.getInt("curTabIndex", 0); }
    public static void setCurTabIndex(int index) { SPStaticUtils.put("curTabIndex", index); }

    /**
     * The init settings are kept as one JSON string under initData, while the setters below also
     * store single settings under their own keys, so the two are separate copies.
     */
    public static String getInitData() { return SPStaticUtils.getString("initData"); }
    public static void setInitData(String json) { SPStaticUtils.put("initData", json); }
    public static void setImei(String imei) { SPStaticUtils.put("imei", imei); }
    public static void setQqService(String qq) { SPStaticUtils.put("qqService", qq); }
    public static void setWeixinService(String weixin) { SPStaticUtils.put("weixinService", weixin); }
    public static void setPhoneService(String phone) { SPStaticUtils.put("phoneService", phone); }
    public static String getServiceTime() { return SPStaticUtils.getString("serviceTime"); }
    public static void setServiceTime(String time) { SPStaticUtils.put("serviceTime", time); }
    public static boolean getIsAudit() { return SPStaticUtils.getBoolean("isAudit"); }
    public static void setIsAudit(boolean audit) { SPStaticUtils.put("isAudit", audit); }
    public static void setIsSwitchAudit(boolean audit) { SPStaticUtils.put("isSwitchAudit", audit); }
    public static boolean getIsFree() { return SPStaticUtils.getBoolean("isFree"); }
    public static void setIsFree(boolean free) { SPStaticUtils.put("isFree", free); }
    public static void setIsCanTryVip(boolean canTry) { SPStaticUtils.put("isCanTryVip", canTry); }
    public static void setShowUiType(int type) { SPStaticUtils.put("showUiType", type); }
    public static void setbPhoneAudit(boolean audit) { SPStaticUtils.put("bPhoneAudit", audit); }
}
