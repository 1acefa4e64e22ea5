/*
 * Screen where the user enters another person's phone number, checks its relation on the server
 * and sends a request to add them. The number arrives by typing, by an intent extra or from the
 * address-book picker (request code 29); once the field holds 11 characters,
 * checkPhoneWatchRelation stores the server's answer in mPhoneWatchRelation, labels the add button
 * and shows the result row. Later clicks on that button branch on the stored status. VIP-gated
 * steps first fetch /v1/user/baseInfo, and the type code passed to getUserBaseInfo picks what
 * happens with the isVip flag. Confirming in the add dialog calls add(), which posts the number
 * and remarkName.
 */
package com.bridario.module_first.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PhoneWatchRelation;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.WeChatUtil;
import com.bridario.module_first.location.FirstLoginWidgetUtil;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

import java.util.Map;

/**
 * Registered with ARouter under this path so other modules can open the screen by path instead of
 * by class reference.
 */
@Route(path = "/first/AddLoveTaActivity")
public class AddLoveTaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R2.id.iv_vip)
    ImageView mIvVip;
    @BindView(R2.id.rl_vip)
    RelativeLayout mRlVip;
    @BindView(R2.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R2.id.rl_book)
    RelativeLayout mRlBook;
    @BindView(R2.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R2.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R2.id.tv_add_ta)
    TextView mTvAddTa;
    @BindView(R2.id.ll_info)
    RelativeLayout mLlInfo;
    @BindView(R2.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R2.id.tv_add)
    TextView mTvAdd;
    @BindView(R2.id.rl_phone_num)
    RelativeLayout mRlPhoneNum;
    @BindView(R2.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R2.id.tv_wechat_title)
    TextView mTvWechatTitle;
    @BindView(R2.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R2.id.tv_vip_desc)
    TextView mTvVipDesc;
    @BindView(R2.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R2.id.iv_return)
    ImageView mIvReturn;
    @BindView(R2.id.tv_location_desc)
    TextView mTvLocationDesc;
    @BindView(R2.id.tv_book)
    TextView mTvBook;
    /**
     * Assigned only in onActivityResult, holding the picked number with spaces removed; the
     * requests read the EditText instead of this field.
     */
    private String phoneNum;
    /**
     * Null until the first relation check succeeds, then replaced by each later check's response.
     */
    private PhoneWatchRelation mPhoneWatchRelation;
    /**
     * Starts empty, so add() sends "" unless a contact was picked from the address book, which is
     * the only place this is reassigned.
     */
    private String remarkName = "";//备注名称
    @BindView(R2.id.tv_tip)
    TextView mTvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_love);
        // Must run after setContentView so the views exist, and before initData, which touches
        // them; it also wires the @OnClick ids to onClick.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The type-4 user-info response requested below sets this row's visibility again from
        // isVip once it arrives, whatever this check did.
        if (UserInfoManager.getIsFree()) {
            mRlVip.setVisibility(View.GONE);
        }
        if (UserInfoManager.getIsAudit()) {
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        // The extra is set before the TextWatcher is attached, so a prefilled 11-digit number does
        // not start a relation check on its own.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("phoneNum")!= null){
            mEtPhoneNum.setText(extras.getString("phoneNum"));
        }
        // Type 4 only shows or hides the VIP row from the current user's isVip flag.
        getUserBaseInfo("4");
        mTvAppName.setText(AppUtils.getAppName() + "会员");
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters starts a server check on every edit that lands there; any
                // other length, say 10 or 12, hides the result row instead.
                if (s.toString().length() == 11) {
                    checkPhoneWatchRelation();
                } else {
                    mRlPhoneNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R2.id.ll_return, R2.id.rl_vip, R2.id.rl_book, R2.id.tv_add_ta, R2.id.tv_add, R2.id.rl_wechat})
    @Override
    public void onClick(View v) {
        // Compared with if/else against R.id because ids in a library module are not compile-time
        // constants and cannot be switch labels.
        int i = v.getId();
        if (i == R.id.ll_return) {
            finish();

        } else if (i == R.id.rl_vip) {
            // A true result ends the click here, so the VIP purchase screen opens only when this
            // returns false.
            boolean isLogin = FirstLoginWidgetUtil.startLoginActivity(AddLoveTaActivity.this);
            if (isLogin) {
                return;
            }
            ActivityUtil.startBuyVipActivity();

        } else if (i == R.id.rl_book) {
            Intent intent = new Intent(this, AddressBookActivity.class);
            // Request code 29 is the value onActivityResult matches to read the picked contact.
            startActivityForResult(intent, 29);

        } else if (i == R.id.tv_add_ta) {
            // Empty and shorter-than-11 input get separate toasts; input longer than 11 passes
            // both checks and is sent to the server as typed.
            if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                ToastUtils.showLong("请输入对方的手机号");
                return;
            }
            if (mEtPhoneNum.getText().toString().length() < 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            checkPhoneWatchRelation();

        } else if (i == R.id.tv_add) {
            // This uses the status from the last relation check; mPhoneWatchRelation is assigned
            // only in checkPhoneWatchRelation. Status 0 is unregistered, 1 can be added, 2 means
            // the request was already sent (no action), and 3 opens the track screen.
            if (mPhoneWatchRelation.getStatus() == 0) {
                // Status 0 shows the invite dialog for VIP users; status 1 hides the result row at
                // once, before the VIP check answers.
                getUserBaseInfo("2");
            } else if (mPhoneWatchRelation.getStatus() == 1) {
                getUserBaseInfo("3");
                mRlPhoneNum.setVisibility(View.GONE);
            } else if (mPhoneWatchRelation.getStatus() == 2) {

            } else if (mPhoneWatchRelation.getStatus() == 3) {
                Bundle bundle = new Bundle();
                bundle.putInt("uid", mPhoneWatchRelation.uid);
                bundle.putString("phonenum", mPhoneWatchRelation.phone);
                bundle.putString("remarkName", mPhoneWatchRelation.remarkName);
                bundle.putString("avatar", mPhoneWatchRelation.avatar);
                bundle.putString("onlineTime", mPhoneWatchRelation.onlineTime);
                bundle.putString("geo", mPhoneWatchRelation.geo);
                bundle.putString("geodesc", mPhoneWatchRelation.geoDesc);
                toActivity(FirstTrackActivity.class, bundle);
            }


        } else if (i == R.id.rl_wechat) {
            wxShare();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked; the result code is not
        // looked at.
        if (requestCode == 29 && data != null) {
            Bundle extras = data.getExtras();
            phoneNum = extras.getString("phoneNum");
            remarkName = extras.getString("remarkName");
            // For example "138 1234 5678" becomes "13812345678", whose 11 characters make the
            // TextWatcher start a relation check when it is set below.
            phoneNum = phoneNum.replaceAll(" ", "");
            mEtPhoneNum.setText(phoneNum);
        }
    }

    /**
     * Sends the field's current text, so the response belongs to whatever number is typed at the
     * moment of the call.
     */
    private void checkPhoneWatchRelation() {
        Map<String, String> params = new ArrayMap<>();
        params.put("phone", mEtPhoneNum.getText().toString());
        NetRequestUtil.netSuccessRequest(this, params, "/v1/watch/checkPhoneWatchRelation", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                mPhoneWatchRelation = DataAnalysisUtil.jsonToBean(result, PhoneWatchRelation.class);
                // For status 0 the button label is filled in by getUserBaseInfo("1"); statuses 1
                // to 3 set it directly. The row is made visible with the typed number for every
                // status, including ones not listed.
                if (mPhoneWatchRelation.getStatus() == 0) {
                    getUserBaseInfo("1");
                } else if (mPhoneWatchRelation.getStatus() == 1) {
                    mTvAdd.setText("立即添加");
                } else if (mPhoneWatchRelation.getStatus() == 2) {
                    mTvAdd.setText("已发送好友申请");
                } else if (mPhoneWatchRelation.getStatus() == 3) {
                    mTvAdd.setText("已成为好友,查看轨迹");
                }
                mRlPhoneNum.setVisibility(View.VISIBLE);
                mTvPhoneNum.setText(mEtPhoneNum.getText().toString());

            }
        });
    }

    /**
     * 添加
     */
    private void add() {
        // The phone comes from the EditText at confirm time, not from the number stored by the
        // last relation check.
        Map<String, String> params = new ArrayMap<>();
        params.put("phone", mEtPhoneNum.getText().toString());
        params.put("remarkName", remarkName);
        NetRequestUtil.netSuccessRequest(this, params, "/v1/watch/add", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("已添加对方，等待对方审核通过");
            }
        });
    }

    /**
     * @param type 1 查询号码后更新添加按钮
     *             2 对方未注册时点击
     *             3 点击立即添加
     *             4 获取当前用户信息
     */
    private void getUserBaseInfo(final String type) {
        // Each call sends a fresh request with no parameters; the captured type code decides which
        // branch reacts to the returned isVip.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);

                // Both branches show the same label; only a VIP user also has the location
                // description hidden.
                if (type.equals("1")) {
                    if (userInfo.getIsVip() == 0) {
                        mTvAdd.setText("立即添加");
                    } else {
                        mTvLocationDesc.setVisibility(View.GONE);
                        mTvAdd.setText("立即添加");
                    }
                } else if (type.equals("2")) {
                    if (userInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        ActivityUtil.startBuyVipActivity();
                    } else {
                        //邀请好友
                        MyDialogTool.showCustomLayoutDialog(
                                AddLoveTaActivity.this, R.layout.view_message_tip_dialog,
                                "对方尚未注册",
                                "对方尚未注册,请邀请对方下载软件,并添加成为好友之后,即可查看对方定位。",
                                "微信邀请", "稍后再说 ", new MyDialogTool.DialogCallBack() {
                                    @Override
                                    public void setOnConfrimListener() {
                                        WeChatUtil.shareWebPageToFriends(AddLoveTaActivity.this);
                                    }

                                    @Override
                                    public void setOnCancelListener() {

                                    }
                                });
                    }
                } else if (type.equals("3")) {
                    // Same VIP gate as type 2, but a VIP user gets the add-confirmation dialog,
                    // and add() runs only when it is confirmed.
                    if (userInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        ActivityUtil.startBuyVipActivity();
                    } else {
                        MyDialogTool.showAddLoveDialog(AddLoveTaActivity.this, new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnConfrimListener() {
                                add();
                            }

                            @Override
                            public void setOnCancelListener() {

                            }
                        });
                    }

                } else if (type.equals("4")) {
                    // Type 4 is requested from initData to decide whether the VIP purchase row is
                    // shown.
                    if (userInfo.getIsVip() == 0) {
                        mRlVip.setVisibility(View.VISIBLE);
                    } else {
                        mRlVip.setVisibility(View.GONE);
                    }

                }

            }
        });

    }

    /**
     * 分享到微信
     */
    private void wxShare() {
        // Uses the same VIP check as getUserBaseInfo type 2 but shares straight away without a
        // dialog.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                if (userInfo.getIsVip() == 0) {
                    ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                    ActivityUtil.startBuyVipActivity();
                } else {
                    WeChatUtil.shareWebPageToFriends(AddLoveTaActivity.this);
                }
            }
        });
    }

}
