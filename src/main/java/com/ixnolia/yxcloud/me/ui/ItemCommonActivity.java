/*
 * Hosts the personal-center screens in one activity: it reads a Tag from the launching Intent
 * under "tag", switches on its integer key, and either swaps the matching fragment into the
 * rl_me_content container or forwards to another activity. The Tag is also put into a Bundle,
 * which only the three registration-step fragments receive as arguments. Key 4 reroutes to the
 * local file list with an extension filter and closes this activity. Key 1412392913 opens a
 * bundled HTML page in the web client. A key that matches no case places no fragment from this
 * method.
 */
package com.ixnolia.yxcloud.me.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.ui.WebClientActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.me.fragment.AboutUsFrag;
import com.ixnolia.yxcloud.me.fragment.AppPriPolicyFrag;
import com.ixnolia.yxcloud.me.fragment.CacheClearFrag;
import com.ixnolia.yxcloud.me.fragment.CloudSpaceFrag;
import com.ixnolia.yxcloud.me.fragment.CloudSpaceWebFrag;
import com.ixnolia.yxcloud.me.fragment.FindPwdFrag;
import com.ixnolia.yxcloud.me.fragment.IntroduceFrag;
import com.ixnolia.yxcloud.me.fragment.ModifyPswFrag;
import com.ixnolia.yxcloud.me.fragment.OperateStatisticsFrag;
import com.ixnolia.yxcloud.me.fragment.PersonInfoFrag;
import com.ixnolia.yxcloud.me.fragment.RankingProTitlesFrag;
import com.ixnolia.yxcloud.me.fragment.RegisterStep0Frag;
import com.ixnolia.yxcloud.me.fragment.RegisterStep1Frag;
import com.ixnolia.yxcloud.me.fragment.RegisterStep2Frag;

//个人资料/修改密码/个人信息/云空间/排行榜/我的资料/运营统计/本地文档选中
public class ItemCommonActivity extends YuXiCloudActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_common);
        ButterKnife.bind(this);
        // A missing extra yields null here, and the switch below then throws a
        // NullPointerException on getKey().
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", tag);
        // 根据传递的标志，跳转到各自的rootfragment
        switch (tag.getKey()) {
            case 0:  //排行榜
                CommonUtils.replaceFrag(this, new RankingProTitlesFrag(), R.id.rl_me_content);
                break;
            case 1: //运营统计
                CommonUtils.replaceFrag(this, new OperateStatisticsFrag(), R.id.rl_me_content);
                break;
            case 2://我的云盘
                CommonUtils.replaceFrag(this, new CloudSpaceFrag(), R.id.rl_me_content);
                break;
            // Labels that use another class's TAG_KEY must be compile-time constants distinct from
            // every other label in this switch, or the class does not compile.
            case PersonInfoFrag.TAG_KEY: // 个人主页
                CommonUtils.replaceFrag(this, new PersonInfoFrag(), R.id.rl_me_content);
                break;
            case 3: // 修改密码
                CommonUtils.replaceFrag(this, new ModifyPswFrag(), R.id.rl_me_content);
                break;
            case 4: // 本地文件
                // The key is overwritten with 1 and the extension array is attached before
                // forwarding, so LocalFileActivity receives this mode and filter rather than the
                // original key 4.
                tag.setKey(1);
                String[] types = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "flipchart", "tebk"};
                tag.setAttachObject(types);
                CommonUtils.goTo(this, LocalFileActivity.class, tag);
                // finish() removes this host, so Back from the file list does not return to this
                // activity.
                finish();
                break;
            case 5:// 清理缓存
                // The toast is shown as soon as this case is chosen, before CacheClearFrag is
                // attached.
                CommonUtils.showShortToast(this, "清理缓存完毕!");
                CommonUtils.replaceFrag(this, new CacheClearFrag(), R.id.rl_me_content);
                break;
            case 6:// 功能介绍
                CommonUtils.replaceFrag(this, new IntroduceFrag(), R.id.rl_me_content);
                break;
            case 7:// 隐私政策
                CommonUtils.replaceFrag(this, new AppPriPolicyFrag(), R.id.rl_me_content);
                break;
            case 8: // 关于我们
                CommonUtils.replaceFrag(this, new AboutUsFrag(), R.id.rl_me_content);
                break;
            case -762058187: //我的空间(外网加载)
                CommonUtils.replaceFrag(this, new CloudSpaceWebFrag(), R.id.rl_me_content);
                break;
            case FindPwdFrag.TAG_KEY:   // 找回密码
                CommonUtils.replaceFrag(this, new FindPwdFrag(), R.id.rl_me_content);
                break;
            case 1412392913: // 隐私政策
                // The Tag carries the asset URL to WebClientActivity. Unlike case 4, this activity
                // is not finished, so it stays beneath the web page.
                tag.setObj("file:///android_asset/html/privacyPolicy.html");
                CommonUtils.goTo(this, WebClientActivity.class, tag);
                break;
            case RegisterStep0Frag.TAG_KEY:
                RegisterStep0Frag registerStep0Frag = new RegisterStep0Frag();
                // Only the register steps get the bundle, so each can read the incoming Tag from
                // its arguments.
                registerStep0Frag.setArguments(bundle);
                CommonUtils.replaceFrag(this, registerStep0Frag, R.id.rl_me_content);
                break;
            case RegisterStep1Frag.TAG_KEY:
                RegisterStep1Frag registerStep1Frag = new RegisterStep1Frag();
                registerStep1Frag.setArguments(bundle);
                CommonUtils.replaceFrag(this, registerStep1Frag, R.id.rl_me_content);
                break;
            case RegisterStep2Frag.TAG_KEY:
                RegisterStep2Frag registerStep2Frag = new RegisterStep2Frag();
                registerStep2Frag.setArguments(bundle);
                CommonUtils.replaceFrag(this, registerStep2Frag, R.id.rl_me_content);
                break;
        }
    }
}
