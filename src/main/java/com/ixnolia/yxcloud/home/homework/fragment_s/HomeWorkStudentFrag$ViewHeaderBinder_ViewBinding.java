/*
 * Binds and releases the header image for HomeWorkStudentFrag.ViewHeaderBinder. The constructor
 * looks up iv_header_pic in the given view and stores it on the target, and unbind sets that field
 * back to null.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class HomeWorkStudentFrag$ViewHeaderBinder_ViewBinding implements Unbinder {
  private HomeWorkStudentFrag.ViewHeaderBinder target;

  @UiThread
  public HomeWorkStudentFrag$ViewHeaderBinder_ViewBinding(HomeWorkStudentFrag.ViewHeaderBinder target,
      View source) {
    this.target = target;

    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkStudentFrag.ViewHeaderBinder target = this.target;
    // A second unbind finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderPic = null;
  }
}
