/*
 * Shows one talk post with its comments and lets the user comment, reply to a comment or delete
 * one. The post arrives as the obj of the Tag argument, and its author and text form a header row
 * above the comment list. Writing goes through TransparentKBActivity started for a result, and the
 * returned Tag drives commentTalk. After a successful comment, or any delivered delete response,
 * the whole detail is reloaded through talkDetail, which replaces commentList.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.adapter.CommentDetailAdapter;
import com.ixnolia.yxcloud.circle.adapter.CommentHandlerListener;
import com.ixnolia.yxcloud.circle.bean.CommentResultBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.TransparentKBActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 说说详情: 内容和评论, 底部输入框评论
 */
public class TalkDetailFrag extends Fragment implements XRecyclerView.LoadingListener {

    public static final int KEY_TAG = 804980687;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.rv_blog_comments)
    XRecyclerView rvTalksComments;
    @BindView(R.id.tv_input_area)
    TextView tvInputArea;
    Unbinder unbinder;
    /**
     * Post being shown; its id keys the detail, comment and reload requests.
     */
    private RecentStateBean recentStateBean;
    private List<CommentResultBean> commentList = new ArrayList<>();
    /**
     * Built over commentList itself, so clearing and refilling that list and then notifying
     * updates the rows.
     */
    private CommentDetailAdapter commentDetailAdapter;
    private Circle_Service mService;
    private LoadingDialog loadingDialog;
    /**
     * Latest detail request. talkDetail cancels it before starting another, so an older response
     * cannot overwrite a newer one.
     */
    private Subscription detailSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        recentStateBean = (RecentStateBean) tag.getObj();
        mService = Circle_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = inflater.inflate(R.layout.frag_blog_detail, container, false);
        unbinder = ButterKnife.bind(this, _rootView);
        loadingDialog = new LoadingDialog(getActivity());
        tvToolbarTitle.setText("说说详情");

        TextView tvContent = new TextView(getActivity());
        tvContent.setText(recentStateBean.getCreate_user().getUserName() + ": " + recentStateBean.getContent());
        // The header text is built once here, and reloads do not rebuild it.
        rvTalksComments.addHeaderView(tvContent);
        rvTalksComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        // All comments come in one request, so load-more is off and pull-to-refresh reloads
        // everything.
        rvTalksComments.setLoadingMoreEnabled(false);
        rvTalksComments.setLoadingListener(this);
        commentDetailAdapter = new CommentDetailAdapter(getActivity(), commentList);
        commentDetailAdapter.addListener(new CommentHandlerListener() {
            // Only deleting and replying are handled; the other callbacks of this listener do
            // nothing.
            @Override
            public void onPraise() {
            }

            @Override
            public void onComment() {
            }

            @Override
            public void gotoSpace(CommentResultBean commentResultBean) {
            }

            @Override
            public void gotoReplySpace(CommentResultBean commentResultBean) {
            }

            @Override
            public void onDelComment(CommentResultBean commentResultBean) {
                // The list is reloaded on any delivered response, whatever its reCode. The toast
                // appears only when the request throws.
                mService.deleteComment("api", "Dynamic", "deleteComment", commentResultBean.getId(), commentResultBean.getUser_id())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(repo -> talkDetail(), throwable -> CommonUtils.showShortToast(getActivity(), "删除失败!"));
            }

            @Override
            public void onReplyComment(CommentResultBean commentResultBean) {
                // A reply hint names the comment's author, and that author's user id travels as
                // parentUserId.
                gotoComment("回复 " + commentResultBean.getCreate_user().getUserName(), commentResultBean.getCreate_user().getUser_id());
            }
        });
        rvTalksComments.setAdapter(commentDetailAdapter);
        tvInputArea.setOnClickListener(v -> gotoComment("写评论...", null));
        talkDetail();
        return _rootView;
    }

    /**
     * Passes the hint as attachValue, the parent user id as value (null for a top-level comment)
     * and the post as obj. The request code is 0.
     */
    private void gotoComment(String hint, String parentUserId) {
        Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
        Tag tag = new Tag();
        tag.setAttachValue(hint);
        tag.setValue(parentUserId);
        tag.setObj(recentStateBean);
        intent.putExtra("tag", tag);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE leads to a comment request; any other result code is ignored.
        if (resultCode == TransparentKBActivity.RESULT_CODE) {
            Tag tag = (Tag) data.getSerializableExtra("tag");
            loadingDialog.loadingStart("正在评论...");
            // The returned Tag's attachObject must be a String, or the cast throws. It is sent
            // along with the Tag's value and the current user id.
            mService.commentTalk("api", "Dynamic", "commentTalk", recentStateBean.getId(), (String) tag.getAttachObject(),
                    tag.getValue(), MyApplication.AccountManager.getCY_UID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(repo -> {
                        // reCode 1 means success; only then is the comment list reloaded.
                        if (repo.getReCode() != 1) {
                            loadingDialog.loadingError(repo.getReMsg());
                        } else {
                            loadingDialog.loadingComplete("评论成功!");
                            talkDetail();
                        }
                    }, throwable -> loadingDialog.loadingError("评论出错!"));
        }
    }

    private void talkDetail() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        // The post id is sent twice, together with a fixed "0" and the current user id.
        detailSubscription = mService.detail("api", "Dynamic", "talkDetail", recentStateBean.getId(), recentStateBean.getId(), "0",
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    rvTalksComments.refreshComplete();
                    // The list is replaced only when reCode is 1 and commentResult is non-null;
                    // otherwise the comments already shown stay.
                    if (repo.getReCode() == 1 && repo.getData().getCommentResult() != null) {
                        commentList.clear();
                        commentList.addAll(repo.getData().getCommentResult());
                        commentDetailAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    rvTalksComments.refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                });
    }

    @Override
    public void onRefresh() {
        talkDetail();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
            // Cleared with the view, so the next talkDetail starts from no pending request.
            detailSubscription = null;
        }
        unbinder.unbind();
    }
}
