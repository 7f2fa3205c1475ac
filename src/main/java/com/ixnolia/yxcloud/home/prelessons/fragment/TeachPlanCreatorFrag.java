/*
 * Lets a user create a teaching plan by picking a term and one of their lessons, then saving it
 * through the pre-lesson service. When the view is created, it zips two requests: the school
 * calendar for the stored calendar year and the user's lesson list. From them it fills the allowed
 * term ids, the school-year text and a default course. The term and course pickers update the
 * selection indices and rebuild the title in tvTitle, which is the exact text sent on save.
 * Confirm saves only when the selected term index is among the calendar's term ids; a successful
 * save posts a MsgBean, opens PreLeCommonActivity with the new plan and closes this screen after a
 * delay.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.MsgBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.CalendarBean;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanTransferBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func2;

public class TeachPlanCreatorFrag extends Fragment {
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    public static final int TAG_KEY = 2;
    private static final String TEACH_PLAN_EXIST_TAG = "exist";
    private static String TEACH_PLAN_EXIST_MSG = "你已经有此教学计划了，不能重复创建!";
    private static final String TEACH_PLAN_CREATED_TAG = "success";
    private static final String TEACH_PLAN_CREATED_MSG = "创建教学计划成功!";
    /**
     * Term labels offered by the term picker; a term's index here is what is stored in
     * currentSelectTerm and sent as the term on save.
     */
    private String[] arrayItem = {"第一学期", "第二学期"};
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;
    private List<LessonListBean> lessonListBean = new ArrayList<>();
    private List<CalendarBean.SchoolCalendarListBean> calendarList = new ArrayList<>();
    private int currentSelectTerm = -1;
    private String currentSelectTermName;
    /**
     * Index into lessonListBean; it stays -1 if the lesson list fails or comes back empty, which
     * makes doSaveTeachPlan refuse to save.
     */
    private int currentSelectCourse = -1;
    private String currentSelectCourseName;
    /**
     * Read once in onCreate and sent as the year parameter of the calendar request.
     */
    private int calendarYear;
    /**
     * The first nine characters of a calendar entry's title, used as the year prefix of the plan
     * title; with several entries the last one wins.
     */
    private String schoolCalendarYear;
    /**
     * Term ids from the loaded calendar, kept as strings so onClickConfirm can match them against
     * the selected term index.
     */
    private List<String> termIdScope = new ArrayList<>();
    /**
     * Any message finishes the host activity, but only while the fragment is still attached; once
     * detached, getActivity is null and nothing happens.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() != null) getActivity().finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before the view exists, so the year is ready when onViewCreated starts the
        // load.
        calendarYear = CommonUtils.getSchoolCalendarYear(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_teach_plan_creator, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to the first term so the title and the save request have a term before the user
        // opens the picker.
        currentSelectTerm = 0;
        currentSelectTermName = arrayItem[currentSelectTerm];
        tvTerm.setText(currentSelectTermName);
        // service and loadingDialog must be set before getMyLessonListAndCalendar, which uses both
        // at once.
        service = PreLesson_Manager.getInstance().getService();
        loadingDialog = new LoadingDialog(getActivity());
        getMyLessonListAndCalendar();
    }

    public void setTeachPlanTitle() {
        // With year text Y, course C and the first term, this gives Y学年C第一学期教学计划; the save sends
        // this displayed text as is.
        String title = schoolCalendarYear + "学年" + currentSelectCourseName + currentSelectTermName + "教学计划";
        tvTitle.setText(title);
    }

    public void doSaveTeachPlan() {
        // Guards the index used below: it is still -1 when no lessons loaded, and the check also
        // catches any picker index outside the list.
        if (currentSelectCourse < 0 || currentSelectCourse >= lessonListBean.size()) {
            Toast.makeText(getActivity(), "没有可选的课程!", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.loadingStart("创建教学计划...");
        LessonListBean listBean = lessonListBean.get(currentSelectCourse);
        // Sends the selected lesson's id, the term index and the title text exactly as shown in
        // tvTitle.
        Observable<ResponseBody> responseBodyObservable = service.doSaveTeachPlan("mobilelesson.service", "doSaveTeachPlan", MyApplication.AccountManager.getCY_UID(),
                String.valueOf(listBean.getId()), String.valueOf(currentSelectTerm), tvTitle.getText().toString());
        new CommonSubscriber<ResponseBody>(responseBodyObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("创建教学计划出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // A top-level code other than 0 is a failure whose msg is shown; on 0 the
                    // outcome is in data.result.msg and is compared with the exist and success
                    // tags.
                    JSONObject responseJO = new JSONObject(responseBody.string());
                    int code = responseJO.optInt("code");
                    String msg = responseJO.optString("msg");
                    if (code != 0)
                        loadingDialog.loadingError(msg);
                    else {
                        JSONObject data = responseJO.optJSONObject("data");
                        JSONObject result = data.optJSONObject("result");
                        String result_msg = result.optString("msg");
                        if (TEACH_PLAN_EXIST_TAG.equals(result_msg)) {
                            loadingDialog.loadingError(TEACH_PLAN_EXIST_MSG);
                        } else if (TEACH_PLAN_CREATED_TAG.equals(result_msg)) {
                            // The dialog is simply dismissed because the screen is replaced: the
                            // handler closes this activity 800 ms later, after the next one has
                            // been started below.
                            loadingDialog.dismiss();
                            handler.sendEmptyMessageDelayed(0, 800);
                            JSONObject newData = result.optJSONObject("data");
                            int id = newData.optInt("id");
                            int writeFlag = newData.optInt("writeFlag");
                            // Carries the new plan's id and writeFlag, plus the title and term
                            // used to create it, to the next screen.
                            TeachPlanTransferBean tptb = new TeachPlanTransferBean();
                            tptb.setTeachPlanTitle(tvTitle.getText().toString());
                            tptb.setTermId(currentSelectTerm);
                            tptb.setTeachPlanId(id);
                            tptb.setIsWrite(writeFlag);
                            // The tag wraps the transfer bean and is handed to PreLeCommonActivity
                            // through CommonUtils.goTo.
                            Tag tag = new Tag();
                            tag.setKey(TeachPlanCheckFrag.TAG_KEY - 1);
                            tag.setAttachObject(0);
                            tag.setObj(tptb);
                            // A bare MsgBean carries no payload, so subscribers learn only that
                            // the event occurred.
                            EventBus.getDefault().post(new MsgBean());
                            CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                        } else {
                            loadingDialog.loadingError(result_msg);
                        }
                    }
                } catch (JSONException e) {
                    // On a parse or read failure only the stack trace is printed, and the loading
                    // dialog is left as it was.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Pairs the two responses so one subscriber can handle both requests together.
     */
    class ZipBean {
        public ComRepoWrapper<CalendarBean> calendarBeanComRepoWrapper;
        public ComRepoWrapper<LessonsBean> lessonsBeanComRepoWrapper;

        public ZipBean(ComRepoWrapper<CalendarBean> calendarBeanComRepoWrapper, ComRepoWrapper<LessonsBean> lessonsBeanComRepoWrapper) {
            this.calendarBeanComRepoWrapper = calendarBeanComRepoWrapper;
            this.lessonsBeanComRepoWrapper = lessonsBeanComRepoWrapper;
        }
    }

    public void getMyLessonListAndCalendar() {
        loadingDialog.loadingStart("加载课程信息...");
        // The calendar request uses the year read in onCreate, while both requests carry the
        // signed-in user's UID.
        Observable<ComRepoWrapper<CalendarBean>> calendar = service.getSchoolCalendarList("mobilelesson.service", "getSchoolCalendarList", MyApplication.AccountManager.getCY_UID(),
                String.valueOf(calendarYear));
        Observable<ComRepoWrapper<LessonsBean>> lessonList = service.getMyLessonList("mobilelesson.service", "getMyLessonList", MyApplication.AccountManager.getCY_UID(), "1",
                String.valueOf(Integer.MAX_VALUE));
        // zip emits only when both requests have produced a value, so completedCallBack sees both
        // responses at once; an error in either goes to errorCallBack and neither list is filled.
        Observable<ZipBean> zip = Observable.zip(calendar, lessonList, new Func2<ComRepoWrapper<CalendarBean>, ComRepoWrapper<LessonsBean>, ZipBean>() {
            @Override
            public ZipBean call(ComRepoWrapper<CalendarBean> calendarBeanComRepoWrapper, ComRepoWrapper<LessonsBean> lessonsBeanComRepoWrapper) {
                ZipBean zipBean = new ZipBean(calendarBeanComRepoWrapper, lessonsBeanComRepoWrapper);
                return zipBean;
            }
        });
        new CommonSubscriber<ZipBean>(zip) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载课程数据出错!");
            }

            @Override
            protected void completedCallBack(ZipBean zipBean) {
                ComRepoWrapper<CalendarBean> calendarBeanComRepoWrapper = zipBean.calendarBeanComRepoWrapper;
                int calendarCode = calendarBeanComRepoWrapper.getCode();
                String calendarMsg = calendarBeanComRepoWrapper.getMsg();
                // A calendar failure only shows a toast and does not stop the lesson handling
                // below. Courses can then load while termIdScope stays empty, and every confirm is
                // rejected.
                if (calendarCode == 0) {
                    CalendarBean calendarBean = calendarBeanComRepoWrapper.getData();
                    List<CalendarBean.SchoolCalendarListBean> schoolCalendarList = calendarBean.getSchoolCalendarList();
                    calendarList.addAll(schoolCalendarList);
                    for (CalendarBean.SchoolCalendarListBean schoolCalendarListBean : calendarList) {
                        int termId = schoolCalendarListBean.getTermId();
                        termIdScope.add(String.valueOf(termId));
                        String calendarTitle = schoolCalendarListBean.getTitle();
                        // substring needs a title of at least nine characters; each pass
                        // overwrites the year, so the last entry decides it.
                        schoolCalendarYear = calendarTitle.substring(0, 9);
                    }
                } else {
                    CommonUtils.showShortToast(getActivity(), calendarMsg);
                }

                ComRepoWrapper<LessonsBean> lessonsComRepoWrapper = zipBean.lessonsBeanComRepoWrapper;
                int lessonsCode = lessonsComRepoWrapper.getCode();
                String lessonsMsg = lessonsComRepoWrapper.getMsg();
                // The loading dialog's final state follows the lesson response only, whatever the
                // calendar result was.
                if (lessonsCode == 0) {
                    LessonsBean dataBean = lessonsComRepoWrapper.getData();
                    List<LessonListBean> dataList = dataBean.getMyLessonList().getDatalist();
                    lessonListBean.addAll(dataList);
                    // Preselects the first lesson so a save works without opening the course
                    // picker; an empty list leaves currentSelectCourse at -1.
                    if (!lessonListBean.isEmpty()) {
                        LessonListBean listBean = lessonListBean.get(0);
                        currentSelectCourse = 0;
                        currentSelectCourseName = listBean.getTitle();
                        tvCourse.setText(currentSelectCourseName);
                        setTeachPlanTitle();
                    }
                    loadingDialog.loadingComplete(lessonsMsg);
                } else {
                    loadingDialog.loadingError(lessonsMsg);
                }
            }
        }.execute();
    }

    @OnClick(R.id.tv_term)
    public void onClickTerm() {
        WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(getActivity(), arrayItem) {
            @Override
            protected void onSelectListener(int position, String show) {
                // The picker's position is shifted down by one, so position 1 stores 0, the same
                // index onViewCreated uses for 第一学期.
                currentSelectTerm = position - 1;
                currentSelectTermName = show;
                tvTerm.setText(show);
                setTeachPlanTitle();
            }
        };
        wheelSelectDialog.show();
    }

    @OnClick(R.id.tv_course)
    public void onClickCourse() {
        // Titles are listed in lessonListBean order, so a picked position maps back to the same
        // lesson by index.
        String[] courseItem = new String[lessonListBean.size()];
        for (int i = 0; i < lessonListBean.size(); i++) {
            LessonListBean listBean = lessonListBean.get(i);
            courseItem[i] = listBean.getTitle();
        }
        WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(getActivity(), courseItem) {
            @Override
            protected void onSelectListener(int position, String show) {
                // The same shift as the term picker: position 1 selects lessonListBean.get(0) at
                // save time.
                currentSelectCourse = position - 1;
                tvCourse.setText(show);
                currentSelectCourseName = show;
                setTeachPlanTitle();
            }
        };
        wheelSelectDialog.show();
    }

    @OnClick(R.id.bt_confirm)
    public void onClickConfirm() {
        // The term index is compared as a string with the calendar's term ids; with the second
        // term selected, index 1 passes only if the calendar has an entry with termId 1.
        if (termIdScope.contains(String.valueOf(currentSelectTerm)))
            doSaveTeachPlan();
        else
            Toast.makeText(getActivity(), "选择的校历不存在!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.bt_cancel)
    public void onClickCancel() {
        // Closes the host activity without saving anything.
        getActivity().finish();
    }
}
