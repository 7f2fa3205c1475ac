/*
 * Binds HeaderBinder's fields to the views in a header layout, forwards their clicks, and undoes
 * all of it on unbind. The constructor looks up each required view by id and casts it into the
 * target's field. It also keeps a private reference to each clickable view and installs a
 * debouncing listener that calls the matching handler. unbind clears the target's fields, detaches
 * each listener and drops the references, and it can run only once.
 */
package com.ixnolia.yxcloud.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class HeaderBinder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and unbind's null check uses it to reject a second call.
   */
  private HeaderBinder target;

  /**
   * These are private copies of the clickable views, so unbind can still remove their listeners
   * after the target's fields are nulled.
   */
  private View prelessonsView;

  private View workView;

  private View studyView;

  private View interactView;

  private View moreView;

  @UiThread
  public HeaderBinder_ViewBinding(final HeaderBinder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ll_home_prelessons, "field 'll_home_prelessons' and method 'onPreLessonsClick'");
    target.ll_home_prelessons = Utils.castView(view, R.id.ll_home_prelessons, "field 'll_home_prelessons'", LinearLayout.class);
    prelessonsView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap calls onPreLessonsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreLessonsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_work, "field 'll_home_work' and method 'onHomeWorkClick'");
    target.ll_home_work = Utils.castView(view, R.id.ll_home_work, "field 'll_home_work'", LinearLayout.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeWorkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_study, "field 'll_home_study' and method 'onStudyClick'");
    target.ll_home_study = Utils.castView(view, R.id.ll_home_study, "field 'll_home_study'", LinearLayout.class);
    studyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_interact, "field 'll_home_interact' and method 'onInteractClick'");
    target.ll_home_interact = Utils.castView(view, R.id.ll_home_interact, "field 'll_home_interact'", LinearLayout.class);
    interactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInteractClick();
      }
    });
    // llPartA has no click handler, so it is only looked up and type-checked, with no stored view
    // or listener.
    target.llPartA = Utils.findRequiredViewAsType(source, R.id.ll_part_a, "field 'llPartA'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_announce_more, "field 'tvAnnounceMore' and method 'onMoreClick'");
    target.tvAnnounceMore = Utils.castView(view, R.id.tv_announce_more, "field 'tvAnnounceMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBinder target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_home_prelessons = null;
    target.ll_home_work = null;
    target.ll_home_study = null;
    target.ll_home_interact = null;
    target.llPartA = null;
    target.tvAnnounceMore = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    prelessonsView.setOnClickListener(null);
    prelessonsView = null;
    workView.setOnClickListener(null);
    workView = null;
    studyView.setOnClickListener(null);
    studyView = null;
    interactView.setOnClickListener(null);
    interactView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
