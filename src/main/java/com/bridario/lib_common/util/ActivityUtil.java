/*
 * Starts the app's shared screens. WebViewActivity and FakeCallActivity are launched from the
 * application context with explicit Intents. The VIP purchase and add-contact screens go through
 * ARouter paths, and the VIP dialog leads into the purchase route.
 */
package com.bridario.lib_common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.activity.WebViewActivity;
import com.bridario.lib_common.constant.AppCodeConstant;

/**
 * Opens the shared screens: lib_common ones by Intent, module_first ones by their ARouter paths.
 */
public class ActivityUtil {

    /** The second UI has its own purchase screen. */
    public static void startBuyVipActivity() {
        // When isBelongSecondUI is true this routes to "/first/BuyVipActivity"; when false, to
        // "/first/FirstBuyVipActivity".
        ARouter.getInstance().build(AppCodeConstant.isBelongSecondUI() ? "/first/BuyVipActivity" : "/first/FirstBuyVipActivity").navigation();
    }

    public static void startAddLoveTaActivity(Activity activity) {
        // Navigating with the activity makes it the launching context.
        ARouter.getInstance().build("/first/AddLoveTaActivity").navigation(activity);
    }

    public static void startWebViewActivity(String title, String url) {
        Intent intent = new Intent(Utils.getApp(), WebViewActivity.class);
        // The page address and title travel as the "url" and "title" extras.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }

    public static void startFakeCallActivity() {
        ActivityUtils.startActivity(new Intent(Utils.getApp(), FakeCallActivity.class));
    }

    /**
     * The "become VIP" prompt; its positive button opens the purchase screen.
     */
    public static void showChatRightMsgView(Activity activity, String msg, int type) {
        // A dialog cannot be shown on a null or finishing activity, so the call returns without
        // showing one. An empty or null msg falls back to the default membership text.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("开通会员")
                .setMessage(TextUtils.isEmpty(msg) ? "您还不是会员，开通会员即可查看家人的位置和轨迹。" : msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes through startBuyVipActivity, so the same UI-dependent route
                        // applies.
                        startBuyVipActivity();
                    }
                })
                .show();
    }
}
