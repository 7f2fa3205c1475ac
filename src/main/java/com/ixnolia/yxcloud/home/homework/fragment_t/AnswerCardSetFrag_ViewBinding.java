/*
 * Binds the answer-card setup layout to the fields of an AnswerCardSetFrag. It fills three plain
 * fields and four clickable ones: save, question type, choice question number and add question.
 * All four clickable views forward to the same target onClick. unbind nulls the seven fields and
 * detaches the four listeners, and it must be called exactly once.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class AnswerCardSetFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets this to null so that a repeated call can be detected.
   */
  private AnswerCardSetFrag target;

  /**
   * The next four fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131230975;

  private View view2131230973;

  private View view2131230972;

  private View view2131230971;

  /**
   * Each required lookup throws if its id is missing from the layout under source, or if the view
   * there is not of the stated class. The quoted text names the field in that error.
   */
  @UiThread
  public AnswerCardSetFrag_ViewBinding(final AnswerCardSetFrag target, View source) {
    this.target = target;

    View view;
    target.llOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_option_container, "field 'llOptionContainer'", LinearLayout.class);
    target.etQuestionNum = Utils.findRequiredViewAsType(source, R.id.et_question_num, "field 'etQuestionNum'", EditText.class);
    target.llSelectNumContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_num_container, "field 'llSelectNumContainer'", LinearLayout.class);
    // The view is found as a plain View and then cast, so one object serves both as the tvSave
    // field and as the listener's host.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131230971 = view;
    // All four listeners call the same onClick with the clicked view, so the target must branch on
    // the view's id. The debouncing base class drops clicks that arrive while one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_type, "field 'tvQuestionType' and method 'onClick'");
    target.tvQuestionType = Utils.castView(view, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_question_num, "field 'tvChoiceQuestionNum' and method 'onClick'");
    target.tvChoiceQuestionNum = Utils.castView(view, R.id.tv_choice_question_num, "field 'tvChoiceQuestionNum'", TextView.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_question, "field 'tvAddQuestion' and method 'onClick'");
    target.tvAddQuestion = Utils.castView(view, R.id.tv_add_question, "field 'tvAddQuestion'", TextView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's fields before detaching the listeners, so no listener left on a view
   * still points back at the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerCardSetFrag target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOptionContainer = null;
    target.etQuestionNum = null;
    target.llSelectNumContainer = null;
    target.tvSave = null;
    target.tvQuestionType = null;
    target.tvChoiceQuestionNum = null;
    target.tvAddQuestion = null;

    // Each stored view loses its listener and is then forgotten.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
  }
}
