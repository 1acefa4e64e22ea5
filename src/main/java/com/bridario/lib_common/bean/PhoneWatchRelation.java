package com.bridario.lib_common.bean;

/**
 * status: 0 unregistered, 1 can be added, 2 request sent, 3 friends (then the person's fields are set).
 */
public class PhoneWatchRelation extends PersonListInfo {
    public int status;

    public int getStatus() { return status; }
}
