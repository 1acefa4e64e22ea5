/*
 * Supplies NoticeListFragment with the system-notice request path and the key "systemLastNum".
 * postNum publishes a count by posting a SystemNoticeNumEvent carrying num and lastId on the
 * default EventBus.
 */
package com.bridario.lib_common.fragment;

import com.bridario.lib_common.event.SystemNoticeNumEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The system-notice tab of the message centre.
 */
public class SystemNoticeFragment extends NoticeListFragment {

    @Override
    protected String getPath() {
        return "/v1/notice/getSystemNotice";
    }

    @Override
    protected String getLastNumKey() {
        return "systemLastNum";
    }

    @Override
    protected void postNum(String num, String lastId) {
        EventBus.getDefault().post(new SystemNoticeNumEvent(num, lastId));
    }
}
