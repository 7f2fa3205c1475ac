/*
 * Wires a CloudSpaceFrag to its views. The constructor finds eleven required views by id and
 * assigns them to the fragment's fields. It also attaches a click listener to the "more" row that
 * forwards each click to the fragment's onClick. That row view is kept in its own field so unbind
 * can remove the listener later. unbind clears every field and the listener, and a second call
 * throws.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CloudSpaceFrag_ViewBinding implements Unbinder {
  private CloudSpaceFrag target;

  /**
   * Holds the "more" row so unbind can still detach its listener after the fragment's llMore field
   * is nulled.
   */
  private View view2131296800;

  @UiThread
  public CloudSpaceFrag_ViewBinding(final CloudSpaceFrag target, View source) {
    this.target = target;

    View view;
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tv_visit_count, "field 'tvVisitCount'", TextView.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tvResourceCount = Utils.findRequiredViewAsType(source, R.id.tv_resource_count, "field 'tvResourceCount'", TextView.class);
    target.llResource = Utils.findRequiredViewAsType(source, R.id.ll_resource, "field 'llResource'", LinearLayout.class);
    // The view is looked up once, untyped, so the same instance serves two roles. After a checked
    // cast it becomes llMore, and it is also the click source.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view2131296800 = view;
    // ButterKnife's debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSpaceFrag target = this.target;
    // Nulling target first turns any repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareCount = null;
    target.llShare = null;
    target.tvFollowCount = null;
    target.llFollow = null;
    target.tvFansCount = null;
    target.llFans = null;
    target.tvVisitCount = null;
    target.llVisit = null;
    target.tvResourceCount = null;
    target.llResource = null;
    target.llMore = null;

    // Removing the listener drops the anonymous class's captured reference to the old fragment.
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
  }
}
