/*
 * Binds the exercise test fragment's views and routes clicks on the download icon and the commit
 * text to the fragment's single onClick method. Each clickable view is also kept in a field of
 * this class, so unbind can still remove its listener after it has nulled the target's typed
 * field. The constructor must run before unbind, which clears the target's view fields and then
 * both listeners.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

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

public class ExercisesTestFrag_ViewBinding implements Unbinder {
  private ExercisesTestFrag target;

  private View tvCommitView;

  private View ivDownloadView;

  @UiThread
  public ExercisesTestFrag_ViewBinding(final ExercisesTestFrag target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView returns a plain View, so the same reference can be cast for the field and
    // also receive the listener. The description names both the field and the handler for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one. onClick receives both views and must tell them apart by the View it
    // is handed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llExercises = Utils.findRequiredViewAsType(source, R.id.ll_exercises, "field 'llExercises'", LinearLayout.class);
    target.llExercisesContainer = Utils.findRequiredViewAsType(source, R.id.ll_exercises_container, "field 'llExercisesContainer'", LinearLayout.class);
    target.ivExercisesPic = Utils.findRequiredViewAsType(source, R.id.iv_exercises_pic, "field 'ivExercisesPic'", ImageView.class);
    target.tvExercisesName = Utils.findRequiredViewAsType(source, R.id.tv_exercises_name, "field 'tvExercisesName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesTestFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDownload = null;
    target.llExercises = null;
    target.llExercisesContainer = null;
    target.ivExercisesPic = null;
    target.tvExercisesName = null;
    target.tvCommit = null;
    target.tvCorrectRate = null;

    // Each anonymous listener captures the target fragment, so leaving a listener in place would
    // keep the fragment reachable from its view.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
  }
}
