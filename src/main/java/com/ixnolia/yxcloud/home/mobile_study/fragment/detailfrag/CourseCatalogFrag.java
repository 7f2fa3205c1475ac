/*
 * Shows a course's catalog as a list of lesson rows and keeps each row's study status in step with
 * the server. An EventBus event carrying CourseCatalogWrapperBean is split by index into
 * CourseCatalogBean rows, and CatalogAdapter shows them, nesting a lesson, an exercise and an
 * attachment adapter in each row. Tapping a lesson starts the video player for a result;
 * onActivityResult passes the result to getStatus, which picks the statuses, and updateStudyState
 * sends them and swaps the row's CourseCataBean for the server's copy. currentSelectLessonIndex is
 * the shared state: click handlers set it, and every later callback reads it to find the affected
 * row.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.ui.VideoPlayerActivity;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.home.mobile_study.bean.AuxiliaryResBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseCataBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseCatalogBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseCatalogWrapperBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseIntroduceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.HomeworkResBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.LessonBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.LessonResBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.StudyStatusBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds the rows built from the catalog event and the index of the lesson or exercise the user
 * last opened.
 */
public class CourseCatalogFrag extends Fragment {

  /**
   * Request code for the video player launch; onActivityResult ignores any other code.
   */
  public static final int LESSON_LEARN_REQUEST = 1;
  private CatalogAdapter catalogAdapter;
  /**
   * Filled only by receiveMessage and never cleared, so a second event appends new rows after the
   * old ones. CatalogAdapter keeps this same list instance, so in-place changes show after
   * notifyDataSetChanged.
   */
  private List<CourseCatalogBean> courseCatalogBeen;
  /**
   * Compared with the logged-in CY_UID; when they match, the viewer is treated as the teacher,
   * with view-only buttons and no status updates.
   */
  private String userID;
  private CourseIntroduceBean courseIntroduceBean;
  /**
   * Set by the lesson and exercise click handlers before leaving the screen; read later by
   * onActivityResult, getStatus and both updateStudyState methods. Defaults to 0, the first row.
   */
  private int currentSelectLessonIndex;
  /**
   * Key placed on the Tag handed to MobileCommonActivity when an exercise is opened.
   */
  public static final int TAG_KEY = 27;
  @BindView(R.id.list)
  ListView list;

  public CourseCatalogFrag() {
    courseCatalogBeen = new ArrayList<>();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must register before the catalog event is posted or the rows are never built; onDestroy
    // removes this registration.
    EventBus.getDefault().register(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_list, null);

    // Binds the list field; receiveMessage writes to it, so the event must arrive after this runs.
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * POSTING runs this on the poster's thread. Row i combines item i from the lesson, homework and
   * auxiliary map lists, the catalog bean list and the lesson list. The loop bound is the
   * lesson-map list size, so the other lists must be at least as long. For example, three lesson
   * maps give three rows.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void receiveMessage(final CourseCatalogWrapperBean courseCatalogWrapperBean) {

    List<LessonBean> lessonBeen = courseCatalogWrapperBean.getLessonBeen();
    this.courseIntroduceBean = courseCatalogWrapperBean.getCourseIntroduceBean();
    userID = courseCatalogWrapperBean.getUserID();
    for (int i = 0; i < courseCatalogWrapperBean.getLessonResourceMapList().size(); i++) {

      CourseCatalogBean courseCatalogBean;
      /** Lesson Resource */

      Map<String, String> lessonResourceMap = courseCatalogWrapperBean.getLessonResourceMapList()
          .get(i);
      // Each map entry becomes one resource item, name from the key and URL from the value, in the
      // map's iteration order.
      Set<Map.Entry<String, String>> entriesLessonResourceMap = lessonResourceMap.entrySet();
      ArrayList<LessonResBean> lessonResBeen = new ArrayList<>();

      for (Map.Entry<String, String> en : entriesLessonResourceMap) {

        LessonResBean lessonResBean = new LessonResBean();
        lessonResBean.setResName(en.getKey());
        lessonResBean.setResUrl(en.getValue());
        lessonResBeen.add(lessonResBean);
      }
      /** HomeWork Resource */
      Map<String, Object> homeworkResourceMap = courseCatalogWrapperBean
          .getHomeworkResourceMapList().get(i);
      Set<Map.Entry<String, Object>> entriesHomeworkResourceMap = homeworkResourceMap.entrySet();
      ArrayList<HomeworkResBean> homeworkResBeen = new ArrayList<>();

      for (Map.Entry<String, Object> en : entriesHomeworkResourceMap) {

        HomeworkResBean homeworkResBean = new HomeworkResBean();
        homeworkResBean.setHomeWorkResName(en.getKey());
        // The homework value is kept as an untyped object.
        homeworkResBean.setObj(en.getValue());
        homeworkResBeen.add(homeworkResBean);
      }
      /** AuxiliaryRes Resource */
      Map<String, String> auxiliaryMap = courseCatalogWrapperBean.getAuxiliaryMapList().get(i);
      Set<Map.Entry<String, String>> entriesAuxiliaryMap = auxiliaryMap.entrySet();
      ArrayList<AuxiliaryResBean> auxiliaryResBeen = new ArrayList<>();
      for (Map.Entry<String, String> entry : entriesAuxiliaryMap) {

        AuxiliaryResBean auxiliaryResBean = new AuxiliaryResBean();
        auxiliaryResBean.setAuxiliaryName(entry.getKey());
        auxiliaryResBean.setUrl(entry.getValue());
        auxiliaryResBeen.add(auxiliaryResBean);
      }

      courseCatalogBean = new CourseCatalogBean();

      courseCatalogBean.setLessonResBean(lessonResBeen);
      courseCatalogBean.setHomeworkResBean(homeworkResBeen);
      courseCatalogBean.setAuxiliaryResBean(auxiliaryResBeen);

      // The CourseCataBean holds the learnStatement and catalog id that the status logic and the
      // adapters read.
      courseCatalogBean
          .setCourseCataBean(courseCatalogWrapperBean.getCourseCatalogBeanList().get(i));
      courseCatalogBean.setLessonBean(lessonBeen.get(i));
      this.courseCatalogBeen.add(courseCatalogBean);

    }

    // Converts a 5dp gap to pixels for the current screen density.
    list.setDividerHeight(DensityUtils.dip2px(getActivity(), 5));
    catalogAdapter = new CatalogAdapter(this.courseCatalogBeen);
    list.setAdapter(catalogAdapter);
  }

  /**
   * Queues a download of one attachment: two toasts, a request through M_S_Service, a file write
   * on an IO thread, then a completion or error toast on the main thread.
   */
  private void downloadFile(final AuxiliaryResBean auxiliaryResBean) {

    CommonUtils.showShortToast(getActivity(), "已经添加到下载任务列表，请到\"我的\"->\"本地文件\"中查看!");

    CommonUtils.showShortToast(getActivity(), auxiliaryResBean.getAuxiliaryName() + "开始下载!");

    M_S_Service service = M_S_Manager.getInstance().getService();
    Observable<ResponseBody> downloadObservable = service
        .downloadFile(auxiliaryResBean.getUrl());
    downloadObservable.subscribeOn(Schedulers.io()).map(
        new Func1<ResponseBody, String>() {
          @Override
          public String call(ResponseBody responseBody) {
            // getName drops any directory part of the attachment name, so "a/b.pdf" is saved as
            // "b.pdf" inside the download folder. An empty, "." or ".." name throws, and onError
            // reports that failure.
            String fileName = new File(auxiliaryResBean.getAuxiliaryName()).getName();
            if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
              throw new IllegalArgumentException(
                  "Invalid file name: " + auxiliaryResBean.getAuxiliaryName());
            }
            String downloadPath = CommonUtils.getDownloadPath() + "/" + fileName;
            // The returned string is treated as the saved file's path; onNext uses it to show the
            // file name.
            String result = CommonUtils.streamToFile(responseBody.byteStream(), downloadPath);
            return result;
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<String>() {

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Reached on a network failure, a write failure or the invalid-name exception above.
            CommonUtils.showShortToast(getActivity(), "下载出错!");
          }

          @Override
          public void onNext(String result) {
            File file = new File(result);
            CommonUtils.showShortToast(getActivity(), file.getName() + "下载完毕!");
          }
        });
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Picks the course and lesson status codes after the player returns, with videoFlag being the
   * player's result code (2 or 3). Nothing is sent when the viewer is the teacher, or when the
   * current lesson is already at 5, access is restricted and it is not the last row. Otherwise
   * flag 2 sends (1,1). Flag 3 sends (1,2) when the lesson has homework; without homework it sends
   * lesson 5, and course 2 if every other row is at 5, else course 1.
   */
  private void getStatus(String courseCatalogId, String courseId, int videoFlag) {

    int courseStudyStatu = 0;
    int lessonStudyStatu = 0;
    /** 老师不更新学习状态 */
    if (!MyApplication.AccountManager.getCY_UID().equals(userID)) {

      int studyStatus = courseIntroduceBean.getStudyStatus();
      CourseCataBean courseCataBean = this.courseCatalogBeen
          .get(currentSelectLessonIndex).getCourseCataBean();
      int learnStatement = courseCataBean.getLearnStatement();

      /** true表示自由学习 */
      boolean isFreedomStudy = courseIntroduceBean.getStudyAccess() == 0;
      /** 前提 课时状态为已学完 */
      if (learnStatement == 5 && !isFreedomStudy &&
          (currentSelectLessonIndex < this.courseCatalogBeen.size() - 1)) {
      } else {

        if (videoFlag != 3) {

          courseStudyStatu = 1;
          lessonStudyStatu = 1;
          updateStudyState(courseCatalogId, courseId, courseStudyStatu, lessonStudyStatu);
        } else {

          int exercisesCount = this.courseCatalogBeen
              .get(currentSelectLessonIndex).getHomeworkResBean().size();
          /** 若所有课程均已学完，则课程状态为已学完 */
          /** 若当前课时没有课程测试，则课时状态为已学完 */
          if (exercisesCount == 0) {

            courseStudyStatu = 1;
            lessonStudyStatu = 5;
            boolean isFinish = true;

            // The current row is skipped because it is about to become 5. Example: with three
            // rows, the current row 2, rows 0 and 1 at 5 and no homework, course 2 and lesson 5
            // are sent.
            for (int i = 0; i < this.courseCatalogBeen.size(); i++) {


              if ((i != currentSelectLessonIndex) &&
                  (this.courseCatalogBeen.get(i).getCourseCataBean().getLearnStatement() != 5)) {
                isFinish = false;
                break;
              }
            }
            if (isFinish) {
              courseStudyStatu = 2;
            }
            updateStudyState(courseCatalogId, courseId, courseStudyStatu, lessonStudyStatu);
          } else {
            /**
             * 1.学习
             * 2.测试 +
             */
            courseStudyStatu = 1;
            lessonStudyStatu = 2;
            updateStudyState(courseCatalogId, courseId, courseStudyStatu, lessonStudyStatu);
          }
        }
      }
    }
  }

  /**
   * Sends both statuses as strings, with the course, catalog and current user ids, to the
   * service's updateStudentState action. On code 0, it compares the old and new learnStatement of
   * the selected row to log statistics, then stores the server's bean in that row. It assumes the
   * response list lines up with the rows by index.
   */
  private void updateStudyState(String courseCatalogId, String courseId, int courseStudyStatu,
      int lessonStudyStatu) {

    M_S_Service service = M_S_Manager.getInstance().getService();
    Observable<ComRepoWrapper<List<CourseCataBean>>> observable = service
        .updateStudentState("olteaching.service", "updateStudentState", courseCatalogId,
            courseId, String.valueOf(courseStudyStatu), String.valueOf(lessonStudyStatu),
            MyApplication.AccountManager.getCY_UID());
    new CommonSubscriber<ComRepoWrapper<List<CourseCataBean>>>(observable) {

      @Override
      protected void errorCallBack(Throwable e) {
        // Only transport errors reach here; a non-zero code leaves the row unchanged and shows
        // nothing.
        CommonUtils.showShortToast(getActivity(), "加载出错!");
      }

      @Override
      protected void completedCallBack(ComRepoWrapper<List<CourseCataBean>> comRepoWrapper) {

        int code = comRepoWrapper.getCode();
        String msg = comRepoWrapper.getMsg();

        if (code == 0) {
          /** true 表刚开始学习 */
          CourseCatalogBean courseCatalogBean = CourseCatalogFrag.this.courseCatalogBeen
              .get(currentSelectLessonIndex);
          int learnStatement = courseCatalogBean.getCourseCataBean().getLearnStatement();

          int learnStatementNew;
          List<CourseCataBean> data = comRepoWrapper.getData();
          CourseCataBean temp_courseCataBean = data.get(currentSelectLessonIndex);

          learnStatementNew = temp_courseCataBean.getLearnStatement();

          // A move from -1 or 0 to 1 is logged as event "1001".
          if (((learnStatement == -1) || (learnStatement == 0))
              && (learnStatementNew == 1)) {

            StatisticMethod.INSTANCE.addRecord(getActivity(),
                "1", "1001",
                MyApplication.AccountManager.getCY_UID());
          }
          /** true 表示课时学习完成 */
          if (learnStatement != 2 && (learnStatementNew == 2)) {

            StatisticMethod.INSTANCE.addRecord(getActivity(),
                "1", "1002",
                MyApplication.AccountManager.getCY_UID());
          }

          //非网络加载更新学习状态
          CourseCatalogFrag.this.courseCatalogBeen.get(currentSelectLessonIndex)
              .setCourseCataBean(temp_courseCataBean);
          CourseCatalogFrag.this.catalogAdapter.notifyDataSetChanged();
        }
      }
    }.execute();
  }

  /**
   * Runs on the main thread for a status event posted elsewhere. It sends the event's two codes
   * unchanged for the currently selected row and this course.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateStudyState(StudyStatusBean studyStatusBean) {

    int courseCatalogId = courseCatalogBeen.get(currentSelectLessonIndex)
        .getCourseCataBean().getCourseCatalogId();
    String courseId = courseIntroduceBean.getCourseId();
    int courseStudyStatu = studyStatusBean.getCourseStudyStatu();
    int lessonStudyStatu = studyStatusBean.getLessonStudyStatu();

    updateStudyState(String.valueOf(courseCatalogId), courseId, courseStudyStatu, lessonStudyStatu);
  }

  /**
   * Only result codes 2 and 3 from the lesson request lead to a status update; other codes are
   * ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Reads the selected row before checking the request code, so at least one row must exist when
    // any result comes back.
    CourseCatalogBean courseCatalogBean = courseCatalogBeen.get(currentSelectLessonIndex);
    int courseCatalogId = courseCatalogBean.getCourseCataBean().getCourseCatalogId();
    int learnedStatement = courseCatalogBean.getCourseCataBean().getLearnStatement();

    if (requestCode == LESSON_LEARN_REQUEST) {
      switch (resultCode) {
        case 2:

          getStatus(String.valueOf(courseCatalogId), courseIntroduceBean.getCourseId(), 2);
          break;

        case 3:

          getStatus(String.valueOf(courseCatalogId), courseIntroduceBean.getCourseId(), 3);
          break;

        default:
          break;
      }
    }
  }

  /**
   * Binds the three nested lists and the two sections that are hidden when empty.
   */
  class CatalogViewHolder {

    public CatalogViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    @BindView(R.id.lv_lesson)
    ScrollListView lvLesson;
    @BindView(R.id.lv_exercises)
    ScrollListView lvExercises;
    @BindView(R.id.lv_auxiliary)
    ScrollListView lvAuxiliary;
    @BindView(R.id.ll_course_exercise)
    LinearLayout llCourseExercise;
    @BindView(R.id.ll_course_auxiliary)
    LinearLayout llCourseAuxiliary;
  }

  /**
   * One item per lesson row, backed by the fragment's own row list.
   */
  class CatalogAdapter extends BaseAdapter {

    private List<CourseCatalogBean> courseCatalogBeen;

    public CatalogAdapter(List<CourseCatalogBean> courseCatalogBeen) {
      this.courseCatalogBeen = courseCatalogBeen;
    }

    @Override
    public int getCount() {
      return this.courseCatalogBeen.size();
    }

    @Override
    public Object getItem(int position) {
      return this.courseCatalogBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    /**
     * Reuses holders through the view tag but builds new nested adapters on every bind, so
     * recycled rows never show another row's data. The exercise and attachment sections are hidden
     * when their lists are empty.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      CatalogViewHolder catalogViewHolder;
      if (convertView == null) {
        convertView = View.inflate(getActivity(), R.layout.item_course_catalog, null);
        catalogViewHolder = new CatalogViewHolder(convertView);
        convertView.setTag(catalogViewHolder);
      } else {
        catalogViewHolder = (CatalogViewHolder) convertView.getTag();
      }
      /** 赋值 */
      CourseCataBean courseCataBean = courseCatalogBeen.get(position).getCourseCataBean();
      LessonBean lessonBean = courseCatalogBeen.get(position).getLessonBean();
      // The row position becomes the lesson adapter's index, used for the lesson number in the
      // title and for selection on click.
      catalogViewHolder.lvLesson.setAdapter(new LessonAdapter(
          courseCatalogBeen.get(position).getLessonResBean(),
          courseCataBean, lessonBean, position));
      /** 没有任何练习 */
      if (courseCatalogBeen.get(position).getHomeworkResBean().size() < 1) {
        catalogViewHolder.llCourseExercise.setVisibility(View.GONE);
      } else {
        catalogViewHolder.llCourseExercise.setVisibility(View.VISIBLE);
        catalogViewHolder.lvExercises.setAdapter(
            new ExercisesAdapter(
                courseCatalogBeen.get(position).getHomeworkResBean(),
                courseCataBean, String.valueOf(lessonBean.getId()), position));
      }
      /** 没有任何附件 */
      if (courseCatalogBeen.get(position).getAuxiliaryResBean().size() < 1) {
        catalogViewHolder.llCourseAuxiliary.setVisibility(View.GONE);
      } else {
        catalogViewHolder.llCourseAuxiliary.setVisibility(View.VISIBLE);
        catalogViewHolder.lvAuxiliary.setAdapter(
            new AuxiliaryAdapter(courseCatalogBeen.get(position).getAuxiliaryResBean()));
      }

      return convertView;
    }
  }

  /**
   * Lists a lesson's resources; every item in it shares the lesson's title, completion count and
   * button state.
   */
  class LessonAdapter extends BaseAdapter {

    private int index;
    private List<LessonResBean> lessonResBeen;
    private CourseCataBean courseCataBean;
    private LessonBean lessonBean;

    public LessonAdapter(List<LessonResBean> lessonResBeen, CourseCataBean courseCataBean,
        LessonBean lessonBean, int index) {
      this.lessonResBeen = lessonResBeen;
      this.courseCataBean = courseCataBean;
      this.lessonBean = lessonBean;
      this.index = index;
    }

    @Override
    public int getCount() {
      return lessonResBeen.size();
    }

    @Override
    public Object getItem(int position) {
      return lessonResBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      int state;
      LessonViewHolder lessonViewHolder;
      if (convertView == null) {
        convertView = View.inflate(getActivity(), R.layout.item_lesson_resource, null);
        lessonViewHolder = new LessonViewHolder(convertView);
        convertView.setTag(lessonViewHolder);

      } else {
        lessonViewHolder = (LessonViewHolder) convertView.getTag();
      }

      // The lesson number is the row index plus one, so row 0 shows "第1讲".
      final String title = "第" + (this.index + 1) + "讲 " + lessonBean.getName();
      lessonViewHolder.tvTitle.setText(title);
      lessonViewHolder.tvCompleteStatus
          .setText(String.valueOf(courseCataBean.getLearnedCount()) + "人完成");

      final LessonResBean lessonResBean = lessonResBeen.get(position);
      int learnStatement = this.courseCataBean.getLearnStatement();
      /**
       * 0.暂无权限
       * 1.学习
       * 2.继续学习
       * 3.重新学习
       * 4.查看
       */
      /** 若是老师则是4 */
      if (MyApplication.AccountManager.getCY_UID().equals(userID)) {
        state = 4;
      } else {

        if (learnStatement > 2) {
          state = 3;
        } else {
          state = learnStatement + 1;
        }

        /** 课程是否处于未开放状态 */
        boolean isCourseNotStart = courseIntroduceBean.getStudyStatus()
            == 0;
        /** 是否是自由学习 */
        boolean isFreedomStudy = courseIntroduceBean.getStudyAccess() == 0;
        /** 是否是第一节课时 */
        boolean isFristLesson = index == 0;

        /** 未学习时：课程未开放的第一节课时，或自由学习，可开始学习 */
        if ((isCourseNotStart && learnStatement == -1 &&
            isFristLesson) || (learnStatement == -1 && isFreedomStudy)) {
          state = 1;
        }
      }

      String[] statusArray = {"暂无权限", "学习", "继续学习", "重新学习", "查看"};
      // A disabled button gets no new listener; a disabled view does not deliver clicks.
      if (state == 0) {
        lessonViewHolder.tvContinueStudy.setEnabled(false);
      } else {
        lessonViewHolder.tvContinueStudy.setEnabled(true);
        lessonViewHolder.tvContinueStudy.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                // Records the row before launching, so the player's result updates this lesson.
                currentSelectLessonIndex = index;
                String resUrl = lessonResBean.getResUrl();
                Intent intent;
                intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("url", resUrl);
                // The intent is built first, but an empty URL only shows a toast and nothing is
                // launched.
                if (TextUtils.isEmpty(resUrl)) {
                  CommonUtils.showShortToast(getActivity(), "播放地址为空！");
                } else {
                  /** 播放视频 */
                  CourseCatalogFrag.this.startActivityForResult(intent, LESSON_LEARN_REQUEST);
                }
              }
            });
      }
      lessonViewHolder.tvContinueStudy.setText(statusArray[state]);
      return convertView;
    }
  }

  /**
   * Colours and drawables are read from getActivity when the adapter is built, so the fragment
   * must be attached at that point.
   */
  class ExercisesAdapter extends BaseAdapter {

    private int index;
    private List<HomeworkResBean> homeWorkResBeen;
    private CourseCataBean courseCataBean;
    private String lessonId;
    private int colorGray = ContextCompat
        .getColor(getActivity(), R.color.colorGray);
    private int colorBlue = ContextCompat
        .getColor(getActivity(), R.color.colorDeepBlue);

    private Drawable drawableGray = ContextCompat
        .getDrawable(getActivity(), R.drawable.sharp_border_corner_r5_gray);

    private Drawable drawableBlue = ContextCompat
        .getDrawable(getActivity(), R.drawable.sharp_border_corner_r5_blue);

    public ExercisesAdapter(List<HomeworkResBean> homeWorkResBeen, CourseCataBean courseCataBean,
        String lessonId,
        int index) {
      this.homeWorkResBeen = homeWorkResBeen;
      this.courseCataBean = courseCataBean;
      this.lessonId = lessonId;
      this.index = index;
    }

    @Override
    public int getCount() {
      return homeWorkResBeen.size();
    }

    @Override
    public Object getItem(int position) {
      return homeWorkResBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      final int state;
      ExercisesViewHolder exercisesViewHolder;
      if (convertView == null) {
        convertView = View.inflate(getActivity(), R.layout.item_course_exercise, null);
        exercisesViewHolder = new ExercisesViewHolder(convertView);
        convertView.setTag(exercisesViewHolder);
      } else {
        exercisesViewHolder = (ExercisesViewHolder) convertView.getTag();
      }
      final HomeworkResBean homeworkResBean = homeWorkResBeen.get(position);

      exercisesViewHolder.tvAuxiliaryTitle.setText(homeworkResBean.getHomeWorkResName());
      int learnStatement = this.courseCataBean.getLearnStatement();
      /**
       * 0.开始测试
       * 1.继续测试
       * 2.重新测试
       * 3.查看解析
       * 4.查看
       */
      /** 若是老师则是4 */
      if (MyApplication.AccountManager.getCY_UID().equals(userID)) {
        state = 4;
      } else if (learnStatement <= 2) {
        state = 0;
      } else if (learnStatement >= 4) {
        state = learnStatement - 2;
      } else {
        state = 1;
      }

      // Students at learnStatement below 2 have not finished the lesson, so the button is greyed
      // and disabled. At 2, state 0 stays enabled and blue, so the test can start.
      if (learnStatement < 2) {
        exercisesViewHolder.tvContinueStudy.setEnabled(false);
        exercisesViewHolder.tvContinueStudy.setTextColor(colorGray);
        exercisesViewHolder.tvContinueStudy.setBackground(drawableGray);
      } else {
        exercisesViewHolder.tvContinueStudy.setEnabled(true);
        exercisesViewHolder.tvContinueStudy.setTextColor(colorBlue);
        exercisesViewHolder.tvContinueStudy.setBackground(drawableBlue);
      }

      // Overrides the step above, so any state of 1 or more, the teacher's 4 included, is enabled
      // and blue.
      if (state >= 1) {

        exercisesViewHolder.tvContinueStudy.setEnabled(true);
        exercisesViewHolder.tvContinueStudy.setTextColor(colorBlue);
        exercisesViewHolder.tvContinueStudy.setBackground(drawableBlue);
      }

      String[] stateArray = {"开始测试", "继续测试", "重新测试", "查看解析", "查看"};
      exercisesViewHolder.tvContinueStudy.setText(stateArray[state]);
      exercisesViewHolder.tvContinueStudy.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Selects this row, then packs the lesson id and the button state into a Tag with
              // TAG_KEY for MobileCommonActivity.
              CourseCatalogFrag.this.currentSelectLessonIndex = index;
              Tag tag = new Tag();
              tag.setKey(TAG_KEY);
              tag.setObj(lessonId);
              tag.setAttachObject(state);
              CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
            }
          });
      return convertView;
    }
  }

  /**
   * Lists attachments: tapping the item opens it, and the download icon saves it.
   */
  class AuxiliaryAdapter extends BaseAdapter {

    List<AuxiliaryResBean> auxiliaryResBeen;

    public AuxiliaryAdapter(List<AuxiliaryResBean> auxiliaryResBeen) {
      this.auxiliaryResBeen = auxiliaryResBeen;
    }

    @Override
    public int getCount() {
      return auxiliaryResBeen.size();
    }

    @Override
    public Object getItem(int position) {
      return auxiliaryResBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      AuxiliaryViewHolder auxiliaryViewHolder;
      if (convertView == null) {
        convertView = View.inflate(getActivity(), R.layout.item_course_reference_material, null);
        auxiliaryViewHolder = new AuxiliaryViewHolder(convertView);
        convertView.setTag(auxiliaryViewHolder);
      } else {
        auxiliaryViewHolder = (AuxiliaryViewHolder) convertView.getTag();
      }
      final AuxiliaryResBean auxiliaryResBean = auxiliaryResBeen.get(position);
      final String auxiliaryName = auxiliaryResBean.getAuxiliaryName();

      auxiliaryViewHolder.tvAuxiliaryTitle.setText(auxiliaryName);
      convertView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // The file type is taken from the attachment name; FileOpenManager gets the type,
              // with the URL and name carried on the Tag.
              int matchType = FileTypeMatcher.matchType(getActivity(), auxiliaryName);
              Tag tag = new Tag();
              tag.setObj(auxiliaryResBean.getUrl());
              tag.setAttachObject(auxiliaryName);

              FileOpenManager.handler(matchType, tag, getActivity());
            }
          });
      auxiliaryViewHolder.ivDownload.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The list item is looked up again at click time, from the position captured when
              // the view was bound.
              downloadFile(auxiliaryResBeen.get(position));
            }
          });
      return convertView;
    }
  }

  /**
   * Binds the title, action button and completion count of a lesson resource item.
   */
  class LessonViewHolder {

    public LessonViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_continue_study)
    TextView tvContinueStudy;
    @BindView(R.id.tv_complete_status)
    TextView tvCompleteStatus;
  }

  /**
   * Exercise items reuse the tv_auxiliary_title id for the exercise name.
   */
  class ExercisesViewHolder {

    public ExercisesViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    @BindView(R.id.tv_auxiliary_title)
    TextView tvAuxiliaryTitle;
    @BindView(R.id.tv_continue_study)
    TextView tvContinueStudy;
  }

  /**
   * Binds the attachment name and its download icon.
   */
  class AuxiliaryViewHolder {

    public AuxiliaryViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    @BindView(R.id.tv_auxiliary_title)
    TextView tvAuxiliaryTitle;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
  }
}
