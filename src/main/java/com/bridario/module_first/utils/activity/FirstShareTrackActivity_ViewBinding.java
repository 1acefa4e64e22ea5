/*
 * Looks up the share-track screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on five of them to the activity's one onClick method. The constructor must run
 * after the activity's layout is in place, because every lookup is required and fails on a missing
 * or wrongly typed view. unbind reverses the work: it nulls the activity's view fields, detaches
 * the five click listeners and drops the stored views. It may be called only once per binding.
 */
package com.bridario.module_first.utils.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_first.R;

public class FirstShareTrackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FirstShareTrackActivity target;

  /**
   * Each of the five clickable views is kept in its own field so unbind can remove its listener
   * after the activity's fields are gone.
   */
  private View imgReturnView;

  private View startTimeView;

  private View stopTimeView;

  private View navigationView;

  private View trickShareView;

  @UiThread
  public FirstShareTrackActivity_ViewBinding(FirstShareTrackActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstShareTrackActivity_ViewBinding(final FirstShareTrackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.map is absent or is not a MapView. The quoted text only names the field in
    // that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw View can also be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onClick must tell the sources apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'mTvUserNum'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime' and method 'onClick'");
    target.mTvStopTime = Utils.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'", TextView.class);
    stopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'mIvNavigation' and method 'onClick'");
    target.mIvNavigation = Utils.castView(view, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_trick_share, "field 'mTvTrickShare' and method 'onClick'");
    target.mTvTrickShare = Utils.castView(view, R.id.tv_trick_share, "field 'mTvTrickShare'", TextView.class);
    trickShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstShareTrackActivity target = this.target;
    // A second unbind, or an unbind after a failed construction, ends up here with the exception
    // instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent even if a later step throws.
    this.target = null;

    target.mapView = null;
    target.mImgReturn = null;
    target.mImgUserIcon = null;
    target.mTvState = null;
    target.mTvUserNum = null;
    target.mTvOnlineTime = null;
    target.mRlInfo = null;
    target.mTvStartTime = null;
    target.mTvStopTime = null;
    target.mIvNavigation = null;
    target.mLlInfo = null;
    target.mTvTrickShare = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    stopTimeView.setOnClickListener(null);
    stopTimeView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    trickShareView.setOnClickListener(null);
    trickShareView = null;
  }
}
