/*
 * Binds the picture, school-name and teacher-name views of one grid cell from that cell's root
 * view onto a MoreStarTeachersFrag.ViewHolder_I. The constructor assigns all three fields, and
 * unbind nulls them once; a second unbind throws because the stored target is already cleared.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class MoreStarTeachersFrag$ViewHolder_I_ViewBinding implements Unbinder {
  private MoreStarTeachersFrag.ViewHolder_I target;

  @UiThread
  public MoreStarTeachersFrag$ViewHolder_I_ViewBinding(MoreStarTeachersFrag.ViewHolder_I target, View source) {
    this.target = target;

    // Each lookup throws if the cell layout has no view with that id or the view has a different
    // type.
    target.ivTeacherPic = Utils.findRequiredViewAsType(source, R.id.iv_teacher_pic, "field 'ivTeacherPic'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreStarTeachersFrag.ViewHolder_I target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherPic = null;
    target.tvSchoolName = null;
    target.tvTeacherName = null;
  }
}
