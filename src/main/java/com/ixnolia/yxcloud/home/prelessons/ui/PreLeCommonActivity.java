/*
 * Hosts one of twelve lesson-preparation fragments in R.id.rl_content, chosen by the integer key
 * of the Tag passed as the "tag" intent extra. Keys 0, 1, 2 and 4 get fragments with no arguments.
 * Key 5 gets only the LessonListBean held in the tag's object. Keys 3 and 6 to 11 get the whole
 * Tag under "tag". Any other key leaves the container empty.
 */
package com.ixnolia.yxcloud.home.prelessons.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;
import com.ixnolia.yxcloud.home.prelessons.fragment.CalendarDetailsFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.CheckCalendarFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.CheckTeachReflectionFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.ClassHandlerFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.EditCourseFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.LessonsCreatorFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.LessonsModifyFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.ModifyPrepareLessonFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.PreparedCourseListFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanCheckFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanCreatorFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanEditFrag;

/**
 * 备课_Frag容器
 */
public class PreLeCommonActivity extends YuXiCloudActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_content);
        ButterKnife.bind(this);

        // The extra must be a Tag; its key selects the fragment and its object carries data for
        // some of them.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");

        // One Bundle is filled only in the cases that pass arguments; the others never use it.
        Bundle bundle = new Bundle();
        // savedInstanceState is not checked, so each run of onCreate, including recreation,
        // creates and places a fresh fragment.
        switch (tag.getKey()) {
            // Keys 0, 1, 2 and 4 start their fragments with no arguments, so those fragments
            // cannot see the Tag.
            case 0:

                LessonsCreatorFrag lessonsCreatorFrag = new LessonsCreatorFrag();
                CommonUtils.replaceFrag(this, lessonsCreatorFrag, R.id.rl_content);
                break;
            case 1:
                CheckCalendarFrag checkCalendarFrag = new CheckCalendarFrag();
                CommonUtils.replaceFrag(this, checkCalendarFrag, R.id.rl_content);
                break;
            case 2:
                TeachPlanCreatorFrag teachPlanCreatorFrag = new TeachPlanCreatorFrag();
                CommonUtils.replaceFrag(this, teachPlanCreatorFrag, R.id.rl_content);
                break;
            case 3:
                EditCourseFrag editCourseFrag = new EditCourseFrag();
                // The whole Tag is passed, so the fragment can read both its key and its object.
                bundle.putSerializable("tag", tag);
                editCourseFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, editCourseFrag, R.id.rl_content);
                break;
            case 4:
                ClassHandlerFrag classHandlerFrag = new ClassHandlerFrag();
                CommonUtils.replaceFrag(this, classHandlerFrag, R.id.rl_content);
                break;
            case 5:
                LessonsModifyFrag lessonsModifyFrag = new LessonsModifyFrag();
                // The tag's object must be a LessonListBean or this cast throws. Unlike the other
                // cases, the fragment receives the bean itself rather than the Tag.
                LessonListBean datalistBean = (LessonListBean) tag.getObj();
                bundle.putSerializable("tag", datalistBean);
                lessonsModifyFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, lessonsModifyFrag, R.id.rl_content);
                break;
            case 6:
                // Keys 6 to 11 follow the same pattern as key 3: a new fragment gets the whole Tag
                // under "tag" before replacing the container content.
                TeachPlanEditFrag teachPlanEditFrag = new TeachPlanEditFrag();
                bundle.putSerializable("tag", tag);
                teachPlanEditFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, teachPlanEditFrag, R.id.rl_content);
                break;
            case 7:
                TeachPlanCheckFrag teachPlanCheckFrag = new TeachPlanCheckFrag();
                bundle.putSerializable("tag", tag);
                teachPlanCheckFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, teachPlanCheckFrag, R.id.rl_content);
                break;
            case 8:
                CheckTeachReflectionFrag checkTeachReflectionFrag = new CheckTeachReflectionFrag();
                bundle.putSerializable("tag", tag);
                checkTeachReflectionFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, checkTeachReflectionFrag, R.id.rl_content);
                break;
            case 9:
                CalendarDetailsFrag calendarDetailsFrag = new CalendarDetailsFrag();
                bundle.putSerializable("tag", tag);
                calendarDetailsFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, calendarDetailsFrag, R.id.rl_content);
                break;
            case 10:
                PreparedCourseListFrag preparedCourseListFrag = new PreparedCourseListFrag();
                bundle.putSerializable("tag", tag);
                preparedCourseListFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, preparedCourseListFrag, R.id.rl_content);
                break;
            case 11:
                ModifyPrepareLessonFrag modifyPrepareLessonFrag = new ModifyPrepareLessonFrag();
                bundle.putSerializable("tag", tag);
                modifyPrepareLessonFrag.setArguments(bundle);
                CommonUtils.replaceFrag(this, modifyPrepareLessonFrag, R.id.rl_content);
                break;


        }

    }

}
