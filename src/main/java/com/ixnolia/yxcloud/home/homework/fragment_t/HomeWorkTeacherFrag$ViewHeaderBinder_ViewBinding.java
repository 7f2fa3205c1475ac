/*
 * Looks up the header's picture view and set-homework text view inside a source view and stores
 * them on a ViewHeaderBinder's fields. Unbind later nulls those fields, and a second unbind throws
 * instead of doing nothing.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class HomeWorkTeacherFrag$ViewHeaderBinder_ViewBinding implements Unbinder {
  private HomeWorkTeacherFrag.ViewHeaderBinder target;

  @UiThread
  public HomeWorkTeacherFrag$ViewHeaderBinder_ViewBinding(HomeWorkTeacherFrag.ViewHeaderBinder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking the id or holding another view type fails here;
    // the quoted string names the field in that error.
    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
    target.tvSetHomework = Utils.findRequiredViewAsType(source, R.id.tv_set_homework, "field 'tvSetHomework'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkTeacherFrag.ViewHeaderBinder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderPic = null;
    target.tvSetHomework = null;
  }
}
