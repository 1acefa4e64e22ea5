/*
 * Wires the address-remind screen's layout into its activity. The constructor looks up each
 * required view by id and stores it into the activity's fields. Clicks on the friend-phone text
 * and the add-address row go through a debouncing listener to the activity's onClick. unbind
 * reverses this by nulling every bound field and detaching both listeners, and it may run only
 * once per binding.
 */
package com.bridario.module_first.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_first.R;

public class FirstAddressRemindSettingActivity_ViewBinding implements Unbinder {
  private FirstAddressRemindSettingActivity target;

  /**
   * The two clickable views are kept here because unbind must detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View tvFriendPhoneView;

  private View llAddAddressView;

  @UiThread
  public FirstAddressRemindSettingActivity_ViewBinding(FirstAddressRemindSettingActivity target) {
    // Binding against the window's decor view lets ids anywhere in the content layout be found, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstAddressRemindSettingActivity_ViewBinding(final FirstAddressRemindSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_friend_phone, "field 'mTvFriendPhone' and method 'onClick'");
    target.mTvFriendPhone = Utils.castView(view, R.id.tv_friend_phone, "field 'mTvFriendPhone'", TextView.class);
    tvFriendPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress' and method 'onClick'");
    target.mLlAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'mLlAddAddress'", LinearLayout.class);
    llAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRvAddressRemind = Utils.findRequiredViewAsType(source, R.id.rv_address_remind, "field 'mRvAddressRemind'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstAddressRemindSettingActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFriendPhone = null;
    target.mTvEmptyContent = null;
    target.mLlAddAddress = null;
    target.mLlEmpty = null;
    target.mRvAddressRemind = null;

    tvFriendPhoneView.setOnClickListener(null);
    tvFriendPhoneView = null;
    llAddAddressView.setOnClickListener(null);
    llAddAddressView = null;
  }
}
