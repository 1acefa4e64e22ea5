/*
 * Links FirstHomeFragment's annotated fields to views found by id in the inflated layout, and
 * routes taps on iv_notice and ll_add to target.onClick through debounced listeners. unbind
 * reverses this and may run only once per binding.
 */
package com.bridario.module_first.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.view.AddFriendNoticeView;
import com.bridario.lib_common.view.Myfab;
import com.bridario.module_first.R;

public class FirstHomeFragment_ViewBinding implements Unbinder {
  private FirstHomeFragment target;

  /**
   * Kept so unbind can detach the click listeners from both views.
   */
  private View ivNoticeView;

  private View llAddView;

  @UiThread
  public FirstHomeFragment_ViewBinding(final FirstHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'mIvNotice' and method 'onClick'");
    target.mIvNotice = Utils.castView(view, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    ivNoticeView = view;
    // DebouncingOnClickListener hands the tap to doClick, which forwards the same view so onClick
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'mTvNoticeNum'", TextView.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", Myfab.class);
    target.mAddFriendNoticeView = Utils.findRequiredViewAsType(source, R.id.add_friend_notice_view, "field 'mAddFriendNoticeView'", AddFriendNoticeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstHomeFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must call unbind once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvNotice = null;
    target.mTvNoticeNum = null;
    target.mRvHome = null;
    target.mLlAdd = null;
    target.mFab = null;
    target.mAddFriendNoticeView = null;

    // Listeners are cleared so the views no longer hold the anonymous classes that reference the
    // fragment.
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
