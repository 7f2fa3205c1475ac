/*
 * Binds the views of a student homework-detail layout to the fields of a
 * RichMediaHomeWorkDetailStuFrag, and later releases them. The constructor finds each view by
 * resource id under the given root and stores it in the matching target field. It also hooks the
 * commit view and the other-answer-detail view to the target's onClick. unbind reverses the
 * binding: it nulls every field and detaches both listeners, and it may run only once.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class RichMediaHomeWorkDetailStuFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private RichMediaHomeWorkDetailStuFrag target;

  /**
   * Keeps the tv_other_answer_detail view so that unbind can remove the click listener set on it.
   */
  private View view2131231001;

  /**
   * Keeps the tv_commit view so that unbind can remove its click listener.
   */
  private View view2131230953;

  /**
   * Every lookup here is required. If the layout under source lacks one of these ids, or holds a
   * view of a different class, the lookup throws. The quoted text names the field in that error,
   * so field types and the layout must stay in step.
   */
  @UiThread
  public RichMediaHomeWorkDetailStuFrag_ViewBinding(final RichMediaHomeWorkDetailStuFrag target, View source) {
    this.target = target;

    View view;
    target.tvActionNote = Utils.findRequiredViewAsType(source, R.id.tv_action_note, "field 'tvActionNote'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etQuestionNum = Utils.findRequiredViewAsType(source, R.id.et_question_num, "field 'etQuestionNum'", EditText.class);
    target.llAnswerPublicContainer = Utils.findRequiredViewAsType(source, R.id.ll_answer_public_container, "field 'llAnswerPublicContainer'", LinearLayout.class);
    target.tvMarkStatus = Utils.findRequiredViewAsType(source, R.id.tv_mark_status, "field 'tvMarkStatus'", TextView.class);
    target.llMarkedContainer = Utils.findRequiredViewAsType(source, R.id.ll_marked_container, "field 'llMarkedContainer'", LinearLayout.class);
    target.etInputAnswer = Utils.findRequiredViewAsType(source, R.id.et_input_answer, "field 'etInputAnswer'", EditText.class);
    target.scrollAttach = Utils.findRequiredViewAsType(source, R.id.scroll_attach, "field 'scrollAttach'", ScrollGridView.class);
    // A clickable view is first fetched as a plain View and then cast. This lets the same object
    // fill the field and also receive the listener. Its error text names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131230953 = view;
    // The debouncing listener ignores further clicks until the current one has been handled. It
    // passes the clicked view to onClick, so the target must tell tv_commit and
    // tv_other_answer_detail apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_answer_detail, "field 'tvOtherAnswerDetail' and method 'onClick'");
    target.tvOtherAnswerDetail = Utils.castView(view, R.id.tv_other_answer_detail, "field 'tvOtherAnswerDetail'", TextView.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMarkedStatus = Utils.findRequiredViewAsType(source, R.id.iv_marked_status, "field 'ivMarkedStatus'", ImageView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", TextView.class);
    target.llTeacherCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_comment_container, "field 'llTeacherCommentContainer'", LinearLayout.class);
    target.lvAttachmentList = Utils.findRequiredViewAsType(source, R.id.lv_attachment_list, "field 'lvAttachmentList'", ScrollListView.class);
    target.tvNoDid = Utils.findRequiredViewAsType(source, R.id.tv_no_did, "field 'tvNoDid'", TextView.class);
  }

  /**
   * Clears the binding in a fixed order: first mark it cleared, then null all nineteen view fields
   * on the fragment, then detach the two listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    RichMediaHomeWorkDetailStuFrag target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionNote = null;
    target.tvTitle = null;
    target.tvPublicTime = null;
    target.tvContent = null;
    target.etQuestionNum = null;
    target.llAnswerPublicContainer = null;
    target.tvMarkStatus = null;
    target.llMarkedContainer = null;
    target.etInputAnswer = null;
    target.scrollAttach = null;
    target.tvCommit = null;
    target.tvOtherAnswerDetail = null;
    target.ivMarkedStatus = null;
    target.tvDeadLine = null;
    target.tvAnswer = null;
    target.tvTeacherComment = null;
    target.llTeacherCommentContainer = null;
    target.lvAttachmentList = null;
    target.tvNoDid = null;

    // The listeners are removed before the stored views are dropped. Otherwise the anonymous
    // listeners, which capture the fragment, would stay attached to the views.
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
