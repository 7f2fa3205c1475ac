/*
 * Butter Knife binding for CourseCatalogFrag.CatalogViewHolder. The constructor finds the three
 * ScrollListViews (lessons, exercises and auxiliary items) and the two LinearLayout sections by id
 * in the item view and assigns them to the holder. unbind nulls all five. Each lookup throws if
 * its id is missing or its view has another type.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class CourseCatalogFrag$CatalogViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogFrag.CatalogViewHolder target;

  @UiThread
  public CourseCatalogFrag$CatalogViewHolder_ViewBinding(CourseCatalogFrag.CatalogViewHolder target, View source) {
    this.target = target;

    target.lvLesson = Utils.findRequiredViewAsType(source, R.id.lv_lesson, "field 'lvLesson'", ScrollListView.class);
    target.lvExercises = Utils.findRequiredViewAsType(source, R.id.lv_exercises, "field 'lvExercises'", ScrollListView.class);
    target.lvAuxiliary = Utils.findRequiredViewAsType(source, R.id.lv_auxiliary, "field 'lvAuxiliary'", ScrollListView.class);
    // The two LinearLayouts are bound as separate fields from the lists inside them, so the holder
    // can reach the section layouts and the lists independently.
    target.llCourseExercise = Utils.findRequiredViewAsType(source, R.id.ll_course_exercise, "field 'llCourseExercise'", LinearLayout.class);
    target.llCourseAuxiliary = Utils.findRequiredViewAsType(source, R.id.ll_course_auxiliary, "field 'llCourseAuxiliary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFrag.CatalogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call throws at the check above.
    this.target = null;

    target.lvLesson = null;
    target.lvExercises = null;
    target.lvAuxiliary = null;
    target.llCourseExercise = null;
    target.llCourseAuxiliary = null;
  }
}
