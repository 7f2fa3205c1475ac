/*
 * Looks up the filter text view and the drop-down menu by id in the fragment's root view and
 * assigns them to its fields. On unbind it clears both and its own reference; a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.filter_menu.DropDownMenu;

public class LibraryHomeWorkSelectFrag_ViewBinding implements Unbinder {
  private LibraryHomeWorkSelectFrag target;

  @UiThread
  public LibraryHomeWorkSelectFrag_ViewBinding(LibraryHomeWorkSelectFrag target, View source) {
    this.target = target;

    target.mFilterContentView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'mFilterContentView'", TextView.class);
    // The view with id filter_menu must be a DropDownMenu, otherwise the lookup fails, naming
    // filterMenu.
    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filterMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryHomeWorkSelectFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterContentView = null;
    target.filterMenu = null;
  }
}
