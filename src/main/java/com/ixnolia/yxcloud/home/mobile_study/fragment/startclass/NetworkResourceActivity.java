/*
 * Shows a pull-to-refresh list of attachments fetched from the server and returns the user's picks
 * to the caller. onCreate reads which button launched the screen and derives from it the request
 * method, the single or multiple choice mode and the type flag, then loads the list. loadData
 * refills two parallel collections, the bean list and the adapter's labels, so list position i
 * maps to resources.get(i). confirm relies on this mapping to turn checked positions back into
 * beans.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.AttachmentBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开课第三步：从网络资源（networkResource）或云盘（cloudResource）选择课时资料。
 * 视频只能单选，附件可多选，以 RESULT_OK 返回所选（extra "tag_selected"）
 */
public class NetworkResourceActivity extends YuXiCloudActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPrtFrame;
    @BindView(R.id.list)
    ListView mListView;

    /**
     * After each successful load this list has the same order and length as the adapter's entries,
     * and confirm indexes it with list positions.
     */
    private final List<AttachmentBean> resources = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Is -1 when the launching intent had no clicked_button_id, which turns the screen into a
     * multiple-choice cloud resource picker.
     */
    private int clickedButtonId;
    private boolean onlyVideo;
    private String requestMethod;

    /**
     * Copies every extra from args onto the intent. Without clicked_button_id, the defaults
     * described in onCreate apply.
     */
    public static Intent buildIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, NetworkResourceActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_resource);
        ButterKnife.bind(this);
        clickedButtonId = getIntent().getIntExtra("clicked_button_id", -1);
        // Example: btn_part3_upload_net gives isNetwork true and onlyVideo false, so the request
        // is networkResource with multiple choice and type 1. btn_part2_upload_cloud gives
        // cloudResource with single choice and type 0.
        onlyVideo = clickedButtonId == R.id.btn_part2_upload_net || clickedButtonId == R.id.btn_part2_upload_cloud;
        boolean isNetwork = clickedButtonId == R.id.btn_part2_upload_net || clickedButtonId == R.id.btn_part3_upload_net;
        requestMethod = isNetwork ? "networkResource" : "cloudResource";
        tvToolbarTitle.setText(isNetwork ? "网络资源" : "云盘资源");
        tvToolbarRight.setText("确定");
        imgToolbarLeft.setOnClickListener(v -> finish());
        tvToolbarRight.setOnClickListener(v -> confirm());
        mListView.setChoiceMode(onlyVideo ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, onlyVideo ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        mListView.setAdapter(adapter);
        mPrtFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passing mListView instead of content lets a pull start only when the list itself
                // cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "olteaching.service");
        params.put("method", requestMethod);
        params.put("cyuid", MyApplication.AccountManager.getCY_UID());
        params.put("type", onlyVideo ? "0" : "1");
        new CommonSubscriber<ComRepoWrapper<List<AttachmentBean>>>(
                M_S_Manager.getInstance().getService().getNetworkResource(params)) {
            @Override
            protected void errorCallBack(Throwable e) {
                // The refresh header is retracted on failure too, and the list keeps whatever the
                // previous load showed.
                mPrtFrame.refreshComplete();
                CommonUtils.showShortToast(NetworkResourceActivity.this, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<AttachmentBean>> wrapper) {
                mPrtFrame.refreshComplete();
                // Both lists are cleared before the null check, so a response without data leaves
                // an empty list instead of stale entries.
                resources.clear();
                adapter.clear();
                if (wrapper.getData() == null) {
                    return;
                }
                resources.addAll(wrapper.getData());
                for (AttachmentBean item : resources) {
                    // Network items are labelled by file name and cloud items by name, chosen by
                    // the same requestMethod that picked the request.
                    adapter.add("networkResource".equals(requestMethod) ? item.getFileName() : item.getName());
                }
            }
        }.execute();
    }

    private void confirm() {
        ArrayList<AttachmentBean> selected = new ArrayList<>();
        // Checked positions are mapped through resources; in single-choice mode at most one
        // position is checked.
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < resources.size(); i++) {
            if (checked.get(i)) {
                selected.add(resources.get(i));
            }
        }
        if (selected.isEmpty()) {
            CommonUtils.showShortToast(this, "请选择资料!");
            return;
        }
        Intent data = new Intent();
        // Along with the selection, the launching button id, the choice-mode flag and the request
        // method are echoed back in the result.
        data.putExtra("tag_selected", selected);
        data.putExtra("clicked_button_id", clickedButtonId);
        data.putExtra("tag_request_only_video", onlyVideo);
        data.putExtra("tag_request_method", requestMethod);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
