/*
 * Fills LibraryCatalogFrag's filterMenu and mFilterContentView by looking up their ids in the
 * inflated view, failing if a view is missing or has the wrong type. unbind clears them again.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.filter_menu.DropDownMenu;

public class LibraryCatalogFrag_ViewBinding implements Unbinder {
  private LibraryCatalogFrag target;

  @UiThread
  public LibraryCatalogFrag_ViewBinding(LibraryCatalogFrag target, View source) {
    this.target = target;

    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filterMenu'", DropDownMenu.class);
    target.mFilterContentView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'mFilterContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryCatalogFrag target = this.target;
    // target is set to null just below, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;
    target.mFilterContentView = null;
  }
}
