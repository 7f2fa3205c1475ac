/*
 * Acts as a single host screen that reads a Tag from the launching intent and shows one fragment
 * chosen by the tag's integer key in the activity_common_content layout. onCreate maps each key to
 * a fragment class and decides how that fragment gets its arguments. Some keys forward the tag's
 * payload object, some forward the whole tag, and the start-class step keys turn a PairsBean list
 * into string arguments through pairsToBundle. Keys with no case end the activity without showing
 * anything. The chosen fragment is handed to CommonUtils.replaceFrag with the rl_content
 * container.
 */
package com.ixnolia.yxcloud.home.mobile_study.ui;

import android.app.Fragment;
import android.os.Bundle;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.AnnounceDetailFrag;
import com.ixnolia.yxcloud.home.AnnounceListFrag;
import com.ixnolia.yxcloud.home.MediaFocusDetailFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseDetailsFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseExeAnalysisFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseHistoryFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseScoreDetailsFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseSearchFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.FavoriteClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.HotClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.InterestClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.NewClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.RecommendClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.StartClassNewFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.StudyRecordsFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.SynchroClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.TeacherRecomClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.TopicsClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag.ExercisesTestFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag.ReplyListFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.CourseIntroduceFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.CourseOutlineFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.CourseTagFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.Step2Frag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.Step3Frag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.Step4Frag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.startclass.Step5Frag;

import java.io.Serializable;
import java.util.List;

/**
 * 移动学习_Frag容器
 */
public class MobileCommonActivity extends YuXiCloudActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_content);

        // The launching intent must carry a Tag under the extra "tag". If the extra is missing,
        // tag is null and tag.getKey() throws before any fragment is chosen.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");

        Fragment fragment;
        // Starts as an empty Bundle, so cases that add nothing still pass an empty argument bundle
        // to their fragment.
        Bundle bundle = new Bundle();
        // Keys 10 and 17 and anything above 28 have no case and fall through to default.
        switch (tag.getKey()) {
            case 0:
                fragment = new HotClassFrag();
                break;
            case 1:
                fragment = new NewClassFrag();
                break;
            case 2:
                fragment = new RecommendClassFrag();
                break;
            case 3:
                fragment = new SynchroClassFrag();
                break;
            case 4:
                fragment = new InterestClassFrag();
                break;
            case 5:
                fragment = new TopicsClassFrag();
                break;
            case 6:
                fragment = new FavoriteClassFrag();
                break;
            case 7:
                fragment = new TeacherRecomClassFrag();
                break;
            case 8:
                fragment = new StudyRecordsFrag();
                break;
            case 9:
                fragment = new CourseHistoryFrag();
                break;
            // For this key and the others that cast tag.getObj() to Serializable, the payload must
            // implement Serializable or the cast throws ClassCastException. A null payload is
            // stored as a null "tag" argument.
            case 11:
                fragment = new CourseSearchFrag();
                bundle.putSerializable("tag", (Serializable) tag.getObj());
                break;
            case 12:
                fragment = new CourseDetailsFrag();
                bundle.putSerializable("tag", (Serializable) tag.getObj());
                break;
            case 13:
                fragment = new StartClassNewFrag();
                break;
            case 14:
                fragment = new AnnounceDetailFrag();
                bundle.putSerializable("tag", (Serializable) tag.getObj());
                break;
            case 15:
                fragment = new ReplyListFrag();
                bundle.putSerializable("tag", (Serializable) tag.getObj());
                break;
            case 16:
                fragment = new AnnounceListFrag();
                break;
            case 18:
                fragment = new CourseScoreDetailsFrag();
                bundle.putSerializable("tag", (Serializable) tag.getObj());
                break;
            case 19:
                fragment = new CourseExeAnalysisFrag();
                bundle.putSerializable("tag", (Serializable) tag.getObj());
                break;
            case 20:
                fragment = new Step2Frag();
                // Replaces the empty bundle outright. When the tag has no payload, pairsToBundle
                // returns null and the step fragment receives no arguments at all.
                bundle = pairsToBundle(tag);
                break;
            case 21:
                fragment = new Step3Frag();
                bundle = pairsToBundle(tag);
                break;
            case 22:
                fragment = new Step4Frag();
                bundle = pairsToBundle(tag);
                break;
            case 23:
                fragment = new Step5Frag();
                bundle = pairsToBundle(tag);
                break;
            case 24:
                fragment = new CourseTagFrag();
                break;
            case 25:
                fragment = new CourseIntroduceFrag();
                break;
            case 26:
                fragment = new CourseOutlineFrag();
                break;
            case 27:
                fragment = new ExercisesTestFrag();
                // Unlike keys 11 to 19, this key and key 28 forward the whole Tag, key included,
                // rather than its payload.
                bundle.putSerializable("tag", tag);
                break;
            case 28:
                fragment = new MediaFocusDetailFrag();
                bundle.putSerializable("tag", tag);
                break;
            // Unknown keys close the screen, and the return skips setArguments and replaceFrag,
            // which would otherwise use an unassigned fragment.
            default:
                finish();
                return;
        }
        // Only the step keys 20 to 23 can leave bundle null here.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        CommonUtils.replaceFrag(this, fragment, R.id.rl_content);
    }

    /**
     * 开课各步骤的参数以 PairsBean 列表放在 tag 的 obj 中，逐个放入 Bundle
     */
    @SuppressWarnings("unchecked")
    private Bundle pairsToBundle(Tag tag) {
        // A null payload yields null rather than an empty bundle, so onCreate skips setArguments
        // for that fragment.
        if (tag.getObj() == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The payload must be a List of PairsBean, otherwise iteration throws ClassCastException.
        // Because putString overwrites existing keys, duplicates keep the last value: pairs
        // ("a","1") then ("a","2") leave "a" = "2".
        for (PairsBean pairsBean : (List<PairsBean>) tag.getObj()) {
            bundle.putString(pairsBean.getKey(), pairsBean.getValue());
        }
        return bundle;
    }
}
