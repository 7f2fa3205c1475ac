/*
 * Lists one student's leave records in a plain ListView. The list is not fetched here. It arrives
 * as the object inside the serialized Tag under the "tag" argument, which InteractCommonActivity
 * sets, and goes straight to LeaveListAdapter.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.interact_h_s.adapter.LeaveListAdapter;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveBean;

import java.util.List;

/**
 * 某个学生的请假记录, 列表由假条详情带过来
 */
public class LeaveHistoryFrag extends Fragment {

    /**
     * InteractCommonActivity switches on this value to create this fragment, so it must differ
     * from every other TAG_KEY there.
     */
    public static final int TAG_KEY = 13;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_list, null);
        // The arguments must hold a Tag under "tag" whose object is a List<LeaveBean.ListBean>.
        // Because the cast is unchecked, a wrong element type surfaces only when an element is
        // read.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        //noinspection unchecked
        List<LeaveBean.ListBean> leaveList = (List<LeaveBean.ListBean>) tag.getObj();
        ((ListView) view.findViewById(R.id.list)).setAdapter(new LeaveListAdapter(getActivity(), leaveList));
        return view;
    }
}
