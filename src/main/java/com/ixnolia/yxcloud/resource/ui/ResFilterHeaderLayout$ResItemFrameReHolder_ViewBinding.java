/*
 * Binds the two views of a filter row holder by finding them by id in the given source view, and
 * clears them again on unbind. The constructor must run before unbind, and unbind can succeed only
 * once.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ResFilterHeaderLayout$ResItemFrameReHolder_ViewBinding implements Unbinder {
  private ResFilterHeaderLayout.ResItemFrameReHolder target;

  @UiThread
  public ResFilterHeaderLayout$ResItemFrameReHolder_ViewBinding(
      ResFilterHeaderLayout.ResItemFrameReHolder target, View source) {
    this.target = target;

    target.tvParentCatalog = Utils.findRequiredViewAsType(source, R.id.tv_parent_catalog, "field 'tvParentCatalog'", TextView.class);
    target.rgChildCatalog = Utils.findRequiredViewAsType(source, R.id.rg_child_catalog, "field 'rgChildCatalog'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResFilterHeaderLayout.ResItemFrameReHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row views.
    target.tvParentCatalog = null;
    target.rgChildCatalog = null;
  }
}
