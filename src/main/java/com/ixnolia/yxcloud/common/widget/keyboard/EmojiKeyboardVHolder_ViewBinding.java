/*
 * Fills each annotated view field of an EmojiKeyboardVHolder by finding its id in the source view
 * and casting it to the declared type. Unbind sets all seven fields back to null and drops the
 * target reference, which makes unbind a one-time call.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class EmojiKeyboardVHolder_ViewBinding implements Unbinder {
  private EmojiKeyboardVHolder target;

  @UiThread
  public EmojiKeyboardVHolder_ViewBinding(EmojiKeyboardVHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class. The message
    // names the field, for example 'etInputTxt'.
    target.etInputTxt = Utils.findRequiredViewAsType(source, R.id.et_input_txt, "field 'etInputTxt'", EditText.class);
    target.ivSwitcherEmoji = Utils.findRequiredViewAsType(source, R.id.iv_switcher_emoji, "field 'ivSwitcherEmoji'", ImageView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.rlEmojLayout = Utils.findRequiredViewAsType(source, R.id.rl_emoj_layout, "field 'rlEmojLayout'", RelativeLayout.class);
    target.ivKeyboardDown = Utils.findRequiredViewAsType(source, R.id.iv_keyboard_down, "field 'ivKeyboardDown'", ImageView.class);
    target.llInputHeader = Utils.findRequiredViewAsType(source, R.id.ll_input_header, "field 'llInputHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiKeyboardVHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are, so this binding no longer holds the
    // holder once unbind finishes.
    this.target = null;

    target.etInputTxt = null;
    target.ivSwitcherEmoji = null;
    target.ivAddPic = null;
    target.llInput = null;
    target.rlEmojLayout = null;
    target.ivKeyboardDown = null;
    target.llInputHeader = null;
  }
}
