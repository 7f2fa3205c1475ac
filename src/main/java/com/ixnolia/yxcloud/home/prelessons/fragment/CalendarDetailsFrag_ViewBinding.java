/*
 * Connects CalendarDetailsFrag's title TextView and CalendarView fields to views found by id in
 * the inflated layout, and clears them again on unbind.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.prelessons.ui.CalendarView;

public class CalendarDetailsFrag_ViewBinding implements Unbinder {
  private CalendarDetailsFrag target;

  @UiThread
  public CalendarDetailsFrag_ViewBinding(CalendarDetailsFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type, so the layout must
    // hold both views.
    target.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvCalendarTitle'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarDetailsFrag target = this.target;
    // unbind may run once per binding; a second call throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalendarTitle = null;
    target.calendarView = null;
  }
}
