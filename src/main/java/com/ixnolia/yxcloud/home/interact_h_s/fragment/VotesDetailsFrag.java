/*
 * Shows a vote-detail screen. It binds the views and fills the option list and the reply list with
 * the same ten placeholder strings, options in single-choice rows and replies in plain rows. The
 * other bound views are not written, so they show the layout's own content.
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
 * 投票详情(原型): 选项与回复为测试数据
 */
public class VotesDetailsFrag extends Fragment {

    /**
     * InteractCommonActivity switches on this value to create this fragment, so it must stay
     * unique among the TAG_KEY values there.
     */
    public static final int TAG_KEY = -1906375445;

    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_3)
    TextView tvStatus;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.scroll_radio_list)
    ScrollListView scrollRadioList;
    @BindView(R.id.tv_vote)
    TextView tvVote;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_votes_num)
    TextView tvVotesNum;
    @BindView(R.id.tv_replies_num)
    TextView tvRepliesNum;
    @BindView(R.id.scroll_reply_list)
    ScrollListView scrollReplyList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_votes_details, null);
        ButterKnife.bind(this, view);
        // One list backs both adapters, so both lists show the same ten rows.
        List<String> testData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            testData.add("testData");
        }
        // simple_list_item_single_choice rows show a radio indicator. Whether a row can actually
        // be checked depends on the list's choice mode, which is not set here.
        scrollRadioList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, testData));
        scrollReplyList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, testData));
        return view;
    }
}
