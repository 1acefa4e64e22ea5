/*
 * Builds untitled dialogs from a layout and wires its confirm and cancel views to a
 * DialogCallBack. Every variant funnels into the seven-argument showCustomLayoutDialog, which
 * shows the dialog and returns it so the caller can dismiss it. showNoTrack wraps the caller's
 * DialogTrackCallBack, so its confirm either reports a suggested range or passes through.
 */
package com.bridario.lib_common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridario.lib_common.R;

/**
 * Confirm/cancel dialogs on layouts holding tv_title, tv_content, tv_confirm and tv_cancel.
 */
public class MyDialogTool {

    /**
     * Each method runs after the matching view has already dismissed the dialog.
     */
    public interface DialogCallBack {
        void setOnConfrimListener();

        void setOnCancelListener();
    }

    /**
     * Used by showNoTrack, whose confirm reports the suggested range instead of calling
     * setOnConfrimListener.
     */
    public interface DialogTrackCallBack extends DialogCallBack {
        void setTrackTime(String startTime, String endTime);
    }

    public static Dialog showCustomLayoutDialog(Context context, int layoutId, String title, String content,
                                                String confirm, String cancel, final DialogCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show in place of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // A null confirm or cancel keeps the text that the layout defines.
        if (confirm != null) tvConfirm.setText(confirm);
        if (cancel != null) tvCancel.setText(cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click dismisses the dialog first and then calls back. callBack has no null
                // check, so it must not be null.
                dialog.dismiss();
                callBack.setOnConfrimListener();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.setOnCancelListener();
            }
        });
        dialog.show();
        return dialog;
    }

    /** The layout's own cancel text stays. */
    public static Dialog showCustomLayoutDialog(Context context, int layoutId, String title, String content,
                                                String confirm, DialogCallBack callBack) {
        return showCustomLayoutDialog(context, layoutId, title, content, confirm, null, callBack);
    }

    public static Dialog showCustomDialog(Context context, String content, String confirm, String cancel,
                                          DialogCallBack callBack) {
        // Passes a null title, so the title view is hidden.
        return showCustomLayoutDialog(context, R.layout.view_message_tip_dialog, null, content, confirm, cancel, callBack);
    }

    public static Dialog showAddLoveDialog(Context context, DialogCallBack callBack) {
        return showCustomLayoutDialog(context, R.layout.view_message_tip_dialog, "添加好友",
                "确认向对方发送好友申请？对方同意后即可互相查看位置。", "确认添加", "取消", callBack);
    }

    /**
     * No track in the asked range: shows the server's message and, when it names a range, offers to look at
     * that range (setTrackTime).
     */
    public static Dialog showNoTrack(Context context, String showMsg, String startTime, String endTime,
                                     DialogTrackCallBack callBack) {
        // The offer needs both times non-empty. For example, with no showMsg and the times "08:00"
        // and "09:00", the content is the default text plus "\n08:00 至 09:00", the confirm text is
        // "查看该时段", and confirm calls setTrackTime("08:00", "09:00").
        boolean offer = !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime);
        String content = TextUtils.isEmpty(showMsg) ? "查询期间暂无轨迹信息" : showMsg;
        if (offer) content += "\n" + startTime + " 至 " + endTime;
        return showCustomLayoutDialog(context, R.layout.view_message_tip_dialog, "温馨提示", content,
                offer ? "查看该时段" : "我知道了", "取消", new DialogCallBack() {
                    @Override
                    public void setOnConfrimListener() {
                        // Without an offer, confirm falls through to the caller's own confirm
                        // handler.
                        if (offer) {
                            callBack.setTrackTime(startTime, endTime);
                        } else {
                            callBack.setOnConfrimListener();
                        }
                    }

                    @Override
                    public void setOnCancelListener() {
                        callBack.setOnCancelListener();
                    }
                });
    }
}
