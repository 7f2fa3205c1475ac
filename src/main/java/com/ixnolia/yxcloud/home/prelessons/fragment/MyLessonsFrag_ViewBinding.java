/*
 * Binds a MyLessonsFrag to its layout. The constructor fills seven view fields from source, among
 * them a ListView, its load-more container and a pull-to-refresh frame. Only the create button is
 * wired, through a debounced listener that calls createLessons. unbind may run once, and it nulls
 * the seven fields and removes that single listener.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyLessonsFrag_ViewBinding implements Unbinder {
  private MyLessonsFrag target;

  /**
   * This is the only clickable view, and it is kept so unbind can detach its listener.
   */
  private View createLessonsView;

  @UiThread
  public MyLessonsFrag_ViewBinding(final MyLessonsFrag target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_my_lessons_create is missing, and the message names both
    // the field and the createLessons method.
    view = Utils.findRequiredView(source, R.id.tv_my_lessons_create, "field 'tvMyLessonsCreate' and method 'createLessons'");
    target.tvMyLessonsCreate = Utils.castView(view, R.id.tv_my_lessons_create, "field 'tvMyLessonsCreate'", TextView.class);
    createLessonsView = view;
    // Rapid repeat taps are collapsed, so a quick double tap calls createLessons once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createLessons();
      }
    });
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_my_lessons_item_content, "field 'llContent'", LinearLayout.class);
    target.lvMyLessons = Utils.findRequiredViewAsType(source, R.id.lv_my_lessons, "field 'lvMyLessons'", ListView.class);
    // These list widgets from the cube views library must appear in the layout as these types or
    // subclasses, or the cast throws.
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLessonsFrag target = this.target;
    // A second unbind throws here rather than failing on createLessonsView, which the first unbind
    // left null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyLessonsCreate = null;
    target.title1 = null;
    target.title2 = null;
    target.llContent = null;
    target.lvMyLessons = null;
    target.loadMoreContainer = null;
    target.ptrFrame = null;

    createLessonsView.setOnClickListener(null);
    createLessonsView = null;
  }
}
