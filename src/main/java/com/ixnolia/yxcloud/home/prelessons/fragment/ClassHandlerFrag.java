/*
 * Class-handling screen that inflates its layout and binds a finish label, a subject label, a grid
 * and a list, then closes the host activity when the finish label is tapped; it loads no data and
 * sets no adapters.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;

/**
 * 上课处理(课程、课时、文件)
 */
public class ClassHandlerFrag extends Fragment {
    public static final int TAG_KEY = 4;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_course_subject)
    TextView tvCourseSubject;
    @BindView(R.id.gv_course_time)
    GridView gvCourseTime;
    @BindView(R.id.lv_file_list)
    ListView lvFileList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_class_handler, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Ends the whole host activity, not only this fragment, so any other fragment shown in it
     * closes as well.
     */
    @OnClick(R.id.tv_finish)
    public void onClick() {
        getActivity().finish();
    }
}
