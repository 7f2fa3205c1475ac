/*
 * Binds HomeWorkDetailsFrag to its layout. The constructor looks up each view in source, casts it
 * to the field's type and assigns it on target, and hooks the commit and answer-card views to
 * click listeners that call the fragment's handlers. unbind reverses all of this and can succeed
 * only once per binding.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.HomeWorkStatusView;

public class HomeWorkDetailsFrag_ViewBinding implements Unbinder {
  private HomeWorkDetailsFrag target;

  private View view2131297322;

  private View view2131297247;

  @UiThread
  public HomeWorkDetailsFrag_ViewBinding(final HomeWorkDetailsFrag target, View source) {
    this.target = target;

    View view;
    target.gvDetailsPhotos = Utils.findRequiredViewAsType(source, R.id.gv_home_work_details_photos, "field 'gvDetailsPhotos'", GridView.class);
    target.statusNoCommit = Utils.findRequiredViewAsType(source, R.id.status_no_commit, "field 'statusNoCommit'", HomeWorkStatusView.class);
    // The commit view is both a field and a click target, so it is found once, cast for the field,
    // and kept in view2131297322 so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_commit_hw, "field 'tvCommitHW' and method 'onCommitHWClick'");
    target.tvCommitHW = Utils.castView(view, R.id.tv_commit_hw, "field 'tvCommitHW'", TextView.class);
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitHWClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_card, "method 'onAnswerCardClick'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerCardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkDetailsFrag target = this.target;
    // A second call finds target already null and throws, because the first call already released
    // the views and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvDetailsPhotos = null;
    target.statusNoCommit = null;
    target.tvCommitHW = null;

    // Listeners are detached so the views no longer hold references back to the fragment.
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
