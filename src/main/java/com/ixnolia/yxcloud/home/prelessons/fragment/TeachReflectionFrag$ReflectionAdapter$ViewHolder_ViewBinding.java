/*
 * Butter Knife binding that copies a reflection row's time and content text views into its holder
 * and sets them back to null on unbind. If either id is missing from the row view, the constructor
 * throws.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class TeachReflectionFrag$ReflectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeachReflectionFrag.ReflectionAdapter.ViewHolder target;

  @UiThread
  public TeachReflectionFrag$ReflectionAdapter$ViewHolder_ViewBinding(TeachReflectionFrag.ReflectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachReflectionFrag.ReflectionAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
  }
}
