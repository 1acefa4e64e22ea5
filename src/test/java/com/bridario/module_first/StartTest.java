/*
 * Drives the first module's main screen under Robolectric: the startup location-permission prompt
 * and what it saves, the four bottom tabs, tab fragments that lose and regain their views while
 * events are posted, and the ARouter paths with the activities they start. Each test builds
 * FirstMainActivity or a routed screen against the backend and app from AppTestBase. It checks
 * results through SPStaticUtils, UserInfoManager, the fragment manager and the EventBus default
 * bus.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.RefreshEvent;
import com.bridario.module_first.home.activity.AddLoveTaActivity;
import com.bridario.module_first.home.activity.FirstAddressRemindSettingActivity;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.home.activity.FirstNoticeActivity;
import com.bridario.module_first.home.activity.FirstTrackActivity;
import com.bridario.module_first.home.fragment.FirstHomeFragment;
import com.bridario.module_first.location.FirstMapFragment;
import com.bridario.module_first.mine.activity.BuyVipActivity;
import com.bridario.module_first.mine.activity.FirstBuyVipActivity;
import com.bridario.module_first.mine.activity.FirstLocationSettingActivity;
import com.bridario.module_first.mine.fragment.FirstMineFragment;
import com.bridario.module_first.utils.fragment.FirstUtilFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import android.content.Intent;

/** The start, the four tabs and the route table. */
public class StartTest extends AppTestBase {
    /**
     * Collects the throwables from SubscriberExceptionEvent while this test object is registered
     * on the default bus. A subscriber that throws during a post then fails an assertion instead
     * of only leaving a log line.
     */
    private final java.util.List<Throwable> subscriberFaults = new java.util.ArrayList<>();

    /**
     * Receives events only between register(this) and unregister(this) in the detach test, because
     * no other test registers this object.
     */
    @Subscribe
    public void onSubscriberFault(SubscriberExceptionEvent event) {
        subscriberFaults.add(event.throwable);
    }

    @Test
    public void startAsksForLocationThenSavesInitDataAndRefreshesMap() throws Exception {
        // Set on the fake backend before the activity starts, so the init data saved after the
        // prompt must carry this value.
        backend.serviceTime = "8:00-22:00";
        FirstMainActivity activity = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        // The permission prompt is expected to be open right after setup, because no
        // locationPermission flag was put beforehand.
        Dialog dialog = latestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "权限申请提示"));
        // The device position is set before the agree button is clicked, so the saved latitude
        // string must read exactly 31.2304.
        setDevicePosition(31.2304, 121.4737);
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        // until is given the condition that the firstlocation preference reads "1"; the assertions
        // after it read what the start flow stored.
        until(() -> "1".equals(SPStaticUtils.getString("firstlocation")));
        assertEquals("8:00-22:00", UserInfoManager.getServiceTime());
        assertEquals("31.2304", UserInfoManager.getLatitudeStr());
        assertTrue(UserInfoManager.getInitData().contains("serviceTime"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FirstMapFragment").isVisible());
    }

    @Test
    public void tabsSwitchFragmentsAndSelection() throws Exception {
        // The flag is put before the build so that the permission prompt of the first test is not
        // part of this one.
        SPStaticUtils.put("locationPermission", "1");
        FirstMainActivity activity = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        // The two arrays are parallel: tabs[i] is clicked, and the fragment whose simple class
        // name is its tag must then be visible.
        int[] tabs = {R.id.rl_tab_first, R.id.rl_tab_second, R.id.rl_tab_third, R.id.rl_tab_fourth};
        Class<?>[] shown = {FirstHomeFragment.class, FirstMapFragment.class, FirstMineFragment.class, FirstUtilFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The condition holds at once, so until is called here only to let pending work run
            // before the checks.
            until(() -> true);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(shown[i].getSimpleName());
            assertTrue(shown[i].getSimpleName(), fragment != null && fragment.isVisible());
            for (int j = 0; j < tabs.length; j++) {
                // Exactly one tab is selected: for i = 1 only rl_tab_second reports true, and the
                // other three report false.
                assertEquals(i == j, activity.findViewById(tabs[j]).isSelected());
            }
        }
    }

    @Test
    public void tabsLetTheirViewsGoAndComeBackWhileTheFragmentsStay() throws Exception {
        SPStaticUtils.put("locationPermission", "1");
        FirstMainActivity activity = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        // Clicking the home and mine tabs makes sure those fragments exist; the map fragment is
        // looked up without a click.
        click(activity, R.id.rl_tab_first);
        click(activity, R.id.rl_tab_third);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag("FirstHomeFragment");
        Fragment[] tabs = {home, manager.findFragmentByTag("FirstMapFragment"), manager.findFragmentByTag("FirstMineFragment")};
        EventBus.getDefault().register(this);
        for (Fragment tab : tabs) {
            // detach tears down each fragment's view but keeps the instance in the manager;
            // commitNow applies it before the posts below.
            manager.beginTransaction().detach(tab).commitNow();
        }
        // These three events are posted while no tab has a view, so a subscriber that touches its
        // view throws and is collected in subscriberFaults.
        EventBus.getDefault().post(new NoticeNumEvent("3", false));
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().unregister(this);
        // "[]" is the toString of an empty list, so any collected fault makes this fail and shows
        // its message.
        assertEquals("[]", subscriberFaults.toString());
        for (Fragment tab : tabs) {
            // attach recreates the views, and the same event must now reach the new home view.
            manager.beginTransaction().attach(tab).commitNow();
        }
        EventBus.getDefault().post(new NoticeNumEvent("3", false));
        assertEquals("3", ((TextView) home.getView().findViewById(R.id.tv_notice_num)).getText().toString());
    }

    @Test
    public void everyRouteOpensItsActivity() throws Exception {
        // The path at index i must start activities[i]; the two /fourth/ paths map to classes of
        // this module.
        String[] paths = {"/first/AddLoveTaActivity", "/first/BuyVipActivity", "/first/FirstBuyVipActivity",
                "/first/FirstLocationSettingActivity", "/first/FirstMainActivity", "/first/firstNoticeActivity",
                "/fourth/AddressRemindSettingActivity", "/fourth/TrackActivity"};
        Class<?>[] activities = {AddLoveTaActivity.class, BuyVipActivity.class, FirstBuyVipActivity.class,
                FirstLocationSettingActivity.class, FirstMainActivity.class, FirstNoticeActivity.class,
                FirstAddressRemindSettingActivity.class, FirstTrackActivity.class};
        for (int i = 0; i < paths.length; i++) {
            // The extras the Home tab hands to the track screen.
            ARouter.getInstance().build(paths[i]).withInt("uid", 1).withString("phonenum", "13800000001")
                    .withString("remarkName", "").withString("avatar", "").withString("onlineTime", "")
                    .withString("geo", "").withString("geodesc", "").navigation();
            // navigation starts the activity through the application, so the intent is read from
            // the app's shadow and not from an activity.
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(paths[i], activities[i].getName(), started.getComponent().getClassName());
            // Building from the started intent hands the ARouter extras to the screen, as a real
            // start would.
            View content = Robolectric.buildActivity(activities[i].asSubclass(android.app.Activity.class), started)
                    .setup().get().findViewById(android.R.id.content);
            // A content view with at least one child shows that the layout was set without a
            // crash.
            assertFalse(paths[i], ((android.view.ViewGroup) content).getChildCount() == 0);
        }
    }
}
