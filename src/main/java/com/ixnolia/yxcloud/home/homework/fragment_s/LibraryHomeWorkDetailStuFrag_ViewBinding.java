/*
 * Butter Knife binding for the library homework detail screen: it resolves the answer publishing
 * container, title, times, mark status and question list container, and attaches a debounced click
 * listener to the commit button. Unlike the custom detail binding, the listener calls the
 * fragment's no-argument onClick(), so the clicked view is not passed on. unbind() nulls the
 * fields and then removes the listener through the saved view.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class LibraryHomeWorkDetailStuFrag_ViewBinding implements Unbinder {
  private LibraryHomeWorkDetailStuFrag target;

  /**
   * Saved commit button view, used to detach the listener after the tvCommit field is nulled.
   */
  private View view2131230953;

  @UiThread
  public LibraryHomeWorkDetailStuFrag_ViewBinding(final LibraryHomeWorkDetailStuFrag target, View source) {
    this.target = target;

    View view;
    target.llAnswerPublicContainer = Utils.findRequiredViewAsType(source, R.id.ll_answer_public_container, "field 'llAnswerPublicContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view argument is passed, since commit is the only click target wired here.
        target.onClick();
      }
    });
    target.tvMarkStatus = Utils.findRequiredViewAsType(source, R.id.tv_mark_status, "field 'tvMarkStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.llQuestionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_questions_container, "field 'llQuestionsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryHomeWorkDetailStuFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnswerPublicContainer = null;
    target.tvCommit = null;
    target.tvMarkStatus = null;
    target.tvTitle = null;
    target.tvPublicTime = null;
    target.tvDeadLine = null;
    target.llQuestionsContainer = null;

    // Detaching the listener drops the anonymous listener's hold on the fragment, which it
    // captured through target.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
