/*
 * Immutable pair of strings: a friend-message count and the last message id. FriendMessageFragment
 * posts it after each load with the list size and the highest id.
 */
package com.bridario.lib_common.event;

public class FriendMessageNumEvent {
    private final String friendMessageNum;
    private final String friendMessageLastId;

    public FriendMessageNumEvent(String friendMessageNum, String friendMessageLastId) {
        this.friendMessageNum = friendMessageNum;
        this.friendMessageLastId = friendMessageLastId;
    }

    public String getFriendMessageNum() { return friendMessageNum; }
    public String getFriendMessageLastId() { return friendMessageLastId; }
}
