/*
 * Attaches a file-row holder of ModifyPrepareLessonFrag to its row view, setting the file-name and
 * time text fields by id and throwing if a view is missing or of the wrong type. unbind clears
 * both fields and drops the holder, and a second call throws IllegalStateException.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ModifyPrepareLessonFrag$FileViewHolder_ViewBinding implements Unbinder {
  private ModifyPrepareLessonFrag.FileViewHolder target;

  @UiThread
  public ModifyPrepareLessonFrag$FileViewHolder_ViewBinding(ModifyPrepareLessonFrag.FileViewHolder target, View source) {
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPrepareLessonFrag.FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.tvTime = null;
  }
}
