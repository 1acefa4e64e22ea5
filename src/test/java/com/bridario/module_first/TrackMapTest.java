/*
 * Tests position recording, the track screen for oneself and for friends, and the Map tab's strip
 * of users. Static helpers are shared with ToolsTest: at formats epoch milliseconds, friend
 * registers a user and links both friend maps, open builds a screen with the track extras, pass
 * advances the main looper clock, and next and map read the started class and a screen's AMap. Own
 * tracks come from the local SQLite store written through SQLiteDBOperator; friend tracks come
 * from User.track on the fake backend. Two tests hold the backend's monitor around clicks, and row
 * forces a layout pass so strip rows can be read.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.backend.User;
import com.bridario.lib_common.event.DeleteFriendEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.RefreshEvent;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.module_first.home.activity.AddLoveTaActivity;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.home.activity.FirstTrackActivity;
import com.bridario.module_first.mine.activity.FirstBuyVipActivity;
import com.bridario.module_first.utils.activity.FirstShareTrackActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Positions and tracks: recording, the track screen, the Map tab. */
public class TrackMapTest extends AppTestBase {
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    static final long HOUR = 3600000;

    /**
     * Formats in the JVM's default time zone and locale; the tests build stored timestamps and
     * query bounds with the same patterns.
     */
    static String at(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /**
     * Links both users by putting each id in the other's friends map with an empty value; the new
     * user is returned so a test can add track points to it.
     */
    static User friend(com.bridario.backend.BackendServer backend, User me, String phone) {
        User friend = backend.register(phone);
        me.friends.put(friend.id, "");
        friend.friends.put(me.id, "");
        return friend;
    }

    /**
     * The intent always carries phonenum "13800000002", whatever uid is given, with empty remark,
     * avatar and online time. geo is "lat,lng", or empty for no known position; setup takes the
     * screen through create, start and resume.
     */
    static <T extends Activity> T open(Class<T> cls, int uid, String geo, String geodesc) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtra("uid", uid)
                .putExtra("phonenum", "13800000002").putExtra("remarkName", "").putExtra("avatar", "")
                .putExtra("onlineTime", "").putExtra("geo", geo).putExtra("geodesc", geodesc);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A fresh start: blankj keeps its preferences object, and ButterKnife its debounce flag, from test to test. */
    static void pass(int seconds) {
        // idleFor moves the main looper clock forward by the given seconds and runs the tasks that
        // fall due in that span; for example, pass(30) separates the recorded fixes by 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /**
     * Throws a NullPointerException if no activity was started since the last read.
     */
    static String next(android.app.Application app) {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    @Test
    public void eachFixIsStoredSentToTheBackendAndMarkedOnTheMapTab() throws Exception {
        User me = signIn("13800000001");
        SPStaticUtils.put("locationPermission", "1");
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        AMap map = ((MapFragment) main.getSupportFragmentManager().findFragmentByTag("FirstMapFragment")
                .getChildFragmentManager().findFragmentById(R.id.first_map_fragment)).aMap;
        for (int i = 1; i <= 3; i++) {
            // i = 1, 2, 3 gives latitudes 31.23, 31.24 and 31.25, so the third fix checked below
            // is 31.25.
            setDevicePosition(31.22 + i / 100.0, 121.47);
            pass(30);
            // The lambda needs an effectively final copy of the loop counter.
            int n = i;
            until(() -> me.track.size() == n);
        }
        assertEquals(31.25, me.track.get(2).lat, 1e-9);
        assertEquals(3, map.getMapScreenMarkers().size());
        assertEquals(31.25, map.getMapScreenMarkers().get(2).getPosition().latitude, 1e-9);
        long now = System.currentTimeMillis();
        // A minute-precision range from one minute ago to now must hold all three fixes stored
        // during the test.
        assertEquals(3, new SQLiteDBOperator(app).findAllPositionData(at(now - 60000, "yyyy-MM-dd HH:mm"),
                at(now, "yyyy-MM-dd HH:mm")).size());
    }

    @Test
    public void ownTrackIsDrawnFromMoreThanThreeStoredFixes() throws Exception {
        User me = signIn("13800000001");
        SQLiteDBOperator db = new SQLiteDBOperator(app);
        long now = System.currentTimeMillis();
        // This row is five hours old; the three rows below are 1, 2 and 3 hours old with latitudes
        // 30.01 to 30.03.
        db.addData("30.0", "120.0", "", at(now - 5 * HOUR, "yyyy-MM-dd HH:mm:ss"));
        for (int i = 1; i <= 3; i++) {
            db.addData("30.0" + i, "120.0", "", at(now - i * HOUR, "yyyy-MM-dd HH:mm:ss"));
        }
        // Opened for oneself with an empty geo; the online-time label then reads "离线".
        FirstTrackActivity track = open(FirstTrackActivity.class, me.id, "", "");
        assertEquals("离线", ((TextView) track.findViewById(R.id.tv_online_time)).getText().toString());
        click(track.findViewById(R.id.iv_navigation));
        // With these four rows stored, the query still shows the no-track dialog.
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "查询期间暂无轨迹信息"));
        // A fifth row at now is added. The polyline then has four points, starting with the
        // 3-hour-old 30.03, so the 5-hour-old row is left out and points run from oldest to
        // newest.
        db.addData("30.04", "120.0", "", at(now, "yyyy-MM-dd HH:mm:ss"));
        click(track.findViewById(R.id.iv_navigation));
        assertEquals(4, map(track).getPolylines().get(0).getPoints().size());
        assertEquals(30.03, map(track).getPolylines().get(0).getPoints().get(0).latitude, 1e-9);
    }

    @Test
    public void friendTrackComesFromTheBackendWithZeroOneOrManyPoints() throws Exception {
        User me = signIn("13800000001");
        User friend = friend(backend, me, "13800000002");
        long old = System.currentTimeMillis() - 72 * HOUR;
        // Two points 72 hours old and one minute apart, far outside a recent query window.
        friend.track.add(new User.Point(30.0, 120.0, old));
        friend.track.add(new User.Point(30.01, 120.01, old + 60000));
        FirstTrackActivity track = open(FirstTrackActivity.class, friend.id, "30.01,120.01", "某地");
        AMap map = map(track);
        // Only the marker from the geo extra is on the map before any query.
        assertEquals(1, map.getMapScreenMarkers().size());
        click(track.findViewById(R.id.iv_navigation));
        // The dialog's "查看该时段" button moves the query to the day of the old points; the start
        // label then shows 00:00 of that day.
        until(() -> latestDialog() != null && latestDialog().isShowing());
        String day = at(old, "yyyy-MM-dd");
        click(findText(latestDialog().getWindow().getDecorView(), "查看该时段"));
        until(() -> map.getPolylines().size() == 1);
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        assertEquals(day + " 00:00", ((TextView) track.findViewById(R.id.tv_start_time)).getText().toString());

        // One point an hour old gives a second marker at 31.0 but no polyline.
        friend.track.add(new User.Point(31.0, 121.0, System.currentTimeMillis() - HOUR));
        FirstTrackActivity recent = open(FirstTrackActivity.class, friend.id, "31.0,121.0", "某地");
        click(recent.findViewById(R.id.iv_navigation));
        until(() -> map(recent).getMapScreenMarkers().size() == 2);
        assertEquals(31.0, map(recent).getMapScreenMarkers().get(1).getPosition().latitude, 1e-9);
        assertTrue(map(recent).getPolylines().isEmpty());
        // Each later point makes the same button draw one polyline; after the third there is still
        // one polyline, with three points.
        friend.track.add(new User.Point(31.01, 121.0, System.currentTimeMillis()));
        click(recent.findViewById(R.id.iv_navigation));
        until(() -> map(recent).getPolylines().size() == 1);
        friend.track.add(new User.Point(31.02, 121.0, System.currentTimeMillis()));
        click(recent.findViewById(R.id.iv_navigation));
        until(() -> map(recent).getPolylines().size() == 1 && map(recent).getPolylines().get(0).getPoints().size() == 3);
        // Six seconds later the map still holds one polyline, and the third marker sits on the
        // newest point, 31.02.
        pass(6);
        assertEquals(1, map(recent).getPolylines().size());
        assertEquals(31.02, map(recent).getMapScreenMarkers().get(2).getPosition().latitude, 1e-9);

        // A registered user who was never linked with friend() gets a toast instead of a track.
        click(open(FirstTrackActivity.class, backend.register("13800000009").id, "", "").findViewById(R.id.iv_navigation));
        until(() -> "对方还不是你的好友".equals(latestToast()));
    }

    @Test
    public void rangeOverTwentyFourHoursIsRefusedAndHoursRound() throws Exception {
        User me = signIn("13800000001");
        FirstTrackActivity track = open(FirstTrackActivity.class, me.id, "", "");
        click(track.findViewById(R.id.tv_start_time));
        AlertDialog picker = (AlertDialog) latestDialog();
        // The first NumberPicker found in the date dialog is set to last year, putting the start
        // more than 24 hours back.
        first(picker.getWindow().getDecorView()).setValue(Calendar.getInstance().get(Calendar.YEAR) - 1);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        click(track.findViewById(R.id.iv_navigation));
        // The query is refused with a toast, and nothing is drawn.
        assertEquals("查询失败，起止时间不能超过24小时", latestToast());
        assertTrue(map(track).getPolylines().isEmpty());

        // Hours round at the half hour: 24 h 29 min gives "24" and 24 h 30 min gives "25"; input
        // not in "yyyy-MM-dd HH:mm" form gives "".
        assertEquals("24", FirstTrackActivity.getTimeDifferenceHour("2024-01-01 00:00", "2024-01-02 00:29"));
        assertEquals("25", FirstTrackActivity.getTimeDifferenceHour("2024-01-01 00:00", "2024-01-02 00:30"));
        assertEquals("", FirstTrackActivity.getTimeDifferenceHour("2024-01-01", "2024-01-02 00:30"));
        // The share screen's copy rounds the same way: 4 h 40 min from 10:00 to 14:40 gives "5".
        assertEquals("5", FirstShareTrackActivity.getTimeDifferenceHour("2024-01-01 10:00", "2024-01-01 14:40"));
        assertEquals("", FirstShareTrackActivity.getTimeDifferenceHour("x", "2024-01-01 14:40"));
    }

    /**
     * Depth-first, searching children before the view itself, so the first NumberPicker in child
     * order wins; returns null if there is none.
     */
    private static NumberPicker first(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = first(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof NumberPicker ? (NumberPicker) view : null;
    }

    /**
     * An exact 4000 × 600 measure and layout make the strip bind view holders for the tested
     * positions. findViewHolderForAdapterPosition returns null for a position that is not bound,
     * and the call then throws.
     */
    private static View row(RecyclerView strip, int position, int id) {
        strip.measure(MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        strip.layout(0, 0, 4000, 600);
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void mapTabStripHoldsSelfFriendsAndAddEntry() throws Exception {
        User me = signIn("13800000001");
        friend(backend, me, "13800000002");
        SPStaticUtils.put("locationPermission", "1");
        ActivityController<FirstMainActivity> controller;
        synchronized (backend) { // before the user's base info is answered, 添加TA waits for it
            controller = Robolectric.buildActivity(FirstMainActivity.class).setup();
            TextView number = controller.get().findViewById(R.id.et_phone_num);
            number.setText("13800000003");
            click(controller.get().findViewById(R.id.tv_add_ta));
            // While the backend is held, clicking add with a valid number starts no activity; the
            // field is cleared before the lock is released.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            number.setText("");
        }
        RecyclerView strip = controller.get().findViewById(R.id.rv_map);
        // Three items: the user, the one friend and the add entry.
        until(() -> strip.getAdapter().getItemCount() == 3);
        assertEquals("13800000002", ((TextView) row(strip, 1, R.id.tv_user_name)).getText().toString());
        assertEquals("刚刚到达", ((TextView) row(strip, 1, R.id.tv_address)).getText().toString());
        // The last item shows only its add part, with the info part gone.
        assertEquals(View.VISIBLE, row(strip, 2, R.id.ll_add).getVisibility());
        assertEquals(View.GONE, row(strip, 2, R.id.ll_info).getVisibility());
        // A user without VIP who taps a friend gets the dialog offering "开通会员" instead of a track
        // screen.
        click(row(strip, 1, R.id.ll_info));
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "开通会员"));
        click(row(strip, 2, R.id.ll_add));
        assertEquals(AddLoveTaActivity.class.getName(), next(app));

        TextView phone = controller.get().findViewById(R.id.et_phone_num);
        View add = controller.get().findViewById(R.id.tv_add_ta);
        // Empty input gives one toast, seven digits give another, and a valid number without VIP
        // leads to FirstBuyVipActivity.
        click(add);
        assertEquals("请输入的手机号", latestToast());
        phone.setText("1380000");
        click(add);
        assertEquals("请输入正确的手机号", latestToast());
        phone.setText("13800000003");
        click(add);
        assertEquals(FirstBuyVipActivity.class.getName(), next(app));
        // VIP is granted for 24 hours; switching away from the Map tab and back reloads the strip,
        // after which the friend's address reads "未知".
        me.vipUntil = System.currentTimeMillis() + 24 * HOUR;
        click(controller.get().findViewById(R.id.rl_tab_first));
        click(controller.get().findViewById(R.id.rl_tab_second));
        until(() -> strip.getAdapter().getItemCount() == 3
                && "未知".equals(((TextView) row(strip, 1, R.id.tv_address)).getText().toString()));
        // With VIP, the entered number is passed on as the phoneNum extra.
        click(add);
        assertEquals("13800000003", shadowOf(app).getNextStartedActivity().getStringExtra("phoneNum"));
        pass(1);
        click(row(strip, 1, R.id.ll_info));
        assertEquals(FirstTrackActivity.class.getName(), next(app));

        // After a RefreshEvent the strip holds two items, and a LogoutEvent leaves it at two.
        EventBus.getDefault().post(new RefreshEvent());
        assertEquals(2, strip.getAdapter().getItemCount());
        EventBus.getDefault().post(new LogoutEvent());
        assertEquals(2, strip.getAdapter().getItemCount());
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Location listeners stay registered while the activity lives and must all be removed by
        // destroy.
        assertTrue(!shadowOf(manager).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void mapStripReloadsOnceAndDeletesTheFriendLastOpened() throws Exception {
        User me = signIn("13800000001");
        me.vipUntil = System.currentTimeMillis() + 24 * HOUR;
        // The user has VIP and two friends, so the strip holds the user, b, c and the add entry:
        // four items.
        User b = friend(backend, me, "13800000002"), c = friend(backend, me, "13800000003");
        SPStaticUtils.put("locationPermission", "1");
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.rv_map);
        until(() -> strip.getAdapter().getItemCount() == 4);
        RecyclerView.Adapter<?> old = strip.getAdapter();
        synchronized (backend) { // two reloads ask before either is answered
            for (int i = 0; i < 2; i++) {
                click(main.findViewById(R.id.rl_tab_first));
                click(main.findViewById(R.id.rl_tab_second));
            }
        }
        // A new adapter marks a finished reload; settle runs what is left, and the count must
        // still be four, with no friend listed twice.
        until(() -> strip.getAdapter() != old);
        settle();
        assertEquals(4, strip.getAdapter().getItemCount());

        // b's info is tapped first and c's track button second, and each starts a track screen.
        click(row(strip, 1, R.id.ll_info));
        click(row(strip, 2, R.id.tv_trick));
        assertEquals(FirstTrackActivity.class.getName(), next(app));
        assertEquals(FirstTrackActivity.class.getName(), next(app));
        // DeleteFriendEvent must remove c, the friend opened last, and keep b.
        EventBus.getDefault().post(new DeleteFriendEvent());
        until(() -> strip.getAdapter().getItemCount() == 3);
        assertTrue(me.friends.containsKey(b.id) && !me.friends.containsKey(c.id));
    }
}
