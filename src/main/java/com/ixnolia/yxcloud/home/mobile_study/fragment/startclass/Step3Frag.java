/*
 * Builds the lessons of a course in its third setup step. Each lesson gets four inflated part
 * views in one vertical container, a SectionViewDataKeeper holding its typed values, and its
 * section index as a tag on its leaf views. mViewStruct, mViewData and those tags share one
 * zero-based index. The widget fields point at the section last bound by initSectionViews, so
 * clicks rebind first and async replies write into that section. Part 2 holds one video (uploaded,
 * picked or live) and part 3 a list of attachments, both registered on the server; save, previous
 * and next validate and post every lesson through onBtmOP.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.DateUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.BackPressureSubscriber;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.common.widget.time_picker.CustomDatePicker;
import com.ixnolia.yxcloud.home.mobile_study.bean.AttachmentBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step3LessonBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step3LessonResourceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step3LiveVideo;
import com.ixnolia.yxcloud.home.mobile_study.bean.UploadLocalDataBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.UploadNetworkDataBean;
import com.ixnolia.yxcloud.home.mobile_study.event.RemoteCloseEvent;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 开课第三步的Step3Fragment
 */

public class Step3Frag extends Fragment
        implements CustomDatePicker.ResultHandler, View.OnFocusChangeListener, TextWatcher {
    /**
     * Keys stored in mEditable by onFocusChange and read by onTextChanged to pick which keeper
     * field receives typed text; they only need to differ from each other and from the starting
     * value -1.
     */
    private static final int EDIT_PART1_TITLE = 0x11100;
    private static final int EDIT_PART1_COAST_TIME = 0x1000;
    private static final int EDIT_PART4_TEACHER_INTRODUCE = 0x1100;
    /**
     * Values of tvTimeFlag, set by the two time text views before the picker opens, so handle()
     * knows whether the chosen time is the start or the end.
     */
    private static final int FLAG_START_TIME = 0;
    private static final int FLAG_END_TIME = 1;
    /**
     * Views per lesson in mLLContainer; section n occupies children n*4 to n*4+3, e.g. the third
     * section (index 2) spans children 8 to 11, which is how delCourseSection finds what to
     * remove.
     */
    private static final int SECTION_PART_COUNT = 4;

    /**
     * Server method names sent as "method" by addResInfo; the part 3 one also switches the request
     * to plural resourceIds/resourceNames keys and makes mUploadNetworkResCallback parse the reply
     * as a list.
     */
    private static final String PART2_RESOURCE_NET_REQUEST = "addLessNetResInfo";
    private static final String PART3_RESOURCE_NET_REQUEST = "addLessNetResInfoMul";
    /**
     * Shared by the picker range strings, the picker's initial value and the parsing in
     * isDateValid, so all three must agree.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Values of mMediaType, chosen from action sheet buttons and switched on to decide which
     * picker or camera to launch.
     */
    private static final String MEDIA_VIDEO = "media_video";
    private static final String MEDIA_PHOTO = "media_photo";
    private static final String MEDIA_OTHER = "media_other";
    /**
     * Content type used both for the uploaded file part and for the separate file-name part in
     * uploadFile.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * 保存每个课时的4个部分的视图引用
     */
    private SparseArray<List<WeakReference<View>>> mViewStruct;
    private LoadingDialog mLoadingDialog;
    /**
     * One keeper per section, in section order; index i matches key i of mViewStruct and the tag
     * on section i's views, addCourseSection appends and delCourseSection drops the last entry.
     */
    private List<SectionViewDataKeeper> mViewData;
    private CustomDatePicker mDatePicker;
    /**
     * A single listener serves every section; it learns the section from the clicked view's tag.
     */
    private SectionItemOnClickImpl mSectionItemOnClick;
    /**
     * Seeds the date picker with the current time, but isDateValid reuses it as scratch and leaves
     * it at the end date, so after a successful check the picker opens at that end time instead.
     */
    private Calendar mCalender;
    /**
     * These widget fields and those below refer only to the section most recently bound by
     * initSectionViews, not to any fixed lesson.
     */
    private TextView tvPart1Text, tvPart2ResourceText, tvPart2ResourceDel, tvPart2LiveTimeStart, tvPart2LiveTimeEnd;
    private ScrollListView lvPart3Resource;
    private FrameLayout flPart2Resource;
    private EditText etPart1Title, etPart1CoastTime, etPart4TeacherIntroduce;
    private Button btnPart2UploadDisk, btnPart2UploadNet, btnPart2UploadCloud, btnPart2LiveConfirm;
    private Button btnPart3UploadDisk, btnPart3UploadNet, btnPart3UploadCloud;
    private LinearLayout llPart2Vod, llPart2Live;
    private RadioButton rbPart2Vod, rbPart2Live;
    /**
     * isPart2Sheet decides whether a finished local upload fills the single part 2 slot or is
     * appended to the part 3 list; mJustOne chooses camera capture over picking from the device.
     */
    private boolean isLive, isPart2Sheet, mJustOne;
    private ActionSheet.Builder mPart2SheetBuilder, mPart3PhotoSheetBuilder, mPart3SheetBuilder;
    /**
     * mResourceReqMethod is read later by addResInfo and by the network-resource callback;
     * mCurLessonId is set on each section click and is the lesson id sent with every local upload.
     */
    private String mCourseId, mType, mMediaType, mResourceReqMethod, mCurLessonId;
    /**
     * Taken from the arguments; decides in onBtmOP whether a step-save call is chained and, after
     * a save, how the previous button navigates.
     */
    public String mPreviousAction;
    /**
     * mCourseSectionIndex is the number of sections built, which is also the index the next one
     * will get; mEditable starts at -1 so onTextChanged ignores text until a tracked field has had
     * focus.
     */
    private int mCourseSectionIndex, tvTimeFlag, mEditable = -1, curEditSectionIndex = -1;
    private M_S_Service mService;
    /**
     * Set from each network-picker result (true when the result doesn't say); while true the
     * attachment adapter leaves row icons untouched.
     */
    private boolean mRequestIsVideo;

    /**
     * Argument keys and their accepted values; SELF_OPTIONAL must be OP_RESTORE or OP_NEW to build
     * any section, and TAG_PREVIOUS_ACTION must be non-empty.
     */
    public static final String SELF_OPTIONAL = "self_optional";
    public static final String OP_RESTORE = "op_restore";
    public static final String OP_NEW = "op_new";
    public static final int TAG_KEY = 21;
    public static final String TAG_PREVIOUS_ACTION = "tag_previous_action";
    public static final String PREVIOUS_ACTION_BACKPRESS = "previous_action_backpress";
    public static final String PREVIOUS_ACTION_CREATE = "previous_action_create";

    /**
     * Android recreates fragments through a public no-argument constructor, so all input arrives
     * through the arguments bundle instead.
     */
    public Step3Frag() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_step3, null);

        /* 先依赖注入，然后才是初始化组件 */
        ButterKnife.bind(this, rootView);

        // Needed so rpc receives RemoteCloseEvent; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        mSectionItemOnClick = new SectionItemOnClickImpl();
        mViewData = new ArrayList<>();
        mViewStruct = new SparseArray<>();

        mCalender = Calendar.getInstance();
        // The picker only offers times from the first to the last minute of the current calendar
        // year, so any two chosen times share a year.
        mDatePicker = new CustomDatePicker(getActivity(), this,
                mCalender.get(Calendar.YEAR) + "-01-01 00:00",
                mCalender.get(Calendar.YEAR) + "-12-31 23:59"
        );
        mDatePicker.showSpecificTime(true);
        mDatePicker.setIsLoop(false);
        mService = M_S_Manager.getInstance().getService();
        mLoadingDialog = new LoadingDialog(getActivity());

        // The bundle must carry the optional mode, the previous action and the course id; each
        // check below throws a NullPointerException naming this class when its value is null or
        // empty.
        Bundle mData = getArguments();
        String mOptional = mData.getString(SELF_OPTIONAL);
        mPreviousAction = mData.getString(TAG_PREVIOUS_ACTION);

        if (TextUtils.isEmpty(mOptional)) {
            throw new NullPointerException(
                    "[" + this.getClass().getSimpleName() + "] Setup optional field before create this fragment.");
        }

        if (TextUtils.isEmpty(mPreviousAction)) {
            throw new NullPointerException(
                    "[" + this.getClass().getSimpleName() + "] Setup previous action field before create this fragment.");
        }

        // These plain keys are the same ones written when navigating to the other steps.
        mCourseId = mData.getString("tag_course_id");
        mType = mData.getString("tag_course_type");

        if (TextUtils.isEmpty(mCourseId)) {
            throw new NullPointerException(
                    "[" + this.getClass().getSimpleName() + "] " + "\"" + "mCourseId" + "\"" + " is null!");
        }
        // Restore rebuilds every lesson from the server; new starts from zero and asks for lesson
        // number 1, which passes validation because no section exists yet; any other mode builds
        // nothing.
        if (OP_RESTORE.equals(mOptional)) {
            restoreStep3Data();
        } else if (OP_NEW.equals(mOptional)) {
            mCourseSectionIndex = 0;
            loadLessonSectionFromNet(mCourseSectionIndex + 1);
        }

        initToolbar();
        initActionSheets();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initSectionViews requests focus on the EditTexts it fills, which can raise the keyboard,
        // so it is hidden each time the screen becomes visible.
        closeSoftInputMethod();
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without a view reports whether any view is currently accepting input; the
        // container's window token is used because it belongs to the same window as every section
        // view.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(mLLContainer.getWindowToken(), 0);
        }
    }

    @BindView(R.id.img_toolbar_left) ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right) TextView tvToolbarRight;

    private void initToolbar() {
        tvToolbarTitle.setText("开课第3步: 上传课程资源");
        tvToolbarRight.setText("取消");
        imgToolbarLeft.setVisibility(View.VISIBLE);
    }

    /**
     * All three sheets share mActionSheetListener, which tells the buttons apart only by their
     * text, so any title changed here must be changed there too.
     */
    private void initActionSheets() {
        mPart2SheetBuilder = ActionSheet.createBuilder(getActivity(), getFragmentManager());
        mPart2SheetBuilder.setCancelableOnTouchOutside(true);
        mPart2SheetBuilder.setListener(mActionSheetListener);
        mPart2SheetBuilder.setCancelButtonTitle("取消");
        // "拍摄" sets camera video capture; the album button matches no branch in the listener, so
        // it relies on mMediaType having been set before this sheet was shown (video from the part
        // 2 button or from the "视频" choice).
        mPart2SheetBuilder.setOtherButtonTitles("拍摄", "从手机相册选择");

        mPart3PhotoSheetBuilder = ActionSheet.createBuilder(getActivity(), getFragmentManager());
        mPart3PhotoSheetBuilder.setCancelableOnTouchOutside(true);
        mPart3PhotoSheetBuilder.setListener(mActionSheetListener);
        mPart3PhotoSheetBuilder.setCancelButtonTitle("取消");
        // "拍照" means single camera photo; its album button also matches no branch and keeps the
        // MEDIA_PHOTO set by the "图片" choice that opened this sheet.
        mPart3PhotoSheetBuilder.setOtherButtonTitles("拍照", "从手机相册选择");

        mPart3SheetBuilder = ActionSheet.createBuilder(getActivity(), getFragmentManager());
        mPart3SheetBuilder.setCancelableOnTouchOutside(true);
        mPart3SheetBuilder.setListener(mActionSheetListener);
        mPart3SheetBuilder.setCancelButtonTitle("取消");
        // First-level part 3 sheet: "图片" and "视频" open the second-level sheets above, "其他文件" opens
        // the local file browser directly.
        mPart3SheetBuilder.setOtherButtonTitles("图片", "视频", "其他文件");
    }

    /**
     * 恢复流程：
     * <p>
     * 1. 获取课程下的课时信息
     * 2. 获取有效课时的详情
     * 3. 根据相应的课时id加载UI
     */
    private void restoreStep3Data() {
        mLoadingDialog.loadingStart("正在恢复第三步的数据信息...");
        // Reset so the restored lessons are numbered and indexed from zero as they are added.
        mCourseSectionIndex = 0;
        mService.modifyCourseStepThree("olteaching.service", "ModifyCourseStepThree", mCourseId, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBody, Observable<Step3LessonBean>>() {
                    @Override
                    public Observable<Step3LessonBean> call(ResponseBody comResp) {
                        // Stays null when the code is not 0 or parsing fails; an empty lessList
                        // emits nothing, so the chain completes without building any section.
                        List<Step3LessonBean> lessList = null;
                        try {
                            JSONObject respJson = new JSONObject(comResp.string());
                            if (respJson.getInt("code") == 0) {
                                JSONObject dataJson = respJson.getJSONObject("data");
                                Type type = new TypeToken<List<Step3LessonBean>>() {
                                }.getType();
                                lessList = new Gson().fromJson(dataJson.get("lessList").toString(), type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return Observable.from(lessList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Step3LessonBean, Observable<String[]>>() {
                    @Override
                    public Observable<String[]> call(Step3LessonBean lesson) {
                        // addCourseSection increments mCourseSectionIndex, so the emitted second
                        // value is the one-based lesson number, e.g. the first lesson emits its id
                        // with "1".
                        addCourseSection(lesson.getId(), lesson.getName(), lesson.getLength());
                        return Observable.just(new String[]{
                                Integer.toString(lesson.getId()), Integer.toString(mCourseSectionIndex)});
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(new Func1<String[], Observable<ComRepoWrapper<Step3LessonResourceBean>>>() {
                    @Override
                    public Observable<ComRepoWrapper<Step3LessonResourceBean>> call(String[] lessonArgs) {
                        return mService.stepThreeShowLessTpl(
                                "olteaching.service", "stepThreeShowLessTpl",
                                lessonArgs[0], lessonArgs[1]
                        );
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BackPressureSubscriber<ComRepoWrapper<Step3LessonResourceBean>>() {
                    @Override
                    public void doOnNext(ComRepoWrapper<Step3LessonResourceBean> repoWrapper) {
                        // initSectionViews rebinds the widget fields to this section before the
                        // restored values are written into them.
                        mLoadingDialog.loadingStart("正在恢复第 " + getCounter() + " 课时...");
                        initSectionViews(getCounter());
                        Step3LessonResourceBean resourceBean = repoWrapper.getData();
                        // A live flag of 1 marks the lesson as type "2" and shows the live
                        // subject; the live video id is stored as the resource tag, which the
                        // delete handler later sends back.
                        if (resourceBean.getLessLiveVideoFlag() == 1) {
                            mViewData.get(getCounter()).setPart2LessType("2");
                            flPart2Resource.setTag(String.valueOf(resourceBean.getLessLiveVideo().getId()));
                            tvPart2ResourceText.setText(resourceBean.getLessLiveVideo().getSubject());
                            flPart2Resource.setVisibility(View.VISIBLE);
                        } else {
                            // Otherwise only the first recorded video is shown, because part 2
                            // holds one video.
                            List<UploadNetworkDataBean> part2List =
                                    resourceBean.getLessVideoList();
                            if (part2List != null && !part2List.isEmpty()) {
                                flPart2Resource.setTag(part2List.get(0).getId());
                                tvPart2ResourceText.setText(part2List.get(0).getName());
                                flPart2Resource.setVisibility(View.VISIBLE);
                            }
                        }
                        List<UploadNetworkDataBean> part3List = resourceBean.getLessResList();
                        // The adapter exists because initSectionViews creates one for every list
                        // it binds.
                        AttachmentAdapter mAdapter = (AttachmentAdapter) lvPart3Resource.getAdapter();
                        if (part3List != null && !part3List.isEmpty()) {
                            Part3ListItemBean pItem;
                            for (UploadNetworkDataBean item : part3List) {
                                pItem = new Part3ListItemBean();
                                pItem.attText = item.getName();
                                pItem.ext = item.getExt();
                                pItem.resInfo = item.getId();
                                mAdapter.add(pItem);
                            }
                        }
                        // The teacher introduction is only put into the EditText; whether it
                        // reaches the keeper depends on the focus-driven routing in onTextChanged.
                        etPart4TeacherIntroduce.setText(resourceBean.getLesson().getTeachearIntrodution());
                    }

                    @Override
                    public void onCompleted() {
                        mLoadingDialog.loadingComplete("数据恢复完成!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mLoadingDialog.loadingError("恢复数据失败!");
                    }
                });
    }

    /**
     * 从网络获取课时信息
     */
    private void loadLessonSectionFromNet(final int number) {
        // A new lesson is only requested while every existing lesson passes validation; with no
        // sections yet the check passes.
        if (!isSectionsValid()) return;
        mLoadingDialog.loadingStart("载入课时信息...");
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "olteaching.service");
        params.put("method", "getLessonByCourseId");
        params.put("courseId", mCourseId);
        // One-based position of the lesson to fetch, e.g. with two sections built the add button
        // asks for number 3.
        params.put("number", Integer.toString(number));
        // number 指第几课时
        new CommonSubscriber<ComRepoWrapper<Step3LessonBean>>(
                mService.getLessonByCourseId(params)
        ) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingDialog.loadingError("课时信息加载失败!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<Step3LessonBean> comRepoWrapper) {
                if (comRepoWrapper.getCode() == 0) {
                    mLoadingDialog.loadingComplete("课时信息加载成功!");
                    // A newly loaded section starts with the expected time "10" no matter what the
                    // response holds.
                    addCourseSection(comRepoWrapper.getData().getId(), comRepoWrapper.getData().getName(), "10");
                } else {
                    mLoadingDialog.loadingError("网络错误，课时信息加载失败!");
                }
            }
        }.execute();
    }

    @BindView(R.id.ll_step3_container) LinearLayout mLLContainer;
    @BindView(R.id.sv_step3_scroller) ScrollView mScrollView;

    /**
     * 动态添加一个课时的4个部分的布局
     *
     * @param lessonId   课时Id
     * @param lessonName 课时名称
     * @param coastTime  预期时间
     */
    private void addCourseSection(int lessonId, String lessonName, String coastTime) {
        // Parts are inflated without a parent and appended in order 1 to 4, which keeps the
        // four-children-per-section layout that delCourseSection relies on.
        View part1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_step3_course_section_part1, null);
        View part2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_step3_course_section_part2, null);
        View part3 = LayoutInflater.from(getActivity()).inflate(R.layout.item_step3_course_section_part3, null);
        View part4 = LayoutInflater.from(getActivity()).inflate(R.layout.item_step3_course_section_part4, null);
        mLLContainer.addView(part1);
        mLLContainer.addView(part2);
        mLLContainer.addView(part3);
        mLLContainer.addView(part4);
        // The container holds the views strongly, so these weak references stay valid while the
        // section is on screen.
        List<WeakReference<View>> partsRef = new LinkedList<>();
        WeakReference<View> part1Ref = new WeakReference<>(part1);
        WeakReference<View> part2Ref = new WeakReference<>(part2);
        WeakReference<View> part3Ref = new WeakReference<>(part3);
        WeakReference<View> part4Ref = new WeakReference<>(part4);
        partsRef.add(part1Ref);
        partsRef.add(part2Ref);
        partsRef.add(part3Ref);
        partsRef.add(part4Ref);
        // Stored under the index the section gets before the counter is incremented.
        mViewStruct.put(mCourseSectionIndex, partsRef);

        // Built with the same index, so the part 1 label shows index plus one.
        SectionViewDataKeeper mDataKeeper =
                new SectionViewDataKeeper(lessonId, mCourseSectionIndex, lessonName, coastTime);
        mViewData.add(mDataKeeper);
        // Must run after the keeper is added, since initSectionViews reads mViewData at this
        // index.
        initSectionViews(mCourseSectionIndex);
        mCourseSectionIndex++;
        //滚动的体验更人性化
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 500L);
    }

    /**
     * 删除课时布局并从服务器删除
     */
    private void delCourseSection(int lessonId) {
        // The server delete happens first; views and keeper are only removed after a reply that
        // contains a "data" member.
        mLoadingDialog.loadingStart("删除课时信息中, 请稍等...");
        new CommonSubscriber<ResponseBody>(
                mService.delLesson("olteaching.service", "delLesson", Integer.toString(lessonId))
        ) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingDialog.loadingError("课时删除失败!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    Object dataObj = new JSONObject(responseBody.string()).get("data");
                    if (dataObj != null) {
                        String msg = new JSONObject(dataObj.toString()).getString("msg");
                        mLoadingDialog.loadingComplete(msg);
                        // The last section is the one removed, whatever lessonId was passed; a
                        // single remaining section (index 0) is never removed, e.g. with three
                        // sections children 8 to 11 and keeper 2 go and the count drops to 2.
                        int sectionIndex = mCourseSectionIndex - 1;
                        if (sectionIndex > 0) {
                            int delStartIndex = sectionIndex * SECTION_PART_COUNT;
                            if (mLLContainer.getChildCount() >= (delStartIndex + SECTION_PART_COUNT)) {
                                mLLContainer.removeViews(delStartIndex, SECTION_PART_COUNT);
                                // The mViewStruct entry at this index is left in place; the next
                                // addCourseSection overwrites it with put.
                                mViewData.remove(sectionIndex);
                                mCourseSectionIndex--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * @param sectionIndex 课时所在的位置
     */
    private void initSectionViews(final int sectionIndex) {
        // Tags every leaf view of the section first, because the listeners attached below read
        // those tags to find their section.
        List<WeakReference<View>> mParts = mViewStruct.get(sectionIndex);
        for (WeakReference<View> partView : mParts) {
            // get() is expected to return a view here because the section's views are still
            // children of the container.
            markPartItemAll((ViewGroup) partView.get(), sectionIndex);
        }

        View part1 = mParts.get(0).get();
        tvPart1Text = (TextView) part1.findViewById(R.id.tv_part1_text);
        etPart1Title = (EditText) part1.findViewById(R.id.et_part1_title);
        etPart1Title.clearFocus();
        etPart1CoastTime = (EditText) part1.findViewById(R.id.et_part1_coast_time);
        etPart1CoastTime.clearFocus();

        View part2 = mParts.get(1).get();
        rbPart2Vod = (RadioButton) part2.findViewById(R.id.rb_part2_vod);
        rbPart2Live = (RadioButton) part2.findViewById(R.id.rb_part2_live);
        llPart2Vod = (LinearLayout) part2.findViewById(R.id.ll_part2_vod);
        llPart2Live = (LinearLayout) part2.findViewById(R.id.ll_part2_live);
        btnPart2LiveConfirm = (Button) part2.findViewById(R.id.btn_part2_live_confirm);
        tvPart2LiveTimeStart = (TextView) part2.findViewById(R.id.tv_part2_live_time_start);
        tvPart2LiveTimeEnd = (TextView) part2.findViewById(R.id.tv_part2_live_time_end);
        flPart2Resource = (FrameLayout) part2.findViewById(R.id.fl_part2_resource);
        tvPart2ResourceText = (TextView) part2.findViewById(R.id.tv_part2_resource_text);
        tvPart2ResourceDel = (TextView) part2.findViewById(R.id.tv_part2_resource_del);
        btnPart2UploadDisk = (Button) part2.findViewById(R.id.btn_part2_upload_disk);
        btnPart2UploadNet = (Button) part2.findViewById(R.id.btn_part2_upload_net);
        btnPart2UploadCloud = (Button) part2.findViewById(R.id.btn_part2_upload_cloud);

        View part3 = mParts.get(2).get();
        btnPart3UploadDisk = (Button) part3.findViewById(R.id.btn_part3_upload_disk);
        btnPart3UploadNet = (Button) part3.findViewById(R.id.btn_part3_upload_net);
        btnPart3UploadCloud = (Button) part3.findViewById(R.id.btn_part3_upload_cloud);
        lvPart3Resource = (ScrollListView) part3.findViewById(R.id.lv_part3_show_resource);
        // The adapter is created only once per list, so attachments survive the repeated rebinding
        // on every click.
        if (lvPart3Resource.getAdapter() == null) {
            AttachmentAdapter mAdapter = new AttachmentAdapter();
            lvPart3Resource.setAdapter(mAdapter);
        }

        View part4 = mParts.get(3).get();
        etPart4TeacherIntroduce = (EditText) part4.findViewById(R.id.et_part4_teacher_introduce);

        /* 加载数据 */
        tvPart1Text.setText(mViewData.get(sectionIndex).getPart1Text());

        // On later calls the focus and text listeners from an earlier call are already attached,
        // so each requestFocus points mEditable and curEditSectionIndex at that field before
        // setText writes its stored value back into the same keeper field.
        etPart1Title.requestFocus();
        etPart1Title.setText(mViewData.get(sectionIndex).getPart1Title());

        etPart1CoastTime.requestFocus();
        etPart1CoastTime.setText(mViewData.get(sectionIndex).getPart1CoastTime());

        tvPart2LiveTimeStart.setText(mViewData.get(sectionIndex).getPart2LiveStartTime());
        tvPart2LiveTimeEnd.setText(mViewData.get(sectionIndex).getPart2LiveEndTime());

        etPart4TeacherIntroduce.requestFocus();
        etPart4TeacherIntroduce.setText(mViewData.get(sectionIndex).getPart4TeacherIntroduce());

        /* 设置EditText的Listener */
        etPart1Title.addTextChangedListener(this);
        etPart1CoastTime.addTextChangedListener(this);
        etPart4TeacherIntroduce.addTextChangedListener(this);
        etPart1Title.setOnFocusChangeListener(this);
        etPart1CoastTime.setOnFocusChangeListener(this);
        etPart4TeacherIntroduce.setOnFocusChangeListener(this);

        /* 设置点击监听器 */
        rbPart2Vod.setOnClickListener(mSectionItemOnClick);
        rbPart2Live.setOnClickListener(mSectionItemOnClick);
        tvPart2LiveTimeStart.setOnClickListener(mSectionItemOnClick);
        tvPart2LiveTimeEnd.setOnClickListener(mSectionItemOnClick);
        btnPart2LiveConfirm.setOnClickListener(mSectionItemOnClick);
        tvPart2ResourceDel.setOnClickListener(mSectionItemOnClick);
        btnPart2UploadDisk.setOnClickListener(mSectionItemOnClick);
        btnPart2UploadNet.setOnClickListener(mSectionItemOnClick);
        btnPart2UploadCloud.setOnClickListener(mSectionItemOnClick);
        btnPart3UploadDisk.setOnClickListener(mSectionItemOnClick);
        btnPart3UploadNet.setOnClickListener(mSectionItemOnClick);
        btnPart3UploadCloud.setOnClickListener(mSectionItemOnClick);
    }

    /**
     * Recurses only into LinearLayout, RelativeLayout and FrameLayout; any other child, including
     * other container types, is tagged itself and its children are not visited.
     */
    private void markPartItemAll(ViewGroup partView, int sectionIndex) {
        for (int i = 0; i < partView.getChildCount(); i++) {
            View child = partView.getChildAt(i);
            if (child instanceof LinearLayout ||
                    child instanceof RelativeLayout || child instanceof FrameLayout) {
                markPartItemAll((ViewGroup) child, sectionIndex);
            } else {
                child.setTag(sectionIndex);
            }
        }
    }

    /**
     * 重写CustomDatePicker的回调接口，获取选中的时间
     *
     * @param time 选中的时间
     */
    @Override
    public void handle(String time) {
        // The picker doesn't say which field it serves, so tvTimeFlag decides; the keeper index
        // comes from the text view's tag, and the text view is the one of the section bound by the
        // click that opened the picker.
        if (tvTimeFlag == FLAG_START_TIME) {
            tvPart2LiveTimeStart.setText(time);
            mViewData.get((int) tvPart2LiveTimeStart.getTag()).setPart2LiveStartTime(time);
        } else if (tvTimeFlag == FLAG_END_TIME) {
            tvPart2LiveTimeEnd.setText(time);
            mViewData.get((int) tvPart2LiveTimeEnd.getTag()).setPart2LiveEndTime(time);
        }
    }

    @OnClick({R.id.bt_save, R.id.bt_previous_step, R.id.bt_next_step,
            R.id.btn_add_course_section, R.id.btn_del_course_section,
            R.id.tv_toolbar_right, R.id.img_toolbar_left,
    })
    public void step3FragOnClick(View v) {
        // Save, previous and next all validate and save first; only the callback differs. The
        // toolbar back icon behaves like the previous button.
        switch (v.getId()) {
            case R.id.bt_save:
                onBtmOP(mSaveCallback);
                break;
            case R.id.bt_previous_step:
            case R.id.img_toolbar_left:
                onBtmOP(mPreviousCallback);
                break;
            case R.id.bt_next_step:
                onBtmOP(mNextCallback);
                break;
            case R.id.btn_add_course_section:
                loadLessonSectionFromNet(mCourseSectionIndex + 1);
                break;
            case R.id.btn_del_course_section:
                // Deletion needs at least two sections and always targets the last one, passing
                // its lesson id.
                if (mCourseSectionIndex > 1) {
                    delCourseSection((int) mViewData.get(mCourseSectionIndex - 1).getLessonId());
                }
                break;
            case R.id.tv_toolbar_right:
                // 通过EventBus通知所在的Activity销毁
                EventBus.getDefault().post(new RemoteCloseEvent(getClass().getSimpleName()));
                break;
            default:
                break;
        }
    }

    /**
     * 检验3个模块的数据有效性(保存数据之前检验)
     */
    private boolean isSectionsValid() {
        String notifyText = "";
        boolean flag = true;
        // Stops at the first section without a part 2 resource; title and time checks do not stop
        // the loop, so the message names the last failure found, e.g. section 1 without a title
        // and section 2 without a time yields the section 2 time message.
        for (int i = 0; i < mCourseSectionIndex; i++) {
            // Reads through mViewStruct for each index rather than the bound widget fields, which
            // only cover one section.
            View mPart2Resource = mViewStruct.get(i).get(1).get().findViewById(R.id.fl_part2_resource);
            if (mPart2Resource.getVisibility() != View.VISIBLE) {
                flag = false;
                notifyText = "请添加第 " + (i + 1) + " 课时的视频资料!";
                break;
            }
            String text1 = mViewData.get(i).getPart1Title();
            String text2 = mViewData.get(i).getPart1CoastTime();
            if (TextUtils.isEmpty(text1)) {
                flag = false;
                notifyText = "请添加第 " + (i + 1) + " 课时的标题";
            }
            if (TextUtils.isEmpty(text2)) {
                flag = false;
                notifyText = "请添加第 " + (i + 1) + " 课时的预计时间";
            }
        }
        if (!flag) makeToast(notifyText);
        return flag;
    }

    private void makeToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    private void onBtmOP(final Callback<ResponseBody> callback) {
        if (!isSectionsValid()) return;
        // Builds parallel lists with one entry per keeper, each followed by a comma, e.g. lesson
        // ids 5 and 8 give "5,8,"; a blank introduction is sent as "teaIntroIsBlank" so every
        // lesson keeps an entry.
        String lessonIdsText = "";
        String lessonNamesText = "";
        String lessonLengthsText = "";
        String lessonTypesText = "";
        String teachearIntrodutionsText = "";
        String passScoresText = "";
        for (SectionViewDataKeeper dataKeeper : mViewData) {
            lessonIdsText += dataKeeper.getLessonId() + ",";
            lessonNamesText += dataKeeper.getPart1Title() + ",";
            lessonLengthsText += dataKeeper.getPart1CoastTime() + ",";
            lessonTypesText += dataKeeper.getPart2LessType() + ",";
            teachearIntrodutionsText += (TextUtils.isEmpty(dataKeeper.getPart4TeacherIntroduce()) ?
                    "teaIntroIsBlank" :
                    dataKeeper.getPart4TeacherIntroduce()) + "#zxjx#";
            // Every lesson is sent with a fixed pass score of 60.
            passScoresText += "60,";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cyuid", MyApplication.AccountManager.getCY_UID());
        params.put("courseId", mCourseId);
        params.put("lessonIds", lessonIdsText);
        params.put("lessonNames", lessonNamesText);
        params.put("lessonLengths", lessonLengthsText);
        params.put("lessonTypes", lessonTypesText);
        params.put("teachearIntrodutions", teachearIntrodutionsText);
        params.put("passScores", passScoresText);

        Observable<ResponseBody> mChain = mService.modifyLessonBaseInfos(
                "olteaching.service", "modifyLessonBaseInfos", params
        );
        // Unless the step was entered through creation, a successful base-info save is followed by
        // saveCourseStep with step "3"; a non-zero code throws inside flatMap, which Rx turns into
        // errorCallBack, while JSON or read errors are only printed and the chain still continues.
        if (!PREVIOUS_ACTION_CREATE.equals(mPreviousAction)) {
            mChain = mChain.flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                @Override
                public Observable<ResponseBody> call(ResponseBody responseBody) {
                    try {
                        if (new JSONObject(responseBody.string()).getInt("code") == 0) {
                            // 保存成功
                        } else {
                            throw new IllegalArgumentException("信息保存失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return mService.saveCourseStep("olteaching.service",
                            "saveCourseStep", mCourseId, "3");
                }
            });
        }
        // When chained, the callback receives the saveCourseStep response; otherwise it receives
        // the base-info response.
        new CommonSubscriber<ResponseBody>(mChain) {
            @Override
            protected void errorCallBack(Throwable e) {
                if (callback != null) callback.onFailed(e);
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                if (callback != null) callback.onSuccess(responseBody);
            }
        }.execute();
    }

    private Callback<ResponseBody> mPreviousCallback = new Callback<ResponseBody>() {
        @Override
        public void onSuccess(ResponseBody obj) {
            // Acts only when code is 0; the back-press action returns through the activity's back
            // handling, the create action opens the second step and finishes this activity, and
            // any other action does nothing.
            try {
                if (new JSONObject(obj.string()).getInt("code") == 0) {
                    if (PREVIOUS_ACTION_BACKPRESS.equals(mPreviousAction)) {
                        // 如果前一个状态是按下BackPressed
                        getActivity().onBackPressed();
                    } else if (PREVIOUS_ACTION_CREATE.equals(mPreviousAction)) {
                        // 如果前一个状态是创建
                        Tag tag = new Tag();
                        tag.setKey(20);
                        // Course type "2" or "3" is passed through; any other type, including
                        // null, is sent as "1".
                        if ("2".equals(mType)) {
                            tag.setValue("2");
                        } else if ("3".equals(mType)) {
                            tag.setValue("3");
                        } else {
                            tag.setValue("1");
                        }
                        ArrayList<PairsBean> transformData = new ArrayList<>();
                        transformData.add(new PairsBean("tag_course_id", mCourseId));
                        transformData.add(new PairsBean("step2_is_create", "Y"));
                        tag.setObj(transformData);
                        CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
                        getActivity().finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            makeToast("保存课程信息失败！");
        }
    };

    private Callback<ResponseBody> mNextCallback = new Callback<ResponseBody>() {
        @Override
        public void onSuccess(ResponseBody obj) {
            // On code 0 opens the next step with course id, course type and the back-press
            // previous action; this activity is not finished.
            try {
                if (new JSONObject(obj.string()).getInt("code") == 0) {
                    Tag mTag = new Tag();
                    mTag.setKey(22);
                    ArrayList<PairsBean> transformData = new ArrayList<>();
                    transformData.add(new PairsBean("tag_course_id", mCourseId));
                    transformData.add(new PairsBean("tag_course_type", mType));
                    transformData.add(new PairsBean(TAG_PREVIOUS_ACTION, PREVIOUS_ACTION_BACKPRESS));
                    mTag.setObj(transformData);
                    CommonUtils.goTo(getActivity(), MobileCommonActivity.class, mTag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            makeToast("保存课程信息失败！");
        }
    };

    private Callback<ResponseBody> mSaveCallback = new Callback<ResponseBody>() {
        @Override
        public void onSuccess(ResponseBody obj) {
            try {
                // On code 0 the close event makes rpc finish the host activity.
                if (new JSONObject(obj.string()).getInt("code") == 0) {
                    // 通过EventBus通知所在的Activity销毁
                    EventBus.getDefault().post(new RemoteCloseEvent(getClass().getSimpleName()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            makeToast("保存课程信息失败！");
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, so the keepers always hold the text used by validation and
        // onBtmOP; with mEditable still -1 nothing is stored.
        switch (mEditable) {
            case EDIT_PART1_COAST_TIME:
                mViewData.get(curEditSectionIndex).setPart1CoastTime(s.toString());
                break;
            case EDIT_PART4_TEACHER_INTRODUCE:
                mViewData.get(curEditSectionIndex).setPart4TeacherIntroduce(s.toString());
                break;
            case EDIT_PART1_TITLE:
                mViewData.get(curEditSectionIndex).setPart1Title(s.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is ignored, so the view losing focus also updates the target; the view gaining
        // focus is notified after it and leaves its own values in place.
        curEditSectionIndex = (int) v.getTag();
        EditText target = (EditText) v;
        switch (target.getId()) {
            case R.id.et_part1_coast_time:
                mEditable = EDIT_PART1_COAST_TIME;
                break;
            case R.id.et_part1_title:
                mEditable = EDIT_PART1_TITLE;
                break;
            case R.id.et_part4_teacher_introduce:
                mEditable = EDIT_PART4_TEACHER_INTRODUCE;
                break;
            default:
                break;
        }
    }


    /**
     * Result hook used by onBtmOP, addResInfo and delResInfo; passing null means the result is
     * ignored.
     */
    interface Callback<T> {
        void onSuccess(T response);

        void onFailed(Throwable e);
    }

    private class SectionItemOnClickImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The attachment delete button's own tag holds its row position, so its section index
            // is read from its grandparent instead.
            int mSectionIndex;
            if (R.id.tv_part3_resource_del == v.getId()) {
                mSectionIndex = (int) ((View) v.getParent().getParent()).getTag();
            } else {
                mSectionIndex = (int) v.getTag();
            }
            // Rebinding first makes every widget field below refer to the clicked section;
            // mCurLessonId is recorded for any upload this click starts.
            initSectionViews(mSectionIndex);
            mCurLessonId = String.valueOf(mViewData.get(mSectionIndex).getLessonId());
            switch (v.getId()) {
                case R.id.rb_part2_vod:
                    llPart2Vod.setVisibility(View.VISIBLE);
                    llPart2Live.setVisibility(View.GONE);
                    break;
                case R.id.rb_part2_live:
                    // Switching to live is refused while a recorded video is shown, and the radio
                    // buttons are reset to recorded.
                    if (flPart2Resource.getVisibility() == View.VISIBLE) {
                        makeToast("请先删除录播视频资源");
                        rbPart2Vod.setChecked(true);
                        rbPart2Live.setChecked(false);
                    } else {
                        llPart2Vod.setVisibility(View.GONE);
                        llPart2Live.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_part2_live_time_start:
                    tvTimeFlag = FLAG_START_TIME;
                    // The picker opens at the time held by mCalender, not necessarily the current
                    // time.
                    mDatePicker.show(DateUtils.format(mCalender.getTime(), DATE_FORMAT));
                    break;
                case R.id.tv_part2_live_time_end:
                    tvTimeFlag = FLAG_END_TIME;
                    mDatePicker.show(DateUtils.format(mCalender.getTime(), DATE_FORMAT));
                    break;
                case R.id.btn_part2_live_confirm:
                    // The live session's subject is the lesson title; the lesson type is set to
                    // "2" before the request and to "1" when the times are rejected.
                    String resText = mViewData.get(mSectionIndex).getPart1Title();
                    isLive = isDateValid();
                    if (isLive) {
                        mViewData.get(mSectionIndex).setPart2LessType("2");
                        new CommonSubscriber<ComRepoWrapper<Step3LiveVideo>>(
                                mService.addLiveVideo(
                                        "olteaching.service", "addLiveVideo", MyApplication.AccountManager.getCY_UID(),
                                        Integer.toString(mViewData.get(mSectionIndex).getLessonId()), resText,
                                        tvPart2LiveTimeStart.getText().toString(),
                                        tvPart2LiveTimeEnd.getText().toString()
                                )
                        ) {
                            @Override
                            protected void errorCallBack(Throwable e) {
                                makeToast("直播视频添加失败!");
                            }

                            @Override
                            protected void completedCallBack(ComRepoWrapper<Step3LiveVideo> repoWrapper) {
                                // The resource slot is only shown on code 0, with the live video
                                // id as its tag.
                                if (repoWrapper.getCode() == 0) {
                                    flPart2Resource.setVisibility(View.VISIBLE);
                                    flPart2Resource.setTag(repoWrapper.getData().getId());
                                    tvPart2ResourceText.setText(resText);
                                }
                            }
                        }.execute();
                    } else {
                        // 不是直播
                        mViewData.get(mSectionIndex).setPart2LessType("1");
                    }
                    break;
                case R.id.tv_part2_resource_del:
                    // Type "2" deletes the live video on the server and hides the slot only after
                    // a reply; otherwise the recorded resource record is deleted with no callback
                    // and the slot is hidden immediately.
                    if ("2".equals(mViewData.get(mSectionIndex).getPart2LessType())) {
                        // 这个是删掉直播视频
                        new CommonSubscriber<ResponseBody>(
                                mService.delLiveVideo(
                                        "olteaching.service", "delLiveVideo", mCourseId, String.valueOf(flPart2Resource.getTag()))
                        ) {
                            @Override
                            protected void errorCallBack(Throwable e) {
                                makeToast("删除直播视频失败，请稍后再试！");
                            }

                            @Override
                            protected void completedCallBack(ResponseBody responseBody) {
                                flPart2Resource.setVisibility(View.GONE);
                                mViewData.get(mSectionIndex).setPart2LessType("1");
                            }
                        }.execute();
                    } else {
                        // 这个是删掉点播视频
                        delResInfo(String.valueOf(flPart2Resource.getTag()), null);
                        flPart2Resource.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_part3_resource_del:
                    // The position tag is set by AttachmentAdapter.getView on each bind, so it
                    // matches the row's current place in the list.
                    int position = ((int) v.getTag());
                    AttachmentAdapter mAdapter = (AttachmentAdapter) lvPart3Resource.getAdapter();
                    delResInfo(mAdapter.getItem(position).resInfo, null);
                    mAdapter.removeAt(position);
                    break;
                case R.id.btn_part2_upload_disk:
                    // Part 2 takes a single video, so a shown resource blocks a new one.
                    if (flPart2Resource.getVisibility() == View.VISIBLE) {
                        makeToast("仅能上传一个视频，请删除后再上传！");
                    } else {
                        // State read later: MEDIA_VIDEO makes the album choice open a video
                        // picker, and isPart2Sheet sends the upload result into part 2.
                        mMediaType = MEDIA_VIDEO;
                        isPart2Sheet = true;
                        mResourceReqMethod = PART2_RESOURCE_NET_REQUEST;
                        mPart2SheetBuilder.show();
                    }
                    break;
                case R.id.btn_part2_upload_net:
                case R.id.btn_part2_upload_cloud:
                    if (flPart2Resource.getVisibility() == View.VISIBLE) {
                        makeToast("仅能上传一个视频，请删除后再上传！");
                    } else {
                        Bundle args = new Bundle();
                        // The clicked button id goes into the picker arguments, and
                        // onActivityResult reads the same key from the result (request 16) to
                        // choose part 2 or part 3.
                        args.putInt("clicked_button_id", v.getId());
                        startActivityForResult(NetworkResourceActivity.buildIntent(getActivity(), args), 16);
                    }
                    break;
                case R.id.btn_part3_upload_disk:
                    // Part 3 local uploads append to the list; the media type is set by the sheet
                    // choice that follows.
                    isPart2Sheet = false;
                    mResourceReqMethod = PART3_RESOURCE_NET_REQUEST;
                    // MEDIA_PHOTO, MEDIA_VIDEO, MEDIA_OTHER 在选择的时候再进行判断
                    mPart3SheetBuilder.show();
                    break;
                case R.id.btn_part3_upload_net:
                case R.id.btn_part3_upload_cloud:
                    Bundle args = new Bundle();
                    args.putInt("clicked_button_id", v.getId());
                    startActivityForResult(NetworkResourceActivity.buildIntent(getActivity(), args), 16);
                    break;
                default:
                    break;
            }
        }
    }

    private class SectionViewDataKeeper {

        // 完成视图数据的保存和状态的恢复
        private int lessonId;
        private String part1Text;
        private String part1Title, part1CoastTime;
        private String part2LessType;
        private String part2LiveStartTime, part2LiveEndTime;
        private String part4TeacherIntroduce;

        /**
         * Holds one lesson's values across rebinding; part2LessType "1" is set here and on
         * rejected or deleted live sessions, "2" for live ones, and both live times start as the
         * same fixed string.
         */
        SectionViewDataKeeper(int lessonId, int sectionIndex, String lessonName, String coastTime) {
            this.lessonId = lessonId;
            // Label from the zero-based index, e.g. index 0 gives "第1课时".
            part1Text = "第" + (sectionIndex + 1) + "课时";
            part1Title = lessonName;
            part1CoastTime = coastTime;
            part2LessType = "1";
            part2LiveStartTime = "2016-12-09 12:30";
            part2LiveEndTime = "2016-12-09 12:30";
            part4TeacherIntroduce = "";
        }

        int getLessonId() {
            return lessonId;
        }

        String getPart1Text() {
            return part1Text;
        }

        public SectionViewDataKeeper setPart1Text(String part1Text) {
            this.part1Text = part1Text;
            return this;
        }

        String getPart1Title() {
            return part1Title;
        }

        SectionViewDataKeeper setPart1Title(String part1Title) {
            this.part1Title = part1Title;
            return this;
        }

        String getPart1CoastTime() {
            return part1CoastTime;
        }

        SectionViewDataKeeper setPart1CoastTime(String part1CoastTime) {
            this.part1CoastTime = part1CoastTime;
            return this;
        }

        String getPart2LiveStartTime() {
            return part2LiveStartTime;
        }

        SectionViewDataKeeper setPart2LiveStartTime(String part2LiveStartTime) {
            this.part2LiveStartTime = part2LiveStartTime;
            return this;
        }

        String getPart2LiveEndTime() {
            return part2LiveEndTime;
        }

        SectionViewDataKeeper setPart2LiveEndTime(String part2LiveEndTime) {
            this.part2LiveEndTime = part2LiveEndTime;
            return this;
        }

        String getPart4TeacherIntroduce() {
            return part4TeacherIntroduce;
        }

        SectionViewDataKeeper setPart4TeacherIntroduce(String part4TeacherIntroduce) {
            this.part4TeacherIntroduce = part4TeacherIntroduce;
            return this;
        }

        public String getPart2LessType() {
            return part2LessType;
        }

        public SectionViewDataKeeper setPart2LessType(String part2LessType) {
            this.part2LessType = part2LessType;
            return this;
        }
    }

    private static class ItemViewHolder {
        TextView attText, attDel;
        ImageView attImage;

        /**
         * Caches the row's three child views so recycled rows skip the lookups.
         */
        ItemViewHolder(View itemView) {
            attImage = (ImageView) itemView.findViewById(R.id.img_part3_resource);
            attText = (TextView) itemView.findViewById(R.id.tv_part3_resource_text);
            attDel = (TextView) itemView.findViewById(R.id.tv_part3_resource_del);
        }
    }

    /**
     * 第三部分资源列表项的数据结构
     */
    private class Part3ListItemBean {
        /**
         * ext selects the icon, attText is shown and used to skip duplicate selections, resInfo is
         * the id sent when the row is deleted.
         */
        String ext, attText, resInfo;

        Part3ListItemBean() {
        }

        Part3ListItemBean(String ext, String attText, String resInfo) {
            this.ext = ext;
            this.attText = attText;
            this.resInfo = resInfo;
        }
    }

    /**
     * 为第三部分资源的ListView提供数据
     */
    private class AttachmentAdapter extends BaseAdapter {
        /**
         * Attachment rows of one section; each section's list has its own adapter instance.
         */
        private List<Part3ListItemBean> mSourceData;

        AttachmentAdapter() {
            mSourceData = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mSourceData.size();
        }

        @Override
        public Part3ListItemBean getItem(int position) {
            return mSourceData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder mViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_step3_course_section_part_item, parent, false);
                mViewHolder = new ItemViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ItemViewHolder) convertView.getTag();
            }
            Part3ListItemBean target = mSourceData.get(position);
            // A null extension is treated as empty and falls to the default icon.
            String mCases = target.ext == null ? "" : target.ext;
            String mAttachmentText = target.attText;
            // Icons are only chosen while the last picker result was not video-only; otherwise the
            // row's image is left as it is.
            if (!mRequestIsVideo) {
                switch (mCases) {
                    case "doc":
                    case "docx":
                        mViewHolder.attImage.setImageResource(R.mipmap.doc);
                        break;
                    case "xls":
                    case "xlsx":
                        mViewHolder.attImage.setImageResource(R.mipmap.xlsx);
                        break;
                    case "ppt":
                    case "pptx":
                        mViewHolder.attImage.setImageResource(R.mipmap.ppt);
                        break;
                    case "mp3":
                        mViewHolder.attImage.setImageResource(R.mipmap.mp3);
                        break;
                    case "png":
                        mViewHolder.attImage.setImageResource(R.mipmap.png);
                        break;
                    case "swf":
                        mViewHolder.attImage.setImageResource(R.mipmap.swf);
                        break;
                    case "zip":
                    case "7z":
                        mViewHolder.attImage.setImageResource(R.mipmap.zip);
                        break;
                    case "flv":
                    case "mpeg":
                    case "rm":
                    case "wma":
                    case "3gp":
                    case "asf":
                    case "mpg":
                    case "mkv":
                    case "mp4":
                    case "avi":
                    case "rmvb":
                        mViewHolder.attImage.setImageResource(R.mipmap.flv);
                        break;
                    default:
                        mViewHolder.attImage.setImageResource(R.mipmap.network_resource_default);
                        break;
                }
            }
            mViewHolder.attText.setText(mAttachmentText);
            // The tag is reset on every bind because rows are recycled and positions shift after
            // removeAt.
            mViewHolder.attDel.setOnClickListener(mSectionItemOnClick);
            mViewHolder.attDel.setTag(position);
            return convertView;
        }

        /**
         * Returns the live list itself; onActivityResult iterates it to find names already
         * present.
         */
        public List<Part3ListItemBean> getData() {
            return mSourceData;
        }

        public void addAll(List<Part3ListItemBean> attachmentBeans) {
            mSourceData.addAll(attachmentBeans);
            notifyDataSetChanged();
        }

        public void add(Part3ListItemBean attachmentBean) {
            mSourceData.add(attachmentBean);
            notifyDataSetChanged();
        }

        public void removeAt(int position) {
            mSourceData.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Rules, in order: start not before now, start not after end, both on the same day of the
     * year; e.g. a start after the end on the same day gets the second message. Comparing the day
     * of the year alone is enough because the picker keeps both times in one year.
     */
    private boolean isDateValid() {
        String startTimeText = tvPart2LiveTimeStart.getText().toString();
        String endTimeText = tvPart2LiveTimeEnd.getText().toString();
        boolean isValid = true;
        Date startDate = DateUtils.formatStringByFormat(startTimeText, DATE_FORMAT);
        Date endDate = DateUtils.formatStringByFormat(endTimeText, DATE_FORMAT);
        Date now = new Date();
        if (startDate.before(now)) {
            makeToast("开始时间要大于当前时间");
            isValid = false;
        } else if (startDate.after(endDate)) {
            makeToast("开始时间要小于结束时间");
            isValid = false;
        } else {
            // Leaves mCalender at the end date after the check.
            mCalender.setTime(startDate);
            int startDay = mCalender.get(Calendar.DAY_OF_YEAR);
            mCalender.setTime(endDate);
            int endDay = mCalender.get(Calendar.DAY_OF_YEAR);
            if (startDay != endDay) {
                makeToast("开始时间与结束时间需在同一天!");
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * 选择资源后, 添加资源信息到服务器
     */
    private void addResInfo(int sectionIndex, boolean isNetworkResource, boolean isVideo,
                            String resInfoId, String resName, final Callback<ResponseBody> mCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "olteaching.service");
        // The method name comes from the last upload button pressed or the network-picker result,
        // not from a parameter.
        params.put("method", mResourceReqMethod);
        params.put("lessonId", Integer.toString((int) mViewData.get(sectionIndex).getLessonId()));
        // uploadType is "0" for a network resource and "2" otherwise; type is "0" for video and
        // "1" for anything else.
        if (isNetworkResource) {
            params.put("uploadType", "0");
        } else {
            params.put("uploadType", "2");
        }
        if (isVideo) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        // The part 3 method takes comma-joined lists under plural keys; the part 2 method takes
        // one id and name.
        if (PART3_RESOURCE_NET_REQUEST.equals(mResourceReqMethod)) {
            params.put("resourceIds", resInfoId);
            params.put("resourceNames", resName);
        } else {
            params.put("resourceId", resInfoId);
            params.put("resourceName", resName);
        }
        params.put("cyuid", MyApplication.AccountManager.getCY_UID());
        new CommonSubscriber<ResponseBody>(mService.addLessNetResInfo(params)) {
            @Override
            protected void errorCallBack(Throwable e) {
                if (mCallback != null) {
                    mCallback.onFailed(e);
                }
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                if (mCallback != null) {
                    mCallback.onSuccess(responseBody);
                }
            }
        }.execute();
    }

    /**
     * 删除资源信息, mCallback 参数用于更新资源UI界面
     */
    private void delResInfo(String resInfoId, final Callback<ResponseBody> mCallback) {
        // With a null callback the delete runs without any result handling, as both delete
        // handlers use it.
        new CommonSubscriber<ResponseBody>(mService.delLessResInfo("olteaching.service", "delLessResInfo", resInfoId)) {
            @Override
            protected void errorCallBack(Throwable e) {
                if (mCallback != null) {
                    mCallback.onFailed(e);
                }
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                if (mCallback != null) {
                    mCallback.onSuccess(responseBody);
                }
            }
        }.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 16 returns from the network resource picker; the clicked button id in the result
        // chooses part 2 or part 3.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            @SuppressWarnings("unchecked")
            ArrayList<AttachmentBean> mSelected = (ArrayList<AttachmentBean>) data.getExtras().get("tag_selected");
            int mClickedBtnId = data.getExtras().getInt("clicked_button_id", -1);
            mRequestIsVideo = data.getExtras().getBoolean("tag_request_only_video", true);
            String mRequestMethod = data.getExtras().getString("tag_request_method");
            boolean isNetworkResource = "networkResource".equals(mRequestMethod);
            switch (mClickedBtnId) {
                case R.id.btn_part2_upload_net:
                case R.id.btn_part2_upload_cloud:
                    mResourceReqMethod = PART2_RESOURCE_NET_REQUEST;
                    String resourceText;
                    String resourceId;
                    // Network resources and the other source expose different getters for name and
                    // id; only the first selection is used for part 2.
                    if (isNetworkResource) {
                        resourceText = mSelected.get(0).getFileName();
                        resourceId = mSelected.get(0).getCyFileId();
                    } else {
                        resourceText = mSelected.get(0).getName();
                        resourceId = mSelected.get(0).getVendorResId();
                    }
                    // The section comes from the part 2 text view's tag, bound to the clicked
                    // section; the name is shown at once, and the slot becomes visible only when
                    // mUploadNetworkResCallback gets code 0.
                    addResInfo((int) tvPart2ResourceText.getTag(), isNetworkResource, mRequestIsVideo, resourceId, resourceText, mUploadNetworkResCallback);
                    tvPart2ResourceText.setText(resourceText);
                    break;
                case R.id.btn_part3_upload_net:
                case R.id.btn_part3_upload_cloud:
                    mResourceReqMethod = PART3_RESOURCE_NET_REQUEST;
                    if (mSelected == null || mSelected.isEmpty()) {
                        return;
                    }
                    AttachmentAdapter mAdapter = ((AttachmentAdapter) lvPart3Resource.getAdapter());
                    String nameText;
                    // 过滤资料，只添加新的资料(通过文件名过滤)
                    for (Part3ListItemBean item : mAdapter.getData()) {
                        for (int i = 0, size = mSelected.size(); i < size; i++) {
                            AttachmentBean attItem = mSelected.get(i);
                            if (isNetworkResource) {
                                nameText = attItem.getFileName();
                            } else {
                                nameText = attItem.getName();
                            }
                            if (item.attText.equals(nameText)) {
                                mSelected.remove(i);
                                break;
                            }
                        }
                    }
                    if (mSelected.isEmpty()) return;
                    Part3ListItemBean part3Item;
                    // 资料的选择支持多选
                    StringBuilder sbNames = new StringBuilder();
                    StringBuilder sbIds = new StringBuilder();
                    // Builds comma-joined names and ids; the substrings below remove the trailing
                    // comma, and rows are added later from the server reply, not here.
                    for (AttachmentBean attItem : mSelected) {
                        part3Item = new Part3ListItemBean();
                        if (isNetworkResource) {
                            part3Item.ext = TextUtils.isEmpty(attItem.getFileExt()) ?
                                    "" : attItem.getFileExt();
                            part3Item.attText = attItem.getFileName();
                            part3Item.resInfo = attItem.getCyFileId();
                        } else {
                            part3Item.ext = TextUtils.isEmpty(attItem.getExtension()) ?
                                    "" : attItem.getExtension();
                            part3Item.attText = attItem.getName();
                            part3Item.resInfo = attItem.getVendorResId();
                        }
                        sbNames.append(part3Item.attText).append(",");
                        sbIds.append(part3Item.resInfo).append(",");
                    }
                    // The section index is read from the list's tag.
                    addResInfo((int) lvPart3Resource.getTag(), isNetworkResource, mRequestIsVideo,
                            sbIds.substring(0, sbIds.length() - 1),
                            sbNames.substring(0, sbNames.length() - 1), mUploadNetworkResCallback);
                    break;
                default:
                    break;
            }
        }
        // Request 17 comes from video capture, the video picker or the file browser; RESULT_OK
        // carries a content Uri, while result code 110 carries a FileBean under "tag" that is
        // uploaded directly.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                handlerVideoAndOther(data);
            } else if (resultCode == 110) {
                FileBean mFileBean = (FileBean) data.getExtras().get("tag");
                if (mFileBean != null) {
                    File mFile = new File(mFileBean.getPath());
                    new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
                    uploadFile(mFile, 0);
                }
            }
        }
    }

    private void handlerVideoAndOther(Intent data) {
        // The Uri is turned into a file path; the progress dialog is shown even when no path is
        // found, and then nothing is uploaded.
        Uri uri = data.getData();
        String filePath = CommonUtils.getPathFromUri(getActivity(), uri);
        new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
        if (!TextUtils.isEmpty(filePath)) {
            File mFile = new File(filePath);
            uploadFile(mFile, 0);
        }
    }

    private Callback<ResponseBody> mUploadNetworkResCallback = new Callback<ResponseBody>() {
        @Override
        public void onSuccess(ResponseBody obj) {
            try {
                JSONObject respJson = new JSONObject(obj.string());
                int code = respJson.getInt("code");
                JSONArray dataJson;
                Gson mResInfosGson;
                ArrayList<UploadNetworkDataBean> resInfos;
                ArrayList<Part3ListItemBean> mPart3ItemList;
                if (code == 0) {
                    // The branch follows mResourceReqMethod when the reply arrives; part 2 replies
                    // carry the record id inside a nested "data" string, which becomes the slot's
                    // tag.
                    if (PART2_RESOURCE_NET_REQUEST.equals(mResourceReqMethod)) {
                        String resInfoId = new JSONObject(respJson.get("data").toString()).getString("data");
                        flPart2Resource.setVisibility(View.VISIBLE);
                        flPart2Resource.setTag(resInfoId);
                    } else {
                        // 这里是Part3 上传后的回调处理
                        dataJson = new JSONArray(respJson.get("data").toString());
                        // resInfos 保存该节在服务器中的数据
                        mResInfosGson = new Gson();
                        Type type = new TypeToken<ArrayList<UploadNetworkDataBean>>() {
                        }.getType();
                        resInfos = mResInfosGson.fromJson(dataJson.toString(), type);
                        mPart3ItemList = new ArrayList<>();
                        String s, resText, extText;
                        for (UploadNetworkDataBean item : resInfos) {
                            // When an entry has no id its resourceId is used instead, so the row
                            // keeps something to delete by.
                            s = TextUtils.isEmpty(item.getId()) ? item.getResourceId() : item.getId();
                            resText = item.getName();
                            extText = item.getExt();
                            mPart3ItemList.add(new Part3ListItemBean(extText, resText, s));
                        }
                        ((AttachmentAdapter) lvPart3Resource.getAdapter()).addAll(mPart3ItemList);
                    }
                } else {
                    // A non-zero code shows the server's msg; request failures reach onFailed,
                    // which does nothing.
                    makeToast("资料选择失败: " + "\n" + respJson.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(Throwable e) {

        }
    };

    private ActionSheet.ActionSheetListener mActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // Reset on every press so only "拍摄" and "拍照" mean capture.
            mJustOne = false;
            if (text.equals("拍摄")) {
                mMediaType = MEDIA_VIDEO;
                mJustOne = true;
            } else if (text.equals("图片")) {
                mMediaType = MEDIA_PHOTO;
                actionSheet.dismiss();
                mPart3PhotoSheetBuilder.show();
                return;
            } else if (text.equals("视频")) {
                mMediaType = MEDIA_VIDEO;
                actionSheet.dismiss();
                mPart2SheetBuilder.show();
                return;
            } else if (text.equals("其他文件")) {
                mMediaType = MEDIA_OTHER;
            } else if (text.equals("拍照")) {
                mMediaType = MEDIA_PHOTO;
                mJustOne = true;
            }
            switch (mMediaType) {
                case MEDIA_VIDEO:
                    Intent intent = new Intent();
                    // Both capture and picking use request code 17 and land in
                    // handlerVideoAndOther.
                    if (mJustOne) {
                        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivityForResult(intent, 17);
                    } else {
                        intent.setType("video/*");
                        intent.setAction("android.intent.action.GET_CONTENT");
                        startActivityForResult(intent, 17);
                    }
                    break;
                case MEDIA_PHOTO:
                    // Photos go through GalleryFinal's callback rather than onActivityResult;
                    // multi-select is limited to 6.
                    FunctionConfig functionConfig = new FunctionConfig.Builder()
                            .setMutiSelectMaxSize(6)
                            .build();
                    if (mJustOne) {
                        GalleryFinal.openCamera(17, functionConfig, mPhotoCallback);
                    } else {
                        GalleryFinal.openGalleryMuti(17, functionConfig, mPhotoCallback);
                    }
                    break;
                case MEDIA_OTHER:
                    Tag mTag = new Tag();
                    // The file browser receives a Tag of key 2 with the allowed extensions
                    // attached.
                    mTag.setKey(2);
                    String[] fileTypes = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "flipchart", "tebk"};
                    mTag.setAttachObject(fileTypes);

                    Intent intent1 = new Intent(getActivity(), LocalFileActivity.class);
                    intent1.putExtra("tag", mTag);

                    startActivityForResult(intent1, 17);
                    break;
                default:
                    break;
            }
        }
    };

    GalleryFinal.OnHanlderResultCallback mPhotoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Single capture uploads with index 0; multi-select sizes the progress dialog to the
            // number of photos and uploads each with index 0, 1, 2 and so on, which tags its
            // progress events.
            int i = 0;
            if (mJustOne) {
                new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
                File mFile = new File(resultList.get(0).getPhotoPath());
                uploadFile(mFile, 0);
            } else {
                new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
                for (PhotoInfo mPhoton : resultList) {
                    File mFile = new File(mPhoton.getPhotoPath());
                    uploadFile(mFile, i++);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    public void uploadFile(final File file, final int index) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                // The percentage is computed in long integer division before the float cast, so it
                // is whole, e.g. 512 of 2048 bytes gives 25.0 and "25.0%".
                float progress = (float) (bytesWritten * 100 / contentLength);
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");
                // Progress is posted on EventBus with file name and index for whatever progress
                // display listens.
                EventBus.getDefault().post(uploadFileBean);
            }
        });
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
        String filePath = file.getAbsolutePath();
        // The extension is the text after the last dot of the absolute path, e.g. "/x/clip.mp4"
        // gives "mp4"; listed video extensions send file type "0", anything else "1".
        final String[] temp = filePath.split("[.]");
        String extension = temp[temp.length - 1];
        String mFileType = "1";
        switch (extension) {
            case "flv":
            case "mpeg":
            case "rm":
            case "wma":
            case "3gp":
            case "asf":
            case "mpg":
            case "mkv":
            case "mp4":
            case "avi":
            case "rmvb":
                mFileType = "0";
                break;
            default:
                break;
        }
        RequestBody fileNameBody = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file.getName());
        // The lesson id is mCurLessonId, the lesson of the last clicked section.
        Observable<ComRepoWrapper<UploadLocalDataBean>> responseBodyObservable =
                mService.uploadLocalRes(
                        "olteaching.service", "uploadLesslocalResInfo",
                        formData, fileNameBody, mCurLessonId, mFileType
                );
        new FileSubscriber<ComRepoWrapper<UploadLocalDataBean>>(responseBodyObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                uploadFileBean.setPbProgress(0.f);
                uploadFileBean.setTvProgress("失败");
                EventBus.getDefault().post(uploadFileBean);
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<UploadLocalDataBean> resBeanComRepoWrapper) {
                int code = resBeanComRepoWrapper.getCode();
                resBeanComRepoWrapper.getMsg();
                if (code == 0) {
                    final UploadLocalDataBean resBean = resBeanComRepoWrapper.getData();
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileName(file.getName());
                    uploadFileBean.setTag(index);
                    uploadFileBean.setPbProgress(100f);
                    uploadFileBean.setTvProgress("完成");
                    EventBus.getDefault().post(uploadFileBean);
                    // View changes are posted to the UI thread; part 2 is replaced by the new
                    // file, while part 3 gets a row with the path's extension and the file id as
                    // text.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isPart2Sheet) {
                                flPart2Resource.setVisibility(View.VISIBLE);
                                tvPart2ResourceText.setText(resBean.getLessonFileName());
                                flPart2Resource.setTag(resBean.getLessonFileId());
                            } else {
                                AttachmentAdapter mAdapter = (AttachmentAdapter) lvPart3Resource.getAdapter();
                                mAdapter.add(new Part3ListItemBean(temp[temp.length - 1], resBean.getLessonFileName(), Integer.toString(resBean.getLessonFileId())));
                            }
                        }
                    });
                } else {
                    // A non-zero code is reported like a request failure: progress 0 and "失败".
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileName(file.getName());
                    uploadFileBean.setTag(index);
                    uploadFileBean.setPbProgress(0f);
                    uploadFileBean.setTvProgress("失败");
                    EventBus.getDefault().post(uploadFileBean);
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void rpc(RemoteCloseEvent event) {
        getActivity().finish();
    }
}
