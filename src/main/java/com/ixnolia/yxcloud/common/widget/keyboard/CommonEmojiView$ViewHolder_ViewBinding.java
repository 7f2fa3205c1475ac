/*
 * Binds a CommonEmojiView.ViewHolder to its row view by writing the emoji_tv view into the
 * holder's emojiTv field, and clears that field again on unbind.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiTextView;

public class CommonEmojiView$ViewHolder_ViewBinding implements Unbinder {
  private CommonEmojiView.ViewHolder target;

  @UiThread
  public CommonEmojiView$ViewHolder_ViewBinding(CommonEmojiView.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if source has no emoji_tv view or if that view is not an
    // EmojiTextView.
    target.emojiTv = Utils.findRequiredViewAsType(source, R.id.emoji_tv, "field 'emojiTv'", EmojiTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEmojiView.ViewHolder target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiTv = null;
  }
}
