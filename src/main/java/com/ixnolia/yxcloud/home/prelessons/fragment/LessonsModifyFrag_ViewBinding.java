/*
 * Connects a LessonsModifyFrag to its inflated layout. The constructor looks up each required view
 * under source and stores it in the fragment's field. For six of those views it also installs a
 * debounced click listener that calls the matching fragment method. unbind reverses this by
 * nulling the seven view fields and detaching the six listeners, and it may run only once per
 * binding.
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

public class LessonsModifyFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private LessonsModifyFrag target;

  /**
   * These clickable views are kept only so unbind can remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View cancelView;
  private View confirmView;
  private View lessonsSubjectView;
  private View lessonsGradeView;
  private View lessonsBooksView;
  private View lessonsTimeView;

  @UiThread
  public LessonsModifyFrag_ViewBinding(final LessonsModifyFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when tv_cancel is missing from source, and the
    // quoted text names the field and method in that error. castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onClickCancel once.
    // The listener captures the target parameter, not this.target, so it keeps firing until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_subject, "field 'tvLessonsSubject' and method 'onLessonsSubjectClick'");
    target.tvLessonsSubject = Utils.castView(view, R.id.tv_lessons_subject, "field 'tvLessonsSubject'", TextView.class);
    lessonsSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsSubjectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_grade, "field 'tvLessonsGrade' and method 'onLessonsGradeClick'");
    target.tvLessonsGrade = Utils.castView(view, R.id.tv_lessons_grade, "field 'tvLessonsGrade'", TextView.class);
    lessonsGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsGradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_books, "field 'tvLessonsBooks' and method 'onLessonsBooksClick'");
    target.tvLessonsBooks = Utils.castView(view, R.id.tv_lessons_books, "field 'tvLessonsBooks'", TextView.class);
    lessonsBooksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsBooksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lessons_time, "field 'tvLessonsTime' and method 'onLessonsTimeClick'");
    target.tvLessonsTime = Utils.castView(view, R.id.tv_lessons_time, "field 'tvLessonsTime'", TextView.class);
    lessonsTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonsTimeClick();
      }
    });
    // The header title has no click handler, so one lookup-and-cast call binds it and no listener
    // field is kept.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsModifyFrag target = this.target;
    // The fragment is read into a local before this.target is nulled, so the rest of the method
    // can still clear its fields. The null check makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvLessonsSubject = null;
    target.tvLessonsGrade = null;
    target.tvLessonsBooks = null;
    target.tvLessonsTime = null;
    target.tvTopTitle = null;

    // Each listener holds the fragment, so removing them stops the views from keeping the fragment
    // reachable after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    lessonsSubjectView.setOnClickListener(null);
    lessonsSubjectView = null;
    lessonsGradeView.setOnClickListener(null);
    lessonsGradeView = null;
    lessonsBooksView.setOnClickListener(null);
    lessonsBooksView = null;
    lessonsTimeView.setOnClickListener(null);
    lessonsTimeView = null;
  }
}
