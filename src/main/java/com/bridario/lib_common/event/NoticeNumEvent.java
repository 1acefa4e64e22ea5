package com.bridario.lib_common.event;

/**
 * The unread notice count; isClean true means all were read.
 */
public class NoticeNumEvent {
    private final String noticeNum;
    private final boolean isClean;

    public NoticeNumEvent(String noticeNum, boolean isClean) {
        this.noticeNum = noticeNum;
        this.isClean = isClean;
    }

    public String getNoticeNum() { return noticeNum; }
    public boolean isClean() { return isClean; }
}
