/*
 * Drives a chat input bar that switches between the system soft keyboard and an emoji panel, drawn
 * on top of a KeyboardFrameLayout. Calling manage wires the buttons, measures the input header and
 * registers this object as the layout's keyboard status listener. When the keyboard pops up, the
 * inflated bar is placed just above the keyboard top and the mode goes back to text. When the
 * keyboard closes, the mode decides the result: in text mode the bar is torn down, and in emoji
 * mode the emoji panel is shown in the space the keyboard left. Most view changes are posted to a
 * Handler with zero delay, so they run after the current callback returns. Set the icon config and
 * listeners first, then call manage once.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.KeyboardUtils;

public class EmojiKeyboardCore implements KeyBoardStatusListener {

    public static final int TEXT_MODE = 0;

    public static final int EMOJI_MODE = 1;

    /**
     * Switched by the emoji button in switchInput and reset to TEXT_MODE on every keyboard popup.
     * It decides what onKeyboardClose and the keyboard-down button do.
     */
    private int mode = TEXT_MODE;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 键盘主View
     */
    private KeyboardFrameLayout keyboardLayout;

    /**
     * Emoji键盘的View
     */
    private View emojiKeyboardView;

    /**
     * 输入框
     */
    private EditText editText;

    /**
     * view的holder
     */
    private EmojiKeyboardVHolder emojiKeyboardVHolder;

    /**
     * Applied only inside manage, so it has to be set before manage is called.
     */
    private FuncIconConfig funcIconConfig;

    /**
     * Natural height of the input header, measured in manage. It stays 0 until manage has run.
     */
    private int emojiKeyboardViewHeight;


    private KeyboardOtherAreaClickListener keyboardOtherAreaClickListener;

    private KeyboardDownListener keyboardDownListener;

    private MyKeyBoardStatusListener myKeyBoardStatusListener;


    /**
     * Created in manage and reused for each popup. onKeyboardPopup depends on manage having run
     * first, since the status listener is only registered there.
     */
    private FrameLayout.LayoutParams frameLayoutParams;

    public EmojiKeyboardCore(Context context, KeyboardFrameLayout keyboardLayout) {
        this.context = context;
        this.keyboardLayout = keyboardLayout;

        emojiKeyboardView = View.inflate(context, R.layout.view_emoj_key_board_frame, null);
        emojiKeyboardVHolder = new EmojiKeyboardVHolder(emojiKeyboardView);
    }

    public int getEmojiKeyboardViewHeight() {
        return emojiKeyboardViewHeight;
    }

    public void addMyKeyBoardStatusListener(MyKeyBoardStatusListener myKeyBoardStatusListener) {
        this.myKeyBoardStatusListener = myKeyBoardStatusListener;
    }

    public void manage(EditText editText) {
        this.editText = editText;
        // Clicks on the frame layout itself, outside the input bar, are forwarded to the
        // other-area listener if one is set.
        keyboardLayout.setOnClickListener(v->{
            if(keyboardOtherAreaClickListener != null) {
                keyboardOtherAreaClickListener.otherAreaClick();
            }
        });

        emojiKeyboardVHolder.ivSwitcherEmoji.setOnClickListener(v->{
            switchInput(v);

        });

        emojiKeyboardVHolder.ivKeyboardDown.setOnClickListener(v->{
            keyboardBtHandler(editText);
        });

        if(funcIconConfig != null) {
            funcIconConfig.configFuncIcon(emojiKeyboardVHolder);
        }

        keyboardLayout.addKeyBoardStatusListener(this);


        frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        getKeyboardInputHeaderViewHeight();
    }

    public void addOtherAreaClickListener(KeyboardOtherAreaClickListener keyboardOtherAreaClickListener) {
        this.keyboardOtherAreaClickListener = keyboardOtherAreaClickListener;
    }

    /**
     * The header is measured with UNSPECIFIED specs because it has not been attached yet. The
     * result is therefore its content height, not a height limited by a parent.
     */
    private void getKeyboardInputHeaderViewHeight() {
        // 开始测量view高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        emojiKeyboardVHolder.llInputHeader.measure(w, h);
        // 获取高度
        emojiKeyboardViewHeight = emojiKeyboardVHolder.llInputHeader.getMeasuredHeight();
    }


    public EditText getSelfEditText() {
        return emojiKeyboardVHolder.etInputTxt;
    }


    public void addEmojiKeyboardView(View emojiKeyboardView) {
        if(emojiKeyboardView != null) {
            int childCount = emojiKeyboardVHolder.rlEmojLayout.getChildCount();
            // Adds the panel content only when the emoji container is still empty, so calling this
            // again leaves the first view in place.
            if(childCount == 0) {
                emojiKeyboardVHolder.rlEmojLayout.addView(emojiKeyboardView);
            }
        }
    }

    public void removeEmojiKeyboardView() {
        // Detaches the whole inflated input bar from the frame layout, not the content of the
        // emoji container.
        keyboardLayout.removeView(emojiKeyboardView);
    }

    /**
     * In text mode, collapsing the soft keyboard makes onKeyboardClose do the teardown. In emoji
     * mode no soft keyboard is open, so the teardown is done here directly.
     */
    private void keyboardBtHandler(EditText editText) {

        switch (mode) {
            case TEXT_MODE:
                KeyboardUtils.collapseSoftInputMethod(context, editText);
                break;
            case EMOJI_MODE:
                new Handler().postDelayed(()->{
                    removeEmojiKeyboardView();
                    if(myKeyBoardStatusListener != null) {
                        myKeyBoardStatusListener.onMyKeyboardClose();
                    }

                    if(keyboardDownListener != null) {
                        keyboardDownListener.keyboardDown();
                    }


                    emojiKeyboardVHolder.rlEmojLayout.setVisibility(View.GONE);
                }, 0);
                break;
        }

    }

    /**
     * Going from text to emoji only hides the keyboard; the close callback then sees EMOJI_MODE
     * and reveals the panel. Going back hides the panel and shows the keyboard, and the popup
     * callback then restores the icon.
     */
    private void switchInput(View v) {
        switch (mode) {
            case TEXT_MODE:
                mode = EMOJI_MODE;
                KeyboardUtils.collapseSoftInputMethod(context, editText);
                break;
            case EMOJI_MODE:
                mode = TEXT_MODE;

                emojiKeyboardVHolder.rlEmojLayout.setVisibility(View.GONE);

                KeyboardUtils.showSoftInputMethod(context, editText);
                break;
        }
    }

    @Override
    public void onKeyboardPopup(int keyboardHeight, int keyboardTop_Y) {

        if(myKeyBoardStatusListener != null) {
            myKeyBoardStatusListener.onMyKeyboardPopup(keyboardHeight, keyboardTop_Y);
        }

        // 0 is TEXT_MODE, so any keyboard popup, even one started by tapping the field, leaves
        // emoji mode.
        mode = 0;
        emojiKeyboardVHolder.ivSwitcherEmoji.setImageResource(R.mipmap.ic_chat_box_emotion_hl);

        new Handler().postDelayed(()->{

            emojiKeyboardVHolder.rlEmojLayout.setVisibility(View.GONE);

            // The inflated view is added only while the frame layout holds no view with id
            // ll_frame.
            if(keyboardLayout.findViewById(R.id.ll_frame) == null) {
                keyboardLayout.addView(emojiKeyboardView, frameLayoutParams);
                frameLayoutParams.gravity = Gravity.TOP;
                // Sets the bar's top margin so its bottom edge sits on the keyboard top. For
                // example, a keyboard top at y 1200 and a header height of 150 give a margin of
                // 1050.
                frameLayoutParams.topMargin = keyboardTop_Y - emojiKeyboardViewHeight;
            }
        },0);

    }


    public void addKeyboardDownListener(KeyboardDownListener keyboardDownListener) {
        this.keyboardDownListener = keyboardDownListener;
    }

    @Override
    public void onKeyboardClose(int keyboardHeight) {
        // The keyboard has already closed at this point, so the mode shows whether the user is
        // switching to emoji or dismissing input.
        switch (mode) {
            case TEXT_MODE:
                new Handler().postDelayed(()->{
                    emojiKeyboardVHolder.ivSwitcherEmoji.setImageResource(R.mipmap.ic_chat_box_emotion_hl);
                    emojiKeyboardVHolder.rlEmojLayout.setVisibility(View.GONE);

                    if(keyboardDownListener != null) {
                        keyboardDownListener.keyboardDown();
                    }

                    removeEmojiKeyboardView();

                    if(myKeyBoardStatusListener != null) {
                        myKeyBoardStatusListener.onMyKeyboardClose();
                    }

                },0);
                break;
            case EMOJI_MODE:
                new Handler().postDelayed(()->{
                    // The panel takes the height of the keyboard that just closed, so the bar
                    // stays in place. For example, an 800 px keyboard gives an 800 px tall panel.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight
                    );

                    emojiKeyboardVHolder.rlEmojLayout.setLayoutParams(layoutParams);

                    emojiKeyboardVHolder.ivSwitcherEmoji.setImageResource(R.mipmap.ic_chat_box_keyboard);
                    emojiKeyboardVHolder.rlEmojLayout.setVisibility(View.VISIBLE);
                }, 0);
                break;
        }
    }

    public interface FuncIconConfig {
        void configFuncIcon(EmojiKeyboardVHolder emojiKeyboardVHolder);
    }

    public void addFuncIconConfig(FuncIconConfig funcIconConfig) {
        this.funcIconConfig = funcIconConfig;
    }
}
