/*
 * Signs in with the typed phone number. After length checks it posts the number to /v1/user/login
 * through NetRequestUtil. On success it stores the returned token, uid and NIM credentials, plus
 * the typed phone, in UserInfoManager and then closes.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.Map;

/**
 * Plain stand-in for the sign-in service (not rebuilt here): sign-in with the phone number; the
 * backend gives the token, user id and NIM account, which are stored before the screen closes.
 */
public class LoginActivity extends BaseActivity {
    private EditText mEtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_login);
        initTopbar("登录");
        mEtPhone = findViewById(R.id.et_login_phone);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Only input shorter than 11 characters is rejected here; longer input and non-digits go
        // on to the server.
        if (phone.length() < 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("phone", phone);
        NetRequestUtil.netSuccessRequest(this, params, "/v1/user/login", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // getString yields null for a missing field, and getIntValue yields 0 for a
                // missing uid.
                JSONObject data = JSON.parseObject(result);
                UserInfoManager.setUserToken(data.getString("token"));
                UserInfoManager.setUserId(data.getIntValue("uid"));
                UserInfoManager.setUserNimAccid(data.getString("nimAccid"));
                UserInfoManager.setUserNimToken(data.getString("nimToken"));
                // The phone comes from the typed input, not the response. All values are written
                // before finish, so the screen that resumes reads the new session.
                UserInfoManager.setUserPhone(phone);
                finish();
            }
        });
    }
}
