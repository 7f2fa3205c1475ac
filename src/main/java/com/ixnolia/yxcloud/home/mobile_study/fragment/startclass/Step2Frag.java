/*
 * Runs step two of a course-setup flow: it collects title, catalog or interest type, cover image,
 * labels, introduction, outline, access type and payment settings, then submits them. onCreateView
 * binds the views, reads the course type from the host activity's "tag" extra and an optional
 * course id and created flag from the arguments. It then calls loadWebData, which fetches interest
 * types and labels and, when a course id is present, refills the form through restoreLessonData.
 * Clicks open action sheets or child activities, and their results update shared fields such as
 * mSelected, treeRecordBean, orgInfo and the various code fields through listener fields and
 * onActivityResult. Next and Save both run courseInfoIsValid and then creCourseBaseInfo, which
 * creates or modifies the course and records step 2; mStep then decides between moving on and
 * posting a RemoteCloseEvent that rpc turns into finishing the activity.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.TagContainerLayout;
import com.ixnolia.yxcloud.home.mobile_study.bean.ImageFileUploadBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.InterestTypeBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.LabelBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step2DataBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.TreePairBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.TreeRecordBean;
import com.ixnolia.yxcloud.home.mobile_study.event.RemoteCloseEvent;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.home.mobile_study.ui.SelectCatalogActivity;
import com.ixnolia.yxcloud.home.mobile_study.ui.UnitSelectActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Requires the host activity's intent to carry a Tag extra under "tag"; onCreateView reads it with
 * no null check. It also requires a Bundle argument for course id and created state when
 * restoring.
 */
public class Step2Frag extends Fragment {

    /**
     * Argument key for the created flag; only the exact value "Y" marks the course as already
     * created, and any other value or a missing key means a new course.
     */
    public static final String STEP2_IS_CREATE = "step2_is_create";
    /**
     * Values of mCatalogType that decide what tapping the catalog row does; they are compared only
     * with mCatalogType, so sharing a number with STEP_SAVE does not clash.
     */
    private static final int CATALOG_INTEREST = 331;
    private static final int CATALOG_SYNC = 932;
    public static final int COURSE_TYPE = 2;
    /**
     * Used as request codes for the text editor screen; onActivityResult checks the literal values
     * 3 and 4, so these must keep those numbers.
     */
    public static final int COURSE_INTRO = 3;
    public static final int COURSE_OUTLINE = 4;
    /**
     * Values of mStep, set by the Next or Save button before submitting; the final callback of
     * creCourseBaseInfo branches on them.
     */
    private static final int STEP_NEXT = 466;
    private static final int STEP_SAVE = 932;
    /**
     * Keys of the PairsBean list handed to the next step after a successful Next.
     */
    public static final String TAG_COURSE_TITLE = "tag_course_title";
    public static final String TAG_COURSE_ID = "tag_course_id";
    public static final String TAG_COURSE_TYPE = "tag_course_type";
    public static final int TAG_KEY = 20;
    @BindView(R.id.tv_course_catalog)
    TextView tvCourseCatalog;
    @BindView(R.id.tv_course_catalog_text)
    TextView tvCourseCatalogText;
    @BindView(R.id.et_course_title)
    EditText etCourseTitle;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.rl_add_cover)
    RelativeLayout rlAddCover;
    @BindView(R.id.tv_add_cover_text)
    TextView tvAddCoverText;
    @BindView(R.id.tag_course)
    TagContainerLayout mCourseTag;
    @BindView(R.id.tv_course_introduce)
    TextView tvCourseIntroduce;
    @BindView(R.id.tv_course_outline)
    TextView tvCourseOutline;
    @BindView(R.id.tv_authority)
    TextView tvAuthority;
    @BindView(R.id.ll_authority_payment)
    LinearLayout mPaymentPanel;
    @BindView(R.id.et_try_see)
    EditText etTrySee;
    @BindView(R.id.tv_try_see_type)
    TextView tvTrySeeType;
    @BindView(R.id.tv_learn_coin)
    TextView tvLearnCoin;
    @BindView(R.id.tv_learn_type)
    TextView tvLearnType;
    @BindView(R.id.bt_previous_step)
    Button btPreviousStep;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.ll_course_catalog)
    LinearLayout mCatalogPanel;
    @BindView(R.id.ll_authority_vip)
    LinearLayout mVIPPanel;
    @BindView(R.id.rg_right)
    RadioGroup mVIPRight;
    @BindView(R.id.scroll_view)
    ScrollView mRootScroll;
    /**
     * Media type used for both the cover file part and the separate file-name part in uploadFile.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request code for SelectCatalogActivity; its result is accepted only when the result code is
     * 2.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Labels in mSelected whose names are not found in mSections are uploaded as personal labels
     * by uploadPersonalTag.
     */
    private ArrayList<LabelBean> mSelected = new ArrayList<>(); // 个人标签
    private ArrayList<LabelBean> mSections = new ArrayList<>(); // 章节标签
    /**
     * Holds the comma-joined unit tags from UnitSelectActivity; creCourseBaseInfo clears it for
     * public and paid access before sending.
     */
    private String orgInfo =""; // vip 公布信息(ID)
    /**
     * Built as phase>>grade>>subject>>edition>>book>>chapter, followed by the optional last path.
     */
    private String selectResult; // 同步目录显示的内容
    /**
     * Course type string taken from the host Tag; "1" shows the catalog picker, "2" loads interest
     * types, "3" hides the catalog row.
     */
    private String mType = null;
    /**
     * Bitmap decoded after a successful cover upload; thumbBmp recycles the previous one before it
     * decodes a new one.
     */
    private Bitmap mBookCover;
    /**
     * File id returned by the cover upload; it is sent as "cover" only when non-empty.
     */
    private String mBookCoverRespFiledId = "";
    /**
     * True while a cover upload is in flight, which blocks opening the picker again; both upload
     * callbacks reset it.
     */
    private boolean isUploading = false;
    /**
     * Catalog path, either returned by SelectCatalogActivity or rebuilt from codes in
     * restoreLessonData; for type "1" creCourseBaseInfo reads its levels, so it must be set before
     * submitting.
     */
    private TreeRecordBean treeRecordBean;
    private List<InterestTypeBean> mInterestTypeList = new ArrayList<>();
    /**
     * Parallel to mInterestTypeList: entry i is the display value of list item i, so an
     * action-sheet index maps straight back to the list.
     */
    private String[] mInterestTypes;
    /**
     * Null for a new course; it is filled from the arguments or from the course id in the create
     * response.
     */
    private String mCourseId = null;
    private M_S_Service mService;
    private String mCourseDescriptionText;
    private LoadingDialog mLoadingDialog;
    /**
     * Stays 0 for type "3" and until interest types finish loading, so tapping the catalog row
     * does nothing then.
     */
    private int mCatalogType;
    private int mStep;
    /**
     * Chooses between the create and modify requests; it becomes true after the first successful
     * Next.
     */
    private boolean isCreated;
    private int mRightCode; // vip权限(SYNC)
    private int mLearnCoinCode = 1; // 收费方式(学豆数)
    private int mTrySeeTypeCode; //试看方式(课时/时间)


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used.
        View rootView = View.inflate(getActivity(), R.layout.frag_step2, null);
        // Binding must happen before any of the bound views below are touched.
        ButterKnife.bind(this, rootView);

        // Registration lets rpc receive RemoteCloseEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Checks the all-rights button and sets code 0 together, so the radio group and mRightCode
        // agree from the start.
        mVIPRight.check(R.id.rb_right_all);
        mRightCode = 0;
        mLoadingDialog = new LoadingDialog(getActivity());
        mService = M_S_Manager.getInstance().getService();
        // Both lists are fields and loadWebData and restoreLessonData append to them, so clearing
        // here prevents duplicates when the view is created again on the same instance.
        mSections.clear();
        mSelected.clear();
        // Throws if the host intent has no extras or no "tag"; the type must be known before
        // loadWebData branches on it.
        mType = ((Tag) getActivity().getIntent().getExtras().get("tag")).getValue();
        Bundle args = getArguments();
        if (args != null) {
            mCourseId = args.getString(TAG_COURSE_ID);
            String isCreatedStr = args.getString(STEP2_IS_CREATE);
            // Only the exact string "Y" counts; a missing key gives null and leaves isCreated
            // false.
            isCreated = "Y".equals(isCreatedStr);
        }
        // Called last because it depends on mType and mCourseId having been read.
        loadWebData();
        return rootView;
    }

    @OnClick({R.id.fl_tag_course, R.id.tv_course_catalog, R.id.rb_right_all,
                    R.id.rb_right_part, R.id.tv_authority, R.id.tv_learn_coin,
                    R.id.tv_learn_type, R.id.tv_try_see_type, R.id.tv_course_introduce,
                    R.id.tv_course_outline, R.id.img_cover, R.id.rl_add_cover, R.id.tv_cancel,
                    R.id.bt_previous_step, R.id.bt_next_step, R.id.bt_save})
    public void onClick(View view){
        // A fresh Tag per click; each branch that opens MobileCommonActivity sets its own key (24
        // labels, 25 introduction, 26 outline) and passes it in the "tag" extra.
        Tag tag = new Tag();
        switch (view.getId()) {
            case R.id.fl_tag_course:
                tag.setKey(24);
                Intent mIntent = new Intent(getActivity(), MobileCommonActivity.class);
                mIntent.putExtra("tag", tag);
                mIntent.putExtra("tags_selected", mSelected);
                mIntent.putExtra("tags_unselected", mSections);
                // Request code 2 is matched in onActivityResult together with result code 2 to
                // replace the selected labels.
                startActivityForResult(mIntent, 2);
                break;
            case R.id.tv_course_catalog:
                if (mCatalogType == CATALOG_INTEREST) {
                    // Reached only after interest types have loaded, because mCatalogType becomes
                    // CATALOG_INTEREST in the same callback that fills mInterestTypes.
                    ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消")
                            .setOtherButtonTitles(mInterestTypes)
                            .setCancelableOnTouchOutside(true).setListener(mInterestActionSheetListener).show();
                } else if (mCatalogType == CATALOG_SYNC) {
                    Intent intent = new Intent(getActivity(), SelectCatalogActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.img_cover:
            case R.id.rl_add_cover:
                // While a cover upload is running, only a toast is shown, so two uploads cannot
                // overlap.
                if (!isUploading) {
                    ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "从手机相册选择")
                            .setCancelableOnTouchOutside(true).setListener(picAttachmentActionSheetListener).show();
                } else {
                    Toast.makeText(getActivity(), "后台上传中...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rb_right_all:
                // Selecting all rights only changes the code; orgInfo keeps whatever was selected
                // before.
                mRightCode = 0;
                break;
            case R.id.rb_right_part:
                mRightCode = 1;
                // Each tap on partial rights opens UnitSelectActivity with request 257, and its
                // result replaces orgInfo.
                startActivityForResult(UnitSelectActivity.buildIntent(getActivity(), null), 257);
                break;
            case R.id.tv_authority:
                // Button order matters: indices 0, 1 and 2 become authority codes "0", "1" and "2"
                // in authorityActionSheetListener.
                ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消")
                        .setOtherButtonTitles("公开","会员","付费")
                        .setCancelableOnTouchOutside(true).setListener(authorityActionSheetListener).show();
                break;
            case R.id.tv_learn_coin:
                ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消")
                        .setOtherButtonTitles("1","2","3","4","5")
                        .setCancelableOnTouchOutside(true).setListener(paymentLearnCoin).show();
                break;
            case R.id.tv_try_see_type:
                ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消")
                        .setOtherButtonTitles("课时","时间")
                        .setCancelableOnTouchOutside(true).setListener(paymentTrySeeType).show();
                break;
            case R.id.tv_learn_type:
                ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消")
                        .setOtherButtonTitles("自由学习","顺序学习")
                        .setCancelableOnTouchOutside(true).setListener(learnTypeActionSheetListener).show();
                break;
            case R.id.tv_course_introduce:
            case R.id.tv_course_outline:
                // Stays -1 when the view tag matches neither string; startActivityForResult with a
                // negative request code returns no result.
                int courseOP = -1;
                // Introduction and outline share a handler and are told apart by the view's tag
                // compared with string resources.
                if (view.getTag().equals(getResources().getString(R.string.course_introduction_text))) {
                    // The current text is passed along so the editor opens with the existing
                    // content.
                    mCourseDescriptionText = tvCourseIntroduce.getText().toString();
                    courseOP = COURSE_INTRO;
                    tag.setKey(25);
                } else if (view.getTag().equals(getResources().getString(R.string.course_outline_text))) {
                    tag.setKey(26);
                    courseOP = COURSE_OUTLINE;
                    mCourseDescriptionText = tvCourseOutline.getText().toString();
                }
                Intent tIntent = new Intent(getActivity(), MobileCommonActivity.class);
                tIntent.putExtra("tag", tag);
                tIntent.putExtra("tag_text", mCourseDescriptionText);
                startActivityForResult(tIntent, courseOP);
                break;
            case R.id.tv_cancel:
                // This fragment's own rpc subscriber also receives the event, so cancelling
                // finishes the host activity.
                EventBus.getDefault().post(new RemoteCloseEvent(this.getClass().getSimpleName()));
                break;
            case R.id.bt_previous_step:
                getActivity().finish();
                break;
            case R.id.bt_next_step:
                // Set before validation so the asynchronous callback in creCourseBaseInfo knows
                // which button started the submit.
                mStep = STEP_NEXT;
                if (courseInfoIsValid()) {
                    creCourseBaseInfo(); // 连网上传数据
                }
                break;
            case R.id.bt_save:
                mStep = STEP_SAVE;
                if (courseInfoIsValid()) {
                    creCourseBaseInfo();
                }
                break;
        }
    }

    /**
     * Opens one loading dialog shared by up to two requests, and each request completes or fails
     * it independently. The label request runs for every type, the interest-type request only for
     * "2", and restoreLessonData is started right away without waiting for either to finish.
     */
    private void loadWebData() {
        mLoadingDialog.loadingStart("请稍后...");
        if ("3".equals(mType)) {
            mCatalogPanel.setVisibility(View.GONE);
        } else if ("1".equals(mType)) {
            mCatalogPanel.setVisibility(View.VISIBLE);
            tvCourseCatalogText.setText("课程目录");
            tvCourseCatalog.setHint("选择课程目录");
            mCatalogType = CATALOG_SYNC;
        } else if ("2".equals(mType)) { // 兴趣课
            new CommonSubscriber<ComRepoWrapper<List<InterestTypeBean>>>(
                    mService.getInterestType("olteaching.service", "interestLessonType")) {
                @Override
                protected void errorCallBack(Throwable e) {
                    mLoadingDialog.loadingError("兴趣分类加载失败!");
                }

                @Override
                protected void completedCallBack(ComRepoWrapper<List<InterestTypeBean>> listComRepoWrapper) {
                    // Only code 0 fills the form; any other code makes no change here.
                    if (listComRepoWrapper.getCode() == 0) {
                        mInterestTypeList.addAll(listComRepoWrapper.getData());
                        mInterestTypes = new String[mInterestTypeList.size()];
                        for (int i = 0; i < mInterestTypes.length; i++) {
                            mInterestTypes[i] = mInterestTypeList.get(i).getValue();
                        }
                        mCatalogPanel.setVisibility(View.VISIBLE);
                        tvCourseCatalogText.setText("课程类型");
                        // Shows the first interest type by default while mInterestCode stays "0"
                        // until the user picks one or a restore matches one.
                        tvCourseCatalog.setText(mInterestTypes[0]);
                        mCatalogType = CATALOG_INTEREST;
                        mLoadingDialog.loadingComplete("加载完成!");
                    }
                }
            }.execute();
        }

        new CommonSubscriber<ComRepoWrapper<List<LabelBean>>>(
                mService.getLabels("olteaching.service", "labelList")) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingDialog.loadingError("标签加载失败!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<LabelBean>> listComRepoWrapper) {
                if (listComRepoWrapper.getCode() == 0) {
                    // Appends the full server label list that filterLabelsNotInSections checks
                    // against and that is passed to the label screen as unselected tags.
                    mSections.addAll(listComRepoWrapper.getData());
                    mLoadingDialog.loadingComplete("加载完成!");
                }
            }
        }.execute();

        // A restore needs both a course id and a type; a new course skips it.
        if (!TextUtils.isEmpty(mCourseId) && !TextUtils.isEmpty(mType)) {
            restoreLessonData();
        }
    }

    /**
     * Rebuilds the form from the server's saved step-two data. treeRecordBean is created if
     * missing so its setters can be called, and it is filled mostly with codes because the catalog
     * display text comes straight from courseCatalog.
     */
    private void restoreLessonData() {
        mLoadingDialog.loadingStart("正在恢复第二步的信息...");
        if (treeRecordBean == null) {
            treeRecordBean = new TreeRecordBean();
        }
        new CommonSubscriber<ComRepoWrapper<Step2DataBean>>(
                mService.modifyCourseStepTwo(
                        "olteaching.service", "modifyCourseStepTwo", mCourseId, mType)) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingDialog.loadingError("恢复失败!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<Step2DataBean> wrapper) {
                if (wrapper.getCode() == 0) {
                    etCourseTitle.setText(wrapper.getData().getCs().getTitle());
                    // For type "1" every catalog level is restored as a TreePairBean; only subject
                    // also gets a name, and the codes are what creCourseBaseInfo sends back.
                    if ("1".equals(mType)) {
                        tvCourseCatalog.setText(wrapper.getData().getCs().getCourseCatalog());
                        TreePairBean phase = new TreePairBean();
                        phase.setCode(wrapper.getData().getCs().getPhaseCode());
                        treeRecordBean.setPhase(phase);

                        TreePairBean grade = new TreePairBean();
                        grade.setCode(wrapper.getData().getCs().getGradeCode());
                        treeRecordBean.setGrade(grade);

                        TreePairBean subject = new TreePairBean();
                        subject.setName(wrapper.getData().getCs().getSubject());
                        subject.setCode(wrapper.getData().getCs().getSubjectCode());
                        treeRecordBean.setSubject(subject);

                        TreePairBean edition = new TreePairBean();
                        edition.setCode(wrapper.getData().getCs().getEdtionCode());
                        treeRecordBean.setEdition(edition);

                        TreePairBean book = new TreePairBean();
                        book.setCode(wrapper.getData().getCs().getBookId());
                        treeRecordBean.setBook(book);

                        TreePairBean chapter = new TreePairBean();
                        chapter.setCode(wrapper.getData().getCs().getChapterCode());
                        treeRecordBean.setChapter(chapter);

                        TreePairBean volume = new TreePairBean();
                        volume.setCode(wrapper.getData().getCs().getVolumeCode());
                        treeRecordBean.setVolumn(volume);

                        TreePairBean section = new TreePairBean();
                        section.setCode(wrapper.getData().getCs().getSectionCode());
                        treeRecordBean.setSection(section);

                    } else if ("2".equals(mType)) {
                        // Linear search for the interest type whose code equals the course's
                        // interestcourseCode; on a match both the label and mInterestCode are set,
                        // and with no match both keep their defaults.
                        for (int i = 0; i < wrapper.getData().getInsLesTypeList().size(); i++) {
                            if (wrapper.getData().getInsLesTypeList().get(i).getCode()
                                    .equals(wrapper.getData().getCs().getInterestcourseCode())) {
                                tvCourseCatalog.setText(wrapper.getData().getInsLesTypeList().get(i).getValue());
                                mInterestCode = wrapper.getData().getInsLesTypeList().get(i).getCode();
                                break;
                            }
                        }
                    }

                    // 0:公开;1:会员;2:付费
                    if (wrapper.getData().getCs().getAuthType() == 1) {
                        tvAuthority.setText("会员");
                        mAuthorityActionCode = "1";
                        // Interest courses never show the VIP panel, so their right code and
                        // orgInfo are not restored.
                        if (!"2".equals(mType)) {
                            mVIPPanel.setVisibility(View.VISIBLE);
                            mPaymentPanel.setVisibility(View.GONE);

                            if (wrapper.getData().getCs().getCourseRight() == 0) {
                                mVIPRight.check(R.id.rb_right_all);
                                mRightCode = 0;
                            } else {
                                mVIPRight.check(R.id.rb_right_part);
                                mRightCode = 1;
                            }
                            // Restores the unit selection so a later submit as a member sends it
                            // again.
                            orgInfo = wrapper.getData().getOrgInfo();
                        }
                    } else if (wrapper.getData().getCs().getAuthType() == 2) {
                        tvAuthority.setText("收费");
                        mAuthorityActionCode = "2";

                        mVIPPanel.setVisibility(View.GONE);
                        mPaymentPanel.setVisibility(View.VISIBLE);

                        // The stored try-see amount is an integer and is shown as text;
                        // creCourseBaseInfo reads it back from this field.
                        etTrySee.setText(String.valueOf(wrapper.getData().getCs().getTryseeTime()));
                        mTrySeeTypeCode = wrapper.getData().getCs().getTryseeType();
                        // Code 0 shows course hours and any other value shows time, matching the
                        // index order of the try-see action sheet.
                        if (mTrySeeTypeCode == 0) {
                            tvTrySeeType.setText("课时");
                        } else {
                            tvTrySeeType.setText("时间");
                        }
                        mLearnCoinCode = wrapper.getData().getCs().getLearnCoin();
                        tvLearnCoin.setText(String.valueOf(mLearnCoinCode));
                    }

                    // 0:自由学习；1：顺序学习
                    mLearnTypeCode = String.valueOf(wrapper.getData().getCs().getStudyAccess());
                    if ("0".equals(mLearnTypeCode)) {
                        tvLearnType.setText("自由学习");
                    } else if ("1".equals(mLearnTypeCode)) {
                        tvLearnType.setText("顺序学习");
                    }
                    List<LabelBean> tmpLabels = wrapper.getData().getCsLabList();
                    // The restored labels come with server ids, so no upload is started here.
                    mSelected.addAll(tmpLabels);
                    for (LabelBean mLabel : mSelected) {
                        mCourseTag.addTag(mLabel.getLabelName());
                    }
                    tvCourseIntroduce.setText(wrapper.getData().getCs().getBriefIntroduction());
                    tvCourseOutline.setText(wrapper.getData().getCs().getOutline());

                    mLoadingDialog.loadingComplete("恢复成功!");
                }
            }
        }.execute();
    }

    /**
     * Sends each selected label whose name is not in mSections to the server on the io scheduler,
     * reads the new id from every response and collects them into one list. The completion then
     * pairs ids by position: with mSelected [A(5), B(0), C(0)] where B and C are new, the list
     * [idB, idC] gives B the first id and C the second.
     */
    private void uploadPersonalTag() {
        mLoadingDialog.loadingStart("上传标签中...");
        Observable<List<LabelBean>> mUploadObservable = Observable.from(mSelected)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .filter(this::filterLabelsNotInSections)
                .flatMap(new Func1<LabelBean, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(LabelBean labelBean) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("service", "olteaching.service");
                        params.put("method", "addPerLab");
                        params.put("cyuid", MyApplication.AccountManager.getCY_UID());
                        params.put("labelName", labelBean.getLabelName());
                        return mService.uploadTag(params);
                    }
                })
                .map(new Func1<ResponseBody, LabelBean>() {
                    @Override
                    public LabelBean call(ResponseBody responseBody) {
                        LabelBean mLabel = new LabelBean();
                        try {
                            JSONObject mJson = new JSONObject(responseBody.string());
                            if ("success".equals(mJson.get("msg"))) {
                                // The id is read from data.data; when msg is not "success" the
                                // label keeps id 0, and any parse error returns null instead of a
                                // label.
                                int lId = Integer.valueOf(((JSONObject) mJson.get("data")).get("data").toString());
                                mLabel.setId(lId);
                            }
                        } catch (Exception e) {
                            mLabel = null;
                            e.printStackTrace();
                        }
                        return mLabel;
                    }
                }).toList();
        new CommonSubscriber<List<LabelBean>>(mUploadObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingDialog.loadingError("上传失败!");
            }

            @Override
            protected void completedCallBack(List<LabelBean> labels) {
                mLoadingDialog.loadingComplete("上传完成!");
                // Only labels still holding id 0 take an id, so labels that came from mSections or
                // a restore keep theirs.
                for (LabelBean lb : mSelected) {
                    if (lb.getId() == 0) {
                        lb.setId(labels.remove(0).getId());
                    }
                }
            }
        }.execute();
    }

    /**
     * Name-based linear scan that returns true when no label in mSections has the same name; with
     * an empty mSections every selected label passes.
     */
    private Boolean filterLabelsNotInSections(LabelBean labelBean) {
        boolean flag = true;
        for (LabelBean lb : mSections) {
            if (labelBean.getLabelName().equals(lb.getLabelName())) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Request codes handed to GalleryFinal for the gallery and camera flows.
     */
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;
    private ActionSheet.ActionSheetListener picAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(6).build();
            // Index follows the button titles: 0 opens the camera, 1 opens the single-photo
            // gallery.
            switch (index) {
                case 0:
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                    break;
                case 1:
                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                    break;
            }
        }
    };

    private GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // The progress dialog is sized by the result count; uploadFile posts UploadFileBean
            // events tagged 0 to report progress.
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            // Only the first photo is used as the cover.
            PhotoInfo mPhotoInfo = resultList.get(0);
            File imgFile = new File(mPhotoInfo.getPhotoPath());
            uploadFile(imgFile, 0); // 上传封面
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * Same flow as selectPicsCallback, for a photo taken with the camera.
     */
    private GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            PhotoInfo mPhotoInfo = resultList.get(0);
            File imgFile = new File(mPhotoInfo.getPhotoPath());
            uploadFile(imgFile, 0);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    private ActionSheet.ActionSheetListener authorityActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // The index is stored as a string code: 0 public, 1 member, 2 paid.
            tvAuthority.setText(text);
            mAuthorityActionCode = index + "";
            if (index == 1) {
                // For interest courses ("2") choosing member changes neither panel's visibility.
                if (!"2".equals(mType)) {
                    mVIPPanel.setVisibility(View.VISIBLE);
                    mPaymentPanel.setVisibility(View.GONE);
                }
            } else if (index == 2) {
                mVIPPanel.setVisibility(View.GONE);
                mPaymentPanel.setVisibility(View.VISIBLE);
            } else {
                mVIPPanel.setVisibility(View.GONE);
                mPaymentPanel.setVisibility(View.GONE);
            }
        }
    };

    private ActionSheet.ActionSheetListener paymentLearnCoin = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // The titles are "1" to "5", so the text parses directly to the coin count; picking
            // "3" sets 3.
            mLearnCoinCode = Integer.valueOf(text);
            tvLearnCoin.setText(text);
        }
    };

    private ActionSheet.ActionSheetListener paymentTrySeeType = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // Index 0 is course hours and 1 is time, the same 0/1 mapping sent as tryseeType.
            mTrySeeTypeCode = index;
            tvTrySeeType.setText(text);
        }
    };

    private ActionSheet.ActionSheetListener learnTypeActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            tvLearnType.setText(text);
            // Index 0 free learning and 1 sequential, stored as a string to match how studyAccess
            // is sent.
            mLearnTypeCode = index + "";
        }
    };

    /**
     * Uploads a cover image as multipart data, reports progress, success and failure as
     * UploadFileBean events tagged with index, and on success decodes a thumbnail and stores the
     * returned file id. isUploading is set here and cleared in both callbacks.
     */
    public void uploadFile(final File file, final int index) {
        isUploading = true;
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                // Long division happens before the conversion to float, so 512 of 2048 bytes gives
                // 25.0 and 1000 of 3000 gives 33.0, not 33.33.
                float progress = 100 * bytesWritten / contentLength;
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");
                EventBus.getDefault().post(uploadFileBean);
            }
        });
        // The wrapped body is what triggers the progress callback as bytes are written.
        MultipartBody.Part formData =
                MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
        // The file name is also sent as its own part alongside the file.
        RequestBody fileNameBody =
                RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file.getName());
        Observable<ComRepoWrapper<ImageFileUploadBean>> responseBodyObservable = mService.uploadBookCover(
                "olteaching.service", "uploadBookFace", formData, fileNameBody);
        new FileSubscriber<ComRepoWrapper<ImageFileUploadBean>>(responseBodyObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                isUploading = false;
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                uploadFileBean.setPbProgress(0);
                uploadFileBean.setTvProgress("失败");
                EventBus.getDefault().post(uploadFileBean);
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<ImageFileUploadBean> resBeanComRepoWrapper) {
                isUploading = false;
                int code = resBeanComRepoWrapper.getCode();
                String msg = resBeanComRepoWrapper.getMsg();
                if (code == 0) {
                    // Decodes the thumbnail at rlAddCover's current size before the UI update
                    // reads mBookCover.
                    thumbBmp(file, rlAddCover);
                    ImageFileUploadBean resBean = resBeanComRepoWrapper.getData();
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileName(file.getName());
                    uploadFileBean.setTag(index);
                    uploadFileBean.setPbProgress(100);
                    uploadFileBean.setTvProgress("完成");
                    EventBus.getDefault().post(uploadFileBean);

                    // View updates are posted to the main thread whatever thread delivers this
                    // callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAddCoverText.setVisibility(View.GONE);
                            imgCover.setVisibility(View.VISIBLE);
                            imgCover.setImageBitmap(mBookCover);
                            // The file id is kept as a string and later sent as "cover".
                            mBookCoverRespFiledId = resBean.getFileId() + "";
                        }
                    });
                } else {
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileName(file.getName());
                    uploadFileBean.setTag(index);
                    uploadFileBean.setPbProgress(0);
                    uploadFileBean.setTvProgress("失败");
                    EventBus.getDefault().post(uploadFileBean);
                }
            }
        }.execute();
    }

    /**
     * Two-pass decode: the first pass reads only the image bounds, the second decodes with a
     * sample size from the ratio of image to target frame. With a 3000x4000 image and a 300x400
     * frame both ratios are 10, and the decoder rounds that down to a power of two, 8; a ratio of
     * 0 or 1 means no subsampling.
     */
    private void thumbBmp(File file, ViewGroup targetFrame) {
        if (mBookCover != null && !mBookCover.isRecycled()) {
            // Frees the previous cover's memory before it is replaced.
            mBookCover.recycle();
        }
        int tHeight = targetFrame.getHeight();
        int tWidth = targetFrame.getWidth();
        BitmapFactory.Options mOpt = new BitmapFactory.Options();
        mOpt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this returns no bitmap and only fills outWidth and
        // outHeight.
        mBookCover = BitmapFactory.decodeFile(file.getAbsolutePath(), mOpt);
        int sSizeHeight = mOpt.outHeight / tHeight;
        int sSizeWidth = mOpt.outWidth / tWidth;
        // The smaller of the two ratios keeps both dimensions at or above the frame size.
        mOpt.inSampleSize = Math.min(sSizeHeight, sSizeWidth);
        mOpt.inDither = false;
        // A null preferred config lets the decoder choose the bitmap format.
        mOpt.inPreferredConfig = null;
        mOpt.inJustDecodeBounds = false;
        mOpt.outWidth = tWidth;
        mOpt.outHeight = tHeight;
        mBookCover = BitmapFactory.decodeFile(file.getAbsolutePath(), mOpt);
    }

    /**
     * Interest type code sent for type "2" courses; "0" until a choice or a restore sets it.
     */
    private String mInterestCode = "0";
    private ActionSheet.ActionSheetListener mInterestActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            tvCourseCatalog.setText(text);
            // Valid because mInterestTypes was built from mInterestTypeList in the same order.
            mInterestCode = mInterestTypeList.get(index).getCode();
        }
    };

    /**
     * Each block checks its own request and result code pair, so several results can be handled by
     * one method; the child screens return custom result codes 2, 3 and 4 rather than RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 课程目录
        if (requestCode == REQUEST_CODE && resultCode == 2) {
            // Replaces the whole catalog record; the six named levels are joined with ">>" and the
            // optional last path is appended, so with a last path P the text is
            // "phase>>grade>>subject>>edition>>book>>chapter" followed by P.
            treeRecordBean = (TreeRecordBean) data.getSerializableExtra("tag");
            String lastPath = treeRecordBean.getLastPath();
            selectResult = treeRecordBean.getPhase().getName() + ">>"
                    + treeRecordBean.getGrade().getName() + ">>"
                    + treeRecordBean.getSubject().getName() + ">>"
                    + treeRecordBean.getEdition().getName() + ">>"
                    + treeRecordBean.getBook().getName() + ">>"
                    + treeRecordBean.getChapter().getName();
            selectResult += TextUtils.isEmpty(lastPath) ? "" : lastPath;
            tvCourseCatalog.setText(selectResult);
        }

        // 添加标签
        if (requestCode == 2 && resultCode == 2) {
            // The label screen returns the full new selection under the same key it was given.
            List<LabelBean> labels = (List<LabelBean>) data.getExtras().get("tags_selected");
            /* 是否需要上传 */
            boolean needUpload = false;
            // An empty previous selection always triggers an upload; if the new list is empty too,
            // no requests are made and the completion sees an empty list.
            if (mSelected.isEmpty()) {
                needUpload = true;
            } else {
                // Upload when the sizes differ or any returned name is missing from mSelected: [x,
                // y] to [x, z] has equal sizes, but z is not found, so it uploads.
                needUpload = labels.size() != mSelected.size();
                for (LabelBean lb : labels) {
                    boolean found = false;
                    for (LabelBean lb2 : mSelected) {
                        if (lb.getLabelName().equals(lb2.getLabelName())) {
                            found = true;
                            break;
                        }
                    }
                    needUpload |= !found;
                }
            }
            if (needUpload) {
                // The selection is replaced before uploading, so the new labels' ids are filled in
                // later by the upload's completion.
                mSelected.clear();
                mSelected.addAll(labels);
                uploadPersonalTag();
            }

            // The chips are rebuilt from mSelected whether or not an upload was started.
            mCourseTag.removeAllTags();
            for (LabelBean lb : mSelected) {
                mCourseTag.addTag(lb.getLabelName());
            }
        }

        // 课程介绍
        if (requestCode == 3 && resultCode == 3) {
            // The editor returns the edited text under "tag_text".
            tvCourseIntroduce.setText(data.getExtras().getString("tag_text"));
        }

        // 课程大纲
        if (requestCode == 4 && resultCode == 4) {
            tvCourseOutline.setText(data.getExtras().getString("tag_text"));
        }

        // VIP 公布
        if (requestCode == 257 && resultCode == Activity.RESULT_OK){
            orgInfo = ""; // 以最后一次所选的单位为准
            // Items are joined with a trailing comma that is then cut off: ["a", "b"] gives "a,b,"
            // and then "a,b"; a null or empty result leaves orgInfo empty.
            ArrayList<String> res = (ArrayList<String>) data.getExtras().get("result_tag");
            if (res != null && !res.isEmpty()){
                for (String tag : res){
                    orgInfo += tag + ",";
                }
                // 去掉最后一个逗号
                orgInfo = orgInfo.substring(0, orgInfo.length() - 1);
            }
        }
    }

    private String mAuthorityActionCode = "0"; // 0:公开;1:会员;2:付费, 默认公开
    private String mLearnTypeCode = "0"; // 0:自由学习；1：顺序学习, 默认 0
    /*-----------------网络数据--------------------*/
    private boolean courseInfoIsValid() {
        String mCourseTitle = etCourseTitle.getText().toString();
        if (TextUtils.isEmpty(mCourseTitle)) {
            mRootScroll.smoothScrollTo(0, 0);
            Toast.makeText(getActivity(), "课程名称不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!"3".equals(mType)) {
            String mCourseCatalog = tvCourseCatalog.getText().toString();
            if (TextUtils.isEmpty(mCourseCatalog)) {
                mRootScroll.smoothScrollTo(0, 0);
                Toast.makeText(getActivity(), "请选择完整的课程目录!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        String mCourseIntro = tvCourseIntroduce.getText().toString();
        if (TextUtils.isEmpty(mCourseIntro)) {
            mRootScroll.smoothScrollTo(0, 0);
            Toast.makeText(getActivity(), "课程简介不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Builds the course parameters from the form and shared fields, sends a create or modify
     * request depending on isCreated, takes the course id from the response, and chains
     * saveCourseStep for step "2". The final callback either opens the next step or closes,
     * depending on mStep.
     */
    private void creCourseBaseInfo() {
        mLoadingDialog.loadingStart("课程信息上传中...");
        Observable<ResponseBody> mChain;
        HashMap<String, Object> params = new HashMap<>();
        params.put("cyuid", MyApplication.AccountManager.getCY_UID());
        params.put("title", etCourseTitle.getText().toString());

        // Ids and names are joined in the same order, so position i in labelIds matches position i
        // in labelNames: [(5, "a"), (8, "b")] gives "5,8" and "a,b".
        if (!mSelected.isEmpty()) {
            StringBuilder labelIds = new StringBuilder();
            StringBuilder labelNames = new StringBuilder();
            for (LabelBean lb : mSelected) {
                labelIds.append(lb.getId() + ",");
                labelNames.append(lb.getLabelName() + ",");
            }
            params.put("labelIds", labelIds.substring(0, labelIds.length() - 1));
            params.put("labelNames", labelNames.substring(0, labelNames.length() - 1));
        }
        params.put("briefIntroduction", tvCourseIntroduce.getText().toString());
        params.put("outline", tvCourseOutline.getText().toString());
        if (!TextUtils.isEmpty(mBookCoverRespFiledId)){
            params.put("cover", mBookCoverRespFiledId); // 课程对应的封面图
        }
        params.put("type", mType);
        params.put("studyAccess", mLearnTypeCode);
        params.put("authType", mAuthorityActionCode);
        // Type "1" reads grade, phase, volume, subject, edition, chapter and book from
        // treeRecordBean, so each must be non-null; only section is checked.
        if ("1".equals(mType)) {
            params.put("courseCatalog", tvCourseCatalog.getText().toString());
            params.put("gradeCode", treeRecordBean.getGrade().getCode());
            params.put("phaseCode", treeRecordBean.getPhase().getCode());
            params.put("volumeCode", treeRecordBean.getVolumn().getCode());
            params.put("subjectCode", treeRecordBean.getSubject().getCode());
            params.put("subjectName", treeRecordBean.getSubject().getName());
            params.put("edtionCode", treeRecordBean.getEdition().getCode());
            params.put("chapterCode", treeRecordBean.getChapter().getCode());
            if (treeRecordBean.getSection() != null) {
                params.put("sectionCode", treeRecordBean.getSection().getCode());
            }
            params.put("bookId", treeRecordBean.getBook().getCode());
        }
        if ("2".equals(mType)) { // 兴趣班有兴趣类型
            params.put("interestcourseCode", mInterestCode);
        }
        if (!"2".equals(mType)) {
            params.put("right", mRightCode); // 均不为兴趣班才有
        }
        // Fields that do not apply to the chosen access type are reset before sending: public
        // resets units, coins, try-see type and amount; member resets the payment fields but keeps
        // the units; paid clears only the units.
        if ("0".equals(mAuthorityActionCode)) { // 公开
            orgInfo = "";
            mLearnCoinCode = 1;
            mTrySeeTypeCode = 0;
            // The try-see field itself is reset, so the form shows the value that is sent.
            etTrySee.setText("0");
        } else if ("1".equals(mAuthorityActionCode)) { //会员
            /** 使用默认值: mLearnCoinCode;mTrySeeTypeCode;trySee;*/
            mLearnCoinCode = 1;
            mTrySeeTypeCode = 0;
            etTrySee.setText("0");
        } else if ("2".equals(mAuthorityActionCode)) { //付费
            orgInfo = "";
        }
        params.put("learnCoin", mLearnCoinCode); // 1:1个学豆; 2:2个学豆; 3:3个学豆; 4:4个学豆; 5:5个学豆; 默认 1
        params.put("tryseeType", mTrySeeTypeCode); // 0:课时，1:时间
        params.put("trySee", etTrySee.getText().toString()); // 课程可试看的时间或课时;
        params.put("orgInfo", orgInfo); // 机构信息，多个机构用","拆分

        // A new course is created; once created, the same fields are sent as a modification
        // together with courseId.
        if (!isCreated) {
            mChain = mService.creCourseBaseInfo("olteaching.service", "creCourseBaseInfo", params);
        } else {
            params.put("courseId", mCourseId);
            mChain = mService.modifyCourseBaseInfo("olteaching.service", "modifyCourseBaseInfo", params);
        }

        new CommonSubscriber<ResponseBody>(mChain
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String courseId = null; // 上传失败时为空, 不再保存步骤
                        try {
                            JSONObject responseJson = new JSONObject(responseBody.string());
                            if (responseJson.getInt("code") == 0){
                                // Saving the returned id here lets later steps and a later modify
                                // use it.
                                mCourseId = responseJson.getJSONObject("data").get("courseId").toString();
                                courseId = mCourseId;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return courseId;
                    }
                })
                .flatMap(new Func1<String, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(String courseIdText) {
                        // An empty id turns into an error, so saveCourseStep is skipped and
                        // errorCallBack shows the failure.
                        if (TextUtils.isEmpty(courseIdText))
                            throw new NullPointerException("creCourseBaseInfo was failed. GO CHECK IT!!");
                        // Records that step "2" of this course has been saved.
                        return mService.saveCourseStep("olteaching.service", "saveCourseStep", courseIdText, "2");
                    }
                })) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingDialog.loadingError("课程信息上传失败!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject mJson = new JSONObject(responseBody.string());
                    if (mJson.getInt("code") == 0) {
                        String msg = mJson.getString("msg");
                        mLoadingDialog.loadingComplete(msg);

                        Tag mTag = new Tag();
                        // Next opens the following step with key 21 and passes the course id, type
                        // and title. The first time it marks the move as "op_new" and sets
                        // isCreated, so a later submit from this fragment modifies the course
                        // instead of creating another.
                        if (mStep == STEP_NEXT) {
                            mTag.setKey(21);
                            ArrayList<PairsBean> transformData = new ArrayList<>();
                            transformData.add(new PairsBean(TAG_COURSE_ID, mCourseId));
                            transformData.add(new PairsBean(TAG_COURSE_TYPE, mType));
                            transformData.add(new PairsBean(TAG_COURSE_TITLE, etCourseTitle.getText().toString()));
                            transformData.add(new PairsBean("tag_previous_action", "previous_action_backpress"));
                            if (!isCreated) {
                                transformData.add(new PairsBean("self_optional", "op_new"));
                                isCreated = true;
                            } else {
                                transformData.add(new PairsBean("self_optional", "op_restore"));
                            }
                            mTag.setObj(transformData);
                            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, mTag);
                        } else if (mStep == STEP_SAVE) {
                            // Save dismisses the dialog and posts a close event, which rpc turns
                            // into finishing the activity.
                            if (mLoadingDialog.isShowing())
                                mLoadingDialog.dismiss();
                            EventBus.getDefault().post(new RemoteCloseEvent(this.getClass().getSimpleName()));
                        }
                    } else {
                        // A non-zero code shows the server's message, or an empty one if it has
                        // none.
                        mLoadingDialog.loadingError(mJson.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.loadingError("课程信息上传失败!");
                } catch (IOException e) {
                    e.printStackTrace();
                    mLoadingDialog.loadingError("课程信息上传失败!");
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        // Resets the created flag and removes the EventBus registration made in onCreateView.
        isCreated = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Finishes the host activity for any RemoteCloseEvent, whatever name it carries.
     */
    @Subscribe
    public void rpc(RemoteCloseEvent event){
        getActivity().finish();
    }
}
