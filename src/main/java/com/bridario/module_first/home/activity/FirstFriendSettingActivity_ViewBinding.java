/*
 * Connects the friend-settings layout to its activity. The constructor finds each required view by
 * id, casts it to the field's declared type and stores it. The two settings rows and the delete
 * button each get a debouncing click listener that forwards to the activity's onClick. unbind may
 * run only once; it nulls every field it set and removes those three listeners, so the activity no
 * longer holds these views afterward.
 */
package com.bridario.module_first.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;

public class FirstFriendSettingActivity_ViewBinding implements Unbinder {
  private FirstFriendSettingActivity target;

  /**
   * References to the three clickable views, kept so unbind can detach their listeners.
   */
  private View rlSetting1View;

  private View rlSetting2View;

  private View tvDeleteFriendView;

  @UiThread
  public FirstFriendSettingActivity_ViewBinding(FirstFriendSettingActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's content to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstFriendSettingActivity_ViewBinding(final FirstFriendSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts; a missing id or a view of another type throws
    // with the quoted field description.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvSetting1 = Utils.findRequiredViewAsType(source, R.id.tv_setting1, "field 'mTvSetting1'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting1, "field 'mRlSetting1' and method 'onClick'");
    target.mRlSetting1 = Utils.castView(view, R.id.rl_setting1, "field 'mRlSetting1'", RelativeLayout.class);
    rlSetting1View = view;
    // Each click goes through a debouncing listener, which drops a second tap arriving in quick
    // succession so one double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvRemindName = Utils.findRequiredViewAsType(source, R.id.tv_remind_name, "field 'mTvRemindName'", TextView.class);
    target.mTvSetting2 = Utils.findRequiredViewAsType(source, R.id.tv_setting2, "field 'mTvSetting2'", TextView.class);
    target.mIvRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRight1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting2, "field 'mRlSetting2' and method 'onClick'");
    target.mRlSetting2 = Utils.castView(view, R.id.rl_setting2, "field 'mRlSetting2'", RelativeLayout.class);
    rlSetting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The delete button is bound to the tvDeleteFriend field, which is separate from the bottom
    // sheet's mTvDeleteFriend that the activity looks up itself.
    view = Utils.findRequiredView(source, R.id.tv_delete_friend, "field 'tvDeleteFriend' and method 'onClick'");
    target.tvDeleteFriend = Utils.castView(view, R.id.tv_delete_friend, "field 'tvDeleteFriend'", AppCompatButton.class);
    tvDeleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFriendSettingActivity target = this.target;
    // A second call throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvSetting1 = null;
    target.mIvRight = null;
    target.mRlSetting1 = null;
    target.mTvRemindName = null;
    target.mTvSetting2 = null;
    target.mIvRight1 = null;
    target.mRlSetting2 = null;
    target.tvDeleteFriend = null;

    // Listeners are removed after the fields are cleared so the views no longer hold references
    // back to the activity.
    rlSetting1View.setOnClickListener(null);
    rlSetting1View = null;
    rlSetting2View.setOnClickListener(null);
    rlSetting2View = null;
    tvDeleteFriendView.setOnClickListener(null);
    tvDeleteFriendView = null;
  }
}
