/*
 * Hosts one resource page chosen by the key of the Tag in the launching intent, passing that same
 * Tag to the page under the argument "tag". The switch maps each key to a page class; most
 * branches only create the fragment, and the shared code after the switch attaches it into
 * rl_content. The NetDiskFrag branch attaches its own page through the support fragment manager
 * and leaves fragment null.
 */
package com.ixnolia.yxcloud.resource;

import android.app.Fragment;
import android.os.Bundle;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.fragment.CommonType1ResFrag;
import com.ixnolia.yxcloud.resource.fragment.CommonType1SearchFrag;
import com.ixnolia.yxcloud.resource.fragment.CommonType2SearchFrag;
import com.ixnolia.yxcloud.resource.fragment.CompetitionFrag;
import com.ixnolia.yxcloud.resource.fragment.EBookResFrag;
import com.ixnolia.yxcloud.resource.fragment.IflyTekVoteFrag;
import com.ixnolia.yxcloud.resource.fragment.MoveOrCopyFragment;
import com.ixnolia.yxcloud.resource.fragment.NetDiskFrag;
import com.ixnolia.yxcloud.resource.fragment.OccupationResFrag;
import com.ixnolia.yxcloud.resource.fragment.PackageResCheckListFrag;
import com.ixnolia.yxcloud.resource.fragment.PeriodicalResFrag;
import com.ixnolia.yxcloud.resource.fragment.RatingResDetailFrag;
import com.ixnolia.yxcloud.resource.fragment.RatingResFrag;
import com.ixnolia.yxcloud.resource.fragment.ShareCenterFrag;
import com.ixnolia.yxcloud.resource.fragment.SynchroResDetailFrag;
import com.ixnolia.yxcloud.resource.fragment.SynchroResourcesFrag;
import com.ixnolia.yxcloud.resource.fragment.TransferListFrag;
import com.ixnolia.yxcloud.resource.fragment.VoteSearchFrag;
import com.ixnolia.yxcloud.resource.fragment.YiMenResFrag;

/**
 * 资源中心_Frag容器, 按 tag 的 key 打开对应的页面, tag 原样交给页面
 */
public class CommResourceActivity extends YuXiCloudActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain rl_content, the container every page is put into.
        setContentView(R.layout.activity_common_content);

        // The intent must carry a Tag under "tag"; without one, getKey below throws a
        // NullPointerException.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");

        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", tag);

        Fragment fragment = null;
        // Switch labels must be distinct constants, so a new page's TAG_KEY must differ from every
        // key here; the literal keys are the same values ResourceFragment puts in its KEYS array.
        switch (tag.getKey()) {
            // Three keys share one page class; the key still travels inside the Tag in its
            // arguments.
            case 0:
            case 1:
            case 2:
                // 幼儿绘画、汉字笔顺、虚拟实验
                fragment = new CommonType1ResFrag();
                break;
            case SynchroResourcesFrag.TAG_KEY:
                fragment = new SynchroResourcesFrag();
                break;
            case CommonType1SearchFrag.TAG_KEY:
                fragment = new CommonType1SearchFrag();
                break;
            case CommonType2SearchFrag.TAG_KEY:
                fragment = new CommonType2SearchFrag();
                break;
            case -1737857337:
                // 职教资源
                fragment = new OccupationResFrag();
                break;
            case -17403060:
                // 易门县教育资源
                fragment = new YiMenResFrag();
                break;
            case 649911345:
                // 大赛资源
                fragment = new CompetitionFrag();
                break;
            case SynchroResDetailFrag.TAG_KEY:
                fragment = new SynchroResDetailFrag();
                break;
            case 530017845:
                // 评比大赛资源
                fragment = new RatingResFrag();
                break;
            case 1962666982:
                fragment = new RatingResDetailFrag();
                break;
            case IflyTekVoteFrag.TAG_KEY:
                fragment = new IflyTekVoteFrag();
                break;
            case VoteSearchFrag.KEY_TAG:
                fragment = new VoteSearchFrag();
                break;
            case -1157094908:
                // 电子图书
                fragment = new EBookResFrag();
                break;
            case 1999826860:
                // 数字期刊
                fragment = new PeriodicalResFrag();
                break;
            case -371000226:
                // 资源包文件列表
                fragment = new PackageResCheckListFrag();
                break;
            case MoveOrCopyFragment.TAG_KEY:
                fragment = new MoveOrCopyFragment();
                break;
            case ShareCenterFrag.TAG_KEY:
                fragment = new ShareCenterFrag();
                break;
            case TransferListFrag.TAG_KEY:
                fragment = new TransferListFrag();
                break;
            case NetDiskFrag.TAG_KEY:
                // Arguments are set here because this branch skips the shared code below.
                NetDiskFrag netDiskFrag = new NetDiskFrag();
                netDiskFrag.setArguments(bundle);
                // Goes through the support manager, unlike the other pages, which
                // CommonUtils.replaceFrag places.
                getSupportFragmentManager().beginTransaction().replace(R.id.rl_content, netDiskFrag).commit();
                break;
        }
        // A key with no case, or the net disk branch, leaves fragment null and skips this.
        if (fragment != null) {
            // Every page gets the same bundle holding the untouched Tag.
            fragment.setArguments(bundle);
            CommonUtils.replaceFrag(this, fragment, R.id.rl_content);
        }
    }
}
