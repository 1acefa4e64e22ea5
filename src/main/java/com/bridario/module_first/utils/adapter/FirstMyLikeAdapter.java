/*
 * Adapter for a list of people that shows each person's avatar and a name line built from the
 * phone number, plus the remark name when one is set.
 */
package com.bridario.module_first.utils.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.ImageloaderUtil;

import java.util.List;

public class FirstMyLikeAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {
    public FirstMyLikeAdapter(Context mContext, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        // mContext is a field inherited from BaseQuickAdapter. It is set here so it holds the
        // caller's context before any row is bound.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {
        ImageloaderUtil.load(helper.getView(R.id.img_icon), item.getAvatar());
        // With phone "123" and remark "Mom" the line reads "123(Mom)". With a null or empty remark
        // it reads just "123".
        if (TextUtils.isEmpty(item.getRemarkName())){
            helper.setText(R.id.tv_name, item.getPhone());

        } else {

            helper.setText(R.id.tv_name, item.getPhone() + "(" + item.getRemarkName() + ")");
        }
    }
}
