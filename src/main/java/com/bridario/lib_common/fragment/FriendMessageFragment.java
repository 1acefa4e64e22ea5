/*
 * Fills NoticeListFragment's three hooks for friend messages: the endpoint to load, the preference
 * key friendLastNum that keeps the highest id when marked read, and posting each count as a
 * FriendMessageNumEvent on the default EventBus.
 */
package com.bridario.lib_common.fragment;

import com.bridario.lib_common.event.FriendMessageNumEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The friend-message tab of the message centre.
 */
public class FriendMessageFragment extends NoticeListFragment {

    @Override
    protected String getPath() {
        return "/v1/notice/getFriendMessage";
    }

    @Override
    protected String getLastNumKey() {
        return "friendLastNum";
    }

    @Override
    protected void postNum(String num, String lastId) {
        EventBus.getDefault().post(new FriendMessageNumEvent(num, lastId));
    }
}
