/*
 * Shows a class-space screen. It inflates frag_class_zone, binds its views, sets the title, and
 * fills the scroll list with ten identical placeholder strings. The other bound text views are
 * never written here, so they show whatever the layout defines.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级空间(原型): 班级信息与测试数据
 */
public class ClassZoneFrag extends Fragment {

    @BindView(R.id.tv_auxiliary_title)
    TextView tvTitle;
    @BindView(R.id.tv_grade_class)
    TextView tvGradeClass;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_catalog)
    TextView tvCatalog;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.tv_parents)
    TextView tvParents;
    @BindView(R.id.tv_course_introduce)
    TextView tvCourseIntroduce;
    @BindView(R.id.scroll_list)
    ScrollListView scrollList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_class_zone, null);
        // Every bound field stays null until this call, so it must come before tvTitle or
        // scrollList is used.
        ButterKnife.bind(this, view);
        tvTitle.setText("班级空间");
        List<String> testData = new ArrayList<>();
        // Builds ten rows, each with the same text, only to give the list something to show.
        for (int i = 0; i < 10; i++) {
            testData.add("testData");
        }
        // getActivity() supplies the context for the adapter, so the fragment must be attached
        // when this runs.
        scrollList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, testData));
        return view;
    }
}
