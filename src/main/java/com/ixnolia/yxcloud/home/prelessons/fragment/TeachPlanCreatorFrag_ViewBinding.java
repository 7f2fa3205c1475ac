/*
 * Binds a TeachPlanCreatorFrag to its views taken from a root view. The constructor sets the
 * title, term, course, confirm and cancel fields. It sends clicks on the last four to their
 * matching handlers on the fragment. unbind reverses this by clearing the fragment's fields and
 * the listeners.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class TeachPlanCreatorFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private TeachPlanCreatorFrag target;

  private View termView;

  private View courseView;

  private View confirmView;

  private View cancelView;

  @UiThread
  public TeachPlanCreatorFrag_ViewBinding(TeachPlanCreatorFrag target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the root view, so every one of these
    // views must exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_term, "field 'tvTerm' and method 'onClickTerm'");
    target.tvTerm = Utils.castView(view, R.id.tv_term, "field 'tvTerm'", TextView.class);
    // The clickable view is kept so that unbind can remove its listener later.
    termView = view;
    // A debouncing listener ignores a further click that arrives before the previous one has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClickCourse'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClickConfirm'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClickCancel'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachPlanCreatorFrag target = this.target;
    // A second call to unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTerm = null;
    target.tvCourse = null;
    target.btConfirm = null;
    target.btCancel = null;

    // Removing each listener drops the views' references to the fragment, so the fragment is not
    // kept alive through them.
    termView.setOnClickListener(null);
    termView = null;
    courseView.setOnClickListener(null);
    courseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
