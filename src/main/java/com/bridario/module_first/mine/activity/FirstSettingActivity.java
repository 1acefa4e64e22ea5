/*
 * Runs the settings screen, which links to the user agreement and privacy agreement pages and the
 * about page, and offers logout and account deletion after a confirmation. onClick branches on the
 * clicked view id. For logout and deletion, the dialog's confirming action sends a request to the
 * server. Only on a successful response does clearData end the NIM session, remove stored user
 * data and close this screen, after which a toast is shown and a LogoutEvent is posted on the
 * default EventBus.
 */
package com.bridario.module_first.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AboutUsActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

import org.greenrobot.eventbus.EventBus;

public class FirstSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.rl_user_protocol)
    RelativeLayout mRlUserProtocol;
    @BindView(R2.id.rl_user_privacy)
    RelativeLayout mRlUserPrivacy;
    @BindView(R2.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R2.id.tv_logout)
    TextView mTvLogout;
    @BindView(R2.id.rl_delete_account)
    RelativeLayout mRlDeleteAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_setting);
        ButterKnife.bind(this);
        initTopbar("设置");
    }

    /**
     * All five ids are routed to this one method, and the branches below compare against R ids.
     */
    @OnClick({R2.id.rl_user_protocol, R2.id.rl_user_privacy, R2.id.rl_about_us, R2.id.rl_delete_account, R2.id.tv_logout})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_user_protocol) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (i == R.id.rl_user_privacy) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (i == R.id.rl_about_us) {
            toActivity(AboutUsActivity.class);
        } else if (i == R.id.rl_delete_account) {
            // When AppCodeConstant.isBelongSecondUI() is true, the confirmation uses
            // MyDialogTool's custom dialog; otherwise it uses a platform AlertDialog.
            if(AppCodeConstant.isBelongSecondUI()){
                MyDialogTool.showCustomDialog(FirstSettingActivity.this, "*注销账号后，您的账户信息,好友位置信息以及会员信息等相关所有信息都将彻底清除谨慎操作！", "暂不注销", "确定注销", new MyDialogTool.DialogCallBack() {
                    // Account deletion is wired to the setOnCancelListener callback, and
                    // setOnConfrimListener is left empty; MyDialogTool decides which button fires
                    // each callback.
                    @Override
                    public void setOnCancelListener() {
                        deleteAccount();
                    }

                    @Override
                    public void setOnConfrimListener() {
                    }
                });
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("注销账号将删除此账号相关的所有数据，请谨慎操作！是否确认要注销？");
                // A null listener means this button only dismisses the dialog and sends no
                // request.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAccount();
                    }
                });
                builder.create().show();
            }
        } else if (i == R.id.tv_logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要退出登录?");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 注销账号
     */
    private void deleteAccount() {
        // Only a success callback is passed, so local data is cleared only after the deleteSelf
        // request succeeds.
        NetRequestUtil.netSuccessRequest(
                this,
                null,
                "/v1/user/deleteSelf",
                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String resultString) {
                        // clearData finishes this activity before the toast and the LogoutEvent,
                        // so subscribers react while this screen is already closing.
                        clearData();
                        ToastUtils.showLong("注销成功");
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                }
        );
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Same flow as deleteAccount but against loginOut; both share clearData and the
        // LogoutEvent.
        NetRequestUtil.netSuccessRequest(
                this,
                null,
                "/v1/user/loginOut",
                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String resultString) {
                        clearData();
                        ToastUtils.showLong("退出成功");
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                }
        );
    }

    /**
     * Shared teardown for logout and deletion: ends the NIM login, wipes stored user data through
     * UserInfoManager, then finishes this screen.
     */
    private void clearData() {
        NIMClient.getService(AuthService.class).logout();
        UserInfoManager.removeAllData();
        finish();
    }
}
