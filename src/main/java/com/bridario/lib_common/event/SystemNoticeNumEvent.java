/*
 * Immutable pair of strings: a system-notice count and the last notice id, both set once in the
 * constructor.
 */
package com.bridario.lib_common.event;

public class SystemNoticeNumEvent {
    private final String systemNoticeNum;
    private final String systemNoticeLastId;

    public SystemNoticeNumEvent(String systemNoticeNum, String systemNoticeLastId) {
        this.systemNoticeNum = systemNoticeNum;
        this.systemNoticeLastId = systemNoticeLastId;
    }

    public String getSystemNoticeNum() { return systemNoticeNum; }
    public String getSystemNoticeLastId() { return systemNoticeLastId; }
}
