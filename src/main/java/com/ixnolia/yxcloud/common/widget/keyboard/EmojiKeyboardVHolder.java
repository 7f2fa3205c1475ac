/*
 * Holds the views of the inflated emoji keyboard layout. ButterKnife binds them in the
 * constructor, so every field is set once construction finishes. EmojiKeyboardCore and
 * FuncIconConfig implementations read these fields to attach handlers and change icons.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

public class EmojiKeyboardVHolder {

    public View itemView;


    @BindView(R.id.et_input_txt)
    public EditText etInputTxt;

    @BindView(R.id.iv_switcher_emoji)
    public ImageView ivSwitcherEmoji;

    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;

    @BindView(R.id.ll_input)
    LinearLayout llInput;

    @BindView(R.id.rl_emoj_layout)
    RelativeLayout rlEmojLayout;

    @BindView(R.id.iv_keyboard_down)
    public ImageView ivKeyboardDown;

    @BindView(R.id.ll_input_header)
    public LinearLayout llInputHeader;

    public EmojiKeyboardVHolder(View itemView) {
        this.itemView = itemView;
        // Binding fails with an exception if any of the seven ids is missing from itemView or has
        // the wrong view type.
        ButterKnife.bind(this, itemView);
    }
}
