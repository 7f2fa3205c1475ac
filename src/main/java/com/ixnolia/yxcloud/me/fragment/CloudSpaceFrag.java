/*
 * Shows the signed-in user's cloud-space counts and opens a further screen when the "more" row is
 * tapped. onCreateView inflates the layout and binds the annotated views. It then reads a cached
 * login object from storage and writes its five counts into the text views as decimal strings. The
 * click handler builds a Tag with a fixed key and passes it to CommonUtils.goTo, which starts
 * ItemCommonActivity.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

public class CloudSpaceFrag extends Fragment {

    public static final int TAG_KEY = 0;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_visit_count)
    TextView tvVisitCount;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tv_resource_count)
    TextView tvResourceCount;
    @BindView(R.id.ll_resource)
    LinearLayout llResource;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout params are not resolved
        // against the container.
        View rootView = View.inflate(getActivity(), R.layout.frag_cloud_space, null);
        // Binding must happen before the setText calls below, otherwise every count field is still
        // null.
        ButterKnife.bind(this, rootView);
        // 用户信息
        LoginBean loginBean = (LoginBean) SerializableUtils.getObj(getActivity(), "login.cache");
        // A login object must already be cached under "login.cache". Both it and its user data are
        // dereferenced without a check.
        LoginBean.UserDataBean userData = loginBean.getUserData();
        // 分享数
        tvShareCount.setText(String.valueOf(userData.getShare_count()));
        // 关注数
        tvFollowCount.setText(String.valueOf(userData.getFollowing_count()));
        // 粉丝数
        tvFansCount.setText(String.valueOf(userData.getFollower_count()));
        // 访客数
        tvVisitCount.setText(String.valueOf(userData.getVisitor_count()));
        // 资源数
        tvResourceCount.setText(String.valueOf(userData.getUpload_yunpan_count()));
        return rootView;
    }

    @OnClick(R.id.ll_more)
    public void onClick(View view) {
        // The Tag carries only this fixed key to the started activity.
        Tag tag = new Tag();
        tag.setKey(-762058187);
        CommonUtils.goTo(getActivity(), ItemCommonActivity.class, tag);
    }
}
