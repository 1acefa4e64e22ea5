/*
 * Tests the Tools tab and the screens it opens: entries that send a signed-out user to login, the
 * fake call and alarm sounds, SOS messages to friends, and track sharing from the local store or
 * from a friend's backend track. openEntry and toolsTab open the tab and click an entry inside
 * FirstUtilFragment's view, reading the next started intent. player reaches a screen's private
 * MediaPlayer by reflection so its ShadowMediaPlayer state can be checked. Media sources are
 * registered with ShadowMediaPlayer before the screens that play them are built.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.backend.User;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.activity.FamilyMissActivity;
import com.bridario.lib_common.activity.LoginActivity;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.home.activity.FirstOneKeySosActivity;
import com.bridario.module_first.utils.activity.FirstAlarmdActivity;
import com.bridario.module_first.utils.activity.FirstRemindActivity;
import com.bridario.module_first.utils.activity.FirstShareTrackActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

/** The Tools tab: alarm, fake call, SOS, family security, sharing a track. */
public class ToolsTest extends AppTestBase {

    /**
     * Clicks the view with this id inside the Tools fragment's view and returns the next started
     * intent, or null if nothing was started. The Tools tab must already have been opened, or the
     * tag lookup yields null and the call throws.
     */
    private Intent openEntry(FirstMainActivity main, int id) throws Exception {
        click(main.getSupportFragmentManager().findFragmentByTag("FirstUtilFragment").getView().findViewById(id));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The permission flag is put before the build, and the fourth tab is clicked so that
     * FirstUtilFragment exists for openEntry.
     */
    private FirstMainActivity toolsTab() throws Exception {
        SPStaticUtils.put("locationPermission", "1");
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab_fourth));
        return main;
    }

    /**
     * Reads a private field by name from the screen's own class; getDeclaredField does not see
     * fields that only a superclass declares, and the cast throws if the field holds some other
     * type.
     */
    static MediaPlayer player(Object screen, String field) throws Exception {
        java.lang.reflect.Field player = screen.getClass().getDeclaredField(field);
        player.setAccessible(true);
        return (MediaPlayer) player.get(screen);
    }

    @Test
    public void eachEntryOpensItsScreenBehindSignIn() throws Exception {
        FirstMainActivity main = toolsTab();
        // Before signIn, the SOS entry leads to LoginActivity instead of its own screen.
        assertEquals(LoginActivity.class.getName(), openEntry(main, R.id.img_sos_help).getComponent().getClassName());
        User me = signIn("13800000001");
        // entries[i] must open screens[i]; the order matters because started[1], started[2] and
        // started[5] are reused below.
        int[] entries = {R.id.ll_the_alarm, R.id.img_voice_book, R.id.img_trick_sharep, R.id.img_sweet_remind,
                R.id.img_sos_help, R.id.ll_family_security};
        Class<?>[] screens = {FirstAlarmdActivity.class, FakeCallActivity.class, FirstShareTrackActivity.class,
                FirstRemindActivity.class, FirstOneKeySosActivity.class, FamilyMissActivity.class};
        Intent[] started = new Intent[6];
        for (int i = 0; i < entries.length; i++) {
            started[i] = openEntry(main, entries[i]);
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // started[2] is the share-track entry: it carries the signed-in user's own id and "我自己" as
        // phonenum.
        assertEquals(me.id, started[2].getIntExtra("uid", 0));
        assertEquals("我自己", started[2].getStringExtra("phonenum"));
        FamilyMissActivity family = Robolectric.buildActivity(FamilyMissActivity.class, started[5]).setup().get();
        assertEquals("家人防走失", ((QMUITopBarLayout) family.findViewById(R.id.topbar)).getTitleView().getText().toString());

        // Without registered media info ShadowMediaPlayer rejects the data source; this gives the
        // default ringtone a 3000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        FakeCallActivity call = Robolectric.buildActivity(FakeCallActivity.class, started[1]).setup().get();
        MediaPlayer ring = player(call, "mPlayer");
        // The ring is started and looping as soon as the fake call screen is set up, with no
        // click.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ring).getState());
        assertTrue(ring.isLooping());
        click(call.findViewById(R.id.btn_hang_up));
        // Hanging up must release the player, which ShadowMediaPlayer records as END, and finish
        // the screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        assertTrue(call.isFinishing());
    }

    @Test
    public void alarmButtonTogglesTheLoopingSound() throws Exception {
        // The alarm's raw resource is registered under its android.resource URI, 1000 ms long,
        // before the screen creates its player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.alarm),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        org.robolectric.android.controller.ActivityController<FirstAlarmdActivity> screen =
                Robolectric.buildActivity(FirstAlarmdActivity.class).setup();
        FirstAlarmdActivity alarm = screen.get();
        MediaPlayer sound = player(alarm, "mMediaPlayer");
        TextView content = alarm.findViewById(R.id.tv_content);
        click(alarm.findViewById(R.id.iv_play));
        assertTrue(sound.isPlaying() && sound.isLooping());
        assertEquals("点击按钮关闭报警", content.getText().toString());
        // A second click pauses the player, and the label switches back to its first text.
        click(alarm.findViewById(R.id.iv_play));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(sound).getState());
        assertEquals("点击按钮开启报警", content.getText().toString());
        // The third click starts the sound again, so the destroy below is checked from a playing
        // state.
        click(alarm.findViewById(R.id.iv_play));
        screen.pause().stop().destroy();
        // Destroying the screen must release the player even while it plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void sosReachesEachFriendOnlyWithAKnownPosition() throws Exception {
        User me = signIn("13800000001");
        User friend = TrackMapTest.friend(backend, me, "13800000002");
        FirstOneKeySosActivity sos = Robolectric.buildActivity(FirstOneKeySosActivity.class).setup().get();
        click(sos.findViewById(R.id.btn_sos));
        // With no stored latitude the SOS click only shows a toast and sends nothing.
        assertEquals("暂无位置信息", latestToast());
        UserInfoManager.setLatitudeStr("31.2304");
        UserInfoManager.setLongitudeStr("121.4737");
        UserInfoManager.setAddressInfo("上海市人民广场");
        click(sos.findViewById(R.id.btn_sos));
        until(() -> "求助信息已发送".equals(latestToast()));
        // Exactly one message reaches the single friend; it must carry the sender's phone, the
        // stored address and the latitude.
        assertEquals(1, friend.messages.size());
        String content = (String) friend.messages.get(0).get("content");
        assertTrue(content, content.contains("13800000001") && content.contains("上海市人民广场") && content.contains("31.2304"));
        // The sender gets no copy of its own request.
        assertTrue(me.messages.isEmpty());
    }

    @Test
    public void shareIsRefusedBeforeATrackAndUploadsTheMapAfterOne() throws Exception {
        signIn("13800000001");
        // Storage permissions are granted up front so the share flow can write its image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstShareTrackActivity share = Robolectric.buildActivity(FirstShareTrackActivity.class,
                openEntry(toolsTab(), R.id.img_trick_sharep)).setup().get();
        click(share.findViewById(R.id.tv_trick_share));
        click(latestDialog().findViewById(R.id.tv_wechat));
        // With no stored rows, the WeChat choice is refused with a toast before anything is
        // uploaded.
        assertEquals("还未生产轨迹，请先查询轨迹", latestToast());
        SQLiteDBOperator db = new SQLiteDBOperator(app);
        long now = System.currentTimeMillis();
        // Four rows ten minutes apart: i = 0 is now at "30.00", and i = 3 is 30 minutes back at
        // "30.03".
        for (int i = 0; i < 4; i++) {
            db.addData("30.0" + i, "120.0", "", TrackMapTest.at(now - i * 600000, "yyyy-MM-dd HH:mm:ss"));
        }
        click(share.findViewById(R.id.iv_navigation));
        // All four rows fall inside the default query window, so the first polyline has four
        // points.
        assertEquals(4, TrackMapTest.map(share).getPolylines().get(0).getPoints().size());
        click(share.findViewById(R.id.tv_trick_share));
        click(latestDialog().findViewById(R.id.tv_wechat));
        // No WeChat is installed under Robolectric, so this toast marks the end of the flow after
        // the map image was uploaded.
        until(() -> "未安装微信".equals(latestToast()));
        Map.Entry<String, byte[]> upload = backend.files.entrySet().iterator().next();
        assertTrue(upload.getKey(), upload.getKey().startsWith("/family-img/img/"));
        // FF D8 is the JPEG start-of-image marker, so the uploaded file is a JPEG.
        assertTrue(upload.getValue()[0] == (byte) 0xFF && upload.getValue()[1] == (byte) 0xD8);
    }

    @Test
    public void friendShareTrackNeedsTwoPointsFromTheBackend() throws Exception {
        User me = signIn("13800000001");
        User friend = TrackMapTest.friend(backend, me, "13800000002");
        // With only this hour-old point the query must show the no-track dialog.
        friend.track.add(new User.Point(30.0, 120.0, System.currentTimeMillis() - 3600000));
        FirstShareTrackActivity share = TrackMapTest.open(FirstShareTrackActivity.class, friend.id, "30.0,120.0", "某地");
        click(share.findViewById(R.id.iv_navigation));
        until(() -> latestDialog() != null && findText(latestDialog().getWindow().getDecorView(), "查询期间暂无轨迹信息") != null);
        // A second, current point is added, and the same button now draws one polyline with both
        // points.
        friend.track.add(new User.Point(30.01, 120.0, System.currentTimeMillis()));
        click(share.findViewById(R.id.iv_navigation));
        until(() -> TrackMapTest.map(share).getPolylines().size() == 1);
        assertEquals(2, TrackMapTest.map(share).getPolylines().get(0).getPoints().size());
    }
}
