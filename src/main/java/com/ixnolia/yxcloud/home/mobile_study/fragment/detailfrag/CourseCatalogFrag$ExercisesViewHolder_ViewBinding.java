/*
 * Binds the two text views of an exercises list row holder from its row view and clears them again
 * on unbind. The constructor fills the holder's fields and must run first. unbind then nulls those
 * fields and the stored holder, so a second unbind call hits the null check and throws
 * IllegalStateException.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseCatalogFrag$ExercisesViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogFrag.ExercisesViewHolder target;

  @UiThread
  public CourseCatalogFrag$ExercisesViewHolder_ViewBinding(CourseCatalogFrag.ExercisesViewHolder target, View source) {
    this.target = target;

    target.tvAuxiliaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvAuxiliaryTitle'", TextView.class);
    target.tvContinueStudy = Utils.findRequiredViewAsType(source, R.id.tv_continue_study, "field 'tvContinueStudy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFrag.ExercisesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuxiliaryTitle = null;
    target.tvContinueStudy = null;
  }
}
