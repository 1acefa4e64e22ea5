/*
 * Drives real activities through Robolectric against the in-process backend from AppTestBase to
 * check sign-in gating, logout and account deletion. mineTab opens the main screen on the Mine tab
 * and, when a phone is stored, idles until the profile shows it. Each test then checks results in
 * three places: on screen, in UserInfoManager and in the backend's user map.
 * AppCodeConstant.secondUI is static, so firstUi puts it back after every test; otherwise one
 * test's dialog style would carry into the next.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.backend.User;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.LoginActivity;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.mine.activity.FirstSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Sign-in gate, logout and account deletion. */
public class AccountTest extends AppTestBase {

    @After
    public void firstUi() {
        AppCodeConstant.secondUI = false;
    }

    /** The main screen on the Mine tab; signed in, it waits until the profile shows. */
    private ActivityController<FirstMainActivity> mineTab() throws Exception {
        // The base class clears blankj's preferences before each test, so this flag is stored
        // again every time the main screen is built here.
        SPStaticUtils.put("locationPermission", "1");
        ActivityController<FirstMainActivity> main = Robolectric.buildActivity(FirstMainActivity.class).setup();
        main.get().findViewById(R.id.rl_tab_third).performClick();
        // The phone is read once, before waiting. With nobody signed in it is empty and the
        // condition holds on the first pass; otherwise the wait lasts until tv_phone shows that
        // same number.
        String phone = UserInfoManager.getUserPhone();
        until(() -> phone.isEmpty() || phone.equals(phoneText(main.get())));
        return main;
    }

    private static String phoneText(FirstMainActivity main) {
        TextView phone = main.findViewById(R.id.tv_phone);
        // Null when tv_phone is not in the hierarchy; callers compare with equals, so null simply
        // counts as "not shown yet".
        return phone == null ? null : phone.getText().toString();
    }

    @Test
    public void gatedTapOpensSignInAndAfterSignInGoesThrough() throws Exception {
        ActivityController<FirstMainActivity> main = mineTab();
        // Nobody is signed in, so this gated row must start LoginActivity instead of the settings
        // screen.
        main.get().findViewById(R.id.rl_my_setting).performClick();
        Intent asked = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        // Built from the captured intent, so the login screen gets whatever extras the gate put in
        // it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        EditText phone = login.findViewById(R.id.et_login_phone);
        // Seven digits fail the client-side number check: a toast appears and the screen stays
        // open.
        phone.setText("1380000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", latestToast());
        assertFalse(login.isFinishing());
        phone.setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        // With eleven digits the login goes through. Once the screen finishes, the backend holds a
        // user for that number, and the stored token and NIM account id must be that user's.
        until(login::isFinishing);
        User user = backend.usersByPhone.get("13800000001");
        assertEquals(user.token, UserInfoManager.getUserToken());
        assertEquals(user.nimAccid, UserInfoManager.getUserNimAccid());

        // Pause and resume make the Mine tab read the new login. The second tap on the same gated
        // row then opens FirstSettingActivity instead of the login screen.
        main.pause().resume();
        until(() -> "13800000001".equals(phoneText(main.get())));
        main.get().findViewById(R.id.rl_my_setting).performClick();
        assertEquals(FirstSettingActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirmClearsUserAndResetsMineTab() throws Exception {
        User user = signIn("13800000002");
        // Signed in first, so mineTab waits until the profile shows this user before the settings
        // screen is built.
        FirstMainActivity main = mineTab().get();
        FirstSettingActivity setting = Robolectric.buildActivity(FirstSettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling is followed by a single looper idle, so any posted work has run before the
        // test checks that the token survived.
        until(() -> true);
        assertEquals(user.token, UserInfoManager.getUserToken());

        setting.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming clears the stored token; the wait ends once it is the empty string.
        until(() -> UserInfoManager.getUserToken().isEmpty());
        // The backend's own record loses its token too, so logout reached the server and not just
        // local storage.
        assertNull(user.token);
        assertEquals(0, UserInfoManager.getUserId());
        assertTrue(setting.isFinishing());
        // The main screen built before logout is still alive. Its Mine tab now shows the
        // signed-out label and hides the banner.
        assertEquals("点击注册/登录", phoneText(main));
        assertEquals(View.GONE, main.findViewById(R.id.first_mine_banner).getVisibility());
    }

    @Test
    public void deletionInBothDialogStylesRemovesTheAccount() throws Exception {
        // With secondUI on, the settings screen asks in its other dialog style, so its buttons are
        // found by their text instead of through AlertDialog.getButton.
        AppCodeConstant.secondUI = true;
        int oldId = signIn("13800000003").id;
        FirstSettingActivity setting = Robolectric.buildActivity(FirstSettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_delete_account).performClick();
        findText(latestDialog().getWindow().getDecorView(), "暂不注销").performClick();
        until(() -> true);
        assertTrue(backend.usersByPhone.containsKey("13800000003"));
        setting.findViewById(R.id.rl_delete_account).performClick();
        findText(latestDialog().getWindow().getDecorView(), "确定注销").performClick();
        until(() -> UserInfoManager.getUserToken().isEmpty());
        assertFalse(backend.usersByPhone.containsKey("13800000003"));
        // Logging in again with the deleted number gives a uid different from the old id, so the
        // backend built a new user instead of reviving the old one.
        assertNotEquals(oldId, ((Map<?, ?>) backend.login("13800000003")).get("uid"));

        // The Mine tab's help row asks in the plain dialog.
        signIn("13800000004");
        // secondUI is still on here, yet the help row's dialog is a plain AlertDialog whose
        // positive button confirms the deletion.
        FirstMainActivity main = mineTab().get();
        main.findViewById(R.id.rl_help_and_suggest).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The Mine tab on the same main screen falls back to the signed-out label once the account
        // is gone.
        until(() -> "点击注册/登录".equals(phoneText(main)));
        assertFalse(backend.usersByPhone.containsKey("13800000004"));
        // After deletion the stored token is the empty string, not null.
        assertEquals("", UserInfoManager.getUserToken());
    }
}
