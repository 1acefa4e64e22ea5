/*
 * Uploads one file with RestManager to storage at the API base URL, using the bucket, operator and
 * password from string resources. The blocking write runs on a new thread. Its outcome is posted
 * back to the callback through a main-looper Handler.
 */
package com.bridario.lib_common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridario.lib_common.R;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.upyun.RestManager;

import java.io.File;

import okhttp3.Response;

/**
 * Uploads a file to the Upyun-style storage under the API base URL on a background thread; the
 * callback gets the file's public URL or the error on the main thread.
 */
public class PostToUPaiYunUtil {

    public static void postImgToUPaiYun(Context context, String filePath, final PostToUPaiYunCallback callback) {
        final String bucket = context.getString(R.string.common_upyun_bucket);
        final RestManager manager = new RestManager(bucket, context.getString(R.string.common_upyun_operator),
                context.getString(R.string.common_upyun_password));
        final String baseUrl = ApiConfig.getBaseUrl();
        manager.setApiDomain(baseUrl);
        final File file = new File(filePath);
        // Prefixed with ten random hexadecimal characters to keep names apart, so "photo.jpg"
        // becomes "/img/<10 hex>_photo.jpg".
        final String path = "/img/" + FileUtil.getTenFileName() + "_" + file.getName();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    Response response = manager.writeFile(path, file, null);
                    boolean ok = response.isSuccessful();
                    // A non-2xx reply becomes an error with its status code, and any exception
                    // becomes one with its message; null means success.
                    error = ok ? null : "上传失败：" + response.code();
                    response.close();
                } catch (Exception e) {
                    error = "上传失败：" + e.getMessage();
                }
                // Copied to a final variable so that the posted Runnable can capture it.
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(baseUrl + "/" + bucket + path);
                        } else {
                            callback.onFail(message);
                        }
                    }
                });
            }
        }).start();
    }
}
