/*
 * Looks up twelve views of the class-zone fragment under a source root and assigns each to a field
 * of the fragment, then sets them all back to null when unbound. No click handlers are attached,
 * so unbind only has to clear fields. The constructor must run before unbind, which may be called
 * only once.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class ClassZoneFrag_ViewBinding implements Unbinder {
  private ClassZoneFrag target;

  @UiThread
  public ClassZoneFrag_ViewBinding(ClassZoneFrag target, View source) {
    this.target = target;

    // The field tvTitle is filled from the view with id tv_auxiliary_title. The quoted text only
    // names the field in the error thrown when that id is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvTitle'", TextView.class);
    target.tvGradeClass = Utils.findRequiredViewAsType(source, R.id.tv_grade_class, "field 'tvGradeClass'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    target.tvParents = Utils.findRequiredViewAsType(source, R.id.tv_parents, "field 'tvParents'", TextView.class);
    target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", TextView.class);
    // The cast fails with an error naming scrollList if the view with this id is not a
    // ScrollListView.
    target.scrollList = Utils.findRequiredViewAsType(source, R.id.scroll_list, "field 'scrollList'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassZoneFrag target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGradeClass = null;
    target.tvProvince = null;
    target.tvSchool = null;
    target.tvCatalog = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.tvTeacher = null;
    target.tvStudent = null;
    target.tvParents = null;
    target.tvCourseIntroduce = null;
    target.scrollList = null;
  }
}
