/*
 * Puts the five views of the course search layout into CourseSearchFrag fields: the search box, a
 * suggestion list, the result list and its load-more and pull-to-refresh wrappers. Unbind clears
 * the same fields and can run only once per binding.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.dropmenu.DMenuListView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CourseSearchFrag_ViewBinding implements Unbinder {
  private CourseSearchFrag target;

  @UiThread
  public CourseSearchFrag_ViewBinding(CourseSearchFrag target, View source) {
    this.target = target;

    target.svCourseSearch = Utils.findRequiredViewAsType(source, R.id.sv_course_search, "field 'svCourseSearch'", SearchView.class);
    // The view under this id must be the project's DMenuListView, not a plain ListView, or the
    // type check throws.
    target.lvCompleteList = Utils.findRequiredViewAsType(source, R.id.lv_complete_list, "field 'lvCompleteList'", DMenuListView.class);
    target.lvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'lvSearchResult'", ListView.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    // The refresh frame here is looked up under load_more_list_view_ptr_frame, not the ptr_frame
    // id the history screen uses, so the search layout must define that id.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSearchFrag target = this.target;
    // The null check and the reset that follows stop a second unbind from running, so each binding
    // is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svCourseSearch = null;
    target.lvCompleteList = null;
    target.lvSearchResult = null;
    target.loadMoreContainer = null;
    target.mPtrFrame = null;
  }
}
