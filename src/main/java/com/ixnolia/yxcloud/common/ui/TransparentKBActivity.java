/*
 * Opens a transparent screen holding only an emoji keyboard and its input box, shows the hint from
 * the incoming tag, and returns the typed content in that tag when the user sends. Tapping outside
 * or lowering the keyboard closes it with no result.
 */
package com.ixnolia.yxcloud.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.KeyboardUtils;
import com.ixnolia.yxcloud.common.widget.keyboard.EmojiKeyboardCore;
import com.ixnolia.yxcloud.common.widget.keyboard.EmojiKeyboardView;
import com.ixnolia.yxcloud.common.widget.keyboard.KeyboardFrameLayout;

public class TransparentKBActivity extends AppCompatActivity {

    @BindView(R.id.keyboard_frame)
    KeyboardFrameLayout keyboardFrame;

    private Intent intent;

    /**
     * Result code a caller checks for before reading the sent content.
     */
    public static final int RESULT_CODE = -2055354312;
    private EmojiKeyboardCore manager;
    private EditText selfEditText;
    private Tag tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_kb);

        intent = getIntent();
        tag = (Tag) intent.getSerializableExtra("tag");
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        ButterKnife.bind(this);
        manager = new EmojiKeyboardCore(this,keyboardFrame);
        // Hides the add-picture and keyboard-down icons.
        manager.addFuncIconConfig(vHolder -> {
            vHolder.ivAddPic.setVisibility(View.GONE);
            vHolder.ivKeyboardDown.setVisibility(View.GONE);
        });
        selfEditText = manager.getSelfEditText();
        if (tag != null){
            String hint = tag.getAttachValue();
            selfEditText.setHint(hint);
        }
        EmojiKeyboardView emojiKeyboardView = new EmojiKeyboardView(this,
                selfEditText).initView();
        // With a tag, the content is stored as its attach object and the tag goes back under the
        // same key; without one, the screen closes with no result.
        emojiKeyboardView.addKeyboardSendListener(((content,type)->{
            if (tag != null){
                tag.setAttachObject(content);
                this.intent.putExtra("tag",tag);
                setResult(RESULT_CODE,this.intent);
            }
            finish();
        }));
        manager.addEmojiKeyboardView(emojiKeyboardView.getRootView());
        manager.manage(selfEditText);
        manager.addOtherAreaClickListener(()->{
            finish();
            KeyboardUtils.collapseSoftInputMethod(this,selfEditText);
        });
        manager.addKeyboardDownListener(()->{
            finish();
        });
        // Focus goes to the input once every listener is set up.
        selfEditText.requestFocus();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }
}
