/*
 * Butter Knife binding for AddLoveTaActivity: the constructor looks up each annotated view in the
 * source view and writes it into the activity's fields. For each of the six clickable ids it also
 * installs a debouncing listener that forwards to the activity's onClick and keeps the view so
 * unbind can detach it. unbind nulls the fields and listeners, and a second call throws because
 * the target is already cleared.
 */
package com.bridario.module_first.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_first.R;

public class AddLoveTaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a second call.
   */
  private AddLoveTaActivity target;

  /**
   * Kept only so unbind can remove the click listeners; views without click bindings are not
   * stored here.
   */
  private View llReturnClickView;
  private View rlVipClickView;
  private View rlBookClickView;
  private View tvAddTaClickView;
  private View tvAddClickView;
  private View rlWechatClickView;

  @UiThread
  public AddLoveTaActivity_ViewBinding(AddLoveTaActivity target) {
    // Binds against the window's decor view, so every id must be somewhere in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLoveTaActivity_ViewBinding(final AddLoveTaActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is missing; castView then throws if the view is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onClick'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    llReturnClickView = view;
    // The debouncing listener drops a second click that arrives before it re-enables on the next
    // main-thread message, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one call and are not stored for
    // unbinding.
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'mRlVip' and method 'onClick'");
    target.mRlVip = Utils.castView(view, R.id.rl_vip, "field 'mRlVip'", RelativeLayout.class);
    rlVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_book, "field 'mRlBook' and method 'onClick'");
    target.mRlBook = Utils.castView(view, R.id.rl_book, "field 'mRlBook'", RelativeLayout.class);
    rlBookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_ta, "field 'mTvAddTa' and method 'onClick'");
    target.mTvAddTa = Utils.castView(view, R.id.tv_add_ta, "field 'mTvAddTa'", TextView.class);
    tvAddTaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", RelativeLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'mRlPhoneNum'", RelativeLayout.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'mTvWechatTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onClick'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    rlWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'mTvVipDesc'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'mTvLocationDesc'", TextView.class);
    target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'mTvBook'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLoveTaActivity target = this.target;
    // A repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above trips on any later call.
    this.target = null;

    target.mLlReturn = null;
    target.mIvVip = null;
    target.mRlVip = null;
    target.mTvPhoneTitle = null;
    target.mRlBook = null;
    target.mIvSearchIcon = null;
    target.mEtPhoneNum = null;
    target.mTvAddTa = null;
    target.mLlInfo = null;
    target.mTvPhoneNum = null;
    target.mTvAdd = null;
    target.mRlPhoneNum = null;
    target.mIvWechat = null;
    target.mTvWechatTitle = null;
    target.mRlWechat = null;
    target.mTvVipDesc = null;
    target.mTvAppName = null;
    target.mIvReturn = null;
    target.mTvLocationDesc = null;
    target.mTvBook = null;
    target.mTvTip = null;

    // Removing each listener drops its reference to the activity, since every listener captures
    // the final target.
    llReturnClickView.setOnClickListener(null);
    llReturnClickView = null;
    rlVipClickView.setOnClickListener(null);
    rlVipClickView = null;
    rlBookClickView.setOnClickListener(null);
    rlBookClickView = null;
    tvAddTaClickView.setOnClickListener(null);
    tvAddTaClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    rlWechatClickView.setOnClickListener(null);
    rlWechatClickView = null;
  }
}
