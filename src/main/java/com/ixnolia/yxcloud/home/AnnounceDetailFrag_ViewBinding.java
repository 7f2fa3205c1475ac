/*
 * Binds the announcement detail fragment's views. The constructor looks up each view by id in the
 * given root view and assigns it, cast to its type, to a package-visible field of the fragment,
 * and unbind clears those fields again. Utils.findRequiredViewAsType throws when an id is missing
 * or the view has a different type, and the quoted field name appears in the error message.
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

public class AnnounceDetailFrag_ViewBinding implements Unbinder {
  private AnnounceDetailFrag target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public AnnounceDetailFrag_ViewBinding(AnnounceDetailFrag target, View source) {
    this.target = target;

    target.rl_top_container = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rl_top_container'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The tvTitle field is bound to the view whose id is tv_auxiliary_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvPageViews = Utils.findRequiredViewAsType(source, R.id.tv_page_views, "field 'tvPageViews'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running again. The fields are
    // then nulled so the fragment no longer references these views.
    AnnounceDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top_container = null;
    target.tvTopTitle = null;
    target.llContainer = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvPageViews = null;
    target.tvTime = null;
    target.ptrFrame = null;
    target.webView = null;
  }
}
