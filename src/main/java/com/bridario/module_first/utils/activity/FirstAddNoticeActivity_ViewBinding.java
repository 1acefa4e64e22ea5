/*
 * Connects the add-reminder screen's five views to FirstAddNoticeActivity with ButterKnife's Utils
 * helpers. Four of the views get debounced listeners that all call the activity's onClick(View),
 * and the notice-name text is bound for display only. unbind() nulls the activity's fields and
 * detaches those four listeners, and it throws if called twice.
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

import com.bridario.module_first.R;

public class FirstAddNoticeActivity_ViewBinding implements Unbinder {
  private FirstAddNoticeActivity target;

  private View chooseUserView;

  private View chooseTimeView;

  private View noticeChooseView;

  private View submitView;

  /**
   * Binds against the window's decor view, so every id must be present in the layout already set
   * on the activity.
   */
  @UiThread
  public FirstAddNoticeActivity_ViewBinding(FirstAddNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstAddNoticeActivity_ViewBinding(final FirstAddNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_user, "field 'mTvChooseUser' and method 'onClick'");
    target.mTvChooseUser = Utils.castView(view, R.id.tv_choose_user, "field 'mTvChooseUser'", TextView.class);
    chooseUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The notice name is display-only, so it gets no listener and no local field.
    target.mTvNoticeName = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'mTvNoticeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'mTvChooseTime' and method 'onClick'");
    target.mTvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notice_choose, "field 'mImgNoticeChoose' and method 'onClick'");
    target.mImgNoticeChoose = Utils.castView(view, R.id.img_notice_choose, "field 'mImgNoticeChoose'", ImageView.class);
    noticeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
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
    FirstAddNoticeActivity target = this.target;
    // Throws on a second call because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseUser = null;
    target.mTvNoticeName = null;
    target.mTvChooseTime = null;
    target.mImgNoticeChoose = null;
    target.mTvSubmit = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so taps after
    // unbind no longer reach it.
    chooseUserView.setOnClickListener(null);
    chooseUserView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    noticeChooseView.setOnClickListener(null);
    noticeChooseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
