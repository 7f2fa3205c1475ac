/*
 * Binds a SynchroResDetailFrag's toolbar views, a comment XRecyclerView, the comment container and
 * two text buttons, tvGotoComment and tvInputComment. Both buttons reach onViewClicked(View)
 * through debounced listeners, with the tapped view as argument, and the two view fields keep them
 * so unbind can detach those listeners. unbind nulls every field and throws if called a second
 * time.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SynchroResDetailFrag_ViewBinding implements Unbinder {
  private SynchroResDetailFrag target;

  /**
   * Holds tvGotoComment's view until unbind removes its listener.
   */
  private View view2131232441;

  /**
   * Holds tvInputComment's view until unbind removes its listener.
   */
  private View view2131231120;

  @UiThread
  public SynchroResDetailFrag_ViewBinding(final SynchroResDetailFrag target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", XRecyclerView.class);
    // The untyped lookup keeps the raw view for both the cast and the listener; its description
    // names the method too, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_goto_comment, "field 'tvGotoComment' and method 'onViewClicked'");
    target.tvGotoComment = Utils.castView(view, R.id.tv_goto_comment, "field 'tvGotoComment'", TextView.class);
    view2131232441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is tvGotoComment; the fragment tells it apart from tvInputComment by this argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_comment, "field 'tvInputComment' and method 'onViewClicked'");
    target.tvInputComment = Utils.castView(view, R.id.tv_input_comment, "field 'tvInputComment'", TextView.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as above, with p0 being tvInputComment.
        target.onViewClicked(p0);
      }
    });
    target.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'llCommentContainer'", LinearLayout.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchroResDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvComment = null;
    target.tvGotoComment = null;
    target.tvInputComment = null;
    target.llCommentContainer = null;
    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;

    // Listeners are cleared after the fields so the anonymous classes stop referencing the
    // fragment.
    view2131232441.setOnClickListener(null);
    view2131232441 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
  }
}
