/*
 * Shows the last step of opening a course and ends the flow. onCreateView inflates frag_step5 and
 * binds the toolbar views. It reads the course id, course type and previous action from the
 * fragment arguments and throws NullPointerException when the arguments are missing or the id or
 * type is empty. The toolbar back image only finishes the host activity. The right toolbar text
 * and the show-lesson button both post a RemoteCloseEvent carrying this class's simple name and
 * then finish. The show-lesson button first opens MobileCommonActivity when the previous action
 * was a course creation.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class Step5Frag extends Fragment {
    public static final int TAG_KEY = 23;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    /**
     * Filled once from the arguments in onCreateView; mPreviousAction may stay null.
     */
    private String mCourseId;
    private String mType;
    private String mPreviousAction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not used; with a null parent the inflater returns the root detached and
        // does not apply the root's layout_* attributes.
        View rootView = View.inflate(getActivity(), R.layout.frag_step5, null);
        // Binding has to come before initViews, which dereferences the three bound fields.
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        if (args != null) {
            mCourseId = args.getString("tag_course_id");
            mType = args.getString("tag_course_type");
            mPreviousAction = args.getString("tag_previous_action");
            // An empty string is treated like a missing value, so for example a type of "" fails
            // here even though the key exists.
            if (TextUtils.isEmpty(mCourseId) || TextUtils.isEmpty(mType)) {
                throw new NullPointerException("Can not initialize COURSE_ID and COURSE_TYPE!");
            }
        } else {
            throw new NullPointerException("Can not get COURSE_ID and COURSE_TYPE!");
        }
        initViews();
        return rootView;
    }

    private void initViews() {
        tvToolbarTitle.setText("开课第5步: 提交审核");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("完成");

        imgToolbarLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_toolbar_left, R.id.btn_show_lesson, R.id.tv_toolbar_right})
    void step4OnClick(View view) {
        switch (view.getId()) {
            // Unlike the other two cases, no RemoteCloseEvent is posted, so only this activity
            // closes.
            case R.id.img_toolbar_left:// 后退上一步
                getActivity().finish();
                break;
            case R.id.tv_toolbar_right:
                // The event is posted before finish so that listeners on the default bus receive
                // it while this fragment is still attached.
                EventBus.getDefault().post(new RemoteCloseEvent(getClass().getSimpleName()));
                getActivity().finish();
                break;
            case R.id.btn_show_lesson:
                // A freshly created course opens the course list before closing
                if ("previous_action_create".equals(mPreviousAction)) {
                    Tag tag = new Tag();
                    tag.setKey(9);
                    CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
                }
                EventBus.getDefault().post(new RemoteCloseEvent(getClass().getSimpleName()));
                getActivity().finish();
                break;
        }
    }


}
