/*
 * One button calls sendSos. sendSos reads the stored latitude and longitude, refuses with a toast
 * when either is empty, and otherwise posts lng, lat and address to "/v1/sos/send". Nothing here
 * limits repeats: each tap sends a new request and shows the success toast when it completes.
 */
package com.bridario.module_first.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_first.R;

import java.util.Map;

/**
 * One-key SOS: sends the user's last known position to the backend, which tells the family.
 */
public class FirstOneKeySosActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_one_key_sos);
        initTopbar("一键求助");
        findViewById(R.id.btn_sos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSos();
            }
        });
    }

    private void sendSos() {
        String lat = UserInfoManager.getLatitudeStr();
        String lng = UserInfoManager.getLongitudeStr();
        // Both coordinates must be non-empty; the address is not checked and is sent as stored.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            ToastUtils.showLong("暂无位置信息");
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        // Longitude and latitude go as separate fields here, unlike the single "lat,lng" string of
        // the address reminder.
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("address", UserInfoManager.getAddressInfo());
        NetRequestUtil.netSuccessRequest(this, params, "/v1/sos/send", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("求助信息已发送");
            }
        });
    }
}
