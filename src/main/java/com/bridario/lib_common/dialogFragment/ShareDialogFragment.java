/*
 * Builds a two-item list dialog. A tap hands the host activity to WeChatUtil to share either to a
 * friend or to Moments, and the item list then dismisses the dialog.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bridario.lib_common.util.WeChatUtil;

/**
 * Asks where to share the app: a WeChat friend or WeChat Moments.
 */
public class ShareDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The null negative-button listener means 取消 only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("分享给好友")
                .setItems(new String[]{"微信好友", "朋友圈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 is 微信好友, and any other value,
                        // here only 1, is 朋友圈.
                        if (which == 0) {
                            WeChatUtil.shareWebPageToFriends(getActivity());
                        } else {
                            WeChatUtil.shareWebPageToMoments(getActivity());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
