/*
 * Puts the views of a CourseHistoryFrag layout into the fragment's fields and clears them again.
 * The constructor looks up each view under the source root by id and checks it against the field's
 * type. Unbind later nulls the same four fields so the fragment keeps no views once its layout is
 * gone.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CourseHistoryFrag_ViewBinding implements Unbinder {
  private CourseHistoryFrag target;

  @UiThread
  public CourseHistoryFrag_ViewBinding(CourseHistoryFrag target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another type, so the layout must contain all four ids.
    target.rlCategoryHeader = Utils.findRequiredViewAsType(source, R.id.rl_category_header, "field 'rlCategoryHeader'", RelativeLayout.class);
    target.lvCourseHistory = Utils.findRequiredViewAsType(source, R.id.lv_course_history, "field 'lvCourseHistory'", ListView.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHistoryFrag target = this.target;
    // Clearing this.target before the fields makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCategoryHeader = null;
    target.lvCourseHistory = null;
    target.loadMoreContainer = null;
    target.mPtrFrame = null;
  }
}
