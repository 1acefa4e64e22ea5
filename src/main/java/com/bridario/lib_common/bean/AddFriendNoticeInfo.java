package com.bridario.lib_common.bean;

/**
 * A pending friend request to the user, from uid / phone.
 */
public class AddFriendNoticeInfo {
    public int uid;
    public String phone;
}
