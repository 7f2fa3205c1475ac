/*
 * Looks up the emoji text view by id in the item view and stores it on the holder. Unbind clears
 * that field along with the target, and a second unbind throws.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiTextView;

public class EmojisView$ViewHolder_ViewBinding implements Unbinder {
  private EmojisView.ViewHolder target;

  @UiThread
  public EmojisView$ViewHolder_ViewBinding(EmojisView.ViewHolder target, View source) {
    this.target = target;

    target.emojiTv = Utils.findRequiredViewAsType(source, R.id.emoji_tv, "field 'emojiTv'", EmojiTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojisView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiTv = null;
  }
}
