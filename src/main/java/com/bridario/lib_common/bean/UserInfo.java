/*
 * A user's profile: id, name, phone, avatar, a VIP state held as an int rather than a boolean, and
 * a VIP expiry string. Fields are public, with getters only.
 */
package com.bridario.lib_common.bean;

public class UserInfo {
    public int id;
    public String name;
    public String phone;
    public String avatar;
    public int isVip;
    public String vipLimitTime;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getAvatar() { return avatar; }
    public int getIsVip() { return isVip; }
    public String getVipLimitTime() { return vipLimitTime; }
}
