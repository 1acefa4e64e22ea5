/*
 * Binds its views with ButterKnife, shows the plans through showGoods, shows the avatar and user
 * id, and preselects WeChat Pay. It then asks "/v1/user/baseInfo" for the VIP end date. The pay
 * method lives only in the selected state of the two pay rows, and agreement acceptance only in
 * mTvAllowChoose's selected state. onClick reads both when buying. The free trial skips the
 * agreement check and closes the screen on success.
 */
package com.bridario.module_first.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.mine.adapter.FirstBuyVipAdapter;

/**
 * VIP purchase screen: the user's VIP end, the plans, a pay method, the agreements to accept before
 * buying, and the free trial.
 */
@Route(path = "/first/FirstBuyVipActivity")
public class FirstBuyVipActivity extends BaseBuyVipActivity implements View.OnClickListener {
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.rv_goods_vip)
    RecyclerView mRvGoodsVip;
    @BindView(R2.id.tv_vip_expiration_time)
    TextView mTvVipExpirationTime;
    @BindView(R2.id.tv_buy_vip)
    TextView mTvBuyVip;
    @BindView(R2.id.tv_pay_agreement)
    TextView mTvPayAgreement;
    @BindView(R2.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_pay_free)
    TextView mTvPayFree;
    @BindView(R2.id.tv_wxpay_desc)
    TextView mTvWxpayDesc;
    @BindView(R2.id.ll_wx_pay)
    RelativeLayout mLlWxPay;
    @BindView(R2.id.tv_alipay_desc)
    TextView mTvAlipayDesc;
    @BindView(R2.id.ll_zfb_pay)
    RelativeLayout mLlZfbPay;
    @BindView(R2.id.tv_vip_num)
    TextView mTvVipNum;
    @BindView(R2.id.img_wechat)
    ImageView mImgWechat;
    @BindView(R2.id.tv_weixin)
    TextView mTvWeixin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_buy_vip);
        // Must follow setContentView and precede any use of a bound field; showGoods right after
        // uses mRvGoodsVip.
        ButterKnife.bind(this);
        showGoods(mRvGoodsVip, new FirstBuyVipAdapter(this, R.layout.item_first_buy_vip, mGoods));
        ImageloaderUtil.load(mImgIcon, UserInfoManager.getUserAvatar());
        mTvVipNum.setText("ID：" + UserInfoManager.getUserId());
        // Preselecting WeChat means buying sends pay type 1 unless the user taps the Alipay row.
        choosePay(mLlWxPay);
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfo user = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                // The end date is written only for VIP users; for others the label keeps the
                // layout's text.
                if (user != null && user.getIsVip() == 1) {
                    mTvVipExpirationTime.setText("到期时间：" + user.getVipLimitTime());
                }
            }
        });
    }

    /**
     * The selected flag is what the buy branch reads, and the background only shows it. Passing
     * either row leaves exactly that row selected.
     */
    private void choosePay(View payView) {
        mLlWxPay.setSelected(payView == mLlWxPay);
        mLlZfbPay.setSelected(payView == mLlZfbPay);
        mLlWxPay.setBackgroundColor(payView == mLlWxPay ? Color.parseColor("#FFFDEEF0") : Color.WHITE);
        mLlZfbPay.setBackgroundColor(payView == mLlZfbPay ? Color.parseColor("#FFFDEEF0") : Color.WHITE);
    }

    @Override
    @OnClick({R2.id.img_return, R2.id.tv_buy_vip, R2.id.tv_pay_agreement, R2.id.tv_user_agreement,
            R2.id.tv_allow_choose, R2.id.tv_pay_free, R2.id.ll_wx_pay, R2.id.ll_zfb_pay})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_pay_agreement) {
            // Both agreement pages open in a web view with URLs from ApiConfig constants.
            ActivityUtil.startWebViewActivity("会员服务协议", ApiConfig.VipAgreementUrl);
        } else if (id == R.id.tv_user_agreement) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (id == R.id.tv_allow_choose) {
            // Flips acceptance and shows a checked or empty box character to match.
            mTvAllowChoose.setSelected(!mTvAllowChoose.isSelected());
            mTvAllowChoose.setText(mTvAllowChoose.isSelected() ? "☑" : "☐");
        } else if (id == R.id.ll_wx_pay || id == R.id.ll_zfb_pay) {
            // Both pay rows go to choosePay with the tapped row.
            choosePay(view);
        } else if (id == R.id.tv_pay_free) {
            // The trial request needs no agreement acceptance and no chosen plan; on success it
            // toasts and finishes.
            NetRequestUtil.netSuccessRequest(this, null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong("试用成功");
                    finish();
                }
            });
        } else if (id == R.id.tv_buy_vip) {
            // Buying is blocked until the agreement box is selected.
            if (!mTvAllowChoose.isSelected()) {
                ToastUtils.showLong("请先阅读并同意会员服务协议");
            } else {
                // A selected Alipay row gives pay type 2; otherwise WeChat Pay, 1.
                buy(mLlZfbPay.isSelected() ? 2 : 1);
            }
        }
    }
}
