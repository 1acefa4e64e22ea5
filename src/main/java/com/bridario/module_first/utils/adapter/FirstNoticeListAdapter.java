/*
 * Adapter for a list of reminder entries that shows each target's avatar, phone and remind time.
 * It turns a per-row delete icon on or off from the item's own flag. Taps on that icon are
 * reported through the adapter's item-child click callback, not handled here.
 */
package com.bridario.module_first.utils.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.NoticeListInfo;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_first.R;

import java.util.List;

public class FirstNoticeListAdapter extends BaseQuickAdapter<NoticeListInfo, BaseViewHolder> {
    /**
     * Holds only the delete icon of the row bound most recently, so it does not refer to any
     * particular row once binding moves on.
     */
    private ImageView mImgDelete;
    public FirstNoticeListAdapter(Context context, int layoutResId, @Nullable List<NoticeListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListInfo item) {
        ImageloaderUtil.load(helper.getView(R.id.img_icon), item.getToAvatar());
        helper.setText(R.id.tv_phone, item.getToPhone());
        helper.setText(R.id.tv_time, item.getRemindTime());
        mImgDelete = helper.getView(R.id.img_delete);
        // Registers the icon as a child click source, so the listener set on the adapter receives
        // the tap together with its position.
        helper.addOnClickListener(R.id.img_delete);
        // Both branches set visibility on purpose, because recycled row views keep their last
        // state and one branch alone would leave stale icons.
        if (item.isShowDeleteIcon()){
            mImgDelete.setVisibility(View.VISIBLE);
        } else {
            mImgDelete.setVisibility(View.GONE);
        }
    }
}
