/*
 * Binds six views of MarkedDetailFrag's layout into the fragment's fields and clears them again.
 * The constructor looks each view up by id inside source and casts it. unbind may run only once
 * afterwards, since a second call throws.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class MarkedDetailFrag_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private MarkedDetailFrag target;

  @UiThread
  public MarkedDetailFrag_ViewBinding(MarkedDetailFrag target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type.
    target.scrollAttachment = Utils.findRequiredViewAsType(source, R.id.scroll_attachment, "field 'scrollAttachment'", ScrollGridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", TextView.class);
    target.llMediaWorkContainer = Utils.findRequiredViewAsType(source, R.id.ll_media_work_container, "field 'llMediaWorkContainer'", LinearLayout.class);
    target.lvMarkedDetail = Utils.findRequiredViewAsType(source, R.id.lv_marked_detail, "field 'lvMarkedDetail'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkedDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.scrollAttachment = null;
    target.tvNum = null;
    target.tvTeacherComment = null;
    target.llMediaWorkContainer = null;
    target.lvMarkedDetail = null;
    target.tvTitle = null;
  }
}
