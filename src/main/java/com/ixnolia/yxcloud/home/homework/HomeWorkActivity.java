/*
 * Shows the homework screen by loading the shared content layout and placing either a student or a
 * teacher fragment into its rl_content container, chosen from the role held by
 * MyApplication.AccountManager.
 */
package com.ixnolia.yxcloud.home.homework;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.homework.fragment_s.HomeWorkStudentFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.HomeWorkTeacherFrag;

/**
 * 作业Activity
 */
public class HomeWorkActivity extends YuXiCloudActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_content);
        ButterKnife.bind(this);
        // Role 0 gets the student fragment and role 1 the teacher fragment; any other value
        // matches no case, so no fragment is placed and the container stays as the layout left it.
        switch (MyApplication.AccountManager.getROLE()) {
            case 0:
                //学生
                HomeWorkStudentFrag homeWorkStudentFrag = new HomeWorkStudentFrag();
                CommonUtils.replaceFrag(this, homeWorkStudentFrag, R.id.rl_content);
                break;
            case 1:
                //老师
                HomeWorkTeacherFrag homeWorkTeacherFrag = new HomeWorkTeacherFrag();
                CommonUtils.replaceFrag(this, homeWorkTeacherFrag, R.id.rl_content);
                break;
        }
    }

}
