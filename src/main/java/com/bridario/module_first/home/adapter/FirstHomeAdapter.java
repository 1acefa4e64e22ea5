/*
 * Fills one list row per person with a display name, online time, address and avatar. The address
 * and the action buttons depend on whether the row is the signed-in user and on the VIP flag given
 * at construction. BaseQuickAdapter calls convert each time a row is bound. The child click ids
 * registered there are passed back to the adapter's child click callback, where the caller tells
 * the buttons apart by view id.
 */
package com.bridario.module_first.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.FastBlurUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_first.R;

import java.util.List;

public class FirstHomeAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {
    private Context mContext;
    /**
     * 0 hides other people's real addresses, and any other value shows them. It is fixed for the
     * adapter's lifetime.
     */
    private int isVip;
    private List<PersonListInfo> data;

    public FirstHomeAdapter(int isVip, Context context, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = context;
        this.isVip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {
        // An empty remark name falls back to the phone number.
        if (item.getRemarkName().equals("")) {
            helper.setText(R.id.tv_user_name, item.getPhone());
        } else {
            helper.setText(R.id.tv_user_name, item.getRemarkName());
        }
        // An empty online time is replaced by fixed text instead of a time.
        if (item.getOnlineTime().equals("")) {
            helper.setText(R.id.tv_time, "离线");
        } else {
            helper.setText(R.id.tv_time, item.getOnlineTime());
        }
        // In this helper's setGone, true shows the view and false sets it GONE. On the user's own
        // row the mosaic is hidden and the real address is shown, and an empty address gets fixed
        // placeholder text.
        if (UserInfoManager.getUserId() == item.getUid()) {
            helper.setGone(R.id.iv_mosaic, false);
            if (item.getGeoDesc().equals("")) {
                helper.setText(R.id.tv_address, "未知");
            } else {
                helper.setText(R.id.tv_address, item.getGeoDesc());
            }
        } else {
            // 啥也没充
            if (isVip == 0) {
                // For another person when isVip is 0, the address is replaced by fixed text and
                // covered by a bundled image. That image is decoded and blurred with radius 10 on
                // each bind.
                helper.setGone(R.id.iv_mosaic, true);
                helper.setText(R.id.tv_address, "刚刚到达");
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_address_slur_icon);
                Bitmap blur = FastBlurUtil.toBlur(bitmap, 10);
                ((ImageView) helper.getView(R.id.iv_mosaic)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ImageView) helper.getView(R.id.iv_mosaic)).setImageBitmap(blur);
            } else {
                helper.setGone(R.id.iv_mosaic, false);
                if (item.getGeoDesc().equals("")) {
                    helper.setText(R.id.tv_address, "未知");
                } else {
                    helper.setText(R.id.tv_address, item.getGeoDesc());
                }
            }
        }

        // tv_trick is shown on every row. Only other people's rows set its label, and only their
        // rows show the remind and setting buttons.
        if (UserInfoManager.getUserId() == item.getUid()) {
            helper.setGone(R.id.tv_trick, true);
            helper.setGone(R.id.tv_address_remind, false);
            helper.setGone(R.id.tv_setting, false);
        } else {
            helper.setGone(R.id.tv_trick, true);
            helper.setText(R.id.tv_trick, "查看轨迹");
            helper.setGone(R.id.tv_address_remind, true);
            helper.setGone(R.id.tv_setting, true);
        }
        ImageView userIcon=helper.getView(R.id.img_user_icon);
        ImageloaderUtil.load(userIcon, item.getAvatar());
        // Registers these views for the adapter's child click callback; a row's own tap is handled
        // separately by the adapter.
        helper.addOnClickListener(R.id.tv_address_remind);
        helper.addOnClickListener(R.id.tv_trick);
        helper.addOnClickListener(R.id.tv_setting);
        helper.addOnClickListener(R.id.ll_info);
        helper.addOnClickListener(R.id.tv_trick);

    }
}
