/*
 * Teacher view of the class circle built on BaseClassCircleFrag. It supplies ten identical sample
 * entries as the list data, opens HomeWorkCommonActivity with key 0 and the tapped entry, and
 * offers two popup titles (post homework, post notice) whose clicks only show the clicked position
 * in a toast.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.widget.Toast;

import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.homework.bean.ClassCircleBean;
import com.ixnolia.yxcloud.home.homework.ui.BaseClassCircleFrag;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassCircleTeacherFrag extends BaseClassCircleFrag {
    public static final int TAG_KEY = 4;



    @Override
    protected void onListItemClickCall(int position) {
        Tag tag = new Tag();
        tag.setKey(0);
        // Positions count the header row, so position 1 maps to entry 0 and position 10 maps to
        // entry 9.
        tag.setObj(homeWorkList.get(position - 1));  //list 第一个是 header
        CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);

    }

    @Override
    protected void onPopuWindowItemClickCall(int position) {
        Toast.makeText(getActivity(),position+"", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected List<ClassCircleBean> loadData() {
        // A new list is built on each call, with the same fixed sample text in all ten entries.
        List<ClassCircleBean> homeWorkList = new ArrayList<>();
        for(int i = 0 ; i < 10 ; i++){
            ClassCircleBean classCircleBean = new ClassCircleBean();
            classCircleBean.setUserName("王小明");
            classCircleBean.setUpdateTime("2小时前");
            classCircleBean.setHomeWorkTitle("＃周二英语作业＃");
            classCircleBean.setHomeWorkDetail("老师给五年级1班布置了英语作业，共1题，结束时间为 2016-04-08");
            homeWorkList.add(classCircleBean);

        }
        return homeWorkList;
    }

    @Override
    protected String[] inputPopuItemStrTitle() {
        // The index of the tapped title is what onPopuWindowItemClickCall receives and toasts.
        return new String[]{"发作业","发通知"};
    }


}
