/*
 * Wires the views of a BlogDetailFrag layout into the fragment's fields and later clears them. The
 * constructor looks up each view by id under the given source view and casts it to the field's
 * type. Butter Knife throws if a view is missing or has another type. unbind then nulls those same
 * fields, and it may run only once per binding.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;

public class BlogDetailFrag_ViewBinding implements Unbinder {
  private BlogDetailFrag target;

  @UiThread
  public BlogDetailFrag_ViewBinding(BlogDetailFrag target, View source) {
    this.target = target;

    // Each lookup throws rather than leaving a null field when the id is absent from source or
    // holds another view class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.rvBlogComments = Utils.findRequiredViewAsType(source, R.id.rv_blog_comments, "field 'rvBlogComments'", XRecyclerView.class);
    target.tvInputArea = Utils.findRequiredViewAsType(source, R.id.tv_input_area, "field 'tvInputArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call hit the check above and throw.
    this.target = null;

    // Nulling every bound field stops the fragment from keeping references to views of a layout
    // that is gone.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.imgToolbarLeft = null;
    target.rvBlogComments = null;
    target.tvInputArea = null;
  }
}
