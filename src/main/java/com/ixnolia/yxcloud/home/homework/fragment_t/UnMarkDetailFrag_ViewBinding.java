/*
 * Binds the views of the UnMarkDetailFrag layout into the fragment's fields and wires the commit
 * view's click to the fragment's no-argument onClick. The commit view is also kept in this object
 * so that unbind can remove its listener. Each lookup fails immediately if its id is absent from
 * source. Calling unbind a second time throws IllegalStateException.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class UnMarkDetailFrag_ViewBinding implements Unbinder {
  private UnMarkDetailFrag target;

  private View view2131230953;

  @UiThread
  public UnMarkDetailFrag_ViewBinding(final UnMarkDetailFrag target, View source) {
    this.target = target;

    View view;
    target.scrollAttachment = Utils.findRequiredViewAsType(source, R.id.scroll_attachment, "field 'scrollAttachment'", ScrollGridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", EditText.class);
    // The commit view is fetched as a plain View first, so the same reference can be cast into the
    // field and kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the fragment's handler takes no argument.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMarkContainer = Utils.findRequiredViewAsType(source, R.id.ll_mark_container, "field 'llMarkContainer'", LinearLayout.class);
    target.scrollMarkContainer = Utils.findRequiredViewAsType(source, R.id.scroll_mark_container, "field 'scrollMarkContainer'", ScrollView.class);
    target.scrollMediaWorkContainer = Utils.findRequiredViewAsType(source, R.id.scroll_media_work_container, "field 'scrollMediaWorkContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnMarkDetailFrag target = this.target;
    // Target is nulled before anything else, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollAttachment = null;
    target.tvNum = null;
    target.tvTeacherComment = null;
    target.tvCommit = null;
    target.tvTitle = null;
    target.llMarkContainer = null;
    target.scrollMarkContainer = null;
    target.scrollMediaWorkContainer = null;

    // Removing the listener drops the anonymous class that holds the fragment.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
