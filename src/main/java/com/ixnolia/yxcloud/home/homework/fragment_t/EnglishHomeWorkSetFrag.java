/*
 * Shows a grid whose backing list is created empty in onCreate. onCreateView binds the views with
 * ButterKnife and hands that list to EnglishHomeWorkAdapter. Tapping the confirm button finishes
 * the host activity.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.homework.adapter.EnglishHomeWorkAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnglishHomeWorkSetFrag extends Fragment {

    public static final int TAG_KEY = 9;

    String[] strings = new String[]{"学段", "学科", "教材"};
    String[] arr1 = new String[]{"一年级", "二年级", "三年级", "四年级"};
    String[] arr2 = new String[]{"1班", "2班", "3班", "4班"};
    String[] arr3 = new String[]{"最近一周", "最近一月", "三个月内", "三个月之外"};


    @BindView(R.id.gv_english_home_work_grid)
    GridView gvGrid;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private List<String> picUrlList;

    /**
     * Closes the whole host activity, not just this fragment, so any state held by the fragment
     * goes with it.
     */
    @OnClick(R.id.tv_confirm)
    public void OnFinishClick(){
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so it already exists when onCreateView builds the adapter. Nothing
        // is added to it here, so the grid starts with no items.
        picUrlList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_english_home_work, null);
        // Must run before gvGrid is used below, because the annotated fields stay null until
        // binding.
        ButterKnife.bind(this, rootView);

        EnglishHomeWorkAdapter englishHomeWorkAdapter = new EnglishHomeWorkAdapter(getActivity(), picUrlList);
        gvGrid.setAdapter(englishHomeWorkAdapter);

        return rootView;
    }
}
