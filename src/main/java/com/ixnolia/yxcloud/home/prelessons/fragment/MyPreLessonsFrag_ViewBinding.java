/*
 * Binds the views of the pre-lessons fragment's layout into MyPreLessonsFrag's fields and wires
 * its two clickable text views. The constructor finds each required view under source, casts it,
 * stores it in the fragment and keeps the two clickable views in its own fields. unbind later
 * clears the fragment's fields and those listeners. The order is constructor first, then unbind at
 * most once.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPreLessonsFrag_ViewBinding implements Unbinder {
  private MyPreLessonsFrag target;

  /**
   * Holds the calendar view here as well, so unbind can still detach its listener after the
   * fragment's field is set to null.
   */
  private View view2131297578;

  private View view2131297651;

  @UiThread
  public MyPreLessonsFrag_ViewBinding(final MyPreLessonsFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_school_calendar, "field 'tvSchoolCalendar' and method 'onCalendarSelectClick'");
    target.tvSchoolCalendar = Utils.castView(view, R.id.tv_school_calendar, "field 'tvSchoolCalendar'", TextView.class);
    view2131297578 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onCalendarSelectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teach_plan, "field 'tvTeachPlan' and method 'onTeachPlanClick'");
    target.tvTeachPlan = Utils.castView(view, R.id.tv_teach_plan, "field 'tvTeachPlan'", TextView.class);
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeachPlanClick();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.scrollPrelessons = Utils.findRequiredViewAsType(source, R.id.scroll_prelessons, "field 'scrollPrelessons'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPreLessonsFrag target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchoolCalendar = null;
    target.tvTeachPlan = null;
    target.llContainer = null;
    target.ptrFrame = null;
    target.scrollPrelessons = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment held by these
    // views.
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
