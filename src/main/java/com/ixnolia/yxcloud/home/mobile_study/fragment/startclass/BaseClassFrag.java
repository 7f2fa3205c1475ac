/*
 * Shared base for course-creation fragments that read a course name and introduction from one
 * common layout and create the course when a matching EventCourseTag arrives. Subclasses supply
 * handlerUI to adjust the bound views, getCourseType to say which tag index they answer, and
 * createCourse to submit using the validated courseName and courseIntroduce fields. The fragment
 * listens on the default EventBus from onCreate until onDestroy.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.mobile_study.bean.EventCourseTag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  abstract class BaseClassFrag extends Fragment {

    @BindView(R.id.tv_i)
    TextView tvI;
    @BindView(R.id.et_i)
    EditText etI;
    @BindView(R.id.ll_container_i)
    LinearLayout llContainerI;
    @BindView(R.id.tv_ii)
    TextView tvIi;
    @BindView(R.id.bt_ii)
    Button btIi;
    @BindView(R.id.ll_container_ii)
    LinearLayout llContainerIi;
    @BindView(R.id.et_class_introduce)
    EditText etClassIntroduce;


    protected String COURSE_NAME_EMPTY = "课程名称不能为空!";
    protected String COURSE_CATALOG_EMPTY = "请选择课程目录!";
    protected String COURSE_INTRODUCE_EMPTY = "课程介绍不能为空!";
    protected String CREATE_COURSE_SUCCESS = "开课成功,请到pc端上传课程资料,继续完成开课。";

    /**
     * Set by receiveMessage just before createCourse, so subclasses should read these values
     * rather than the edit texts.
     */
    protected String courseName;
    protected String courseIntroduce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; registering the same instance twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.frag_start_class_item, null);
        ButterKnife.bind(this, view);
        // Runs after binding so the subclass can change the bound views.
        handlerUI();
        return view;
    }

    abstract void handlerUI();

    abstract void createCourse();

    abstract int getCourseType();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Validates the course name and introduction when the event targets this fragment's course type,
     * then creates the course.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(EventCourseTag eventCourseTag){
        // Several of these fragments may be registered at once; only the one whose getCourseType
        // equals the event index acts, e.g. index 2 reaches just the subclass returning 2. POSTING
        // runs on the poster's thread and this code touches views and toasts, so events must be
        // posted from the main thread.
        if (eventCourseTag.getIndex()==getCourseType()){
            courseName = etI.getText().toString();
            // The name is checked before the introduction, so with both empty only the name
            // message appears and nothing is created.
            if (TextUtils.isEmpty(courseName)) {
                Toast.makeText(getActivity(), COURSE_NAME_EMPTY, Toast.LENGTH_SHORT).show();
                return;
            }
            courseIntroduce = etClassIntroduce.getText().toString();
            if (TextUtils.isEmpty(courseIntroduce)) {
                Toast.makeText(getActivity(), COURSE_INTRODUCE_EMPTY, Toast.LENGTH_SHORT).show();
                return;
            }
            createCourse();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
