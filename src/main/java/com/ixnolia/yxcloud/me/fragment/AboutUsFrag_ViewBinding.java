/*
 * Connects an AboutUsFrag instance to views found inside a given root view, and later disconnects
 * them. The constructor looks up four required views by id and stores them in the fragment's
 * fields. unbind clears those fields and can run only once per binding.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class AboutUsFrag_ViewBinding implements Unbinder {
  private AboutUsFrag target;

  @UiThread
  public AboutUsFrag_ViewBinding(AboutUsFrag target, View source) {
    this.target = target;

    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvGiveScore = Utils.findRequiredViewAsType(source, R.id.tv_give_score, "field 'tvGiveScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFrag target = this.target;
    // Clearing target before the field resets makes a second unbind call fail here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivApp = null;
    target.tvVersion = null;
    target.tvFeedback = null;
    target.tvGiveScore = null;
  }
}
