/*
 * Shows one homework assignment to a student, either as a blank answer card to fill in or, once
 * submitted, as a read-only echo of the student's answers with grading. onViewCreated picks the
 * path from the bean's appraise status, one of two service calls fills the header and the shared
 * questions list, and createCardViewLayout then builds one card view per question into
 * llCardContainer. Answer widgets write straight back into the question beans, so the commit click
 * only has to read questions to build a CommitBean. Attachment uploads run from an action sheet
 * through a gallery callback, uploadFile and updateAttachGridView, keyed by the card index held in
 * currentUploadItemIndex. EventBus carries upload progress out and a finish message back in.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.MultipleOptionView;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.home.homework.bean.AnswerCardBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachConverter;
import com.ixnolia.yxcloud.home.homework.bean.AttachType1Bean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.CommitBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkFileBeanWrapper;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.bean.UnCommitHomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomHomeWorkDetailStuFrag extends Fragment {


    public static final int TAG_KEY = 20;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_mark_status)
    TextView tvMarkStatus;
    /**
     * Request codes handed to GalleryFinal for the camera call and the multi-select gallery call
     * in picAttachmentActionSheetListener.
     */
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;
    @BindView(R.id.ll_card_container)
    LinearLayout llCardContainer;
    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lv_attachment_list)
    ScrollListView lvAttachmentList;
    @BindView(R.id.tv_public_time)
    TextView tvPublicTime;
    @BindView(R.id.tv_other_answer_detail)
    TextView tvOtherAnswerDetail;
    @BindView(R.id.tv_action_note)
    TextView tvActionNote;
    /**
     * Media type given to each uploaded file's request body in uploadFile.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private LoadingDialog loadingDialog;
    private HomeWorkService service;
    /**
     * Pixel sizes converted from dp in onCreate: length is the 30dp square of each option button,
     * margin the 5dp spacing around options, and padding the 3dp vertical inset of the true/false
     * buttons.
     */
    private int length;
    private int padding;
    private int margin;
    private HomeWorkBean homeWorkBean;
    /**
     * Grading state of this homework for the student. -1 means not yet submitted and enables
     * answering and attachment editing. 0 to 4 are the graded states labelled in setHeaderInfo,
     * and only values above 0 reveal marks and reference answers.
     */
    private int appraiseStatus = -1;
    /**
     * Question beans shared by every card view. The widgets write the student's responses, answers
     * and attachment lists into these same objects, and onClick reads them back when building the
     * submission.
     */
    private List<QuestionsBean<AttachType1Bean>> questions = new ArrayList<>();
    /**
     * True when showing an already submitted homework. The card builders then disable every input
     * and check the saved answers instead of wiring up editing.
     */
    private boolean isFillDataBackMode = false;
    /**
     * Both timestamps are in milliseconds; their difference, in whole seconds, becomes the
     * submission's time cost.
     */
    private long startDoHomeWorkTime;
    private long commitHomeWorkTime;
    /**
     * itemPadding and fixItemLength are subtracted from the screen width when AttachmentAdapter
     * sizes its grid cells.
     */
    private int itemPadding;
    private int fixItemLength = 0;
    /**
     * Time after which grades and reference answers may be shown; judgeTime parses it with
     * simpleDateFormat. While it is still empty it fails to parse, so nothing is revealed.
     */
    private String answerPublicTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration made here is undone in onDestroy, so receiveMsg gets Tag events for the
        // whole lifetime of the fragment.
        EventBus.getDefault().register(this);
        // The homework to show arrives as the object of a serializable Tag under the "tag"
        // argument. The arguments must be set before the fragment is created.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
        length = DensityUtils.dip2px(getActivity(), 30);
        margin = DensityUtils.dip2px(getActivity(), 5);
        padding = DensityUtils.dip2px(getActivity(), 3);
        itemPadding = getResources().getDimensionPixelSize(R.dimen.mid_spacing);
        fixItemLength = getResources().getDimensionPixelSize(R.dimen.header_xxsmall);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Working time is measured from fragment creation, not from when the data finishes
        // loading.
        startDoHomeWorkTime = System.currentTimeMillis();
    }

    /**
     * Parses answer publish times in the "yyyy-MM-dd HH:mm:ss" pattern, in the device's default
     * time zone.
     */
    private SimpleDateFormat simpleDateFormat;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding has to happen before any bound view is touched, because the later
        // network callbacks write to these views.
        View rootView = View.inflate(getActivity(), R.layout.frag_detail_custom, null);
        ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(getActivity());
        service = HomeWorkManager.getInstance().getService();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status from the list item decides the mode. Any value from 0 up means the homework
        // was submitted, so the student's own answer card is fetched with their user id. -1 loads
        // the blank homework instead.
        appraiseStatus = homeWorkBean.getAppraiseStatus();
        if (appraiseStatus > -1) {
            isFillDataBackMode = true;
            getHomeworkDetails(String.valueOf(homeWorkBean.getClassId()), String.valueOf(homeWorkBean.getHomeworkId()), String.valueOf(MyApplication.AccountManager.getUID()));
        } else {
            isFillDataBackMode = false;
            homework(String.valueOf(homeWorkBean.getClassId()), String.valueOf(homeWorkBean.getHomeworkId()));
        }
    }


    @OnClick({R.id.tv_commit, R.id.tv_other_answer_detail})
    public void onClick(View view) {
        // Tag handed to HomeWorkCommonActivity with key 21 and the CommitBean as its object.
        Tag tag = new Tag();
        switch (view.getId()) {
            case R.id.tv_commit:
                // A missing or empty question list ends the click with a toast, and nothing is
                // submitted.
                if (questions == null || questions.size() == 0) {
                    CommonUtils.showShortToast(getActivity(), "无作业提交!");
                    return;
                }
                // Completeness check: types 1 to 3 count as answered when their response list is
                // non-empty, and type 4 when it has either text or at least one attachment. Other
                // types are never checked. Unfinished questions do not block submission; they only
                // add a confirmation dialog.
                boolean isComplete = true;
                for (int i = 0; i < questions.size(); i++) {
                    QuestionsBean<AttachType1Bean> questionsBean = questions.get(i);
                    int type = questionsBean.getType();
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            List<String> response = questionsBean.getResponse();
                            if (CommonUtils.isListEmpty(response)) {
                                isComplete = false;
                            }
                            break;
                        case 4:
                            List<AttachType1Bean> attachList = questionsBean.getAttachList();
                            String answer = questionsBean.getAnswer();
                            if (TextUtils.isEmpty(answer) && attachList.size() == 0) {
                                isComplete = false;
                            }
                            break;
                        default:
                            break;

                    }
                }
                // Class, deadline and assignment id come from the list item's bean, not from the
                // loaded details.
                CommitBean commitBean = new CommitBean();
                commitBean.setClassId(homeWorkBean.getClassId());
                commitBean.setDeadLine(homeWorkBean.getDeadLine());
                commitBean.setHomeworkAssignId(String.valueOf(homeWorkBean.getHomeworkId()));
                List<AnswerCardBean> types = new ArrayList<>();
                ArrayList<AttachType1Bean> attachType1List = new ArrayList<>();
                // Builds one answer card entry per question, in question order, and gathers every
                // question's attachments into one flat list. Type 4 sends its free text as the
                // answer; every other type sends its response list.
                for (int i = 0; i < questions.size(); i++) {
                    QuestionsBean<AttachType1Bean> questionsBean = questions.get(i);
                    attachType1List.addAll(questionsBean.getAttachList());
                    AnswerCardBean answerCardBean = new AnswerCardBean();
                    int type = questionsBean.getType();
                    if (type != 4) {
                        answerCardBean.setResponse(questionsBean.getResponse());
                    } else {
                        answerCardBean.setAnswer(questionsBean.getAnswer());
                    }
                    answerCardBean.setType(type);
                    types.add(answerCardBean);
                }
                commitBean.setAttachment(attachType1List);
                commitBean.setAnswerCard(types);
                tag.setKey(21);
                tag.setObj(commitBean);
                // 计算使用时间
                commitHomeWorkTime = System.currentTimeMillis();
                // Elapsed time in whole seconds, truncated. For example, 95,400 ms between
                // fragment creation and this click gives 95.
                int costTime = (int) ((commitHomeWorkTime - startDoHomeWorkTime) / 1000);
                commitBean.setTimeCost(costTime);
                // When all questions are answered, the submission screen opens directly. Otherwise
                // the same tag is sent only after the user confirms in the dialog.
                if (isComplete) {
                    CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("提示:")
                            .setContentText("有未完成作业,是否继续提交！")
                            .setConfirmText("提交")
                            .setCancelText("取消")
                            .setConfirmClickListener(sweetAlert -> {
                                CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
                                sweetAlert.dismiss();
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }

    private void setHeaderInfo(String answerPubTime, String deadLine, String title, String subjectName, List<AttachType2Bean> attach, String content) {
        // Maps appraiseStatus to a label. A value outside -1..4 leaves the label null, which
        // clears the status text. Only the -1 case makes the commit button visible.
        String appraiseStatusStr = null;
        switch (appraiseStatus) {
            // 未提交
            case -1:
                tvCommit.setVisibility(View.VISIBLE);
                appraiseStatusStr = "未提交";
                break;
            // 未批改
            case 0:
                appraiseStatusStr = "未批改";
                break;
            // 不合格
            case 1:
                appraiseStatusStr = "不合格";
                break;
            // 合格
            case 2:
                appraiseStatusStr = "合格";
                break;
            // 良好
            case 3:
                appraiseStatusStr = "良好";
                break;
            // 优秀
            case 4:
                appraiseStatusStr = "优秀";
                break;
        }

        tvMarkStatus.setText(appraiseStatusStr);
        // The title joins subject and title with a dot; for example, "Math" and "Unit 3" give
        // "Math.Unit 3".
        tvTitle.setText(subjectName + "." + title);
        tvPublicTime.setText(answerPubTime);
        tvDeadLine.setText(deadLine);
        tvContent.setText(content);

        // Homework-level attachments are listed as received, without the index reordering used for
        // answer attachments.
        HomeWorkAttachAdapter homeWorkAttachAdapter = new HomeWorkAttachAdapter(attach);
        lvAttachmentList.setAdapter(homeWorkAttachAdapter);

    }

    /**
     * Loads the unsubmitted homework and its question card. A non-zero wrapper code shows the
     * server message as an error. On success the header is filled first, then the questions
     * replace the shared list and the cards are built. With no question card, the header stays and
     * no cards are added.
     */
    private void homework(String classId, String homeworkId) {
        loadingDialog.loadingStart("加载数据...");

        Observable<ComRepoWrapper<UnCommitHomeWorkDetailsBean>> homeworkObservable = service.homework("Api", "OnlineHomework", "homework",
                classId, homeworkId, MyApplication.AccountManager.getLOGIN_NAME());
        new CommonSubscriber<ComRepoWrapper<UnCommitHomeWorkDetailsBean>>(homeworkObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<UnCommitHomeWorkDetailsBean> homeWorkStuBeanComRepoWrapper) {
                int code = homeWorkStuBeanComRepoWrapper.getCode();
                String msg = homeWorkStuBeanComRepoWrapper.getMsg();
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {
                    appraiseStatus = -1;
                    UnCommitHomeWorkDetailsBean unCommitHomeWorkDetailsBean = homeWorkStuBeanComRepoWrapper.getData();
                    // Must be set before createCardViewLayout, because judgeTime reads it while
                    // each card is built.
                    answerPublicTime = unCommitHomeWorkDetailsBean.getAnswerPubTime();
                    setHeaderInfo(unCommitHomeWorkDetailsBean.getAnswerPubTime(), unCommitHomeWorkDetailsBean.getDeadLine(),
                            unCommitHomeWorkDetailsBean.getTitle(), unCommitHomeWorkDetailsBean.getSubjectName(), unCommitHomeWorkDetailsBean.getAttachList(), unCommitHomeWorkDetailsBean.getContent());

                    UnCommitHomeWorkDetailsBean.QuestionCardBean questionCard = unCommitHomeWorkDetailsBean.getQuestionCard();
                    if (questionCard == null) {
                        loadingDialog.loadingComplete("没有题目!");
                        return;
                    }
                    List<QuestionsBean<AttachType1Bean>> questionsTemp = questionCard.getQuestions();
                    // Clearing before adding keeps a repeated load from duplicating questions in
                    // the list.
                    questions.clear();
                    questions.addAll(questionsTemp);
                    createCardViewLayout();
                    loadingDialog.loadingComplete("加载数据成功!");
                }
            }
        }.execute();
    }

    /**
     * Loads the submitted answer card for one student. Status is checked at two levels: first the
     * wrapper code, then the result's own statusCode. Its message is shown on failure and also as
     * the success text.
     */
    private void getHomeworkDetails(String classId, String homeworkId, String studentId) {
        loadingDialog.loadingStart("正在加载数据...");
        Observable<ComRepoWrapper<HomeWorkDetailsBean>> observable = service.getHomeworkDetails("Api", "OnlineHomework", "getHomeworkDetails",
                classId, homeworkId, MyApplication.AccountManager.getLOGIN_NAME(), studentId);
        new CommonSubscriber<ComRepoWrapper<HomeWorkDetailsBean>>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<HomeWorkDetailsBean> homeWorkDetailsBeanComRepoWrapper) {
                int code = homeWorkDetailsBeanComRepoWrapper.getCode();
                if (code != 0) {
                    loadingDialog.loadingError("加载出错!");
                } else {
                    HomeWorkDetailsBean data = homeWorkDetailsBeanComRepoWrapper.getData();
                    int statusCode = data.getStatusCode();
                    String statusMsg = data.getStatusMsg();
                    if (statusCode != 0) {
                        loadingDialog.loadingError(statusMsg);
                    } else {
                        HomeWorkDetailsBean.ResultBean result = data.getResult();
                        HomeWorkDetailsBean.ResultBean.AnswerCardGetBean answerCardGet = result.getAnswerCardGet();
                        // The server's appraise level replaces the status taken from the list
                        // item, so the header and the marking visibility follow the fresh value.
                        appraiseStatus = result.getAppraiseLevel();
                        tvActionNote.setText("我的答案");
                        answerPublicTime = result.getAnswerPubTime();
                        setHeaderInfo(result.getAnswerPubTime(), result.getDeadLine(), result.getTitle(), result.getSubjectName(), result.getAttachList(), result.getContent());
                        if (answerCardGet == null) {
                            loadingDialog.loadingComplete("没有题目!");
                            return;
                        }
                        List<QuestionsBean<AttachType2Bean>> questionsAnswerListTmp = answerCardGet.getQuestionsAnswerList();
                        questions.clear();
                        Gson gson = new Gson();
                        // AttachType2Bean -> AttachType1Bean
                        Type attachType1Type = new TypeToken<QuestionsBean<AttachType1Bean>>() {
                        }.getType();
                        // Each question is converted by serialising it to JSON and reading it back
                        // as QuestionsBean<AttachType1Bean>, which carries every field across. The
                        // attachment list is then rebuilt through AttachConverter, because its
                        // element type differs.
                        for (int questionIndex = 0; questionIndex < questionsAnswerListTmp.size(); questionIndex++) {
                            QuestionsBean<AttachType2Bean> questionsType2BeanTemp = questionsAnswerListTmp.get(questionIndex);
                            String questionsTypeJson = gson.toJson(questionsType2BeanTemp);
                            QuestionsBean<AttachType1Bean> questionsType1Bean = gson.fromJson(questionsTypeJson, attachType1Type);
                            List<AttachType2Bean> attachType2List = questionsType2BeanTemp.getAttachList();
                            ArrayList<AttachType1Bean> attachType1List = new ArrayList<AttachType1Bean>();
                            for (int attachIndex = 0; attachIndex < attachType2List.size(); attachIndex++) {
                                AttachType2Bean attachType2Bean = attachType2List.get(attachIndex);
                                int index = attachType2Bean.getIndex();
                                AttachType1Bean attachType1Bean = AttachConverter.type2ToType1(attachType2Bean);
                                // Attachments are placed by their stored index when it lies inside
                                // the list built so far, and appended otherwise. For indices 1
                                // then 0: 1 is appended to the empty list, then 0 is inserted at
                                // the front, giving the order 0, 1. Negative indices are appended.
                                if (index < 0 || index >= attachType1List.size()) {
                                    attachType1List.add(attachType1Bean);
                                } else {
                                    attachType1List.add(index, attachType1Bean);
                                }
                            }
                            questionsType1Bean.setAttachList(attachType1List);
                            questions.add(questionsType1Bean);
                        }
                        createCardViewLayout();
                        loadingDialog.loadingComplete(statusMsg);
                    }
                }
            }
        }.execute();
    }

    /**
     * Builds one card per question, in list order, into llCardContainer. The question's list
     * position is passed along so that attachment uploads can find the card again later. Unknown
     * types add no view.
     */
    private void createCardViewLayout() {
        for (int i = 0; i < questions.size(); i++) {
            QuestionsBean<AttachType1Bean> questionsBean = questions.get(i);
            int type = questionsBean.getType();
            switch (type) {
                case 1:
                    llCardContainer.addView(createTypeIView(questionsBean, isFillDataBackMode, i));
                    break;
                case 2:
                    llCardContainer.addView(createTypeIIView(questionsBean, isFillDataBackMode, i));
                    break;
                case 3:
                    llCardContainer.addView(createTypeIIIView(questionsBean, isFillDataBackMode, i));
                    break;
                case 4:
                    llCardContainer.addView(createTypeVIView(questionsBean, isFillDataBackMode, i));
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Maps an option's position to its answer letter, so a question may have at most 26 options.
     */
    private final String[] LETTER_TABLE = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Builds a single-choice card. The group listener stores the letter of the checked child as a
     * one-element response, so selecting the third option stores ["C"]. In fill-back mode the
     * saved letters are checked, every button is disabled, and handlerCommonType adds the marks.
     */
    private View createTypeIView(QuestionsBean<AttachType1Bean> questionsBean, boolean isFillDataBackMode, int position) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        final TypeCommonViewHolder typeCommonViewHolder = new TypeCommonViewHolder(momView);
        setHandlerViewGone(momView, questionsBean.getNumber());
        RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            List<String> keys = new ArrayList<>();
            for (int childIndex = 0; childIndex < group.getChildCount(); childIndex++) {
                RadioButton radioButton = (RadioButton) group.getChildAt(childIndex);
                if (radioButton.getId() == checkedId) {
                    keys.add(LETTER_TABLE[childIndex]);
                    questionsBean.setResponse(keys);
                    break;
                }
            }
        });
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(length, length);
        layoutParams.setMargins(margin, 0, margin, 0);
        List<String> keyTemp = questionsBean.getResponse();
        for (int i = 0; i < questionsBean.getOptionCount(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            if (isFillDataBackMode) {
                radioButton.setEnabled(false);
                if (keyTemp != null) {
                    if (keyTemp.contains(LETTER_TABLE[i])) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // Ids equal option positions, so ids inside the group follow the letter order.
            radioButton.setId(i);
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackgroundResource(R.drawable.shape_bg_option_select);
            radioButton.setText(LETTER_TABLE[i]);
            radioButton.setTextColor(Color.BLACK);
            radioGroup.addView(radioButton, layoutParams);
        }
        // Weight 1 gives the options all remaining width and leaves the "(单选)" label its own
        // wrap-content width at the end.
        LinearLayout.LayoutParams lpOptionContainer = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpOptionContainer.weight = 1;
        typeCommonViewHolder.llOptionContainer.addView(radioGroup, lpOptionContainer);
        LinearLayout.LayoutParams lpMultipleText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpMultipleText.gravity = Gravity.CENTER;
        TextView textView = new TextView(getActivity());
        textView.setText("(单选)");
        textView.setGravity(Gravity.CENTER);
        typeCommonViewHolder.llOptionContainer.addView(textView, lpMultipleText);
        // 回显完成界面
        if (isFillDataBackMode) {
            boolean isShow = judgeTime();
            handlerCommonType(questionsBean, typeCommonViewHolder, isShow);
        }
        return momView;
    }

    /**
     * Reveals marking only when the homework is graded above 0 and the answer publish time has
     * passed. ret -1 shows the not-done label, 0 the wrong icon, 1 the right icon, 2 the
     * half-right icon, and any other value no icon. Reference keys are joined with commas, so
     * ["A","C"] shows "A,C", and the true/false keys "Y" and "N" become the same labels the
     * true/false buttons use.
     */
    private void handlerCommonType(QuestionsBean<AttachType1Bean> questionsBean, TypeCommonViewHolder typeCommonViewHolder, boolean isShow) {
        if (appraiseStatus > 0 && isShow) {
            typeCommonViewHolder.llMarkedContainer.setVisibility(View.VISIBLE);
            int ret = questionsBean.getRet();
            switch (ret) {
                case -1:
                    typeCommonViewHolder.tvNoDid.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    typeCommonViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                    break;
                case 1:
                    typeCommonViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_right);
                    break;
                case 2:
                    typeCommonViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_half_right);
                    break;
                default:
                    break;
            }
            // 显示参考答案
            List<String> keys = questionsBean.getKeys();
            StringBuffer strBuffer = new StringBuffer();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                if (CHECK_ITEM[0].equals(key)) {
                    key = "正确";
                } else if (CHECK_ITEM[1].equals(key)) {
                    key = "错误";
                }
                strBuffer.append(key);
                if (i != keys.size() - 1) {
                    strBuffer.append(",");
                }
            }
            typeCommonViewHolder.tvAnswer.setText(strBuffer.toString());

        } else {
            typeCommonViewHolder.llMarkedContainer.setVisibility(View.GONE);
            typeCommonViewHolder.tvNoDid.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the question number read-only plain text and hides the layout's add and delete
     * controls.
     */
    private void setHandlerViewGone(View momView, String num) {
        EditText etQuestionNum = (EditText) momView.findViewById(R.id.et_question_num);
        ImageView ivDelete = (ImageView) momView.findViewById(R.id.iv_delete);
        ImageView ivAdd = (ImageView) momView.findViewById(R.id.iv_create_circle);
        etQuestionNum.setEnabled(false);
        etQuestionNum.setText(num);
        etQuestionNum.setBackground(null);

        ivDelete.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
    }

    /**
     * Builds a multiple-choice card. Each checkbox adds or removes its letter in one new list, and
     * that list then replaces the question's response, so the response follows the checked boxes.
     * With A and C checked and then A cleared, it holds ["C"].
     */
    private View createTypeIIView(QuestionsBean<AttachType1Bean> questionsBean, boolean isFillDataBackMode, int position) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        TypeCommonViewHolder typeCommonViewHolder = new TypeCommonViewHolder(momView);
        setHandlerViewGone(momView, questionsBean.getNumber());

        MultipleOptionView multipleOptionView = new MultipleOptionView(getActivity());
        multipleOptionView.setGravity(Gravity.NO_GRAVITY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, length);
        layoutParams.setMargins(margin, 0, margin, margin);

        LinearLayout.LayoutParams lpOptionContainer = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpOptionContainer.weight = 1;
        typeCommonViewHolder.llOptionContainer.addView(multipleOptionView, lpOptionContainer);
        List<String> keysOrigin = questionsBean.getResponse();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < questionsBean.getOptionCount(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            final int itemIndex = i;
            // The listener is attached before setChecked below, so echoing saved answers in
            // fill-back mode also fills keys before keys replaces the response.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    keys.add(LETTER_TABLE[itemIndex]);
                } else {
                    keys.remove(LETTER_TABLE[itemIndex]);
                }
            });
            if (isFillDataBackMode) {
                checkBox.setEnabled(false);
                if (keysOrigin != null) {
                    if (keysOrigin.contains(LETTER_TABLE[i])) {
                        checkBox.setChecked(true);
                    }
                }
            }
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setButtonDrawable(null);
            checkBox.setTextColor(Color.BLACK);
            checkBox.setText(LETTER_TABLE[i]);
            checkBox.setBackgroundResource(R.drawable.shape_bg_option_select);
            multipleOptionView.addView(checkBox, layoutParams);
        }
        // Replaces any earlier response with the live list; from here on the checkboxes alone
        // define the answer.
        questionsBean.setResponse(keys);
        LinearLayout.LayoutParams lpMultipleText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpMultipleText.gravity = Gravity.CENTER;
        TextView textView = new TextView(getActivity());
        textView.setText("(多选)");
        textView.setGravity(Gravity.CENTER);
        typeCommonViewHolder.llOptionContainer.addView(textView, lpMultipleText);
        // 回显完成界面
        if (isFillDataBackMode) {
            boolean isShow = judgeTime();
            handlerCommonType(questionsBean, typeCommonViewHolder, isShow);
        }
        return momView;
    }

    /**
     * Stored values for the two choices of type 3 questions, in the same order as the two buttons.
     */
    private final String[] CHECK_ITEM = new String[]{"Y", "N"};

    /**
     * Builds a true/false card with two buttons. The listener finds the checked one among the
     * first two children and stores "Y" or "N" as a one-element response. In fill-back mode the
     * first saved value checks the matching button, and any other value checks neither.
     */
    private View createTypeIIIView(QuestionsBean<AttachType1Bean> questionsBean, boolean isFillDataBackMode, int position) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        TypeCommonViewHolder typeCommonViewHolder = new TypeCommonViewHolder(momView);
        setHandlerViewGone(momView, questionsBean.getNumber());

        RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            List<String> key = new ArrayList<>();
            for (int i = 0; i < CHECK_ITEM.length; i++) {
                RadioButton radioButton = (RadioButton) group.getChildAt(i);
                if (radioButton.getId() == checkedId) {
                    key.add(CHECK_ITEM[i]);
                    break;
                }
            }
            // Also runs when no child matched, in which case the response becomes an empty list.
            questionsBean.setResponse(key);

        });
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, margin, 0);

        RadioButton correctButton = createRadioButton("正确");
        radioGroup.addView(correctButton, layoutParams);

        RadioButton wrongButton = createRadioButton("错误");
        radioGroup.addView(wrongButton, layoutParams);

        typeCommonViewHolder.llOptionContainer.addView(radioGroup);

        // 回显完成界面
        if (isFillDataBackMode) {
            correctButton.setEnabled(false);
            wrongButton.setEnabled(false);
            List<String> keys = questionsBean.getResponse();
            if (keys != null && !keys.isEmpty()) {
                String tag = keys.get(0);
                switch (tag) {
                    case "Y":
                        correctButton.setChecked(true);
                        break;
                    case "N":
                        wrongButton.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }
        // 回显完成界面
        if (isFillDataBackMode) {
            boolean isShow = judgeTime();
            handlerCommonType(questionsBean, typeCommonViewHolder, isShow);
        }
        return momView;
    }

    /**
     * Pill-style radio button without the default circle, padded horizontally by the 5dp margin
     * and vertically by the 3dp padding.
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
     * Builds a free-text card with an attachment grid. In answer mode every text change overwrites
     * the question's answer. In fill-back mode the saved answer is shown read-only. Once the
     * homework is graded and the publish time has passed, the teacher comment, the mark icon and
     * the question's title in the answer slot are also shown.
     */
    private View createTypeVIView(QuestionsBean<AttachType1Bean> questionsBean, boolean isFillDataBackMode, int position) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_type3, null);
        TypeVIViewHolder typeVIViewHolder = new TypeVIViewHolder(momView);
        typeVIViewHolder.etQuestionNum.setText(questionsBean.getNumber());
        typeVIViewHolder.tvNoDid.setVisibility(View.GONE);

        boolean isShow = judgeTime();
        if (isFillDataBackMode) {
            typeVIViewHolder.etInputAnswer.setEnabled(false);
            typeVIViewHolder.etInputAnswer.setText(questionsBean.getAnswer());
            if (appraiseStatus > 0 && isShow) {
                // teacher comment
                String comment = questionsBean.getComment();
                if (!TextUtils.isEmpty(comment)) {
                    typeVIViewHolder.llTeacherCommentContainer.setVisibility(View.VISIBLE);
                    typeVIViewHolder.tvTeacherComment.setText(comment);
                }
                typeVIViewHolder.llMarkedContainer.setVisibility(View.VISIBLE);
                int ret = questionsBean.getRet();
                switch (ret) {
                    case -1:
                        // Unlike the choice cards, an undone free-text question shows the wrong
                        // icon next to the not-done label.
                        typeVIViewHolder.tvNoDid.setVisibility(View.VISIBLE);
                        typeVIViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                        break;
                    case 0:
                        typeVIViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                        break;
                    case 1:
                        typeVIViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_right);
                        break;
                    case 2:
                        typeVIViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_half_right);
                        break;
                    default:
                        break;
                }
                typeVIViewHolder.tvAnswer.setText(questionsBean.getTitle());
            } else {
                typeVIViewHolder.llTeacherCommentContainer.setVisibility(View.GONE);
                typeVIViewHolder.llMarkedContainer.setVisibility(View.GONE);
            }
        } else {
            typeVIViewHolder.etInputAnswer.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    questionsBean.setAnswer(charSequence.toString());
                }
            });
        }
        List<AttachType1Bean> attachList = questionsBean.getAttachList();
        // The adapter works on the question's own attachment list, so uploads and deletions made
        // through it change the data sent on commit.
        typeVIViewHolder.scrollAttach.setAdapter(new AttachmentAdapter(attachList, position));
        return momView;
    }

    /**
     * Returns true once the current time has reached answerPublicTime. A string that does not
     * match the pattern, including the empty default, is logged and gives false, so results stay
     * hidden.
     */
    private boolean judgeTime() {
        boolean isShow = false;
        // 判断是否显示结果
        try {
            Date date = simpleDateFormat.parse(answerPublicTime);
            long publicTimeMillis = date.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis >= publicTimeMillis) {
                isShow = true;
            } else {
                isShow = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isShow;
    }

    /**
     * Card index of the question whose add-attachment cell was last tapped. showUploadAction sets
     * it before the action sheet opens, and the gallery callbacks read it when starting uploads.
     */
    private int currentUploadItemIndex = -1;

    /**
     * Action sheet button 0 opens the camera and button 1 opens the multi-select gallery, capped
     * at 6 pictures. Cancel and dismiss do nothing.
     */
    ActionSheet.ActionSheetListener picAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            FunctionConfig functionConfig = new FunctionConfig.Builder()
                    .setMutiSelectMaxSize(6).build();
            switch (index) {
                // camera
                case 0:
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                    break;
                // gallery
                case 1:
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Camera result: only the first returned photo is uploaded, as item 0 of the progress dialog.
     */
    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            File photoFile = new File(resultList.get(0).getPhotoPath());
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            uploadFile(photoFile, 0, currentUploadItemIndex);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * Gallery result: every chosen photo starts uploading at once, each tagged with its list
     * position for progress, and all go into the same question card.
     */
    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            for (int i = 0; i < resultList.size(); i++) {
                PhotoInfo photoInfo = resultList.get(i);
                File photoFile = new File(photoInfo.getPhotoPath());
                uploadFile(photoFile, i, currentUploadItemIndex);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * Lists the teacher's homework attachments, reusing rows through a ViewHolder kept in the
     * view's tag.
     */
    class HomeWorkAttachAdapter extends BaseAdapter {
        private List<AttachType2Bean> homeWorkAttachList;

        public HomeWorkAttachAdapter(List<AttachType2Bean> homeWorkAttach) {
            this.homeWorkAttachList = homeWorkAttach;
        }

        @Override
        public int getCount() {
            return homeWorkAttachList.size();
        }

        @Override
        public Object getItem(int i) {
            return homeWorkAttachList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_home_work_attachment, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final AttachType2Bean attachType2Bean = homeWorkAttachList.get(i);
            viewHolder.tvName.setText(attachType2Bean.getAttachName());
            int matchType = FileTypeMatcher.matchType(getActivity(), attachType2Bean.getAttachName());
            // Tapping a row hands the matched file type, the download URL and the name to
            // FileOpenManager.
            view.setOnClickListener(v -> {
                Tag tag = new Tag();
                tag.setObj(attachType2Bean.getDownloadUrl());
                tag.setAttachObject(attachType2Bean.getAttachName());
                FileOpenManager.handler(matchType, tag, getActivity());
            });
            // 设置图标
            int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(), attachType2Bean.getAttachName());
            // Picture files show their preview image; other types show their type icon.
            if (fileTypeImage == R.mipmap.ic_pic) {
                Picasso.with(getActivity()).load(attachType2Bean.getPreviewUrl()).into(viewHolder.ivPic);
            } else {
                Picasso.with(getActivity()).load(fileTypeImage).into(viewHolder.ivPic);
            }
            viewHolder.ivDownload.setOnClickListener(v -> downloadAttach(attachType2Bean.getDownloadUrl(), attachType2Bean.getAttachName()));
            return view;
        }

        class ViewHolder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_download)
            ImageView ivDownload;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Grid of a free-text question's answer attachments. While the homework is unsubmitted, the
     * grid has one extra trailing cell for adding files, and each item has a delete button.
     */
    class AttachmentAdapter extends BaseAdapter {
        List<AttachType1Bean> attachList;
        private final int numColumns = 4;
        private int pos;
        private int length2;
        private ViewGroup.LayoutParams layoutParams;

        public AttachmentAdapter(List<AttachType1Bean> attachList, int position) {
            this.attachList = attachList;
            this.pos = position;
            // Cell side is the screen width minus padding on both sides and the fixed item width,
            // split into 4 columns. A 1080 px screen with 24 px padding and a 48 px fixed width
            // gives (1080 - 48 - 48) / 4 = 246 px.
            this.length2 = (MyApplication.screenWidth - itemPadding * 2 - fixItemLength) / numColumns;
            layoutParams = new ViewGroup.LayoutParams(length2, length2);
        }

        @Override
        public int getCount() {
            // For example, two attachments give three cells while unsubmitted, with index 2 as the
            // add cell; after submission there are only the two.
            return appraiseStatus == -1 ? (attachList.size() + 1) : attachList.size();
        }

        @Override
        public Object getItem(int i) {
            return attachList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView;
            // the extra last cell is the add button while the homework is still open
            if (i == attachList.size() && appraiseStatus == -1) {
                ImageView imageView = new ImageView(getActivity());
                itemView = imageView;
                imageView.setLayoutParams(layoutParams);
                Picasso.with(getActivity()).load(R.mipmap.ic_add_attach)
                        .placeholder(R.mipmap.ic_add_attach).resize(length2, length2).into(imageView);
                imageView.setOnClickListener(v -> {
                    showUploadAction();
                });
            } else {
                itemView = View.inflate(getActivity(), R.layout.view_upload_attach, null);
                itemView.setLayoutParams(layoutParams);
                ViewHolder viewHolder = new ViewHolder(itemView);
                // Collects the preview URLs of all attachments so the photo viewer opens on the
                // tapped one, using its position as the tag key.
                List<String> attachUrlList = new ArrayList<>();
                for (AttachType1Bean attachType1Bean : attachList) {
                    attachUrlList.add(attachType1Bean.getPreview_url());
                }
                itemView.setOnClickListener(v -> {
                    Tag tag = new Tag();
                    tag.setKey(i);
                    tag.setObj(attachUrlList);
                    tag.setAttachObject(0);
                    CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
                });

                if (appraiseStatus == -1) {
                    viewHolder.ivDelete.setVisibility(View.VISIBLE);
                    // Deletes by the position captured when the cell was bound, then renumbers
                    // attach_index so it stays 0..n-1. Removing item 1 of three leaves indices 0
                    // and 1.
                    viewHolder.ivDelete.setOnClickListener(v -> {
                        attachList.remove(i);
                        for (int k = 0; k < attachList.size(); k++) {
                            attachList.get(k).setAttach_index(k);
                        }
                        notifyDataSetChanged();
                    });
                } else {
                    viewHolder.ivDelete.setVisibility(View.GONE);
                }
                String picUrl = attachList.get(i).getPreview_url();
                Picasso.with(getActivity()).load(picUrl).placeholder(R.mipmap.ic_attach_holder).resize(length2, length2).into(viewHolder.ivAttach);
            }
            return itemView;
        }

        /**
         * Records this card's position before showing the sheet, because the gallery callbacks
         * learn the target card only from currentUploadItemIndex.
         */
        private void showUploadAction() {
            currentUploadItemIndex = pos;
            ActionSheet.createBuilder(getActivity(), getFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("拍照", "从手机相册选择")
                    .setCancelableOnTouchOutside(true)
                    .setListener(picAttachmentActionSheetListener).show();
        }

        class ViewHolder {
            @BindView(R.id.iv_attach)
            ImageView ivAttach;
            @BindView(R.id.iv_delete)
            ImageView ivDelete;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

        /**
         * Lets updateAttachGridView append uploaded files to the same list the grid shows.
         */
        public List<AttachType1Bean> getAttachList() {
            return attachList;
        }
    }

    /**
     * Bound views of the free-text card layout.
     */
    class TypeVIViewHolder {
        @BindView(R.id.et_question_num)
        EditText etQuestionNum;
        @BindView(R.id.tv_no_did)
        TextView tvNoDid;
        @BindView(R.id.iv_marked_status)
        ImageView ivMarkedStatus;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.ll_marked_container)
        LinearLayout llMarkedContainer;
        @BindView(R.id.et_input_answer)
        EditText etInputAnswer;
        @BindView(R.id.scroll_attach)
        ScrollGridView scrollAttach;
        @BindView(R.id.tv_teacher_comment)
        TextView tvTeacherComment;
        @BindView(R.id.ll_teacher_comment_container)
        LinearLayout llTeacherCommentContainer;

        TypeVIViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound views of the choice card layout used by types 1 to 3.
     */
    class TypeCommonViewHolder {
        @BindView(R.id.et_question_num)
        EditText etQuestionNum;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_create_circle)
        ImageView ivAdd;
        @BindView(R.id.ll_option_container)
        LinearLayout llOptionContainer;
        @BindView(R.id.ll_marked_container)
        LinearLayout llMarkedContainer;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.tv_no_did)
        TextView tvNoDid;
        @BindView(R.id.iv_marked_status)
        ImageView ivMarkedStatus;

        TypeCommonViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uploads one file as a multipart form and reports progress through UploadFileBean events
     * tagged with index, the file's place in the current batch. Each call builds its own Retrofit
     * client with one-hour connect and read timeouts. On success the returned attachments are
     * added to the card at position. A non-zero outer code posts a Tag with key 12 and shows the
     * message.
     */
    public void uploadFile(final File file, final int index, final int position) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.HOURS)
                .readTimeout(1, TimeUnit.HOURS)
                .build();
        Retrofit.Builder baseBuilder = new Retrofit.Builder().baseUrl("http://www.homework-portal.example/")
                .client(okHttpClient).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = baseBuilder.build();
        HomeWorkService homeWorkService = retrofit.create(HomeWorkService.class);
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength, boolean done) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                // Progress is a whole percent because the long division runs before the float
                // conversion; 1,536 of 2,048 bytes gives 75.0.
                float progress = bytesWrite * 100 / contentLength;
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");
                EventBus.getDefault().post(uploadFileBean);
            }
        });
        MultipartBody.Part[] filePart = new MultipartBody.Part[]{MultipartBody.Part.createFormData("upload_file[]", file.getName(), progressRequestBody)};
        // Fixed form fields for upload purpose, file name, attachment type 3 and login name go
        // alongside the file part.
        MultipartBody.Part extArgsPart = MultipartBody.Part.createFormData("ext_args", "attachment_upload");
        MultipartBody.Part filePathPart = MultipartBody.Part.createFormData("filename", file.getName());
        MultipartBody.Part homeWorkAttachTypePart = MultipartBody.Part.createFormData("homework_attach_type", String.valueOf(3));
        MultipartBody.Part loginNamePart = MultipartBody.Part.createFormData("login_name", MyApplication.AccountManager.getLOGIN_NAME());
        Observable<ComRepoWrapper<HomeWorkFileBeanWrapper>> observable = homeWorkService.uploadFile("Api",
                "OnlineHomework", "uploadFile", extArgsPart, filePathPart, homeWorkAttachTypePart, loginNamePart, filePart);
        new FileSubscriber<ComRepoWrapper<HomeWorkFileBeanWrapper>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // A failure resets the item's bar to 0 and labels it with the failure text.
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                uploadFileBean.setPbProgress(0);
                uploadFileBean.setTvProgress("失败");
                EventBus.getDefault().post(uploadFileBean);
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<HomeWorkFileBeanWrapper> comRepoWrapper) {
                int code = comRepoWrapper.getCode();
                String msg = comRepoWrapper.getMsg();
                if (code != 0) {
                    Tag tag = new Tag();
                    tag.setKey(12);
                    EventBus.getDefault().post(tag);
                    CommonUtils.showShortToast(getActivity(), msg);
                } else {
                    HomeWorkFileBeanWrapper homeWorkFileBeanWrapper = comRepoWrapper.getData();
                    int status = homeWorkFileBeanWrapper.getStatusCode();
                    String innerMsg = homeWorkFileBeanWrapper.getStatusMsg();
                    // Inner status 0 marks the upload as done. Any other value only shows the
                    // inner message and leaves the progress item as it was.
                    if (status == 0) {
                        List<AttachType1Bean> result = homeWorkFileBeanWrapper.getResult();
                        // 进度修改为完成
                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setFileName(file.getName());
                        uploadFileBean.setTag(index);
                        uploadFileBean.setPbProgress(100);
                        uploadFileBean.setTvProgress("完成");
                        EventBus.getDefault().post(uploadFileBean);
                        // 更新附件界面
                        updateAttachGridView(position, result);
                    } else {
                        CommonUtils.showShortToast(getActivity(), innerMsg);
                    }
                }
            }
        }.execute();
    }

    /**
     * Finds the card by its child index in llCardContainer and appends the uploaded attachments to
     * its adapter's list. Every attachment is then renumbered with this question index and its
     * list position before the grid refreshes.
     */
    private void updateAttachGridView(int position, List<AttachType1Bean> result) {
        View childAt = llCardContainer.getChildAt(position);
        ScrollGridView scrollGridView = (ScrollGridView) childAt.findViewById(R.id.scroll_attach);
        AttachmentAdapter attachmentAdapter = (AttachmentAdapter) scrollGridView.getAdapter();
        List<AttachType1Bean> attachList = attachmentAdapter.getAttachList();
        attachList.addAll(result);
        for (int i = 0; i < attachList.size(); i++) {
            AttachType1Bean attachType1Bean = attachList.get(i);
            attachType1Bean.setQuestion_index(position);
            attachType1Bean.setAttach_index(i);
        }
        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the posting thread. Key 21, the same key placed on the commit tag, closes the
     * host activity. Other keys, including the upload failure key 12, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        int key = tag.getKey();
        switch (key) {
            case 21:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Streams the file into the download directory on an IO thread and reports on the main thread.
     * A rejected name or a write error reaches onError and shows the download-error toast.
     */
    private void downloadAttach(String downloadUrl, final String attachName) {
        CommonUtils.showShortToast(getActivity(), "开始下载:" + attachName);
        Observable<ResponseBody> observable = service.downloadFile(downloadUrl);
        observable.subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String downloadPath;
                        try {
                            downloadPath = resolveDownloadPath(attachName);
                        } catch (IOException e) {
                            // The checked IOException is wrapped so that RxJava can pass it to
                            // onError.
                            throw new IllegalStateException(e);
                        }
                        String result = CommonUtils.streamToFile(responseBody.byteStream(), downloadPath);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "下载出错!");
            }

            @Override
            public void onNext(String result) {
                File file = new File(result);
                CommonUtils.showShortToast(getActivity(), file.getName() + "下载完毕!");
            }
        });
    }

    /**
     * Builds the target path as the download directory plus attachName, and accepts it only if its
     * canonical form stays inside the directory's canonical form. A name such as "../notes.pdf",
     * or a null name, throws IOException. The separator added to the prefix stops a sibling
     * directory that shares the base name from passing.
     */
    private static String resolveDownloadPath(String attachName) throws IOException {
        String baseDir = CommonUtils.getDownloadPath() + "/";
        String baseCanonical = new File(baseDir).getCanonicalPath();
        String downloadPath = baseDir + attachName;
        String targetCanonical = new File(downloadPath).getCanonicalPath();
        String prefix = baseCanonical.endsWith(File.separator) ? baseCanonical : baseCanonical + File.separator;
        if (attachName == null || !targetCanonical.startsWith(prefix)) {
            throw new IOException("Invalid attachment name: " + attachName);
        }
        return downloadPath;
    }

}
