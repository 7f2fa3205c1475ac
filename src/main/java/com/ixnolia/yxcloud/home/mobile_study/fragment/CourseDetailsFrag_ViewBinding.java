/*
 * Butter Knife binding for CourseDetailsFrag. The constructor looks up the tab strip, the view
 * pager and the share TextView in source by id and assigns them to the fragment's fields. unbind
 * clears them again. The constructor must run on a view that holds all three ids.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseDetailsFrag_ViewBinding implements Unbinder {
  private CourseDetailsFrag target;

  @UiThread
  public CourseDetailsFrag_ViewBinding(CourseDetailsFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that message.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabstrip, "field 'tabStrip'", PagerTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvShareCourse = Utils.findRequiredViewAsType(source, R.id.tv_share_course, "field 'tvShareCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsFrag target = this.target;
    // A second unbind call reaches this check and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the fragment is no longer referenced
    // from here even if a later line fails.
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.tvShareCourse = null;
  }
}
