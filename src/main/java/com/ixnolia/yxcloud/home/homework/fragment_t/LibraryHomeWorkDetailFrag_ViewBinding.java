/*
 * Binds the homework ListView and the title TextView of a LibraryHomeWorkDetailFrag from its
 * layout, and nulls both fields again on unbind. No click handling is involved.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class LibraryHomeWorkDetailFrag_ViewBinding implements Unbinder {
  private LibraryHomeWorkDetailFrag target;

  /**
   * Both views are required; a missing id under source makes construction throw.
   */
  @UiThread
  public LibraryHomeWorkDetailFrag_ViewBinding(LibraryHomeWorkDetailFrag target, View source) {
    this.target = target;

    target.lvHomeWork = Utils.findRequiredViewAsType(source, R.id.lv_home_work, "field 'lvHomeWork'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * A second call throws because the target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LibraryHomeWorkDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomeWork = null;
    target.tvTitle = null;
  }
}
