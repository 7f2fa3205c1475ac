/*
 * Connects CheckTeachReflectionFrag's three view fields to the inflated layout and clears them
 * again: the constructor looks up each id in source and fails if a view is absent or of another
 * type, and unbind sets the fields to null and may run once.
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

public class CheckTeachReflectionFrag_ViewBinding implements Unbinder {
  private CheckTeachReflectionFrag target;

  @UiThread
  public CheckTeachReflectionFrag_ViewBinding(CheckTeachReflectionFrag target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.attachmentsContainer = Utils.findRequiredViewAsType(source, R.id.attachments_container, "field 'attachmentsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeachReflectionFrag target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.attachmentsContainer = null;
  }
}
