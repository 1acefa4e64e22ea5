/*
 * Fills an about screen from the package manager: the app label from its ApplicationInfo, and the
 * versionName from its PackageInfo shown after the prefix 版本.
 */
package com.bridario.lib_common.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

/**
 * "关于我们": the app's name and version from its PackageInfo.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_about_us);
        initTopbar("关于我们");
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_app_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the running app's own package is not expected to fail, so the checked
            // exception is turned into a crash instead of being handled.
            throw new IllegalStateException(e);
        }
    }
}
