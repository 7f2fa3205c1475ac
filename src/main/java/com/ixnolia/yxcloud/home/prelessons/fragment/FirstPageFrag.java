/*
 * Shows a lesson-preparation home page: a summary line, a weekly timetable grid and an expandable
 * list of navigation groups. Each refresh, started through autoRefresh, runs loadWebData. That
 * method zips two service calls to fill the summary and the timetable, and a third call rebuilds
 * the navigation groups. groupList and childList are handed to GuidanceAdapter once, then cleared
 * and refilled in place on every load before the adapter is notified. The action entry at the end
 * of each group, and the bottom button, either post a Tag through EventBus, open
 * PreLeCommonActivity or show a dialog.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;
import com.ixnolia.yxcloud.common.widget.ScrollExpandableListView;
import com.ixnolia.yxcloud.common.widget.Syllabus.SyllabusView;
import com.ixnolia.yxcloud.home.prelessons.adapter.GuidanceAdapter;
import com.ixnolia.yxcloud.home.prelessons.bean.CourseTableBean;
import com.ixnolia.yxcloud.home.prelessons.bean.GuidanceBean;
import com.ixnolia.yxcloud.home.prelessons.bean.GuidanceGroupBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func2;

public class FirstPageFrag extends Fragment implements PtrHandler {


    /**
     * Bound by ButterKnife in onCreateView, so none of these views may be touched before that call
     * has run.
     */
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.sv_prelessons_syllabus)
    SyllabusView svPrelessonsSyllabus;
    @BindView(R.id.tv_subject_info)
    TextView tvSubjectInfo;
    @BindView(R.id.tv_prelessons_prelesson)
    TextView tvPrelessons;
    @BindView(R.id.expand_guidance)
    ScrollExpandableListView expandGuidance;
    private GuidanceAdapter guidanceAdapter;
    /**
     * Parallel to groupList: entry i holds the child labels of group i, and its last element is
     * always the action label that onChildClick reacts to.
     */
    private List<List<String>> childList = new ArrayList<List<String>>();
    /**
     * Group headers in display order, each with a primary title from the navigationTitle string
     * array and a subtitle taken from its first item or a placeholder.
     */
    private List<GuidanceGroupBean> groupList = new ArrayList<GuidanceGroupBean>();
    public static final int INDEX = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogUtils.e(this, "onCreate");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLogUtils.e(this, "onViewCreated");
        // The adapter receives the two list fields themselves, which later loads mutate rather
        // than replace, so a notifyDataSetChanged call is enough to redraw.
        guidanceAdapter = new GuidanceAdapter(groupList, childList, getActivity());
        expandGuidance.setAdapter(guidanceAdapter);
        expandGuidance.setDividerHeight(0);
        expandGuidance.setOnChildClickListener(onChildClickListener);
        // The handler must be set before autoRefresh, because the refresh callback is what starts
        // loadWebData.
        ptrFrame.setPtrHandler(this);
        autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MyLogUtils.e(this, "onCreateView");
        // The layout is inflated without a parent, and the ButterKnife binding on the next line
        // fills the annotated fields for onViewCreated.
        View view = View.inflate(getActivity(),
                R.layout.view_prelessons_frist_page, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false means this handler never lets a pull gesture start a refresh, so loading
        // is driven by autoRefresh.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadWebData();
    }

    /**
     * 加载页面数据
     */
    private void loadWebData() {
        // A fresh client and Retrofit instance are built on every load, with connect and read
        // timeouts of one hour each.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.HOURS)
                .readTimeout(1, TimeUnit.HOURS)
                .build();
        Retrofit.Builder baseBuilder = new Retrofit.Builder()
                .baseUrl("http://lessons.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = baseBuilder.build();
        PreLesson_Service service = retrofit.create(PreLesson_Service.class);
        // The school calendar year is sent as a string argument to the lessons call only, while
        // all three calls carry the account's CY_UID.
        int schoolCalendarYear = CommonUtils.getSchoolCalendarYear(getActivity());
        // This call yields a raw ResponseBody, parsed by hand with JSONObject below, whereas the
        // other two are converted by Gson into ComRepoWrapper objects.
        Observable<ResponseBody> userNetworkLessonsObservable = service.getUserNetworkLessons("mobilelesson.service",
                "getUserNetworkLessons",MyApplication.AccountManager.getCY_UID(),String.valueOf(schoolCalendarYear));
        Observable<ComRepoWrapper<CourseTableBean>> userCourseTableObservable = service.getUserCourseTable("mobilelesson.service",
                "getUserCourseTable",MyApplication.AccountManager.getCY_UID());
        Observable<ComRepoWrapper<GuidanceBean>> navigationHelpObservable = service.getNavigationHelp("mobilelesson.service",
                "getNavigationHelp",MyApplication.AccountManager.getCY_UID());
        // zip pairs the first emission of each source into one ZipBean, so completedCallBack sees
        // both results together, and a failure in either source goes to errorCallBack instead.
        Observable<ZipBean> zipObservable = Observable.zip(userNetworkLessonsObservable,
                userCourseTableObservable, new Func2<ResponseBody, ComRepoWrapper<CourseTableBean>, ZipBean>() {
                    @Override
                    public ZipBean call(ResponseBody responseBody, ComRepoWrapper<CourseTableBean> courseTableBeanComRepoWrapper) {
                        return new ZipBean(responseBody, courseTableBeanComRepoWrapper);
                    }
                });

        new CommonSubscriber<ZipBean>(zipObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // The refresh indicator is stopped first in both callbacks, so it ends whether the
                // data turns out usable or not.
                ptrFrame.refreshComplete();
                CommonUtils.showShortToast(getActivity(), "获取数据出错!");
            }

            @Override
            protected void completedCallBack(ZipBean zipBean) {
                ptrFrame.refreshComplete();
                int code;
                String msg;
                String reMsg;
                try {
                    // string() consumes the body, so it can be read only once. A code of 0 leads
                    // to the data object, and any other code shows msg as a toast.
                    JSONObject repo = new JSONObject(zipBean.responseBody.string());
                    code = repo.optInt("code");
                    msg = repo.optString("msg");
                    if (code == 0) {
                        JSONObject data = repo.optJSONObject("data");
                        // Both values are inserted as text into the summary sentence, so a missing
                        // key yields an empty string from optString rather than an exception.
                        String yibeiHours = data.optString("yibeiHours");
                        String yingbeiCourse = data.optString("yingbeiCourse");
                        String subjectInfoText = "您有 " + yingbeiCourse + " 门科目,已备 " + yibeiHours + " 节课";
                        tvSubjectInfo.setText(subjectInfoText);
                    } else {
                        CommonUtils.showShortToast(getActivity(), msg);
                    }
                } catch (JSONException | IOException e) {
                    // Parse or read failures are only printed, and the timetable handling below
                    // still runs because it sits outside this try block.
                    e.printStackTrace();
                }

                code = zipBean.courseTableBeanWrapper.getCode();
                msg = zipBean.courseTableBeanWrapper.getMsg();
                // The timetable is drawn only when the wrapper code is 0. Then reMsg "success"
                // fills real data, and any other reMsg draws the empty fixed-size grid.
                if (code == 0) {
                    CourseTableBean data = zipBean.courseTableBeanWrapper.getData();
                    reMsg = data.getReMsg();
                    if ("success".equals(reMsg)) {
                        fillSyllabus(data);
                    } else {
                        fillEmptySyllabus();
                    }
                } else {
                    CommonUtils.showShortToast(getActivity(), msg);
                }
            }
        }.execute();

        // This call runs separately from the zipped pair and does not stop the refresh indicator.
        new CommonSubscriber<ComRepoWrapper<GuidanceBean>>(navigationHelpObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "获取数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<GuidanceBean> guidanceBeanComRepoWrapper) {
                int code = guidanceBeanComRepoWrapper.getCode();
                String msg = guidanceBeanComRepoWrapper.getMsg();
                if (code == 0) {
                    GuidanceBean guidanceBean = guidanceBeanComRepoWrapper.getData();
                    // Indices 0, 1, 2, 3 and 5 of this array are read below, so it must hold at
                    // least six entries.
                    String[] navigationTitles = getActivity().getResources().getStringArray(R.array.navigationTitle);
                    // 重新加载时先清空旧的导航数据
                    groupList.clear();
                    childList.clear();
                    GuidanceBean.SchCalendarBean schCalendar = guidanceBean.getSchCalendar();
                    List<String> guidanceChildList = new ArrayList<>();
                    GuidanceGroupBean guidanceGroupBean = new GuidanceGroupBean();
                    // The calendar group gets one child with the calendar title when schCalendar
                    // is present, and then the action label "查看". With no calendar it has only the
                    // action child, and the subtitle shows the placeholder.
                    guidanceGroupBean.setPrimaryTitle(navigationTitles[0]);
                    if (schCalendar != null) {
                        guidanceGroupBean.setSubTitle(schCalendar.getTitle());
                        guidanceChildList.add(schCalendar.getTitle());
                    } else {
                        guidanceGroupBean.setSubTitle("暂无列表数据");
                    }
                    guidanceChildList.add("查看");
                    childList.add(guidanceChildList);
                    groupList.add(guidanceGroupBean);


                    //课件
                    List<GuidanceBean.LessonListBean> lessonList = guidanceBean.getLessonList();
                    GuidanceGroupBean lessonGroupBean = new GuidanceGroupBean();
                    lessonGroupBean.setPrimaryTitle(navigationTitles[1]);
                    List<String> lessonChildList = new ArrayList<>();
                    // For two lessons titled A and B, the subtitle becomes A and the children
                    // become A, B and the action label. An empty list leaves the action label as
                    // the only child.
                    if (lessonList.size() > 0) {
                        lessonGroupBean.setSubTitle(lessonList.get(0).getTitle());
                        for (int i = 0; i < lessonList.size(); i++) {
                            String title = lessonList.get(i).getTitle();
                            lessonChildList.add(title);
                        }
                    } else {
                        lessonGroupBean.setSubTitle("暂无列表数据");
                    }
                    lessonChildList.add("继续创建课程");
                    groupList.add(lessonGroupBean);
                    childList.add(lessonChildList);


                    //				    计划
                    List<GuidanceBean.TeachPlanListBean> teachPlanList = guidanceBean.getTeachPlanList();
                    GuidanceGroupBean TeachPlanGroupBean = new GuidanceGroupBean();
                    TeachPlanGroupBean.setPrimaryTitle(navigationTitles[2]);
                    List<String> teachPlanChildList = new ArrayList<>();
                    if (teachPlanList.size() > 0) {
                        TeachPlanGroupBean.setSubTitle(teachPlanList.get(0).getTitle());
                        for (GuidanceBean.TeachPlanListBean teachPlanListBean : teachPlanList) {
                            teachPlanChildList.add(teachPlanListBean.getTitle());
                        }
                    } else {
                        TeachPlanGroupBean.setSubTitle("暂无列表数据");
                    }
                    teachPlanChildList.add("继续写计划");
                    groupList.add(TeachPlanGroupBean);
                    childList.add(teachPlanChildList);

                    //				   备课记录
                    List<GuidanceBean.PrepareStatListBean> prepareStatList = guidanceBean.getPrepareStatList();
                    List<String> prepareStatChildList = new ArrayList<>();
                    GuidanceGroupBean PrepareStatGroupBean = new GuidanceGroupBean();
                    // The primary title is set either at i == 0 inside the loop or in the else
                    // branch, so every path gives this group a title.
                    if (prepareStatList.size() > 0) {

                        for (int i = 0; i < prepareStatList.size(); i++) {
                            GuidanceBean.PrepareStatListBean prepareStatListBean = prepareStatList.get(i);
                            // For example grade G, subject S, 4 lesson hours and 2 periods produce
                            // "GS 应备课4课时，已备课2课时", used as both the first subtitle and a child.
                            String result = prepareStatListBean.getGrade()
                                    + prepareStatListBean.getSubject() + " 应备课"
                                    + prepareStatListBean.getLessonHours() + "课时，已备课"
                                    + prepareStatListBean.getPeriodsNum() + "课时";
                            if (i == 0) {
                                PrepareStatGroupBean.setPrimaryTitle(navigationTitles[3]);
                                PrepareStatGroupBean.setSubTitle(result);
                            }
                            prepareStatChildList.add(result);
                        }
                    } else {
                        PrepareStatGroupBean.setPrimaryTitle(navigationTitles[3]);
                        PrepareStatGroupBean.setSubTitle("暂无列表数据");
                    }
                    prepareStatChildList.add("继续备课");
                    groupList.add(PrepareStatGroupBean);
                    childList.add(prepareStatChildList);

                    //				  反思
                    List<GuidanceBean.ThinkListBean> thinkList = guidanceBean.getThinkList();
                    // Added last, this group sits at group position 4, which onChildClick maps to
                    // tag object 4.
                    GuidanceGroupBean thinkGroupBean = new GuidanceGroupBean();
                    thinkGroupBean.setPrimaryTitle(navigationTitles[5]);
                    List<String> thinkChildList = new ArrayList<>();
                    if (thinkList.size() > 0) {
                        thinkGroupBean.setSubTitle(thinkList.get(0).getTitle());
                        for (GuidanceBean.ThinkListBean thinkListBean : thinkList) {
                            thinkChildList.add(thinkListBean.getTitle());
                        }
                    } else {
                        thinkGroupBean.setSubTitle("暂无列表数据");
                    }
                    thinkChildList.add("继续写反思");
                    groupList.add(thinkGroupBean);
                    childList.add(thinkChildList);

                    // Five groups are now in place at positions 0 to 4, and the adapter is told to
                    // redraw from the rebuilt lists.
                    guidanceAdapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showShortToast(getActivity(), msg);
                }
            }
        }.execute();
    }

    /**
     * 填充课表,当获取的数据中，reMsg为"success"时调用此方法
     *
     * @param courseTableBean 课表数据
     */
    private void fillSyllabus(CourseTableBean courseTableBean) {

        // Each array is laid out row by row: one row per lesson slot, each row days wide, so the
        // morning array holds days × amLessons cells.
        int days = courseTableBean.getDays();
        int amLessonsNum = courseTableBean.getAmLessons();
        int pmLessonsNum = courseTableBean.getPmLessons();
        List<CourseTableBean.KbDtoJsonBean> kbDtoJson = courseTableBean.getKbDtoJson();
        String[] amLessons = new String[days * amLessonsNum];
        String[] pmLessons = new String[days * pmLessonsNum];
        // The night array always has length zero here, whatever the data contains.
        String[] nightLessons = new String[days * 0];
        for (int i = 0; i < kbDtoJson.size(); i++) {
            CourseTableBean.KbDtoJsonBean kbDtoJsonBean = kbDtoJson.get(i);
            //***************需要保证kbDtoJson集合中nodalType 字段是整齐的********************
            int nodalType = kbDtoJsonBean.getNodalType();

            // For theJie 2 and theDay 3 with 5 days, position is (2 − 1) × 5 + 3 = 8, so the text
            // lands at index 7, the second row and third column.
            int position = (kbDtoJsonBean.getTheJie() - 1) * days + kbDtoJsonBean.getTheDay();
            switch (nodalType) {
                case 0: //上午
                    // Each cell shows the subject name and class name on two lines, while slots
                    // with no entry stay null.
                    amLessons[position - 1] = kbDtoJsonBean.getSubName() + "\n" + kbDtoJsonBean.getFClassname();
                    break;
                case 1: //下午
                    pmLessons[position - 1] = kbDtoJsonBean.getSubName() + "\n" + kbDtoJsonBean.getFClassname();
                    break;
                case 2: //晚上
                    nightLessons[position - 1] = kbDtoJsonBean.getSubName() + "\n" + kbDtoJsonBean.getFClassname();
                    break;
            }

        }
        // The view receives the three arrays plus the column count, from which it can derive the
        // row count of each section.
        svPrelessonsSyllabus.configParas(amLessons, pmLessons, nightLessons, days);
    }

    /**
     * 当获取的数据中，reMsg不为"success"时填充空的课表
     */
    private void fillEmptySyllabus() {
        // The arrays hold only nulls: 20 cells give 4 morning rows and 15 cells give 3 afternoon
        // rows across 5 days, with no night rows.
        int days = 5;
        String[] amLessons = new String[20];
        String[] pmLessons = new String[15];
        String[] nightLessons = new String[0];
        svPrelessonsSyllabus.configParas(amLessons, pmLessons, nightLessons, days);
    }

    /**
     * 点击底部按钮备课
     */
    @OnClick(R.id.tv_prelessons_prelesson)
    public void onPrelessonsClick() {
        // Key 0 with object 3 matches the tag posted by the last child of group 3, so both lead to
        // the same destination.
        Tag tag = new Tag();
        tag.setKey(0);
        tag.setObj(3);
        EventBus.getDefault().post(tag);
    }

    /**
     * 导航按钮点击事件
     */
    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            // Only the last child reacts, which is the action label appended to each group. A
            // lesson group with two titles has 3 children, so only childPosition 2 acts.
            int lastPos = childList.get(groupPosition).size() - 1;
            if (lastPos == childPosition) {
                Tag tag = new Tag();
                tag.setKey(0);
                // Position 0 switches the key to 1 and opens PreLeCommonActivity with the tag.
                // Positions 1 to 4 post key 0 with an object equal to the position, and position 5
                // shows an informational dialog.
                switch (groupPosition) {
                    case 0:
                        tag.setKey(1);
                        CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                        break;
                    case 1:
                        tag.setObj(1);
                        EventBus.getDefault().post(tag);
                        break;
                    case 2:
                        //教学计划
                        tag.setObj(2);
                        EventBus.getDefault().post(tag);
                        break;
                    case 3:
                        //备课记录
                        tag.setObj(3);
                        EventBus.getDefault().post(tag);
                        break;
                    case 5:
                        new SweetAlertDialog(getActivity(), 1)
                                .setTitleText("提示")
                                .setContentText("作业功能暂时未开通，敬请期待!")
                                .show();
                        break;
                    case 4:
                        //反思记录
                        tag.setObj(4);
                        EventBus.getDefault().post(tag);
                        break;
                }

            }
            // Returning false reports the click as not consumed, for every child including the
            // action entry.
            return false;
        }
    };

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // The refresh is posted to the frame's queue with a 100 ms delay instead of being called
        // directly, so it starts after the current callback, such as onViewCreated, has returned.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 100);
    }


    /**
     * Holds the two zipped results so that one subscriber can handle both. The raw body is
     * consumed when it is parsed in completedCallBack.
     */
    class ZipBean {
        public ResponseBody responseBody;
        public ComRepoWrapper<CourseTableBean> courseTableBeanWrapper;

        public ZipBean(ResponseBody responseBody, ComRepoWrapper<CourseTableBean> courseTableBeanWrapper) {
            this.responseBody = responseBody;
            this.courseTableBeanWrapper = courseTableBeanWrapper;
        }
    }
}
