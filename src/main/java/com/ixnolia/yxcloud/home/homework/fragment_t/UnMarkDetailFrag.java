/*
 * Shows one student's submitted homework so a teacher can grade it, and sends that grade to the
 * server. onCreate takes the submission and the homework from the "tag" argument. onCreateView
 * shows the student's name with their current level and loads the details: type 1 homework shows
 * one answer with an attachment grid, and other types inflate one row for each question of type 4.
 * Pressing commit either asks straight away for a level, or first checks that every row is marked
 * and works out the objective accuracy, and then sends JSON to appraise. The rows in
 * llMarkContainer and questionsAnswerList must stay in the same order, because submission pairs
 * them by index.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.base.CommonListener;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.jpush.JpushApi;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.home.homework.adapter.AttachmentAdapter;
import com.ixnolia.yxcloud.home.homework.bean.AppraiseAddModel2Bean;
import com.ixnolia.yxcloud.home.homework.bean.AppraiseAddModelBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.CommitstateBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.MarkItemBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.SubmitDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;

/**
 * <h1>未批阅详情</h1><br>
 */

public class UnMarkDetailFrag extends Fragment {

    @BindView(R.id.scroll_attachment)
    ScrollGridView scrollAttachment;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_teacher_comment)
    EditText tvTeacherComment;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_mark_container)
    LinearLayout llMarkContainer;
    @BindView(R.id.scroll_mark_container)
    ScrollView scrollMarkContainer;
    /**
     * One dialog shows progress for both loading the details and submitting the appraisal. It is
     * created in onCreateView before the first load, so neither request can start earlier.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.scroll_media_work_container)
    ScrollView scrollMediaWorkContainer;


    private HomeWorkService service;

    /**
     * The submission being graded. It supplies the name, the current appraise level, the uid used
     * for loading and for the push, and the commit id the appraisal is sent against.
     */
    private CommitstateBean.CommitBean commitBean;

    /**
     * Key set on the Tag posted to the EventBus after a successful appraisal, so subscribers can
     * tell this event apart from other Tag events.
     */
    public static final int TAG_KEY = 17;

    /**
     * The homework being graded. Its type picks the media branch (1) or the per-question branch,
     * and type -1 skips the accuracy calculation.
     */
    private HomeWorkBean homeWorkBean;
    /**
     * Column count used whenever there is more than one attachment; one attachment or none gets a
     * single column.
     */
    private final int NINE_NUM_COLUMNS = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Serializable Tag under "tag" whose obj is the CommitBean and
        // whose attach object is the HomeWorkBean; otherwise the casts fail when the fragment is
        // created.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        commitBean = (CommitstateBean.CommitBean) tag.getObj();
        homeWorkBean = (HomeWorkBean) tag.getAttachObject();
        service = HomeWorkManager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_unmark_detail, null);
        // Fills the @BindView fields of this fragment; the views used below can be used only after
        // this call.
        ButterKnife.bind(this, rootView);

        loadingDialog = new LoadingDialog(getActivity());
        int appraiseLevel = commitBean.getAppraiseLevel();
        // lvArray has six entries, so the index is 4 - appraiseLevel. Level 4 gives index 0 (优秀),
        // level 0 gives index 4 (未批改) and level -1 gives index 5 (未提交). Only levels -1 to 4 fall
        // inside the array.
        String level = scoreLvArray[lvArray.length - 2 - appraiseLevel];
        tvTitle.setText(commitBean.getUserName() + "(" + level + ")");

        getHomeworkDetails(homeWorkBean.getClassId(), homeWorkBean.getHomeworkId() + "", commitBean.getUid());
        return rootView;
    }

    /**
     * 获取学生的作业详情
     */
    private void getHomeworkDetails(String classId, String homeWorkId, String uid) {
        // The dialog starts before the request and one callback ends it: errorCallBack when the
        // request fails, loadingError when a status is bad, and loadingComplete otherwise.
        loadingDialog.loadingStart("正在加载数据...");
        Observable<ComRepoWrapper<HomeWorkDetailsBean>> observable = service.getHomeworkDetails(
                "Api", "OnlineHomework", "getHomeworkDetails",
                classId, homeWorkId, MyApplication.AccountManager.getLOGIN_NAME(), uid);
        new CommonSubscriber<ComRepoWrapper<HomeWorkDetailsBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<HomeWorkDetailsBean> homeWorkDetailsBeanComRepoWrapper) {
                // The response is checked at two levels, first the wrapper code and then the
                // data's statusCode. The result is used only when both are 0, and a nonzero
                // statusCode shows the server's statusMsg.
                int code = homeWorkDetailsBeanComRepoWrapper.getCode();
                if (code != 0) loadingDialog.loadingError("加载出错!");
                else {
                    HomeWorkDetailsBean data = homeWorkDetailsBeanComRepoWrapper.getData();
                    int statusCode = data.getStatusCode();
                    String statusMsg = data.getStatusMsg();
                    if (statusCode != 0) loadingDialog.loadingError(statusMsg);
                    else {
                        HomeWorkDetailsBean.ResultBean result = data.getResult();
                        // Type 1 shows the single answer and its attachments in the media
                        // container and hides the per-question container; every other type does
                        // the opposite.
                        if (homeWorkBean.getType() == 1) {
                            //媒体
                            scrollMediaWorkContainer.setVisibility(View.VISIBLE);
                            scrollMarkContainer.setVisibility(View.GONE);
                            String answerContent = result.getAnswerContent();
                            // The whole answer is shown as one numbered item; for example, an
                            // answer of "abc" is shown as "1.abc".
                            tvNum.setText("1." + answerContent);

                            List<String> urlPicList = new ArrayList<>();
                            List<AttachType2Bean> answerAttachList = result.getAnswerAttachList();
                            for (AttachType2Bean attachType2Bean : answerAttachList) {
                                urlPicList.add(attachType2Bean.getPreviewUrl());
                            }
                            int numColumns;
                            // Two or more attachments use the three-column grid, so five pictures
                            // fill two rows. The same column count is passed to both the grid and
                            // the AttachmentAdapter.
                            if (urlPicList.size() > 1) {
                                numColumns = NINE_NUM_COLUMNS;
                                scrollAttachment.setNumColumns(NINE_NUM_COLUMNS);
                            } else {
                                numColumns = 1;
                                scrollAttachment.setNumColumns(1);
                            }
                            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(getActivity(), urlPicList,
                                    numColumns);
                            scrollAttachment.setAdapter(attachmentAdapter);

                            loadingDialog.loadingComplete(statusMsg);
                        } else {
                            //客观(包含文本)

                            scrollMediaWorkContainer.setVisibility(View.GONE);
                            scrollMarkContainer.setVisibility(View.VISIBLE);

                            // Both lists are cleared before they are filled again, so loading
                            // twice does not duplicate questions.
                            questionsAnswerList.clear();
                            questionsAnswerAllList.clear();

                            HomeWorkDetailsBean.ResultBean.AnswerCardGetBean answerCardGet = result.getAnswerCardGet();
                            List<QuestionsBean<AttachType2Bean>> questionsAnswerListTmp = answerCardGet.getQuestionsAnswerList();
                            // The full list keeps every question, including the automatically
                            // graded ones, so the accuracy can be worked out at submit time.
                            questionsAnswerAllList.addAll(questionsAnswerListTmp);

                            // 只有类型为 4 的题目需要人工批阅
                            for (int i = 0; i < questionsAnswerListTmp.size(); i++) {
                                QuestionsBean<AttachType2Bean> questionsAnswerListBean = questionsAnswerListTmp.get(i);
                                if (questionsAnswerListBean.getType() == 4) {
                                    // The stored index is the question's position in the full
                                    // list, not in the filtered one, and each MarkItemBean reports
                                    // it back as questionIndex. For example, with types [1, 4, 2,
                                    // 4] the two kept questions get indices 1 and 3.
                                    questionsAnswerListBean.setQuestionIndex(i);
                                    questionsAnswerList.add(questionsAnswerListBean);
                                }
                            }

                            // Rows are added in the order of questionsAnswerList, and onClick
                            // relies on that order to pair row i with entry i.
                            addMarkItemView();
                            loadingDialog.loadingComplete(statusMsg);
                        }
                    }
                }
            }
        }.execute();
    }


    /**
     * Parallel to lvArray: the label at position p names level lvArray[p], from 4 (优秀) down to -1
     * (未提交).
     */
    final String[] scoreLvArray = "优秀,良好,合格,不合格,未批改,未提交".split(",");
    final int[] lvArray = {4, 3, 2, 1, 0, -1};

    /**
     * Only the manually graded questions, one for each row in llMarkContainer and in the same
     * order.
     */
    private List<QuestionsBean<AttachType2Bean>> questionsAnswerList = new ArrayList<>();
    /**
     * Every question on the answer card; onClick counts types 1 to 3 here to work out the
     * objective accuracy.
     */
    private List<QuestionsBean<AttachType2Bean>> questionsAnswerAllList = new ArrayList<>();

    /**
     * Sends an appraisal for one submission, already serialized to JSON. The response body is
     * parsed by hand: a nonzero top-level code or data.statusCode shows an error. On success it
     * posts the TAG_KEY event, pushes a notice to the student and finishes the host activity once
     * the dialog completes.
     */
    private void appraise(String appraiseAddModel, final String homeworkCommitId) {

        loadingDialog.loadingStart("提交批阅中...");

        Observable<ResponseBody> appraiseObservable = service.appraise(
                "Api", "OnlineHomework", "appraise", appraiseAddModel, homeworkCommitId,
                MyApplication.AccountManager.getLOGIN_NAME());

        new CommonSubscriber<ResponseBody>(appraiseObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("提交批阅出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // Any failure while reading or parsing the body, including a missing "data"
                    // object, lands in the catch block, which only closes the dialog.
                    String result = responseBody.string();
                    JSONObject repo = new JSONObject(result);
                    repo.optString("msg");
                    int code = repo.optInt("code");
                    if (code != 0) {
                        loadingDialog.loadingError("提交出错!");
                    } else {
                        JSONObject data = repo.optJSONObject("data");
                        int statusCode = data.optInt("statusCode");

                        String statusMsg = data.optString("statusMsg");
                        if (statusCode != 0) {
                            loadingDialog.loadingError(statusMsg);
                        } else {
                            Tag tag = new Tag();
                            tag.setKey(TAG_KEY);
                            EventBus.getDefault().post(tag);

                            JpushApi jpushApi = new JpushApi();
                            // The push is addressed to the student's uid and carries the homework
                            // title, id and creator.
                            jpushApi.pushMsg(commitBean.getUid(), homeWorkBean.getTitle(), homeWorkBean.getHomeworkId() + "", homeWorkBean.getCreator());
                            // The activity is finished only from the dialog's completion callback,
                            // after the success message has been shown.
                            loadingDialog.loadingComplete(statusMsg, () -> getActivity().finish());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.closeImmediately();
                }
            }
        }.execute();
    }

    /**
     * 动态添加批阅条目
     */
    private void addMarkItemView() {
        // Inflates one view_unmark_detail row for each entry of questionsAnswerList, fills in its
        // number and attachments, and appends it to llMarkContainer.
        for (int i = 0; i < questionsAnswerList.size(); i++) {
            View itemView = View.inflate(getActivity(), R.layout.view_unmark_detail, null);

            // The holder is used only to fill in the row and is not kept; onClick binds a new
            // holder to each row when it reads the marks.
            MarkViewHolder markViewHolder = new MarkViewHolder(itemView);

            QuestionsBean<AttachType2Bean> questionsAnswerListBean = questionsAnswerList.get(i);
            String number = questionsAnswerListBean.getNumber();
            markViewHolder.tvNum.setText(number);

            List<AttachType2Bean> attachList = questionsAnswerListBean.getAttachList();
            // A question with no attachment list leaves its grid without an adapter.
            if (attachList != null) {
                List<String> picUrList = new ArrayList<>();
                for (AttachType2Bean attachType2Bean : attachList) {
                    picUrList.add(attachType2Bean.getPreviewUrl());
                }

                int numColumns;
                // Same column rule as the media branch: two or more attachments get three columns,
                // and one gets a single column.
                if (attachList.size() > 1) {
                    numColumns = NINE_NUM_COLUMNS;
                    markViewHolder.scrollAttachment.setNumColumns(NINE_NUM_COLUMNS);
                } else {
                    numColumns = 1;
                    markViewHolder.scrollAttachment.setNumColumns(1);
                }

                markViewHolder.scrollAttachment.setAdapter(new AttachmentAdapter(getActivity(), picUrList, numColumns));
            }
            llMarkContainer.addView(itemView);
        }

    }

    /**
     * Type 1 homework asks only for an overall level. Other types first read every row's mark and
     * comment, stop if there are no rows or any row is unmarked, and then show the objective
     * accuracy before asking for the level.
     */
    @OnClick(R.id.tv_commit)
    public void onClick() {
        if (homeWorkBean.getType() == 1) {
            String content = "请为本次作业评定等级";
            new SubmitDialog(getActivity(), new CommonListener() {
                @Override
                public void yes(Object... arg) {
                    String comment = tvTeacherComment.getText().toString();
                    // The first argument passed to yes is taken as the chosen level and must be an
                    // Integer for this cast to work.
                    int appraiseLv = (int) arg[0];
                    AppraiseAddModel2Bean appraiseAddModel2Bean = new AppraiseAddModel2Bean();
                    appraiseAddModel2Bean.setAppraise(appraiseLv);
                    appraiseAddModel2Bean.setComment(comment);
                    appraise(new Gson().toJson(appraiseAddModel2Bean), commitBean.getCommitId() + "");
                }

                @Override
                public void no(Object... arg) {

                }
            })
                    .setContent(content)
                    .setTitle("评定等级")
                    .show();
        } else {
            //客观题赋等级
            ArrayList<MarkItemBean> markItemBeen = new ArrayList<>();
            int childCount = llMarkContainer.getChildCount();
            if (childCount == 0) CommonUtils.showShortToast(getActivity(), "没有作业!");
            else {
                int count = 0;
                for (int i = 0; i < childCount; i++) {
                    // Row i is paired with entry i of questionsAnswerList, which holds because
                    // addMarkItemView added the rows in list order.
                    QuestionsBean<AttachType2Bean> questionsBean = questionsAnswerList.get(i);
                    MarkItemBean markItemBean = new MarkItemBean();

                    View itemView = llMarkContainer.getChildAt(i);
                    // A new holder is bound to the existing row only to read its current comment
                    // and checked radio button.
                    MarkViewHolder markViewHolder = new MarkViewHolder(itemView);
                    String comment = markViewHolder.tvTeacherComment.getText().toString();
                    int checkedRadioButtonId = markViewHolder.rgMarkStatus.getCheckedRadioButtonId();
                    // Mapping of the checked button: right gives 1, wrong gives 0 and half right
                    // gives 2. When no button is checked, ret stays -1 and the row is counted as
                    // unmarked.
                    int ret = -1;
                    switch (checkedRadioButtonId) {
                        case R.id.rb_right:
                            ret = 1;
                            break;
                        case R.id.rb_wrong:
                            ret = 0;
                            break;
                        case R.id.rb_half_right:
                            ret = 2;
                            break;
                        default:
                            count++;
                            break;
                    }
                    markItemBean.setComment(comment);
                    markItemBean.setQuestionIndex(questionsBean.getQuestionIndex());
                    markItemBean.setRet(ret);
                    markItemBeen.add(markItemBean);
                }

                // A single unmarked row stops the submission, and the items collected so far are
                // dropped.
                if (count > 0) CommonUtils.showShortToast(getActivity(), "还有作业未批改!");
                else {
                    int percent;
                    // Type -1 homework skips the accuracy check and gets the message for homework
                    // with no objective questions.
                    if (homeWorkBean.getType() == -1) {
                        percent = -1;
                    } else {
                        int rightCount = 0;
                        int totalCount = 0;
                        for (int i = 0; i < questionsAnswerAllList.size(); i++) {
                            QuestionsBean<AttachType2Bean> attachType2BeanQuestionsBean = questionsAnswerAllList.get(i);
                            int type = attachType2BeanQuestionsBean.getType();
                            // Types 1, 2 and 3 are graded automatically. The responses and the
                            // keys are each joined with ";", and a question counts as right only
                            // when the two strings are equal, so a different order counts as
                            // wrong.
                            if (type == 1 || type == 2 || type == 3) {
                                totalCount++;
                                List<String> response = attachType2BeanQuestionsBean.getResponse();
                                String responseStr = CommonUtils.strListConvertStr(response, ";");
                                List<String> keys = attachType2BeanQuestionsBean.getKeys();
                                String keysStr = CommonUtils.strListConvertStr(keys, ";");
                                if (keysStr.equals(responseStr)) rightCount++;
                            }
                        }
                        if (totalCount > 0) {
                            // The percentage is rounded down by integer division: 2 right out of 3
                            // gives 200 / 3 = 66.
                            percent = rightCount * 100 / totalCount;
                        } else {
                            // With no objective questions the value is -1, which picks the message
                            // saying there are none.
                            percent = -1;
                        }
                    }

                    String content;
                    if (percent >= 0) {
                        content = "客观题正确率为" + percent + "%";
                    } else {
                        content = "本次作业无客观题";
                    }
                    new SubmitDialog(getActivity(), new CommonListener() {
                        @Override
                        public void yes(Object... arg) {
                            // The appraisal carries the chosen level plus the MarkItemBean for
                            // each row inside a CheckCardAdd, and is serialized with Gson.
                            AppraiseAddModelBean appraiseAddModelBean = new AppraiseAddModelBean();
                            appraiseAddModelBean.setAppraise((int) arg[0]);
                            AppraiseAddModelBean.CheckCardAddBean checkCardAddBean = new AppraiseAddModelBean.CheckCardAddBean();
                            checkCardAddBean.setQuestionAppraiseList(markItemBeen);
                            appraiseAddModelBean.setCheckCardAdd(checkCardAddBean);
                            appraise(new Gson().toJson(appraiseAddModelBean), commitBean.getCommitId() + "");
                        }

                        @Override
                        public void no(Object... arg) {

                        }
                    }).setContent(content)
                            .setTitle("评定等级")
                            .show();
                }

            }
        }
    }

    /**
     * Holds the views of one marking row. Binding happens in the constructor, so each instance can
     * be used as soon as it is built.
     */
    class MarkViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.scroll_attachment)
        ScrollGridView scrollAttachment;
        @BindView(R.id.tv_teacher_comment)
        EditText tvTeacherComment;
        @BindView(R.id.rg_mark_status)
        RadioGroup rgMarkStatus;

        MarkViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
