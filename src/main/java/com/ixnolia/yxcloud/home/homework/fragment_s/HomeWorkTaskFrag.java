/*
 * Shows a fixed list of homework tasks. onCreate fills ten identical task beans with set text, and
 * onCreateView inflates frag_home_work_list, binds its pull-to-refresh list and hands the beans to
 * a HomeWorkTaskAdapter. No data is loaded from elsewhere, and the list does not change after
 * creation.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;
import com.ixnolia.yxcloud.home.homework.adapter.HomeWorkTaskAdapter;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkTaskBean;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkTaskFrag extends Fragment {

    public static final int TAG_KEY = 3;

    @BindView(R.id.home_work_list)
    PullToRefreshListView homeWorkList;

    List<HomeWorkTaskBean> homeWorkListBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate rather than onCreateView, so a recreated view reuses the same ten
        // beans instead of adding more.
        homeWorkListBeanList = new ArrayList<>();
        for(int i =0;i<10;i++){
            HomeWorkTaskBean homeWorkTaskBean = new HomeWorkTaskBean();
            homeWorkTaskBean.setTotal("35");
            homeWorkTaskBean.setContent("写一篇以理性和现实为题目的作文，字数不限。");
            homeWorkTaskBean.setTime("4月5日");
            homeWorkTaskBean.setCommitedCounts("10");
            homeWorkTaskBean.setTitle("＃周二语文作文＃");

            homeWorkListBeanList.add(homeWorkTaskBean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_home_work_list, null);
        // Binding must come before setAdapter, since homeWorkList is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, rootView);

        //listView数据填充
        HomeWorkTaskAdapter homeWorkTaskAdapter = new HomeWorkTaskAdapter(getActivity(), homeWorkListBeanList);
        homeWorkList.setAdapter(homeWorkTaskAdapter);

        return rootView;
    }
}
