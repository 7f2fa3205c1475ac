/*
 * Adds a click handler to the base course list binding, so the iv_right_pic view calls the
 * fragment's OnRightPicClick. The base constructor binds the shared views first. Unbind removes
 * the listener, then hands off to the base unbind.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class FavoriteClassFrag_ViewBinding extends BaseCourseListFrag_ViewBinding {
  private FavoriteClassFrag target;

  private View ivRightPicView;

  @UiThread
  public FavoriteClassFrag_ViewBinding(final FavoriteClassFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right_pic, "method 'OnRightPicClick'");
    ivRightPicView = view;
    // ButterKnife's debouncing listener ignores clicks that come before the previous one has been
    // handled, so rapid taps call OnRightPicClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRightPicClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target here makes a second unbind throw before super.unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's hold on the captured fragment.
    ivRightPicView.setOnClickListener(null);
    ivRightPicView = null;

    super.unbind();
  }
}
