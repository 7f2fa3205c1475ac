/*
 * Connects the tag-editing fragment to its layout: two tag containers, the tag input with its
 * panel, and three clickable views whose clicks all go to the fragment's onClick. The cancel and
 * submit buttons get no field on the fragment, only a view stored here, so onClick has to identify
 * them from the View passed in. unbind nulls the fragment's fields, then strips the three
 * listeners.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.CustomEditText;
import com.ixnolia.yxcloud.common.widget.TagContainerLayout;

public class CourseTagFrag_ViewBinding implements Unbinder {
  private CourseTagFrag target;

  /**
   * Holds the save view for unbind, since the fragment's tvSave field has already been cleared by
   * the time the listener is removed.
   */
  private View tvSaveView;

  private View btnCancelView;

  private View btnSubmitView;

  @UiThread
  public CourseTagFrag_ViewBinding(final CourseTagFrag target, View source) {
    this.target = target;

    View view;
    target.mSectionsLayout = Utils.findRequiredViewAsType(source, R.id.tag_container_layout_sections, "field 'mSectionsLayout'", TagContainerLayout.class);
    target.mSelectedLayout = Utils.findRequiredViewAsType(source, R.id.tag_container_layout_selected, "field 'mSelectedLayout'", TagContainerLayout.class);
    target.mTagEditTxt = Utils.findRequiredViewAsType(source, R.id.et_input_tag, "field 'mTagEditTxt'", CustomEditText.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_panel, "field 'mInputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because this button has no field. A missing btn_cancel
    // still fails construction, with this text in the exception.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTagFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionsLayout = null;
    target.mSelectedLayout = null;
    target.mTagEditTxt = null;
    target.mInputLayout = null;
    target.tvSave = null;

    // These stored views stay set until their own listener is removed, so clearing the target
    // fields first does not affect this step.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
