/*
 * Connects the profile screen's views to a FirstMineFragment and routes their taps to its onClick
 * method, using ButterKnife's Utils helpers. The constructor looks up twenty views in the given
 * root by resource id and writes each into the fragment's matching field. Fifteen of them also get
 * a debounced click listener, and those views are kept in private fields here. unbind() reverses
 * this by nulling the fragment's fields, then clearing and dropping each listener view. It can run
 * only once per binding.
 */
package com.bridario.module_first.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.module_first.R;
import com.youth.banner.Banner;

/**
 * Holds the link between one fragment and one inflated view tree from construction until unbind()
 * is called.
 */
public class FirstMineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null only after unbind(), and unbind() uses that to reject a second
   * call.
   */
  private FirstMineFragment target;

  /**
   * This and the fields below keep each clickable view so that unbind() can detach its listener
   * even after the fragment's own field has been nulled.
   */
  private View imgIconView;

  private View phoneView;

  private View nickNameView;

  private View myShareView;

  private View myServiceView;

  private View useNoteView;

  private View helpAndSuggestView;

  private View mySettingView;

  private View freeVipView;

  private View buyVipView;

  private View locationOptimizeView;

  private View sosView;

  private View trickView;

  private View locationView;

  private View moreView;

  /**
   * Must run on the UI thread, with source being the root that contains every id looked up here,
   * such as the fragment's inflated layout.
   */
  @UiThread
  public FirstMineFragment_ViewBinding(final FirstMineFragment target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view as it is looked up, cast, stored and given
    // a listener.
    View view;
    // findRequiredView fails with an error naming the field and method in the description string
    // when the id is missing from source, so a layout without this view cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'onClick'");
    // castView checks that the found view is a QMUIRadiusImageView and reports the described field
    // if it is not, so the fragment's field is never set to a view of the wrong type.
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    imgIconView = view;
    // Every clickable view gets its own debouncing listener, but all of them call the same
    // target.onClick(View), which has to tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onClick'");
    target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display data are looked up and cast in one call and get no listener, so
    // nothing for them is kept here and unbind() only nulls the fragment's field.
    target.mTvBuyVip = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_share, "field 'mRlMyShare' and method 'onClick'");
    target.mRlMyShare = Utils.castView(view, R.id.rl_my_share, "field 'mRlMyShare'", RelativeLayout.class);
    myShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_service, "field 'mRlMyService' and method 'onClick'");
    target.mRlMyService = Utils.castView(view, R.id.rl_my_service, "field 'mRlMyService'", RelativeLayout.class);
    myServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_note, "field 'mRlUseNote' and method 'onClick'");
    target.mRlUseNote = Utils.castView(view, R.id.rl_use_note, "field 'mRlUseNote'", RelativeLayout.class);
    useNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest' and method 'onClick'");
    target.mRlHelpAndSuggest = Utils.castView(view, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest'", RelativeLayout.class);
    helpAndSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_setting, "field 'mRlMySetting' and method 'onClick'");
    target.mRlMySetting = Utils.castView(view, R.id.rl_my_setting, "field 'mRlMySetting'", RelativeLayout.class);
    mySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_vip, "field 'mRlFreeVip' and method 'onClick'");
    target.mRlFreeVip = Utils.castView(view, R.id.rl_free_vip, "field 'mRlFreeVip'", RelativeLayout.class);
    freeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only, like mTvBuyVip: it is found and typed but not stored locally.
    target.mTvVipExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration_time, "field 'mTvVipExpirationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_buy_vip, "field 'mRlBuyVip' and method 'onClick'");
    target.mRlBuyVip = Utils.castView(view, R.id.rl_buy_vip, "field 'mRlBuyVip'", RelativeLayout.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location_optimize, "field 'mRlLocationOptimize' and method 'onClick'");
    target.mRlLocationOptimize = Utils.castView(view, R.id.rl_location_optimize, "field 'mRlLocationOptimize'", RelativeLayout.class);
    locationOptimizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvVip is display-only, while the three image views after it are clickable.
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sos, "field 'mIvSos' and method 'onClick'");
    target.mIvSos = Utils.castView(view, R.id.iv_sos, "field 'mIvSos'", ImageView.class);
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_trick, "field 'mIvTrick' and method 'onClick'");
    target.mIvTrick = Utils.castView(view, R.id.iv_trick, "field 'mIvTrick'", ImageView.class);
    trickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two bindings, the VIP background layout and the banner, are display-only and need
    // no cleanup beyond nulling the fragment's fields.
    target.mLlMineVipBg = Utils.findRequiredViewAsType(source, R.id.ll_mine_vip_bg, "field 'mLlMineVipBg'", LinearLayout.class);
    target.mFirstMineBanner = Utils.findRequiredViewAsType(source, R.id.first_mine_banner, "field 'mFirstMineBanner'", Banner.class);
  }

  /**
   * Callers must not use the fragment's bound view fields after this returns, because all twenty
   * of them are set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstMineFragment target = this.target;
    // A second call finds target already null and throws. Callers that may unbind twice must guard
    // against it themselves.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its link to the fragment first, so the fragment can be collected even if
    // clearing a listener below fails.
    this.target = null;

    // Clears every field the constructor assigned, clickable and display-only alike, so the
    // fragment holds no views from the old tree.
    target.mImgIcon = null;
    target.mTvPhone = null;
    target.mTvNickName = null;
    target.mTvBuyVip = null;
    target.mRlMyShare = null;
    target.mRlMyService = null;
    target.mRlUseNote = null;
    target.mRlHelpAndSuggest = null;
    target.mRlMySetting = null;
    target.mRlFreeVip = null;
    target.mTvVipExpirationTime = null;
    target.mRlBuyVip = null;
    target.mRlLocationOptimize = null;
    target.mIvVip = null;
    target.mIvSos = null;
    target.mIvTrick = null;
    target.mIvLocation = null;
    target.mIvMore = null;
    target.mLlMineVipBg = null;
    target.mFirstMineBanner = null;

    // Detaching each listener removes the anonymous class that captured the fragment as target, so
    // a view outliving this binding no longer routes taps to the fragment.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    myShareView.setOnClickListener(null);
    myShareView = null;
    myServiceView.setOnClickListener(null);
    myServiceView = null;
    useNoteView.setOnClickListener(null);
    useNoteView = null;
    helpAndSuggestView.setOnClickListener(null);
    helpAndSuggestView = null;
    mySettingView.setOnClickListener(null);
    mySettingView = null;
    freeVipView.setOnClickListener(null);
    freeVipView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    locationOptimizeView.setOnClickListener(null);
    locationOptimizeView = null;
    sosView.setOnClickListener(null);
    sosView = null;
    trickView.setOnClickListener(null);
    trickView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    // The last of fifteen clear-and-drop pairs, one for each view that the constructor gave a
    // listener.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
