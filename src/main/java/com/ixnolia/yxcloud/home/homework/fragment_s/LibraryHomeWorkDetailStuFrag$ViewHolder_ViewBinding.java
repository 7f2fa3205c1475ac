/*
 * Butter Knife binding for one library homework question holder. It resolves fifteen views from
 * the question item layout, covering question info, marking status, images, an attachment grid and
 * a teacher comment area, and unbind() nulls the same fifteen fields. Each lookup is required, so
 * any layout used with this holder must contain every id with a compatible widget type, or
 * construction throws with the field name in the message.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class LibraryHomeWorkDetailStuFrag$ViewHolder_ViewBinding implements Unbinder {
  private LibraryHomeWorkDetailStuFrag.ViewHolder target;

  @UiThread
  public LibraryHomeWorkDetailStuFrag$ViewHolder_ViewBinding(LibraryHomeWorkDetailStuFrag.ViewHolder target, View source) {
    // The holder reference is kept so unbind() can clear this same instance later.
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivMarkedStatus = Utils.findRequiredViewAsType(source, R.id.iv_marked_status, "field 'ivMarkedStatus'", ImageView.class);
    target.tvNoDid = Utils.findRequiredViewAsType(source, R.id.tv_no_did, "field 'tvNoDid'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.tvHardLv = Utils.findRequiredViewAsType(source, R.id.tv_hard_lv, "field 'tvHardLv'", TextView.class);
    target.ivQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_question_analysis, "field 'ivQuestionAnalysis'", ImageView.class);
    target.ivQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.iv_question_answer, "field 'ivQuestionAnswer'", ImageView.class);
    target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
    // The attachment grid must be the project's ScrollGridView, checked through the class argument
    // of the lookup.
    target.gridAddedAttach = Utils.findRequiredViewAsType(source, R.id.grid_added_attach, "field 'gridAddedAttach'", ScrollGridView.class);
    // The choice area is bound as a RelativeLayout, unlike the LinearLayout containers bound
    // around it, so changing its layout type means changing this class argument too.
    target.rlChoiceContainer = Utils.findRequiredViewAsType(source, R.id.rl_choice_container, "field 'rlChoiceContainer'", RelativeLayout.class);
    target.tvAnswerTips = Utils.findRequiredViewAsType(source, R.id.tv_answer_tips, "field 'tvAnswerTips'", TextView.class);
    target.llMarkedContainer = Utils.findRequiredViewAsType(source, R.id.ll_marked_container, "field 'llMarkedContainer'", LinearLayout.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", TextView.class);
    target.llTeacherCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_comment_container, "field 'llTeacherCommentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryHomeWorkDetailStuFrag.ViewHolder target = this.target;
    // A second unbind() throws here because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must also be
    // added to the other.
    target.tvNum = null;
    target.ivMarkedStatus = null;
    target.tvNoDid = null;
    target.tvQuestionType = null;
    target.tvKnowledge = null;
    target.tvHardLv = null;
    target.ivQuestionAnalysis = null;
    target.ivQuestionAnswer = null;
    target.ivQuestionPic = null;
    target.gridAddedAttach = null;
    target.rlChoiceContainer = null;
    target.tvAnswerTips = null;
    target.llMarkedContainer = null;
    target.tvTeacherComment = null;
    target.llTeacherCommentContainer = null;
  }
}
