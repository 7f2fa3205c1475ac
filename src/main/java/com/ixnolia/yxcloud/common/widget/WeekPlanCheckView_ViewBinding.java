/*
 * Binding class used by ButterKnife.bind for WeekPlanCheckView. It looks up the two annotated
 * views by id in the source view and assigns them to the target's fields, and unbind clears them
 * again.
 */
package com.ixnolia.yxcloud.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class WeekPlanCheckView_ViewBinding implements Unbinder {
  private WeekPlanCheckView target;

  @UiThread
  public WeekPlanCheckView_ViewBinding(WeekPlanCheckView target) {
    this(target, target);
  }

  @UiThread
  public WeekPlanCheckView_ViewBinding(WeekPlanCheckView target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type makes the constructor throw,
    // with the field named in the message.
    target.tvWeekName = Utils.findRequiredViewAsType(source, R.id.tv_week_name, "field 'tvWeekName'", TextView.class);
    target.llTeachContent = Utils.findRequiredViewAsType(source, R.id.ll_teach_content, "field 'llTeachContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekPlanCheckView target = this.target;
    // unbind can run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekName = null;
    target.llTeachContent = null;
  }
}
