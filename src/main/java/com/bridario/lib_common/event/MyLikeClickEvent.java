/*
 * Immutable uid and phone pair, both strings, set once in the constructor.
 */
package com.bridario.lib_common.event;

public class MyLikeClickEvent {
    private final String uid;
    private final String phone;

    public MyLikeClickEvent(String uid, String phone) {
        this.uid = uid;
        this.phone = phone;
    }

    public String getUid() { return uid; }
    public String getPhone() { return phone; }
}
