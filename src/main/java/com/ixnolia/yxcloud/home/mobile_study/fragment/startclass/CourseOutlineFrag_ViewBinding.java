/*
 * Binds the outline fragment's title, comment input and save button, and sends save clicks to the
 * fragment's mClick method. unbind undoes both the field assignments and the listener.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseOutlineFrag_ViewBinding implements Unbinder {
  private CourseOutlineFrag target;

  private View tvSaveView;

  @UiThread
  public CourseOutlineFrag_ViewBinding(final CourseOutlineFrag target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    // The save view is looked up once as a plain View, cast for the typed tvSave field and also
    // stored in tvSaveView. This matters because unbind nulls tvSave on the target before it
    // detaches the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'mClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOutlineFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInputComment = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
