/*
 * Shows a course's introduction page. A CourseIntroduceBean and a ViewPager arrive as EventBus
 * events, and the bean fills the cover, rating, counts, progress and detail texts. The bean event
 * also starts a request whose reply fills the teacher card, social counts and a clickable list of
 * related courses. The favorite and recommend labels send a request only while the bean's matching
 * flag is false, and they update the label, icon and flag only on a confirmed success. The
 * fragment listens for events from onCreate to onDestroy, and the bean event must come after
 * onCreateView has bound the views.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.home.mobile_study.adapter.RecommendCourseAdapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseIntroduceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.IntroAddInfo;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CourseIntroFrag extends Fragment {

    @BindView(R.id.tv_auxiliary_title)
    TextView tvTitle;
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_is_free)
    TextView tvIsFree;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.rating_course)
    RatingBar ratingCourse;
    @BindView(R.id.tv_course_hot_counts)
    TextView tvCourseHotCounts;
    @BindView(R.id.tv_sign_counts)
    TextView tvSignCounts;
    @BindView(R.id.pb_study_progress)
    ProgressBar pbStudyProgress;
    @BindView(R.id.tv_continue_study)
    TextView tvContinueStudy;
    @BindView(R.id.tv_is_favorite)
    TextView tvIsFavorite;
    @BindView(R.id.tv_is_recommend)
    TextView tvIsRecommend;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_lesson_count)
    TextView tvLessonCount;
    @BindView(R.id.tv_learn_scope)
    TextView tvLearnScope;
    @BindView(R.id.tv_progress_info)
    TextView tvProgressInfo;
    @BindView(R.id.tv_course_introduce)
    TextView tvCourseIntroduce;
    @BindView(R.id.tv_must_read)
    TextView tvMustRead;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_outline)
    TextView tvOutline;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_course_start_count)
    TextView tvCourseStartCount;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_res_count)
    TextView tvResCount;
    @BindView(R.id.list_related_course)
    ScrollListView listRelatedCourse;
    /**
     * Created anew for each bean event and shared by loadData's start call and its error and
     * completion callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only by the ViewPager event. The continue-study click switches it to page 1, so that
     * event must be posted before the button is tapped.
     */
    private ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy set the window in which both
        // receiveMessage handlers can fire.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_course_intro, null);
        // Binds every @BindView field to this layout. The fields are null before this runs, so the
        // bean handler must not run earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * POSTING runs the handler on the poster's thread with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * POSTING delivers on the caller's thread and this method touches views, so the bean must be
     * posted from the main thread. The click listeners below capture this same bean instance, so
     * flag changes made in favorite and recommend persist across taps.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(final CourseIntroduceBean courseIntroduceBean) {
        loadingDialog = new LoadingDialog(getActivity());
        // Starts the request for teacher and related-course info before the views are filled from
        // the bean. Its callbacks fill a separate set of views.
        loadData(courseIntroduceBean);

        String coverPath = courseIntroduceBean.getPhotoUrl();
        // The height is the screen width times 0.618, truncated: a 1080 px wide screen gives 667
        // px.
        int fillHeight = (int) (MyApplication.screenWidth * 0.618F);
        // An empty or null URL loads the bundled default cover, cropped to fill. A URL gets an
        // error image instead, but no centerCrop.
        if (TextUtils.isEmpty(coverPath)) {
            Picasso.with(getActivity()).load(R.mipmap.ic_course_default).resize(MyApplication.screenWidth, fillHeight).centerCrop().into(ivCoursePic);
        } else {
            Picasso.with(getActivity()).load(coverPath)
                    .resize(MyApplication.screenWidth, fillHeight)
                    .error(R.mipmap.ic_error_pic).into(ivCoursePic);
        }

        /** ------------------  课程简介初始化 ------------------ **/
        tvTitle.setText(courseIntroduceBean.getTitle());
        // Only 0, 1 and 2 set a label; any other value leaves the text from the layout.
        switch (courseIntroduceBean.getAuthType()) {
            case 0:
                tvIsFree.setText("免费");
                break;
            case 1:
                tvIsFree.setText("会员");
                break;
            case 2:
                tvIsFree.setText("付费");
                break;
        }
        String bookInfoStr = courseIntroduceBean.getBookInfo();
        if (TextUtils.isEmpty(bookInfoStr)) {
            tvCourseTitle.setText("暂无教材");
        } else {
            tvCourseTitle.setText(bookInfoStr);
        }
        // The float score is truncated before scaling, and integer division follows. A score of
        // 34.9 becomes 34, then 34 * 100 / 68 = 50.
        int score = (int) courseIntroduceBean.getScore();
        int scoreProgress = score * 100 / 68/* scoreMax */;
        ratingCourse.setProgress(scoreProgress);
        tvCourseHotCounts.setText(String.valueOf(courseIntroduceBean.getViewNum()));
        tvSignCounts.setText(String.valueOf(courseIntroduceBean.getPartNum()));

        /** ------------------  学习进度初始化 ------------------ **/
        tvTeacher.setText(courseIntroduceBean.getUserName());
        tvLessonCount.setText(String.valueOf(courseIntroduceBean.getLessonCount()));
        tvLearnScope.setText(courseIntroduceBean.getArange());
        // With the max fixed at 100, the bean's percent maps directly onto the bar. The same value
        // is shown as text, so 45 gives "45%".
        pbStudyProgress.setMax(100);
        pbStudyProgress.setProgress(courseIntroduceBean.getPercent());
        tvProgressInfo.setText(courseIntroduceBean.getPercent() + "%");

        Drawable drawableFavorite;
        // The label and icon chosen here show the state at load time; favorite() updates both
        // after a successful request.
        if (courseIntroduceBean.isIsLove()) {
            tvIsFavorite.setText("已收藏");
            drawableFavorite = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_favorite);
        } else {
            tvIsFavorite.setText("未收藏");
            drawableFavorite = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_un_favorite);
        }
        // The listener closes over the bean, so favorite() reads and updates the same flag on
        // every tap.
        tvIsFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite(courseIntroduceBean);
            }
        });
        tvIsFavorite.setCompoundDrawablesWithIntrinsicBounds(drawableFavorite, null, null, null);

        Drawable drawableRecommend;
        if (courseIntroduceBean.isIsRecommend()) {
            tvIsRecommend.setText("已推荐");
            drawableRecommend = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_recommend);
        } else {
            tvIsRecommend.setText("未推荐");
            drawableRecommend = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_un_recommend);
        }
        tvIsRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommend(courseIntroduceBean);
            }
        });
        tvIsRecommend.setCompoundDrawablesWithIntrinsicBounds(drawableRecommend, null, null, null);
        // Whatever label is set below, tapping moves the pager to its second page.
        tvContinueStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        /** ------------------  课程详情初始化 ------------------ **/
        tvCourseIntroduce.setText(courseIntroduceBean.getCourseIntroduce());
        tvMustRead.setText(courseIntroduceBean.getRead());
        tvCourseType.setText(courseIntroduceBean.getCourseType());
        tvOutline.setText(courseIntroduceBean.getOutLine());

        /** ------------------  开始学习 ------------------ **/
        if (MyApplication.AccountManager.getCY_UID().equals(courseIntroduceBean.getUserID())) {
            tvContinueStudy.setText("查看课程");
        } else {
            switch (courseIntroduceBean.getStudyStatus()) {
                case 0:
                    tvContinueStudy.setText("开始学习");
                    break;
                case 1:
                    tvContinueStudy.setText("继续学习");
                    break;
                case 2:
                    tvContinueStudy.setText("重新学习");
                    break;
            }
        }
    }

    private void loadData(final CourseIntroduceBean courseIntroduceBean) {
        // The dialog is closed through loadingError or loadingComplete in the callbacks below.
        loadingDialog.loadingStart("正在加载课程详细信息...");

        M_S_Service service = M_S_Manager.getInstance().getService();
        // The request arguments are a service name, a method name and the course id. The reply
        // wrapper carries a code, a message and an IntroAddInfo payload.
        Observable<ComRepoWrapper<IntroAddInfo>> observable = service.courseUserInfoAndRecommendCourse("olteaching.service",
                "courseUserInfoAndRecommendCourse", courseIntroduceBean.getCourseId());
        // The anonymous subscriber wraps the observable and is started by execute(). errorCallBack
        // receives a Throwable, while completedCallBack gets the wrapper and must check its code
        // itself.
        new CommonSubscriber<ComRepoWrapper<IntroAddInfo>>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载课程信息出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<IntroAddInfo> introAddInfoComRepoWrapper) {
                int code = introAddInfoComRepoWrapper.getCode();
                String msg = introAddInfoComRepoWrapper.getMsg();

                // Any non-zero code counts as failure, and its message is shown in the dialog; no
                // views are filled in that case.
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {
                    IntroAddInfo introAddInfo = introAddInfoComRepoWrapper.getData();

                    /**-----------------------  课程介绍 ------------------------**/
                    // 获取课程的教师信息
                    tvTeacherName.setText(introAddInfo.getUserName());
                    // The teacher avatar shows a placeholder while loading and is cropped to a
                    // circle by CircleTransform.
                    Picasso.with(getActivity()).load(introAddInfo.getCoursePhoto())
                            .error(R.mipmap.ic_error_pic)
                            .placeholder(R.mipmap.ic_users)
                            .transform(new CircleTransform()).into(ivTeacher);
                    tvCourseStartCount.setText("共开设" + introAddInfo.getOpenCourseNum() + "门课程");
                    tvArea.setText(introAddInfo.getDistrictName());
                    tvSchool.setText(introAddInfo.getOrganName());
                    tvClass.setText(introAddInfo.getClassName());
                    tvSubject.setText(introAddInfo.getSubjectName());
                    // The grade field is cleared rather than filled from the payload.
                    tvGrade.setText("");

                    // 获取课程的社交信息
                    IntroAddInfo.UserSnsBean userSns = introAddInfo.getUserSns();
                    tvFollowCount.setText(String.valueOf(userSns.getFollwingCount()));
                    tvFansCount.setText(String.valueOf(userSns.getFollowerCount()));
                    tvResCount.setText(String.valueOf(userSns.getShareCount()));

                    /**-----------------------  相关推荐 ------------------------**/
                    final List<CourseBean.CourseListBean> recommendCourseList = introAddInfo.getRecommendCourseList();
                    listRelatedCourse.setAdapter(new RecommendCourseAdapter(getActivity(), recommendCourseList));
                    listRelatedCourse.setOnItemClickListener(
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The position indexes the list given to the adapter, so the
                                    // two must stay in step.
                                    CourseBean.CourseListBean courseListBean = recommendCourseList.get(position);
                                    // The item's sourceUrl is copied into coverPath before the
                                    // item is handed on, so it carries that URL as its cover path.
                                    courseListBean.setCoverPath(courseListBean.getSourceUrl());

                                    // The Tag pairs key 12 with the item as the payload passed to
                                    // MobileCommonActivity through CommonUtils.goTo.
                                    Tag tag = new Tag();
                                    tag.setKey(12);
                                    tag.setObj(courseListBean);

                                    CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
                                }
                            }
                    );

                    loadingDialog.loadingComplete("加载完成!");
                }
            }
        }.execute();
    }


    private void favorite(final CourseIntroduceBean courseIntroduceBean) {
        // A true flag only shows a toast and sends no request, so a repeat tap after a success
        // makes no call.
        if (courseIntroduceBean.isIsLove()) {
            CommonUtils.showShortToast(getActivity(), "你已经收藏过该课程!");
        } else {
            M_S_Service service = M_S_Manager.getInstance().getService();
            // Sends the course id and the current account's id with the method name "collet".
            Observable<ResponseBody> colletObservable = service.collet("olteaching.service",
                    "collet", courseIntroduceBean.getCourseId(), MyApplication.AccountManager.getCY_UID());
            new CommonSubscriber<ResponseBody>(colletObservable) {

                @Override
                protected void errorCallBack(Throwable e) {
                    CommonUtils.showShortToast(getActivity(), "收藏出错!");
                }

                @Override
                protected void completedCallBack(ResponseBody responseBody) {
                    try {
                        // The raw body is parsed here. optInt and optString return 0 and an empty
                        // string for missing keys, so a body without "code" takes the success
                        // branch.
                        JSONObject repo = new JSONObject(responseBody.string());
                        int code = repo.optInt("code");
                        String msg = repo.optString("msg");

                        if (code != 0) {
                            CommonUtils.showShortToast(getActivity(), msg);
                        } else {
                            JSONObject data = repo.optJSONObject("data");
                            int status = data.optInt("status");
                            String msg_inner = data.optString("msg");

                            // Success needs both an outer code of 0 and an inner status of 1. Any
                            // other status shows the inner message and leaves the state unchanged.
                            if (status != 1) {
                                CommonUtils.showShortToast(getActivity(), msg_inner);
                            } else {
                                tvIsFavorite.setText("已收藏");
                                tvIsFavorite.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_favorite), null, null, null);
                                CommonUtils.showShortToast(getActivity(), msg_inner);
                                // Setting the flag on the shared bean makes later taps stop at the
                                // early check above.
                                courseIntroduceBean.setIsLove(true);
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
    }

    private void recommend(final CourseIntroduceBean courseIntroduceBean) {
        // Mirrors favorite(): the recommend flag gates the request, and it is set only on a
        // confirmed success.
        if (courseIntroduceBean.isIsRecommend()) {
            CommonUtils.showShortToast(getActivity(), "你已经推荐过该课程!");
        } else {
            M_S_Service service = M_S_Manager.getInstance().getService();
            // Uses the same collet service call as favorite(), but with the method name
            // "recommend".
            Observable<ResponseBody> colletObservable = service.collet("olteaching.service",
                    "recommend", courseIntroduceBean.getCourseId(), MyApplication.AccountManager.getCY_UID());
            new CommonSubscriber<ResponseBody>(colletObservable) {

                @Override
                protected void errorCallBack(Throwable e) {
                    CommonUtils.showShortToast(getActivity(), "推荐课程出错!");
                }

                @Override
                protected void completedCallBack(ResponseBody responseBody) {
                    try {
                        JSONObject repo = new JSONObject(responseBody.string());
                        int code = repo.optInt("code");
                        String msg = repo.optString("msg");

                        if (code != 0) {
                            CommonUtils.showShortToast(getActivity(), msg);
                        } else {
                            JSONObject data = repo.optJSONObject("data");
                            int status = data.optInt("status");
                            String msg_inner = data.optString("msg");

                            if (status != 1) {
                                CommonUtils.showShortToast(getActivity(), msg_inner);
                            } else {
                                tvIsRecommend.setText("已推荐");
                                tvIsRecommend.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_recommend), null, null, null);
                                CommonUtils.showShortToast(getActivity(), msg_inner);
                                // After this, later taps show the already-recommended toast
                                // without sending a request.
                                courseIntroduceBean.setIsRecommend(true);
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate; events posted after this no
        // longer reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
