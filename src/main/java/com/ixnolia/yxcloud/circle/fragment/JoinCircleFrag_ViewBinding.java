/*
 * Fills and clears JoinCircleFrag's view fields for ButterKnife. The constructor looks up each id
 * in the inflated root view and assigns the view to the matching field, typed as needed. unbind
 * hands the fields back as null, and it may be called only once.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class JoinCircleFrag_ViewBinding implements Unbinder {
  private JoinCircleFrag target;

  @UiThread
  public JoinCircleFrag_ViewBinding(JoinCircleFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in the error message.
    target.tvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.ivCircleBg = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg, "field 'ivCircleBg'", ImageView.class);
    target.tvCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_num, "field 'tvCircleNum'", TextView.class);
    target.tvCircleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_circle_author, "field 'tvCircleAuthor'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvCircleType = Utils.findRequiredViewAsType(source, R.id.tv_circle_type, "field 'tvCircleType'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btJoinCircle = Utils.findRequiredViewAsType(source, R.id.bt_join_circle, "field 'btJoinCircle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinCircleFrag target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding the old view tree after onDestroyView,
    // while the fragment itself may live on.
    target.tvToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.imgToolbarLeft = null;
    target.ivCircleBg = null;
    target.tvCircleNum = null;
    target.tvCircleAuthor = null;
    target.tvCreateTime = null;
    target.tvCircleType = null;
    target.tvIntroduce = null;
    target.toolbar = null;
    target.btJoinCircle = null;
  }
}
