/*
 * Assigns the catalog fragment's ListView from the inflated layout and releases it on unbind. It
 * holds only this one view and sets no listeners, so unbinding just nulls the field and the target
 * reference.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseCatalogFrag_ViewBinding implements Unbinder {
  private CourseCatalogFrag target;

  @UiThread
  public CourseCatalogFrag_ViewBinding(CourseCatalogFrag target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
