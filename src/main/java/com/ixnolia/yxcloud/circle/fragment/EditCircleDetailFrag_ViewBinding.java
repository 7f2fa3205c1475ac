/*
 * Connects EditCircleDetailFrag's view fields to the views in a given layout and later releases
 * them. The constructor finds eleven views by id, checks each one's type, and stores it in the
 * fragment's fields. unbind clears those fields and the stored fragment reference, so it may be
 * called only once after binding.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ProgressRectImage;

public class EditCircleDetailFrag_ViewBinding implements Unbinder {
  private EditCircleDetailFrag target;

  /**
   * source must be the inflated layout that holds every id listed below.
   */
  @UiThread
  public EditCircleDetailFrag_ViewBinding(EditCircleDetailFrag target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class, and names the field in its message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.ivCircleBg = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg, "field 'ivCircleBg'", ProgressRectImage.class);
    target.etCircleName = Utils.findRequiredViewAsType(source, R.id.et_circle_name, "field 'etCircleName'", EditText.class);
    target.tvCircleType = Utils.findRequiredViewAsType(source, R.id.tv_circle_type, "field 'tvCircleType'", TextView.class);
    target.llCircleType = Utils.findRequiredViewAsType(source, R.id.ll_circle_type, "field 'llCircleType'", LinearLayout.class);
    target.etInputCircleIntro = Utils.findRequiredViewAsType(source, R.id.et_input_circle_intro, "field 'etInputCircleIntro'", EditText.class);
    target.tvChangePicTip = Utils.findRequiredViewAsType(source, R.id.tv_change_pic_tip, "field 'tvChangePicTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCircleDetailFrag target = this.target;
    // A second unbind call finds target already null and fails rather than acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the fragment is no longer held by this
    // binding.
    this.target = null;

    // Nulling each field releases the views so they can be collected after the fragment's view is
    // destroyed.
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.toolbar = null;
    target.imgToolbarLeft = null;
    target.ivCircleBg = null;
    target.etCircleName = null;
    target.tvCircleType = null;
    target.llCircleType = null;
    target.etInputCircleIntro = null;
    target.tvChangePicTip = null;
  }
}
