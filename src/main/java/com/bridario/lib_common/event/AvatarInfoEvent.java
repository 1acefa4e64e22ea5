/*
 * Immutable carrier of a user's name, phone and avatar, all set once in the constructor and only
 * read back through the three getters.
 */
package com.bridario.lib_common.event;

public class AvatarInfoEvent {
    private final String name;
    private final String phone;
    private final String avatar;

    public AvatarInfoEvent(String name, String phone, String avatar) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getAvatar() { return avatar; }
}
