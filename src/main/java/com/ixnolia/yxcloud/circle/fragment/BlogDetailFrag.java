/*
 * Shows one blog entry with its comment list and lets the user praise it, comment or reply, delete
 * comments, and edit or delete the entry. The entry arrives as a RecentStateBean inside the "tag"
 * argument. That one object is shared with the comment adapter, filled in by each detail load, and
 * posted over EventBus after every change. A pull-to-refresh, including the one started when the
 * view is built, calls detail(). Praise, comment and delete-comment requests each post
 * BLOG_UPDATE_TAG and then call detail() again, so the header, comment list and praise state stay
 * in step with the server.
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
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.adapter.CommentHandlerListener;
import com.ixnolia.yxcloud.circle.adapter.DailyDetailCommentAdapter;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.CommentResultBean;
import com.ixnolia.yxcloud.circle.bean.DynamicResult;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.circle.ui.BlogPublisherActivity;
import com.ixnolia.yxcloud.circle.viewholder.BlogDetailViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.TransparentKBActivity;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 日志详情
 */
public class BlogDetailFrag extends Fragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;

    @BindView(R.id.rv_blog_comments)
    XRecyclerView rvBlogComments;

    @BindView(R.id.tv_input_area)
    TextView tvInputArea;

    /**
     * Set when the views are bound in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Obtained once in onCreate; every request below goes through it and is subscribed on a new
     * thread with results delivered on the main thread.
     */
    private Circle_Service mService;

    private BlogDetailViewHolder blogDetailViewHolder;
    private DailyDetailCommentAdapter dailyDetailCommentAdapter;
    /**
     * The adapter receives this list itself, so detail() and onRefresh clear and refill it in
     * place rather than replacing it.
     */
    private List<CommentResultBean> commentResultBeanList = new ArrayList<>();

    private LoadingDialog loadingDialog;
    /**
     * Only the latest detail request is kept here, so only that one is cancelled when the view is
     * destroyed.
     */
    private Subscription detailSubscription;

    /**
     * Used by both the new-comment and reply launches; onActivityResult checks the result code,
     * not this value.
     */
    private final int COMMENT_DAILY_REQUEST_CODE = 0;
    private RecentStateBean recentStateBean;

    /**
     * Becomes true after the first successful detail load so that circleDetail runs only once per
     * fragment instance.
     */
    private boolean isLoaded = false;

    public static final int KEY_TAG = 1367754565;
    /**
     * Posted with the updated bean after a successful praise, comment or comment deletion.
     */
    public static final int BLOG_UPDATE_TAG = 1367754566;
    /**
     * The only key receiveMsg acts on; it triggers a pull-to-refresh.
     */
    public static final int REFRESH_TAG = 1367754567;
    /**
     * Posted with no object just before the hosting activity finishes after a successful entry
     * deletion.
     */
    public static final int DEL_BLOG_TAG = 1367754568;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any REFRESH_TAG is posted for this fragment to receive
        // it.
        EventBus.getDefault().register(this);
        mService = Circle_Manager.getInstance().getService();
        // The fragment must be created with a Serializable Tag under "tag" whose obj is a
        // RecentStateBean, or the casts and calls here fail.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        recentStateBean = (RecentStateBean) tag.getObj();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = View.inflate(getActivity(), R.layout.frag_blog_detail, null);
        unbinder = ButterKnife.bind(this, _rootView);
        loadingDialog = new LoadingDialog(getActivity());
        tvToolbarTitle.setText("日志详情");

        imgToolbarRight.setImageResource(R.mipmap.ic_three_dot);
        // The three-dot menu stays visible only when detail() finds that the current account is
        // the author.
        imgToolbarRight.setOnClickListener(v -> {
            String[] items = {"编辑日志", "删除日志"};
            BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(getActivity(),
                    items);
            bottomSheetActionDialog.addItemListener(position -> {
                Tag tag = new Tag();
                switch (position) {
                    case 0:
                        // Key 1 with the current bean is what this screen sends to the publisher
                        // for editing.
                        tag.setKey(1);
                        tag.setObj(recentStateBean);
                        CommonUtils.goTo(getActivity(), BlogPublisherActivity.class, tag);
                        break;
                    case 1:
                        deleteDaily(recentStateBean.getDynamicResult().getId());
                        break;
                }
            });
            bottomSheetActionDialog.show();
        });
        // Only pull-to-refresh is enabled because load-more is turned off below and onLoadMore
        // does nothing; all comments come back in one detail response.
        rvBlogComments.setPullRefreshEnabled(true);
        rvBlogComments.setRefreshProgressStyle(22);
        rvBlogComments.setArrowImageView(R.mipmap.arrow_up);
        rvBlogComments.setLoadingListener(this);
        rvBlogComments.setLoadingMoreEnabled(false);

        // The header holds the author, time and title views that detail() fills. It must be added
        // before the adapter is set so it sits above the comment rows.
        View headerView = View.inflate(getActivity(), R.layout.view_blog_detail_header_type1, null);
        blogDetailViewHolder = new BlogDetailViewHolder(headerView);
        rvBlogComments.addHeaderView(headerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBlogComments.setLayoutManager(linearLayoutManager);
        dailyDetailCommentAdapter = new DailyDetailCommentAdapter(getActivity(), commentResultBeanList, recentStateBean);
        rvBlogComments.setAdapter(dailyDetailCommentAdapter);
        dailyDetailCommentAdapter.addListener(commentHandlerListener);
        // Starts the first load, which reaches onRefresh through the loading listener registered
        // above.
        rvBlogComments.refresh();

        tvInputArea.setOnClickListener(v -> handlerComment());

        return _rootView;
    }

    /**
     * Opens the keyboard activity with a hint and the current bean and no target user id. The
     * typed text comes back through onActivityResult.
     */
    private void handlerComment() {
        Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
        Tag tag = new Tag();
        tag.setAttachValue("写评论...");
        tag.setObj(recentStateBean);
        intent.putExtra("tag", tag);
        startActivityForResult(intent, COMMENT_DAILY_REQUEST_CODE);
        // Passing 0 for both animations removes the transition so the input overlay appears at
        // once.
        getActivity().overridePendingTransition(0, 0);
    }

    private CommentHandlerListener commentHandlerListener = new CommentHandlerListener() {
        @Override
        public void gotoSpace(CommentResultBean commentResultBean) {

        }

        @Override
        public void gotoReplySpace(CommentResultBean commentResultBean) {

        }

        @Override
        public void onDelComment(CommentResultBean commentResultBean) {
            // Passes the fragment's shared bean so the post and reload after deletion use the
            // current entry.
            delComment(commentResultBean, recentStateBean);
        }

        @Override
        public void onReplyComment(CommentResultBean commentResultBean) {
            String userName = commentResultBean.getCreate_user().getUserName();
            Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
            Tag tag = new Tag();
            tag.setAttachValue("回复 " + userName);
            // The value carries the id of the user being replied to. onActivityResult reads it
            // back as the parent user id for commentDaily.
            tag.setValue(commentResultBean.getCreate_user().getUser_id());
            tag.setObj(recentStateBean);
            intent.putExtra("tag", tag);
            startActivityForResult(intent, COMMENT_DAILY_REQUEST_CODE);
            getActivity().overridePendingTransition(0, 0);
        }

        @Override
        public void onComment() {
            handlerComment();
        }

        @Override
        public void onPraise() {
            // Toggles the praise state. Stored 0 sends "1" (praise) and stored 1 sends "0"
            // (cancel). Any other stored value does nothing.
            switch (recentStateBean.getIsPraise()) {
                case 0:
                    praise("1", recentStateBean);
                    break;
                case 1:
                    praise("0", recentStateBean);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter told at once, so old comments disappear while the
        // request is in flight.
        commentResultBeanList.clear();
        dailyDetailCommentAdapter.notifyDataSetChanged();
        // The pull-to-refresh path sends "0" for noIncrease, while reloads after praise, comment
        // or deletion send "1".
        detail(recentStateBean.getId(), "0", false);
    }

    @Override
    public void onLoadMore() {

    }

    private void deleteDaily(String dailyId) {
        loadingDialog.loadingStart("正在删除日志...");
        mService.deleteDaily("api", "Dynamic", "deleteDaily", dailyId, MyApplication.AccountManager
                .getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(objectCircleRepoWrapper -> {
                    int reCode = objectCircleRepoWrapper.getReCode();
                    String reMsg = objectCircleRepoWrapper.getReMsg();
                    // Only reCode 1 counts as success. Otherwise the server's message is shown as
                    // the error.
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        Tag tag = new Tag();
                        tag.setKey(DEL_BLOG_TAG);
                        // Listeners are told before the dialog completes, because the completion
                        // callback finishes the hosting activity.
                        EventBus.getDefault().post(tag);
                        loadingDialog.loadingComplete(reMsg, () -> getActivity().finish());
                    }
                }, throwable -> loadingDialog.loadingError("数据异常!"));
    }

    private void detail(String dailyId, String noIncrease, boolean scroll2Last) {
        detailSubscription = mService.detail("api", "Dynamic", "dailyDetail", dailyId, null, noIncrease,
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(recentStateBeanCircleRepoWrapper -> {
                    // The refresh indicator is stopped first so it ends on both the success and
                    // the failure branch.
                    rvBlogComments.refreshComplete();
                    int reCode = recentStateBeanCircleRepoWrapper.getReCode();
                    if (reCode != 1) {
                        CommonUtils.showShortToast(getActivity(), "获取日志详情失败!");
                        return;
                    }
                    RecentStateBean data = recentStateBeanCircleRepoWrapper.getData();
                    // These calls write into the existing bean instead of replacing it, so the
                    // adapter and any earlier EventBus receivers holding it see the new values.
                    recentStateBean.setCommentResult(data.getCommentResult());
                    recentStateBean.setPraiseResult(data.getPraiseResult());
                    DynamicResult dynamicResult = data.getDynamicResult();
                    recentStateBean.setCreate_user(dynamicResult.getCreate_user());
                    recentStateBean.setCreate_date(dynamicResult.getCreate_date());
                    blogDetailViewHolder.tvTime.setText(recentStateBean.getCreate_date());
                    blogDetailViewHolder.tvTitle.setText(dynamicResult.getTitle());
                    String avatar = recentStateBean.getCreate_user().getAvatar();
                    Picasso.with(getActivity()).load(avatar)
                            .placeholder(R.mipmap.ic_holder).centerCrop()
                            .resizeDimen(R.dimen.header_height, R.dimen.header_height)
                            .transform(new CircleTransform())
                            .into(blogDetailViewHolder.ivHeader);
                    String userName = recentStateBean.getCreate_user().getUserName();
                    blogDetailViewHolder.tvAuthor.setText(userName);
                    recentStateBean.setDynamicResult(dynamicResult);
                    // A missing praise flag is treated as "0". For example, null becomes 0, and
                    // "1" parses to 1, which onPraise reads to decide between praising and
                    // cancelling.
                    String isPraise = dynamicResult.getIsPraise() == null ? "0" : dynamicResult
                            .getIsPraise();
                    recentStateBean.setIsPraise(Integer.parseInt(isPraise));

                    String user_id = recentStateBean.getDynamicResult().getCreate_user().getUser_id();
                    // The current account id is compared to the author's user_id. Only on an exact
                    // match does the edit/delete menu show.
                    if (MyApplication.AccountManager.getCY_UID().equals(user_id)) {
                        imgToolbarRight.setVisibility(View.VISIBLE);
                    } else {
                        imgToolbarRight.setVisibility(View.GONE);
                    }
                    if (!isLoaded) {
                        // circleDetail reads the circle id and author from the bean, which were
                        // only set a few lines above, so it has to run after them.
                        circleDetail();
                    }
                    isLoaded = true;
                    dailyDetailCommentAdapter.setRecentStateBean(recentStateBean);
                    List<CommentResultBean> commentResult = data.getCommentResult();
                    // An empty or absent comment list marks the list as having no more items. A
                    // non-empty result leaves that state unchanged.
                    if (commentResult == null || commentResult.size() == 0) {
                        rvBlogComments.setNoMore(true);
                    }
                    commentResultBeanList.clear();
                    if (commentResult != null) {
                        commentResultBeanList.addAll(commentResult);
                    }

                    dailyDetailCommentAdapter.updateContent(dynamicResult.getContent());
                    dailyDetailCommentAdapter.notifyDataSetChanged();

                    if (scroll2Last) {
                        // Counts the comment rows plus three fixed extra positions plus the
                        // content array length, minus one. For example, 4 comments and 2 content
                        // parts give 4+1+1+1+2-1 = 8.
                        int realPosition = commentResultBeanList.size() + 1 + 1 + 1 +
                                dailyDetailCommentAdapter.getBlogContentArray().length - 1;
                        rvBlogComments.smoothScrollToPosition(realPosition);
                    }
                }, throwable -> {
                    rvBlogComments.refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "获取日志详情失败!");
                });
    }

    /**
     * Looks up the circle by the entry's circle id and author id and hands its title to the
     * adapter. Only detail() calls it, once, after the bean is filled.
     */
    public void circleDetail() {
        mService.circleDetail("api", "Info", "circleDetail", recentStateBean.getDynamicResult()
                .getCircle_id(), recentStateBean.getCreate_user().getUser_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(circleDetailBeanCircleRepoWrapper -> {
                    int reCode = circleDetailBeanCircleRepoWrapper.getReCode();
                    if (reCode != 1) {
                        CommonUtils.showShortToast(getActivity(), "查询圈子失败!");
                        return;
                    }
                    CircleDetailBean data = circleDetailBeanCircleRepoWrapper.getData();
                    String title = data.getTitle();
                    dailyDetailCommentAdapter.setCircleName(title);
                    dailyDetailCommentAdapter.notifyDataSetChanged();
                }, throwable -> CommonUtils.showShortToast(getActivity(), "查询圈子失败!"));
    }

    /**
     * "1" means praise and "0" means cancel. The same value picks the loading text, the success
     * text and the stored praise flag.
     */
    public void praise(String undo, RecentStateBean recentStateBean) {
        if ("1".equals(undo)) {
            loadingDialog.loadingStart("正在点赞...");
        } else {
            loadingDialog.loadingStart("正在取消点赞...");
        }
        // The bean's id is passed for two separate request parameters, alongside the entry owner's
        // user id and the current account id.
        mService.praise("api", "Dynamic", "praiseDaily", recentStateBean.getDynamicResult().getUser_id(),
                recentStateBean.getId(), recentStateBean.getId(), undo, MyApplication.AccountManager.getCY_UID
                        ())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(stringCircleRepoWrapper -> {
                    int reCode = stringCircleRepoWrapper.getReCode();
                    String reMsg = stringCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        if ("1".equals(undo)) {
                            loadingDialog.loadingComplete("点赞成功!");
                            // The local flag is updated before the event is posted, so receivers
                            // get the new state without waiting for the reload.
                            recentStateBean.setIsPraise(1);
                        } else {
                            loadingDialog.loadingComplete("取消点赞成功!");
                            recentStateBean.setIsPraise(0);
                        }
                        Tag tag = new Tag();
                        tag.setKey(BLOG_UPDATE_TAG);
                        tag.setObj(recentStateBean);
                        EventBus.getDefault().post(tag);
                        // Reloads with "1" so the header and comments reflect the new praise
                        // without a pull-to-refresh.
                        detail(recentStateBean.getId(), "1", false);
                    }
                }, throwable -> loadingDialog.loadingError("数据处理异常!"));
    }

    /**
     * Sends a new comment or a reply. parentUserId is whatever the input activity returned as the
     * tag value, which is set only on the reply path.
     */
    private void commentDaily(String dailyId, String content, String parentUserId) {
        loadingDialog.loadingStart("正在评论...");
        mService.commentDaily("api", "Dynamic", "commentDaily", dailyId, content,
                parentUserId, MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringCircleRepoWrapper -> {
                            int reCode = stringCircleRepoWrapper.getReCode();
                            String reMsg = stringCircleRepoWrapper.getReMsg();
                            if (reCode != 1) {
                                loadingDialog.loadingError(reMsg);
                            } else {
                                loadingDialog.loadingComplete("评论成功!");
                                Tag tag = new Tag();
                                tag.setKey(BLOG_UPDATE_TAG);
                                tag.setObj(recentStateBean);
                                EventBus.getDefault().post(tag);
                                // The only reload that passes true, so the list scrolls toward its
                                // end to show the comment just added.
                                detail(recentStateBean.getId(), "1", true);
                            }
                        },
                        throwable -> {
                            loadingDialog.loadingError("评论出错!");
                        });
    }

    /**
     * Deletes by the comment's own id and its author's user id. On success it posts the update and
     * reloads the list.
     */
    private void delComment(CommentResultBean resultBean, RecentStateBean recentStateBean) {
        loadingDialog.loadingStart("正在删除...");
        mService.deleteComment("api", "Dynamic", "deleteComment", resultBean.getId(),
                resultBean.getUser_id())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectCircleRepoWrapper -> {
                            int reCode = objectCircleRepoWrapper.getReCode();
                            String reMsg = objectCircleRepoWrapper.getReMsg();
                            if (reCode != 1) {
                                loadingDialog.loadingError(reMsg);
                            } else {
                                loadingDialog.loadingComplete("删除成功!");
                                Tag tag = new Tag();
                                tag.setKey(BLOG_UPDATE_TAG);
                                tag.setObj(recentStateBean);
                                EventBus.getDefault().post(tag);
                                detail(recentStateBean.getId(), "1", false);
                            }
                        },
                        throwable -> {
                            loadingDialog.loadingError("删除失败!");
                        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code sent back by TransparentKBActivity when the text was submitted
        if (resultCode == TransparentKBActivity.RESULT_CODE) {
            Tag tag = (Tag) data.getSerializableExtra("tag");
            // The typed text travels as the attach object. The value and obj are the ones put in
            // before launch, returned by the input activity.
            String content = (String) tag.getAttachObject();
            String parentUserId = tag.getValue();
            RecentStateBean recentStateBean = (RecentStateBean) tag.getObj();
            commentDaily(recentStateBean.getId(), content, parentUserId);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        switch (tag.getKey()) {
            case REFRESH_TAG:
                rvBlogComments.refresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here means no more events arrive once the view is gone, even though
        // registration happened in onCreate.
        EventBus.getDefault().unregister(this);
        if (detailSubscription != null) {
            // This stops a pending detail response from touching views that are about to be
            // unbound.
            detailSubscription.unsubscribe();
        }
        unbinder.unbind();
    }
}
