/*
 * Finds the list and the empty-notice panel in the activity's window by id and assigns them to
 * FirstMyLikeActivity's fields. unbind sets both fields to null and throws if it is called a
 * second time. No click listeners are installed, so there is nothing else to release.
 */
package com.bridario.module_first.utils.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridario.module_first.R;

public class FirstMyLikeActivity_ViewBinding implements Unbinder {
  private FirstMyLikeActivity target;

  @UiThread
  public FirstMyLikeActivity_ViewBinding(FirstMyLikeActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstMyLikeActivity_ViewBinding(FirstMyLikeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view is not a RecyclerView.
    target.mRvMyLike = Utils.findRequiredViewAsType(source, R.id.rv_my_like, "field 'mRvMyLike'", RecyclerView.class);
    target.mLlNoticeBg = Utils.findRequiredViewAsType(source, R.id.ll_notice_bg, "field 'mLlNoticeBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstMyLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyLike = null;
    target.mLlNoticeBg = null;
  }
}
