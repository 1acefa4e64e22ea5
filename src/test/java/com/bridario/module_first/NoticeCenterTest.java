/*
 * Tests the notice center's per-tab unread counts and its mark-read button, and Home's badge and
 * new-message strip when custom notifications arrive. deliver hands a CustomNotification with the
 * given content to the MsgServiceObserve service. shown reduces a view to its text or "hidden", so
 * badge checks compare single strings. Counts come from the backend's messages and notices, minus
 * the last counts stored in SPStaticUtils when read was marked. Home activities come from
 * HomeFriendsTest.main.
 */
package com.bridario.module_first;

import static com.bridario.module_first.HomeFriendsTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.backend.User;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.home.activity.FirstNoticeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The notice center's counts and mark-read, and incoming custom notifications on Home. */
public class NoticeCenterTest extends AppTestBase {

    /**
     * Content may be empty or null; the second test relies on both being delivered and then
     * ignored by Home.
     */
    static void deliver(String content) {
        CustomNotification notification = new CustomNotification();
        notification.setContent(content);
        NIMClient.getService(MsgServiceObserve.class).deliverCustomNotification(notification);
    }

    /**
     * Any visibility other than VISIBLE, including INVISIBLE, reads as "hidden". The TextView cast
     * happens only for visible views, so a hidden view of another type does not throw.
     */
    static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "hidden";
    }

    @Test
    public void countsShowAndMarkReadClearsThemAndTheHomeBadge() throws Exception {
        User a = signIn(HomeFriendsTest.A);
        a.addMessage("家人 13800000002 发出了SOS求助");
        a.addMessage("家人 13800000003 发出了SOS求助");
        backend.addSystemNotice("欢迎使用");
        SPStaticUtils.put("noticeflag", "2");
        FirstMainActivity main = main().get();
        click(main, R.id.rl_tab_first);
        deliver("新消息");
        View badge = main.findViewById(R.id.tv_notice_num);
        // One delivered notification takes the Home badge from hidden to "1".
        until(() -> "1".equals(shown(badge)));

        FirstNoticeActivity center = Robolectric.buildActivity(FirstNoticeActivity.class).setup().get();
        View friendNum = center.findViewById(R.id.tv_tab_num), systemNum = center.findViewById(R.id.tv_tab_1_num);
        // The friend tab counts the two SOS messages added above, and the system tab counts the
        // single notice.
        until(() -> "2".equals(shown(friendNum)) && "1".equals(shown(systemNum)));
        assertNotNull(findText(center.findViewById(R.id.mViewpage), "家人 13800000003 发出了SOS求助"));
        click(center, R.id.mll_tab1);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) center.findViewById(R.id.mViewpage)).getCurrentItem());
        assertEquals(View.INVISIBLE, center.findViewById(R.id.tab_line).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(R.id.tab_1_line).getVisibility());
        until(() -> findText(center.findViewById(R.id.mViewpage), "欢迎使用") != null);
        click(center, R.id.mll_tab);
        assertEquals(View.VISIBLE, center.findViewById(R.id.tab_line).getVisibility());

        // Mark-read hides the Home badge too, not only the center's own counts. It stores the
        // current totals, 2 and 1, as the baseline for later counts.
        click(center, R.id.topbar_right_button);
        assertEquals("1", SPStaticUtils.getString("noticeflag"));
        assertEquals("hidden", shown(badge));
        until(() -> SPStaticUtils.getInt("friendLastNum") == 2 && SPStaticUtils.getInt("systemLastNum") == 1);
        assertEquals("hidden", shown(friendNum));
        assertEquals("hidden", shown(systemNum));

        // Read marks count: one new friend message since then shows 1.
        a.addMessage("家人 13800000002 发出了SOS求助");
        // A fresh center now counts 3 friend messages minus the stored 2, giving 1. The system tab
        // has 1 notice minus 1, giving 0, so it is hidden.
        FirstNoticeActivity again = Robolectric.buildActivity(FirstNoticeActivity.class).setup().get();
        until(() -> "1".equals(shown(again.findViewById(R.id.tv_tab_num))));
        assertEquals("hidden", shown(again.findViewById(R.id.tv_tab_1_num)));
    }

    @Test
    public void notificationsCountUpOnHomeAndShowTheirTextEmptyOnesAreIgnored() throws Exception {
        signIn(HomeFriendsTest.A);
        ActivityController<FirstMainActivity> controller = main();
        FirstMainActivity main = controller.get();
        click(main, R.id.rl_tab_first);
        View badge = main.findViewById(R.id.tv_notice_num);
        View toast = main.findViewById(R.id.view_new_msg_toast);
        assertTrue(EventBus.getDefault().isRegistered(main));
        deliver("13800000002 请求添加您为好友");
        until(() -> "1".equals(shown(badge)));
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertNotNull(findText(toast, "13800000002 请求添加您为好友"));
        // Neither of these two notifications may raise the badge; the count moves from 1 to 2 only
        // with the third delivery.
        deliver("");
        deliver(null);
        deliver("家人发出了SOS求助");
        until(() -> "2".equals(shown(badge)));
        assertNotNull(findText(toast, "家人发出了SOS求助"));

        settle();
        // Destroying the activity must unregister it from EventBus; otherwise the old badge and
        // strip would keep reacting.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main));
        FirstMainActivity next = main().get();
        click(next, R.id.rl_tab_first);
        deliver("再来一条");
        until(() -> "1".equals(shown(next.findViewById(R.id.tv_notice_num))));
        assertNull(findText(toast, "再来一条"));
    }
}
