/*
 * Binds eight child views of one question-library list row (question number, add button, type,
 * difficulty, knowledge, content, analysis and answer images) to its view holder. The constructor
 * fills every field from the row's root view. unbind() sets them all back to null so the holder no
 * longer keeps the views alive. The binding keeps its own target reference, which unbind() clears,
 * so each instance supports exactly one bind and one unbind.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class SetHomeWorkFromLibFrag$QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetHomeWorkFromLibFrag.QuestionAdapter.ViewHolder target;

  @UiThread
  public SetHomeWorkFromLibFrag$QuestionAdapter$ViewHolder_ViewBinding(SetHomeWorkFromLibFrag.QuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, not later, if an id is absent or its view is not
    // the expected class. The quoted name identifies the field in that failure message.
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvAddQuestion = Utils.findRequiredViewAsType(source, R.id.tv_add_question, "field 'tvAddQuestion'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'tvDifficulty'", TextView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivAnalysisImg = Utils.findRequiredViewAsType(source, R.id.iv_analysisImg, "field 'ivAnalysisImg'", ImageView.class);
    target.ivAnswerImg = Utils.findRequiredViewAsType(source, R.id.iv_answerImg, "field 'ivAnswerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHomeWorkFromLibFrag.QuestionAdapter.ViewHolder target = this.target;
    // The target is read into a local variable and then cleared, so a repeated call throws instead
    // of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so a field added to the constructor
    // needs a matching line here.
    target.tvQuestionNum = null;
    target.tvAddQuestion = null;
    target.tvQuestionType = null;
    target.tvDifficulty = null;
    target.tvKnowledge = null;
    target.ivContent = null;
    target.ivAnalysisImg = null;
    target.ivAnswerImg = null;
  }
}
