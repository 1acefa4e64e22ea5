package com.bridario.module_first;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridario.backend.BackendServer;
import com.bridario.backend.User;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.netRequestUtil.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Base of the app's tests: the backend replacement on a free loopback port, the API setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;
    protected Application app;

    @Before
    public void startBackend() {
        app = RuntimeEnvironment.getApplication();
        backend = new BackendServer();
        ApiConfig.setBaseUrl("http://127.0.0.1:" + backend.start(0));
        // ARouter starts once per JVM; each test's application is a new one.
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", app);
        // An installed app is signed; the start logs its signature.
        android.content.pm.Signature signature = new android.content.pm.Signature(new byte[]{1, 2, 3});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo =
                new android.content.pm.SigningInfo(3, java.util.Collections.singletonList(signature), null, null);
        // Static state that outlives a test: blankj's one SharedPreferences object, ButterKnife's debouncer (re-enabled
        // by a main-looper post that the end of a test drops), the app's own fast-click guard and EventBus's default bus,
        // where earlier tests' screens stay registered.
        com.blankj.utilcode.util.SPStaticUtils.clear();
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("com.bridario.lib_common.util.ViewClickUtil", "sLastClick", -1000000L);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void setStatic(String cls, String name, Object value) {
        try {
            java.lang.reflect.Field field = Class.forName(cls).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a user in on the backend and stores it as the login screen does. */
    protected User signIn(String phone) {
        backend.login(phone);
        User user = backend.usersByPhone.get(phone);
        UserInfoManager.setUserToken(user.token);
        UserInfoManager.setUserId(user.id);
        UserInfoManager.setUserPhone(phone);
        UserInfoManager.setUserNimAccid(user.nimAccid);
        UserInfoManager.setUserNimToken(user.nimToken);
        return user;
    }

    /** Idles the main looper until the condition holds, or fails after 10 seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** The body of a GET of the url. */
    public static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Lets the backend answer what the screens asked for (loopback replies take milliseconds). */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** Clicks, then idles the main looper so that ButterKnife's debouncer lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(android.app.Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Feeds the platform location manager a position, as a device would. */
    protected void setDevicePosition(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible TextViews under a view, in drawing order. */
    public static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Finds the visible view showing exactly this text. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
