/*
 * A friend's profile, last online time and location, with a getter and setter pair for each scalar
 * field. The nested reminders list has a getter only. PhoneWatchRelation extends this class with a
 * status.
 */
package com.bridario.lib_common.bean;

import java.util.List;

/**
 * A watched person (friend) as /v1/watch/getList returns it; geo is "latitude,longitude".
 */
public class PersonListInfo {
    public int uid;
    public String phone;
    public String remarkName;
    public String avatar;
    public String onlineTime;
    public String geo;
    public String geoDesc;
    /**
     * There is no initializer, so this stays null when the response has no list, and callers of
     * getInOutLocations must allow for null.
     */
    public List<InOutLocationsBean> inOutLocations;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String remarkName) { this.remarkName = remarkName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getOnlineTime() { return onlineTime; }
    public void setOnlineTime(String onlineTime) { this.onlineTime = onlineTime; }
    public String getGeo() { return geo; }
    public void setGeo(String geo) { this.geo = geo; }
    public String getGeoDesc() { return geoDesc; }
    public void setGeoDesc(String geoDesc) { this.geoDesc = geoDesc; }
    public List<InOutLocationsBean> getInOutLocations() { return inOutLocations; }

    /**
     * An address reminder on a friend: arriving at or leaving a place (geo "latitude,longitude").
     */
    public static class InOutLocationsBean {
        /**
         * Identifies the reminder itself, separate from the friend's uid.
         */
        public int id;
        public String address;
        public String geo;
        /**
         * The reminder's radius around geo, as a whole number.
         */
        public int radius;
    }
}
