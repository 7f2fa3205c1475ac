/*
 * Shows the details of one homework entry taken from the fragment arguments. onCreate reads the
 * Tag stored under "tag" and keeps its object as a HomeWorkBean. onCreateView fills the title,
 * deadline and content from that bean, and sets the public-time field to fixed text.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;

public class OffLineHomeWorkDetailStuFrag extends Fragment {

    /**
     * Matches the key HomeWorkStudentFrag puts on a Tag for entries whose commitType is 2.
     */
    public static final int TAG_KEY = 18;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R.id.tv_public_time)
    TextView tvPublicTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private HomeWorkBean homeWorkBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a serializable Tag under "tag" whose object is a HomeWorkBean;
        // otherwise the cast or the getObj call fails.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_detail_offline_commit, null);
        ButterKnife.bind(this, rootView);
        // Joins subject and title with a dot, so subject "Math" and title "Essay" give
        // "Math.Essay".
        String title = homeWorkBean.getSubjectName()+"."+homeWorkBean.getTitle();
        tvTitle.setText(title);
        tvDeadLine.setText(homeWorkBean.getDeadLine());
        tvPublicTime.setText("无答案公布时间");
        tvContent.setText(homeWorkBean.getContent());
        return rootView;
    }
}
