/*
 * Assigns HomeWorkDetailListFrag's four view fields from the inflated layout by id. Each lookup
 * fails at once, naming the field, if the view is missing or has the wrong type. It also wires the
 * filter icon's click to onFilterClickListener. unbind nulls the fields, detaches that click
 * listener and refuses a second call.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ixnolia.yxcloud.R;

public class HomeWorkDetailListFrag_ViewBinding implements Unbinder {
  private HomeWorkDetailListFrag target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's iv_filter
   * field has been cleared.
   */
  private View ivFilterView;

  @UiThread
  public HomeWorkDetailListFrag_ViewBinding(HomeWorkDetailListFrag target, View source) {
    this.target = target;

    View view;
    target.gvDataTable = Utils.findRequiredViewAsType(source, R.id.gv_data_table, "field 'gvDataTable'", GridView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", PieChart.class);
    target.lvCompleteList = Utils.findRequiredViewAsType(source, R.id.lv_complete_list, "field 'lvCompleteList'", ListView.class);
    // One lookup serves both the iv_filter field and the click target, so the two are always the
    // same view.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onFilterClickListener'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    ivFilterView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap opens the action sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkDetailListFrag target = this.target;
    // Clearing target right after this check makes any repeated unbind throw here, instead of
    // writing into a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvDataTable = null;
    target.mChart = null;
    target.lvCompleteList = null;
    target.iv_filter = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
