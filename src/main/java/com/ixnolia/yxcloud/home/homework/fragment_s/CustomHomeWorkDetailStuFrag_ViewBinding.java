/*
 * Butter Knife binding for the student's custom homework detail screen. It resolves the screen's
 * text views, card container and attachment list. It also attaches debounced click listeners to
 * the commit button and the other-answer-detail link, and both pass the clicked view to the
 * fragment's onClick(View). unbind() nulls the fields and then detaches both listeners using the
 * saved view references.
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
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class CustomHomeWorkDetailStuFrag_ViewBinding implements Unbinder {
  private CustomHomeWorkDetailStuFrag target;

  /**
   * Saved commit button view, kept apart from the fragment field so unbind() can still remove its
   * listener after target.tvCommit is nulled.
   */
  private View view2131230953;

  /**
   * Saved other-answer-detail view, kept for the same listener removal as the commit view above.
   */
  private View view2131231001;

  @UiThread
  public CustomHomeWorkDetailStuFrag_ViewBinding(final CustomHomeWorkDetailStuFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the plain
    // View is also needed to attach the listener and to save for cleanup.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131230953 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts a re-enable, so
    // a quick double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMarkStatus = Utils.findRequiredViewAsType(source, R.id.tv_mark_status, "field 'tvMarkStatus'", TextView.class);
    target.llCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_card_container, "field 'llCardContainer'", LinearLayout.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lvAttachmentList = Utils.findRequiredViewAsType(source, R.id.lv_attachment_list, "field 'lvAttachmentList'", ScrollListView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_answer_detail, "field 'tvOtherAnswerDetail' and method 'onClick'");
    target.tvOtherAnswerDetail = Utils.castView(view, R.id.tv_other_answer_detail, "field 'tvOtherAnswerDetail'", TextView.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActionNote = Utils.findRequiredViewAsType(source, R.id.tv_action_note, "field 'tvActionNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeWorkDetailStuFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.tvMarkStatus = null;
    target.llCardContainer = null;
    target.tvDeadLine = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.lvAttachmentList = null;
    target.tvPublicTime = null;
    target.tvOtherAnswerDetail = null;
    target.tvActionNote = null;

    // Listeners are removed after the fields are nulled, which works because the views were saved
    // in their own fields.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
  }
}
