/*
 * Looks up five required views in the StudyRecordsFrag layout and stores each, cast to its
 * expected type, in the fragment's fields. No click handlers are attached, so the binding keeps no
 * view references of its own. unbind() nulls those fields and throws if it is called a second
 * time.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.SingleChoiceBts;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StudyRecordsFrag_ViewBinding implements Unbinder {
  private StudyRecordsFrag target;

  @UiThread
  public StudyRecordsFrag_ViewBinding(StudyRecordsFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view is not of the given class.
    target.lvStudyRecords = Utils.findRequiredViewAsType(source, R.id.lv_study_records, "field 'lvStudyRecords'", ListView.class);
    target.scTitleFilter = Utils.findRequiredViewAsType(source, R.id.sc_title_filter, "field 'scTitleFilter'", SingleChoiceBts.class);
    target.expandDateSelector = Utils.findRequiredViewAsType(source, R.id.expand_date_selector, "field 'expandDateSelector'", ExpandableListView.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.loadMorePtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'loadMorePtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordsFrag target = this.target;
    // Nulling target right after this check makes each binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvStudyRecords = null;
    target.scTitleFilter = null;
    target.expandDateSelector = null;
    target.loadMoreContainer = null;
    target.loadMorePtrFrame = null;
  }
}
