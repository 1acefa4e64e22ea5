/*
 * Posts form fields to the API base URL plus a path through OkHttp's enqueue, so the caller is not
 * blocked, and reads the reply as a fastjson object. Only a reply with code 200 reaches the
 * callback, and it does so on the main thread. A network failure, an unparsable body or any other
 * code shows a toast instead, and the callback is not called.
 */
package com.bridario.lib_common.netRequestUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form parameters to the API with the user's token; {"code","msg","data"} replies: code 200
 * hands data (JSON text, "" when absent) to the callback on the main thread, anything else is
 * toasted.
 */
public class NetRequestUtil {
    /**
     * One client serves all calls, so OkHttp reuses its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void netSuccessRequest(Context context, Map<String, String> params, String path,
                                         final NetSuccessResultCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than dropped.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = new Request.Builder().url(ApiConfig.getBaseUrl() + path)
                .header("token", UserInfoManager.getUserToken()).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread; toast moves the message to the main thread itself.
                toast("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject reply;
                try {
                    // Text that fastjson cannot parse as an object ends as null and is reported
                    // with the HTTP status code.
                    reply = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    reply = null;
                }
                if (reply == null) {
                    toast("服务器异常：" + response.code());
                    return;
                }
                // getIntValue gives 0 for a missing code, so such a reply counts as an error and
                // its msg is toasted.
                if (reply.getIntValue("code") != 200) {
                    toast(reply.getString("msg"));
                    return;
                }
                Object data = reply.get("data");
                // Data "abc" is passed as abc, {"id":1} is written back out as {"id":1}, and
                // missing or null data becomes "".
                final String text = data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(text);
                    }
                });
            }
        });
    }

    private static void toast(final String text) {
        onMain(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(text);
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
