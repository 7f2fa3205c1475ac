/*
 * Binds the views of an EditCourseFrag layout to the fragment's fields and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id in the given
 * root, failing if one is absent or of the wrong type. It keeps the two clickable views in its own
 * fields, so unbind can detach their listeners after the target's fields are cleared. unbind can
 * run only once per binding.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EditCourseFrag_ViewBinding implements Unbinder {
  private EditCourseFrag target;

  /**
   * Held only so unbind can remove the listener, because the target's own field is nulled before
   * the listeners are detached.
   */
  private View tvConfirmView;
  private View llAddPicView;

  @UiThread
  public EditCourseFrag_ViewBinding(final EditCourseFrag target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onCompleteClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been processed, so
    // rapid taps call onCompleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    target.etTeachContent = Utils.findRequiredViewAsType(source, R.id.et_teach_content, "field 'etTeachContent'", EditText.class);
    target.tvTeachContent = Utils.findRequiredViewAsType(source, R.id.tv_teach_content, "field 'tvTeachContent'", TextView.class);
    target.rlEditContainer = Utils.findRequiredViewAsType(source, R.id.rl_edit_container, "field 'rlEditContainer'", RelativeLayout.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_add_pic, "field 'llAddPic' and method 'onAttachmentClick'");
    target.llAddPic = Utils.castView(view, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    llAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentClick();
      }
    });
    target.attachmentsContainer = Utils.findRequiredViewAsType(source, R.id.attachments_container, "field 'attachmentsContainer'", LinearLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCourseFrag target = this.target;
    // The target reference marks whether bindings exist: a second call finds it null and throws
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.etTeachContent = null;
    target.tvTeachContent = null;
    target.rlEditContainer = null;
    target.etInputComment = null;
    target.llAddPic = null;
    target.attachmentsContainer = null;
    target.ptrFrame = null;

    // Detaching the listeners drops the anonymous listeners' reference to the fragment.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llAddPicView.setOnClickListener(null);
    llAddPicView = null;
  }
}
