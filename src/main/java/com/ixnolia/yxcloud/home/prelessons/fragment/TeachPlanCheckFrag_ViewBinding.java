/*
 * Wires TeachPlanCheckFrag's six view fields to the layout: the constructor looks up each id in
 * source and fails at once if a view is missing or has another type, and unbind sets all six back
 * to null. One binding object serves one target and can be unbound only once.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class TeachPlanCheckFrag_ViewBinding implements Unbinder {
  private TeachPlanCheckFrag target;

  @UiThread
  public TeachPlanCheckFrag_ViewBinding(TeachPlanCheckFrag target, View source) {
    this.target = target;

    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    // tvTopTitle is taken from tv_header_title, a view separate from the tv_title used for
    // tvTitle.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTopTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTeachContentItem = Utils.findRequiredViewAsType(source, R.id.ll_teach_content_item, "field 'llTeachContentItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachPlanCheckFrag target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.tvTopTitle = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.llTeachContentItem = null;
  }
}
