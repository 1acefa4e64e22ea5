/*
 * Finds seven views in the activity's window, assigns each to its field in FirstRemindActivity,
 * and routes a click on any of them to the activity's single onClick(View). Each clicked view is
 * passed through, so onClick can pick the category by its id. The views are also kept in this
 * class so unbind can remove every listener after clearing the activity's fields. Binding must
 * happen after the content view is set, and unbind may run only once.
 */
package com.bridario.module_first.utils.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_first.R;

public class FirstRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, and also used as the already-unbound check.
   */
  private FirstRemindActivity target;

  /**
   * This field and the six below each hold a view whose listener unbind must remove.
   */
  private View llDateView;

  private View llMedicineView;

  private View llWorkView;

  private View llVegetablesView;

  private View llBodyView;

  private View llFruitsView;

  private View tvReturnView;

  @UiThread
  public FirstRemindActivity_ViewBinding(FirstRemindActivity target) {
    // The decor view contains the layout only after setContentView, which is why onCreate binds
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstRemindActivity_ViewBinding(final FirstRemindActivity target, View source) {
    this.target = target;

    View view;
    // Each step finds the view, casts it to its field type, stores it for unbind, and then sets
    // its listener. A missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    llDateView = view;
    // The same kind of listener is set on all seven views, and each one forwards the clicked view
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medicine, "field 'mLlMedicine' and method 'onClick'");
    target.mLlMedicine = Utils.castView(view, R.id.ll_medicine, "field 'mLlMedicine'", LinearLayout.class);
    llMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'mLlWork' and method 'onClick'");
    target.mLlWork = Utils.castView(view, R.id.ll_work, "field 'mLlWork'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vegetables, "field 'mLlVegetables' and method 'onClick'");
    target.mLlVegetables = Utils.castView(view, R.id.ll_vegetables, "field 'mLlVegetables'", LinearLayout.class);
    llVegetablesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body, "field 'mLlBody' and method 'onClick'");
    target.mLlBody = Utils.castView(view, R.id.ll_body, "field 'mLlBody'", LinearLayout.class);
    llBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fruits, "field 'mLlFruits' and method 'onClick'");
    target.mLlFruits = Utils.castView(view, R.id.ll_fruits, "field 'mLlFruits'", LinearLayout.class);
    llFruitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return view goes to the same onClick, which tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'mTvReturn' and method 'onClick'");
    target.mTvReturn = Utils.castView(view, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    tvReturnView = view;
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
    FirstRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call throws instead of clearing again.
    this.target = null;

    // The activity's fields are set to null so it no longer holds these views.
    target.mLlDate = null;
    target.mLlMedicine = null;
    target.mLlWork = null;
    target.mLlVegetables = null;
    target.mLlBody = null;
    target.mLlFruits = null;
    target.mTvReturn = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity.
    llDateView.setOnClickListener(null);
    llDateView = null;
    llMedicineView.setOnClickListener(null);
    llMedicineView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    llVegetablesView.setOnClickListener(null);
    llVegetablesView = null;
    llBodyView.setOnClickListener(null);
    llBodyView = null;
    llFruitsView.setOnClickListener(null);
    llFruitsView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
  }
}
