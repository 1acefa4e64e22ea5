/*
 * Looks up each view by id under source and stores it in a field of FirstNoticeActivity.
 * findRequiredView fails when an id is absent from the layout. The two tab containers get
 * debounced listeners that forward to target.onClick. unbind() nulls the fields, detaches both
 * listeners and refuses a second call.
 */
package com.bridario.module_first.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_first.R;

/**
 * Binds the views of FirstNoticeActivity and sends taps on the two tabs to its onClick.
 */
public class FirstNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks bindings already cleared.
   */
  private FirstNoticeActivity target;

  /**
   * Kept apart from target.mMllTab so unbind() can still detach the listener after the target's
   * fields are nulled.
   */
  private View viewMllTab;

  private View viewMllTab1;

  @UiThread
  public FirstNoticeActivity_ViewBinding(FirstNoticeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstNoticeActivity_ViewBinding(final FirstNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.mViewpage, "field 'mViewpage'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TextView.class);
    // The description string names the field and the method; it appears only in the error when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.mll_tab, "field 'mMllTab' and method 'onClick'");
    target.mMllTab = Utils.castView(view, R.id.mll_tab, "field 'mMllTab'", RelativeLayout.class);
    viewMllTab = view;
    // The debouncing listener drops a further click that arrives before it has re-enabled clicks
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLine = Utils.findRequiredViewAsType(source, R.id.tab_line, "field 'mTabLine'", ImageView.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'mTab1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_tab1, "field 'mMllTab1' and method 'onClick'");
    target.mMllTab1 = Utils.castView(view, R.id.mll_tab1, "field 'mMllTab1'", RelativeLayout.class);
    viewMllTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTab1Line = Utils.findRequiredViewAsType(source, R.id.tab_1_line, "field 'mTab1Line'", ImageView.class);
    target.mTvTabNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_num, "field 'mTvTabNum'", TextView.class);
    target.mTvTab1Num = Utils.findRequiredViewAsType(source, R.id.tv_tab_1_num, "field 'mTvTab1Num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstNoticeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mViewpage = null;
    target.mTab = null;
    target.mMllTab = null;
    target.mTabLine = null;
    target.mTab1 = null;
    target.mMllTab1 = null;
    target.mTab1Line = null;
    target.mTvTabNum = null;
    target.mTvTab1Num = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewMllTab.setOnClickListener(null);
    viewMllTab = null;
    viewMllTab1.setOnClickListener(null);
    viewMllTab1 = null;
  }
}
