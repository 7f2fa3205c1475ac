/*
 * Butter Knife binding for the reflection header. It looks up a switch, two selector labels and
 * three clickable views in the header view and stores them in the header binder. Clicks on the
 * calendar row, course row and edit label go to onCalendarClick, onCourseClick and OnEditClick.
 * The three clickable views are also kept here so unbind can detach their listeners. unbind must
 * be called exactly once; afterwards every field it set on the binder is null.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.SwitchButton;

public class TeachReflectionFrag$TeachReflectionHeadBinder_ViewBinding implements Unbinder {
  private TeachReflectionFrag.TeachReflectionHeadBinder target;

  /**
   * Kept only so unbind can remove the click listener; the binder's own field is nulled
   * separately.
   */
  private View tvReflectionEditView;

  private View llCourseSelectView;

  private View llCalendarSelectView;

  @UiThread
  public TeachReflectionFrag$TeachReflectionHeadBinder_ViewBinding(final TeachReflectionFrag.TeachReflectionHeadBinder target, View source) {
    this.target = target;

    View view;
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvCalendarSelector = Utils.findRequiredViewAsType(source, R.id.tv_calendar_selector, "field 'tvCalendarSelector'", TextView.class);
    // The lookup and the cast are split so the same view instance is stored as a LinearLayout and
    // also given the listener; a view of the wrong type makes castView throw.
    view = Utils.findRequiredView(source, R.id.ll_calendar_select, "field 'llCalendarSelect' and method 'onCalendarClick'");
    target.llCalendarSelect = Utils.castView(view, R.id.ll_calendar_select, "field 'llCalendarSelect'", LinearLayout.class);
    llCalendarSelectView = view;
    // The debouncing listener ignores extra clicks that arrive before it re-enables itself on the
    // main thread, so one quick double tap does not run onCalendarClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
    target.tvCourseSelectore = Utils.findRequiredViewAsType(source, R.id.tv_course_selectore, "field 'tvCourseSelectore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_select, "field 'llCourseSelect' and method 'onCourseClick'");
    target.llCourseSelect = Utils.castView(view, R.id.ll_course_select, "field 'llCourseSelect'", LinearLayout.class);
    llCourseSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reflection_edit, "field 'tvReflectionEdit' and method 'OnEditClick'");
    target.tvReflectionEdit = Utils.castView(view, R.id.tv_reflection_edit, "field 'tvReflectionEdit'", TextView.class);
    tvReflectionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachReflectionFrag.TeachReflectionHeadBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.tvCalendarSelector = null;
    target.llCalendarSelect = null;
    target.tvCourseSelectore = null;
    target.llCourseSelect = null;
    target.tvReflectionEdit = null;

    // Listeners are removed so that a later click on these views cannot reach the binder once it
    // is unbound.
    tvReflectionEditView.setOnClickListener(null);
    tvReflectionEditView = null;
    llCourseSelectView.setOnClickListener(null);
    llCourseSelectView = null;
    llCalendarSelectView.setOnClickListener(null);
    llCalendarSelectView = null;
  }
}
