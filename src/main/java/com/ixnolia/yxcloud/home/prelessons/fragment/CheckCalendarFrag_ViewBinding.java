/*
 * Binds CheckCalendarFrag's list, refresh frame, title and selector fields to views by id, and
 * routes clicks on the selector to onCalendarClick. unbind clears those fields and detaches the
 * click listener, and may run only once.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CheckCalendarFrag_ViewBinding implements Unbinder {
  private CheckCalendarFrag target;

  /**
   * Kept so unbind can remove the click listener even after the target's tvCalendarSelector field
   * is nulled.
   */
  private View tvCalendarSelectorView;

  @UiThread
  public CheckCalendarFrag_ViewBinding(final CheckCalendarFrag target, View source) {
    this.target = target;

    target.lvCheckCalendar = Utils.findRequiredViewAsType(source, R.id.lv_check_calendar, "field 'lvCheckCalendar'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvCalendarTitle'", TextView.class);
    // The selector is looked up once as a plain View for the listener, then cast to TextView for
    // the field, so both refer to one view.
    View view = Utils.findRequiredView(source, R.id.tv_calendar_selector, "field 'tvCalendarSelector' and method 'onCalendarClick'");
    target.tvCalendarSelector = Utils.castView(view, R.id.tv_calendar_selector, "field 'tvCalendarSelector'", TextView.class);
    tvCalendarSelectorView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the wheel
    // dialog once.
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
    CheckCalendarFrag target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCheckCalendar = null;
    target.ptrFrame = null;
    target.tvCalendarTitle = null;
    target.tvCalendarSelector = null;

    tvCalendarSelectorView.setOnClickListener(null);
    tvCalendarSelectorView = null;
  }
}
