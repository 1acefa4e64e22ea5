/*
 * Builds a WeChat webpage share and hands it to the WeChat SDK. The three public methods only
 * choose a URL, title, description and scene, and share() does all the SDK work. The download-page
 * link is built from ApiConfig's base URL, so it points at whichever server that config names.
 */
package com.bridario.lib_common.util;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares links through the WeChat SDK; says so when WeChat is not installed.
 */
public class WeChatUtil {

    /** Invites a WeChat friend to the app's download page. */
    public static void shareWebPageToFriends(Context context) {
        shareDownloadPage(context, SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares the app's download page to WeChat Moments. */
    public static void shareWebPageToMoments(Context context) {
        shareDownloadPage(context, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** Shares an uploaded picture's URL to WeChat Moments. */
    public static void shareImageToFriends(Context context, String imgUrl) {
        share(context, imgUrl, "我的轨迹", "来看看我的轨迹", SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareDownloadPage(Context context, int scene) {
        // The link is the API base URL with "/h5/download" appended, and the title ends with the
        // app_name string resource.
        share(context, ApiConfig.getBaseUrl() + "/h5/download", "邀请你一起使用" + context.getString(R.string.app_name),
                "下载并添加我为好友，互相查看位置", scene);
    }

    private static void share(Context context, String url, String title, String description, int scene) {
        String appId = context.getString(R.string.common_wx_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // The install check runs before registerApp, so nothing is registered or sent without
        // WeChat; the user only sees a toast.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信");
            return;
        }
        api.registerApp(appId);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string labels this request, and the millisecond time makes successive
        // calls use different labels.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // The scene decides the target: WXSceneSession for a chat, WXSceneTimeline for Moments.
        req.scene = scene;
        api.sendReq(req);
    }
}
