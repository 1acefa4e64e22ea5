/*
 * A reminder with its id, target avatar and phone, and remind time. showDeleteIcon is the only
 * field with a setter, so rows can toggle it while the rest stays as received.
 */
package com.bridario.lib_common.bean;

/**
 * A reminder; showDeleteIcon is local list state only.
 */
public class NoticeListInfo {
    public int id;
    public String toAvatar;
    public String toPhone;
    public String remindTime;
    public boolean showDeleteIcon;

    public int getId() { return id; }
    public String getToAvatar() { return toAvatar; }
    public String getToPhone() { return toPhone; }
    public String getRemindTime() { return remindTime; }
    public boolean isShowDeleteIcon() { return showDeleteIcon; }
    public void setShowDeleteIcon(boolean showDeleteIcon) { this.showDeleteIcon = showDeleteIcon; }
}
