/*
 * Binds four views from the fragment's layout into fields of a StartClassNewFrag and routes each
 * view's clicks to a matching handler method on that fragment. The constructor does the lookups
 * and attaches the listeners, and is marked to run on the UI thread. unbind() reverses this: it
 * nulls the fragment's fields, detaches every listener and can be called only once.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class StartClassNewFrag_ViewBinding implements Unbinder {
  private StartClassNewFrag target;

  /**
   * Each *View field keeps the looked-up view so unbind() can detach its listener after the
   * fragment's own field has been nulled.
   */
  private View tvCancelView;

  private View rlSynchroContainerView;

  private View rlSpecialContainerView;

  private View rlInterestContainerView;

  @UiThread
  public StartClassNewFrag_ViewBinding(final StartClassNewFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not call onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_synchro_container, "field 'rlSynchroContainer' and method 'onSynchroClick'");
    target.rlSynchroContainer = Utils.castView(view, R.id.rl_synchro_container, "field 'rlSynchroContainer'", RelativeLayout.class);
    rlSynchroContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSynchroClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_special_container, "field 'rlSpecialContainer' and method 'onSpecialClick'");
    target.rlSpecialContainer = Utils.castView(view, R.id.rl_special_container, "field 'rlSpecialContainer'", RelativeLayout.class);
    rlSpecialContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest_container, "field 'rlInterestContainer' and method 'onInterestClick'");
    target.rlInterestContainer = Utils.castView(view, R.id.rl_interest_container, "field 'rlInterestContainer'", RelativeLayout.class);
    rlInterestContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInterestClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartClassNewFrag target = this.target;
    // A null target marks bindings already cleared, so a second unbind() fails here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.rlSynchroContainer = null;
    target.rlSpecialContainer = null;
    target.rlInterestContainer = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so
    // views that outlive it do not keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlSynchroContainerView.setOnClickListener(null);
    rlSynchroContainerView = null;
    rlSpecialContainerView.setOnClickListener(null);
    rlSpecialContainerView = null;
    rlInterestContainerView.setOnClickListener(null);
    rlInterestContainerView = null;
  }
}
