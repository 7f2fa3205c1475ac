/*
 * Shows one contest entry's cover, name, school, author and vote count, and lets the user cast a
 * vote after confirming in a dialog. The entry arrives as the obj of the Tag extra "tag" and is
 * kept in voteVideoBean. Its appvote field is both the count on screen and the value a successful
 * vote overwrites. A vote request runs on a new thread and its result is handled on the main
 * thread. On success the new count is shown and a Tag keyed VoteSearchFrag.KEY_TAG is posted on
 * the default EventBus for whoever listens for that key.
 */
package com.ixnolia.yxcloud;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.resource.bean.VoteDataBean;
import com.ixnolia.yxcloud.resource.bean.VoteVideoBean;
import com.ixnolia.yxcloud.resource.fragment.VoteSearchFrag;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.ui.VoteConfirmDialog;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 讯飞·广电网络杯 参赛作品: 查看作品并投票, 投票后通知作品列表刷新
 */
public class IflyTekVoteActivity extends YuXiCloudActivity {

    /**
     * Entry being shown. Its appvote is overwritten in place after a successful vote, so
     * showVoteCount then reads the server's new total.
     */
    private VoteVideoBean voteVideoBean;
    private TextView tvVoteCount;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iflytek_vote);
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        // The extra must be a Tag whose obj is a VoteVideoBean, or this cast throws.
        voteVideoBean = (VoteVideoBean) tag.getObj();
        loadingDialog = new LoadingDialog(this);

        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("作品详情");
        ImageView ivResCover = (ImageView) findViewById(R.id.iv_res_cover);
        Picasso.with(this)
                .load(voteVideoBean.getThumbnail())
                .transform(new WidthFillTransform(MyApplication.screenWidth))
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into(ivResCover);
        ((TextView) findViewById(R.id.tv_res_name)).setText(voteVideoBean.getName());
        ((TextView) findViewById(R.id.tv_school_name)).setText(voteVideoBean.getSchoolname());
        ((TextView) findViewById(R.id.tv_res_author)).setText(voteVideoBean.getUsername());
        tvVoteCount = (TextView) findViewById(R.id.tv_vote_count);
        showVoteCount();

        findViewById(R.id.tv_vote).setOnClickListener(v -> {
            VoteConfirmDialog voteConfirmDialog = new VoteConfirmDialog(this);
            voteConfirmDialog.addListener(new VoteConfirmDialog.Listener() {
                @Override
                public void confirm(VoteConfirmDialog dialog) {
                    dialog.dismiss();
                    vote();
                }

                @Override
                public void cancel(VoteConfirmDialog dialog) {
                }
            });
            voteConfirmDialog.show();
        });
    }

    /**
     * Uses appvote as-is with the suffix 票, so "12" shows as "12票"; a null count shows as "0票".
     */
    private void showVoteCount() {
        String appvote = voteVideoBean.getAppvote();
        tvVoteCount.setText(String.format("%s票", appvote == null ? "0" : appvote));
    }

    private void vote() {
        loadingDialog.loadingStart("正在投票...");
        Resource_Manager.getInstance().getService()
                .vote("api", "Teaching", "vote", voteVideoBean.getId(), MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectResRepoWrapper -> {
                    // For this endpoint reCode 1 means success; any other code shows the server
                    // message as an error and leaves the count unchanged.
                    if (objectResRepoWrapper.getReCode() != 1) {
                        loadingDialog.loadingError(objectResRepoWrapper.getReMsg());
                    } else {
                        Gson gson = new Gson();
                        // getData is untyped, so it is serialized back to JSON and parsed as
                        // VoteDataBean to read voteNum.
                        VoteDataBean voteDataBean = gson.fromJson(gson.toJson(objectResRepoWrapper.getData()), VoteDataBean.class);
                        // Stores the server's total rather than adding one locally: voteNum 13
                        // becomes "13" and is then shown as "13票".
                        voteVideoBean.setAppvote(String.valueOf(voteDataBean.getVoteNum()));
                        showVoteCount();
                        loadingDialog.loadingComplete(objectResRepoWrapper.getReMsg());
                        // 作品列表和搜索结果刷新
                        Tag tag = new Tag();
                        // Only the key is set; receivers tell this event apart by that key alone.
                        tag.setKey(VoteSearchFrag.KEY_TAG);
                        EventBus.getDefault().post(tag);
                    }
                }, throwable -> loadingDialog.loadingError("投票出错!"));
    }
}
