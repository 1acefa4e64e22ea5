/*
 * Asks the backend for the ads of one scene through NetRequestUtil, which calls back on the main
 * thread only for a code-200 reply. The data is parsed into MineTabBannerBean items. The first
 * item is shown as a dialog with its title and picture, and the positive button opens its link.
 */
package com.bridario.lib_common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.bridario.lib_common.bean.MineTabBannerBean;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the in-app ad service (not rebuilt here): shows the first ad the backend has
 * for a scene in a dialog; nothing when the scene has none.
 */
public class AlertAdUtil {

    public static void showAlertAdWithActivity(final Activity activity, String scene) {
        Map<String, String> params = new ArrayMap<>();
        // The scene is the only form field sent.
        params.put("scene", scene);
        NetRequestUtil.netSuccessRequest(activity, params, "/v1/innerAd/getBannerData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                List<MineTabBannerBean> ads = DataAnalysisUtil.jsonToArrayList(result, MineTabBannerBean.class);
                // jsonToArrayList returns an empty list for empty or unparsable data, so those
                // cases show nothing. The finishing check covers an activity that closed while the
                // request ran.
                if (ads.isEmpty() || activity.isFinishing()) return;
                final MineTabBannerBean ad = ads.get(0);
                ImageView image = new ImageView(activity);
                // Keeps the picture's aspect ratio as Glide fills the view, which may happen after
                // the dialog is shown.
                image.setAdjustViewBounds(true);
                Glide.with(activity).load(ad.picUrl).into(image);
                new AlertDialog.Builder(activity)
                        .setTitle(ad.title)
                        .setView(image)
                        .setNegativeButton("关闭", null)
                        .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // openType 0 opens linkUrl in the in-app WebViewActivity under the
                                // ad title. Any other value hands the link to whatever app handles
                                // ACTION_VIEW.
                                if (ad.openType == 0) {
                                    ActivityUtil.startWebViewActivity(ad.title, ad.linkUrl);
                                } else {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.linkUrl)));
                                }
                            }
                        })
                        .show();
            }
        });
    }
}
