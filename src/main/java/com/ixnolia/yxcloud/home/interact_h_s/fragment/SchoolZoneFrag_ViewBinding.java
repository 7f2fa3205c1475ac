/*
 * Binds the views of a school-zone layout into a SchoolZoneFrag's fields, wires one click handler,
 * and later undoes both. The constructor looks up each view by id in the source tree and assigns
 * it to the fragment. It keeps the clickable view so that unbind can detach its listener.
 * Construction must happen before unbind, and unbind may run only once.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshScrollView;

public class SchoolZoneFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private SchoolZoneFrag target;

  /**
   * Holds the "more" view only so that unbind can remove its click listener, separately from
   * clearing the fragment's field.
   */
  private View view2131297469;

  @UiThread
  public SchoolZoneFrag_ViewBinding(final SchoolZoneFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.ivSchoolPic = Utils.findRequiredViewAsType(source, R.id.iv_school_pic, "field 'ivSchoolPic'", ImageView.class);
    target.gvTeacherZone = Utils.findRequiredViewAsType(source, R.id.gv_teacher_zone, "field 'gvTeacherZone'", GridView.class);
    target.scrollList = Utils.findRequiredViewAsType(source, R.id.scroll_list, "field 'scrollList'", ScrollListView.class);
    target.tvRankPercent = Utils.findRequiredViewAsType(source, R.id.tv_rank_percent, "field 'tvRankPercent'", TextView.class);
    target.tvStarTeacherNum = Utils.findRequiredViewAsType(source, R.id.tv_star_teacher_num, "field 'tvStarTeacherNum'", TextView.class);
    target.tvResCount = Utils.findRequiredViewAsType(source, R.id.tv_res_count, "field 'tvResCount'", TextView.class);
    target.tvClassRank = Utils.findRequiredViewAsType(source, R.id.tv_class_rank, "field 'tvClassRank'", TextView.class);
    target.tvTotalRank = Utils.findRequiredViewAsType(source, R.id.tv_total_rank, "field 'tvTotalRank'", TextView.class);
    target.llSchoolData = Utils.findRequiredViewAsType(source, R.id.ll_school_data, "field 'llSchoolData'", LinearLayout.class);
    // The view is fetched untyped first so the same instance serves both the cast field and the
    // listener. The description also names the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onMorePicClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131297469 = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMorePicClick();
      }
    });
    target.pullRefreshScroll = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scroll, "field 'pullRefreshScroll'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolZoneFrag target = this.target;
    // A repeated call fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolPic = null;
    target.gvTeacherZone = null;
    target.scrollList = null;
    target.tvRankPercent = null;
    target.tvStarTeacherNum = null;
    target.tvResCount = null;
    target.tvClassRank = null;
    target.tvTotalRank = null;
    target.llSchoolData = null;
    target.tvMore = null;
    target.pullRefreshScroll = null;

    // Removing the listener releases the fragment reference that the view held through the
    // captured target.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
  }
}
