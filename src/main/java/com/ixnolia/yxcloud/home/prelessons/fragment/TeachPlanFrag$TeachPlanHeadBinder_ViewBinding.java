/*
 * Binds four text views from the head layout onto a TeachPlanHeadBinder and connects clicks on
 * three of them to its handler methods. The constructor finds each view in source, assigns it to
 * the target's field and keeps the clickable ones so unbind can detach their listeners. unbind
 * works once; a second call throws.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class TeachPlanFrag$TeachPlanHeadBinder_ViewBinding implements Unbinder {
  private TeachPlanFrag.TeachPlanHeadBinder target;

  /**
   * Kept only so unbind can remove the listener; tvCalendarTitle has no such field because it gets
   * no click handler.
   */
  private View tvTeachCalendarView;

  private View tvTeachPlanView;

  private View tvCalendarSelectorView;

  @UiThread
  public TeachPlanFrag$TeachPlanHeadBinder_ViewBinding(final TeachPlanFrag.TeachPlanHeadBinder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and its message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_teach_calendar, "field 'tvTeachCalendar' and method 'checkCalendarOnclick'");
    target.tvTeachCalendar = Utils.castView(view, R.id.tv_teach_calendar, "field 'tvTeachCalendar'", TextView.class);
    tvTeachCalendarView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // runs checkCalendarOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCalendarOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teach_plan, "field 'tvTeachPlan' and method 'createTeachPlanOnclick'");
    target.tvTeachPlan = Utils.castView(view, R.id.tv_teach_plan, "field 'tvTeachPlan'", TextView.class);
    tvTeachPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTeachPlanOnclick();
      }
    });
    target.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvCalendarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_calendar_selector, "field 'tvCalendarSelector' and method 'onCalendarClick'");
    target.tvCalendarSelector = Utils.castView(view, R.id.tv_calendar_selector, "field 'tvCalendarSelector'", TextView.class);
    tvCalendarSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachPlanFrag.TeachPlanHeadBinder target = this.target;
    // Because target is cleared first, any later call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeachCalendar = null;
    target.tvTeachPlan = null;
    target.tvCalendarTitle = null;
    target.tvCalendarSelector = null;

    // The anonymous listeners hold the target, so removing them lets the head binder be collected.
    tvTeachCalendarView.setOnClickListener(null);
    tvTeachCalendarView = null;
    tvTeachPlanView.setOnClickListener(null);
    tvTeachPlanView = null;
    tvCalendarSelectorView.setOnClickListener(null);
    tvCalendarSelectorView = null;
  }
}
