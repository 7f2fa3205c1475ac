/*
 * Connects a click on the right-hand picture view of a TopicsClassFrag to its OnRightPicClick
 * handler, adds this to the bindings the base list-fragment binding sets up, and removes that
 * listener again on unbind.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class TopicsClassFrag_ViewBinding extends BaseCourseListFrag_ViewBinding {
  private TopicsClassFrag target;

  private View view7f0901ae;

  @UiThread
  public TopicsClassFrag_ViewBinding(final TopicsClassFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right_pic, "method 'OnRightPicClick'");
    view7f0901ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRightPicClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;

    super.unbind();
  }
}
