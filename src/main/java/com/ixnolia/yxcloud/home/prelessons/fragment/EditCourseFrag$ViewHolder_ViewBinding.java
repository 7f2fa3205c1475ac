/*
 * Binds a file-row holder of EditCourseFrag: the constructor finds the file-name text and the
 * delete icon inside the row view and throws if either id is missing or of the wrong type. unbind
 * clears both fields so the holder stops referencing the row, and a second unbind throws
 * IllegalStateException.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class EditCourseFrag$ViewHolder_ViewBinding implements Unbinder {
  private EditCourseFrag.ViewHolder target;

  @UiThread
  public EditCourseFrag$ViewHolder_ViewBinding(EditCourseFrag.ViewHolder target, View source) {
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCourseFrag.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.ivDelete = null;
  }
}
