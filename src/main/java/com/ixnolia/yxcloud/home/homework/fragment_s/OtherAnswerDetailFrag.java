/*
 * Shows how other students did on a homework: the count per level, an expandable list of
 * submitters with their level and answer, and a plain list of students who have not submitted.
 * onCreate reads a Tag from the arguments and takes the homework from getObj() and the answer info
 * from getAttachObject(). onCreateView then binds the layout and fills both lists from that answer
 * info. CommitAdapter shows each submitter as a group with one child holding the answer text and
 * thumbnail grid.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.ScrollExpandableListView;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.home.homework.adapter.ImageThumbnailAdapter;
import com.ixnolia.yxcloud.home.homework.bean.AllAnswerInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人作业：各等级人数，已提交同学的作答（可展开），未提交的同学
 */
public class OtherAnswerDetailFrag extends Fragment {

    public static final int TAG_KEY = 22;
    /**
     * Level names indexed by appraise level, from 未批改 at 0 to 优秀 at 4; getGroupView shows an empty
     * string for any level outside 0 to 4.
     */
    private static final String[] LEVELS = {"未批改", "不合格", "合格", "良好", "优秀"};

    @BindView(R.id.tv_lv_count)
    TextView tvLvCount;
    @BindView(R.id.tv_lv2_count)
    TextView tvLv2Count;
    @BindView(R.id.tv_lv3_count)
    TextView tvLv3Count;
    @BindView(R.id.tv_lv4_count)
    TextView tvLv4Count;
    @BindView(R.id.tv_lv5_count)
    TextView tvLv5Count;
    @BindView(R.id.expand_commit_detail)
    ScrollExpandableListView expandCommitDetail;
    @BindView(R.id.scrollList_other_stu)
    ScrollListView scrollListOtherStu;

    private HomeWorkBean homeWorkBean;
    /**
     * Must be non-null with a non-null statistic by the time onCreateView runs, since both are
     * read there directly.
     */
    private AllAnswerInfoBean allAnswerInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Tag under the key "tag" whose obj is the homework and whose
        // attachObject is the answer info, or these casts throw ClassCastException.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
        allAnswerInfo = (AllAnswerInfoBean) tag.getAttachObject();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_other_answer_detail, null);
        // Binding must come before the setText calls below, which use the bound level count views.
        ButterKnife.bind(this, rootView);
        AllAnswerInfoBean.StatisticBean statistic = allAnswerInfo.getStatistic();
        // The count views run from highest level down: tvLvCount shows the great count and
        // tvLv5Count the unappraised count, so view numbers do not match the LEVELS indexes.
        tvLvCount.setText("优秀:" + statistic.getGreatCount());
        tvLv2Count.setText("良好:" + statistic.getGoodCount());
        tvLv3Count.setText("合格:" + statistic.getQualifiedCount());
        tvLv4Count.setText("不合格:" + statistic.getUnqualifiedCount());
        tvLv5Count.setText("未批改:" + statistic.getUnAppraiseCount());

        // 已提交（按时和延迟）的同学
        List<AllAnswerInfoBean.CommitBean> commits = new ArrayList<>();
        // Null lists are skipped, so a missing group only adds no rows; on-time submitters come
        // first, then delayed ones, and group positions follow that order.
        if (allAnswerInfo.getCommitInTime() != null) commits.addAll(allAnswerInfo.getCommitInTime());
        if (allAnswerInfo.getDelayCommit() != null) commits.addAll(allAnswerInfo.getDelayCommit());
        expandCommitDetail.setAdapter(new CommitAdapter(commits));

        // 未提交的同学
        List<String> names = new ArrayList<>();
        if (allAnswerInfo.getUnCommit() != null) {
            for (AllAnswerInfoBean.CommitBean commitBean : allAnswerInfo.getUnCommit()) {
                // Each unsubmitted name gets the 未提交 suffix, e.g. the name A becomes A(未提交).
                names.add(commitBean.getUserName() + "(未提交)");
            }
        }
        scrollListOtherStu.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        return rootView;
    }

    /**
     * Expandable list adapter over the combined submission list: each submitter is one group with
     * exactly one child, and both are backed by the same CommitBean.
     */
    class CommitAdapter extends BaseExpandableListAdapter {

        private List<AllAnswerInfoBean.CommitBean> commits;

        CommitAdapter(List<AllAnswerInfoBean.CommitBean> commits) {
            this.commits = commits;
        }

        @Override
        public int getGroupCount() {
            return commits.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return commits.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return commits.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions and hasStableIds() is false, so the list does not rely on ids
            // surviving data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_performance, null);
            }
            AllAnswerInfoBean.CommitBean commitBean = commits.get(groupPosition);
            int level = commitBean.getAppraiseLevel();
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(commitBean.getUserName());
            ((TextView) convertView.findViewById(R.id.tv_count)).setText(level >= 0 && level <= 4 ? LEVELS[level] : "");
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_other_answer, null);
            }
            AllAnswerInfoBean.CommitBean commitBean = commits.get(groupPosition);
            ((TextView) convertView.findViewById(R.id.tv_answer)).setText(commitBean.getAnswerContent());
            // Preview URLs are collected from the attachment list; a null list leaves picUrls
            // empty, which gives an empty grid.
            List<String> picUrls = new ArrayList<>();
            if (commitBean.getAnswerAttachList() != null) {
                for (AttachType2Bean attach : commitBean.getAnswerAttachList()) {
                    picUrls.add(attach.getPreviewUrl());
                }
            }
            ScrollGridView gridView = (ScrollGridView) convertView.findViewById(R.id.scroll_attach);
            // A new thumbnail adapter is set on every call, so a recycled child view never keeps
            // the previous student's pictures.
            gridView.setAdapter(new ImageThumbnailAdapter(getActivity(), picUrls, 3));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
