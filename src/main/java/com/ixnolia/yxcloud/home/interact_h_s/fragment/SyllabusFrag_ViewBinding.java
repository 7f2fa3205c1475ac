/*
 * Binds the single syllabus view of SyllabusFrag by id in the constructor and clears it in unbind.
 * A second unbind throws IllegalStateException, because the first one has already set target to
 * null.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.Syllabus.SyllabusView;

public class SyllabusFrag_ViewBinding implements Unbinder {
  private SyllabusFrag target;

  @UiThread
  public SyllabusFrag_ViewBinding(SyllabusFrag target, View source) {
    this.target = target;

    // Throws if sv_prelessons_syllabus is missing from source or is not a SyllabusView.
    target.svPrelessonsSyllabus = Utils.findRequiredViewAsType(source, R.id.sv_prelessons_syllabus, "field 'svPrelessonsSyllabus'", SyllabusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyllabusFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svPrelessonsSyllabus = null;
  }
}
