/*
 * Hosts one circle fragment chosen by the intent's Tag key. onCreate reads the Tag and puts the
 * same Tag into a Bundle under "tag" as the fragment's arguments. It then creates the fragment
 * that matches the key and replaces the content area with it. The circle-editing screen is a
 * support fragment, so its branch adds it through the support manager; every other case goes
 * through the shared step at the end.
 */
package com.ixnolia.yxcloud.circle.ui;

import android.app.Fragment;
import android.os.Bundle;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.fragment.BaseSelectFrag;
import com.ixnolia.yxcloud.circle.fragment.BlogDetailFrag;
import com.ixnolia.yxcloud.circle.fragment.CircleCreatorFrag;
import com.ixnolia.yxcloud.circle.fragment.CircleDetailFrag;
import com.ixnolia.yxcloud.circle.fragment.CircleSearchFrag;
import com.ixnolia.yxcloud.circle.fragment.DepartmentSelectFrag;
import com.ixnolia.yxcloud.circle.fragment.EditCircleDetailFrag;
import com.ixnolia.yxcloud.circle.fragment.JoinCircleFrag;
import com.ixnolia.yxcloud.circle.fragment.MemberListFrag;
import com.ixnolia.yxcloud.circle.fragment.MemberSearchFrag;
import com.ixnolia.yxcloud.circle.fragment.MyCirclesFrag;
import com.ixnolia.yxcloud.circle.fragment.SchoolSelectFrag;
import com.ixnolia.yxcloud.circle.fragment.TalkDetailFrag;
import com.ixnolia.yxcloud.circle.fragment.UserShareListFrag;
import com.ixnolia.yxcloud.circle.fragment.UserSpaceFrag;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

/**
 * 圈子_Frag容器, key 为目标类名的 hashCode
 */
public class CircleCommonActivity extends YuXiCloudActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_content);

        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        // Each fragment receives the whole Tag and reads its own extra data from it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", tag);

        Fragment fragment = null;
        // The case labels are the fragments' KEY_TAG constants. They must be compile-time ints
        // with distinct values, or this switch will not compile.
        switch (tag.getKey()) {
            case UserSpaceFrag.KEY_TAG:
                fragment = new UserSpaceFrag();
                break;
            case CircleDetailFrag.KEY_TAG:
                fragment = new CircleDetailFrag();
                break;
            case EditCircleDetailFrag.KEY_TAG:
                //编辑圈子资料是 support Fragment
                EditCircleDetailFrag editCircleDetailFrag = new EditCircleDetailFrag();
                // Committed here, which leaves fragment null so the shared step below skips this
                // key.
                editCircleDetailFrag.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.rl_content, editCircleDetailFrag).commit();
                break;
            case MemberListFrag.KEY_TAG:
                fragment = new MemberListFrag();
                break;
            case JoinCircleFrag.KEY_TAG:
                fragment = new JoinCircleFrag();
                break;
            case CircleSearchFrag.KEY_TAG:
                fragment = new CircleSearchFrag();
                break;
            case BlogDetailFrag.KEY_TAG:
                fragment = new BlogDetailFrag();
                break;
            case MemberSearchFrag.KEY_TAG:
                fragment = new MemberSearchFrag();
                break;
            case CircleCreatorFrag.KEY_TAG:
                fragment = new CircleCreatorFrag();
                break;
            case MyCirclesFrag.KEY_TAG:
                fragment = new MyCirclesFrag();
                break;
            case UserShareListFrag.KEY_TAG:
                fragment = new UserShareListFrag();
                break;
            case BaseSelectFrag.KEY_TAG:
                //按学校/班级或按单位选择成员
                fragment = tag.getAction() == BaseSelectFrag.DEPARTMENT_TYPE ? new DepartmentSelectFrag() : new SchoolSelectFrag();
                break;
            case TalkDetailFrag.KEY_TAG:
                fragment = new TalkDetailFrag();
                break;
        }
        // An unknown key leaves fragment null and the content area empty.
        if (fragment != null) {
            fragment.setArguments(bundle);
            CommonUtils.replaceFrag(this, fragment, R.id.rl_content);
        }
    }
}
