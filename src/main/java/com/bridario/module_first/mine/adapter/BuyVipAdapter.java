/*
 * Fills one row of a membership-plan list from a VIPAndDiamondInfo, then styles the row as
 * highlighted or normal. Each row shows the name, the real price, a crossed-out original price,
 * the per-day price in parentheses, a description and an optional tag. The adapter calls convert
 * for each row as it is bound, and the view fields are reassigned on every call, so they only
 * point at the row bound last. Row views are reused, so each property that one branch changes is
 * set again in the other branch.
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

public class BuyVipAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {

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
     * Stores the context in the inherited mContext field, which convert uses to look up drawables
     * and colors.
     */
    public BuyVipAdapter(Context mContext, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPAndDiamondInfo listBean) {
        mTvVipName = holder.getView(R.id.tv_vip_name);
        mTvVipName.setText(listBean.getName());
        mTvVipRealPrice = holder.getView(R.id.tv_vip_real_price);
        // Joins the getter's value unchanged, so a real amount of 19.9 becomes "￥19.9" with no
        // rounding or formatting.
        mTvVipRealPrice.setText("￥" + listBean.getRealAmount());
        mTvVipOriginRealPrice = holder.getView(R.id.tv_vip_origin_price);
        mTvVipOriginRealPrice.setText("￥" + listBean.getOriginAmount());
        // The strike-through marks the original price as the one replaced by the real price.
        mTvVipOriginRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvVipPerDayPrice = holder.getView(R.id.tv_vip_per_day_price);
        // Wraps the per-day price in full-width parentheses, so 0.66 shows as "（0.66元/天）".
        mTvVipPerDayPrice.setText("（" + listBean.getPricePerDay() + "元/天" + "）");
        mTvVipDesc = holder.getView(R.id.tv_vip_desc);
        mTvVipDesc.setText(listBean.getDescri());
        mTvVipTag = holder.getView(R.id.tv_vip_tag);
        // An empty or null tag hides the label with INVISIBLE rather than GONE, so it keeps its
        // space and rows keep the same layout; the VISIBLE branch is needed because a reused view
        // may still be hidden from an earlier item.
        if (TextUtils.isEmpty(listBean.getTag())) {
            mTvVipTag.setVisibility(View.INVISIBLE);
        } else {
            mTvVipTag.setVisibility(View.VISIBLE);
            mTvVipTag.setText(listBean.getTag());
        }
        mRlVip = holder.getView(R.id.rl_vip);
//        判断是否点选到这个会员，如果是的话，则改变它的背景颜色
        if (listBean.getIsDefault() == 1) {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vip_item_selected));
            mRlVip.setBorderColor(ContextCompat.getColor(mContext, R.color.c_FFEFCE));
            mTvVipName.setTextColor(ContextCompat.getColor(mContext, R.color.c_FFD58C));
            mTvVipOriginRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_FFD58C));
            mTvVipRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_FFD58C));
            mTvVipPerDayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_FFD58C));
            mTvVipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.c_FFD58C));
        } else {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vip_item_normal));
            mTvVipName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mRlVip.setBorderColor(ContextCompat.getColor(mContext, R.color.c_332F2C));
            mTvVipOriginRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipPerDayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

}
