/*
 * Looks up the cover image, title and speaker views of one course row inside the given row view
 * and stores them in the holder's fields. findRequiredViewAsType fails if a view is missing or has
 * another type. unbind() may run only once: it nulls the target first, so a second call throws,
 * and then clears the three fields.
 */
package com.ixnolia.yxcloud.home.mobile_study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class MobileStudyActivity$ViewHolder_ViewBinding implements Unbinder {
  private MobileStudyActivity.ViewHolder target;

  @UiThread
  public MobileStudyActivity$ViewHolder_ViewBinding(MobileStudyActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCoursePhoto = Utils.findRequiredViewAsType(source, R.id.iv_course_photo, "field 'ivCoursePhoto'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileStudyActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePhoto = null;
    target.tvCourseTitle = null;
    target.tvSpeaker = null;
  }
}
