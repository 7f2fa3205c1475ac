/*
 * Connects a comment-publishing fragment to its layout. The constructor looks up each required
 * view under the given root, stores it in the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's handler methods. It keeps its own references to the
 * clickable views so that unbind can detach their listeners later. unbind may run only once;
 * afterwards the fragment's view fields are null.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

/**
 * Holds the fragment until unbind, plus one reference per clickable view. The non-clickable input,
 * rating bar and grid are written only into the fragment.
 */
public class PublishCommentFrag_ViewBinding implements Unbinder {
  private PublishCommentFrag target;

  private View publishCommentView;

  private View selectStudentsView;

  private View commentTypeView;

  private View templateView;

  @UiThread
  public PublishCommentFrag_ViewBinding(final PublishCommentFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in the message if the id is absent under
    // source, so a layout missing any of these ids cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.tv_publish_note, "field 'tvPublishComment' and method 'onPublishCommentClick'");
    target.tvPublishComment = Utils.castView(view, R.id.tv_publish_note, "field 'tvPublishComment'", TextView.class);
    publishCommentView = view;
    // DebouncingOnClickListener drops another click that arrives before the next frame after a
    // handled one, so a quick double tap reaches onPublishCommentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPublishCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_students, "field 'tvSelectStudents' and method 'onSelectStudentsClick'");
    target.tvSelectStudents = Utils.castView(view, R.id.tv_select_students, "field 'tvSelectStudents'", TextView.class);
    selectStudentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectStudentsClick();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ratingPostStar = Utils.findRequiredViewAsType(source, R.id.rating_post_star, "field 'ratingPostStar'", RatingBar.class);
    // The comment-type row calls the no-argument onClick overload, while the template row below
    // passes the clicked view to the one-argument overload.
    view = Utils.findRequiredView(source, R.id.tv_comment_type, "field 'tvCommentType' and method 'onClick'");
    target.tvCommentType = Utils.castView(view, R.id.tv_comment_type, "field 'tvCommentType'", TextView.class);
    commentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_template, "field 'llTemplate' and method 'onClick'");
    target.llTemplate = Utils.castView(view, R.id.ll_template, "field 'llTemplate'", LinearLayout.class);
    templateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind call fail the null check and
    // throw, instead of touching fields that are already cleared.
    PublishCommentFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublishComment = null;
    target.tvSelectStudents = null;
    target.etInput = null;
    target.ratingPostStar = null;
    target.tvCommentType = null;
    target.scrollGrid = null;
    target.llTemplate = null;

    // Removing each listener stops the detached views from holding the anonymous listener, which
    // captures the fragment.
    publishCommentView.setOnClickListener(null);
    publishCommentView = null;
    selectStudentsView.setOnClickListener(null);
    selectStudentsView = null;
    commentTypeView.setOnClickListener(null);
    commentTypeView = null;
    templateView.setOnClickListener(null);
    templateView = null;
  }
}
