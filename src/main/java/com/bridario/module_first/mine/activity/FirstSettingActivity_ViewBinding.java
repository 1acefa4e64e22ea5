/*
 * Binds the settings activity's five clickable rows to its fields and sends a click on any of them
 * to the activity's single onClick method, then undoes all of that in unbind. The constructor
 * looks up each view under a root view and casts it to the field's type. It stores the view in the
 * activity and keeps its own reference so the listener can be removed later. unbind may run only
 * once, and it clears both the activity's fields and every listener.
 */
package com.bridario.module_first.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_first.R;

public class FirstSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FirstSettingActivity target;

  /**
   * Kept as a plain View so unbind can remove its listener without casting again.
   */
  private View rlUserProtocolView;

  private View rlUserPrivacyView;

  private View rlAboutUsView;

  private View tvLogoutView;

  private View rlDeleteAccountView;

  @UiThread
  public FirstSettingActivity_ViewBinding(FirstSettingActivity target) {
    // Searches from the window's decor view, so each id can sit anywhere in the activity's layout;
    // the lookups throw if the content view has not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSettingActivity_ViewBinding(final FirstSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing under the root, and
    // castView throws if the view is not a RelativeLayout, so a layout change fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'mRlUserProtocol' and method 'onClick'");
    target.mRlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'mRlUserProtocol'", RelativeLayout.class);
    rlUserProtocolView = view;
    // The debouncing listener drops rapid repeat clicks; all five listeners pass the clicked view
    // to the same target.onClick, so one handler serves every row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_privacy, "field 'mRlUserPrivacy' and method 'onClick'");
    target.mRlUserPrivacy = Utils.castView(view, R.id.rl_user_privacy, "field 'mRlUserPrivacy'", RelativeLayout.class);
    rlUserPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'mRlDeleteAccount' and method 'onClick'");
    target.mRlDeleteAccount = Utils.castView(view, R.id.rl_delete_account, "field 'mRlDeleteAccount'", RelativeLayout.class);
    rlDeleteAccountView = view;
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
    FirstSettingActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlUserProtocol = null;
    target.mRlUserPrivacy = null;
    target.mRlAboutUs = null;
    target.mTvLogout = null;
    target.mRlDeleteAccount = null;

    // Removing each listener drops the anonymous object that holds the activity, so the views no
    // longer keep the activity reachable.
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlUserPrivacyView.setOnClickListener(null);
    rlUserPrivacyView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlDeleteAccountView.setOnClickListener(null);
    rlDeleteAccountView = null;
  }
}
