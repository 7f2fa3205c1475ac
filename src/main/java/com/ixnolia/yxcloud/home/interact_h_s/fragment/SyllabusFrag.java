/*
 * Shows an empty weekly timetable by configuring SyllabusView with blank arrays. No data source is
 * queried.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.Syllabus.SyllabusView;

/**
 * 班级课程表(未接数据): 一周5天, 上午4节, 下午3节的空课表
 */
public class SyllabusFrag extends Fragment {

    @BindView(R.id.sv_prelessons_syllabus)
    SyllabusView svPrelessonsSyllabus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_syllabus, null);
        ButterKnife.bind(this, view);
        int days = 5;
        // With days = 5 the arrays have 5*4 = 20 morning entries and 5*3 = 15 afternoon entries,
        // all null, plus an empty third array.
        svPrelessonsSyllabus.configParas(new String[days * 4], new String[days * 3], new String[0], days);
        return view;
    }
}
