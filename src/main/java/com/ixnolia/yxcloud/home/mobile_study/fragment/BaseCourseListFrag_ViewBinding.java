/*
 * Fills and later clears the view fields of a BaseCourseListFrag: the constructor looks up each
 * annotated view by id in the source view, and unbind drops those references so the fragment no
 * longer holds them.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseCourseListFrag_ViewBinding implements Unbinder {
  private BaseCourseListFrag target;

  @UiThread
  public BaseCourseListFrag_ViewBinding(BaseCourseListFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or of another type, so a
    // layout lacking any of these six ids fails at bind time.
    target.rlCategoryHeader = Utils.findRequiredViewAsType(source, R.id.rl_category_header, "field 'rlCategoryHeader'", RelativeLayout.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.ivRightPic = Utils.findRequiredViewAsType(source, R.id.iv_right_pic, "field 'ivRightPic'", ImageView.class);
    target.loadMorePtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'loadMorePtrFrame'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCourseListFrag target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCategoryHeader = null;
    target.tvCourseTitle = null;
    target.ivRightPic = null;
    target.loadMorePtrFrame = null;
    target.loadMoreContainer = null;
    target.lvCourse = null;
  }
}
