/*
 * Lets the user switch between three class kinds with a SwitchButton, showing the matching child
 * fragment, and broadcasts the chosen kind when finish is tapped. onViewCreated binds the views,
 * registers this as the change listener and creates the three children once. onChange swaps a
 * child into rl_content_class and records a kind code. onClick posts that code in an
 * EventCourseTag over the default EventBus. Switch positions map to codes out of order: 0 gives 1,
 * 1 gives 3, 2 gives 2.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.SwitchButton;
import com.ixnolia.yxcloud.home.mobile_study.bean.EventCourseTag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.InterestStartClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.SynchroStartClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.TopicStartClassFrag;

import org.greenrobot.eventbus.EventBus;

public class StartClassFrag extends Fragment implements SwitchButton.OnChangeListener{

    public static final int TAG_KEY = 13;

    private TopicStartClassFrag topicStartClassFrag;
    private SynchroStartClassFrag synchroStartClassFrag;
    private InterestStartClassFrag interestStartClassFrag;

    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Stays 0 until the switch reports a change, so tapping finish before any change posts index
     * 0.
     */
    private int currentChoice = 0;

    public StartClassFrag() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(),R.layout.frag_start_class,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        switchButton.setOnChangeListener(this);

        // The children are built here, so onChange relies on onViewCreated having run first. Each
        // child instance is reused on every later switch.
        synchroStartClassFrag = new SynchroStartClassFrag();
        topicStartClassFrag = new TopicStartClassFrag();
        interestStartClassFrag = new InterestStartClassFrag();

    }

    @OnClick(R.id.tv_finish)
    public void  onClick () {

        // 触发开始通知
        EventCourseTag eventCourseTag = new EventCourseTag();
        // The posted index is the kind code from onChange, not the switch position. For example,
        // position 1 posts 3.
        eventCourseTag.setIndex(currentChoice);
        EventBus.getDefault().post(eventCourseTag);

    }

    @Override
    public void onChange(int position) {

        // Positions other than 0, 1 or 2 leave both the recorded code and the shown child
        // unchanged.
        switch (position) {
            case 0:
                currentChoice = 1;
                // replace removes whichever child currently occupies rl_content_class before
                // adding this one.
                getFragmentManager().beginTransaction().replace(R.id.rl_content_class,synchroStartClassFrag).commit();
                break;
            case 1:
                currentChoice = 3;
                getFragmentManager().beginTransaction().replace(R.id.rl_content_class,topicStartClassFrag).commit();

                break;
            case 2:
                currentChoice = 2;
                getFragmentManager().beginTransaction().replace(R.id.rl_content_class,interestStartClassFrag).commit();

                break;
        }
    }
}
