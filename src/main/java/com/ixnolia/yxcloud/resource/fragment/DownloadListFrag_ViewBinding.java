/*
 * Binds the rvFile list and the tvHandler text view of a DownloadListFrag, and routes taps on
 * tvHandler to its no-argument onViewClicked; unbind releases both and detaches the listener.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class DownloadListFrag_ViewBinding implements Unbinder {
  private DownloadListFrag target;

  /**
   * Keeps the tapped view so unbind can remove its listener after the fragment fields are nulled.
   */
  private View view2131235490;

  @UiThread
  public DownloadListFrag_ViewBinding(final DownloadListFrag target, View source) {
    this.target = target;

    View view;
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_handler, "field 'tvHandler' and method 'onViewClicked'");
    target.tvHandler = Utils.castView(view, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    view2131235490 = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards one to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFile = null;
    target.tvHandler = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131235490.setOnClickListener(null);
    view2131235490 = null;
  }
}
