/*
 * Connects a MarkViewHolder to the views of one marking row. The constructor looks up four views
 * by id in the source view and assigns them to the holder's fields, and fails if any view is
 * missing or has the wrong type. unbind then sets those same fields to null and can run only once
 * per binding.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class UnMarkDetailFrag$MarkViewHolder_ViewBinding implements Unbinder {
  private UnMarkDetailFrag.MarkViewHolder target;

  @UiThread
  public UnMarkDetailFrag$MarkViewHolder_ViewBinding(UnMarkDetailFrag.MarkViewHolder target, View source) {
    this.target = target;

    // The description string names the holder field and is used only in the failure message when
    // the view is absent.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.scrollAttachment = Utils.findRequiredViewAsType(source, R.id.scroll_attachment, "field 'scrollAttachment'", ScrollGridView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", EditText.class);
    target.rgMarkStatus = Utils.findRequiredViewAsType(source, R.id.rg_mark_status, "field 'rgMarkStatus'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnMarkDetailFrag.MarkViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.scrollAttachment = null;
    target.tvTeacherComment = null;
    target.rgMarkStatus = null;
  }
}
