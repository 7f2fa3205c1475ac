/*
 * Fills the three text views of one RegisterStep2Frag.ItemViewHolder row from that row's root
 * view, and nulls them again on unbind. Each binding unbinds only once, because the target is
 * cleared first and a repeated call throws.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class RegisterStep2Frag$ItemViewHolder_ViewBinding implements Unbinder {
  private RegisterStep2Frag.ItemViewHolder target;

  @UiThread
  public RegisterStep2Frag$ItemViewHolder_ViewBinding(RegisterStep2Frag.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvIsMust = Utils.findRequiredViewAsType(source, R.id.tv_is_must, "field 'tvIsMust'", TextView.class);
    target.tvFieldName = Utils.findRequiredViewAsType(source, R.id.tv_field_name, "field 'tvFieldName'", TextView.class);
    target.tvSelectContent = Utils.findRequiredViewAsType(source, R.id.tv_select_content, "field 'tvSelectContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep2Frag.ItemViewHolder target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIsMust = null;
    target.tvFieldName = null;
    target.tvSelectContent = null;
  }
}
