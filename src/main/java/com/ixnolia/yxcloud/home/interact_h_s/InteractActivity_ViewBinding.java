/*
 * Binds InteractActivity's publish-notice text, pull-to-refresh frame, load-more container and
 * list by id. Taps on the publish-notice view go to onClickPublishNotice through a debouncing
 * listener. That view is also kept in its own field, so unbind can remove the listener after
 * clearing the activity's fields.
 */
package com.ixnolia.yxcloud.home.interact_h_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InteractActivity_ViewBinding implements Unbinder {
  private InteractActivity target;

  /**
   * Kept apart from target.tvPublishNotice because unbind sets the activity field to null before
   * it removes the listener.
   */
  private View tvPublishNoticeView;

  @UiThread
  public InteractActivity_ViewBinding(InteractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractActivity_ViewBinding(final InteractActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_publish_notice, "field 'tvPublishNotice' and method 'onClickPublishNotice'");
    target.tvPublishNotice = Utils.castView(view, R.id.tv_publish_notice, "field 'tvPublishNotice'", TextView.class);
    tvPublishNoticeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onClickPublishNotice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublishNotice();
      }
    });
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublishNotice = null;
    target.loadMoreContainer = null;
    target.ptrFrame = null;
    target.list = null;

    // Removing the listener stops it from calling the captured activity after unbinding.
    tvPublishNoticeView.setOnClickListener(null);
    tvPublishNoticeView = null;
  }
}
