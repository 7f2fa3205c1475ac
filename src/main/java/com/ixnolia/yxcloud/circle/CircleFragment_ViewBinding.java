/*
 * Connects a CircleFragment to its layout. It looks up nine views by id, stores them in the
 * fragment's fields, and attaches click listeners to four of them that forward to the fragment's
 * handler methods. unbind reverses this by nulling the fields and detaching those listeners, and
 * it may run only once per binding.
 */
package com.ixnolia.yxcloud.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewRlMessage;

  private View viewTvCircleTitle;

  private View viewIvCircleArrow;

  private View viewIvCreateCircle;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split into findRequiredView and castView because the same view
    // also gets a listener; both throw if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onCircleTitleClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    viewRlMessage = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCircleTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_title, "field 'tvCircleTitle' and method 'onCircleTitleClick'");
    target.tvCircleTitle = Utils.castView(view, R.id.tv_circle_title, "field 'tvCircleTitle'", TextView.class);
    viewTvCircleTitle = view;
    // The message area and the title both reach the same onCircleTitleClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCircleTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle_arrow, "field 'ivCircleArrow' and method 'onCircleArrowClick'");
    target.ivCircleArrow = Utils.castView(view, R.id.iv_circle_arrow, "field 'ivCircleArrow'", ImageView.class);
    viewIvCircleArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onCircleArrowClick takes no view argument.
        target.onCircleArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_circle, "field 'ivCreateCircle' and method 'onCreateCircleClick'");
    target.ivCreateCircle = Utils.castView(view, R.id.iv_create_circle, "field 'ivCreateCircle'", ImageView.class);
    viewIvCreateCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateCircleClick(p0);
      }
    });
    // The remaining five views are fields only and get no listener.
    target.tvDotTag = Utils.findRequiredViewAsType(source, R.id.tv_dot_tag, "field 'tvDotTag'", TextView.class);
    target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    target.rvCircles = Utils.findRequiredViewAsType(source, R.id.rv_circles, "field 'rvCircles'", XRecyclerView.class);
    target.rlCirclesEmpty = Utils.findRequiredViewAsType(source, R.id.rl_circles_empty, "field 'rlCirclesEmpty'", RelativeLayout.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // target doubles as the already-unbound flag: it is nulled before anything else, so a repeated
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMessage = null;
    target.tvCircleTitle = null;
    target.ivCircleArrow = null;
    target.ivCreateCircle = null;
    target.tvDotTag = null;
    target.rlPosition = null;
    target.rvCircles = null;
    target.rlCirclesEmpty = null;
    target.tvLoad = null;

    // Detaching the listeners stops the stored views from calling into a fragment whose bindings
    // are gone.
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewTvCircleTitle.setOnClickListener(null);
    viewTvCircleTitle = null;
    viewIvCircleArrow.setOnClickListener(null);
    viewIvCircleArrow = null;
    viewIvCreateCircle.setOnClickListener(null);
    viewIvCreateCircle = null;
  }
}
