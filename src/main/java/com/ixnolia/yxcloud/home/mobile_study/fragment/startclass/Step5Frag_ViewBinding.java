/*
 * Binds the fifth-step fragment's toolbar title, right toolbar text and left toolbar icon. Clicks
 * on those two toolbar views and on btn_show_lesson go to the fragment's step4OnClick method. The
 * show-lesson button gets no fragment field, only a view stored for unbind. unbind nulls the three
 * fragment fields, then removes all three listeners.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class Step5Frag_ViewBinding implements Unbinder {
  private Step5Frag target;

  private View imgToolbarLeftView;

  private View btnShowLessonView;

  private View tvToolbarRightView;

  @UiThread
  public Step5Frag_ViewBinding(final Step5Frag target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // All three listeners call step4OnClick, so that method receives every click from these views
    // and has only the View argument to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'step4OnClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'step4OnClick'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4OnClick(p0);
      }
    });
    // No field is assigned because the description names only the method; a missing
    // btn_show_lesson still throws during construction.
    view = Utils.findRequiredView(source, R.id.btn_show_lesson, "method 'step4OnClick'");
    btnShowLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Step5Frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.imgToolbarLeft = null;

    // Removing the listeners drops the references to the fragment that each anonymous listener
    // holds from its view.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    btnShowLessonView.setOnClickListener(null);
    btnShowLessonView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
