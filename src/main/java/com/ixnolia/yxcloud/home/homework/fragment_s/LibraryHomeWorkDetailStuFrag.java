/*
 * Shows one library-question homework to a student and lets them answer it or review a submitted,
 * graded copy. onCreateView picks a loader from the homework's appraise status: homework() fetches
 * the unanswered question card, and getHomeworkDetails() fetches saved answers and converts them
 * to the same bean type. Both loaders fill the shared questions list, and addQuestionView() then
 * builds one view per question. Choice questions record answers on their bean through widget
 * listeners, and attachment questions gather uploaded images in a grid adapter. The commit button
 * packs all of it into a CommitBean and hands it to another screen, and a Tag with key 21 on
 * EventBus closes the host activity.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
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
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.MultipleOptionView;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.home.homework.bean.AnswerCardBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachConverter;
import com.ixnolia.yxcloud.home.homework.bean.AttachType1Bean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.CommitBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkFileBeanWrapper;
import com.ixnolia.yxcloud.home.homework.bean.QInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.bean.UnCommitHomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.io.File;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * 做题目录作业
 */
public class LibraryHomeWorkDetailStuFrag extends Fragment {

    /**
     * Read from the "tag" argument in onCreate, and the source of class id, homework id, deadline
     * and initial appraise status for every request and for the commit.
     */
    private HomeWorkBean homeWorkBean;
    @BindView(R.id.ll_answer_public_container)
    LinearLayout llAnswerPublicContainer;
    /**
     * Made visible only by setHeaderInfo when appraiseStatus is -1, so only an unsubmitted
     * homework can be committed from this screen.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_mark_status)
    TextView tvMarkStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_public_time)
    TextView tvPublicTime;
    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R.id.ll_questions_container)
    LinearLayout llQuestionsContainer;
    /**
     * Shared service used by both loaders; uploadFile builds its own Retrofit instance instead of
     * using this one.
     */
    private HomeWorkService service;
    private LoadingDialog loadingDialog;
    /**
     * Shared model of the questions on screen. Each loader clears and refills it before
     * addQuestionView runs, and entry i matches child i of llQuestionsContainer, which
     * updateAttachGridView depends on. onClick reads the answers back from these same beans.
     */
    private List<QuestionsBean<AttachType1Bean>> questions = new ArrayList<>();
    /**
     * Horizontal padding in pixels that AttachmentAdapter subtracts from the screen width before
     * it splits the width into four cells.
     */
    private int itemPadding;
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request codes handed to GalleryFinal; results come back through the callback objects, not
     * through these codes.
     */
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;
    /**
     * Question position whose grid receives the next upload. showUploadAction sets it just before
     * the picker opens, and both picker callbacks read it. It stays -1 until the first add cell is
     * tapped.
     */
    private int currentUploadItemIndex = -1;
    public static final int TAG_KEY = 19;
    /**
     * Answer publish time in the yyyy-MM-dd HH:mm:ss format of simpleDateFormat. Each loader sets
     * it before building views because it decides whether answers, analysis and marking are shown.
     * An empty value keeps them hidden, both in addQuestionView and in judgeTime, where the parse
     * fails and false is returned.
     */
    private String answerPublicTime = "";
    private SimpleDateFormat simpleDateFormat;
    /**
     * -1 means not yet submitted (editable, with commit button and add cells), 0 means submitted
     * but ungraded, and 1 to 4 are grade levels. Only values above 0 reveal marking icons.
     */
    private int appraiseStatus;
    /**
     * Side of each option button in pixels, from 30dp.
     */
    private int length;
    /**
     * Gap around each option button in pixels, from 5dp.
     */
    private int margin;
    /**
     * Taken in onCreate, so the reported time cost counts from fragment creation, not from when
     * the data finished loading.
     */
    private long startDoHomeWorkTime;
    private long commitHomeWorkTime;
    /**
     * Maps option index to its letter: option i is labelled and stored as LETTER_TABLE[i]. A
     * question's option count must therefore be at most 26.
     */
    private final String[] LETTER_TABLE = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R"
            , "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Answer keys "Y" and "N" for true/false questions; handlerCommonType shows them as words
     * instead of raw letters.
     */
    private final String[] CHECK_ITEM = {"Y", "N"};
    /**
     * True when showing a submitted copy: choice widgets are disabled, pre-checked from the saved
     * response, and marking may be shown.
     */
    private boolean isFillDataBackMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets receiveMsg close the screen on a key 21 Tag; onDestroy removes it.
        EventBus.getDefault().register(this);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
        service = HomeWorkManager.getInstance().getService();
        itemPadding = getResources().getDimensionPixelSize(R.dimen.mid_spacing);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        startDoHomeWorkTime = System.currentTimeMillis();
        length = DensityUtils.dip2px(getActivity(), 30);
        margin = DensityUtils.dip2px(getActivity(), 5);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_detail_lib, null);
        ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(getActivity());
        appraiseStatus = homeWorkBean.getAppraiseStatus();
        // Any negative status collapses to -1, so later checks only need "== -1" or "> 0". For
        // example, -3 becomes -1 and takes the homework() branch.
        appraiseStatus = appraiseStatus < 0 ? -1 : appraiseStatus;
        // Status 0 or above means the work was submitted, so saved answers are loaded in read-only
        // mode; otherwise the blank question card is loaded.
        if (appraiseStatus > -1) {
            isFillDataBackMode = true;
            getHomeworkDetails(String.valueOf(homeWorkBean.getClassId()), String.valueOf(homeWorkBean.getHomeworkId()), String.valueOf(MyApplication.AccountManager.getUID()));
        } else {
            isFillDataBackMode = false;
            homework(String.valueOf(homeWorkBean.getClassId()), String.valueOf(homeWorkBean.getHomeworkId()));
        }
        return rootView;
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        if (questions == null || questions.size() == 0) {
            CommonUtils.showShortToast(getActivity(), "无作业提交!");
            return;
        }
        CommitBean commitBean = new CommitBean();
        List<AnswerCardBean> types = new ArrayList<>();
        ArrayList<AttachType1Bean> attachmentsBeen = new ArrayList<>();
        boolean isAllComplete = true;
        // One AnswerCardBean per question, in question order. Choice types carry their response
        // letters, while other types only record their type and add their attachments to a single
        // list shared by all questions.
        for (int i = 0; i < questions.size(); i++) {
            QuestionsBean<AttachType1Bean> questionsBean = questions.get(i);
            List<AttachType1Bean> attachList = questionsBean.getAttachList();
            int type = questionsBean.getType();
            // Types 1 and 2 are single and multiple choice; any lower type also takes this branch.
            if (type < 3) {
                List<String> response = questionsBean.getResponse();
                AnswerCardBean answerCardBean = new AnswerCardBean();
                answerCardBean.setResponse(response);
                answerCardBean.setType(type);
                types.add(answerCardBean);
                // An empty or null response marks the homework incomplete but does not stop the
                // commit.
                if (response == null || response.size() == 0) {
                    isAllComplete = false;
                }
            } else {
                AnswerCardBean answerCardBean = new AnswerCardBean();
                answerCardBean.setType(type);
                types.add(answerCardBean);
                attachmentsBeen.addAll(attachList);
                if (attachList == null || attachList.size() == 0) {
                    isAllComplete = false;
                }
            }
        }
        commitBean.setAnswerCard(types);
        commitBean.setAttachment(attachmentsBeen);
        commitBean.setClassId(homeWorkBean.getClassId());
        commitBean.setDeadLine(homeWorkBean.getDeadLine());
        commitBean.setHomeworkAssignId(String.valueOf(homeWorkBean.getHomeworkId()));
        // Key 21 is also the key receiveMsg treats as "homework submitted" to finish this screen.
        final Tag tag = new Tag();
        tag.setKey(21);
        tag.setObj(commitBean);
        commitHomeWorkTime = System.currentTimeMillis();
        // Elapsed seconds, truncated. For example, a start of 1,000,000 ms and a commit of
        // 1,125,400 ms give 125,400 / 1000 = 125.
        int costTime = (int) ((commitHomeWorkTime - startDoHomeWorkTime) / 1000);
        commitBean.setTimeCost(costTime);
        // Complete work goes straight to the commit screen; incomplete work first asks for
        // confirmation, and cancelling leaves everything on screen unchanged.
        if (isAllComplete) {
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
                            }
                    )
                    .show();
        }
    }

    private void homework(String classId, final String homeworkId) {
        // Loads the unanswered question card. A non-zero code shows the server message, and a
        // network error shows a fixed error text.
        loadingDialog.loadingStart("加载数据...");
        Observable<ComRepoWrapper<UnCommitHomeWorkDetailsBean>> homeworkObservable = service.homework("Api", "OnlineHomework", "homework", classId, homeworkId, MyApplication.AccountManager.getLOGIN_NAME());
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
                    UnCommitHomeWorkDetailsBean unCommitHomeWorkDetailsBean = homeWorkStuBeanComRepoWrapper.getData();
                    UnCommitHomeWorkDetailsBean.QuestionCardBean questionCard = unCommitHomeWorkDetailsBean.getQuestionCard();
                    String title = unCommitHomeWorkDetailsBean.getTitle();
                    String subjectName = unCommitHomeWorkDetailsBean.getSubjectName();
                    // Stored before addQuestionView so the publish-time check there sees the value
                    // for this homework.
                    answerPublicTime = unCommitHomeWorkDetailsBean.getAnswerPubTime();
                    setHeaderInfo(unCommitHomeWorkDetailsBean.getAnswerPubTime(), unCommitHomeWorkDetailsBean.getDeadLine(), title, subjectName);
                    // A missing card still fills the header, then ends loading with a "no
                    // questions" message and no question views.
                    if (questionCard == null) {
                        loadingDialog.loadingComplete("没有题目!");
                    } else {
                        List<QuestionsBean<AttachType1Bean>> questionsTemp = questionCard.getQuestions();
                        // Replaces the list contents rather than the list object, so the field
                        // keeps pointing at the same list.
                        questions.clear();
                        questions.addAll(questionsTemp);
                        // A bad date or info JSON stops building further views, but the views
                        // already added remain and loading still reports success.
                        try {
                            addQuestionView();
                        } catch (ParseException | JSONException e) {
                            e.printStackTrace();
                        }
                        loadingDialog.loadingComplete("加载数据成功!");
                    }
                }
            }
        }.execute();
    }

    /**
     * Appends one inflated view per question to llQuestionsContainer in list order. It does not
     * clear the container, so child index equals question index only while it runs once per
     * screen. Picture clicks open PhotoViewActivity on a shared list of the question's images.
     */
    private void addQuestionView() throws ParseException, JSONException {
        for (int i = 0; i < questions.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.view_lib_home_work_stu, null);
            ViewHolder viewHolder = new ViewHolder(view);

            final QuestionsBean<AttachType1Bean> questionsBean = questions.get(i);

            viewHolder.tvNum.setText("第" + questionsBean.getNumber() + "题");
            QInfoBean qInfo = questionsBean.getqInfo();
            viewHolder.tvQuestionType.setText(qInfo.getSection());
            viewHolder.tvKnowledge.setText(qInfo.getKnowledge());
            viewHolder.tvHardLv.setText(qInfo.getDifficulty());

            // Each question's info is a JSON string carrying the image URLs for content, answer
            // and analysis; optString gives an empty string for a missing key.
            String infoStr = questionsBean.getLibQuestion().getInfo();
            JSONObject infoJsonObject = new JSONObject(infoStr);
            String contentImg = infoJsonObject.optString("contentImg");
            String answerImg = infoJsonObject.optString("answerImg");
            String analysisImg = infoJsonObject.optString("analysisImg");

            Picasso.with(getActivity()).load(contentImg).placeholder(R.mipmap.ic_loading_content).into(viewHolder.ivQuestionPic);
            Picasso.with(getActivity()).load(answerImg).placeholder(R.mipmap.ic_loading_content).into(viewHolder.ivQuestionAnswer);
            Picasso.with(getActivity()).load(analysisImg).placeholder(R.mipmap.ic_loading_content).into(viewHolder.ivQuestionAnalysis);

            // Answers are shown once the current time reaches the publish time. For example, a
            // publish time one minute in the past gives true, one minute ahead gives false, and an
            // empty string leaves false.
            boolean isShow = false;
            if (!TextUtils.isEmpty(answerPublicTime)) {
                long publicTimeMillis = simpleDateFormat.parse(answerPublicTime).getTime();
                if (System.currentTimeMillis() >= publicTimeMillis) {
                    isShow = true;
                } else
                    isShow = false;
            }

            // Image list for the viewer: index 0 is the content image, and indexes 1 and 2 are
            // added only when answers are shown. The tag keys below are start indexes into this
            // list, and the answer and analysis views are hidden when those entries are absent.
            final List<String> questionList = new ArrayList<>();
            questionList.add(contentImg);

            if (isShow) {
                questionList.add(answerImg);
                questionList.add(analysisImg);
                viewHolder.ivQuestionAnswer.setVisibility(View.VISIBLE);
                viewHolder.ivQuestionAnalysis.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivQuestionAnswer.setVisibility(View.GONE);
                viewHolder.ivQuestionAnalysis.setVisibility(View.GONE);
            }

            int type = questionsBean.getType();
            // Hides every optional section first, so each branch of the switch only reveals what
            // its type needs.
            viewHolder.tvAnswerTips.setVisibility(View.GONE);
            viewHolder.llMarkedContainer.setVisibility(View.GONE);
            viewHolder.llTeacherCommentContainer.setVisibility(View.GONE);
            viewHolder.gridAddedAttach.setVisibility(View.GONE);
            viewHolder.rlChoiceContainer.setVisibility(View.GONE);

            // Type 1 gets radio buttons, type 2 checkboxes, and every other type an attachment
            // grid.
            switch (type) {
                case 1:
                    viewHolder.rlChoiceContainer.setVisibility(View.VISIBLE);
                    viewHolder.rlChoiceContainer.removeAllViews();
                    View view1 = createTypeIView(questionsBean, isFillDataBackMode, i);
                    viewHolder.rlChoiceContainer.addView(view1);
                    break;
                case 2:
                    viewHolder.rlChoiceContainer.setVisibility(View.VISIBLE);
                    viewHolder.rlChoiceContainer.removeAllViews();
                    View view2 = createTypeIIView(questionsBean, isFillDataBackMode, i);
                    viewHolder.rlChoiceContainer.addView(view2);
                    break;
                default:
                    viewHolder.gridAddedAttach.setVisibility(View.VISIBLE);
                    final int pos = i;
                    // The adapter keeps the list returned by getAttachList and edits that list in
                    // place, so uploads and deletes reach the same list onClick later reads.
                    AttachmentAdapter adapter = new AttachmentAdapter(questionsBean.getAttachList(), pos);
                    viewHolder.gridAddedAttach.setAdapter(adapter);
                    // Marking appears only for graded work whose answers are already public.
                    if (appraiseStatus > 0 && isShow) {
                        viewHolder.tvAnswerTips.setVisibility(View.VISIBLE);
                        viewHolder.llMarkedContainer.setVisibility(View.VISIBLE);
                        String comment = questionsBean.getComment();
                        if (!TextUtils.isEmpty(comment)) {
                            viewHolder.llTeacherCommentContainer.setVisibility(View.VISIBLE);
                            viewHolder.tvTeacherComment.setText(comment);
                        }
                        // ret -1 (unanswered) also shows the "not done" label with the wrong icon;
                        // 2 shows the half-right icon, and any other value leaves the icon unset.
                        int ret = questionsBean.getRet();
                        viewHolder.tvNoDid.setVisibility(View.GONE);
                        switch (ret) {
                            case -1://未作答
                                viewHolder.tvNoDid.setVisibility(View.VISIBLE);
                                viewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                                break;
                            case 0://完全错误
                                viewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                                break;
                            case 1://完全正确
                                viewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_right);
                                break;
                            case 2://漏选/多选
                                viewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_half_right);
                                break;
                        }
                    }
                    break;
            }
            viewHolder.ivQuestionPic.setOnClickListener(v -> {
                Tag tag = new Tag();
                tag.setKey(0);
                tag.setObj(questionList);
                tag.setAttachObject(1);
                CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
            });
            viewHolder.ivQuestionAnswer.setOnClickListener(v -> {
                Tag tag = new Tag();
                tag.setKey(1);
                tag.setObj(questionList);
                tag.setAttachObject(1);
                CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
            });
            viewHolder.ivQuestionAnalysis.setOnClickListener(v -> {
                Tag tag = new Tag();
                tag.setKey(2);
                tag.setObj(questionList);
                tag.setAttachObject(1);
                CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
            });
            // Appended in loop order, which keeps child index equal to question index.
            llQuestionsContainer.addView(view);
        }
    }

    /**
     * Fills the header from the current appraiseStatus, so getHomeworkDetails must set that field
     * before calling this.
     */
    private void setHeaderInfo(String answerPubTime, String deadLine, String title, String subjectName) {
        String appraiseStatusStr = null;
        // Only -1 shows the commit button. A status outside -1 to 4 leaves the label null, and
        // TextView shows null as empty text.
        switch (appraiseStatus) {
            case -1:
                tvCommit.setVisibility(View.VISIBLE);
                appraiseStatusStr = "未提交";
                break;
            case 0:
                appraiseStatusStr = "未批改";
                break;
            case 1:
                appraiseStatusStr = "不合格";
                break;
            case 2:
                appraiseStatusStr = "合格";
                break;
            case 3:
                appraiseStatusStr = "良好";
                break;
            case 4:
                appraiseStatusStr = "优秀";
                break;
        }
        tvMarkStatus.setText(appraiseStatusStr);
        // Shown as "subject.title".
        tvTitle.setText(subjectName + "." + title);
        tvPublicTime.setText(answerPubTime);
        tvDeadLine.setText(deadLine);
    }

    /**
     * Uploads one picture for the question at position. index identifies the file within the
     * current batch in every progress event, and on success the returned attachments are appended
     * to that question's grid.
     */
    public void uploadFile(File file, int index, int position) {
        // One-hour connect and read timeouts give large files time to finish.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.HOURS).readTimeout(1, TimeUnit.HOURS).build();
        Retrofit.Builder baseBuilder = new Retrofit.Builder().baseUrl("https://www.homework-host.example/").client(okHttpClient).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = baseBuilder.build();
        HomeWorkService service_upload = retrofit.create(HomeWorkService.class);
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        // Wraps the file body so each write reports progress as an UploadFileBean posted on
        // EventBus with the file name and batch index.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                // Whole-number percent computed in long arithmetic and then widened. For example,
                // 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25.0%".
                float progress = bytesWritten * 100 / contentLength;
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");
                EventBus.getDefault().post(uploadFileBean);
            }
        });
        // The file goes in an array part named "upload_file[]", which is the shape the service
        // method takes.
        MultipartBody.Part[] filePart = new MultipartBody.Part[]{
                MultipartBody.Part.createFormData("upload_file[]", file.getName(), progressRequestBody)
        };
        MultipartBody.Part extArgsPart = MultipartBody.Part.createFormData("ext_args", "attachment_upload");
        MultipartBody.Part fileNamePart = MultipartBody.Part.createFormData("filename", file.getName());
        // Form fields sent with the file: a fixed ext_args value, the file name, attach type 3 and
        // the login name.
        MultipartBody.Part attachTypePart = MultipartBody.Part.createFormData("homework_attach_type", String.valueOf(3));
        MultipartBody.Part loginNamePart = MultipartBody.Part.createFormData("login_name", MyApplication.AccountManager.getLOGIN_NAME());
        Observable<ComRepoWrapper<HomeWorkFileBeanWrapper>> observable = service_upload.uploadFile("Api", "OnlineHomework", "uploadFile", extArgsPart, fileNamePart, attachTypePart, loginNamePart, filePart);
        new FileSubscriber<ComRepoWrapper<HomeWorkFileBeanWrapper>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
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
                // Errors come at two levels: the wrapper code and, inside the data, a status code.
                // Both failure paths post a Tag with key 12 and toast the message.
                if (code != 0) {
                    Tag tag = new Tag();
                    tag.setKey(12);
                    EventBus.getDefault().post(tag);
                    CommonUtils.showShortToast(getActivity(), msg);
                } else {
                    HomeWorkFileBeanWrapper homeWorkFileBeanWrapper = comRepoWrapper.getData();
                    int status = homeWorkFileBeanWrapper.getStatusCode();
                    String msg_inner = homeWorkFileBeanWrapper.getStatusMsg();
                    // Only an inner status of 0 marks the row complete at 100 and appends the
                    // result attachments.
                    if (status == 0) {
                        List<AttachType1Bean> result = homeWorkFileBeanWrapper.getResult();
                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setFileName(file.getName());
                        uploadFileBean.setTag(index);
                        uploadFileBean.setPbProgress(100);
                        uploadFileBean.setTvProgress("完成");
                        EventBus.getDefault().post(uploadFileBean);
                        updateAttachGridView(position, result);
                    } else {
                        Tag tag = new Tag();
                        tag.setKey(12);
                        EventBus.getDefault().post(tag);
                        CommonUtils.showShortToast(getActivity(), msg_inner);
                    }
                }
            }
        }.execute();
    }

    /**
     * Finds the question's grid through the container child at position and adds to the adapter's
     * own list. It then renumbers every attachment, so question_index is position and attach_index
     * is the list index. For example, two existing items plus one new result give attach indexes
     * 0, 1 and 2.
     */
    private void updateAttachGridView(int position, List<AttachType1Bean> result) {
        View attachView = llQuestionsContainer.getChildAt(position);
        ScrollGridView scrollGridView = (ScrollGridView) attachView.findViewById(R.id.grid_added_attach);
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
     * Loads a submitted copy with the student's saved answers and grading. A wrapper code and an
     * inner status code must both be 0 before any questions are built.
     */
    private void getHomeworkDetails(final String classId, String homeworkId, String studentId) {
        loadingDialog.loadingStart("正在加载数据...");
        Observable<ComRepoWrapper<HomeWorkDetailsBean>> observable = service.getHomeworkDetails("Api", "OnlineHomework", "getHomeworkDetails", classId, homeworkId, MyApplication.AccountManager.getLOGIN_NAME(), studentId);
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
                        String title = result.getTitle();
                        String subjectName = result.getSubjectName();
                        answerPublicTime = result.getAnswerPubTime();
                        // The server's appraise level replaces the value taken from the list bean.
                        // Header, marking and adapter add-cell checks all read this field
                        // afterwards.
                        appraiseStatus = result.getAppraiseLevel();
                        setHeaderInfo(result.getAnswerPubTime(), result.getDeadLine(), title, subjectName);
                        if (answerCardGet == null) {
                            loadingDialog.loadingComplete("没有题目!");
                        } else {
                            List<QuestionsBean<AttachType2Bean>> questionsAnswerListTmp = answerCardGet.getQuestionsAnswerList();
                            questions.clear();
                            // Each answered question is serialised and parsed back as
                            // QuestionsBean<AttachType1Bean>, which copies its fields into the
                            // bean type the rest of the fragment uses. Its attachment list is then
                            // rebuilt through AttachConverter.
                            Gson gson = new Gson();
                            Type AttachType1Type = new TypeToken<QuestionsBean<AttachType1Bean>>() {
                            }.getType();
                            for (int i1 = 0; i1 < questionsAnswerListTmp.size(); i1++) {
                                QuestionsBean<AttachType2Bean> questionsType2BeanTemp = questionsAnswerListTmp.get(i1);
                                String questionsTypeJson = gson.toJson(questionsType2BeanTemp);
                                QuestionsBean<AttachType1Bean> questionsType1Bean = gson.fromJson(questionsTypeJson, AttachType1Type);
                                List<AttachType2Bean> attachType2List = questionsType2BeanTemp.getAttachList();
                                List<AttachType1Bean> attachType1List = new ArrayList<>();
                                // Each attachment carries a saved index. One whose index equals
                                // its loop position is appended, one whose index lies inside the
                                // list built so far is inserted there, and the rest are appended.
                                // For example, indexes [1, 0] give: 1 is out of range at size 0
                                // and is appended, then 0 is inserted at the front, producing
                                // [second, first].
                                for (int j = 0; j < attachType2List.size(); j++) {
                                    AttachType2Bean attachType2Bean = attachType2List.get(j);
                                    int index = attachType2Bean.getIndex();
                                    AttachType1Bean attachType1Bean = AttachConverter.type2ToType1(attachType2Bean);
                                    if (index == j) {
                                        attachType1List.add(attachType1Bean);
                                    } else {
                                        if (index >= 0 && index < attachType1List.size()) {
                                            attachType1List.add(index, attachType1Bean);
                                        } else {
                                            attachType1List.add(attachType1Bean);
                                        }
                                    }
                                }
                                questionsType1Bean.setAttachList(attachType1List);
                                questions.add(questionsType1Bean);
                            }

                            try {
                                addQuestionView();
                            } catch (ParseException | JSONException e) {
                                e.printStackTrace();
                            }
                            // Ends loading with the server's status message, even if building a
                            // view failed above.
                            loadingDialog.loadingComplete(statusMsg);
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * POSTING runs the handler on whichever thread posted the Tag.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(final Tag tag) {
        int key = tag.getKey();
        // Only key 21 is handled, by finishing the host activity; other keys, such as 12 from
        // upload failures, are ignored.
        switch (key) {
            case 21://提交了作业
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the single-choice answer card: a RadioGroup with one button per option, followed by a
     * label. Each button's id is its option index, so the checked id maps straight to a letter. In
     * fill-back mode the buttons are disabled and pre-checked from the saved response, and marking
     * is added below.
     */
    private View createTypeIView(final QuestionsBean<AttachType1Bean> questionsBean, boolean isFillDataBackMode, final int position) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        final TypeCommonViewHolder typeCommonViewHolder = new TypeCommonViewHolder(momView);
        setHandlerViewGone(momView, questionsBean.getNumber());
        RadioGroup radioGroup = new RadioGroup(getActivity());
        // Each selection replaces the response with a new one-letter list, so the bean always
        // holds at most one answer.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            List<String> keys = new ArrayList<>();
            for (int i1 = 0; i1 < group.getChildCount(); i1++) {
                RadioButton radioButton1 = (RadioButton) group.getChildAt(i1);
                if (radioButton1.getId() == checkedId) {
                    keys.add(LETTER_TABLE[i1]);
                    questionsBean.setResponse(keys);
                    break;
                }
            }
        });
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(length, length);
        layoutParams.setMargins(margin, 0, margin, 0);
        List<String> keyTemp = questionsBean.getResponse();
        for (int i = 0; i < questionsBean.getOptionCount(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            if (isFillDataBackMode) {
                radioButton.setEnabled(false);
                if (keyTemp != null && keyTemp.contains(LETTER_TABLE[i])) {
                    radioButton.setChecked(true);
                }
            }
            // Ids 0 to n-1 let the listener match a checked button to its LETTER_TABLE entry by
            // child position.
            radioButton.setId(i);
            // Removing the radio circle leaves only the background shape to show selection.
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackgroundResource(R.drawable.shape_bg_option_select);
            radioButton.setText(LETTER_TABLE[i]);
            radioButton.setTextColor(Color.BLACK);
            radioGroup.addView(radioButton, layoutParams);
        }
        // Zero width with weight 1 lets the options take all space left after the label.
        LinearLayout.LayoutParams lpOptionContainer = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpOptionContainer.weight = 1f;
        typeCommonViewHolder.llOptionContainer.addView(radioGroup, lpOptionContainer);
        LinearLayout.LayoutParams lpMultipleText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpMultipleText.gravity = Gravity.CENTER;
        TextView textView = new TextView(getActivity());
        textView.setText("(单选)");
        textView.setGravity(Gravity.CENTER);
        typeCommonViewHolder.llOptionContainer.addView(textView, lpMultipleText);
        // Marking is only considered for submitted copies; answering mode never shows it.
        if (isFillDataBackMode) {
            boolean isShow = judgeTime();
            handlerCommonType(questionsBean, typeCommonViewHolder, isShow);
        }
        return momView;
    }

    /**
     * Returns true once the current time reaches answerPublicTime. A parse failure, such as on an
     * empty string, is printed and gives false.
     */
    private boolean judgeTime() {
        boolean isShow = false;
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
     * Builds the multiple-choice answer card with one CheckBox per option. All boxes share one
     * live keys list, which becomes the question's response, so later toggles update the bean
     * without another setResponse call.
     */
    private View createTypeIIView(final QuestionsBean<AttachType1Bean> questionsBean, boolean isFillDataBackMode, int position) {
        View momView = View.inflate(getActivity(), R.layout.view_answer_card_item, null);
        final TypeCommonViewHolder typeCommonViewHolder = new TypeCommonViewHolder(momView);
        setHandlerViewGone(momView, questionsBean.getNumber());
        final MultipleOptionView multipleOptionView = new MultipleOptionView(getActivity());
        multipleOptionView.setGravity(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, length);
        layoutParams.setMargins(margin, 0, margin, margin);
        LinearLayout.LayoutParams lpOptionContainer = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpOptionContainer.weight = 1f;
        typeCommonViewHolder.llOptionContainer.addView(multipleOptionView, lpOptionContainer);
        List<String> keysOrigin = questionsBean.getResponse();
        final List<String> keys = new ArrayList<>();
        for (int i = 0; i < questionsBean.getOptionCount(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            final int itemIndex = i;
            // The listener is attached before the fill-back setChecked call, so pre-checking also
            // adds the letters to keys. The rebuilt list follows option order; for example, a
            // saved ["C", "A"] becomes ["A", "C"].
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    keys.add(LETTER_TABLE[itemIndex]);
                } else {
                    // Removes by letter value, so only the matching entry leaves the list.
                    keys.remove(LETTER_TABLE[itemIndex]);
                }
            });
            if (isFillDataBackMode) {
                checkBox.setEnabled(false);
                if (keysOrigin != null && keysOrigin.contains(LETTER_TABLE[i])) {
                    checkBox.setChecked(true);
                }
            }
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setButtonDrawable(null);
            checkBox.setTextColor(Color.BLACK);
            checkBox.setText(LETTER_TABLE[i]);
            checkBox.setBackgroundResource(R.drawable.shape_bg_option_select);
            multipleOptionView.addView(checkBox, layoutParams);
        }
        // Replaces any saved response with the live list. In answering mode the response therefore
        // starts empty.
        questionsBean.setResponse(keys);

        LinearLayout.LayoutParams lpMultipleText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpMultipleText.gravity = Gravity.CENTER;
        TextView textView = new TextView(getActivity());
        textView.setText("(多选)");
        textView.setGravity(Gravity.CENTER);
        typeCommonViewHolder.llOptionContainer.addView(textView, lpMultipleText);

        // Same marking rule as single choice: only a submitted copy can show marking, and then
        // only if answers are public.
        if (isFillDataBackMode) {
            boolean isShow = judgeTime();
            handlerCommonType(questionsBean, typeCommonViewHolder, isShow);
        }
        return momView;
    }

    /**
     * Shows marking and the correct answer only for graded work after the publish time; otherwise
     * it hides the marking block and the "not done" label.
     */
    private void handlerCommonType(QuestionsBean<AttachType1Bean> questionsBean, TypeCommonViewHolder typeCommonViewHolder, boolean isShow) {
        if (appraiseStatus > 0 && isShow) {
            typeCommonViewHolder.llMarkedContainer.setVisibility(View.VISIBLE);
            int ret = questionsBean.getRet();
            // ret -1 means unanswered and also shows the "not done" label; 0 is wrong, 1 is right,
            // and 2 is partly right (missed or extra picks). Other values leave the icon unset.
            switch (ret) {
                case -1://未作答
                    typeCommonViewHolder.tvNoDid.setVisibility(View.VISIBLE);
                    typeCommonViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                    break;
                case 0://完全错误
                    typeCommonViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_wrong);
                    break;
                case 1://完全正确
                    typeCommonViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_right);
                    break;
                case 2://漏选/多选
                    typeCommonViewHolder.ivMarkedStatus.setImageResource(R.mipmap.ic_homework_student_half_right);
                    break;
            }
            List<String> keys = questionsBean.getKeys();
            // Joins the correct keys with commas and shows Y and N as words. For example, ["A",
            // "C"] shows "A,C", and ["Y"] shows the word for correct.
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
     * Hides the shared answer-card layout's number field and its add and delete buttons, which
     * this read-only-numbered screen does not use.
     */
    private void setHandlerViewGone(View momView, String num) {
        EditText etQuestionNum = (EditText) momView.findViewById(R.id.et_question_num);
        ImageView delete = (ImageView) momView.findViewById(R.id.iv_delete);
        ImageView iv_add = (ImageView) momView.findViewById(R.id.iv_create_circle);
        etQuestionNum.setVisibility(View.GONE);
        etQuestionNum.setBackground(null);
        delete.setVisibility(View.GONE);
        iv_add.setVisibility(View.GONE);
    }

    /**
     * Binds the three header text views found in a given view.
     */
    class HeaderViewHolder {
        @BindView(R.id.tv_public_time)
        TextView tvPublicTime;
        @BindView(R.id.tv_dead_line)
        TextView tvDeadLine;
        @BindView(R.id.tv_mark_status)
        TextView tvMarkStatus;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the parts of one question view; addQuestionView creates one per inflated question.
     */
    class ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_marked_status)
        ImageView ivMarkedStatus;
        @BindView(R.id.tv_no_did)
        TextView tvNoDid;
        @BindView(R.id.tv_question_type)
        TextView tvQuestionType;
        @BindView(R.id.tv_knowledge)
        TextView tvKnowledge;
        @BindView(R.id.tv_hard_lv)
        TextView tvHardLv;
        @BindView(R.id.iv_question_analysis)
        ImageView ivQuestionAnalysis;
        @BindView(R.id.iv_question_answer)
        ImageView ivQuestionAnswer;
        @BindView(R.id.iv_question_pic)
        ImageView ivQuestionPic;
        @BindView(R.id.grid_added_attach)
        ScrollGridView gridAddedAttach;
        @BindView(R.id.rl_choice_container)
        RelativeLayout rlChoiceContainer;
        @BindView(R.id.tv_answer_tips)
        TextView tvAnswerTips;
        @BindView(R.id.ll_marked_container)
        LinearLayout llMarkedContainer;
        @BindView(R.id.tv_teacher_comment)
        TextView tvTeacherComment;
        @BindView(R.id.ll_teacher_comment_container)
        LinearLayout llTeacherCommentContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid of one question's attachment previews. When appraiseStatus is -1 it adds a trailing add
     * cell and shows delete buttons; otherwise it only displays. Tapping a preview opens
     * PhotoViewActivity on every preview URL of the question.
     */
    class AttachmentAdapter extends BaseAdapter {

        List<AttachType1Bean> attachList;
        private int pos;
        private int length;
        private final int numColumns = 4;
        private ViewGroup.LayoutParams layoutParams;

        public AttachmentAdapter(List<AttachType1Bean> attachList, int position) {
            this.attachList = attachList;
            this.pos = position;
            // Four square cells across the padded screen width. For example, a width of 1080 and
            // padding of 24 give (1080 - 48) / 4 = 258 pixels.
            length = (MyApplication.screenWidth - 2 * itemPadding) / 4;
            layoutParams = new ViewGroup.LayoutParams(length, length);
        }

        @Override
        public int getCount() {
            // The extra position in editable mode is the add cell, which getView draws at index
            // attachList.size().
            return appraiseStatus == -1 ? attachList.size() + 1 : attachList.size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View view1 = null;
            // The position just past the last attachment is the add cell, and only in editable
            // mode.
            if (i == attachList.size() && appraiseStatus == -1) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(layoutParams);
                Picasso.with(getActivity()).load(R.mipmap.ic_add_attach).placeholder(R.mipmap.ic_add_attach).resize(length, length).into(imageView);
                imageView.setOnClickListener(v -> showUploadAction());
                view1 = imageView;
            } else {
                view1 = View.inflate(getActivity(), R.layout.view_upload_attach, null);
                view1.setLayoutParams(layoutParams);
                final ViewHolder viewHolder = new ViewHolder(view1);
                // Rebuilds the full URL list for each cell so the viewer can page through every
                // attachment, starting at i.
                final List<String> attachUrlList = new ArrayList<>();
                for (AttachType1Bean attachType1Bean : attachList) {
                    attachUrlList.add(attachType1Bean.getPreview_url());
                }
                view1.setOnClickListener(v -> {
                    Tag tag = new Tag();
                    tag.setKey(i);
                    tag.setObj(attachUrlList);
                    tag.setAttachObject(0);
                    CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
                });
                if (appraiseStatus == -1) {
                    viewHolder.ivDelete.setVisibility(View.VISIBLE);
                    // Removes the attachment at this cell, renumbers attach_index to stay equal to
                    // list position, and redraws so the cells rebind with fresh positions.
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
                Picasso.with(getActivity()).load(picUrl).placeholder(R.mipmap.ic_attach_holder).resize(length, length).into(viewHolder.ivAttach);
            }
            return view1;
        }

        private void showUploadAction() {
            // Records which question's grid will receive the pictures before the picker opens; the
            // picker callbacks have no other way to know.
            currentUploadItemIndex = pos;
            ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "从手机相册选择").setCancelableOnTouchOutside(true).setListener(picAttachmentActionSheetListener).show();
        }

        public List<AttachType1Bean> getAttachList() {
            return attachList;
        }

        class ViewHolder {
            @BindView(R.id.iv_delete)
            ImageView ivDelete;
            @BindView(R.id.iv_attach)
            ImageView ivAttach;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Button 0 opens the camera and button 1 the gallery, which allows up to six pictures; a
     * dismiss does nothing.
     */
    ActionSheet.ActionSheetListener picAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String title) {
            FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(6).build();
            switch (index) {
                case 0://拍照
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                    break;
                case 1://从相册选择
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                    break;
            }
        }
    };

    /**
     * Uploads only the first result of a camera capture, with batch index 0, into the grid
     * recorded by currentUploadItemIndex.
     */
    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            final File photoFile = new File(resultList.get(0).getPhotoPath());
            // The progress dialog is sized to the number of results.
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            uploadFile(photoFile, 0, currentUploadItemIndex);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };
    /**
     * Starts one upload per picked picture, each with its own batch index, all into the same
     * question's grid. Each success appends its result in completion order, so grid order can
     * differ from pick order.
     */
    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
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
     * Binds the parts of the shared answer-card layout used by both choice question types.
     */
    class TypeCommonViewHolder {
        @BindView(R.id.iv_marked_status)
        ImageView ivMarkedStatus;
        @BindView(R.id.tv_no_did)
        TextView tvNoDid;
        @BindView(R.id.ll_option_container)
        LinearLayout llOptionContainer;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.et_question_num)
        EditText etQuestionNum;
        @BindView(R.id.iv_create_circle)
        ImageView ivAdd;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.ll_marked_container)
        LinearLayout llMarkedContainer;

        TypeCommonViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
