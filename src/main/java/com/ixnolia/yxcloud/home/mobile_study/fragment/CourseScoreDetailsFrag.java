/*
 * Lets the course's teacher see each student's test accuracy per lesson. onCreateView reads the
 * course from the "tag" argument, sets the title and calls loadData with the course id. loadData
 * requests the results with the current user's id. For each ScoreDetailsContainer it builds one
 * two-line row: the name and overall accuracy on top, and one line per lesson below. Failures and
 * non-zero result codes are shown as a short toast.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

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
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ScoreDetailsBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ScoreDetailsContainer;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成绩详情：开课教师查看每名学员各课时测试的正确率
 */
public class CourseScoreDetailsFrag extends Fragment {

    public static final int TAG_KEY = 18;

    private TextView tvTitle;
    private ListView lvDetails;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_course_study_detail, container, false);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        lvDetails = (ListView) rootView.findViewById(R.id.lv_details);
        // The arguments must hold a CourseBean.CourseListBean under "tag", otherwise the fragment
        // fails before loading.
        CourseBean.CourseListBean course = (CourseBean.CourseListBean) getArguments().getSerializable("tag");
        tvTitle.setText(course.getTitle() + " 成绩详情");
        loadData(course.getId());
        return rootView;
    }

    private void loadData(String courseId) {
        new CommonSubscriber<ComRepoWrapper<List<ScoreDetailsContainer>>>(M_S_Manager.getInstance().getService()
                .courseStudyDetail("olteaching.service", "courseStudyDetail", courseId,
                        MyApplication.AccountManager.getCY_UID())) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<ScoreDetailsContainer>> wrapper) {
                // A non-zero code or null data shows the server's message and leaves the list
                // without an adapter.
                if (wrapper.getCode() != 0 || wrapper.getData() == null) {
                    CommonUtils.showShortToast(getActivity(), wrapper.getMsg());
                    return;
                }
                List<Map<String, String>> rows = new ArrayList<>();
                for (ScoreDetailsContainer student : wrapper.getData()) {
                    StringBuilder detail = new StringBuilder();
                    for (ScoreDetailsBean score : student.getList()) {
                        // For example, courseIndex 2, lessonName "L1", homeWorkName "Quiz" and
                        // accuracy "90%" append "第2课时 L1 Quiz: 90%" followed by a newline.
                        detail.append("第").append(score.getCourseIndex()).append("课时 ")
                                .append(score.getLessonName()).append(" ").append(score.getHomeWorkName())
                                .append(": ").append(score.getAccuracy()).append("\n");
                    }
                    Map<String, String> row = new HashMap<>();
                    row.put("title", student.getUserName() + "  平均正确率: " + student.getTotalAccuracy());
                    // trim drops the newline after the last lesson line. A student with no entries
                    // gets an empty detail string.
                    row.put("detail", detail.toString().trim());
                    rows.add(row);
                }
                // Each row shows the "title" value in text1 and the "detail" value in text2.
                lvDetails.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        }.execute();
    }
}
