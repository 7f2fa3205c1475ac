/*
 * Looks up seven views of a HomeWorkReportFrag layout by id and assigns them to the fragment's
 * fields. It checks each view's type and fails with the field's name if the id is missing or the
 * view has another class. No listeners are attached, so unbind only nulls the seven fields and its
 * own reference to the fragment. After that, a second unbind throws IllegalStateException.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollExpandableListView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class HomeWorkReportFrag_ViewBinding implements Unbinder {
  private HomeWorkReportFrag target;

  @UiThread
  public HomeWorkReportFrag_ViewBinding(HomeWorkReportFrag target, View source) {
    this.target = target;

    target.tvAverageCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_average_complete_time, "field 'tvAverageCompleteTime'", TextView.class);
    target.ratingBarHomeWorkNum = Utils.findRequiredViewAsType(source, R.id.ratingBar_home_work_num, "field 'ratingBarHomeWorkNum'", RatingBar.class);
    target.rationBarHardLevel = Utils.findRequiredViewAsType(source, R.id.rationBar_hard_level, "field 'rationBarHardLevel'", RatingBar.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.tvCheckCorrect = Utils.findRequiredViewAsType(source, R.id.tv_check_correct, "field 'tvCheckCorrect'", TextView.class);
    // The field names do not follow the ids. For example, the id scroll_list fills
    // scrollExpandableList. That is why each error message names the field rather than the id.
    target.scrollExpandableList = Utils.findRequiredViewAsType(source, R.id.scroll_list, "field 'scrollExpandableList'", ScrollExpandableListView.class);
    target.lvAnswerDetail = Utils.findRequiredViewAsType(source, R.id.lv_answer_detail, "field 'lvAnswerDetail'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the member. The nulling below still reaches the
    // fragment, while a repeated call finds null and throws.
    HomeWorkReportFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAverageCompleteTime = null;
    target.ratingBarHomeWorkNum = null;
    target.rationBarHardLevel = null;
    target.barChart = null;
    target.tvCheckCorrect = null;
    target.scrollExpandableList = null;
    target.lvAnswerDetail = null;
  }
}
