/*
 * Sets and clears the five view fields of a VoteViewHolder. Construction resolves each id within
 * source and stores the typed view on the holder. unbind then nulls those fields, and because it
 * clears its own target first, it works only once.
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

public class VoteViewHolder_ViewBinding implements Unbinder {
  private VoteViewHolder target;

  @UiThread
  public VoteViewHolder_ViewBinding(VoteViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the id is missing or the view is
    // of another type.
    target.ivResCover = Utils.findRequiredViewAsType(source, R.id.iv_res_cover, "field 'ivResCover'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'tvVoteCount'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvResAuthor = Utils.findRequiredViewAsType(source, R.id.tv_res_author, "field 'tvResAuthor'", TextView.class);
  }

  /**
   * A subclass overriding unbind must call this version so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResCover = null;
    target.tvResName = null;
    target.tvVoteCount = null;
    target.tvSchoolName = null;
    target.tvResAuthor = null;
  }
}
