/*
 * Wires six TextViews in a LessonsCreatorFrag layout to that fragment's fields and click methods,
 * and later undoes that wiring. The constructor finds each view under the given source view, casts
 * it to TextView, stores it on the target, keeps its own reference to it and attaches a click
 * listener. unbind clears the target's fields and removes every listener, and may run only once
 * per binding.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class LessonsCreatorFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private LessonsCreatorFrag target;

  /**
   * Each view field holds the same View assigned to a target field, so unbind can still remove its
   * listener after the target's field is nulled.
   */
  private View view2131297274;

  private View view2131297329;

  private View view2131297446;

  private View view2131297445;

  private View view2131297444;

  private View view2131297447;

  @UiThread
  public LessonsCreatorFrag_ViewBinding(final LessonsCreatorFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297274 = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a double tap
    // calls onClickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter rather than the field, so it keeps
        // calling the fragment until unbind removes it.
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_subject, "field 'tvLessonsSubject' and method 'onLessonsSubjectClick'");
    target.tvLessonsSubject = Utils.castView(view, R.id.tv_lessons_subject, "field 'tvLessonsSubject'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsSubjectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_grade, "field 'tvLessonsGrade' and method 'onLessonsGradeClick'");
    target.tvLessonsGrade = Utils.castView(view, R.id.tv_lessons_grade, "field 'tvLessonsGrade'", TextView.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsGradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_books, "field 'tvLessonsBooks' and method 'onLessonsBooksClick'");
    target.tvLessonsBooks = Utils.castView(view, R.id.tv_lessons_books, "field 'tvLessonsBooks'", TextView.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsBooksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_time, "field 'tvLessonsTime' and method 'onLessonsTimeClick'");
    target.tvLessonsTime = Utils.castView(view, R.id.tv_lessons_time, "field 'tvLessonsTime'", TextView.class);
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsTimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsCreatorFrag target = this.target;
    // A second call to unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvLessonsSubject = null;
    target.tvLessonsGrade = null;
    target.tvLessonsBooks = null;
    target.tvLessonsTime = null;

    // Removing the listener drops the anonymous class holding the fragment, so the view no longer
    // references it.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
  }
}
