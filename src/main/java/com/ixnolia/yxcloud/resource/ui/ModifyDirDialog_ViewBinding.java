/*
 * Connects a ModifyDirDialog to the views in its window. The constructor looks up each required
 * view by id and stores it in the dialog's field. It gives the confirm, cancel and delete views
 * click listeners that all call the dialog's onViewClicked with the clicked view. unbind may run
 * once after construction; it clears the dialog's fields and detaches the three listeners.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ModifyDirDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so null marks a binding that has already
   * been cleared.
   */
  private ModifyDirDialog target;

  private View view2131235183;

  private View view2131233947;

  private View view2131234916;

  @UiThread
  public ModifyDirDialog_ViewBinding(ModifyDirDialog target) {
    // Searches from the window's decor view, so the dialog's content must be set before this runs,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDirDialog_ViewBinding(final ModifyDirDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in its message, when the
    // id is absent from source or the view is not of the given type.
    target.etDirName = Utils.findRequiredViewAsType(source, R.id.et_dir_name, "field 'etDirName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Kept so unbind can remove this listener later. All three click views share one handler, so
    // onViewClicked has to tell them apart by the view passed in.
    view2131233947 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondary_title, "field 'tvSecondaryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131235183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131234916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDirDialog target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDirName = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvSecondaryTitle = null;
    target.tvCancel = null;
    target.ivDelete = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners, which
    // reference the dialog.
    view2131235183.setOnClickListener(null);
    view2131235183 = null;
    view2131233947.setOnClickListener(null);
    view2131233947 = null;
    view2131234916.setOnClickListener(null);
    view2131234916 = null;
  }
}
