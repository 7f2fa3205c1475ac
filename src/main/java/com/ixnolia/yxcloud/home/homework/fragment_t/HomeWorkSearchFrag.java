/*
 * Lists ten fixed search results in a pull-to-refresh list and opens a detail screen for the one
 * tapped. onCreate builds the rows. onCreateView binds the list, gives the rows to SearchAdapter
 * and registers this fragment as the item-click listener. A tap wraps the chosen SearchBean in a
 * Tag with key 6, the same value HomeWorkDetailListFrag declares as TAG_KEY, and passes it to
 * CommonUtils.goTo with HomeWorkCommonActivity.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.dropdownmenu.OnMenuSelectedListener;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;
import com.ixnolia.yxcloud.home.homework.adapter.SearchAdapter;
import com.ixnolia.yxcloud.home.homework.bean.SearchBean;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业搜索
 */
public class HomeWorkSearchFrag extends Fragment implements OnMenuSelectedListener
,AdapterView.OnItemClickListener{

    public static final int TAG_KEY = 5;

    @BindView(R.id.lv_search_list)
    PullToRefreshListView lvSearchList;

    private List<SearchBean> searchBeanList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchBeanList = new ArrayList<>();
        // Creates ten separate SearchBean objects with the same labelled text, so the list always
        // shows ten identical rows.
        for (int i = 0 ; i < 10 ; i ++){
            SearchBean searchBean = new SearchBean();
            searchBean.setDate("日期：2016.04.06");
            searchBean.setGrade("班级：五年级二班");
            searchBean.setSubject("题目：周三英语作业");
            searchBean.setStatus("状态：正在进行");
            searchBean.setNumComplete("完成人数：10/20");
            searchBean.setAverage("平均分：86");

            searchBeanList.add(searchBean);
        }
    }

    String[] strings = new String[]{"分类", "年级", "时间"};

    String[] arr1 = new String[]{"一年级", "二年级", "三年级", "四年级"};
    String[] arr2 = new String[]{"1班", "2班", "3班", "4班"};
    String[] arr3 = new String[]{"最近一周", "最近一月", "三个月内", "三个月之外"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_home_work_search, null);
        ButterKnife.bind(this, rootView);

        //配置下拉菜单参数
        configDropMenuParas();

        List<String[]> items = new ArrayList<>();
        items.add(arr1);
        items.add(arr2);
        items.add(arr3);

        SearchAdapter searchAdapter = new SearchAdapter(getActivity(), searchBeanList);
        lvSearchList.setAdapter(searchAdapter);
        lvSearchList.setOnItemClickListener(this);

        return rootView;
    }

    private void configDropMenuParas(){
    }


    @Override
    public void onSelected(View listView, int RowIndex, int ColumnIndex) {
        // Reports the picked menu cell as a short toast, for example "2--1" for row 2, column 1.
        Toast.makeText(getActivity(), RowIndex + "--" + ColumnIndex, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one, so position 3 opens searchBeanList.get(2). A click
        // reported at position 0 would read index -1 and throw IndexOutOfBoundsException.
        Tag tag = new Tag();
        tag.setKey(6);
        // the pull-to-refresh header takes position 0
        tag.setObj(searchBeanList.get(position - 1));

        // The Tag carries both the key and the chosen bean, so the target activity receives the
        // key 6 together with the SearchBean.
        CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
    }
}
