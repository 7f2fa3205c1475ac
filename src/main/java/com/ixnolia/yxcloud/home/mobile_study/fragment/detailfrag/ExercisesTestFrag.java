/*
 * Shows one lesson's exercise test. It loads the exercise info and the question sheet from the
 * service, builds single-choice, multiple-choice and true/false answer widgets for each question,
 * and submits the answers. getData chains two requests because the first one yields the ids the
 * second one needs; handlerResult then parses the sheet, and fillExercisesItem builds one section
 * per question type. Each question gets an ExercisesTestCommitBean in exercisesTestCommitBeanList,
 * which the widgets' listeners fill and commit sends as JSON. In review mode the widgets are
 * disabled and pre-checked, and study-status beans are posted on EventBus after a submission or
 * when the screen is left unsubmitted.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.MultipleOptionView;
import com.ixnolia.yxcloud.home.mobile_study.bean.AnswerBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ExerciseInfoBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ExerciseOptionAnswerBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ExercisesTestCommitBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.StudyStatusBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.UnPassedDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The arguments must hold a Tag under "tag" whose obj is the lesson id String and whose attach
 * object is an Integer state. That state chooses the review mode here, chooses what the builders
 * pre-check, and is checked again in onDestroy.
 */
public class ExercisesTestFrag extends Fragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.ll_exercises)
    LinearLayout llExercises;
    @BindView(R.id.ll_exercises_container)
    LinearLayout llExercisesContainer;
    @BindView(R.id.iv_exercises_pic)
    ImageView ivExercisesPic;
    @BindView(R.id.tv_exercises_name)
    TextView tvExercisesName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_correct_rate)
    TextView tvCorrectRate;


    public static final int TAG_KEY = 0x001B;
    /**
     * True means review: the submit button is hidden and every option widget is disabled and
     * pre-checked instead of waiting for input. onCreate sets it from state, and the result
     * dialogs in commit switch it again before rebuilding.
     */
    private boolean isFillDataBackMode = false;

    // 答案提示抬头
    private final String ANSWER_TIPS = "答案 : ";
    // A-Z
    private final String[] LETTER_TABLE = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    // 判断题正误选项（0代表正确 1.代表错误）
    private final String[] CHECK_ITEM = new String[]{"0", "1"};

    private M_S_Service service;
    private String lessonId;

    // **************作业布局中的组件相关********
    private int length;
    /**
     * margin and padding, like length above them, are pixel values converted from dp in onCreate.
     * margin is the horizontal gap between options and the horizontal padding of true/false
     * buttons, and padding is their vertical padding.
     */
    private int margin;
    private int padding;
    // **************作业布局中的组件相关********

    private ExerciseInfoBean exerciseInfoBean;
    /**
     * Holds one entry per built question in display order, except true/false questions in state 4,
     * which are skipped. The option listeners write myAnswer and isCorrect into these entries, and
     * commit serialises the whole list.
     */
    private List<ExercisesTestCommitBean> exercisesTestCommitBeanList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private boolean isCommit = false;// 判断是否已提交，决定离开界面时是否发送学习状态
    /**
     * Answers stored on the server, parsed from answerList only in review mode. The builders index
     * it by question number minus one, so it must hold at least as many entries as there are
     * questions shown.
     */
    private List<AnswerBean> answerBeen;
    /**
     * Lesson state from the arguments. Any value above 2 turns on review mode, 4 pre-checks the
     * correct answers instead of the stored ones, and 0 makes onDestroy post a status when nothing
     * was submitted.
     */
    private Integer state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the arguments lack the Tag or if the attach object is not an Integer. The
        // later comparisons unbox state, so it must not be null either.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        lessonId = (String) tag.getObj();
        state = (Integer) tag.getAttachObject();

        service = M_S_Manager.getInstance().getService();

        // 配置作业布局数据
        length = DensityUtils.dip2px(getActivity(), 30);// 按钮宽高
        // dip2px scales dp by the screen density, so the 30 dp option squares and the 5 dp and 3
        // dp gaps keep the same physical size on any device.
        margin = DensityUtils.dip2px(getActivity(), 5);
        padding = DensityUtils.dip2px(getActivity(), 3);

        // For example, state 3 or 4 gives review mode, while 0, 1 or 2 leave the questions
        // answerable.
        if (state > 2) {
            isFillDataBackMode = true;
        } else {
            isFillDataBackMode = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.frag_exercises_test, null);
        // Binding has to happen here, before onViewCreated calls refreshData, because refreshData
        // touches tvCommit and llExercisesContainer.
        ButterKnife.bind(this, view);

        // One dialog is reused for every load and submit message of this fragment.
        loadingDialog = new LoadingDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs once the bound views exist.
        refreshData();
    }

    /**
     * Rebuilds the whole sheet from the server. commit's result dialogs call it again after they
     * change isFillDataBackMode, so the same questions reappear either answerable or in review.
     */
    public void refreshData() {
        // Both are cleared first because getOptionLayoutCount counts the frames already in
        // llExercisesContainer to number questions and to index answerBeen. Leftover views would
        // shift every number, and leftover beans would be submitted twice.
        llExercisesContainer.removeAllViews();
        exercisesTestCommitBeanList.clear();

        if (isFillDataBackMode) {
            tvCommit.setVisibility(View.GONE);
        } else {
            tvCommit.setVisibility(View.VISIBLE);
        }
        getData();
    }

    public void getData() {
        // First request: it maps the user id and lesson id to the exercise info whose ids feed the
        // second request.
        Observable<ComRepoWrapper<ExerciseInfoBean>> checkOutExerciseObservable = service.checkOutExercise("olteaching.service", "checkOutExercise",
                MyApplication.AccountManager.getCY_UID(), lessonId);

        loadingDialog.loadingStart("加载习题详情...");

        // This lambda runs on the new thread chosen by subscribeOn, so exerciseInfoBean is
        // assigned off the main thread before the second request starts.
        checkOutExerciseObservable.flatMap(exerciseInfoBeanComRepoWrapper -> {
            int status = exerciseInfoBeanComRepoWrapper.getStatus();
            String msg = exerciseInfoBeanComRepoWrapper.getMsg();
            Observable<ResponseBody> exercisesObservable = null;
            // A non-zero status ends the chain with no items, so handlerResult never runs. Putting
            // observeOn before doOnCompleted moves the error message onto the main thread.
            if (status != 0) {// error
                exercisesObservable = Observable.<ResponseBody>empty().observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> loadingDialog.loadingError(msg));
            } else {
                exerciseInfoBean = exerciseInfoBeanComRepoWrapper.getData();

                String exerciseId = exerciseInfoBean.getExerciseId();
                String sourceId = exerciseInfoBean.getSourceId();
                int sourceType = exerciseInfoBean.getSourceType();
                // sourceType is sent as its decimal text, for example 2 becomes "2".
                exercisesObservable = getExercisesObservable(exerciseId, sourceId, String.valueOf(sourceType));
            }
            return exercisesObservable;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> handlerResult(responseBody),
                        throwable -> loadingDialog.loadingError("加载出错!"));
    }

    /**
     * Runs on the main thread with the second response. It fills the header, sets up opening and
     * downloading of the attached resource, then builds the questions.
     */
    private void handlerResult(ResponseBody responseBody) {
        try {
            // An OkHttp body can be read only once, so the text is kept in result.
            String result = responseBody.string();
            JSONObject repo = new JSONObject(result);
            String msg = repo.optString("msg");
            int code = repo.optInt("code");
            // Any non-zero code shows msg and builds nothing.
            if (code != 0) {
                loadingDialog.loadingError(msg);
                return;
            }

            JSONObject data = repo.optJSONObject("data");
            // fileDetail holds JSON as text. Every literal "pass", is removed from it before Gson
            // maps it onto ExerciseOptionAnswerBean.
            String fileDetailStr = data.optString("fileDetail");
            String filterFileDetailStr = fileDetailStr.replace("\"pass\",", "");

            Gson gson = new Gson();
            ExerciseOptionAnswerBean exerciseOptionAnswerBean = gson.fromJson(filterFileDetailStr, ExerciseOptionAnswerBean.class);

            JSONArray answerJsonArr = data.optJSONArray("answerList");
            // The stored answers are parsed only in review mode. Outside it, answerBeen keeps
            // whatever an earlier load put there.
            if (isFillDataBackMode && answerJsonArr!=null) {
                Type type = new TypeToken<List<AnswerBean>>() {
                }.getType();
                answerBeen = gson.fromJson(answerJsonArr.toString(), type);
            }

            // The non-empty check keeps getCorrectRate from dividing by zero.
            if (isFillDataBackMode && answerBeen != null && !answerBeen.isEmpty()) {
                int correctRate = getCorrectRate(answerBeen);
                tvCorrectRate.setText("正确率:" + correctRate + "%");
            }

            loadingDialog.loadingComplete("加载完成!");

            // 下载器相关配置
            String resourcename = exerciseOptionAnswerBean.getResourcename();
            tvName.setText(resourcename);
            // The file type is matched once from the resource name and captured by the click
            // listener below.
            final int matchType = FileTypeMatcher.matchType(getActivity(), resourcename);
            // Tapping the header opens the resource with the opener chosen for its type, passing
            // the path as obj and the name as attach object.
            llExercises.setOnClickListener(v -> {
                Tag tag = new Tag();
                tag.setObj(exerciseOptionAnswerBean.getResourcepath());
                tag.setAttachObject(resourcename);
                FileOpenManager.handler(matchType, tag, getActivity());
            });
            // A view holds one click listener, so this replaces the one bound through @OnClick for
            // iv_download.
            ivDownload.setOnClickListener(v -> CommonUtils.downLoadFile(getActivity(), resourcename, exerciseOptionAnswerBean.getResourcepath()));

            // 下载器中文件类型图标
            int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(), resourcename);
            // For a picture, the resource itself is loaded as the preview, with the holder image
            // shown while loading and on failure. Any other type shows its file-type icon.
            if (fileTypeImage == R.mipmap.ic_pic) {
                Picasso.with(getActivity()).load(exerciseOptionAnswerBean.getResourcepath())
                        .placeholder(R.mipmap.ic_attach_holder)
                        .error(R.mipmap.ic_attach_holder)
                        .into(ivExercisesPic);
            } else {
                Picasso.with(getActivity()).load(fileTypeImage)
                        .into(ivExercisesPic);
            }

            // Each element is one section of a single question type, carrying its name, its
            // question count, its option count and its answers.
            List<ExerciseOptionAnswerBean.ObjectarrayBean> objectarray = exerciseOptionAnswerBean.getObjectarray();

            // 组建填充习题内容
            fillExercisesItem(objectarray);

        } catch (IOException | JSONException e) {
            // Read and parse failures are only logged here.
            e.printStackTrace();
        }
    }

    /**
     * Builds one titled section per element, in list order, and hands its option container to the
     * builder for that question type.
     */
    private void fillExercisesItem(List<ExerciseOptionAnswerBean.ObjectarrayBean> objectarray) {
        for (int i = 0; i < objectarray.size(); i++) {
            // note:获得一种题型数据
            ExerciseOptionAnswerBean.ObjectarrayBean objectarrayBean = objectarray.get(i);

            // 父容器
            View exercisesContainer = View.inflate(getActivity(), R.layout.item_exercises_container, null);
            // Both lookups rely on the ids inside item_exercises_container; getOptionLayoutCount
            // looks up the same ll_option_container.
            TextView tvExerciseType = (TextView) exercisesContainer.findViewById(R.id.tv_exercise_type);
            LinearLayout llOptionContainer = (LinearLayout) exercisesContainer.findViewById(R.id.ll_option_container);

            String type = objectarrayBean.getType();
            tvExerciseType.setText(objectarrayBean.getName());
            // The section is added before its questions are built so that getOptionLayoutCount,
            // which walks llExercisesContainer, already sees this section's option container and
            // counts its frames.
            llExercisesContainer.addView(exercisesContainer);

            // type must be a decimal integer string, or parseInt throws. An unknown type leaves a
            // header with no questions.
            switch (Integer.parseInt(type)) {
                case 0:// 单选
                    createType0(objectarrayBean, llOptionContainer);
                    break;
                case 1:// 多选
                    createType1(objectarrayBean, llOptionContainer);
                    break;
                case 2:// 判断
                    createType2(objectarrayBean, llOptionContainer);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds num single-choice questions. Each has a horizontal RadioGroup of lettered square
     * buttons and a commit bean of type "0".
     */
    private void createType0(ExerciseOptionAnswerBean.ObjectarrayBean objectarrayBean, LinearLayout llOptionContainer) {
        String optionNumStr = objectarrayBean.getOptionnum();// 选项个数
        // optionNum must not exceed 26, the size of LETTER_TABLE, because LETTER_TABLE[i] labels
        // each button.
        int optionNum = Integer.parseInt(optionNumStr);
        String numStr = objectarrayBean.getNum();// 题目个数
        int num = Integer.parseInt(numStr);
        // answers must have at least num entries, since answers.get(j) is read for each question.
        List<String> answers = convertAnswer(objectarrayBean.getAnswer());// 正确答案

        for (int j = 0; j < num; j++) {// <<<循环填充同一种题型的多个题目
            String correctAnswer = answers.get(j);

            ExercisesTestCommitBean exercisesTestCommitBean = new ExercisesTestCommitBean();
            exercisesTestCommitBean.setType("0");
            View frameContainer = View.inflate(getActivity(), R.layout.view_exercises_frame, null);
            ExercisesFrameViewHolder exercisesFrameViewHolder = new ExercisesFrameViewHolder(frameContainer);

            // Numbers run across sections because getOptionLayoutCount counts the frames already
            // placed. For example, if a first section holds 3 questions, the first question here
            // gets 3 + 1 = 4.
            String no = (getOptionLayoutCount() + 1) + ".";
            exercisesTestCommitBean.setName(String.valueOf(getOptionLayoutCount() + 1));
            exercisesFrameViewHolder.tvNo.setText(no);
            // Adding the frame now makes getOptionLayoutCount equal this question's number. The
            // review branch below subtracts one from it to get the answerBeen index.
            llOptionContainer.addView(frameContainer);

            RadioGroup radioGroup = new RadioGroup(getActivity());
            // Buttons get ids 0 to optionNum-1 in the loop below, so the matched child index is
            // the letter index. For example, checking the third button stores "C", and isCorrect
            // becomes 1 only if correctAnswer is exactly "C".
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                for (int i1 = 0; i1 < group.getChildCount(); i1++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i1);
                    if (radioButton.getId() == checkedId) {
                        exercisesTestCommitBean.setMyAnswer(LETTER_TABLE[i1]);
                        if (correctAnswer.equals(LETTER_TABLE[i1])) {
                            exercisesTestCommitBean.setIsCorrect(1);
                        } else {
                            exercisesTestCommitBean.setIsCorrect(0);
                        }
                        break;
                    }
                }
            });
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            // One LayoutParams of length by length pixels is shared by every button in this group.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(length, length);
            layoutParams.setMargins(margin, 0, margin, 0);
            for (int i = 0; i < optionNum; i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // The id equals the index so the group listener can map checkedId back to a
                // letter.
                radioButton.setId(i);
                radioButton.setButtonDrawable(null);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setBackgroundResource(R.drawable.shape_bg_option_select);
                radioButton.setText(LETTER_TABLE[i]);
                radioButton.setTextColor(Color.BLACK);
                // 动态配置属性
                radioGroup.addView(radioButton, layoutParams);

                // In review the button only displays an answer: it is disabled and possibly
                // pre-checked.
                if (isFillDataBackMode) {
                    radioButton.setEnabled(false);
                    if (state == 4) {
                        // setChecked fires the group listener attached above, so the commit bean
                        // also records the pre-checked letter and its isCorrect value.
                        if (correctAnswer != null && correctAnswer.contains(LETTER_TABLE[i])) {
                            radioButton.setChecked(true);
                        }
                    } else {
                        // Number minus one gives this question's position in answerBeen, counted
                        // across all sections.
                        AnswerBean answerBean = answerBeen.get(getOptionLayoutCount() - 1);
                        String myAnswer = answerBean.getMyAnswer();
                        if (myAnswer != null && myAnswer.contains(LETTER_TABLE[i])) {
                            radioButton.setChecked(true);
                        }
                        exercisesFrameViewHolder.llAnswerContainer.setVisibility(View.VISIBLE);
                        String answerTips = ANSWER_TIPS + answerBean.getCorrectAnswer();
                        exercisesFrameViewHolder.tvAnswer.setText(answerTips);

                        // 0 shows the wrong mark and 1 shows the right mark; any other value
                        // leaves the mark icon unset.
                        switch (answerBean.getIscorrect()) {
                            case 0:
                                exercisesFrameViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                                break;
                            case 1:
                                exercisesFrameViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_right);
                                break;
                        }
                    }
                }
            }

            // The correct answer is stored with the bean so commit sends it together with the
            // chosen letter.
            exercisesTestCommitBean.setCorrectAnswer(correctAnswer);
            exercisesTestCommitBeanList.add(exercisesTestCommitBean);
            exercisesFrameViewHolder.rlOptionContainer.addView(radioGroup);
        }
    }

    /**
     * Builds num multiple-choice questions from lettered CheckBoxes inside a MultipleOptionView,
     * each with a commit bean of type "1".
     */
    private void createType1(ExerciseOptionAnswerBean.ObjectarrayBean objectarrayBean, LinearLayout llOptionContainer) {
        String optionNumStr = objectarrayBean.getOptionnum();// 选项个数
        int optionNum = Integer.parseInt(optionNumStr);
        String numStr = objectarrayBean.getNum();// 题目个数
        int num = Integer.parseInt(numStr);
        List<String> answers = convertAnswer(objectarrayBean.getAnswer());// 正确答案

        for (int j = 0; j < num; j++) {// <<<循环填充同一种题型的多个题目
            String correctAnswer = answers.get(j);

            ExercisesTestCommitBean exercisesTestCommitBean = new ExercisesTestCommitBean();
            exercisesTestCommitBean.setType("1");
            View frameContainer = View.inflate(getActivity(), R.layout.view_exercises_frame, null);
            ExercisesFrameViewHolder exercisesFrameViewHolder = new ExercisesFrameViewHolder(frameContainer);

            exercisesTestCommitBean.setName(String.valueOf(getOptionLayoutCount() + 1));
            String no = (getOptionLayoutCount() + 1) + ".";
            exercisesFrameViewHolder.tvNo.setText(no);
            llOptionContainer.addView(frameContainer);

            MultipleOptionView multipleOptionView = new MultipleOptionView(getActivity());
            multipleOptionView.setLineLimitCount(6);
            multipleOptionView.setGravity(Gravity.NO_GRAVITY);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, length);
            layoutParams.setMargins(margin, 0, margin, 0);
            // keys holds the ticked letters of this question only, and every CheckBox listener of
            // the question shares it.
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < optionNum; i++) {
                CheckBox checkBox = new CheckBox(getActivity());
                checkBox.setGravity(Gravity.CENTER);
                checkBox.setButtonDrawable(null);
                checkBox.setTextColor(Color.BLACK);
                checkBox.setText(LETTER_TABLE[i]);
                checkBox.setBackgroundResource(R.drawable.shape_bg_option_select);
                multipleOptionView.addView(checkBox, layoutParams);

                final int itemIndex = i;
                // Each change rebuilds the whole answer from keys, so unticking removes the letter
                // again.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        keys.add(LETTER_TABLE[itemIndex]);
                    } else {
                        keys.remove(LETTER_TABLE[itemIndex]);
                    }

                    // Sorting makes the answer independent of tick order, and each letter is
                    // followed by a space. Ticking C then A gives keys [A, C] and answerText "A C
                    // ", so isCorrect is 1 only when correctAnswer equals that string exactly,
                    // trailing space included.
                    Collections.sort(keys);// 排序
                    StringBuffer sBuffer = new StringBuffer();

                    for (String key : keys) {
                        sBuffer.append(key);
                        sBuffer.append(" ");
                    }

                    String answerText = sBuffer.toString();
                    exercisesTestCommitBean.setMyAnswer(answerText);

                    if (correctAnswer.equals(answerText)) {
                        exercisesTestCommitBean.setIsCorrect(1);
                    } else {
                        exercisesTestCommitBean.setIsCorrect(0);
                    }
                });

                if (isFillDataBackMode) {
                    checkBox.setEnabled(false);
                    if (state == 4) {
                        // contains tests single letters against the whole string, so every letter
                        // that appears in correctAnswer is ticked. Each setChecked also runs the
                        // listener above and fills keys.
                        if (correctAnswer != null && correctAnswer.contains(LETTER_TABLE[i])) {
                            checkBox.setChecked(true);
                        }
                    } else {
                        // Same cross-section index as in the single-choice builder: question
                        // number minus one.
                        AnswerBean answerBean = answerBeen.get(getOptionLayoutCount() - 1);
                        String myAnswer = answerBean.getMyAnswer();
                        if (myAnswer != null && myAnswer.contains(LETTER_TABLE[i])) {
                            checkBox.setChecked(true);
                        }
                        exercisesFrameViewHolder.llAnswerContainer.setVisibility(View.VISIBLE);
                        String answerTips = ANSWER_TIPS + answerBean.getCorrectAnswer();
                        exercisesFrameViewHolder.tvAnswer.setText(answerTips);
                        switch (answerBean.getIscorrect()) {
                            case 0:
                                exercisesFrameViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                                break;
                            case 1:
                                exercisesFrameViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_right);
                                break;
                        }
                    }
                }
            }

            exercisesTestCommitBean.setCorrectAnswer(correctAnswer);
            exercisesTestCommitBeanList.add(exercisesTestCommitBean);
            // The option view fills the frame's width and wraps its height inside
            // rlOptionContainer.
            RelativeLayout.LayoutParams layoutParamsFrame = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            exercisesFrameViewHolder.rlOptionContainer.addView(multipleOptionView, layoutParamsFrame);
        }
    }

    /**
     * Builds num true/false questions. Each has two text buttons and a commit bean of type "2",
     * whose answers are "0" for correct and "1" for wrong.
     */
    private void createType2(ExerciseOptionAnswerBean.ObjectarrayBean objectarrayBean, LinearLayout llOptionContainer) {
        String numStr = objectarrayBean.getNum();// 题目个数
        int num = Integer.parseInt(numStr);
        List<String> answers = convertAnswer(objectarrayBean.getAnswer());// 正确答案

        for (int i = 0; i < num; i++) {
            String correctAnswer = answers.get(i);

            ExercisesTestCommitBean exercisesTestCommitBean = new ExercisesTestCommitBean();
            exercisesTestCommitBean.setType("2");
            View frameContainer = View.inflate(getActivity(), R.layout.view_exercises_frame, null);
            ExercisesFrameViewHolder exercisesFrameViewHolder = new ExercisesFrameViewHolder(frameContainer);

            exercisesTestCommitBean.setName(String.valueOf(getOptionLayoutCount() + 1));
            String no = (getOptionLayoutCount() + 1) + ".";
            exercisesFrameViewHolder.tvNo.setText(no);
            llOptionContainer.addView(frameContainer);

            RadioGroup radioGroup = new RadioGroup(getActivity());
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // Children 0 and 1 are the 正确 and 错误 buttons, mapped to CHECK_ITEM "0" and "1".
                // The buttons get no explicit id, so the loop compares ids instead of assuming
                // they equal the index.
                for (int j = 0; j < CHECK_ITEM.length; j++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(j);
                    if (radioButton.getId() == checkedId) {
                        exercisesTestCommitBean.setMyAnswer(CHECK_ITEM[j]);
                        if (correctAnswer.equals(CHECK_ITEM[j])) {
                            exercisesTestCommitBean.setIsCorrect(1);
                        } else {
                            exercisesTestCommitBean.setIsCorrect(0);
                        }
                        break;
                    }
                }
            });
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            // The buttons wrap their text instead of using the fixed square size of the lettered
            // options.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 未考虑屏幕宽度过小问题
            layoutParams.setMargins(margin, 0, margin, 0);

            // The add order fixes the child indexes that the listener maps to CHECK_ITEM: correct
            // first, wrong second.
            RadioButton radioButtonCorrect = createRadioButton("正确");
            radioGroup.addView(radioButtonCorrect, layoutParams);
            RadioButton radioButtonWrong = createRadioButton("错误");
            radioGroup.addView(radioButtonWrong, layoutParams);
            exercisesFrameViewHolder.rlOptionContainer.addView(radioGroup);

            // Both buttons are disabled in review. As in the other builders, setChecked runs the
            // group listener, which fills the commit bean.
            if (isFillDataBackMode) {
                radioButtonCorrect.setEnabled(false);
                radioButtonWrong.setEnabled(false);
                if (state == 4) {
                    if (correctAnswer != null) {
                        // Only "0" and "1" check a button; any other value leaves both unchecked.
                        switch (correctAnswer) {
                            case "0":
                                radioButtonCorrect.setChecked(true);
                                break;
                            case "1":
                                radioButtonWrong.setChecked(true);
                                break;
                        }
                    }
                    // 只展示正确答案，不加入提交列表
                    continue;
                } else {
                    // Question number minus one gives the answerBeen index, as in the other
                    // builders.
                    AnswerBean answerBean = answerBeen.get(getOptionLayoutCount() - 1);
                    String myAnswer = answerBean.getMyAnswer();
                    if (myAnswer != null) {
                        switch (myAnswer) {
                            case "0":
                                radioButtonCorrect.setChecked(true);
                                break;
                            case "1":
                                radioButtonWrong.setChecked(true);
                                break;
                        }
                    }

                    exercisesFrameViewHolder.llAnswerContainer.setVisibility(View.VISIBLE);
                    String correctAnswerC = answerBean.getCorrectAnswer();
                    String answerTips = ANSWER_TIPS;
                    // correctAnswerC must not be null, because a switch on a null String throws.
                    // Values other than "0" or "1" leave only the ANSWER_TIPS header.
                    switch (correctAnswerC) {
                        case "0":
                            answerTips = answerTips.concat("正确");
                            break;
                        case "1":
                            answerTips = answerTips.concat("错误");
                            break;
                    }
                    exercisesFrameViewHolder.tvAnswer.setText(answerTips);

                    // 0 shows the wrong mark and 1 shows the right mark; any other value leaves
                    // the icon unset.
                    switch (answerBean.getIscorrect()) {
                        case 0:
                            exercisesFrameViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                            break;
                        case 1:
                            exercisesFrameViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_right);
                            break;
                    }
                }
            }

            // answers.get(i) is the same value as correctAnswer.
            exercisesTestCommitBean.setCorrectAnswer(answers.get(i));
            exercisesTestCommitBeanList.add(exercisesTestCommitBean);
        }
    }

    /**
     * Builds a true/false button that shows only its text on the selector background. It sizes to
     * its text, with margin as horizontal padding and padding as vertical padding, and it gets no
     * id.
     */
    @NonNull
    private RadioButton createRadioButton(String text) {
        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setButtonDrawable(null);
        radioButton.setBackgroundResource(R.drawable.shape_bg_option_select);
        radioButton.setPadding(margin, padding, margin, padding);
        radioButton.setText(text);
        radioButton.setTextColor(Color.BLACK);

        return radioButton;
    }

    /**
     * Second request: it fetches the question sheet for the ids from checkOutExercise, together
     * with the current user id.
     */
    public Observable<ResponseBody> getExercisesObservable(String exerciseId, String sourceId, String sourceType) {
        Observable<ResponseBody> exercisesObservable = service.getExercises("olteaching.service", "getExercises",
                exerciseId, sourceId, sourceType, MyApplication.AccountManager.getCY_UID());

        return exercisesObservable;
    }

    /**
     * Counts the question frames already placed by summing the children of every section's
     * ll_option_container; with sections holding 3 and 2 frames it returns 5. Every child of
     * llExercisesContainer must contain that container, or the lookup or cast fails.
     */
    private int getOptionLayoutCount() {
        int childCount = llExercisesContainer.getChildCount();
        int questionCount = 0;
        for (int i = 0; i < childCount; i++) {
            View optionContainer = llExercisesContainer.getChildAt(i).findViewById(R.id.ll_option_container);
            LinearLayout optionContainer1 = (LinearLayout) optionContainer;
            questionCount += optionContainer1.getChildCount();
        }

        return questionCount;
    }

    /**
     * Submits only when every question in exercisesTestCommitBeanList has a non-empty answer;
     * otherwise it shows a toast.
     */
    @OnClick({R.id.tv_commit, R.id.iv_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // An empty list counts as complete, so commit then runs. Any entry whose myAnswer
                // is null or empty blocks the submission.
                boolean isAllComplete = true;
                for (ExercisesTestCommitBean exercisesTestCommitBean : exercisesTestCommitBeanList) {
                    String myAnswer = exercisesTestCommitBean.getMyAnswer();
                    if (TextUtils.isEmpty(myAnswer)) {
                        isAllComplete = false;
                        break;
                    }
                }

                if (isAllComplete) {
                    commit();
                } else {
                    CommonUtils.showShortToast(getActivity(), "还有作业未完成!");
                }
                break;
        }
    }

    /**
     * Sends all answers to saveAnswer and shows a pass or fail dialog based on the correct rate
     * the server returns.
     */
    private void commit() {
        // exerciseInfoBean stays null when checkOutExercise failed or has not answered yet.
        if (exerciseInfoBean == null) {
            CommonUtils.showShortToast(getActivity(), "无数据可提交!");
        } else {
            Gson gson = new Gson();
            HashMap<String, String> paras = new HashMap<>();
            paras.put("exerciseId", exerciseInfoBean.getExerciseId());
            // resultArray carries the whole commit list as a JSON array string, with each bean's
            // fields.
            paras.put("resultArray", gson.toJson(exercisesTestCommitBeanList));
            paras.put("sourceId", exerciseInfoBean.getSourceId());
            paras.put("sourcetype", String.valueOf(exerciseInfoBean.getSourceType()));
            paras.put("userId", MyApplication.AccountManager.getCY_UID());

            loadingDialog.loadingStart("提交中...");
            Observable<ResponseBody> saveAnswerObservable = service.saveAnswer("olteaching.service", "saveAnswer", paras);
            // observeOn(mainThread) delivers the result on the main thread, where the dialogs and
            // views below are touched. subscribeOn runs the request itself on a new thread.
            saveAnswerObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(responseBody -> {
                        try {
                            String result = responseBody.string();
                            JSONObject repo = new JSONObject(result);
                            int code = repo.optInt("code");
                            String msg = repo.optString("msg");
                            // A non-zero outer code shows msg and leaves isCommit false.
                            if (code != 0) {
                                loadingDialog.loadingError(msg);
                                return;
                            }

                            JSONObject data = repo.optJSONObject("data");
                            data.optInt("status");
                            String innerMsg = data.optString("msg");
                            // Success is decided by the inner message text, which must equal
                            // "答题成功!" exactly. Anything else is shown as an error, and isCommit
                            // stays false.
                            if ("答题成功!".equals(innerMsg)) {
                                isCommit = true;
                                // data.data carries the correct rate as an integer percent, and 60
                                // is the threshold: 59 opens UnPassedDialog, while 60 opens the
                                // success dialog.
                                int correctRate = data.optInt("data");

                                loadingDialog.closeImmediately();
                                String content = "啊哦!你的正确率" + correctRate + "%没有达标建议你重新复习一下，也许下一次就通过了呢!";
                                if (correctRate < 60) {
                                    UnPassedDialog unPassedDialog = new UnPassedDialog(getActivity());
                                    // Index 0 posts the not-passed status and closes the screen.
                                    // Index 1 rebuilds the sheet answerable for another attempt.
                                    // Index 2 rebuilds it in review mode and posts the same
                                    // status.
                                    unPassedDialog.addListener(index -> {
                                        StudyStatusBean studyStatusBean = new StudyStatusBean();
                                        switch (index) {
                                            case 0:
                                                unPassStatusUpate(studyStatusBean);
                                                getActivity().finish();
                                                break;
                                            case 1:
                                                isFillDataBackMode = false;
                                                refreshData();
                                                break;
                                            case 2:
                                                isFillDataBackMode = true;
                                                refreshData();
                                                unPassStatusUpate(studyStatusBean);
                                                break;
                                        }
                                    }).setTitle("测试结果").setContent(content);
                                    unPassedDialog.show();
                                } else {// 通过
                                    String passTips = "恭喜你，正确率" + correctRate + "%达到标准，现在你可以开始下一课时的学习了!";
                                    // Continuing posts the passed status and closes the screen;
                                    // viewing the analysis keeps the screen open.
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText("测试结果")
                                            .setContentText(passTips)
                                            .setConfirmText("继续学习")
                                            .setCancelText("查看解析")
                                            .setConfirmClickListener(sweetAlertDialog -> {
                                                sweetAlertDialog.dismiss();
                                                passStatusUpdate();
                                                getActivity().finish();
                                            })
                                            .setCancelClickListener(sweetAlertDialog -> {
                                                // state is unchanged here, so unless it is 4 the
                                                // rebuilt review shows the stored answers, which
                                                // handlerResult fetches again from answerList.
                                                sweetAlertDialog.dismiss();
                                                isFillDataBackMode = true;
                                                refreshData();
                                                passStatusUpdate();
                                            }).show();
                                }
                            } else {
                                loadingDialog.loadingError(innerMsg);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            loadingDialog.loadingError("提交出错!");
                        }
                    }, throwable -> loadingDialog.loadingError("提交出错!"));
        }
    }

    /**
     * Posts course status 1 and lesson status 4 on the caller's bean.
     */
    private void unPassStatusUpate(StudyStatusBean studyStatusBean) {
        studyStatusBean.setCourseStudyStatu(1);
        studyStatusBean.setLessonStudyStatu(4);
        EventBus.getDefault().post(studyStatusBean);
    }

    /**
     * Posts course status 1 and lesson status 5 on a new bean.
     */
    private void passStatusUpdate() {
        StudyStatusBean studyStatusBean = new StudyStatusBean();
        studyStatusBean.setCourseStudyStatu(1);
        studyStatusBean.setLessonStudyStatu(5);
        EventBus.getDefault().post(studyStatusBean);
    }

    /**
     * Splits on commas and keeps the part after the first | of each piece; for example, "1|A,2|C"
     * gives [A, C]. Null or empty input gives an empty list, and each piece must have text after a
     * | or indexing [1] throws.
     */
    public List<String> convertAnswer(String answer) {
        List<String> answerList = new ArrayList<>();

        if (!TextUtils.isEmpty(answer)) {
            String[] split = answer.split(",");
            for (String s : split) {
                String answerG = s.split("\\|")[1];
                answerList.add(answerG);
            }
        }

        return answerList;
    }

    /**
     * Returns the share of entries with iscorrect equal to 1 as a whole percentage rounded down; 2
     * right out of 3 gives 200 / 3 = 66. An empty list divides by zero, and handlerResult only
     * calls it with a non-empty list.
     */
    public int getCorrectRate(List<AnswerBean> answerBeen) {
        int rightCount = 0;
        for (AnswerBean answerBean : answerBeen) {
            if (answerBean.getIscorrect() == 1) {
                ++rightCount;
            }
        }

        return rightCount * 100 / answerBeen.size();
    }

    @Override
    public void onDestroy() {
        // Only state 0 posts here, and only when no submission succeeded: it posts course status 1
        // with lesson status 3.
        if (state == 0) {
            if (!isCommit) {
                StudyStatusBean studyStatusBean = new StudyStatusBean();
                studyStatusBean.setCourseStudyStatu(1);
                studyStatusBean.setLessonStudyStatu(3);
                EventBus.getDefault().post(studyStatusBean);
            }
        }
        super.onDestroy();
    }

    /**
     * Holds the views of one inflated view_exercises_frame: the number, the right or wrong mark,
     * the option area and the answer line that is shown in review.
     */
    class ExercisesFrameViewHolder {

        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.iv_marked_status)
        ImageView ivMarkedStatus;
        @BindView(R.id.rl_option_container)
        RelativeLayout rlOptionContainer;
        @BindView(R.id.ll_answer_container)
        LinearLayout llAnswerContainer;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;

        ExercisesFrameViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
