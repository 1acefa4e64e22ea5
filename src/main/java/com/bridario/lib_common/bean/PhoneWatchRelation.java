package com.bridario.lib_common.bean;

/**
 * status: 0 unregistered, 1 can be added, 2 request sent, 3 friends (then the person's fields are set).
 */
public class PhoneWatchRelation {
    public int status;
    public int uid;
    public String phone;
    public String remarkName;
    public String avatar;
    public String onlineTime;
    public String geo;
    public String geoDesc;

    public int getStatus() { return status; }
}
