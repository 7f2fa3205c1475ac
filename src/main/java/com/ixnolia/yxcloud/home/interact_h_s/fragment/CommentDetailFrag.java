/*
 * Shows the details of one remark. onCreate takes the remark from the fragment's "tag" argument,
 * onCreateView inflates the layout and binds its views, and onViewCreated fills those views from
 * the remark. onViewCreated depends on the remark already being set in onCreate. It picks the
 * class and name text by the current account role.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.interact_h_s.bean.RemarkBean;

public class CommentDetailFrag extends Fragment {

    public static final int TAG_KEY = 9;

    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rating_score)
    RatingBar ratingScore;

    private RemarkBean.RemarkListBean remarkBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Serializable Tag under "tag" whose object is a RemarkListBean.
        // Missing arguments fail with a null dereference, and any other object type fails the
        // cast.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        remarkBean = (RemarkBean.RemarkListBean) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means the root view's layout parameters from the XML are not
        // applied here.
        View view = inflater.inflate(R.layout.frag_comment_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Roles 0 and 2 blank the class and show getCname. Role 1 shows the class name and the
        // receiver name. Any other role leaves both views with their layout text.
        switch (MyApplication.AccountManager.getROLE()) {
            case 0:
                tvClass.setText("");
                tvStudentName.setText(remarkBean.getCname());
                break;
            case 1:
                tvClass.setText(remarkBean.getClass_name());
                tvStudentName.setText(remarkBean.getReceiver_name());
                break;
            case 2:
                tvClass.setText("");
                tvStudentName.setText(remarkBean.getCname());
                break;
        }

        tvTime.setText(remarkBean.getCtime());
        tvContent.setText(remarkBean.getContent());
        ratingScore.setMax(100);
        // The level string is scaled by 20 against a maximum of 100, so level "3" gives progress
        // 60 of 100. A non-numeric level throws NumberFormatException.
        ratingScore.setProgress(Integer.parseInt(remarkBean.getLevel()) * 20);
    }
}
