/*
 * Connects a ReplyCommentDialog to its window's views. The constructor finds the reply input, the
 * send view and the close view by id, stores them in the dialog, and makes send and close call the
 * dialog's onViewClicked. unbind may run only once; it clears those three fields and removes both
 * listeners.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ReplyCommentDialog_ViewBinding implements Unbinder {
  private ReplyCommentDialog target;

  private View view2131238094;

  private View view2131234131;

  @UiThread
  public ReplyCommentDialog_ViewBinding(ReplyCommentDialog target) {
    // Searches from the window's decor view, so the layout must already be set, or the required
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyCommentDialog_ViewBinding(final ReplyCommentDialog target, View source) {
    this.target = target;

    View view;
    target.etInputReply = Utils.findRequiredViewAsType(source, R.id.et_input_reply, "field 'etInputReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_reply, "field 'tvSendReply' and method 'onViewClicked'");
    target.tvSendReply = Utils.castView(view, R.id.tv_send_reply, "field 'tvSendReply'", TextView.class);
    view2131238094 = view;
    // Send and close share onViewClicked, which receives the clicked view so it can tell them
    // apart. Debouncing drops a repeat tap that comes before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131234131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentDialog target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputReply = null;
    target.tvSendReply = null;
    target.ivClose = null;

    view2131238094.setOnClickListener(null);
    view2131238094 = null;
    view2131234131.setOnClickListener(null);
    view2131234131 = null;
  }
}
