/*
 * Shows one friend's settings page: a remark name, an address-remind entry and a way to end the
 * friendship, all driven by values passed in the launching intent. onCreate binds views and calls
 * initData, which starts an asynchronous fetch of the current user's info. initData then reads
 * uid, remarkName, phonenum, avatar, the location list and position from the extras and fills the
 * header. Both settings rows check the fetched user info to choose between an upgrade prompt and
 * the real action, so they do nothing until that request has succeeded. Remark changes and
 * deletion each post the friend's uid to a server path and update or close the screen only on
 * success.
 */
package com.bridario.module_first.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.view.BottomDialogView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirstFriendSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R2.id.tv_setting1)
    TextView mTvSetting1;
    @BindView(R2.id.iv_right)
    ImageView mIvRight;
    @BindView(R2.id.rl_setting1)
    RelativeLayout mRlSetting1;
    @BindView(R2.id.tv_remind_name)
    TextView mTvRemindName;
    @BindView(R2.id.tv_setting2)
    TextView mTvSetting2;
    @BindView(R2.id.iv_right1)
    ImageView mIvRight1;
    @BindView(R2.id.rl_setting2)
    RelativeLayout mRlSetting2;
    @BindView(R2.id.tv_delete_friend)
    AppCompatButton tvDeleteFriend;
    /**
     * Views of the remark-name dialog and the bottom sheet, looked up afresh each time that dialog
     * or sheet is inflated, so they refer to the most recent one.
     */
    private EditText mEtName;
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;
    private TextView mTvDeleteFriend;
    private TextView mTvBottomCancel;

    private String avatar, phonenum, remarkName;
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList;
    /**
     * Friend's id from the extras; getInt yields 0 when the key is absent, and that 0 is what
     * would then be sent to the server.
     */
    private int uid;
    /**
     * Forwarded unchanged to the address-remind screen under the same "posstion" key.
     */
    private int position = 0;
    private AlertDialog dialog;
    /**
     * Filled asynchronously by getUserBaseInfo and null until that request succeeds, which gates
     * both settings rows.
     */
    private UserInfo mUserInfo;
    private int isVip = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_setting);
        // Binding must follow setContentView so the annotated fields resolve, and must precede
        // initData, which writes into them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Started before the extras are read; its result arrives later, so the rows' VIP checks
        // work only once it has landed.
        getUserBaseInfo();
        initTopbar("设置");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            remarkName = bundle.getString("remarkName");
            phonenum = bundle.getString("phonenum");
            avatar = bundle.getString("avatar");

            // The location list arrives as a JSON string and is parsed here; a null result is
            // replaced by an empty list so the size check below always has a list to read.
            mInOutLocationsBeanList = DataAnalysisUtil.jsonToArrayList(bundle.getString("mInOutLocationsBeanList"), PersonListInfo.InOutLocationsBean.class);
            if (mInOutLocationsBeanList == null) {
                mInOutLocationsBeanList = new ArrayList<>();
            }
            // A missing key also reads as 0, so this guard leaves position at its default 0 in
            // both the absent and the zero case.
            if (bundle.getInt("posstion") != 0) {
                position = bundle.getInt("posstion");
            }

        }

        mTopbar.addRightTextButton("•••", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomView();
            }
        });

        // The first label switches to its set text only when a non-empty remark name was passed;
        // otherwise the layout's own text stays.
        if (!remarkName.equals("")) {
            mTvName.setText(remarkName);
            mTvSetting1.setText("已设置");
        }
        // Likewise the second label shows its set text when at least one location entry was
        // passed: a list of two entries marks it, while an empty list leaves it unchanged.
        if (mInOutLocationsBeanList.size() != 0) {
            mTvSetting2.setText("已设置");
        }
        mTvPhoneNum.setText(phonenum);
        ImageloaderUtil.load(mImgIcon, avatar);

    }

    /**
     * Reached through the debounced listeners the binding attaches; it compares against R ids
     * while the annotations use R2 ids for the same views.
     */
    @Override
    @OnClick({R2.id.rl_setting1, R2.id.rl_setting2, R2.id.tv_delete_friend})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_setting1) {

            // A null user info means the base-info request has not succeeded yet, so the tap is
            // ignored.
            if (mUserInfo == null) {
                return;
            }
            // isVip of 0 shows the upgrade prompt instead of the remark dialog; any other value
            // opens the dialog.
            if (mUserInfo.getIsVip() == 0) {
                ActivityUtil.showChatRightMsgView(this, "", 1);
            } else {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.view_setting_remarkname_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                // A new dialog is built on each tap and stored in the field so the two button
                // listeners below can dismiss it.
                dialog = builder.create();
                mEtName = dialogView.findViewById(R.id.et_user_name);
                mRlOut = dialogView.findViewById(R.id.rl_cancel);
                mRlSure = dialogView.findViewById(R.id.rl_sure);
                mRlOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mRlSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input shows a toast and keeps the dialog open; otherwise the
                        // request is sent and the dialog closes without waiting for the response.
                        if (TextUtils.isEmpty(mEtName.getText().toString())) {
                            ToastUtils.showLong("请输入备注名");
                        } else {
                            changeRemarkName();
                            dialog.dismiss();
                        }

                    }
                });
                dialog.show();
            }
        } else if (view.getId() == R.id.rl_setting2) {

            if (mUserInfo == null) {
                return;
            }
            if (mUserInfo.getIsVip() == 0) {
                ActivityUtil.showChatRightMsgView(FirstFriendSettingActivity.this, "", 1);
            } else {
                // The next screen receives only position; the friend's uid and location list are
                // not passed on.
                Bundle bundle = new Bundle();
                bundle.putInt("posstion", position);
                toActivity(FirstAddressRemindSettingActivity.class, bundle);
            }

        } else if (view.getId() == R.id.tv_delete_friend) {
            // Confirming this dialog calls delete; cancelling does nothing.
            MyDialogTool.showCustomLayoutDialog(this, R.layout.view_delete_love_friend_dialog, "解除好友", "取消后将无法共享位置信息历史相关数据也将彻底删除", "确认解除", new MyDialogTool.DialogCallBack() {
                @Override
                public void setOnConfrimListener() {
                    delete();
                }

                @Override
                public void setOnCancelListener() {

                }
            });

        }
    }

    /**
     * Sends uid and the dialog's text; on success the name label is set by reading mEtName again
     * rather than from a saved copy of the value that was sent.
     */
    private void changeRemarkName() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", "" + uid);
        map.put("remarkName", mEtName.getText().toString());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/changeRemarkName",
                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String model) {
                        mTvSetting1.setText("已设置");
                        mTvName.setText(mEtName.getText().toString());
                    }
                });
    }


    /**
     * peekDecorView returns null before the window's decor exists, and then there is no window
     * token to hide the keyboard from.
     */
    public void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public void showInput(final EditText inputText) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view; SHOW_IMPLICIT marks the request as not explicitly made by the user.
        inputText.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Offers the same remove-friend confirmation as the page's own button, from a bottom sheet
     * opened by the top bar's right button.
     */
    private void showBottomView() {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.item_shape_bottom_view, null);
        BottomDialogView bottomDialogView = new BottomDialogView(this, bottomView, true, true);

        mTvDeleteFriend = bottomView.findViewById(R.id.tv_delete_friend);
        mTvDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogTool.showCustomLayoutDialog(FirstFriendSettingActivity.this, R.layout.view_delete_love_friend_dialog, "解除好友", "取消后将无法共享位置信息历史相关数据也将彻底删除", "确认解除", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnConfrimListener() {
                        delete();
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
                // The sheet closes as soon as the confirmation dialog is shown, not after the user
                // answers it.
                bottomDialogView.dismiss();
            }
        });
        mTvBottomCancel = bottomView.findViewById(R.id.tv_cancel);
        mTvBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogView.dismiss();
            }
        });


        bottomDialogView.show();
    }


    /**
     * Posts only the uid; on success the activity finishes.
     */
    private void delete() {

        Map<String, String> map = new ArrayMap<>();
        map.put("uid", "" + uid);

        NetRequestUtil.netSuccessRequest(FirstFriendSettingActivity.this, map, "/v1/watch/delete",
                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String model) {

                        finish();


                    }
                });

    }

    /**
     * Passes no parameters; each successful response replaces mUserInfo with the parsed UserInfo.
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(FirstFriendSettingActivity.this, null, "/v1/user/baseInfo",
                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String model) {
                        mUserInfo = DataAnalysisUtil.jsonToBean(model, UserInfo.class);
                    }
                });

    }


}
