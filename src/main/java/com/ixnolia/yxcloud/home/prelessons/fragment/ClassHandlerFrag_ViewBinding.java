/*
 * Binds ClassHandlerFrag's finish TextView, subject TextView, time GridView and file ListView
 * fields to views found by id, and sends finish clicks to the fragment's onClick. unbind reverses
 * this once: it nulls the fields, removes the listener and refuses a repeat call.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ClassHandlerFrag_ViewBinding implements Unbinder {
  private ClassHandlerFrag target;

  /**
   * Held separately so unbind can detach the click listener after tvFinish on the target has been
   * cleared.
   */
  private View tvFinishView;

  @UiThread
  public ClassHandlerFrag_ViewBinding(final ClassHandlerFrag target, View source) {
    this.target = target;

    // Fetching tv_finish as a View first lets the same instance receive both the field assignment
    // and the debounced listener.
    View view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvCourseSubject = Utils.findRequiredViewAsType(source, R.id.tv_course_subject, "field 'tvCourseSubject'", TextView.class);
    target.gvCourseTime = Utils.findRequiredViewAsType(source, R.id.gv_course_time, "field 'gvCourseTime'", GridView.class);
    target.lvFileList = Utils.findRequiredViewAsType(source, R.id.lv_file_list, "field 'lvFileList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassHandlerFrag target = this.target;
    // Throws on a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.tvCourseSubject = null;
    target.gvCourseTime = null;
    target.lvFileList = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
