/*
 * Binds the media focus detail fragment's views. The constructor finds each view by id under
 * source, checks it against the expected class and stores it in the matching fragment field, and
 * unbind sets every one of those fields back to null. A missing id or a type mismatch makes
 * findRequiredViewAsType throw, naming the field in its message.
 */
package com.ixnolia.yxcloud.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import com.ixnolia.yxcloud.R;

public class MediaFocusDetailFrag_ViewBinding implements Unbinder {
  private MediaFocusDetailFrag target;

  /**
   * Runs on the UI thread once source holds the inflated fragment layout.
   */
  @UiThread
  public MediaFocusDetailFrag_ViewBinding(MediaFocusDetailFrag target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvPageViews = Utils.findRequiredViewAsType(source, R.id.tv_page_views, "field 'tvPageViews'", TextView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // tvTitle reads from the tv_auxiliary_title view, not from a tv_title id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvTitle'", TextView.class);
    target.rl_top_container = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rl_top_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and nulling target before clearing the fields means a repeated unbind fails with
    // IllegalStateException; after a successful call the fragment no longer holds these views.
    MediaFocusDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.webView = null;
    target.tvTime = null;
    target.tvAuthor = null;
    target.tvPageViews = null;
    target.ptrFrame = null;
    target.llContainer = null;
    target.tvTitle = null;
    target.rl_top_container = null;
  }
}
