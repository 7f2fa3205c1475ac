/*
 * Fills and clears the seven public view fields of a RatingViewHolder. The constructor looks up
 * each id in the source view and assigns the typed result to the holder. Later, unbind nulls those
 * same fields and detaches the holder, and it may run only once per binding.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class RatingViewHolder_ViewBinding implements Unbinder {
  private RatingViewHolder target;

  @UiThread
  public RatingViewHolder_ViewBinding(RatingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.ivResCover = Utils.findRequiredViewAsType(source, R.id.iv_res_cover, "field 'ivResCover'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tv_rate_count, "field 'tvRateCount'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingViewHolder target = this.target;
    // Reading target and then nulling it before clearing the fields makes a second unbind fail
    // here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResCover = null;
    target.tvResName = null;
    target.tvGroup = null;
    target.tvSchool = null;
    target.tvSubject = null;
    target.tvRateCount = null;
    target.tvViewCount = null;
  }
}
