/*
 * Butter Knife binding for the TypeVI question card holder. Besides the question number, status
 * icon, answer text and marked container, this holder also has an answer input field, an
 * attachment grid and a teacher comment area. The constructor resolves every view from the card
 * layout and unbind() nulls them, after which the holder must not use those fields.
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
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class CustomHomeWorkDetailStuFrag$TypeVIViewHolder_ViewBinding implements Unbinder {
  private CustomHomeWorkDetailStuFrag.TypeVIViewHolder target;

  @UiThread
  public CustomHomeWorkDetailStuFrag$TypeVIViewHolder_ViewBinding(CustomHomeWorkDetailStuFrag.TypeVIViewHolder target, View source) {
    this.target = target;

    target.etQuestionNum = Utils.findRequiredViewAsType(source, R.id.et_question_num, "field 'etQuestionNum'", EditText.class);
    target.tvNoDid = Utils.findRequiredViewAsType(source, R.id.tv_no_did, "field 'tvNoDid'", TextView.class);
    target.ivMarkedStatus = Utils.findRequiredViewAsType(source, R.id.iv_marked_status, "field 'ivMarkedStatus'", ImageView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.llMarkedContainer = Utils.findRequiredViewAsType(source, R.id.ll_marked_container, "field 'llMarkedContainer'", LinearLayout.class);
    target.etInputAnswer = Utils.findRequiredViewAsType(source, R.id.et_input_answer, "field 'etInputAnswer'", EditText.class);
    // The attachment grid is the project's ScrollGridView, so the layout must declare
    // scroll_attach with that class or the type check in the lookup fails.
    target.scrollAttach = Utils.findRequiredViewAsType(source, R.id.scroll_attach, "field 'scrollAttach'", ScrollGridView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", TextView.class);
    target.llTeacherCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_comment_container, "field 'llTeacherCommentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeWorkDetailStuFrag.TypeVIViewHolder target = this.target;
    // The null check makes unbind() single use; the first call nulls this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder outlive the card views without holding on to them.
    target.etQuestionNum = null;
    target.tvNoDid = null;
    target.ivMarkedStatus = null;
    target.tvAnswer = null;
    target.llMarkedContainer = null;
    target.etInputAnswer = null;
    target.scrollAttach = null;
    target.tvTeacherComment = null;
    target.llTeacherCommentContainer = null;
  }
}
