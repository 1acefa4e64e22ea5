/*
 * Looks up the buy-VIP screen's views by id in a given root view, stores them in the activity's
 * fields, and sends clicks on eight of them to the activity's single onClick(View). The
 * constructor does every lookup at once, so each id must exist in the inflated layout with the
 * expected type, or ButterKnife's Utils throws and the binding fails. The clickable views are also
 * kept in this object's own fields, because unbind needs them to remove the listeners after the
 * activity's fields are nulled. Create it once the content view is set, and call unbind at most
 * once.
 */
package com.bridario.module_first.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.module_first.R;

public class FirstBuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks a binding that has
   * already been released.
   */
  private FirstBuyVipActivity target;

  /**
   * Copies of the eight clickable views, held only so that unbind can remove their click
   * listeners.
   */
  private View imgReturnViewRef;
  private View buyVipViewRef;
  private View payAgreementViewRef;
  private View userAgreementViewRef;
  private View allowChooseViewRef;
  private View payFreeViewRef;
  private View wxPayViewRef;
  private View zfbPayViewRef;

  @UiThread
  public FirstBuyVipActivity_ViewBinding(FirstBuyVipActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstBuyVipActivity_ViewBinding(final FirstBuyVipActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing; castView then
    // throws if the view it found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnViewRef = view;
    // Each listener forwards to the same target.onClick, which must tell the views apart by id.
    // The debouncing base class ignores further clicks on any debounced view until the main thread
    // runs its queued reset, so a quick double tap on tv_buy_vip reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one step and are not kept in a
    // ViewRef field.
    target.mRvGoodsVip = Utils.findRequiredViewAsType(source, R.id.rv_goods_vip, "field 'mRvGoodsVip'", RecyclerView.class);
    target.mTvVipExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration_time, "field 'mTvVipExpirationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'mTvBuyVip' and method 'onClick'");
    target.mTvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    buyVipViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement' and method 'onClick'");
    target.mTvPayAgreement = Utils.castView(view, R.id.tv_pay_agreement, "field 'mTvPayAgreement'", TextView.class);
    payAgreementViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    userAgreementViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_choose, "field 'mTvAllowChoose' and method 'onClick'");
    target.mTvAllowChoose = Utils.castView(view, R.id.tv_allow_choose, "field 'mTvAllowChoose'", TextView.class);
    allowChooseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_free, "field 'mTvPayFree' and method 'onClick'");
    target.mTvPayFree = Utils.castView(view, R.id.tv_pay_free, "field 'mTvPayFree'", TextView.class);
    payFreeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWxpayDesc = Utils.findRequiredViewAsType(source, R.id.tv_wxpay_desc, "field 'mTvWxpayDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'mLlWxPay' and method 'onClick'");
    // The ll_wx_pay and ll_zfb_pay rows are cast to RelativeLayout, so the layout must declare
    // them with that class or castView throws.
    target.mLlWxPay = Utils.castView(view, R.id.ll_wx_pay, "field 'mLlWxPay'", RelativeLayout.class);
    wxPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAlipayDesc = Utils.findRequiredViewAsType(source, R.id.tv_alipay_desc, "field 'mTvAlipayDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "field 'mLlZfbPay' and method 'onClick'");
    target.mLlZfbPay = Utils.castView(view, R.id.ll_zfb_pay, "field 'mLlZfbPay'", RelativeLayout.class);
    zfbPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'mTvVipNum'", TextView.class);
    target.mImgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'mImgWechat'", ImageView.class);
    target.mTvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'mTvWeixin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstBuyVipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any later call.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity instance
    // is still referenced.
    target.mImgReturn = null;
    target.mRvGoodsVip = null;
    target.mTvVipExpirationTime = null;
    target.mTvBuyVip = null;
    target.mTvPayAgreement = null;
    target.mTvUserAgreement = null;
    target.mTvAllowChoose = null;
    target.mImgIcon = null;
    target.mTvPayFree = null;
    target.mTvWxpayDesc = null;
    target.mLlWxPay = null;
    target.mTvAlipayDesc = null;
    target.mLlZfbPay = null;
    target.mTvVipNum = null;
    target.mImgWechat = null;
    target.mTvWeixin = null;

    // Listeners are removed through the stored refs because the activity's fields were nulled
    // above; the constructor set every ref, so none is null on the first unbind.
    imgReturnViewRef.setOnClickListener(null);
    imgReturnViewRef = null;
    buyVipViewRef.setOnClickListener(null);
    buyVipViewRef = null;
    payAgreementViewRef.setOnClickListener(null);
    payAgreementViewRef = null;
    userAgreementViewRef.setOnClickListener(null);
    userAgreementViewRef = null;
    allowChooseViewRef.setOnClickListener(null);
    allowChooseViewRef = null;
    payFreeViewRef.setOnClickListener(null);
    payFreeViewRef = null;
    wxPayViewRef.setOnClickListener(null);
    wxPayViewRef = null;
    zfbPayViewRef.setOnClickListener(null);
    zfbPayViewRef = null;
  }
}
