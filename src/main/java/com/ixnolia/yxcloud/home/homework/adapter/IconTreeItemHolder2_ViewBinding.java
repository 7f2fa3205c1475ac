/*
 * Binds the three views of an IconTreeItemHolder2 from a row view and later releases them. The
 * constructor looks up each view by id and casts it, and fails if any view is absent. unbind must
 * then be called exactly once, after which the holder's view fields are null.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class IconTreeItemHolder2_ViewBinding implements Unbinder {
  private IconTreeItemHolder2 target;

  @UiThread
  public IconTreeItemHolder2_ViewBinding(IconTreeItemHolder2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type; the quoted field name goes into that error message.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconTreeItemHolder2 target = this.target;
    // Checking the stored target makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the holder's fields are nulled, so the binding counts as spent
    // even while this method is still running.
    this.target = null;

    target.ivIndicator = null;
    target.tvText = null;
    target.tvSelect = null;
  }
}
