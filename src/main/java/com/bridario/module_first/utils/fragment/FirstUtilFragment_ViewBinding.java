/*
 * Binds FirstUtilFragment's six entry views from the fragment's inflated layout and routes a click
 * on any of them to the fragment's single onClick. Each view is looked up as required, so a
 * missing id or wrong type fails during binding. unbind is the reverse: it nulls the fragment's
 * fields and detaches each listener. A second call throws.
 */
package com.bridario.module_first.utils.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_first.R;

public class FirstUtilFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is nulled by unbind, and that null is what makes a repeat unbind
   * throw.
   */
  private FirstUtilFragment target;

  /**
   * The six stored click views exist only so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View alarmClickView;

  private View voiceBookClickView;

  private View trickSharepClickView;

  private View sweetRemindClickView;

  private View sosHelpClickView;

  private View familySecurityClickView;

  @UiThread
  public FirstUtilFragment_ViewBinding(final FirstUtilFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the untyped view can be kept in alarmClickView for unbind. The
    // cast fails if the layout entry is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_the_alarm, "field 'mLlTheAlarm' and method 'onClick'");
    target.mLlTheAlarm = Utils.castView(view, R.id.ll_the_alarm, "field 'mLlTheAlarm'", LinearLayout.class);
    alarmClickView = view;
    // The debouncing listener ignores a repeat tap that comes before the first click finishes, so
    // one quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick, which tells the six sources apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice_book, "field 'mImgVoiceBook' and method 'onClick'");
    target.mImgVoiceBook = Utils.castView(view, R.id.img_voice_book, "field 'mImgVoiceBook'", ImageView.class);
    voiceBookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_trick_sharep, "field 'mImgTrickSharep' and method 'onClick'");
    target.mImgTrickSharep = Utils.castView(view, R.id.img_trick_sharep, "field 'mImgTrickSharep'", ImageView.class);
    trickSharepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sweet_remind, "field 'mImgSweetRemind' and method 'onClick'");
    target.mImgSweetRemind = Utils.castView(view, R.id.img_sweet_remind, "field 'mImgSweetRemind'", ImageView.class);
    sweetRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sos_help, "field 'mImgSosHelp' and method 'onClick'");
    target.mImgSosHelp = Utils.castView(view, R.id.img_sos_help, "field 'mImgSosHelp'", ImageView.class);
    sosHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_security, "field 'mLlFamilySecurity' and method 'onClick'");
    target.mLlFamilySecurity = Utils.castView(view, R.id.ll_family_security, "field 'mLlFamilySecurity'", LinearLayout.class);
    familySecurityClickView = view;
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
    FirstUtilFragment target = this.target;
    // Reached when unbind runs twice, for example if onDestroyView fires again without a new bind
    // in between.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTheAlarm = null;
    target.mImgVoiceBook = null;
    target.mImgTrickSharep = null;
    target.mImgSweetRemind = null;
    target.mImgSosHelp = null;
    target.mLlFamilySecurity = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous listener
    // objects after the fragment's view is destroyed.
    alarmClickView.setOnClickListener(null);
    alarmClickView = null;
    voiceBookClickView.setOnClickListener(null);
    voiceBookClickView = null;
    trickSharepClickView.setOnClickListener(null);
    trickSharepClickView = null;
    sweetRemindClickView.setOnClickListener(null);
    sweetRemindClickView = null;
    sosHelpClickView.setOnClickListener(null);
    sosHelpClickView = null;
    familySecurityClickView.setOnClickListener(null);
    familySecurityClickView = null;
  }
}
