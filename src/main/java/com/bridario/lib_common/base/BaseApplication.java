package com.bridario.lib_common.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Starts the libraries the app uses. ARouter's route classes are registered through its route cache
 * (there is no build plugin that registers them), so it loads them without scanning the dex files.
 */
public class BaseApplication extends Application {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTES + "Root$$module_first",
                        ROUTES + "Root$$arouterapi", ROUTES + "Providers$$arouterapi")))
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
        ARouter.init(this);
    }
}
