/*
 * Binds a ModifyPrepareLessonFrag to its layout. The constructor fills eleven view fields on the
 * fragment from source, including a ScrollGridView and three LinearLayout containers. It also
 * attaches debounced click listeners to five of those views, which call the fragment's confirm,
 * modify and three add handlers. unbind clears all eleven fields and the five listeners, and it
 * throws IllegalStateException if called again. If any id is missing or has the wrong type, the
 * constructor throws part way through, and the fields assigned before that point stay set.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class ModifyPrepareLessonFrag_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null state is what the repeated-unbind check reads.
   */
  private ModifyPrepareLessonFrag target;

  /**
   * These views are held only so unbind can detach their listeners. Views without a listener, such
   * as the containers, need no field here.
   */
  private View confirmView;
  private View modifyView;
  private View addTeachPlanView;
  private View addCourseWareView;
  private View addCourseExercisesView;

  @UiThread
  public ModifyPrepareLessonFrag_ViewBinding(final ModifyPrepareLessonFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step for views without a handler.
    // It throws if tv_title is absent or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The anonymous listener captures the final target parameter, so it stays live until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", TextView.class);
    // gvLessonRadios is cast to the app's ScrollGridView, so the layout must declare that class or
    // a subclass at this id.
    target.gvLessonRadios = Utils.findRequiredViewAsType(source, R.id.gv_lesson_radios, "field 'gvLessonRadios'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onModifyClick'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClick();
      }
    });
    target.teachPlanContainer = Utils.findRequiredViewAsType(source, R.id.teach_plan_container, "field 'teachPlanContainer'", LinearLayout.class);
    target.courseWareContainer = Utils.findRequiredViewAsType(source, R.id.course_ware_container, "field 'courseWareContainer'", LinearLayout.class);
    target.courseExercisesContainer = Utils.findRequiredViewAsType(source, R.id.course_exercises_container, "field 'courseExercisesContainer'", LinearLayout.class);
    // The three add buttons are ImageViews, unlike the TextView buttons above, and castView throws
    // if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.iv_add_teach_plan, "field 'ivAddTeachPlan' and method 'onAddTeachPlanClick'");
    target.ivAddTeachPlan = Utils.castView(view, R.id.iv_add_teach_plan, "field 'ivAddTeachPlan'", ImageView.class);
    addTeachPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTeachPlanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_course_ware, "field 'ivAddCourseWare' and method 'onAddCourseWareClick'");
    target.ivAddCourseWare = Utils.castView(view, R.id.iv_add_course_ware, "field 'ivAddCourseWare'", ImageView.class);
    addCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCourseWareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_course_exercises, "field 'ivAddCourseExercises' and method 'onAddCourseExercisesClick'");
    target.ivAddCourseExercises = Utils.castView(view, R.id.iv_add_course_exercises, "field 'ivAddCourseExercises'", ImageView.class);
    addCourseExercisesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCourseExercisesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPrepareLessonFrag target = this.target;
    // Checking for null before clearing makes a double unbind throw here, instead of failing later
    // on confirmView, which the first unbind left null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvLessonTitle = null;
    target.gvLessonRadios = null;
    target.tvModify = null;
    target.teachPlanContainer = null;
    target.courseWareContainer = null;
    target.courseExercisesContainer = null;
    target.ivAddTeachPlan = null;
    target.ivAddCourseWare = null;
    target.ivAddCourseExercises = null;

    // Removing each listener means the view no longer holds the fragment through it.
    confirmView.setOnClickListener(null);
    confirmView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    addTeachPlanView.setOnClickListener(null);
    addTeachPlanView = null;
    addCourseWareView.setOnClickListener(null);
    addCourseWareView = null;
    addCourseExercisesView.setOnClickListener(null);
    addCourseExercisesView = null;
  }
}
