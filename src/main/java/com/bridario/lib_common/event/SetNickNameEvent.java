/*
 * Immutable holder for one nickname string, set in the constructor.
 */
package com.bridario.lib_common.event;

public class SetNickNameEvent {
    private final String nickName;

    public SetNickNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() { return nickName; }
}
