/*
 * Binds MobileStudyActivity's views by id, failing when a required view is missing or has the
 * wrong type. It also attaches debouncing click listeners to the start-class text and the two
 * "more" links, which call onClick, onNewCourseMoreClick and onHotCourseMoreClick. The clickable
 * views are kept in fields so unbind can detach their listeners.
 */
package com.ixnolia.yxcloud.home.mobile_study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.CircleIndicator;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.WrapContentViewPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MobileStudyActivity_ViewBinding implements Unbinder {
  private MobileStudyActivity target;

  /**
   * References to the three clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131297622;

  private View view2131296803;

  private View view2131296787;

  @UiThread
  public MobileStudyActivity_ViewBinding(MobileStudyActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileStudyActivity_ViewBinding(final MobileStudyActivity target, View source) {
    this.target = target;

    target.vp_mobile_study_auto_scroll = Utils.findRequiredViewAsType(source, R.id.vp_mobile_study_auto_scroll, "field 'vp_mobile_study_auto_scroll'", WrapContentViewPager.class);
    target.gv_items = Utils.findRequiredViewAsType(source, R.id.gv_mobile_study_items, "field 'gv_items'", ScrollGridView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    View view;
    // One lookup serves both the field and the click handler, and the message names both for the
    // failure text.
    view = Utils.findRequiredView(source, R.id.tv_start_class, "field 'tvStartClass' and method 'onClick'");
    target.tvStartClass = Utils.castView(view, R.id.tv_start_class, "field 'tvStartClass'", TextView.class);
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lvNewClassGrid = Utils.findRequiredViewAsType(source, R.id.lv_new_class_grid, "field 'lvNewClassGrid'", ScrollGridView.class);
    target.lvHotClassGrid = Utils.findRequiredViewAsType(source, R.id.lv_hot_class_grid, "field 'lvHotClassGrid'", ScrollGridView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_new_course_more, "field 'llNewCourseMore' and method 'onNewCourseMoreClick'");
    target.llNewCourseMore = Utils.castView(view, R.id.ll_new_course_more, "field 'llNewCourseMore'", LinearLayout.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewCourseMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_course_more, "field 'llHotCourseMore' and method 'onHotCourseMoreClick'");
    target.llHotCourseMore = Utils.castView(view, R.id.ll_hot_course_more, "field 'llHotCourseMore'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileStudyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_mobile_study_auto_scroll = null;
    target.gv_items = null;
    target.indicator = null;
    target.tvStartClass = null;
    target.lvNewClassGrid = null;
    target.lvHotClassGrid = null;
    target.ptrFrame = null;
    target.llNewCourseMore = null;
    target.llHotCourseMore = null;

    // Removing the listeners drops the references that the views' anonymous listeners hold to the
    // activity.
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
