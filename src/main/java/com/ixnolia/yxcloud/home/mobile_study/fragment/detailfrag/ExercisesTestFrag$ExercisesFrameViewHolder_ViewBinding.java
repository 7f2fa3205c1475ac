/*
 * Wires the five views of an exercise question frame into the frame holder when the constructor
 * receives the inflated frame: its number text, marked-status icon, option and answer containers,
 * and answer text. unbind reverses this by detaching itself from the holder and then nulling the
 * same fields.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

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

public class ExercisesTestFrag$ExercisesFrameViewHolder_ViewBinding implements Unbinder {
  private ExercisesTestFrag.ExercisesFrameViewHolder target;

  @UiThread
  public ExercisesTestFrag$ExercisesFrameViewHolder_ViewBinding(ExercisesTestFrag.ExercisesFrameViewHolder target, View source) {
    this.target = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ivMarkedStatus = Utils.findRequiredViewAsType(source, R.id.iv_marked_status, "field 'ivMarkedStatus'", ImageView.class);
    // The typed lookup throws at construction if the view exists but is not a RelativeLayout, as
    // well as when the id is missing.
    target.rlOptionContainer = Utils.findRequiredViewAsType(source, R.id.rl_option_container, "field 'rlOptionContainer'", RelativeLayout.class);
    target.llAnswerContainer = Utils.findRequiredViewAsType(source, R.id.ll_answer_container, "field 'llAnswerContainer'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesTestFrag.ExercisesFrameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.ivMarkedStatus = null;
    target.rlOptionContainer = null;
    target.llAnswerContainer = null;
    target.tvAnswer = null;
  }
}
