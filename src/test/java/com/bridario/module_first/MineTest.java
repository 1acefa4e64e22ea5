package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.backend.User;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.*;
import com.bridario.lib_common.event.*;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.module_first.home.activity.*;
import com.bridario.module_first.location.FirstLoginWidgetUtil;
import com.bridario.module_first.mine.activity.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;

/** The Mine tab, its entries, the profile changes, settings and location optimisation. */
public class MineTest extends AppTestBase {
    private static final String PHONE = "13800000001";
    private FirstMainActivity main;
    private AvatarInfoEvent avatarEvent;

    @Subscribe
    public void onAvatar(AvatarInfoEvent event) {
        avatarEvent = event;
    }

    private User vip(boolean vip) {
        User me = signIn(PHONE);
        me.vipUntil = vip ? System.currentTimeMillis() + 864000000L : 0;
        return me;
    }

    private void openMine() throws Exception {
        SPStaticUtils.put("locationPermission", "1");
        main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab_third));
        until(() -> !FirstLoginWidgetUtil.isLogin() || text(R.id.tv_phone).equals(PHONE));
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent started() throws Exception {
        Intent[] got = new Intent[1];
        until(() -> (got[0] = shadowOf(app).getNextStartedActivity()) != null);
        return got[0];
    }

    private Intent open(int id) throws Exception {
        click(main.findViewById(id));
        return started();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void vipProfileBannerAndShortcuts() throws Exception {
        User me = vip(true);
        me.name = "小明";
        String base = ApiConfig.getBaseUrl();
        backend.addBanner("myTabMiddle", "活动", base + "/a.png", base + "/h5/guidance", 0);
        backend.addBanner("myTabMiddle", "下载", base + "/b.png", "https://example.org/app", 1);
        EventBus.getDefault().register(this);
        openMine();
        assertEquals("小明  ", text(R.id.tv_nick_name));
        assertEquals("立即续费", text(R.id.tv_buy_vip));
        assertEquals("到期时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(me.vipUntil),
                text(R.id.tv_vip_expiration_time));
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine_vip_bg).getVisibility());
        assertEquals(PHONE, avatarEvent.getPhone());
        ViewGroup banner = main.findViewById(R.id.first_mine_banner);
        until(() -> banner.getVisibility() == View.VISIBLE);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        click(pager.getChildAt(0));
        assertEquals("活动", started().getStringExtra("title"));
        click(pager.getChildAt(1));
        assertEquals(Uri.parse("https://example.org/app"), started().getData());

        assertOpens(FirstOneKeySosActivity.class, open(R.id.iv_sos));
        assertOpens(AddLoveTaActivity.class, open(R.id.iv_trick));
        assertOpens(AddLoveTaActivity.class, open(R.id.iv_location));
        click(main.findViewById(R.id.iv_more));
        until(() -> main.getSupportFragmentManager().findFragmentByTag("FirstUtilFragment").isVisible());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void freeUserSeesNoBannerAndNonVipIsSentToPurchase() throws Exception {
        vip(false);
        UserInfoManager.setIsFree(true);
        backend.addBanner("myTabMiddle", "活动", "a.png", "b", 0);
        openMine();
        assertEquals("点击设置自定义昵称  ", text(R.id.tv_nick_name));
        assertEquals("开通VIP", text(R.id.tv_buy_vip));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_vip_bg).getVisibility());
        ViewGroup banner = main.findViewById(R.id.first_mine_banner);
        until(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(View.GONE, banner.getVisibility());
        for (int id : new int[]{R.id.iv_sos, R.id.iv_trick, R.id.iv_location}) {
            assertOpens(FirstBuyVipActivity.class, open(id));
            assertEquals("您还不是会员，请开通vip解锁所有功能。", latestToast());
        }
    }

    @Test
    public void signedOutEntriesOpenSignIn() throws Exception {
        openMine();
        assertEquals("点击注册/登录", text(R.id.tv_phone));
        for (int id : new int[]{R.id.img_icon, R.id.tv_phone, R.id.tv_nick_name, R.id.rl_buy_vip, R.id.rl_my_share,
                R.id.rl_my_service, R.id.rl_free_vip, R.id.rl_my_setting, R.id.rl_location_optimize, R.id.iv_sos,
                R.id.iv_trick, R.id.iv_location, R.id.iv_more}) {
            assertOpens(LoginActivity.class, open(id));
        }
        assertEquals(ApiConfig.GuidanceUrl, open(R.id.rl_use_note).getStringExtra("url"));
    }

    @Test
    public void entriesOpenTheirScreensAndTrialIsGrantedOnce() throws Exception {
        User me = vip(false);
        openMine();
        assertOpens(FirstBuyVipActivity.class, open(R.id.rl_buy_vip));
        assertOpens(FirstSettingActivity.class, open(R.id.rl_my_setting));
        assertOpens(FirstLocationSettingActivity.class, open(R.id.rl_location_optimize));
        assertEquals(ApiConfig.ServicePageUrl + "?yunxinAccid=" + me.nimAccid + "&yunxinToken=" + me.nimToken,
                open(R.id.rl_my_service).getStringExtra("url"));
        click(main.findViewById(R.id.rl_my_share));
        until(() -> latestDialog() != null && latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("未安装微信", latestToast());
        click(main.findViewById(R.id.rl_free_vip));
        until(() -> text(R.id.tv_buy_vip).equals("立即续费"));
        assertTrue(me.vipUntil > System.currentTimeMillis() + 2 * 86400000L);
        click(main.findViewById(R.id.rl_free_vip));
        until(() -> "您已试用过会员".equals(latestToast()));
    }

    @Test
    public void nicknameEventShowsAndSavesNonEmptyNames() throws Exception {
        User me = vip(false);
        openMine();
        EventBus.getDefault().post(new SetNickNameEvent("阿花"));
        assertEquals("阿花  ", text(R.id.tv_nick_name));
        until(() -> "阿花".equals(me.name));
        EventBus.getDefault().post(new SetNickNameEvent(""));
        EventBus.getDefault().post(new SetNickNameEvent(null));
        assertEquals("阿花  ", text(R.id.tv_nick_name));
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        User me = vip(false);
        openMine();
        click(main.findViewById(R.id.img_icon));
        View dialog = latestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "权限申请提示"));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(findText(dialog, "同意"));
        Intent pick = started();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(app.getCacheDir(), "face.png");
        Files.write(png.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        until(() -> me.avatar.length() > 0 && me.avatar.equals(UserInfoManager.getUserAvatar()));
        assertTrue(me.avatar.startsWith(ApiConfig.getBaseUrl() + "/family-img/img/"));
        assertEquals("\u0001\u0002\u0003\u0004", get(me.avatar));
        java.net.HttpURLConnection unsigned = (java.net.HttpURLConnection) new URL(me.avatar).openConnection();
        unsigned.setRequestMethod("PUT");
        unsigned.setDoOutput(true);
        unsigned.getOutputStream().write(5);
        assertEquals(401, unsigned.getResponseCode());
        assertEquals("\u0001\u0002\u0003\u0004", get(me.avatar));
        // Once granted, a tap opens the picker straight away, and only once.
        click(main.findViewById(R.id.img_icon));
        assertEquals(Intent.ACTION_GET_CONTENT, started().getAction());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsOpenServedPagesAndAboutUs() throws Exception {
        vip(false);
        FirstSettingActivity settings = Robolectric.buildActivity(FirstSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_user_protocol));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
        assertEquals("用户协议", ((QMUITopBarLayout) web.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(ApiConfig.UserAgreementUrl, url);
        assertTrue(get(url).contains("用户协议"));
        click(settings.findViewById(R.id.rl_user_privacy));
        assertTrue(get(started().getStringExtra("url")).contains("隐私协议"));
        click(settings.findViewById(R.id.rl_about_us));
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, started()).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertNotNull(findText(about.getWindow().getDecorView(), "版本 " + version));
    }

    @Test
    public void locationOptimisationRows() throws Exception {
        FirstLocationSettingActivity screen = Robolectric.buildActivity(FirstLocationSettingActivity.class).setup().get();
        click(screen.findViewById(R.id.tv_setting1));
        Intent request = started();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        click(screen.findViewById(R.id.tv_setting1));
        assertEquals("您已加入电池优化白名单", latestToast());
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName())), settingsApp);
        for (int id : new int[]{R.id.tv_setting2, R.id.tv_setting3}) {
            click(screen.findViewById(id));
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());
        }
        click(screen.findViewById(R.id.tv_setting4));
        assertEquals(ApiConfig.OptimizationUrl, started().getStringExtra("url"));
    }
}
