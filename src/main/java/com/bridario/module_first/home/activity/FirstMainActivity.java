/*
 * Hosts the app's bottom-tab shell. Four fragments are created once and kept in mFragments, then
 * swapped with hide/show transactions while the matching tab views get their selected state. On
 * creation it asks for location access and then starts location. Each fix is stored through
 * UserInfoManager and sent to the init endpoint, whose reply is saved and can trigger a
 * RefreshEvent. Incoming custom IM notifications raise an unread counter that is broadcast as a
 * NoticeNumEvent, and the same event type with its clean flag set hides the badge. A background
 * music service is started on creation and started again on destroy, and back must be pressed
 * twice within two seconds to leave.
 */
package com.bridario.module_first.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.InitInfo;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.RefreshEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.interf.AMapLocationCallback;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.AMapUtil;
import com.bridario.lib_common.util.AlertAdUtil;
import com.bridario.lib_common.util.HWExtensionUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.PlayerMusicService;
import com.bridario.lib_common.view.NewMsgToastView;
import com.bridario.module_first.R;
import com.bridario.module_first.home.fragment.FirstHomeFragment;
import com.bridario.module_first.location.FirstMapFragment;
import com.bridario.module_first.mine.fragment.FirstMineFragment;
import com.bridario.module_first.utils.fragment.FirstUtilFragment;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/first/FirstMainActivity")
public class FirstMainActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlTabFirst;
    private RelativeLayout mRlTabSecond;
    private RelativeLayout mRlTabThird;
    private RelativeLayout mRlTabFourth;

    private TextView mTvMessageNumSecond;
    private FrameLayout mFlContainer;

    private List<Fragment> mFragments;
    private int mCurrentIndex;

    private NewMsgToastView mNewMsgToastView;

    private int mMessageNum = 0;
    /**
     * Static handle to the live activity. onDestroy clears it only while it still points at this
     * instance, so a newer instance is not cleared when an older one is destroyed.
     */
    public static FirstMainActivity instance = null;

    /**
     * Time of the last back press in milliseconds. Starting at 0 makes the first press always fall
     * far more than two seconds later, so that press only shows the hint.
     */
    private long clickTime = 0;
    private int locationCount = 0;

    /**
     * Request code that onActivityResult matches to pick out image selector results.
     */
    private static final int IMAGE_PICKER = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_first_main);
        initView();
        registerCustomSystemNotice();
        EventBus.getDefault().register(this);

        // One-time install report that runs only for one stored channel value and only until
        // hw_install is saved as true. The flag is saved only after the report succeeds, so a
        // failed or skipped report is tried again on a later launch.
        if (SPStaticUtils.getString("appChannel").equals("huawei")&&!SPStaticUtils.getBoolean("hw_install",false)) {
            hwInstall();
        }
    }


    public void initView() {
        L.v("SHA1SHA1:", AppUtils.getAppSignaturesSHA1().toString());
        mFragments = new ArrayList<>();
        mNewMsgToastView = findViewById(R.id.view_new_msg_toast);
        mRlTabFirst = findViewById(R.id.rl_tab_first);
        mRlTabSecond = findViewById(R.id.rl_tab_second);
        mRlTabThird = findViewById(R.id.rl_tab_third);
        mRlTabFourth = findViewById(R.id.rl_tab_fourth);
        mTvMessageNumSecond = findViewById(R.id.tv_message_num_second);

        mRlTabFirst.setOnClickListener(this);
        mRlTabSecond.setOnClickListener(this);
        mRlTabThird.setOnClickListener(this);
        mRlTabFourth.setOnClickListener(this);

        // Marks the first tab before initFragments switches to index 1, whose branch in
        // switchFragments clears this selection again.
        mRlTabFirst.setSelected(true);

        //加载4个fragment
        initFragments();

        //启动PlayerMusicService
        Intent intent = new Intent();
        intent.setClass(this, PlayerMusicService.class);
        // On Android 8.0 and above the service is started with startForegroundService; older
        // versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void initFragments() {
        mFragments.add(FirstHomeFragment.newInstance());
        mFragments.add(FirstMapFragment.newInstance());
        mFragments.add(FirstUtilFragment.newInstance());
        mFragments.add(FirstMineFragment.newInstance());
        // Starts on index 1. mCurrentIndex is still 0 at this point, so the same-tab early return
        // in switchFragments does not apply.
        switchFragments(1);
        // The consent dialog keeps appearing on later launches until the user agrees once.
        // Agreeing stores "1", so later launches go straight to the permission request; declining
        // stores nothing.
        if (SPStaticUtils.getString("locationPermission").equals("1")) {
            getUserLocationPermission();
        } else {
            MyDialogTool.showCustomLayoutDialog(this,
                    R.layout.view_message_tip_dialog,
                    "权限申请提示",
                    "查看自己位置轨迹信息会获取定位信息，用于查看自己的位置信息和好友的位置轨迹信息，以便更好的使用。是否开启权限？",
                    "同意",
                    "不同意",
                    new MyDialogTool.DialogCallBack() {
                        @Override
                        public void setOnConfrimListener() {
                            SPStaticUtils.put("locationPermission", "1");
                            getUserLocationPermission();
                        }

                        @Override
                        public void setOnCancelListener() {

                        }
                    });
        }
    }

    /**
     * 申请定位权限，无论结果如何都开始定位
     */
    @SuppressLint("WrongConstant")
    private void getUserLocationPermission() {
        // On Android 10 and above, background location is requested only after foreground location
        // is granted. Every outcome at either step, granted or denied, still calls startLocation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10及以上还需申请后台定位权限
            PermissionUtils.permission("LOCATION").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    //申请后台定位权限
                    PermissionUtils.permission("android.permission.ACCESS_BACKGROUND_LOCATION").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startLocation();
                        }

                        @Override
                        public void onDenied() {
                            startLocation();
                        }
                    }).request();
                }

                @Override
                public void onDenied() {
                    startLocation();
                }
            }).request();

        } else {
            PermissionUtils.permission("LOCATION").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startLocation();
                }

                @Override
                public void onDenied() {
                    startLocation();
                }
            }).request();
        }
    }

    /**
     * 开始定位
     */
    @SuppressLint("MissingPermission")
    private void startLocation() {
        AMapUtil.getLocation(this, new AMapLocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                locationCount++;
                L.v("aMapLocation,,", "纬度：" + aMapLocation.getLatitude() + "经度：" + aMapLocation.getLongitude());
                L.v("aMapLocation,定位类型：", "" + aMapLocation.getLocationType());
                // Any noticeflag other than "1", including none stored, becomes "2", and both
                // last-seen counters are reset to 0. FirstNoticeActivity shows raw counts while
                // the flag is "2" and id differences once its mark-read button sets "1".
                if (SPStaticUtils.getString("noticeflag").equals("1")) {
                    SPStaticUtils.put("noticeflag", "1");
                } else {
                    SPStaticUtils.put("noticeflag", "2");
                    SPStaticUtils.put("systemLastNum", 0);
                    SPStaticUtils.put("friendLastNum", 0);
                }
                // Turns the fix's epoch-millisecond time into a yyyy-MM-dd HH:mm:ss string in the
                // device's default time zone.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = simpleDateFormat.format(new Date(aMapLocation.getTime()));
                UserInfoManager.setLatitudeStr("" + aMapLocation.getLatitude());
                UserInfoManager.setLongitudeStr("" + aMapLocation.getLongitude());
                UserInfoManager.setAddressInfo(aMapLocation.getAddress());
                UserInfoManager.setAddressTimeInfo(date);
                // Each fix sends a new init request with the fresh coordinates, longitude first to
                // match the parameter order of getInitData.
                getInitData("" + aMapLocation.getLongitude(), "" + aMapLocation.getLatitude());
            }

            @Override
            public void onLocationFail() {

            }
        });
    }

    private void getInitData(String lng, String lat) {
        Map<String, String> map = new ArrayMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        // The raw response is stored whole before parsing, and saveInitData then stores the parsed
        // InitInfo fields one by one.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/init/getInitData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoManager.setInitData(result);
                InitInfo initInfo = DataAnalysisUtil.jsonToBean(result, InitInfo.class);
                saveInitData(initInfo);
            }
        });
    }

    private void saveInitData(InitInfo initInfo) {
        //数据存储到本地
        UserInfoManager.setImei(initInfo.getIMEI());
        UserInfoManager.setQqService(initInfo.getQqService());
        UserInfoManager.setWeixinService(initInfo.getWeixinService());
        UserInfoManager.setPhoneService(initInfo.getPhoneService());
        UserInfoManager.setServiceTime(initInfo.getServiceTime());
        UserInfoManager.setIsAudit(initInfo.isIsAudit());
        UserInfoManager.setIsSwitchAudit(initInfo.isSwitchAudit());
        UserInfoManager.setIsFree(initInfo.isFree());
        UserInfoManager.setIsCanTryVip(initInfo.isCanTryVip());
        UserInfoManager.setShowUiType(initInfo.getShowUiType());
        UserInfoManager.setbPhoneAudit(initInfo.isbPhoneAudit());

        //刷新当前页面
        if (!SPStaticUtils.getString("firstlocation").equals("1")) {
            EventBus.getDefault().post(new RefreshEvent());
        }

    }

    /**
     * Shows the fragment at currentFragIndex. It hides the current fragment, then either adds the
     * target to fl_container on first use or shows it again, and finally syncs the tab highlight.
     * The index is saved to UserInfoManager before any check, even when the call returns early.
     */
    public void switchFragments(int currentFragIndex) {
        UserInfoManager.setCurTabIndex(currentFragIndex);
        // Re-selecting the current tab returns early, except for index 0. Tapping the first tab
        // again therefore repeats the transaction and shows the recTab ad again.
        if (currentFragIndex != 0 && currentFragIndex == mCurrentIndex) {
            //不再重复显示当前fragment
            return;
        }
        Fragment fragment = mFragments.get(currentFragIndex);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();


        if (!mFragments.get(mCurrentIndex).isHidden()) {
            ft.hide(mFragments.get(mCurrentIndex));
        }

        if (!fragment.isAdded()) {
            L.v("Main", "添加了" + fragment.toString());
            // The fragment's simple class name is used as its tag in the fragment manager.
            ft.add(R.id.fl_container, fragment, fragment.getClass().getSimpleName());
            ft.show(fragment);
        } else {
            L.v("Main", "展示了" + fragment.toString());
            ft.show(fragment);
        }

        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved; the change may then be lost on restore.
        ft.commitAllowingStateLoss();
        mCurrentIndex = currentFragIndex;
        // Indexes and tab views are not matched in order. Index 2 highlights the fourth tab view
        // and index 3 the third, the same mapping onClick uses. Index 1 also hides the unread
        // badge; indexes 0 and 3 also show an ad.
        if (mCurrentIndex == 0) {
            mRlTabFirst.setSelected(true);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            AlertAdUtil.showAlertAdWithActivity(this, "recTab");
        } else if (mCurrentIndex == 1) {
            mTvMessageNumSecond.setVisibility(View.GONE);
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(true);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
        } else if (mCurrentIndex == 2) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabFourth.setSelected(true);
            mRlTabThird.setSelected(false);
        } else if (mCurrentIndex == 3) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabThird.setSelected(true);
            AlertAdUtil.showAlertAdWithActivity(this, "myTab");
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Third tab view opens index 3 (FirstMineFragment) and fourth opens index 2
        // (FirstUtilFragment), so list order in initFragments differs from the visual tab order.
        if (i == R.id.rl_tab_first) {
            switchFragments(0);

        } else if (i == R.id.rl_tab_second) {
            switchFragments(1);

        } else if (i == R.id.rl_tab_third) {
            switchFragments(3);

        } else if (i == R.id.rl_tab_fourth) {
            switchFragments(2);

        } else if (i == R.id.rl_tab_fifth) {
            switchFragments(4);
        }
    }


    /**
     * Kept in a field because onDestroy must pass this same instance, with false, to unregister
     * it.
     */
    private Observer<CustomNotification> customNotificationObserver;

    /**
     * 注册自定义系统通知消息
     */
    private void registerCustomSystemNotice() {

        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                try {
                    // Notifications with null or empty content are dropped. Any exception thrown
                    // while handling one is caught and ignored here.
                    if (customNotification.getContent() == null || TextUtils.isEmpty(customNotification.getContent())) {
                        return;
                    }
                    L.v("CustomNotification:", customNotification.getContent());
                    dealNewMessage(customNotification);
                } catch (Exception e) {

                }

            }
        };
        // The second argument true registers the observer; onDestroy passes false to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
    }

    private void dealNewMessage(CustomNotification customNotification) {
        if (customNotification == null) {
            return;
        }
        try {
            // The counter only grows and starts at 0 for each activity instance. It is sent as a
            // string in a NoticeNumEvent with clean set to false, so subscribers receive the
            // running total.
            mMessageNum++;
            EventBus.getDefault().post(new NoticeNumEvent("" + mMessageNum, false));
            mNewMsgToastView.showView(this, customNotification.getContent());
            mTvMessageNumSecond.setVisibility(View.GONE);
            mTvMessageNumSecond.setText("" + mMessageNum);

        } catch (Exception e) {
            L.v("新消息处理失败，", "新消息处理失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // 注销自定义通知的观察者
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
        EventBus.getDefault().unregister(this);
        //重新启动PlayerMusicService
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PlayerMusicService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    //回调成功后处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.v("LocalMedia", "requestCode" + requestCode);
        // Only IMAGE_PICKER results that carry data are handled. The first selected item's cropped
        // path is posted as a SendImgPathEvent; an empty list posts nothing, and below Android 5.0
        // a failure toast is shown instead.
        if (data != null && requestCode == IMAGE_PICKER) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //图片、视频、音频选择结果回调
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList.size() != 0) {
                    String path = localMediaList.get(0).getCutPath();
                    //以事件总线形式传出裁剪后的图片路径
                    EventBus.getDefault().post(new SendImgPathEvent(path));
                }
            } else {
                ToastUtils.showLong("上传失败");
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed to exit, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two presses within 2000 ms exit. Presses at t and t+1500 ms give a gap of 1500, which is
        // not above 2000, so the second press finishes. A gap of 2500 only shows the hint again
        // and restarts the window.
        if (System.currentTimeMillis() - clickTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            L.v("MainActivity", "销毁执行了");
            finish();
            // The process is killed 500 ms after finish. MobclickAgent.onKillProcess is called
            // first so the analytics SDK is told before the process ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onKillProcess(getApplicationContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 500);

        }
    }

    /**
     * Only events with clean set hide the badge. This activity's own counter events carry false
     * and leave the badge as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeNumEvent(NoticeNumEvent event) {
        if (event != null) {
            //isClean为true时隐藏小红点
            if (event.isClean()) {
                mTvMessageNumSecond.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 华为渠道安装信息上报
     */
    private void hwInstall() {
        // When no track id is available nothing is sent, and hw_install stays unset.
        String trackId = HWExtensionUtil.getTrackId(this, AppUtils.getAppPackageName());
        if (trackId != null) {
            Map<String, String> map = new ArrayMap<>();
            map.put("jsonData", trackId);
            NetRequestUtil.netSuccessRequest(this, map, "/v1/attribute/hw", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    SPStaticUtils.put("hw_install", true);
                }
            });
        }
    }

}
