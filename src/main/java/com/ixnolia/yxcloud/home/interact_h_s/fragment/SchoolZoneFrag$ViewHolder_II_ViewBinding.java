/*
 * Binds the five text views of one school-zone list row into a ViewHolder_II using required
 * lookups, and clears them again on unbind. There are no click listeners to manage.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class SchoolZoneFrag$ViewHolder_II_ViewBinding implements Unbinder {
  private SchoolZoneFrag.ViewHolder_II target;

  @UiThread
  public SchoolZoneFrag$ViewHolder_II_ViewBinding(SchoolZoneFrag.ViewHolder_II target, View source) {
    // Each lookup throws if the row layout lacks the id or the view is not a TextView. The
    // mixed-case id tv_Parents must match the layout exactly.
    this.target = target;

    target.tvPrimaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_primary_title, "field 'tvPrimaryTitle'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    target.tvParents = Utils.findRequiredViewAsType(source, R.id.tv_Parents, "field 'tvParents'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolZoneFrag.ViewHolder_II target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrimaryTitle = null;
    target.tvSecondTitle = null;
    target.tvTeacher = null;
    target.tvStudent = null;
    target.tvParents = null;
  }
}
