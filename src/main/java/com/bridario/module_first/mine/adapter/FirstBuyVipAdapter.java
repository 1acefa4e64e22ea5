/*
 * Fills one row of a membership-plan list from a VIPAndDiamondInfo, then picks a selected or
 * normal look. Each row shows the name, the real price, a struck-through original price, the
 * per-day price, a description and an optional tag. convert runs for each row as it is bound and
 * reassigns the view fields each time, so they refer only to the row bound last. Because row views
 * are reused, both branches set the row background and the per-day label background on every bind.
 */
package com.bridario.module_first.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.module_first.R;

import java.util.List;

public class FirstBuyVipAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {

    private QMUIRelativeLayout mRlVip;
    private TextView mTvVipName;
    private TextView mTvVipOriginRealPrice;
    private TextView mTvVipRealPrice;
    //日均价
    private TextView mTvVipPerDayPrice;
    private ImageView mImgVipMask;
    private TextView mTvVipDesc;
    private TextView mTvVipTag;

    /**
     * mContext is the inherited adapter field; convert needs it for every drawable and color
     * lookup.
     */
    public FirstBuyVipAdapter(Context mContext, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPAndDiamondInfo listBean) {
        mTvVipName = holder.getView(R.id.tv_vip_name);
        mTvVipName.setText(listBean.getName());
        mTvVipRealPrice = holder.getView(R.id.tv_vip_real_price);
        // The amount is joined as returned, so 19.9 shows as "￥19.9".
        mTvVipRealPrice.setText("￥" + listBean.getRealAmount());
        mTvVipOriginRealPrice = holder.getView(R.id.tv_vip_origin_price);
        mTvVipOriginRealPrice.setText("￥" + listBean.getOriginAmount());
        mTvVipOriginRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvVipPerDayPrice = holder.getView(R.id.tv_vip_per_day_price);
        // No parentheses are added here, so a per-day price of 0.66 shows as "0.66元/天".
        mTvVipPerDayPrice.setText(listBean.getPricePerDay() + "元/天");
        mTvVipDesc = holder.getView(R.id.tv_vip_desc);
        mTvVipDesc.setText(listBean.getDescri());
        mTvVipTag = holder.getView(R.id.tv_vip_tag);
        // INVISIBLE keeps the tag's space so tagged and untagged rows line up; the explicit
        // VISIBLE resets a reused view that an untagged item had hidden.
        if (TextUtils.isEmpty(listBean.getTag())) {
            mTvVipTag.setVisibility(View.INVISIBLE);
        } else {
            mTvVipTag.setVisibility(View.VISIBLE);
            mTvVipTag.setText(listBean.getTag());
        }
        mRlVip = holder.getView(R.id.rl_vip);
//        判断是否点选到这个会员，如果是的话，则改变它的背景颜色
        if (listBean.getIsDefault() == 1) {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_first_vip_item_selected));
            mTvVipName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipOriginRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipPerDayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipPerDayPrice.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_first_vip_per_day_price));
            mTvVipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_first_vip_item_normal));
            mTvVipName.setTextColor(ContextCompat.getColor(mContext, R.color.c_30302E));
            mTvVipOriginRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
            mTvVipRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_F3405E));
            mTvVipPerDayPrice.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_first_vip_per_day_price_selected));
            mTvVipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.c_30302E));
        }
    }

}
