/*
 * Binds the course list and pull-to-refresh frame from source into PreparedCourseListFrag's
 * fields. unbind nulls both fields, and it throws if called a second time.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PreparedCourseListFrag_ViewBinding implements Unbinder {
  private PreparedCourseListFrag target;

  @UiThread
  public PreparedCourseListFrag_ViewBinding(PreparedCourseListFrag target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing. If ptrFrame fails, lvCourseList has already been
    // assigned.
    target.lvCourseList = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'lvCourseList'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreparedCourseListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.lvCourseList = null;
    target.ptrFrame = null;
  }
}
