/*
 * Binds TestActivity's recording view to the view with the matching id under the window's decor
 * view or a given root, and throws if that view is absent or of another type. unbind nulls that
 * field once and throws on any later call.
 */
package com.ixnolia.yxcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haozhang.lib.AnimatedRecordingView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.mRecordingView = Utils.findRequiredViewAsType(source, R.id.recording, "field 'mRecordingView'", AnimatedRecordingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordingView = null;
  }
}
