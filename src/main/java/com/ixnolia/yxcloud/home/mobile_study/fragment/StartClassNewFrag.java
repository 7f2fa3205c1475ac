/*
 * Shows three course-kind tiles and a cancel button. Each tile opens MobileCommonActivity with a
 * Tag whose key is 20 and whose value is that kind's string code. Cancel, or a RemoteCloseEvent
 * arriving over EventBus, finishes the host activity. The fragment registers with the default
 * EventBus when its view is created and unregisters in onDestroy.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.event.RemoteCloseEvent;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartClassNewFrag extends Fragment {


    /**
     * These codes are the same numbers StartClassFrag posts for its synchro (1), interest (2) and
     * topic (3) children.
     */
    public static final String SYNC_COURSE = "1";       // 同步课
    public static final String INTEREST_COURSE = "2";   // 兴趣课
    public static final String SPECIAL_COURSE = "3";    // 专题课


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_special_container)
    RelativeLayout rlSpecialContainer;
    @BindView(R.id.rl_interest_container)
    RelativeLayout rlInterestContainer;
    @BindView(R.id.rl_synchro_container)
    RelativeLayout rlSynchroContainer;


    public StartClassNewFrag() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = View.inflate(getActivity(), R.layout.frag_start_class_new, null);
        // Binding happens before the view is returned, so the tile and cancel click handlers are
        // live as soon as the view is shown.
        ButterKnife.bind(this, rootView);

        // 生命周期通知
        EventBus.getDefault().register(this);

        return rootView;
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        getActivity().finish();
    }

    @OnClick(R.id.rl_synchro_container)
    void onSynchroClick() {

        Tag tag = new Tag();
        // All three tiles use key 20 and differ only in value, so the receiving activity must read
        // the value to tell the course kind.
        tag.setKey(20);
        tag.setValue(SYNC_COURSE);
        CommonUtils.goTo(getActivity(), MobileCommonActivity.class,tag);

    }

    @OnClick(R.id.rl_special_container)
    void onSpecialClick() {

        Tag tag = new Tag();
        tag.setKey(20);
        tag.setValue(SPECIAL_COURSE);
        CommonUtils.goTo(getActivity(), MobileCommonActivity.class,tag);

    }

    @OnClick(R.id.rl_interest_container)
    void onInterestClick() {

        Tag tag = new Tag();
        tag.setKey(20);
        tag.setValue(INTEREST_COURSE);
        CommonUtils.goTo(getActivity(), MobileCommonActivity.class,tag);

    }

    /**
     * Under EventBus's default mode this runs on the poster's thread. It lets another screen close
     * this one by posting a RemoteCloseEvent.
     */
    @Subscribe
    public void remoteFinish(RemoteCloseEvent event) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // 生命周期通知
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy stops events from reaching the fragment once it is
        // destroyed, which balances the register call in onCreateView.
        super.onDestroy();
    }
}
