/*
 * Binds FileProgressDialog's exit button, total-progress text and progress container, and sends
 * exit taps to its onExitDialogClick through a debouncing listener. The exit view is kept in
 * exitView so unbind can detach that listener as well as clear the three fields.
 */
package com.ixnolia.yxcloud.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class FileProgressDialog_ViewBinding implements Unbinder {
  private FileProgressDialog target;

  private View exitView;

  @UiThread
  public FileProgressDialog_ViewBinding(FileProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileProgressDialog_ViewBinding(final FileProgressDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onExitDialogClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    exitView = view;
    // The debouncing listener drops taps that arrive before the first has been handled, so a rapid
    // double tap calls onExitDialogClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitDialogClick();
      }
    });
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.llProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_progress_container, "field 'llProgressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExit = null;
    target.tvTotalProgress = null;
    target.llProgressContainer = null;

    // Without this the exit view's listener would still hold a reference to the dialog after
    // unbind.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
