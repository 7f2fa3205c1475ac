/*
 * Binds the fourteen view fields of the resource detail header holder to views in the header
 * layout, and releases them on unbind. The fields cover a cover image, the name, counts, times,
 * size, introduction, two rating bars and a recommendation container. The constructor performs
 * every lookup against the one source view. Unbind clears the stored holder first and then nulls
 * each field, so the holder no longer references the view tree.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class SynchroResDetailFrag$HeaderViewHolder_ViewBinding implements Unbinder {
  private SynchroResDetailFrag.HeaderViewHolder target;

  @UiThread
  public SynchroResDetailFrag$HeaderViewHolder_ViewBinding(SynchroResDetailFrag.HeaderViewHolder target, View source) {
    this.target = target;

    // Lookups search only within source, so ids that other item layouts also use, such as
    // iv_res_cover and tv_res_name in the recommendation rows, resolve to this header's own views.
    target.ivResCover = Utils.findRequiredViewAsType(source, R.id.iv_res_cover, "field 'ivResCover'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvCheckRes = Utils.findRequiredViewAsType(source, R.id.tv_check_res, "field 'tvCheckRes'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'tvUploadTime'", TextView.class);
    target.tvResSource = Utils.findRequiredViewAsType(source, R.id.tv_res_source, "field 'tvResSource'", TextView.class);
    // The two RatingBar fields come from separate ids, and the class check means that putting any
    // other widget type under either id in the layout throws here.
    target.ratingCountIndicate = Utils.findRequiredViewAsType(source, R.id.rating_count_indicate, "field 'ratingCountIndicate'", RatingBar.class);
    target.tvCommentPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_person_count, "field 'tvCommentPersonCount'", TextView.class);
    target.tvResSize = Utils.findRequiredViewAsType(source, R.id.tv_res_size, "field 'tvResSize'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.rationBarAppraise = Utils.findRequiredViewAsType(source, R.id.ration_bar_appraise, "field 'rationBarAppraise'", RatingBar.class);
    // The recommendation container is required to be a LinearLayout, so the element under
    // ll_recommend_res must be that class or a subclass of it.
    target.llRecommendRes = Utils.findRequiredViewAsType(source, R.id.ll_recommend_res, "field 'llRecommendRes'", LinearLayout.class);
    target.tvStarTips = Utils.findRequiredViewAsType(source, R.id.tv_star_tips, "field 'tvStarTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchroResDetailFrag.HeaderViewHolder target = this.target;
    // This guards against a double unbind: once target has been cleared, any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResCover = null;
    target.tvResName = null;
    target.tvCheckRes = null;
    target.tvReadCount = null;
    target.tvDownloadCount = null;
    target.tvUploadTime = null;
    target.tvResSource = null;
    target.ratingCountIndicate = null;
    target.tvCommentPersonCount = null;
    target.tvResSize = null;
    target.tvIntroduction = null;
    target.rationBarAppraise = null;
    target.llRecommendRes = null;
    target.tvStarTips = null;
  }
}
