package com.bridario.module_first.location;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.LoginActivity;

/**
 * Sign-in state: signed in while a token is stored.
 */
public class FirstLoginWidgetUtil {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserInfoManager.getUserToken());
    }

    /**
     * Opens the sign-in screen when not signed in; true when it did.
     */
    public static boolean startLoginActivity(Activity activity) {
        if (isLogin()) {
            return false;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return true;
    }
}
