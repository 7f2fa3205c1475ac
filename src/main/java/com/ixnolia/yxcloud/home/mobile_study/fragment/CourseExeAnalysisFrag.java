/*
 * Shows per-lesson homework statistics for one course and opens a dialog of student answers when a
 * lesson row is tapped. onCreateView reads the course from the "tag" argument and starts loadData.
 * loadData fills the lessons field and the list adapter from the same list in the same order. The
 * item click handler relies on that order: it passes lessons.get(position) to loadPartList, which
 * fetches the raw JSON for that lesson and shows it in an AlertDialog. Both requests report
 * failures through a short toast.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ExerciseBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 作业分析：各课时测试的提交人数与平均正确率，点课时查看学员的答题情况
 */
public class CourseExeAnalysisFrag extends Fragment {

    public static final int TAG_KEY = 19;

    private ListView lvDetails;
    /**
     * Starts empty so the field is never null; loadData replaces it with the server's list before
     * any rows exist to click.
     */
    private List<ExerciseBean.LessonExerciseBean> lessons = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_course_study_detail, container, false);
        lvDetails = (ListView) rootView.findViewById(R.id.lv_details);
        // The arguments must hold a CourseBean.CourseListBean under "tag". A missing bundle or
        // value fails here, before any request is made.
        CourseBean.CourseListBean course = (CourseBean.CourseListBean) getArguments().getSerializable("tag");
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(course.getTitle() + " 作业分析");
        // A row's position is a valid index into lessons because the adapter rows are built from
        // that list in the same order.
        lvDetails.setOnItemClickListener((parent, view, position, id) -> loadPartList(lessons.get(position)));
        loadData(course.getId());
        return rootView;
    }

    private void loadData(String courseId) {
        new CommonSubscriber<ComRepoWrapper<ExerciseBean>>(M_S_Manager.getInstance().getService()
                .courseExerciseAnalysisDetail("olteaching.service", "courseExerciseAnalysisDetail", courseId, "")) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<ExerciseBean> wrapper) {
                // A non-zero code or missing data counts as failure, and the server's message is
                // shown instead of rows.
                if (wrapper.getCode() != 0 || wrapper.getData() == null) {
                    CommonUtils.showShortToast(getActivity(), wrapper.getMsg());
                    return;
                }
                // Assigned before the adapter is set, so a click can only ever index the list that
                // built the rows.
                lessons = wrapper.getData().getLessonList();
                List<Map<String, String>> rows = new ArrayList<>();
                for (ExerciseBean.LessonExerciseBean lesson : lessons) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", lesson.getLessonName() + " " + lesson.getHomeWorkName());
                    // For example, commitCount 12, totalCount 30 and accuracy "80%" produce "已答
                    // 12/30  平均正确率: 80%".
                    row.put("detail", "已答 " + lesson.getCommitCount() + "/" + lesson.getTotalCount()
                            + "  平均正确率: " + lesson.getAccuracy());
                    rows.add(row);
                }
                // simple_list_item_2 shows the "title" value in text1 and the "detail" value in
                // text2 of each row.
                lvDetails.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        }.execute();
    }

    /**
     * 一个课时的学员答题情况
     */
    private void loadPartList(ExerciseBean.LessonExerciseBean lesson) {
        new CommonSubscriber<ResponseBody>(M_S_Manager.getInstance().getService()
                .courseExeAnalysisPartList("olteaching.service", "courseExeAnalysisPartList",
                        lesson.getLessonId(), "1", "100")) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "加载出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is read once as a string. It must be a JSON object with a "data"
                    // array, otherwise a JSONException is thrown and caught below.
                    JSONArray list = new JSONObject(responseBody.string()).getJSONArray("data");
                    String[] items = new String[list.length()];
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        // optString returns an empty string for a missing key, so a missing
                        // userName or accuracy still gives a line instead of an exception.
                        items[i] = item.optString("userName") + "  正确率: " + item.optString("accuracy");
                    }
                    new AlertDialog.Builder(getActivity()).setTitle(lesson.getLessonName())
                            .setItems(items, null).setPositiveButton("确定", null).show();
                } catch (Exception e) {
                    // Catches IO errors from reading the body as well as JSON errors; the dialog
                    // is not shown in either case.
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                }
            }
        }.execute();
    }
}
