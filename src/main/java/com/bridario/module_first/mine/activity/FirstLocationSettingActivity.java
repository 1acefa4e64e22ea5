/*
 * Shows a screen of four setting entries, each of which hands off to a system page or a web page.
 * onCreate sets the layout, binds the fields and sets the title, and onClick picks the action by
 * the clicked view's id. The first entry checks whether the app is exempt from battery
 * optimization and either shows a toast or asks the system for the exemption. The second and third
 * both open the app's details page in system settings, and the fourth opens the
 * ApiConfig.OptimizationUrl page in a web view.
 */
package com.bridario.module_first.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

/**
 * ARouter path under which other modules can open this screen without a class reference.
 */
@Route(path = "/first/FirstLocationSettingActivity")
public class FirstLocationSettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R2.id.tv_setting1)
    TextView mTvSetting1;
    @BindView(R2.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R2.id.tv_setting2)
    TextView mTvSetting2;
    @BindView(R2.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R2.id.tv_setting3)
    TextView mTvSetting3;
    @BindView(R2.id.tv_setting4)
    TextView mTvSetting4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_location_setting);
        // Must follow setContentView, because binding looks up the views in the content that was
        // just set.
        ButterKnife.bind(this);
        initTopbar("优化设置");
    }

    /**
     * The annotation uses R2 ids, which are constants in a library module, while the comparisons
     * below use R ids.
     */
    @OnClick({R2.id.tv_setting1, R2.id.tv_setting2, R2.id.tv_setting3, R2.id.tv_setting4})
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_setting1) {
            if(isIgnoringBatteryOptimizations()){
                ToastUtils.showLong("您已加入电池优化白名单");
            }else{
                requestIgnoreBatteryOptimizations();
            }
        } else if (id == R.id.tv_setting2) {
            PermissionUtils.launchAppDetailsSettings();
        } else if (id == R.id.tv_setting3) {
            PermissionUtils.launchAppDetailsSettings();
        } else if (id == R.id.tv_setting4) {
            ActivityUtil.startWebViewActivity("优化设置", ApiConfig.OptimizationUrl);
        }
    }

    /**
     * Gives false when the PowerManager service is unavailable, so onClick then goes on to request
     * the exemption.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The system request screen needs the target app as a package: URI, here this app's
            // own package name.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
