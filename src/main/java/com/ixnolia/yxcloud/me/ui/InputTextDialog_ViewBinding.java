/*
 * Binds the input dialog's text field, title and cancel and confirm texts into InputTextDialog;
 * both buttons forward debounced clicks to the dialog's onClick with the clicked view. The
 * single-argument constructor searches the dialog window's decor view, so the dialog's window and
 * content must already exist.
 */
package com.ixnolia.yxcloud.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class InputTextDialog_ViewBinding implements Unbinder {
  private InputTextDialog target;

  private View view2131230927;

  private View view2131230937;

  @UiThread
  public InputTextDialog_ViewBinding(InputTextDialog target) {
    // The decor view is read at construction; doing this before the dialog's content view is set
    // leaves the required ids missing, which throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTextDialog_ViewBinding(final InputTextDialog target, View source) {
    this.target = target;

    View view;
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131230927 = view;
    // The listener captures target; unbind removes it so the view no longer holds the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTextDialog target = this.target;
    // A second unbind fails here, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTitle = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
