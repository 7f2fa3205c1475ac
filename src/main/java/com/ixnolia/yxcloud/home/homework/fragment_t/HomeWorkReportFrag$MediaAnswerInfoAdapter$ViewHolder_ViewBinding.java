/*
 * Binds the two views of one MediaAnswerInfoAdapter row, a name TextView and a TrigonTagTextView,
 * to the fields of its ViewHolder. unbind later nulls both fields and throws if called again.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.TrigonTagTextView;

public class HomeWorkReportFrag$MediaAnswerInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWorkReportFrag.MediaAnswerInfoAdapter.ViewHolder target;

  /**
   * Both lookups are required. If the row layout under source lacks either id, or has a view of
   * another class there, construction throws.
   */
  @UiThread
  public HomeWorkReportFrag$MediaAnswerInfoAdapter$ViewHolder_ViewBinding(HomeWorkReportFrag.MediaAnswerInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.trigonTagAppraiseLevel = Utils.findRequiredViewAsType(source, R.id.trigonTag_appraiseLevel, "field 'trigonTagAppraiseLevel'", TrigonTagTextView.class);
  }

  /**
   * Clears the holder reference first, so a repeated call throws before it touches the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeWorkReportFrag.MediaAnswerInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.trigonTagAppraiseLevel = null;
  }
}
