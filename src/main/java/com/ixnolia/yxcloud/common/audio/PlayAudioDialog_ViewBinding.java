/*
 * Wires a PlayAudioDialog's title text, play and close icons and progress bar into its fields, and
 * routes clicks on both icons to its onClick; unbind undoes all of this once.
 */
package com.ixnolia.yxcloud.common.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class PlayAudioDialog_ViewBinding implements Unbinder {
  private PlayAudioDialog target;

  private View view2131230943;

  private View view2131230945;

  @UiThread
  public PlayAudioDialog_ViewBinding(PlayAudioDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view, so the
    // content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAudioDialog_ViewBinding(final PlayAudioDialog target, View source) {
    this.target = target;

    View view;
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    // A missing required view throws, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    view2131230943 = view;
    // The debouncing listener drops taps that arrive before the previous one has been processed,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAudioDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioTitle = null;
    target.ivPlay = null;
    target.ivClose = null;
    target.pbProgress = null;

    // Clearing the listeners drops the anonymous listeners, which hold the dialog.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
