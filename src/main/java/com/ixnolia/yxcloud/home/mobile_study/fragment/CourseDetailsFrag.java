/*
 * Shows one course's details as three swipeable tabs: an introduction, a catalog and student
 * comments. onCreate reads the course item from the fragment arguments. onViewCreated binds the
 * views, builds the pager and starts a single course-detail request. The JSON response is split
 * into an introduction bean, a catalog wrapper and a comment wrapper, and each is posted on the
 * default EventBus in that order. The share button sends the same course item, serialized to JSON,
 * to the circle activity.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.fragment.MyCirclesFrag;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.common.adapter.CommonTitleFragPagerAdapter;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentWrapperBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseCataBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseCatalogWrapperBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseIntroduceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.LessonBean;
import com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag.CourseCatalogFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag.CourseCommentFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag.CourseIntroFrag;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CourseDetailsFrag extends Fragment {


    public static final int TAG_KEY = 12;
    @BindView(R.id.tabstrip)
    PagerTabStrip tabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_share_course)
    TextView tvShareCourse;
    /**
     * The course item passed in under argument key "tag". Its id, user id and cover path build the
     * request and are copied into every bean posted below, so it must be set before onViewCreated
     * runs.
     */
    private CourseBean.CourseListBean courseListBean;
    /**
     * Created in onViewCreated before loadWebData runs, because loadWebData calls loadingStart on
     * it at once.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments must hold a Serializable CourseListBean under "tag". If they
        // don't, courseListBean is null and getId() in loadWebData throws.
        courseListBean = (CourseBean.CourseListBean) getArguments().getSerializable("tag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View _rootView = inflater.inflate(R.layout.view_pager, container, false);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before tabStrip, viewPager or tvShareCourse are used below.
        ButterKnife.bind(this, view);
        // Titles line up by index with fragClasses, so page i shows stripTitle[i]. Both lists must
        // keep the same order and length.
        String[] stripTitle = {"课程简介", "课程目录", "学员评论"};
        List<Class<? extends Fragment>> fragClasses = new ArrayList<>();

        fragClasses.add(CourseIntroFrag.class);
        fragClasses.add(CourseCatalogFrag.class);
        fragClasses.add(CourseCommentFrag.class);
        CommonTitleFragPagerAdapter commonTitleFragPagerAdapter = new CommonTitleFragPagerAdapter(getFragmentManager(),
                getActivity(), fragClasses, stripTitle, tabStrip);
        viewPager.setAdapter(commonTitleFragPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive. All three tab fragments are
        // created up front, not only the neighbours of the current page, and are not destroyed
        // while swiping.
        viewPager.setOffscreenPageLimit(fragClasses.size());

        loadingDialog = new LoadingDialog(getActivity());
        loadWebData();
        // Builds a Tag carrying MyCirclesFrag.KEY_TAG, the course as Gson JSON, the attach value
        // "course" and action 1, then opens CircleCommonActivity with it through CommonUtils.goTo.
        tvShareCourse.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(MyCirclesFrag.KEY_TAG);
            tag.setValue(new Gson().toJson(courseListBean));
            tag.setAttachValue("course");
            tag.setAction(1);
            CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
        });
    }

    /**
     * Shows the loading dialog, then asks the service for "courseDetailNew" under
     * "olteaching.service" with the current account's UID and the course id. The anonymous
     * subscriber handles the outcome, and nothing runs until execute() is called at the end.
     */
    private void loadWebData() {
        loadingDialog.loadingStart("正在加载...");
        M_S_Manager service_manager = M_S_Manager.getInstance();
        M_S_Service service = service_manager.getService();

        Observable<ResponseBody> courseDetailObservable = service.getCourseDetail("olteaching.service", "courseDetailNew",
                MyApplication.AccountManager.getCY_UID(),
                courseListBean.getId());
        new CommonSubscriber<ResponseBody>(courseDetailObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // On a network error only the dialog changes, and no bean is posted.
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // string() reads the whole body, and that can throw the IOException caught
                    // below.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    int code = jsonObject.optInt("code");
                    // Only code 0 counts as success. Any other code is shown in the dialog; for
                    // example, code 3 gives "error! code is:3".
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject courseDetail = data.optJSONObject("coursedetail");
                        Gson gson = new Gson();
                        CourseIntroduceBean courseIntroduceBean = gson.fromJson(courseDetail.toString(), CourseIntroduceBean.class);
                        // The response detail lacks the cover, course id and user id, so they are
                        // copied from the list item into the bean before it is posted.
                        courseIntroduceBean.setPhotoUrl(courseListBean.getCoverPath());
                        courseIntroduceBean.setCourseId(courseListBean.getId());
                        courseIntroduceBean.setUserID(courseListBean.getUserId());
                        // The ViewPager itself is posted first, before the introduction bean.
                        EventBus.getDefault().post(viewPager);
                        EventBus.getDefault().post(courseIntroduceBean);
                        //目录信息
                        List<CourseCataBean> courseCatalogBeanList = new ArrayList<>();
                        JSONArray courseCatalogList = courseDetail.optJSONArray("courseCatalogList");
                        // Each catalog entry keeps only its id, learnStatement and learnedCount;
                        // optInt yields 0 for a missing or non-numeric key. The user name is taken
                        // from the parsed introduction, so every entry gets the same value.
                        for (int i = 0; i < courseCatalogList.length(); i++) {
                            JSONObject tempObject = courseCatalogList.optJSONObject(i);
                            CourseCataBean courseCataBean = new CourseCataBean();
                            int courseCatalogId = tempObject.optInt("courseCatalogId");
                            courseCataBean.setCourseCatalogId(courseCatalogId);
                            int learnStatement = tempObject.optInt("learnStatement");
                            courseCataBean.setLearnStatement(learnStatement);
                            int learnedCount = tempObject.optInt("learnedCount");
                            courseCataBean.setLearnedCount(learnedCount);
                            courseCataBean.setUserName(courseIntroduceBean.getUserName());
                            courseCatalogBeanList.add(courseCataBean);
                        }
                        /** 辅助资源列表*/
                        Type type_1 = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // Each auxiliary resource object is parsed by Gson into a flat Map<String,
                        // String> using type_1.
                        JSONArray auxiliaryResourceList = courseDetail.optJSONArray("auxiliaryResourceList");
                        List<Map<String, String>> auxiliaryMapList = new ArrayList<>();
                        for (int i = 0; i < auxiliaryResourceList.length(); i++) {
                            Map<String, String> auxiliaryMap = gson.fromJson(auxiliaryResourceList.optJSONObject(i).toString(), type_1);
                            auxiliaryMapList.add(auxiliaryMap);
                        }
                        //章节信息列表
                        JSONArray lessonList = data.optJSONArray("lessonList");
                        // Unlike the other lists, lessonList is read from data and not from
                        // coursedetail, and it is parsed straight into LessonBean objects.
                        Type listType_lesson = new TypeToken<ArrayList<LessonBean>>() {
                        }.getType();
                        List<LessonBean> lessonBeen = gson.fromJson(lessonList.toString(), listType_lesson);

                        //教案
                        JSONArray lessonResourceList = courseDetail.optJSONArray("lessonResourceList");
                        List<Map<String, String>> lessonResourceMapList = new ArrayList<>();
                        // Lesson resources reuse the String-to-String map type of the auxiliary
                        // resources.
                        for (int i = 0; i < lessonResourceList.length(); i++) {
                            Map<String, String> lessonResourceMap = gson.fromJson(lessonResourceList.optJSONObject(i).toString(), type_1);
                            lessonResourceMapList.add(lessonResourceMap);
                        }

                        //作业
                        Type type_2 = new TypeToken<Map<String, Object>>() {
                        }.getType();
                        // Homework entries use Map<String, Object> so that non-string values
                        // survive. Gson's default mapping turns JSON numbers into Double, so 5
                        // becomes 5.0.
                        List<Map<String, Object>> homeworkResourceMapList = new ArrayList<>();
                        JSONArray homeworkResourceList = courseDetail.optJSONArray("homeworkResourceList");
                        for (int i = 0; i < homeworkResourceList.length(); i++) {
                            Map<String, Object> homeworkResourceMap = gson.fromJson(homeworkResourceList.optJSONObject(i).toString(), type_2);
                            homeworkResourceMapList.add(homeworkResourceMap);
                        }

                        //课程目录
                        CourseCatalogWrapperBean courseCatalogWrapperBean = new CourseCatalogWrapperBean();
                        // The catalog wrapper gathers five lists plus the course user id and the
                        // introduction bean, and it is posted as one event.
                        courseCatalogWrapperBean.setCourseCatalogBeanList(courseCatalogBeanList);
                        courseCatalogWrapperBean.setAuxiliaryMapList(auxiliaryMapList);
                        courseCatalogWrapperBean.setLessonResourceMapList(lessonResourceMapList);
                        courseCatalogWrapperBean.setHomeworkResourceMapList(homeworkResourceMapList);
                        courseCatalogWrapperBean.setLessonBeen(lessonBeen);
                        //添加额外数据
                        courseCatalogWrapperBean.setUserID(courseListBean.getUserId());
                        courseCatalogWrapperBean.setCourseIntroduceBean(courseIntroduceBean);
                        EventBus.getDefault().post(courseCatalogWrapperBean);

                        //评论列表
                        JSONArray starAppraiseDistributionList = courseDetail.optJSONArray("starAppraiseDistribution");
                        // Keys are array positions in insertion order, and LinkedHashMap keeps
                        // that order. For example, [5,2,0] becomes {0=5, 1=2, 2=0}.
                        LinkedHashMap<Integer, Integer> starsMap = new LinkedHashMap<>();
                        for (int i = 0; i < starAppraiseDistributionList.length(); i++) {
                            // optInt returns 0 for an entry that is not a number, so a bad slot
                            // shows as a zero count, not a failure.
                            int startCount = starAppraiseDistributionList.optInt(i);
                            starsMap.put(i, startCount);
                        }
                        JSONArray commentListArray = courseDetail.optJSONArray("commentList");
                        Type listType = new TypeToken<ArrayList<CommentBean>>() {
                        }.getType();
                        // The comment array is parsed in one Gson call into CommentBean objects.
                        List<CommentBean> commentList = gson.fromJson(commentListArray.toString(), listType);

                        CommentWrapperBean commentWrapperBean = new CommentWrapperBean();
                        commentWrapperBean.setCommentBeen(commentList);
                        commentWrapperBean.setStarsMap(starsMap);
                        commentWrapperBean.setUserId(courseListBean.getUserId());
                        commentWrapperBean.setCourseId(courseListBean.getId());
                        // The comment wrapper is posted last. It carries the user and course ids
                        // from the list item along with the comments and star counts.
                        EventBus.getDefault().post(commentWrapperBean);
                        // Success is reported only after all three beans and the pager have been
                        // posted without an exception.
                        loadingDialog.loadingComplete("加载成功!");
                    } else {
                        loadingDialog.loadingError("error! code is:" + code);
                    }

                } catch (JSONException e) {
                    // Parse and read failures are only printed. The dialog is left as it was, and
                    // any events posted before the failure stay delivered.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
