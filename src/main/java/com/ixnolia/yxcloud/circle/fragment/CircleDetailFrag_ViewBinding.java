/*
 * Binds CircleDetailFrag's toolbar parts, circle info text views and member grid to views found by
 * id under a root that the caller supplies. Clicks on the background image and on the more text go
 * to the fragment's onViewClicked. Only the two-argument constructor exists, so the fragment must
 * pass its own inflated view. Every lookup is required and throws if the id is absent or the type
 * is wrong. unbind clears the fields and both listeners once, and throws on a second call.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.R;

public class CircleDetailFrag_ViewBinding implements Unbinder {
  private CircleDetailFrag target;

  /**
   * Raw clickable views, kept only so unbind can detach their listeners.
   */
  private View ivCircleBgView;
  private View tvMoreView;

  @UiThread
  public CircleDetailFrag_ViewBinding(final CircleDetailFrag target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // Fetched untyped first, so the same object can be cast into the field and also kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_circle_bg, "field 'ivCircleBg' and method 'onViewClicked'");
    target.ivCircleBg = Utils.castView(view, R.id.iv_circle_bg, "field 'ivCircleBg'", ImageView.class);
    ivCircleBgView = view;
    // The debounced listener ignores a click that comes before the main thread re-enables clicks,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvCircleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_circle_author, "field 'tvCircleAuthor'", TextView.class);
    target.tvCircleType = Utils.findRequiredViewAsType(source, R.id.tv_circle_type, "field 'tvCircleType'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares the handler with the background image, so onViewClicked must branch on the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    // ScrollGridView is bound like any other required view; it gets no listener here.
    target.gvMemberPic = Utils.findRequiredViewAsType(source, R.id.gv_member_pic, "field 'gvMemberPic'", ScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailFrag target = this.target;
    // The first unbind nulls target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.imgToolbarLeft = null;
    target.ivCircleBg = null;
    target.tvCreateTime = null;
    target.tvCircleAuthor = null;
    target.tvCircleType = null;
    target.tvIntroduce = null;
    target.tvMemberNum = null;
    target.tvMore = null;
    target.gvMemberPic = null;

    ivCircleBgView.setOnClickListener(null);
    ivCircleBgView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
