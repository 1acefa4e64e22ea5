/*
 * Binds the cards of the map screen's person list. An entry whose remark name is null is shown as
 * an add card, and any other entry is shown as a person card. A person card gets a name, online
 * time and address by the same rules as the home list, plus a grey or green status badge. Other
 * people's addresses are hidden behind a blurred image when the VIP flag given at construction is
 * 0. convert runs for each card as it is bound, and the clicks registered at the end reach the
 * adapter's child click callback.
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

public class FirstMapAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {
    private Context mContext;
    private int isVip;
    private List<PersonListInfo> data;

    public FirstMapAdapter(int isVip, Context context, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = context;
        this.isVip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {
        // A null remark name selects the add card and hides the person card. True makes a view
        // visible in this helper, and false sets it GONE.
        if (item.getRemarkName() == null) {
            helper.setGone(R.id.ll_add, true);
            helper.setGone(R.id.ll_info, false);
        } else {
            helper.setGone(R.id.ll_info, true);
            helper.setGone(R.id.ll_add, false);

            // An empty remark name falls back to the phone number.
            if (item.getRemarkName() != null && item.getRemarkName().equals("")) {
                helper.setText(R.id.tv_user_name, item.getPhone());
            } else {
                helper.setText(R.id.tv_user_name, item.getRemarkName());
            }
            // Only an empty string counts as offline, with fixed text and a grey badge. A null
            // online time goes to the else branch and gets the green badge.
            if (item.getOnlineTime() != null && item.getOnlineTime().equals("")) {
                helper.setText(R.id.tv_time, "离线");
                helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_grey_state);
            } else {
                helper.setText(R.id.tv_time, item.getOnlineTime());
                helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_green_state);
            }
            // On the user's own row the mosaic is hidden. Only an empty address is replaced by
            // placeholder text, so a null address is passed to setText unchanged.
            if (UserInfoManager.getUserId() == item.getUid()) {
                helper.setGone(R.id.iv_mosaic, false);
                if (item.getGeoDesc() != null && item.getGeoDesc().equals("")) {
                    helper.setText(R.id.tv_address, "未知");
                } else {
                    helper.setText(R.id.tv_address, item.getGeoDesc());
                }
            } else {
                // 啥也没充
                if (isVip == 0) {
                    // For another person when isVip is 0, the address becomes fixed text and a
                    // blurred bundled image, blur radius 10, covers it. The image is decoded and
                    // blurred again on each bind.
                    helper.setGone(R.id.iv_mosaic, true);
                    helper.setText(R.id.tv_address, "刚刚到达");
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_address_slur_icon);
                    Bitmap blur = FastBlurUtil.toBlur(bitmap, 10);
                    ((ImageView) helper.getView(R.id.iv_mosaic)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ImageView) helper.getView(R.id.iv_mosaic)).setImageBitmap(blur);
                } else {
                    helper.setGone(R.id.iv_mosaic, false);
                    if (item.getGeoDesc() != null && item.getGeoDesc().equals("")) {
                        helper.setText(R.id.tv_address, "未知");
                    } else {
                        helper.setText(R.id.tv_address, item.getGeoDesc());
                    }
                }
            }

        }
        // The avatar is loaded for each card, the add card included.
        ImageView userIcon=helper.getView(R.id.img_user_icon);
        ImageloaderUtil.load(userIcon , item.getAvatar());
        // The add card and the person card report clicks separately by id, so the caller can tell
        // an add request from a tap on a person.
        helper.addOnClickListener(R.id.tv_trick);
        helper.addOnClickListener(R.id.ll_add);
        helper.addOnClickListener(R.id.ll_info);
    }
}
