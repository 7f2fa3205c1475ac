/*
 * Butter Knife binding for the homework feedback screen: it resolves two rating bars with their
 * tip texts, the hour and minute texts, and two clickable views. These are the commit button and
 * the time cost container, whose debounced listeners both call the fragment's onClick(View).
 * unbind() nulls all fields and detaches both listeners through saved view references.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class HomeWorkFeedbackFrag_ViewBinding implements Unbinder {
  private HomeWorkFeedbackFrag target;

  /**
   * Saved time cost container view, used only to remove its listener in unbind().
   */
  private View view2131230950;

  /**
   * Saved commit button view, likewise kept only for listener removal.
   */
  private View view2131230953;

  @UiThread
  public HomeWorkFeedbackFrag_ViewBinding(final HomeWorkFeedbackFrag target, View source) {
    this.target = target;

    View view;
    // Rating bars are looked up by type RatingBar, so the layout must declare them as RatingBar or
    // a subclass.
    target.ratingCount = Utils.findRequiredViewAsType(source, R.id.rating_count, "field 'ratingCount'", RatingBar.class);
    target.tvCountTip = Utils.findRequiredViewAsType(source, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
    target.ratingDifficulty = Utils.findRequiredViewAsType(source, R.id.rating_difficulty, "field 'ratingDifficulty'", RatingBar.class);
    target.tvDifficultyTip = Utils.findRequiredViewAsType(source, R.id.tv_difficulty_tip, "field 'tvDifficultyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole cost container LinearLayout is the click target, not the hour and minute texts
    // bound below.
    view = Utils.findRequiredView(source, R.id.ll_cost_container, "field 'llCostContainer' and method 'onClick'");
    target.llCostContainer = Utils.castView(view, R.id.ll_cost_container, "field 'llCostContainer'", LinearLayout.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkFeedbackFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingCount = null;
    target.tvCountTip = null;
    target.ratingDifficulty = null;
    target.tvDifficultyTip = null;
    target.tvCommit = null;
    target.llCostContainer = null;
    target.tvHour = null;
    target.tvMinute = null;

    // Removal order differs from binding order but has no effect, since each listener belongs to
    // its own view.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
