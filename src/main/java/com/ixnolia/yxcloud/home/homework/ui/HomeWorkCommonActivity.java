/*
 * Hosts one homework screen, chosen at start-up from the Tag sent in the launching Intent's "tag"
 * extra. onCreate inflates a shared container layout and maps the tag's key to a new fragment
 * through a switch over each fragment's TAG_KEY constant. It passes the same Tag to that fragment
 * as its argument and places the fragment into the rl_content container. PreviewHomeWorkActivity
 * shows how callers build such a Tag, with a key plus a payload object, and open this activity
 * through CommonUtils.goTo.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.app.Fragment;
import android.os.Bundle;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.homework.fragment_s.CustomHomeWorkDetailStuFrag;
import com.ixnolia.yxcloud.home.homework.fragment_s.HomeWorkDetailsFrag;
import com.ixnolia.yxcloud.home.homework.fragment_s.HomeWorkFeedbackFrag;
import com.ixnolia.yxcloud.home.homework.fragment_s.HomeWorkTaskFrag;
import com.ixnolia.yxcloud.home.homework.fragment_s.LibraryHomeWorkDetailStuFrag;
import com.ixnolia.yxcloud.home.homework.fragment_s.OffLineHomeWorkDetailStuFrag;
import com.ixnolia.yxcloud.home.homework.fragment_s.OtherAnswerDetailFrag;
import com.ixnolia.yxcloud.home.homework.fragment_s.RichMediaHomeWorkDetailStuFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.AnswerCardSetFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.ClassCircleTeacherFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.CustomHomeWorkSetFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.EnglishHomeWorkSetFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.HomeWorkDetailListFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.HomeWorkReportFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.HomeWorkSearchFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.LibraryHomeWorkDetailFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.LibraryHomeWorkSelectFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.MarkListFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.MarkedDetailFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.NotLibHomeWorkDetailFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.PublishHomeWorkFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.UnMarkDetailFrag;

/**
 * 作业通用界面：按 tag 的 key 显示各个作业页面，tag 整个传给页面
 */
public class HomeWorkCommonActivity extends YuXiCloudActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_content);
        // The extra must be present and must hold a Tag. If it is missing, tag is null and the
        // switch below throws NullPointerException.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        Fragment fragment = null;
        // Case labels must be constant expressions, so every TAG_KEY is a compile-time constant,
        // and two screens sharing one key value would stop this class from compiling.
        switch (tag.getKey()) {
            case HomeWorkDetailsFrag.TAG_KEY: //作业详情(示例)
                fragment = new HomeWorkDetailsFrag();
                break;
            case HomeWorkTaskFrag.TAG_KEY: //作业任务
                fragment = new HomeWorkTaskFrag();
                break;
            case ClassCircleTeacherFrag.TAG_KEY: //班级圈作业
                fragment = new ClassCircleTeacherFrag();
                break;
            case HomeWorkSearchFrag.TAG_KEY: //作业搜索
                fragment = new HomeWorkSearchFrag();
                break;
            case HomeWorkDetailListFrag.TAG_KEY: //搜索作业的详情
                fragment = new HomeWorkDetailListFrag();
                break;
            case CustomHomeWorkSetFrag.TAG_KEY: //自定义布置作业
                fragment = new CustomHomeWorkSetFrag();
                break;
            case LibraryHomeWorkSelectFrag.TAG_KEY: //题库选择
                fragment = new LibraryHomeWorkSelectFrag();
                break;
            case EnglishHomeWorkSetFrag.TAG_KEY: //英语作业
                fragment = new EnglishHomeWorkSetFrag();
                break;
            case HomeWorkReportFrag.TAG_KEY: //作业报告
                fragment = new HomeWorkReportFrag();
                break;
            case AnswerCardSetFrag.TAG_KEY: //答题卡
                fragment = new AnswerCardSetFrag();
                break;
            case PublishHomeWorkFrag.TAG_KEY: //发布作业
                fragment = new PublishHomeWorkFrag();
                break;
            case LibraryHomeWorkDetailFrag.TAG_KEY: //题库作业详情(老师)
                fragment = new LibraryHomeWorkDetailFrag();
                break;
            case NotLibHomeWorkDetailFrag.TAG_KEY: //普通和答题卡作业详情(老师)
                fragment = new NotLibHomeWorkDetailFrag();
                break;
            case MarkListFrag.TAG_KEY: //批阅列表
                fragment = new MarkListFrag();
                break;
            case MarkedDetailFrag.TAG_KEY: //已批阅
                fragment = new MarkedDetailFrag();
                break;
            case UnMarkDetailFrag.TAG_KEY: //未批阅
                fragment = new UnMarkDetailFrag();
                break;
            case OffLineHomeWorkDetailStuFrag.TAG_KEY: //线下作业
                fragment = new OffLineHomeWorkDetailStuFrag();
                break;
            case LibraryHomeWorkDetailStuFrag.TAG_KEY: //题库作业
                fragment = new LibraryHomeWorkDetailStuFrag();
                break;
            case CustomHomeWorkDetailStuFrag.TAG_KEY: //答题卡作业
                fragment = new CustomHomeWorkDetailStuFrag();
                break;
            case HomeWorkFeedbackFrag.TAG_KEY: //提交作业反馈
                fragment = new HomeWorkFeedbackFrag();
                break;
            case OtherAnswerDetailFrag.TAG_KEY: //他人作业
                fragment = new OtherAnswerDetailFrag();
                break;
            case RichMediaHomeWorkDetailStuFrag.TAG_KEY: //普通作业
                fragment = new RichMediaHomeWorkDetailStuFrag();
                break;
        }
        // A key that matches no case leaves fragment null, and the activity then shows only the
        // empty container layout.
        if (fragment != null) {
            Bundle bundle = new Bundle();
            // The whole Tag, key and payload together, goes to the fragment under the same "tag"
            // name it arrived with.
            bundle.putSerializable("tag", tag);
            fragment.setArguments(bundle);
            // The target id comes from activity_common_content, so setContentView must already
            // have run.
            CommonUtils.replaceFrag(this, fragment, R.id.rl_content);
        }
    }
}
