/*
 * Connects a ReplyListFrag to the comment list, load-more container, pull-to-refresh frame, input
 * box and send button found under a root view, and routes send-button clicks to
 * onSendCommentClick. The constructor does every lookup and must run before the fragment touches
 * those fields, and unbind reverses it exactly once.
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

public class ReplyListFrag_ViewBinding implements Unbinder {
  private ReplyListFrag target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's field has
   * been cleared.
   */
  private View tvSendCommentView;

  @UiThread
  public ReplyListFrag_ViewBinding(final ReplyListFrag target, View source) {
    this.target = target;

    View view;
    target.lvCourseComments = Utils.findRequiredViewAsType(source, R.id.lv_course_comments, "field 'lvCourseComments'", ListView.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    // Looked up untyped first so the same view serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onSendCommentClick'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    tvSendCommentView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one quick double tap calls
    // onSendCommentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListFrag target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourseComments = null;
    target.loadMoreContainer = null;
    target.ptrFrame = null;
    target.etInputComment = null;
    target.tvSendComment = null;

    // Removing the listener stops the anonymous listener from keeping the fragment reachable
    // through the view.
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;
  }
}
