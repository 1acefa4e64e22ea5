/*
 * Looks up six views in the activity's window and assigns them to FirstNoticeListActivity's
 * fields. Clicks on the add, return and edit views go to the activity's onClick(View), which
 * receives the clicked view and branches on its id. Those three views are kept in fields so unbind
 * can remove their listeners after clearing the activity's fields. unbind works once; a second
 * call throws.
 */
package com.bridario.module_first.utils.activity;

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

import com.bridario.module_first.R;

public class FirstNoticeListActivity_ViewBinding implements Unbinder {
  private FirstNoticeListActivity target;

  /**
   * This field and the next two exist only so unbind can remove the listeners installed below.
   */
  private View tvAddNoticeView;

  private View imgReturnView;

  private View tvEditView;

  @UiThread
  public FirstNoticeListActivity_ViewBinding(FirstNoticeListActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstNoticeListActivity_ViewBinding(final FirstNoticeListActivity target, View source) {
    this.target = target;

    View view;
    target.mLlNoticeBg = Utils.findRequiredViewAsType(source, R.id.ll_notice_bg, "field 'mLlNoticeBg'", LinearLayout.class);
    target.mRvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_notice_list, "field 'mRvNoticeList'", RecyclerView.class);
    // If the id is missing, the exception message names both the field and the method that needed
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_add_notice, "field 'mTvAddNotice' and method 'onClick'");
    target.mTvAddNotice = Utils.castView(view, R.id.tv_add_notice, "field 'mTvAddNotice'", TextView.class);
    tvAddNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, and the activity's onClick uses its id to choose an
        // action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is bound without a listener, because it only shows text.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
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
    FirstNoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind finds null and throws.
    this.target = null;

    target.mLlNoticeBg = null;
    target.mRvNoticeList = null;
    target.mTvAddNotice = null;
    target.mImgReturn = null;
    target.mTvTitle = null;
    target.mTvEdit = null;

    // Removing each listener drops the anonymous class's reference to the activity before the
    // stored view is released.
    tvAddNoticeView.setOnClickListener(null);
    tvAddNoticeView = null;
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
