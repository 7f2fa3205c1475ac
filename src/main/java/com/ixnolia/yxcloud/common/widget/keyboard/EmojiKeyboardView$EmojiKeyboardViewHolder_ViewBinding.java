/*
 * Binds the six widgets of the emoji keyboard layout onto the holder's fields by looking each one
 * up by id in the source view, and clears them on unbind. The constructor has to run before
 * unbind. Because the target reference is nulled the first time, a second unbind call throws.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.CircleIndicator;

public class EmojiKeyboardView$EmojiKeyboardViewHolder_ViewBinding implements Unbinder {
  private EmojiKeyboardView.EmojiKeyboardViewHolder target;

  @UiThread
  public EmojiKeyboardView$EmojiKeyboardViewHolder_ViewBinding(
      EmojiKeyboardView.EmojiKeyboardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // string is only used in that error message.
    target.vpEmojis = Utils.findRequiredViewAsType(source, R.id.vp_emojis, "field 'vpEmojis'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.rgCustomEmoj = Utils.findRequiredViewAsType(source, R.id.rg_custom_emoj, "field 'rgCustomEmoj'", RadioButton.class);
    target.rgSysEmoj = Utils.findRequiredViewAsType(source, R.id.rg_sys_emoj, "field 'rgSysEmoj'", RadioButton.class);
    target.rgEmoj = Utils.findRequiredViewAsType(source, R.id.rg_emoj, "field 'rgEmoj'", RadioGroup.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiKeyboardView.EmojiKeyboardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later call fails at the null check instead of
    // clearing twice.
    this.target = null;

    target.vpEmojis = null;
    target.indicator = null;
    target.rgCustomEmoj = null;
    target.rgSysEmoj = null;
    target.rgEmoj = null;
    target.btSend = null;
  }
}
