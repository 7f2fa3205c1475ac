/*
 * Binds WrongListDialog's close icon, grid and empty-data label into its fields and routes a
 * close-icon click to the dialog's no-argument onClick. The close view is kept in this object so
 * that unbind can remove its listener and break the link back to the dialog. Calling unbind more
 * than once throws.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class WrongListDialog_ViewBinding implements Unbinder {
  private WrongListDialog target;

  private View view2131230970;

  @UiThread
  public WrongListDialog_ViewBinding(WrongListDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongListDialog_ViewBinding(final WrongListDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the dialog's handler takes no argument.
        target.onClick();
      }
    });
    target.grErrorList = Utils.findRequiredViewAsType(source, R.id.gr_error_list, "field 'grErrorList'", GridView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongListDialog target = this.target;
    // Target is nulled first, so this check catches any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.grErrorList = null;
    target.tvNoData = null;

    // The listener holds the dialog, so it is removed before the stored view reference is dropped.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
  }
}
