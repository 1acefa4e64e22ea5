/*
 * Exercises three behaviours of FirstMainActivity under Robolectric: exiting on a repeated back
 * press, reporting a Huawei install referrer, and showing a tab alert dialog. StoreProvider
 * answers every query with one trackId row built from the first selection argument. The referrer
 * test registers it mid-test, so only launches after that point can read it. The @Before method
 * stores "1" under locationPermission, so every launch in every test starts with that preference
 * already set.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.module_first.home.activity.FirstMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** FirstMainActivity's exit, Huawei channel report and tab alert. */
public class MainExtrasTest extends AppTestBase {

    /** The app store's referrer record for an installed package. */
    public static class StoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"trackId"});
            cursor.addRow(new Object[]{"ref-" + args[0]});
            return cursor;
        }

        /**
         * The remaining provider operations return null or zero, because the tests assert only on
         * the queried value.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void noLocationDialog() {
        SPStaticUtils.put("locationPermission", "1");
    }

    /**
     * Sends a down event and then an up event, as a real key press does, so a handler acting on
     * either phase sees one whole press.
     */
    private static void back(FirstMainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        back(main);
        assertEquals("再按一次退出程序", latestToast());
        // Sleeping 2100 ms outlasts a two-second window, so the next press again counts as a first
        // press and shows the same toast instead of exiting.
        Thread.sleep(2100);
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        // Advancing the main looper by 500 ms lets posted work run after finish; ShadowProcess
        // records the kill of this process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void huaweiInstallReferrerIsSentOnce() throws Exception {
        SPStaticUtils.put("appChannel", "huawei");
        Robolectric.buildActivity(FirstMainActivity.class).setup();
        assertTrue(backend.hwInstalls.isEmpty());

        // Before this registration the first launch found no provider and sent nothing. From here
        // on the authority resolves to StoreProvider.
        Robolectric.buildContentProvider(StoreProvider.class).create("com.huawei.appmarket.commondata");
        Robolectric.buildActivity(FirstMainActivity.class).setup();
        until(() -> SPStaticUtils.getBoolean("hw_install"));
        Robolectric.buildActivity(FirstMainActivity.class).setup();
        // The third launch must not add a second report once hw_install is set, so the size check
        // below expects exactly 1.
        until(() -> true);
        assertEquals(1, backend.hwInstalls.size());
        assertEquals("ref-" + app.getPackageName(), backend.hwInstalls.get(0));
    }

    @Test
    public void tabAlertShowsOnlyForASceneWithAnAd() throws Exception {
        backend.addBanner("myTab", "会员特惠", "", "https://example.com/vip", 0);
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        main.findViewById(R.id.rl_tab_first).performClick();
        main.findViewById(R.id.rl_tab_third).performClick();
        until(() -> latestDialog() != null && findText(latestDialog().getWindow().getDecorView(), "会员特惠") != null);
        // This waits a further 300 ms after the first alert appears, so that a duplicate alert
        // from either tab click would be shown before the count.
        long end = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > end);
        int alerts = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            alerts += dialog instanceof AlertDialog ? 1 : 0;
        }
        assertEquals(1, alerts);
    }
}
