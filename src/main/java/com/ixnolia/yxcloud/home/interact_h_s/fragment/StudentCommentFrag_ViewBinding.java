/*
 * Binds StudentCommentFrag's views and routes clicks on the publish text view to the fragment's
 * publishComment method. The constructor finds six views in source and attaches the click listener
 * while binding the first one. unbind clears the fragment's fields and then detaches that
 * listener, so a click on the old view no longer reaches the fragment.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StudentCommentFrag_ViewBinding implements Unbinder {
  private StudentCommentFrag target;

  /**
   * Held by the binding itself so unbind can still remove the click listener after the fragment's
   * own field has been nulled.
   */
  private View tvCommentPublishView;

  @UiThread
  public StudentCommentFrag_ViewBinding(final StudentCommentFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks that the view is present; castView then checks its type, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_comment_publish, "field 'tvCommentPublish' and method 'publishComment'");
    target.tvCommentPublish = Utils.castView(view, R.id.tv_comment_publish, "field 'tvCommentPublish'", TextView.class);
    tvCommentPublishView = view;
    // The debouncing listener ignores a click that arrives too soon after an earlier one, so a
    // fast double tap calls publishComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishComment();
      }
    });
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvCatalogRole = Utils.findRequiredViewAsType(source, R.id.tv_catalog_role, "field 'tvCatalogRole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCommentFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentPublish = null;
    target.rlHeaderContent = null;
    target.list = null;
    target.loadMoreContainer = null;
    target.ptrFrame = null;
    target.tvCatalogRole = null;

    // The binding's own reference is used here because target.tvCommentPublish was already set to
    // null above.
    tvCommentPublishView.setOnClickListener(null);
    tvCommentPublishView = null;
  }
}
