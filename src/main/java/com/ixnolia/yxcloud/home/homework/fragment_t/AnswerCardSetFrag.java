/*
 * Lets the user build an answer card as a vertical list of question rows, then hands the finished
 * list back through EventBus. The question list passed in the arguments is rebuilt into rows in
 * fill-back mode, so earlier answers reappear. Two action sheets set the type and option count for
 * new rows, and a text field sets how many rows one tap adds. Each row keeps its QuestionsBean as
 * its view tag, and the row's listeners write the number and answer into that same bean. Save
 * therefore just collects the tags in order, checks that each row has an answer, posts the list
 * and finishes the activity.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.MultipleOptionView;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerCardSetFrag extends Fragment {
    /**
     * Type codes stored in QuestionsBean.getType; the row builders, the save check and the
     * duplicate button all branch on these values 1 to 4.
     */
    public static final int RADIO_OPTION = 1;
    public static final int MULTIPLE_OPTION = 2;
    public static final int JUDGE_OPTION = 3;
    public static final int FILL_OPTION = 4;
    @BindView(R.id.ll_option_container)
    LinearLayout llOptionContainer;
    @BindView(R.id.et_question_num)
    EditText etQuestionNum;
    @BindView(R.id.ll_select_num_container)
    LinearLayout llSelectNumContainer;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_choice_question_num)
    TextView tvChoiceQuestionNum;
    @BindView(R.id.tv_add_question)
    TextView tvAddQuestion;
    public static final int TAG_KEY = 11;
    /**
     * Index chosen in the type sheet, 0 to 3, one below the bean type it produces: index 0 adds
     * type 1 rows and index 3 adds type 4 rows.
     */
    private int q_type = 0;
    /**
     * Rows added per tap on the add button, kept in sync with etQuestionNum by textWatcher; stays
     * 1 until the field is edited.
     */
    private int q_num = 1;
    /**
     * Option count given to new single and multiple choice rows; the default 4 gives options A to
     * D until the count sheet changes it.
     */
    private int select_num = 4;
    /**
     * Maps option position to the letter stored as its answer key, e.g. the third button, index 2,
     * is saved as "C".
     */
    private final String[] LETTER_TABLE = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Answer keys for judge rows: the first button is saved as "Y", the second as "N".
     */
    private final String[] CHECK_ITEM = {"Y", "N"};
    /**
     * Pixel sizes derived from dp in onViewCreated; every row builder reads them, so no row may be
     * built before they are set.
     */
    private int length;
    private int margin;
    private int padding;

    private boolean isFillDataBackMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the arguments to hold a serializable Tag under "tag" whose object is the
        // question list; this list is only read in onViewCreated to seed the rows.
        Tag tag = (Tag) bundle.getSerializable("tag");
        questionBeen = (List<QuestionsBean>) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_answer_card_set, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private List<QuestionsBean> questionBeen;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etQuestionNum.addTextChangedListener(textWatcher);
        // Sizes are computed before the early return and the rebuild loop, so rows added later by
        // the buttons also get them.
        length = DensityUtils.dip2px(getActivity(), 30);
        margin = DensityUtils.dip2px(getActivity(), 5);
        padding = DensityUtils.dip2px(getActivity(), 3);
        if (questionBeen.size() == 0) {
            return;
        }
        // Each saved question becomes a row through the builder for its type, with fill-back on so
        // its stored answer is shown checked or typed; types outside 1 to 4 get no row.
        for (int i = 0; i < questionBeen.size(); i++) {
            QuestionsBean questionsBean = questionBeen.get(i);
            switch (questionsBean.getType()) {
                case 1:
                    llOptionContainer.addView(createTypeIView(questionsBean, true));
                    break;
                case 2:
                    llOptionContainer.addView(createTypeIIView(questionsBean, true));
                    break;
                case 3:
                    llOptionContainer.addView(createTypeIIIView(questionsBean, true));
                    break;
                case 4:
                    llOptionContainer.addView(createTypeVIView(questionsBean, true));
                    break;
            }
        }
    }

    @OnClick({R.id.tv_add_question, R.id.tv_choice_question_num, R.id.tv_question_type, R.id.tv_save})
    public void onClick(View view) {
        // One builder serves both sheets; only the button titles and listener differ per case.
        ActionSheet.Builder builder = ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true);
        switch (view.getId()) {
            case R.id.tv_add_question:
                // q_type is the index picked in the question type sheet
                switch (q_type) {
                    case 0:
                        // getIndexOfLastView runs after each addView, so numbers keep rising
                        // within one tap: with the last row numbered "5" and q_num 3, the new rows
                        // get 6, 7 and 8.
                        for (int i = 0; i < q_num; i++) {
                            int index = getIndexOfLastView();
                            QuestionsBean questionsBean = new QuestionsBean();
                            questionsBean.setType(1);
                            questionsBean.setNumber(String.valueOf(index));
                            questionsBean.setTitle("单选题");
                            questionsBean.setOptionCount(select_num);
                            llOptionContainer.addView(createTypeIView(questionsBean, false));
                        }
                        break;
                    case 1:
                        for (int i = 0; i < q_num; i++) {
                            int index = getIndexOfLastView();
                            QuestionsBean questionsBean = new QuestionsBean();
                            questionsBean.setType(2);
                            questionsBean.setNumber(String.valueOf(index));
                            questionsBean.setTitle("多选题");
                            questionsBean.setOptionCount(select_num);
                            llOptionContainer.addView(createTypeIIView(questionsBean, false));
                        }
                        break;
                    case 2:
                        for (int i = 0; i < q_num; i++) {
                            int index = getIndexOfLastView();
                            QuestionsBean questionsBean = new QuestionsBean();
                            questionsBean.setType(3);
                            questionsBean.setNumber(String.valueOf(index));
                            questionsBean.setTitle("判断题");
                            llOptionContainer.addView(createTypeIIIView(questionsBean, false));
                        }
                        break;
                    case 3:
                        for (int i = 0; i < q_num; i++) {
                            int index = getIndexOfLastView();
                            QuestionsBean questionsBean = new QuestionsBean();
                            questionsBean.setType(4);
                            questionsBean.setNumber(String.valueOf(index));
                            llOptionContainer.addView(createTypeVIView(questionsBean, false));
                        }
                        break;
                }
                break;
            case R.id.tv_choice_question_num:
                // The labels double as the values: select_numListener parses the tapped label, so
                // these must stay numeric.
                builder.setOtherButtonTitles("2", "3", "4", "5", "6")
                        .setListener(select_numListener)
                        .show();
                break;
            case R.id.tv_question_type:
                builder.setOtherButtonTitles("单选题", "多选题", "判断题", "主观题")
                        .setListener(q_typeListener)
                        .show();
                break;
            case R.id.tv_save: {
                // Row order in the container becomes the order of the posted list; this local list
                // hides the field of the same name.
                List<QuestionsBean> questionBeen = new ArrayList<>();
                boolean isComplete = true;
                int childCount = llOptionContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View itemView = llOptionContainer.getChildAt(i);
                    QuestionsBean questionsBean = (QuestionsBean) itemView.getTag();
                    questionBeen.add(questionsBean);
                }

                // Stops at the first incomplete row with one toast. A subjective row counts as
                // answered when its title, the typed answer, is non-empty; every other type needs
                // at least one key.
                for (int i = 0; i < childCount; i++) {
                    QuestionsBean questionsBean = questionBeen.get(i);
                    if (questionsBean.getType() == FILL_OPTION) {
                        String title = questionsBean.getTitle();
                        if (TextUtils.isEmpty(title)) {
                            isComplete = false;
                            CommonUtils.showShortToast(getActivity(), "答题卡答案编辑未完成!");
                            break;
                        }
                    } else {
                        List<String> keys = questionsBean.getKeys();
                        if (keys == null || keys.size() == 0) {
                            isComplete = false;
                            Toast.makeText(getActivity(), "答题卡答案编辑未完成!", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
                if (isComplete) {
                    // Posts only when every row passed the check, then closes the hosting
                    // activity; on failure the user stays on the card to finish editing.
                    EventBus.getDefault().post(questionBeen);
                    getActivity().finish();
                }
            }
            break;
        }
    }

    ActionSheet.ActionSheetListener q_typeListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String data) {
            // judge and subjective questions have no option count
            if (index == 2 || index == 3) {
                // INVISIBLE keeps the count picker's space in the layout, so the rest of the bar
                // does not shift when the type changes.
                llSelectNumContainer.setVisibility(View.INVISIBLE);
            } else {
                llSelectNumContainer.setVisibility(View.VISIBLE);
            }
            // Stored only here; the next add tap reads it to pick which builder and bean type to
            // use.
            q_type = index;
            tvQuestionType.setText(data);
        }
    };

    ActionSheet.ActionSheetListener select_numListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String data) {
            // The label text is the count, e.g. tapping "5" makes later choice rows show A to E.
            select_num = Integer.parseInt(data);
            tvChoiceQuestionNum.setText(data);
        }
    };

    /**
     * Single choice row: a RadioGroup with one button per option. Checking a button replaces the
     * bean's keys with a one-letter list, e.g. the second button gives ["B"].
     */
    private View createTypeIView(QuestionsBean questionsBean, boolean isFillDataBackMode) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        handlerView(momView, questionsBean);

        LinearLayout rlOptionContainer = (LinearLayout) momView.findViewById(R.id.ll_option_container);

        RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<String> key = new ArrayList<>();
                // Button ids equal their positions (set below), so the matching child's index i is
                // also its letter index.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.getId() == checkedId) {
                        key.add(LETTER_TABLE[i]);
                        questionsBean.setKeys(key);
                        break;
                    }
                }
            }
        });
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(length, length);
        layoutParams.setMargins(margin, 0, margin, 0);

        // Only read in fill-back mode, where the passed bean is expected to carry its saved keys.
        List<String> keyTemp = questionsBean.getKeys();
        for (int i = 0; i < questionsBean.getOptionCount(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            if (isFillDataBackMode && keyTemp.contains(LETTER_TABLE[i])) {
                radioButton.setChecked(true);
            }
            // Ids run 0 to optionCount-1 in every row; each row has its own RadioGroup, so the
            // check listener only compares ids within one row.
            radioButton.setId(i);
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackgroundResource(R.drawable.shape_bg_option_select);
            radioButton.setText(LETTER_TABLE[i]);
            radioButton.setTextColor(Color.BLACK);
            radioGroup.addView(radioButton, layoutParams);
        }
        rlOptionContainer.addView(radioGroup);
        return momView;
    }

    /**
     * Multiple choice row: one CheckBox per option inside a MultipleOptionView, followed by a
     * trailing text label. Each box adds or removes its letter in a key list that the bean holds
     * by reference, so later toggles change the bean's keys with no further setKeys call.
     */
    private View createTypeIIView(QuestionsBean questionsBean, boolean isFillDataBackMode) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        handlerView(momView, questionsBean);

        LinearLayout llOptionContainer = (LinearLayout) momView.findViewById(R.id.ll_option_container);

        MultipleOptionView multipleOptionView = new MultipleOptionView(getActivity());
        multipleOptionView.setGravity(Gravity.NO_GRAVITY);

        LayoutParams layoutParams = new LayoutParams(length, length);
        layoutParams.setMargins(margin, 0, margin, margin);

        // Zero width with weight 1 gives the option view all space left over by the trailing label
        // added at the end.
        LayoutParams lpOptionContainer = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lpOptionContainer.weight = 1;
        llOptionContainer.addView(multipleOptionView, lpOptionContainer);

        List<String> keysOrigin = questionsBean.getKeys();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < questionsBean.getOptionCount(); i++) {
            final int itemIndex = i;
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        keys.add(LETTER_TABLE[itemIndex]);
                    } else {
                        // Removes by value, so unchecking C drops "C" wherever it sits in the
                        // list.
                        keys.remove(LETTER_TABLE[itemIndex]);
                    }
                }
            });
            // The listener is attached before this check, so pre-checking fills the new list:
            // saved keys ["A","C"] check A and C, keys becomes ["A","C"], and setKeys below
            // replaces the saved list with it.
            if (isFillDataBackMode && keysOrigin.contains(LETTER_TABLE[i])) {
                checkBox.setChecked(true);
            }
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setButtonDrawable(null);
            checkBox.setTextColor(Color.BLACK);
            checkBox.setText(LETTER_TABLE[i]);
            checkBox.setBackgroundResource(R.drawable.shape_bg_option_select);
            multipleOptionView.addView(checkBox, layoutParams);
        }
        questionsBean.setKeys(keys);

        LinearLayout.LayoutParams lpMultipleText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpMultipleText.gravity = Gravity.CENTER;
        TextView textView = new TextView(getActivity());
        textView.setText("(多选)");
        textView.setGravity(Gravity.CENTER);
        llOptionContainer.addView(textView, lpMultipleText);
        return momView;
    }

    /**
     * Judge row: two buttons whose positions map to CHECK_ITEM, so checking the first stores ["Y"]
     * and the second ["N"]. The buttons get no explicit id, so the listener finds the checked one
     * by comparing each child's id to checkedId.
     */
    private View createTypeIIIView(QuestionsBean questionsBean, boolean isFillDataBackMode) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        handlerView(momView, questionsBean);
        LinearLayout rlOptionContainer = (LinearLayout) momView.findViewById(R.id.ll_option_container);

        RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<String> key = new ArrayList<>();
                for (int i = 0; i < CHECK_ITEM.length; i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.getId() == checkedId) {
                        key.add(CHECK_ITEM[i]);
                        break;
                    }
                }
                questionsBean.setKeys(key);
            }
        });
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, margin, 0);
        RadioButton radioButton_1 = createRadioButton("正确");
        radioGroup.addView(radioButton_1, layoutParams);
        RadioButton radioButton_2 = createRadioButton("错误");
        radioGroup.addView(radioButton_2, layoutParams);

        rlOptionContainer.addView(radioGroup);
        // Runs after both buttons are in the group and the listener is set, so checking here also
        // writes the key back. Only the first saved key is read; a value other than "Y" or "N"
        // leaves both unchecked.
        if (isFillDataBackMode) {
            String tag = (String) questionsBean.getKeys().get(0);
            switch (tag) {
                case "Y":
                    radioButton_1.setChecked(true);
                    break;
                case "N":
                    radioButton_2.setChecked(true);
                    break;
            }
        }
        return momView;
    }

    /**
     * Subjective row: a free-text field whose whole text is copied into the bean's title on every
     * change; save treats an empty title as unanswered.
     */
    private View createTypeVIView(QuestionsBean questionsBean, boolean isFillDataBackMode) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        handlerView(momView, questionsBean);
        LinearLayout llOptionContainer = (LinearLayout) momView.findViewById(R.id.ll_option_container);
        EditText editText = new EditText(getActivity());
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                questionsBean.setTitle(s.toString());
            }
        });
        // The watcher is attached first, so restoring the text writes the same title back into the
        // bean.
        if (isFillDataBackMode) {
            editText.setText(questionsBean.getTitle());
        }
        editText.setTextSize(12);
        editText.setBackground(ContextCompat.getDrawable(getActivity(), R.color.colorGray_3));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, margin, 0);
        llOptionContainer.addView(editText, layoutParams);
        return momView;
    }


    /**
     * Wiring shared by every row type. The row's own number field keeps the bean's number current,
     * and an emptied field is stored as "0". The delete icon removes the row from the fragment's
     * list container, and the add icon inserts a new row of the same type right below it.
     */
    private void handlerView(final View momView, final QuestionsBean questionsBean) {
        // The tag is how save and getIndexOfLastView get from a row back to its bean, so every row
        // must pass through here.
        momView.setTag(questionsBean);
        EditText etQuestionNum = (EditText) momView.findViewById(R.id.et_question_num);
        etQuestionNum.setText(questionsBean.getNumber());
        ImageView delete = (ImageView) momView.findViewById(R.id.iv_delete);
        final ImageView iv_add = (ImageView) momView.findViewById(R.id.iv_create_circle);

        etQuestionNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    content = "0";
                }
                questionsBean.setNumber(content);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOptionContainer.removeView(momView);
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same bean the row was built with; the copy takes its type, option
                // count and title but not its keys, so the new row starts unanswered.
                QuestionsBean questionsBean = (QuestionsBean) momView.getTag();
                String number = questionsBean.getNumber();
                int optionCount = questionsBean.getOptionCount();
                String title = questionsBean.getTitle();
                // The new row is numbered one above this row: a row numbered "3" at position 1
                // yields a row "4" inserted at position 2.
                int num = Integer.parseInt(number);
                num++;
                int type = questionsBean.getType();
                QuestionsBean questionsBeanTemp;
                int index = getIndexOfView(momView);
                switch (type) {
                    case 1:
                        questionsBeanTemp = new QuestionsBean();
                        questionsBeanTemp.setType(1);
                        questionsBeanTemp.setNumber(String.valueOf(num));
                        questionsBeanTemp.setOptionCount(optionCount);
                        questionsBeanTemp.setTitle(title);
                        llOptionContainer.addView(createTypeIView(questionsBeanTemp,false), index);
                        break;
                    case 2:
                        questionsBeanTemp = new QuestionsBean();
                        questionsBeanTemp.setType(2);
                        questionsBeanTemp.setNumber(String.valueOf(num));
                        questionsBeanTemp.setOptionCount(optionCount);
                        questionsBeanTemp.setTitle(title);
                        llOptionContainer.addView(createTypeIIView(questionsBeanTemp,false), index);
                        break;
                    case 3:
                        questionsBeanTemp = new QuestionsBean();
                        questionsBeanTemp.setType(3);
                        questionsBeanTemp.setNumber(String.valueOf(num));
                        questionsBeanTemp.setOptionCount(optionCount);
                        questionsBeanTemp.setTitle(title);
                        llOptionContainer.addView(createTypeIIIView(questionsBeanTemp,false), index);
                        break;
                    case 4:
                        questionsBeanTemp = new QuestionsBean();
                        questionsBeanTemp.setType(4);
                        questionsBeanTemp.setNumber(String.valueOf(num));
                        questionsBeanTemp.setOptionCount(optionCount);
                        // Subjective copies skip the title, since for this type the title holds
                        // the typed answer.
                        llOptionContainer.addView(createTypeVIView(questionsBeanTemp,false), index);
                        break;
                }
            }
        });
    }


    @NonNull
    private RadioButton createRadioButton(String text) {
        RadioButton radioButton_1 = new RadioButton(getActivity());
        radioButton_1.setButtonDrawable(null);
        radioButton_1.setBackgroundResource(R.drawable.shape_bg_option_select);
        radioButton_1.setPadding(margin, padding, margin, padding);
        radioButton_1.setText(text);
        radioButton_1.setTextColor(Color.BLACK);
        return radioButton_1;
    }


    /**
     * Keeps q_num in step with the top number field: an empty field resets it to 1, otherwise the
     * field's text is parsed as the count.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s) || "0".equals(s)) {
                q_num = 1;
            } else {
                q_num = Integer.parseInt(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Returns the position just after momView, used as the insertion index for a duplicated row,
     * e.g. the third child, at index 2, gives 3. A view not in the container also gives 1.
     */
    private int getIndexOfView(View momView) {
        int count = llOptionContainer.getChildCount();
        int index = 0;
        for (int i = 0; i < count; i++) {
            View view = llOptionContainer.getChildAt(i);
            if (momView == view) {
                index = i;
                break;
            }
        }
        index++;
        return index;
    }

    /**
     * Returns the number for the next appended row: one above the last row's stored number, e.g.
     * "7" gives 8, or 1 when the container is empty.
     */
    private int getIndexOfLastView() {
        int count = llOptionContainer.getChildCount();
        int index = 0;
        if (count > 0) {
            View view = llOptionContainer.getChildAt(count - 1);
            QuestionsBean questionsBean = (QuestionsBean) view.getTag();
            String number1 = questionsBean.getNumber();
            index = Integer.parseInt(number1);
        }
        index++;
        return index;
    }
}
