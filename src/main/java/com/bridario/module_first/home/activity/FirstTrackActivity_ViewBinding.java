/*
 * Connects a FirstTrackActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also sends clicks on the return icon, the start time,
 * the stop time and the navigation icon to the activity's one onClick method. These four clickable
 * views are kept here so that unbind can later detach their listeners. Bind once after the layout
 * is set, then call unbind once; a second unbind throws.
 */
package com.bridario.module_first.home.activity;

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

import com.amap.api.maps.TextureMapView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_first.R;

public class FirstTrackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and the null is how a repeated unbind
   * is detected.
   */
  private FirstTrackActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the three View fields below
   * serve the same purpose.
   */
  private View imgReturnView;

  private View tvStartTimeView;

  private View tvStopTimeView;

  private View ivNavigationView;

  @UiThread
  public FirstTrackActivity_ViewBinding(FirstTrackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstTrackActivity_ViewBinding(final FirstTrackActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired or castView call throws, naming the quoted field, if the id is missing or
    // the view has another type. A layout change therefore fails here instead of leaving a null
    // field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap reaches onClick once. onClick tells the four views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'mTvUserNum'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime' and method 'onClick'");
    target.mTvStopTime = Utils.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'", TextView.class);
    tvStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'mIvNavigation' and method 'onClick'");
    target.mIvNavigation = Utils.castView(view, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    FirstTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind fail at the check above.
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

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping it reachable.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvStopTimeView.setOnClickListener(null);
    tvStopTimeView = null;
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
  }
}
