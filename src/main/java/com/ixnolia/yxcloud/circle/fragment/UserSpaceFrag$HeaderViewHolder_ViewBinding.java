/*
 * Binds the header views to fields of UserSpaceFrag.HeaderViewHolder and sends clicks on its five
 * container layouts to the holder's onclick method. The constructor looks up each view in source
 * and fails if a required view is missing or of the wrong type. It keeps the five container views
 * in its own fields so it can reach them later. unbind may run once; after it the holder's fields
 * are null and the containers have no click listener.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSpaceFrag$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * This holds the holder being bound; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private UserSpaceFrag.HeaderViewHolder target;

  /**
   * The container views are kept here so unbind can remove their listeners after the holder's
   * fields have been cleared.
   */
  private View llTalkContainerView;

  private View llDailyContainerView;

  private View llHomeWorkContainerView;

  private View llResContainerView;

  private View llCourseContainerView;

  @UiThread
  public UserSpaceFrag$HeaderViewHolder_ViewBinding(final UserSpaceFrag.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.ivUserBg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'ivUserBg'", ImageView.class);
    target.cvUser = Utils.findRequiredViewAsType(source, R.id.cv_user, "field 'cvUser'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTalkCount = Utils.findRequiredViewAsType(source, R.id.tv_talk_count, "field 'tvTalkCount'", TextView.class);
    // The view is fetched as a plain View first so it can get a listener, then cast to
    // LinearLayout for the field; the message names both the field and the method so a failure
    // points to either binding.
    View view = Utils.findRequiredView(source, R.id.ll_talk_container, "field 'llTalkContainer' and method 'onclick'");
    target.llTalkContainer = Utils.castView(view, R.id.ll_talk_container, "field 'llTalkContainer'", LinearLayout.class);
    llTalkContainerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All five containers call the same
    // onclick with the clicked view, so onclick has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvDailyCount = Utils.findRequiredViewAsType(source, R.id.tv_daily_count, "field 'tvDailyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_daily_container, "field 'llDailyContainer' and method 'onclick'");
    target.llDailyContainer = Utils.castView(view, R.id.ll_daily_container, "field 'llDailyContainer'", LinearLayout.class);
    llDailyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvHomeWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_home_work_count, "field 'tvHomeWorkCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_work_container, "field 'llHomeWorkContainer' and method 'onclick'");
    target.llHomeWorkContainer = Utils.castView(view, R.id.ll_home_work_container, "field 'llHomeWorkContainer'", LinearLayout.class);
    llHomeWorkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvResCount = Utils.findRequiredViewAsType(source, R.id.tv_res_count, "field 'tvResCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_res_container, "field 'llResContainer' and method 'onclick'");
    target.llResContainer = Utils.castView(view, R.id.ll_res_container, "field 'llResContainer'", LinearLayout.class);
    llResContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_container, "field 'llCourseContainer' and method 'onclick'");
    target.llCourseContainer = Utils.castView(view, R.id.ll_course_container, "field 'llCourseContainer'", LinearLayout.class);
    llCourseContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSpaceFrag.HeaderViewHolder target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a later unbind fails fast instead of
    // clearing the fields again.
    this.target = null;

    target.ivUserBg = null;
    target.cvUser = null;
    target.tvUserName = null;
    target.tvTalkCount = null;
    target.llTalkContainer = null;
    target.tvDailyCount = null;
    target.llDailyContainer = null;
    target.tvHomeWorkCount = null;
    target.llHomeWorkContainer = null;
    target.tvResCount = null;
    target.llResContainer = null;
    target.tvCourseCount = null;
    target.llCourseContainer = null;

    // Removing the listeners stops the containers from calling onclick on a holder whose fields
    // are now null.
    llTalkContainerView.setOnClickListener(null);
    llTalkContainerView = null;
    llDailyContainerView.setOnClickListener(null);
    llDailyContainerView = null;
    llHomeWorkContainerView.setOnClickListener(null);
    llHomeWorkContainerView = null;
    llResContainerView.setOnClickListener(null);
    llResContainerView = null;
    llCourseContainerView.setOnClickListener(null);
    llCourseContainerView = null;
  }
}
