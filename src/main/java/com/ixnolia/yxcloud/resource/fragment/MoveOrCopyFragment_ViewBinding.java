/*
 * Binds the toolbar views, an XRecyclerView, the tvDir label and two action buttons of a
 * MoveOrCopyFragment. Taps on tvNewDir and tvMoveHere both reach the same onViewClicked(View),
 * which receives the tapped view so the fragment can tell the buttons apart. The two view fields
 * keep those buttons so unbind can detach their listeners after clearing the fragment fields;
 * unbind throws if called twice.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MoveOrCopyFragment_ViewBinding implements Unbinder {
  private MoveOrCopyFragment target;

  /**
   * Holds tvNewDir's view until unbind removes its listener.
   */
  private View view2131233569;

  /**
   * Holds tvMoveHere's view until unbind removes its listener.
   */
  private View view2131236427;

  @UiThread
  public MoveOrCopyFragment_ViewBinding(final MoveOrCopyFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.xRecycler = Utils.findRequiredViewAsType(source, R.id.xRecycler, "field 'xRecycler'", XRecyclerView.class);
    // The untyped lookup is used because the raw view is needed twice, for the cast into tvNewDir
    // and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_new_dir, "field 'tvNewDir' and method 'onViewClicked'");
    target.tvNewDir = Utils.castView(view, R.id.tv_new_dir, "field 'tvNewDir'", TextView.class);
    view2131233569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, tvNewDir in this listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move_here, "field 'tvMoveHere' and method 'onViewClicked'");
    target.tvMoveHere = Utils.castView(view, R.id.tv_move_here, "field 'tvMoveHere'", TextView.class);
    view2131236427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here p0 is tvMoveHere, so the shared handler has to branch on the view or its id.
        target.onViewClicked(p0);
      }
    });
    target.tvDir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tvDir'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveOrCopyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.toolbar = null;
    target.imgToolbarLeft = null;
    target.xRecycler = null;
    target.tvNewDir = null;
    target.tvMoveHere = null;
    target.tvDir = null;

    // Listeners are removed last, through the views kept in the two view fields, since the
    // fragment fields are already null.
    view2131233569.setOnClickListener(null);
    view2131233569 = null;
    view2131236427.setOnClickListener(null);
    view2131236427 = null;
  }
}
