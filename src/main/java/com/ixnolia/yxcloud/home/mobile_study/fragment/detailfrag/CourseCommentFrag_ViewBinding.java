/*
 * Binds a CourseCommentFrag to views looked up in a supplied root view: the comment list, input
 * box, send button, load-more container and pull-to-refresh frame. Clicks on the send button are
 * routed to the fragment's onSendCommentClick. unbind reverses this once, nulling the fragment's
 * view fields and detaching the click listener.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CourseCommentFrag_ViewBinding implements Unbinder {
  private CourseCommentFrag target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
   */
  private View tvSendCommentView;

  @UiThread
  public CourseCommentFrag_ViewBinding(final CourseCommentFrag target, View source) {
    this.target = target;

    View view;
    target.lvCourseComments = Utils.findRequiredViewAsType(source, R.id.lv_course_comments, "field 'lvCourseComments'", ListView.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onSendCommentClick'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    tvSendCommentView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not send
    // a comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCommentClick();
      }
    });
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentFrag target = this.target;
    // A second unbind fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourseComments = null;
    target.etInputComment = null;
    target.tvSendComment = null;
    target.loadMoreContainer = null;
    target.mPtrFrame = null;

    // Detaching the listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;
  }
}
