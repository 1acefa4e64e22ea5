/*
 * Looks up the top bar, the play image and the content text in the activity's window, or in a
 * given root view, and stores them in FirstAlarmdActivity's fields. Clicks on the play image go to
 * the activity's no-argument onClick. unbind undoes this by clearing the fields and the listener,
 * and it works only once.
 */
package com.bridario.module_first.utils.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_first.R;

public class FirstAlarmdActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, and also used as the flag that shows whether unbind has
   * already run.
   */
  private FirstAlarmdActivity target;

  /**
   * Kept only so unbind can remove the click listener this class installed.
   */
  private View ivPlayView;

  @UiThread
  public FirstAlarmdActivity_ViewBinding(FirstAlarmdActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstAlarmdActivity_ViewBinding(final FirstAlarmdActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    // findRequiredView throws if iv_play is not in the layout, so a missing view fails here at
    // bind time instead of later.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstAlarmdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call finds null and throws.
    this.target = null;

    target.mTopbar = null;
    target.mIvPlay = null;
    target.mTvContent = null;

    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
