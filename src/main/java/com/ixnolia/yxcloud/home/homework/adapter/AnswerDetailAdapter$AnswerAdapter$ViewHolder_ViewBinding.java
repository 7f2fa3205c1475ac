/*
 * Binds the four views of one answer cell (background image, answer number, mark image, option
 * text) onto an AnswerAdapter.ViewHolder when constructed, and clears them again in unbind.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class AnswerDetailAdapter$AnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerDetailAdapter.AnswerAdapter.ViewHolder target;

  @UiThread
  public AnswerDetailAdapter$AnswerAdapter$ViewHolder_ViewBinding(
      AnswerDetailAdapter.AnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the cell layout lacks the id or the view there has another type, so
    // the layout and these fields must stay in step.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailAdapter.AnswerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvAnswerNum = null;
    target.ivMark = null;
    target.tvOption = null;
  }
}
