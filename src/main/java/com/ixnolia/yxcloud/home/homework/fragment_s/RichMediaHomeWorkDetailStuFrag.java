/*
 * Shows one homework assignment to a student, either as an editable answer form or as a read-only
 * view of an answer already handed in, with its grade and the teacher's comment. onViewCreated
 * picks the path from the homework bean's appraise status: -1 loads the assignment through
 * homework(), and any higher value loads the submitted details through getHomeworkDetails(). Both
 * paths fill the header through setHeaderInfo and the answer area through createAnswerLayoutView.
 * The shared appraiseStatus field decides the status label, whether the commit button shows, and
 * whether the answer grid offers an add tile and delete buttons. Photos from the camera or gallery
 * go through uploadFile, which broadcasts progress over EventBus and appends the server's
 * attachment records to the answer adapter; committing packs the text, attachments and elapsed
 * seconds into a bean for another screen.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.home.homework.bean.AllAnswerInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachConverter;
import com.ixnolia.yxcloud.home.homework.bean.AttachType1Bean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.CommitBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkFileBeanWrapper;
import com.ixnolia.yxcloud.home.homework.bean.UnCommitHomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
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
import rx.schedulers.Schedulers;

public class RichMediaHomeWorkDetailStuFrag extends Fragment {

    /**
     * Views bound by ButterKnife in onCreateView; they are null before that call, so every method
     * that touches them must run after the view is created.
     */
    @BindView(R.id.tv_action_note)
    TextView tvActionNote;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_public_time)
    TextView tvPublicTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_question_num)
    EditText etQuestionNum;
    @BindView(R.id.ll_answer_public_container)
    LinearLayout llAnswerPublicContainer;
    @BindView(R.id.tv_mark_status)
    TextView tvMarkStatus;
    @BindView(R.id.ll_marked_container)
    LinearLayout llMarkedContainer;
    @BindView(R.id.et_input_answer)
    EditText etInputAnswer;
    @BindView(R.id.scroll_attach)
    ScrollGridView scrollAttach;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_other_answer_detail)
    TextView tvOtherAnswerDetail;
    @BindView(R.id.iv_marked_status)
    ImageView ivMarkedStatus;
    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_teacher_comment)
    TextView tvTeacherComment;
    @BindView(R.id.ll_teacher_comment_container)
    LinearLayout llTeacherCommentContainer;
    @BindView(R.id.lv_attachment_list)
    ScrollListView lvAttachmentList;
    @BindView(R.id.tv_no_did)
    TextView tvNoDid;

    /**
     * Homework taken from the "tag" argument; its class id, homework id, appraise status and
     * publication level choose the request to make and what is shown.
     */
    private HomeWorkBean homeWorkBean;

    /**
     * Created in onCreateView; both loading methods call it, so they must not run before the view
     * exists.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shared network service from HomeWorkManager, used for loading and downloading; uploads build
     * their own service instead.
     */
    private HomeWorkService service;

    /**
     * Media type given to the raw file body in uploadFile.
     */
    private final static String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Holds the student's answer attachments; it is created only in createAnswerLayoutView after a
     * load succeeds, and is read by the commit click and by successful uploads.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Horizontal spacing in pixels, subtracted twice from the screen width when sizing answer grid
     * cells.
     */
    private int itemPadding;

    public static final int TAG_KEY = 23;
    /**
     * Request codes handed to GalleryFinal when the gallery or camera is opened.
     */
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;
    /**
     * Grade state: -1 means not submitted, 0 submitted but not marked, 1 to 4 are grades; set from
     * the bean first, then overwritten by whichever load succeeds.
     */
    private int appraiseStatus = -1;
    /**
     * Filled only by a successful getHomeworkDetails call and passed on when the other-answers
     * screen is opened.
     */
    private AllAnswerInfoBean allAnswerInfo;
    //是否是填充数据回显模式
    private boolean isFillDataBackMode = false;

    /**
     * Extra fixed width in pixels, also removed from the screen width before it is split into four
     * grid columns.
     */
    private int fixItemLength = 0;

    //计时单位:毫秒
    private long startDoHomeWorkTime;
    /**
     * Taken at commit time; the difference from the start time becomes the time cost.
     */
    private long commitHomeWorkTime;

    /**
     * Registers with EventBus here and unregisters in onDestroy, so receiveMsg gets events for the
     * whole fragment lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The arguments must hold a Tag under "tag" whose object is a HomeWorkBean; otherwise this
        // line or the cast fails.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();

        // Pixel sizes are read once here and later used by AttachmentAdapter to size its square
        // cells.
        itemPadding = getResources().getDimensionPixelSize(R.dimen.mid_spacing);
        fixItemLength = getResources().getDimensionPixelSize(R.dimen.header_xxsmall);

        //开始做作业,记录时间
        startDoHomeWorkTime = System.currentTimeMillis();
    }

    /**
     * Inflates the layout, binds the views, hides the question-number field and the
     * answer-publication block, and creates the dialog and service the loaders need.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_rich_media, null);
        ButterKnife.bind(this, rootView);
        etQuestionNum.setVisibility(View.GONE);
        llAnswerPublicContainer.setVisibility(View.GONE);

        loadingDialog = new LoadingDialog(getActivity());
        service = HomeWorkManager.getInstance().getService();
        return rootView;
    }

    /**
     * Runs after onCreateView, so the bound views, dialog and service are all ready before either
     * request starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appraiseStatus = homeWorkBean.getAppraiseStatus();
        // Example: a bean status of 2 sets read-only mode and requests the marked details with the
        // current account's UID as student id; a status of -1 requests the blank assignment
        // instead.
        if (appraiseStatus > -1) {
            //==>进入填充数据模式
            isFillDataBackMode = true;
            getHomeworkDetails(String.valueOf(homeWorkBean.getClassId()), String.valueOf(homeWorkBean.getHomeworkId()),
                    String.valueOf(MyApplication.AccountManager.getUID()));
        } else {
            isFillDataBackMode = false;
            homework(String.valueOf(homeWorkBean.getClassId()), String.valueOf(homeWorkBean.getHomeworkId()));
        }
    }

    /**
     * Handles the two buttons; both open the shared homework activity with a Tag whose key selects
     * the screen there.
     */
    @OnClick({R.id.tv_other_answer_detail, R.id.tv_commit})
    public void onClick(View view) {
        Tag tag = new Tag();
        switch (view.getId()) {
            // Key 22 opens the other answers view with the homework bean and allAnswerInfo; the
            // button is made visible only by getHomeworkDetails, so allAnswerInfo is loaded
            // whenever it can be clicked from this screen.
            case R.id.tv_other_answer_detail:
                tag.setKey(22);
                tag.setObj(homeWorkBean);
                tag.setAttachObject(allAnswerInfo);
                CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
                break;
            // Reads attachmentAdapter, which exists only after a load has succeeded.
            case R.id.tv_commit:
                String answerContent = etInputAnswer.getText().toString();
                List<AttachType1Bean> attachList = attachmentAdapter.getAttachList();
                // The commit is refused only when both the text and the attachment list are empty;
                // either one alone is enough.
                if (TextUtils.isEmpty(answerContent) && CommonUtils.isListEmpty(attachList)) {
                    CommonUtils.showShortToast(getActivity(), "请输入作业内容!");
                    return;
                }
                // Renumbers attachments by their current position, so after deletions the indexes
                // stay dense; for example, deleting the middle one of three leaves indexes 0 and
                // 1. Question index is always 0 here.
                for (int i = 0; i < attachList.size(); i++) {
                    AttachType1Bean attachType2Bean = attachList.get(i);
                    attachType2Bean.setAttach_index(i);
                    attachType2Bean.setQuestion_index(0);
                }
                // Key 21 is also the key receiveMsg reacts to by finishing the host activity.
                tag.setKey(21);
                CommitBean commitBean = new CommitBean();
                commitBean.setClassId(homeWorkBean.getClassId());
                commitBean.setDeadLine(homeWorkBean.getDeadLine());
                commitBean.setHomeworkAssignId(String.valueOf(homeWorkBean.getHomeworkId()));
                commitBean.setAttachment(attachList);
                commitBean.setContent(answerContent);

                tag.setObj(commitBean);
                commitHomeWorkTime = System.currentTimeMillis();
                // Elapsed time in whole seconds, truncated: a start of 1,000 ms and a commit at
                // 126,500 ms give 125.
                int costTime = (int) ((commitHomeWorkTime - startDoHomeWorkTime) / 1000);
                commitBean.setTimeCost(costTime);

                CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
                break;
        }
    }

    /**
     * 入口:申请作业
     **/
    private void homework(String classId, String homeworkId) {
        // Loads the assignment for a student who has not submitted yet, then fills the header and
        // an editable, empty answer area.
        loadingDialog.loadingStart("加载数据...");
        // The first three strings select the API module and action; the login name comes from the
        // current account.
        Observable<ComRepoWrapper<UnCommitHomeWorkDetailsBean>> homeworkObservable =
                service.homework("Api", "OnlineHomework", "homework", classId,
                        homeworkId, MyApplication.AccountManager.getLOGIN_NAME());
        // CommonSubscriber runs the request on execute() and routes the outcome to errorCallBack
        // or completedCallBack.
        new CommonSubscriber<ComRepoWrapper<UnCommitHomeWorkDetailsBean>>(homeworkObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<UnCommitHomeWorkDetailsBean> homeWorkStuBeanComRepoWrapper) {
                int code = homeWorkStuBeanComRepoWrapper.getCode();
                String msg = homeWorkStuBeanComRepoWrapper.getMsg();
                // A non-zero wrapper code shows the server's message and leaves the screen
                // unfilled.
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {
                    // Forcing -1 before setHeaderInfo makes the commit button visible and makes
                    // the answer grid include the add tile.
                    appraiseStatus = -1;
                    UnCommitHomeWorkDetailsBean unCommitHomeWorkDetailsBean = homeWorkStuBeanComRepoWrapper.getData();
                    setHeaderInfo(unCommitHomeWorkDetailsBean.getAnswerPubTime(), unCommitHomeWorkDetailsBean.getDeadLine(),
                            unCommitHomeWorkDetailsBean.getTitle(), unCommitHomeWorkDetailsBean.getSubjectName(), unCommitHomeWorkDetailsBean.getAttachList(),
                            unCommitHomeWorkDetailsBean.getContent());
                    // isFillDataBackMode is false on this path, so the answer field stays editable
                    // and no teacher comment is shown.
                    createAnswerLayoutView(unCommitHomeWorkDetailsBean.getAnswerContent(), unCommitHomeWorkDetailsBean.getComment(),
                            unCommitHomeWorkDetailsBean.getAnswerAttachList(), isFillDataBackMode);
                    loadingDialog.loadingComplete("加载数据成功!");
                }
            }

        }.execute();
    }

    /**
     * 答案布局
     **/
    private void createAnswerLayoutView(String answer, String comment, List<AttachType2Bean> attachList,
                                        boolean isFillDataBackMode) {
        // Fills the answer area; in read-only mode it locks and fills the text field, and in every
        // mode it rebuilds the attachment grid from the given list.
        tvNoDid.setVisibility(View.GONE);

        if (isFillDataBackMode) {
            etInputAnswer.setEnabled(false);
            etInputAnswer.setText(answer);
            // The teacher's comment appears only when the work is graded (status above 0) and the
            // comment is non-empty; otherwise its container is hidden.
            if (appraiseStatus > 0 && !TextUtils.isEmpty(comment)) {
                llTeacherCommentContainer.setVisibility(View.VISIBLE);
                tvTeacherComment.setText(comment);
            } else {
                llTeacherCommentContainer.setVisibility(View.GONE);
            }
        }

        // A null list gives an empty adapter, so an unsubmitted assignment still shows the add
        // tile.
        List<AttachType1Bean> attachType1Been = new ArrayList<>();
        if (attachList != null) {
            List<AttachType2Bean> sortedAttachList = new ArrayList<>(attachList);
            // Sorts a copy by index, leaving the caller's list in its order; attachments with
            // indexes 2, 0, 1 come out in the order 0, 1, 2.
            Collections.sort(sortedAttachList, (a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
            for (int j = 0; j < sortedAttachList.size(); j++) {
                AttachType2Bean attachType2Bean = sortedAttachList.get(j);
                AttachType1Bean attachType1Bean = AttachConverter.type2ToType1(attachType2Bean);
                attachType1Been.add(attachType1Bean);
            }
        }
        // A new adapter replaces any earlier one, so each successful load resets the answer grid.
        attachmentAdapter = new AttachmentAdapter(attachType1Been);
        scrollAttach.setAdapter(attachmentAdapter);
    }

    /**
     * 获取批改后的作业答案
     **/
    private void getHomeworkDetails(String classId, String homeworkId, String studentId) {
        // Loads a submitted answer with its grade, comment and the shared answer info, then fills
        // the screen in read-only mode.
        loadingDialog.loadingStart("正在加载数据...");
        Observable<ComRepoWrapper<HomeWorkDetailsBean>> observable =
                service.getHomeworkDetails("Api", "OnlineHomework", "getHomeworkDetails", classId,
                        homeworkId, MyApplication.AccountManager.getLOGIN_NAME(), studentId);
        new CommonSubscriber<ComRepoWrapper<HomeWorkDetailsBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<HomeWorkDetailsBean> homeWorkDetailsBeanComRepoWrapper) {
                int code = homeWorkDetailsBeanComRepoWrapper.getCode();
                // Success needs two checks: the wrapper code and then the status code inside the
                // data; each failure shows its own message.
                if (code == 0) {
                    HomeWorkDetailsBean data = homeWorkDetailsBeanComRepoWrapper.getData();
                    int statusCode = data.getStatusCode();
                    String statusMsg = data.getStatusMsg();
                    if (statusCode == 0) {
                        HomeWorkDetailsBean.ResultBean result = data.getResult();
                        allAnswerInfo = result.getAllAnswerInfo();
                        // The server's appraise level replaces the bean's status before
                        // setHeaderInfo, so the label and grid follow the server's grade.
                        appraiseStatus = result.getAppraiseLevel();

                        tvActionNote.setText("我的答案");
                        setHeaderInfo(result.getAnswerPubTime(), result.getDeadLine(), result.getTitle(), result.getSubjectName(),
                                result.getAttachList(), result.getContent());

                        String pubLevel = homeWorkBean.getPubLevel();
                        // Example: publication level "0" with grade 3 reveals the other-answers
                        // button; level "1", or grade 0, leaves its visibility unchanged.
                        if ("0".equals(pubLevel) && appraiseStatus > 0) {
                            tvOtherAnswerDetail.setVisibility(View.VISIBLE);
                        }

                        // This path is reached only from the read-only branch, so the flag is true
                        // and the answer field gets locked.
                        createAnswerLayoutView(result.getAnswerContent(), result.getComment(), result.getAnswerAttachList(), isFillDataBackMode);
                        loadingDialog.loadingComplete(statusMsg);
                    } else {
                        loadingDialog.loadingError(statusMsg);
                    }
                } else {
                    loadingDialog.loadingError("加载出错!");
                }
            }
        }.execute();
    }

    /**
     * 设置作业基本信息
     **/
    private void setHeaderInfo(String answerPubTime, String deadLine, String title, String subjectName,
                               List<AttachType2Bean> attachType2BeanList, String content) {
        // Maps the grade to a label: -1 not submitted, 0 not marked, 1 to 4 rising grades; any
        // other value leaves the string null.
        String appraiseStatusStr = null;
        switch (appraiseStatus) {
            case -1:
                appraiseStatusStr = "未提交";
                // Only the unsubmitted case touches the commit button; no case hides it.
                tvCommit.setVisibility(View.VISIBLE);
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

        // Subject and title are joined with a dot; subject "Math" and title "Unit 3" give
        // "Math.Unit 3".
        tvTitle.setText(subjectName + "." + title);
        tvPublicTime.setText(answerPubTime);
        tvContent.setText(content);
        tvDeadLine.setText(deadLine);

        // This list holds the assignment's own attachments, apart from the student's answer
        // attachments in the grid.
        HomeWorkAttachAdapter homeWorkAttachAdapter = new HomeWorkAttachAdapter(attachType2BeanList);
        lvAttachmentList.setAdapter(homeWorkAttachAdapter);
    }

    /**
     * Toasts the start, streams the response body to a file under the download folder on an I/O
     * thread, then reports on the main thread.
     */
    private void downloadAttach(String downloadUrl, String attachName) {
        CommonUtils.showShortToast(getActivity(), "开始下载:" + attachName);
        Observable<ResponseBody> observable = service.downloadFile(downloadUrl);
        observable.subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    // The file is named after the attachment, so the name shown in the finish
                    // toast is taken from the returned path.
                    String downloadPath = CommonUtils.getDownloadPath() + "/" + attachName;
                    String result = CommonUtils.streamToFile(responseBody.byteStream(), downloadPath);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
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
     * Grid adapter for answer attachments; while the work is unsubmitted it adds one extra tile at
     * the end that opens the upload menu.
     */
    class AttachmentAdapter extends BaseAdapter {

        List<AttachType1Bean> attachList;
        private final int numColumns = 4;
        private int length;

        public AttachmentAdapter(List<AttachType1Bean> attachList) {
            this.attachList = attachList;
            // Cell side in pixels; with a screen width of 1080, padding 16 and a fixed length of
            // 48 it is (1080 - 32 - 48) / 4 = 250.
            length = (MyApplication.screenWidth - itemPadding * 2 - fixItemLength) / numColumns;
            layoutParams = new ViewGroup.LayoutParams(length, length);
        }

        @Override
        public int getCount() {
            // One more item than the list while status is -1, for the add tile; a list of 3 gives
            // a count of 4.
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

        /**
         * One shared size object gives every cell the same square shape.
         */
        private ViewGroup.LayoutParams layoutParams;

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            //==>添加图片item
            View itemView;
            // The position just past the list is the add tile, drawn only in editable mode.
            if (i == attachList.size() && appraiseStatus == -1) {
                ImageView addImageView = new ImageView(getActivity());
                itemView = addImageView;
                addImageView.setLayoutParams(layoutParams);

                Picasso.with(getActivity()).load(R.mipmap.ic_add_attach)
                        .placeholder(R.mipmap.ic_add_attach)
                        .resize(length, length)
                        .into(addImageView);
                addImageView.setOnClickListener(v -> showUploadAction());
            } else {
                //显示图片
                itemView = View.inflate(getActivity(), R.layout.view_upload_attach, null);
                itemView.setLayoutParams(layoutParams);
                ViewHolder viewHolder = new ViewHolder(itemView);
                // Collects every preview URL so the photo viewer can page through all attachments,
                // starting at the tapped position.
                List<String> attachUrlList = new ArrayList<>();
                for (AttachType1Bean attachType2Bean : attachList) {
                    attachUrlList.add(attachType2Bean.getPreview_url());
                }

                itemView.setOnClickListener(v -> {
                    Tag tag = new Tag();
                    tag.setKey(i);
                    tag.setObj(attachUrlList);
                    tag.setAttachObject(0);
                    CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
                });

                // Delete buttons appear only before submission; tapping one removes that item and
                // refreshes the grid.
                if (appraiseStatus == -1) {
                    viewHolder.ivDelete.setVisibility(View.VISIBLE);
                    viewHolder.ivDelete.setOnClickListener(v -> {
                        attachList.remove(i);
                        notifyDataSetChanged();
                    });
                } else {
                    viewHolder.ivDelete.setVisibility(View.GONE);
                }

                // Each image is resized to the cell side so it fits the square layout.
                String picUrl = attachList.get(i).getPreview_url();
                Picasso.with(getActivity()).load(picUrl)
                        .placeholder(R.mipmap.ic_attach_holder)
                        .resize(length, length)
                        .into(viewHolder.ivAttach);
            }

            return itemView;
        }

        /**
         * Binds the image and delete button of one attachment cell.
         */
        class ViewHolder {
            @BindView(R.id.iv_attach)
            ImageView ivAttach;
            @BindView(R.id.iv_delete)
            ImageView ivDelete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Offers two choices; the listener maps index 0 to the camera and index 1 to the gallery.
         */
        private void showUploadAction() {
            ActionSheet.createBuilder(getActivity(), getFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("拍照", "从手机相册选择")
                    .setCancelableOnTouchOutside(true)
                    .setListener(picAttachmentActionSheetListener)
                    .show();
        }

        /**
         * Returns the live list rather than a copy; commit renumbers it and uploads append to it.
         */
        public List<AttachType1Bean> getAttachList() {
            return attachList;
        }

    }

    /**
     * POSTING delivers on the posting thread; key 21 finishes the host activity, and any other key
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        int key = tag.getKey();
        switch (key) {
            case 21:
                getActivity().finish();
                break;
        }
    }

    /**
     * 上传文件
     **/
    public void uploadFile(File file, int index) {
        // Each upload builds its own client and Retrofit service with one-hour connect and read
        // timeouts, separate from the shared service.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.HOURS)
                .readTimeout(1, TimeUnit.HOURS)
                .build();
        //上传文件
        Retrofit.Builder baseBuilder = new Retrofit.Builder()
                .baseUrl("http://www.homework-portal.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = baseBuilder.build();
        HomeWorkService service_upload = retrofit.create(HomeWorkService.class);
        // The whole file is sent as the body, wrapped below so that write progress can be
        // reported.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);

        // Reports progress tagged with the file name and the caller's index; 512 of 2048 bytes
        // written gives 25, shown as "25.0%".
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, (bytesWritten, contentLength, done) -> {
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setFileName(file.getName());
            uploadFileBean.setTag(index);
            float progress = bytesWritten * 100 / contentLength;
            uploadFileBean.setPbProgress(progress);
            uploadFileBean.setTvProgress(progress + "%");
            EventBus.getDefault().post(uploadFileBean);
        });
        // MultipartBody.Part is used to send request_detail with its file data
        MultipartBody.Part[] filePart = new MultipartBody.Part[1];
        filePart[0] = MultipartBody.Part.createFormData("upload_file[]", file.getName(),
                progressRequestBody);
        // Fixed form fields: the upload purpose, the file name, attach type 3 and the current
        // login name.
        MultipartBody.Part extArgsPart = MultipartBody.Part.createFormData("ext_args", "attachment_upload");
        MultipartBody.Part fileNamePart = MultipartBody.Part.createFormData("filename", file.getName());
        MultipartBody.Part attachTypePart = MultipartBody.Part.createFormData("homework_attach_type", String.valueOf(3));
        MultipartBody.Part loginNamePart = MultipartBody.Part.createFormData("login_name", MyApplication.AccountManager.getLOGIN_NAME());
        Observable<ComRepoWrapper<HomeWorkFileBeanWrapper>> observable =
                service_upload.uploadFile("Api",
                        "OnlineHomework",
                        "uploadFile",
                        extArgsPart,
                        fileNamePart,
                        attachTypePart,
                        loginNamePart,
                        filePart);
        // FileSubscriber runs the upload and routes the outcome to the callbacks below.
        new FileSubscriber<ComRepoWrapper<HomeWorkFileBeanWrapper>>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                // A failed request posts progress 0 for the same index, so the progress entry for
                // this file is marked failed.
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
                // As with the loaders, both the wrapper code and the inner status must be 0 before
                // the result is used.
                if (code == 0) {
                    HomeWorkFileBeanWrapper homeWorkFileBeanWrapper = comRepoWrapper.getData();
                    int status = homeWorkFileBeanWrapper.getStatusCode();
                    String msg_inner = homeWorkFileBeanWrapper.getStatusMsg();
                    // On success the entry is set to 100 and the server's attachment records are
                    // appended to the answer grid.
                    if (status == 0) {
                        List<AttachType1Bean> result = homeWorkFileBeanWrapper.getResult();
                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setFileName(file.getName());
                        uploadFileBean.setTag(index);
                        uploadFileBean.setPbProgress(100);
                        uploadFileBean.setTvProgress("完成");
                        EventBus.getDefault().post(uploadFileBean);

                        // Assumes a load has already created the adapter; the add tile that starts
                        // uploads exists only after that.
                        List<AttachType1Bean> attachList = attachmentAdapter.getAttachList();
                        attachList.addAll(result);
                        attachmentAdapter.notifyDataSetChanged();
                    } else {
                        // A server-side failure posts a Tag with key 12 and shows the message;
                        // receiveMsg in this class ignores key 12.
                        Tag tag = new Tag();
                        tag.setKey(12);
                        EventBus.getDefault().post(tag);
                        CommonUtils.showShortToast(getActivity(), msg_inner);
                    }
                } else {
                    Tag tag = new Tag();
                    tag.setKey(12);
                    EventBus.getDefault().post(tag);
                    CommonUtils.showShortToast(getActivity(), msg);
                }

            }

        }.execute();
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //附件上传管理
    ActionSheet.ActionSheetListener picAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        // Both choices share a config that allows up to 6 picked images.
        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(6).build();
            switch (index) {
                // Index 0 is the first button, the camera; index 1 opens the multi-select gallery.
                case 0:
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                    break;
                case 1:
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                    break;
            }
        }
    };

    /**
     * 拍照 回调
     */
    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Only the first returned photo is uploaded, with index 0; the dialog is sized by the
        // number of results.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            File photoFile = new File(resultList.get(0).getPhotoPath());
            FileProgressDialog fileProgressDialog = new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager());
            fileProgressDialog.show();
            uploadFile(photoFile, 0);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };
    /**
     * 选择结果后,回调
     **/
    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Uploads every picked photo, giving each its list position as index so progress events
        // match the dialog rows.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            FileProgressDialog fileProgressDialog = new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager());
            fileProgressDialog.show();
            for (int i = 0; i < resultList.size(); i++) {
                PhotoInfo photoInfo = resultList.get(i);
                String photoPath = photoInfo.getPhotoPath();
                File file = new File(photoPath);
                uploadFile(file, i);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * Builds preview URLs by each item's index: an item whose index equals its position is
     * appended, a smaller index overwrites that slot, and a larger one is dropped. Indexes 0, 1, 0
     * give [u2, u1]; indexes 1, 0 give an empty list.
     */
    @NonNull
    private List<String> getMarkedPic(List<AttachType2Bean> answerAttachList) {
        List<String> urlPicList = new ArrayList<>();
        for (int i = 0; i < answerAttachList.size(); i++) {
            AttachType2Bean attachType2Bean = answerAttachList.get(i);
            int index = attachType2Bean.getIndex();
            String url = attachType2Bean.getPreviewUrl();
            if (index == i) {
                urlPicList.add(url);
            } else {
                if (index < urlPicList.size()) {
                    urlPicList.remove(index);
                    urlPicList.add(index, url);
                }
            }
        }
        return urlPicList;
    }

    /**
     * List adapter for the assignment's own attachments; a row tap opens the file by type and the
     * download icon saves it.
     */
    class HomeWorkAttachAdapter extends BaseAdapter {

        private List<AttachType2Bean> homeWorkAttachList;

        public HomeWorkAttachAdapter(List<AttachType2Bean> homeWorkAttachList) {
            this.homeWorkAttachList = homeWorkAttachList;
        }

        @Override
        public int getCount() {
            // Expects a non-null list from the assignment data.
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

        /**
         * Reuses recycled rows through the view holder kept in the row's tag.
         */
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

            List<String> picUrls = new ArrayList<>();
            for (AttachType2Bean type2Bean : homeWorkAttachList) {
                picUrls.add(type2Bean.getPreviewUrl());
            }

            // The file type is found from the attachment name; a row tap passes the download URL
            // and name to FileOpenManager for that type.
            int matchType = FileTypeMatcher.matchType(getActivity(), attachType2Bean.getAttachName());
            view.setOnClickListener(v -> {
                Tag tag = new Tag();
                tag.setObj(attachType2Bean.getDownloadUrl());
                tag.setAttachObject(attachType2Bean.getAttachName());
                FileOpenManager.handler(matchType, tag, getActivity());
            });
            // Picture files show their preview image; other types show the icon resource matched
            // from the name.
            int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(), attachType2Bean.getAttachName());
            if (fileTypeImage == R.mipmap.ic_pic) {
                Picasso.with(getActivity()).load(attachType2Bean.getPreviewUrl()).into(viewHolder.ivPic);
            } else {
                Picasso.with(getActivity()).load(fileTypeImage).into(viewHolder.ivPic);
            }

            // The download icon saves the file locally, separate from the row tap that opens it.
            viewHolder.ivDownload.setOnClickListener(v -> downloadAttach(attachType2Bean.getDownloadUrl(), attachType2Bean.getAttachName()));
            return view;
        }

        /**
         * Binds the icon, name and download button of one attachment row.
         */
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
}
