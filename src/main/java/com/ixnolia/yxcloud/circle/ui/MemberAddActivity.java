/*
 * Collects invitees for one circle from several pickers and sends them in a single invite request.
 * onCreate reads the circle id from the launching Tag, seeds three id lists and wires buttons that
 * open CircleCommonActivity with a key and an action. Picks come back as EventBus Tag events in
 * receiveMsg, which merges them into members or nodeIds and redraws the summary. invite joins each
 * list with commas, calls inviteMembers, and on success posts a refresh Tag and closes.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.ixnolia.yxcloud.circle.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.InviteMemberBean;
import com.ixnolia.yxcloud.circle.bean.MemberType2Bean;
import com.ixnolia.yxcloud.circle.fragment.MemberSearchFrag;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加新成员: 按姓名搜索(MemberSearchFrag)、按学校/班级或按单位(BaseSelectFrag)选择后邀请加入圈子
 */
public class MemberAddActivity extends YuXiCloudActivity {

    //MemberSearchFrag 选好的用户
    private static final int SELECT_MEMBER_TAG = 1768459797;
    //BaseSelectFrag 选好的节点
    private static final int SELECT_NODE_TAG = -1879128550;
    /**
     * Key sent to CircleCommonActivity to open the tree picker; the school button passes action 0
     * with it and the department button passes action 1.
     */
    private static final int SELECT_FRAG_KEY = -1879128551;
    //成员列表刷新
    private static final int MEMBER_REFRESH_TAG = 185810059;

    /**
     * Taken from the launching Tag's value and sent unchanged with every invite.
     */
    private String circleId;
    /**
     * Accumulates across repeated searches; nothing here removes entries.
     */
    private List<MemberType2Bean> members = new ArrayList<>();
    //树节点 tag(userListBySchool/userListByClass/userListByDepartment) -> id 列表
    private Map<String, List<String>> nodeIds = new LinkedHashMap<>();
    private TextView tvSelected;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_add);
        EventBus.getDefault().register(this);
        // The intent must carry a Tag extra named "tag", otherwise getValue throws here.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        circleId = tag.getValue();
        loadingDialog = new LoadingDialog(this);
        // All three keys must exist before any event arrives, because showSelected and invite call
        // size() and isEmpty() on get() with no null check; receiveMsg also adds only to keys
        // already present.
        nodeIds.put("userListBySchool", new ArrayList<>());
        nodeIds.put("userListByClass", new ArrayList<>());
        nodeIds.put("userListByDepartment", new ArrayList<>());

        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("添加新成员");
        TextView tvToolbarRight = (TextView) findViewById(R.id.tv_toolbar_right);
        tvToolbarRight.setText("邀请");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setOnClickListener(v -> invite());
        tvSelected = (TextView) findViewById(R.id.tv_selected);

        findViewById(R.id.tv_search_member).setOnClickListener(v -> gotoSelect(MemberSearchFrag.KEY_TAG, 0));
        findViewById(R.id.tv_select_school).setOnClickListener(v -> gotoSelect(SELECT_FRAG_KEY, 0));
        findViewById(R.id.tv_select_department).setOnClickListener(v -> gotoSelect(SELECT_FRAG_KEY, 1));
        showSelected();
    }

    private void gotoSelect(int key, int action) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setAction(action);
        CommonUtils.goTo(this, CircleCommonActivity.class, tag);
    }

    /**
     * Runs on whichever thread posts the event, and it writes to tvSelected directly.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        switch (tag.getKey()) {
            case SELECT_MEMBER_TAG:
                for (MemberType2Bean member : (List<MemberType2Bean>) tag.getObj()) {
                    // Relies on MemberType2Bean.equals, so a repeated pick is dropped only as far
                    // as that equality matches.
                    if (!members.contains(member)) {
                        members.add(member);
                    }
                }
                showSelected();
                break;
            case SELECT_NODE_TAG:
                List<TreeNode> treeNodes = (List<TreeNode>) tag.getObj();
                // The last node in the list is taken as the chosen one; its tag picks the bucket
                // and its information is the id, e.g. tag "userListByClass" with information "42"
                // adds "42" to the class list once. Nodes with any other tag are ignored.
                TreeNode node = treeNodes.get(treeNodes.size() - 1);
                List<String> ids = nodeIds.get(node.getTag());
                if (ids != null && !ids.contains((String) node.getInformation())) {
                    ids.add((String) node.getInformation());
                }
                showSelected();
                break;
        }
    }

    private void showSelected() {
        StringBuilder builder = new StringBuilder("已选用户: ");
        for (MemberType2Bean member : members) {
            builder.append(member.getUserName()).append(" ");
        }
        // With two users picked and one class, the text reads "已选用户: A B " then "已选学校: 0  班级: 1
        // 单位: 0".
        builder.append("\n已选学校: ").append(nodeIds.get("userListBySchool").size())
                .append("  班级: ").append(nodeIds.get("userListByClass").size())
                .append("  单位: ").append(nodeIds.get("userListByDepartment").size());
        tvSelected.setText(builder.toString());
    }

    private void invite() {
        List<String> memberIds = new ArrayList<>();
        for (MemberType2Bean member : members) {
            memberIds.add(member.getUser_id());
        }
        // Blocks only when all four lists are empty; any single non-empty list is enough to send.
        if (memberIds.isEmpty() && nodeIds.get("userListBySchool").isEmpty()
                && nodeIds.get("userListByClass").isEmpty() && nodeIds.get("userListByDepartment").isEmpty()) {
            CommonUtils.showShortToast(this, "请选择要邀请的成员!");
            return;
        }
        loadingDialog.loadingStart("正在邀请成员...");
        // Each list is flattened into one comma-separated string, matching the form fields of
        // inviteMembers.
        Circle_Manager.getInstance().getService().inviteMembers("api", "User", "inviteMembers", circleId,
                CommonUtils.strListConvertStr(memberIds, ","),
                CommonUtils.strListConvertStr(nodeIds.get("userListBySchool"), ","),
                CommonUtils.strListConvertStr(nodeIds.get("userListByClass"), ","),
                CommonUtils.strListConvertStr(nodeIds.get("userListByDepartment"), ","),
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    // Any reCode other than 1 is a failure, and the server's message is shown as
                    // is.
                    if (repo.getReCode() != 1) {
                        loadingDialog.loadingError(repo.getReMsg());
                    } else {
                        InviteMemberBean data = repo.getData();
                        Tag tag = new Tag();
                        tag.setKey(MEMBER_REFRESH_TAG);
                        // This activity's own receiveMsg has no case for MEMBER_REFRESH_TAG, so
                        // only other subscribers react to it.
                        EventBus.getDefault().post(tag);
                        // The count comes from successMembers, not from how many were sent, and
                        // the activity closes once the dialog completes.
                        loadingDialog.loadingComplete("成功邀请" + data.getSuccessMembers().size() + "人!", this::finish);
                    }
                }, throwable -> loadingDialog.loadingError("邀请成员出错!"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
