/*
 * Binds the eight views of the location settings screen onto the activity's fields and sends
 * clicks on the four tv_setting views to the activity's onClick(View). Every lookup in the
 * constructor is required, so a missing id or a view of another type throws while the binding is
 * built. The four clickable views are also held here so that unbind can remove their listeners.
 * unbind nulls the target first and throws if it is called again.
 */
package com.bridario.module_first.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_first.R;

public class FirstLocationSettingActivity_ViewBinding implements Unbinder {
  private FirstLocationSettingActivity target;

  /**
   * Kept only for unbind, since the activity's own fields are cleared before the listeners are
   * removed.
   */
  private View setting1ViewRef;
  private View setting2ViewRef;
  private View setting3ViewRef;
  private View setting4ViewRef;

  @UiThread
  public FirstLocationSettingActivity_ViewBinding(FirstLocationSettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLocationSettingActivity_ViewBinding(final FirstLocationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The top bar and title views get no listener; they are only found and type-checked.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting1, "field 'mTvSetting1' and method 'onClick'");
    target.mTvSetting1 = Utils.castView(view, R.id.tv_setting1, "field 'mTvSetting1'", TextView.class);
    setting1ViewRef = view;
    // Forwards to target.onClick, which branches on the view id. Debouncing suppresses repeated
    // clicks across all debounced views until its reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting2, "field 'mTvSetting2' and method 'onClick'");
    target.mTvSetting2 = Utils.castView(view, R.id.tv_setting2, "field 'mTvSetting2'", TextView.class);
    setting2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting3, "field 'mTvSetting3' and method 'onClick'");
    target.mTvSetting3 = Utils.castView(view, R.id.tv_setting3, "field 'mTvSetting3'", TextView.class);
    setting3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting4, "field 'mTvSetting4' and method 'onClick'");
    target.mTvSetting4 = Utils.castView(view, R.id.tv_setting4, "field 'mTvSetting4'", TextView.class);
    setting4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLocationSettingActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvTitle1 = null;
    target.mTvSetting1 = null;
    target.mTvTitle2 = null;
    target.mTvSetting2 = null;
    target.mTvTitle3 = null;
    target.mTvSetting3 = null;
    target.mTvSetting4 = null;

    // Each ref is non-null here because the constructor set all four.
    setting1ViewRef.setOnClickListener(null);
    setting1ViewRef = null;
    setting2ViewRef.setOnClickListener(null);
    setting2ViewRef = null;
    setting3ViewRef.setOnClickListener(null);
    setting3ViewRef = null;
    setting4ViewRef.setOnClickListener(null);
    setting4ViewRef = null;
  }
}
