/*
 * Binds a FirstPageFrag's view fields to views found inside a source view, and sends clicks on the
 * prelesson text view to the fragment's onPrelessonsClick. The constructor looks up each view by
 * id and casts it to its field's type, failing if a view is absent. unbind reverses all of this
 * and may succeed only once per binding.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollExpandableListView;
import com.ixnolia.yxcloud.common.widget.Syllabus.SyllabusView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FirstPageFrag_ViewBinding implements Unbinder {
  private FirstPageFrag target;

  /**
   * Held separately so unbind can still detach the click listener after the fragment's field has
   * been cleared.
   */
  private View tvPrelessonsPrelessonView;

  @UiThread
  public FirstPageFrag_ViewBinding(final FirstPageFrag target, View source) {
    this.target = target;

    View view;
    target.svPrelessonsSyllabus = Utils.findRequiredViewAsType(source, R.id.sv_prelessons_syllabus, "field 'svPrelessonsSyllabus'", SyllabusView.class);
    view = Utils.findRequiredView(source, R.id.tv_prelessons_prelesson, "field 'tvPrelessons' and method 'onPrelessonsClick'");
    target.tvPrelessons = Utils.castView(view, R.id.tv_prelessons_prelesson, "field 'tvPrelessons'", TextView.class);
    tvPrelessonsPrelessonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onPrelessonsClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrelessonsClick();
      }
    });
    target.expandGuidance = Utils.findRequiredViewAsType(source, R.id.expand_guidance, "field 'expandGuidance'", ScrollExpandableListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvSubjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_subject_info, "field 'tvSubjectInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPageFrag target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svPrelessonsSyllabus = null;
    target.tvPrelessons = null;
    target.expandGuidance = null;
    target.ptrFrame = null;
    target.tvSubjectInfo = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    tvPrelessonsPrelessonView.setOnClickListener(null);
    tvPrelessonsPrelessonView = null;
  }
}
