/*
 * Points a ModifyPrepareLessonFrag list holder's single check box field at the cb_lesson_hour view
 * in its row, failing at once if that view is absent or is not a CheckBox; unbind sets the field
 * to null and can run only once per binding.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ModifyPrepareLessonFrag$ViewHolder_ViewBinding implements Unbinder {
  private ModifyPrepareLessonFrag.ViewHolder target;

  @UiThread
  public ModifyPrepareLessonFrag$ViewHolder_ViewBinding(ModifyPrepareLessonFrag.ViewHolder target, View source) {
    this.target = target;

    target.cbLessonHour = Utils.findRequiredViewAsType(source, R.id.cb_lesson_hour, "field 'cbLessonHour'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPrepareLessonFrag.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbLessonHour = null;
  }
}
