/*
 * Server init settings as public fields with getters only: service contacts, service time, audit
 * and switch flags, free and trial-VIP flags, a UI type and a phone-audit flag. UserInfoManager
 * keeps one key per field. The getter for isAudit is named isIsAudit.
 */
package com.bridario.lib_common.bean;

public class InitInfo {
    public String IMEI;
    public String qqService;
    public String weixinService;
    public String phoneService;
    public String serviceTime;
    public boolean isAudit;
    public boolean switchAudit;
    public boolean free;
    public boolean canTryVip;
    public int showUiType;
    public boolean bPhoneAudit;

    public String getIMEI() { return IMEI; }
    public String getQqService() { return qqService; }
    public String getWeixinService() { return weixinService; }
    public String getPhoneService() { return phoneService; }
    public String getServiceTime() { return serviceTime; }
    public boolean isIsAudit() { return isAudit; }
    public boolean isSwitchAudit() { return switchAudit; }
    public boolean isFree() { return free; }
    public boolean isCanTryVip() { return canTryVip; }
    public int getShowUiType() { return showUiType; }
    public boolean isbPhoneAudit() { return bPhoneAudit; }
}
