/*
 * Builds an emoji keyboard panel that writes into a given EditText. initView inflates the layout,
 * cuts the custom and system emoji names into fixed-size pages, wraps each page in an EmojisView
 * grid and shows the pages through a ViewPager with a dot indicator. The radio group swaps which
 * pages the shared commonEmojisViews list holds and gives the pager a new adapter. Grid taps come
 * back through emojiSelectListener, which inserts an emoji span at the cursor or sends a delete
 * key. The send button and the IME send action both pass the text to the KeyboardSendListener.
 * initView must run before getRootView or any callback, because it creates the holder they use.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.KeyboardUtils;
import com.ixnolia.yxcloud.common.widget.CircleIndicator;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiBean;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiInstanceUtils;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiPattern;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiSelectListener;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiSpan;
import com.ixnolia.yxcloud.common.widget.emoji.EmojisConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiKeyboardView implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {

    /**
     * Null until initView inflates the layout.
     */
    private View _rootView;
    private EmojiKeyboardViewHolder emojiKeyboardViewHolder;

    /**
     * The pages the pager currently shows; every adapter reads this list live, so a tab switch
     * refills it and then installs a fresh adapter.
     */
    private List<View> commonEmojisViews = new ArrayList<>();
    private List<View> systemEmojisViews;
    private List<View> customEmojisViews;
    private EditText editText;
    private Context context;
    private KeyboardSendListener keyboardSendListener;
    /**
     * Cells per page including the delete cell: 23 emojis plus the delete marker make 24, which is
     * three rows of EmojisView.COLUMN (8).
     */
    private int pageEmojisSize = 24;

    public EmojiKeyboardView(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addKeyboardSendListener(KeyboardSendListener keyboardSendListener) {
        this.keyboardSendListener = keyboardSendListener;
    }

    public EmojiKeyboardView initView() {
        _rootView = View.inflate(context, R.layout.view_emoji_key_board_new, null);
        emojiKeyboardViewHolder = new EmojiKeyboardViewHolder(_rootView);
        // The watcher only reacts to changes, so the send button keeps its layout state until the
        // first edit.
        editText.addTextChangedListener(simpleTextWatcher);
        editText.setOnEditorActionListener(this);
        emojiKeyboardViewHolder.btSend.setOnClickListener(v -> {
            if (keyboardSendListener != null) {
                keyboardSendListener.onSend(editText.getText().toString(), KeyboardSendListener.type_1);
            }
        });
        emojiKeyboardViewHolder.rgEmoj.setOnCheckedChangeListener(this);

        // 自定义的表情
        new EmojiPattern(context);
        List<EmojiBean> emojisList = EmojiInstanceUtils.getEmojiList(context);
        List<String> customEmojis = new ArrayList<>();
        for (EmojiBean emojiBean : emojisList) {
            customEmojis.add(emojiBean.getName());
        }
        // Drops the final entry of the custom list before paging; an empty list would make this
        // throw.
        customEmojis.remove(customEmojis.size() - 1);
        // Chunk size is pageEmojisSize - 1, which is 23, leaving one slot per page for the delete
        // marker added below.
        List<List<String>> subCustomEmojisList = CommonUtils.splitList(customEmojis, pageEmojisSize - 1);
        // Pads only the last page. For example, a last page of 4 names gets 24 - (4 + 1) = 19
        // blanks, which makes 23 before the delete marker is added.
        addBlank(subCustomEmojisList);

        customEmojisViews = new ArrayList<>();
        for (List<String> subCustomEmojis : subCustomEmojisList) {
            // Appended after the padding, so the delete marker always sits in the final cell of
            // every page.
            subCustomEmojis.add("[删除]");
            EmojisView emojisView = new EmojisView(context, subCustomEmojis);
            emojisView.init();
            emojisView.addListener(emojiSelectListener);
            customEmojisViews.add(emojisView.getRootView());
        }

        // The system emojis are paged, padded and given delete markers exactly like the custom
        // ones.
        List<String> systemEmojis = Arrays.asList(EmojisConstant.systemEmojisArray);
        List<List<String>> subSysTemEmojisList = CommonUtils.splitList(systemEmojis, pageEmojisSize - 1);
        addBlank(subSysTemEmojisList);
        systemEmojisViews = new ArrayList<>();
        for (List<String> subSystemEmojis : subSysTemEmojisList) {
            subSystemEmojis.add("[删除]");
            EmojisView emojisView = new EmojisView(context, subSystemEmojis);
            emojisView.init();
            emojisView.addListener(emojiSelectListener);
            systemEmojisViews.add(emojisView.getRootView());
        }
        EmojisViewPagerAdapter emojisViewPagerAdapter = new EmojisViewPagerAdapter();
        // Starts on the custom tab, using the same view instances rather than copies.
        commonEmojisViews.addAll(customEmojisViews);
        emojiKeyboardViewHolder.vpEmojis.setAdapter(emojisViewPagerAdapter);
        // The indicator is attached after the adapter is set, so it reads the new page count.
        emojiKeyboardViewHolder.indicator.setViewPager(emojiKeyboardViewHolder.vpEmojis);
        return this;
    }

    class EmojiKeyboardViewHolder {
        @BindView(R.id.vp_emojis)
        ViewPager vpEmojis;
        @BindView(R.id.indicator)
        CircleIndicator indicator;
        @BindView(R.id.rg_custom_emoj)
        RadioButton rgCustomEmoj;
        @BindView(R.id.rg_sys_emoj)
        RadioButton rgSysEmoj;
        @BindView(R.id.rg_emoj)
        RadioGroup rgEmoj;
        @BindView(R.id.bt_send)
        Button btSend;

        EmojiKeyboardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public View getRootView() {
        return _rootView;
    }

    /**
     * Requires a non-empty outer list. If the last page already has 23 or more entries, blankCount
     * is zero or negative and the loop does not run.
     */
    private void addBlank(List<List<String>> emojisList) {
        int blankCount = pageEmojisSize - (emojisList.get(emojisList.size() - 1).size() + 1);
        for (int i = 0; i < blankCount; i++) {
            emojisList.get(emojisList.size() - 1).add("");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other checked id is ignored.
        switch (checkedId) {
            case R.id.rg_custom_emoj:
                commonEmojisViews.clear();
                commonEmojisViews.addAll(customEmojisViews);
                // Removing every page first means no page view still has a parent when a later
                // switch makes the adapter add it again.
                emojiKeyboardViewHolder.vpEmojis.removeAllViews();
                emojiKeyboardViewHolder.vpEmojis.setAdapter(new EmojisViewPagerAdapter());
                emojiKeyboardViewHolder.indicator.setViewPager(emojiKeyboardViewHolder.vpEmojis);
                break;
            case R.id.rg_sys_emoj:
                commonEmojisViews.clear();
                commonEmojisViews.addAll(systemEmojisViews);
                emojiKeyboardViewHolder.vpEmojis.removeAllViews();
                emojiKeyboardViewHolder.vpEmojis.setAdapter(new EmojisViewPagerAdapter());
                emojiKeyboardViewHolder.indicator.setViewPager(emojiKeyboardViewHolder.vpEmojis);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND is consumed; every other action returns false and keeps its default
        // handling.
        boolean consumed = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                // The soft keyboard is hidden before the listener gets the text.
                KeyboardUtils.collapseSoftInputMethod(context, editText);
                if (keyboardSendListener != null) {
                    keyboardSendListener.onSend(editText.getText().toString(), KeyboardSendListener.type_1);
                }
                consumed = true;
                break;
        }
        return consumed;
    }

    private SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole text after the change. When it is empty the button is disabled and
            // gray; otherwise it is enabled and deep blue.
            if (TextUtils.isEmpty(s)) {
                emojiKeyboardViewHolder.btSend.setEnabled(false);
                int colorGray = ContextCompat.getColor(context, R.color.colorGray_2);
                emojiKeyboardViewHolder.btSend.setBackgroundColor(colorGray);
            } else {
                emojiKeyboardViewHolder.btSend.setEnabled(true);
                int colorDeepBlue = ContextCompat.getColor(context, R.color.colorDeepBlue);
                emojiKeyboardViewHolder.btSend.setBackgroundColor(colorDeepBlue);
            }
        }
    };

    private EmojiSelectListener emojiSelectListener = new EmojiSelectListener() {
        @Override
        public void onAddEmoji(String emojiName) {
            // The span is inserted at the selection start, so any selected text is kept and ends
            // up after the emoji.
            Editable originText = editText.getText();
            int selectionStart = editText.getSelectionStart();
            EmojiSpan emojiSpan = new EmojiSpan(context);
            // The emoji is sized to the EditText's text size in pixels so it matches the
            // surrounding glyphs.
            emojiSpan.setEmojiPxSize((int) editText.getTextSize());
            SpannableStringBuilder matchedSpannable = emojiSpan.getMatchedSpannable(emojiName);
            originText.insert(selectionStart, matchedSpannable);
        }

        @Override
        public void onDelEmoji() {
            // A single ACTION_DOWN delete key goes through the same path as a real delete key
            // press.
            KeyEvent keyEvent = new KeyEvent(
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.dispatchKeyEvent(keyEvent);
        }
    };

    class EmojisViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the page key, so isViewFromObject can compare by
            // identity.
            container.addView(commonEmojisViews.get(position));
            return commonEmojisViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 切换表情类型后列表可能变短
            if (position <= commonEmojisViews.size() - 1) {
                container.removeView(commonEmojisViews.get(position));
            }
        }

        @Override
        public int getCount() {
            // The count is read live, but the pager only picks up a changed list because
            // onCheckedChanged installs a new adapter.
            return commonEmojisViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
