/*
 * Shows one user's personal space: a header with avatar, name and five per-category counts, above
 * a paged, pull-to-refresh list of that user's posts from the circle service. The user arrives as
 * a Tag in the "tag" argument. onCreate starts the count request, and onCreateView builds the list
 * and calls refresh, which loads page 1. The nested CircleAdapter draws three row layouts chosen
 * by post type and routes praise, comment, reply and delete actions to fragment methods; on
 * success each of these re-fetches the post's detail and redraws that row. Comment text is typed
 * in a separate activity started for result, and EventBus tags from the blog detail screen reload
 * the whole list.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.adapter.CommentDetailAdapter;
import com.ixnolia.yxcloud.circle.adapter.CommentHandlerListener;
import com.ixnolia.yxcloud.circle.adapter.PicsAdapter;
import com.ixnolia.yxcloud.circle.base.HomeWorkDetailDispatcher;
import com.ixnolia.yxcloud.circle.bean.CommentResultBean;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.PraiseResultBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.bean.StateBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.circle.viewholder.BaseTypeViewHolder;
import com.ixnolia.yxcloud.circle.viewholder.Type1ViewHolder;
import com.ixnolia.yxcloud.circle.viewholder.Type2ViewHolder;
import com.ixnolia.yxcloud.circle.viewholder.Type3ViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.TransparentKBActivity;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.fragment.SynchroResDetailFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSpaceFrag extends Fragment implements XRecyclerView.LoadingListener {
    /**
     * Tag key this fragment sets when it opens a user's space through CircleCommonActivity, from a
     * row avatar or from a commenter's name.
     */
    public static final int KEY_TAG = 1808662637;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xrv_content)
    XRecyclerView xvRecent;
    /**
     * Holds the ButterKnife bindings made in onCreateView; releasing them in onDestroyView sets
     * the bound view fields to null.
     */
    Unbinder unbinder;
    /**
     * User whose space is shown, read from the argument Tag in onCreate; the header and every list
     * request use it, so it must be set before onCreateView runs.
     */
    private CreateUserBean createUserBean;
    /**
     * One-based page index of the post list; onRefresh resets it to 1 and onLoadMore advances it
     * before each request.
     */
    private int pageNo = 1;
    /**
     * Page size, sent to the service as a string ("15").
     */
    private int pageSize = 15;
    private Circle_Service mService;
    private CircleAdapter circleAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Backing list of CircleAdapter; an index here is the position the adapter binds, and the
     * action handlers pass that same index back in. Pages are appended in the order their
     * responses arrive.
     */
    private List<RecentStateBean> recentStateBeanList = new ArrayList<>();
    /**
     * Assigned in onCreateView; the callback in userStateInfo writes the five counts into it.
     */
    private HeaderViewHolder headerViewHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers receiveMsg for Tag events; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        mService = Circle_Manager.getInstance().getService();
        // The arguments must hold a Serializable Tag under "tag" whose obj is a CreateUserBean, or
        // these casts and calls throw.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        createUserBean = (CreateUserBean) tag.getObj();
        // Starts the header-count request here, before any view exists; the result is applied on
        // the main thread.
        userStateInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Root layout that holds the toolbar and the XRecyclerView bound below.
        View _rootView = inflater.inflate(R.layout.frag_common_xrv, container, false);
        unbinder = ButterKnife.bind(this, _rootView);
        loadingDialog = new LoadingDialog(getActivity());
        CommonUtils.configXRecyclerViewStyle(xvRecent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xvRecent.setLayoutManager(linearLayoutManager);
        // Adds a divider between rows; setItemSize sets its size to 15.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        dividerItemDecoration.setItemSize(15);
        xvRecent.addItemDecoration(dividerItemDecoration);
        circleAdapter = new CircleAdapter();
        // This fragment is the loading listener, so pulling down calls onRefresh and reaching the
        // bottom calls onLoadMore.
        xvRecent.setLoadingListener(this);
        xvRecent.setAdapter(circleAdapter);

        // Inflated without a parent, so it has no layout params until they are set explicitly
        // below.
        View headView = View.inflate(getActivity(), R.layout.view_user_space_header, null);
        headerViewHolder = new HeaderViewHolder(headView);

        // Owner's avatar, with the same holder image as placeholder and on error; fit() scales it
        // to the header image view.
        Picasso.with(getActivity()).load(createUserBean.getAvatar()).error(R.mipmap.ic_holder).placeholder(R.mipmap.ic_holder).fit().into(headerViewHolder.cvUser);
        headerViewHolder.tvUserName.setText(createUserBean.getLoginName());

        // Compares the logged-in user's id with the space owner's id. For one's own space the
        // title is "My space" and the right toolbar button opens the user's circles through
        // MyCirclesFrag.KEY_TAG; otherwise the owner's name is the title. getCY_UID() is the
        // receiver of equals, so it must not be null.
        if (MyApplication.AccountManager.getCY_UID().equals(createUserBean.getUser_id())) {
            tvToolbarTitle.setText("我的空间");
            tvToolbarRight.setVisibility(View.VISIBLE);
            tvToolbarRight.setOnClickListener((v) -> {
                Tag tag = new Tag();
                tag.setKey(MyCirclesFrag.KEY_TAG);
                CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
            });
            tvToolbarRight.setText("我的圈子");
        } else {
            tvToolbarTitle.setText(createUserBean.getUserName());
        }
        // Header height is 40% of the screen height, truncated to int; for example, a 1920 px
        // screen gives 768 px.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.4 * MyApplication.screenHeight));
        headView.setLayoutParams(layoutParams);
        xvRecent.addHeaderView(headView);
        // Adds the header first, then refresh() triggers onRefresh, which loads page 1 of the
        // posts.
        xvRecent.refresh();

        return _rootView;
    }

    /**
     * Requests the owner's per-category counts, passing the viewer's id and the owner's id; the
     * network call runs on a new thread and the result is delivered on the main thread.
     */
    private void userStateInfo() {
        mService.userStateInfo("api", "Dynamic", "userStateInfo", MyApplication.AccountManager.getCY_UID(), createUserBean.getUser_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((listCircleRepoWrapper) -> {
                    // A reCode of 1 is the success value checked by every service call in this
                    // class; any other code shows the server's reMsg.
                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();

                    if (reCode == 1) {
                        List<StateBean> data = listCircleRepoWrapper.getData();
                        if (data != null) {
                            // Counts are read by list index: 0 talk, 1 daily, 2 homework, 3
                            // resource, 4 course. A shorter list leaves the remaining counters as
                            // they were; for example, three entries fill talk, daily and homework
                            // and leave resource and course unchanged.
                            if (data.size() > 0) {
                                String count = data.get(0).getCount();
                                headerViewHolder.tvTalkCount.setText(count);
                            }
                            if (data.size() > 1) {
                                String count = data.get(1).getCount();
                                headerViewHolder.tvDailyCount.setText(count);
                            }
                            if (data.size() > 2) {
                                String count = data.get(2).getCount();
                                headerViewHolder.tvHomeWorkCount.setText(count);
                            }
                            if (data.size() > 3) {
                                String count = data.get(3).getCount();
                                headerViewHolder.tvResCount.setText(count);
                            }
                            if (data.size() > 4) {
                                String count = data.get(4).getCount();
                                headerViewHolder.tvCourseCount.setText(count);
                            }
                        }
                    } else {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    }

                }, (throwable) -> {
                    // Network or parse failure shows a generic toast, and the header counters keep
                    // their current text.
                    CommonUtils.showShortToast(getActivity(), "数据异常!");
                });
    }

    /**
     * Clears the list and notifies the adapter before the request, so old rows disappear at once
     * and page 1 is appended to an empty list.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        recentStateBeanList.clear();
        circleAdapter.notifyDataSetChanged();
        userStateList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page first, so the request asks for the page after the last one loaded.
        pageNo++;
        userStateList();
    }

    /**
     * Loads page pageNo of the owner's posts. The "-1" and the trailing null are passed to the
     * service as they are.
     */
    private void userStateList() {
        mService.userStateList("api", "Dynamic", "userStateList", "-1", String.valueOf(pageSize), String.valueOf(pageNo),
                createUserBean.getUser_id(), null).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(circleListBeanCircleRepoWrapper -> {
                    // After onDestroyView unbinds the views, xvRecent is null, so a response that
                    // arrives after the view is gone is ignored.
                    if (xvRecent != null) {
                        // Both indicators are stopped, because the same request serves
                        // pull-to-refresh and load-more.
                        xvRecent.loadMoreComplete();
                        xvRecent.refreshComplete();

                        int reCode = circleListBeanCircleRepoWrapper.getReCode();

                        if (reCode != 1) {
                            CommonUtils.showShortToast(getActivity(), "获取列表数据出错!");
                        } else {
                            List<RecentStateBean> data = circleListBeanCircleRepoWrapper.getData();
                            // An empty page ends paging with setNoMore. For example, at 15 per
                            // page, a user with 30 posts would fill pages 1 and 2, and page 3
                            // would return nothing.
                            if (CommonUtils.isListEmpty(data)) {
                                xvRecent.setNoMore(true);
                            } else {
                                // New rows go after the existing ones; notifyDataSetChanged
                                // redraws the whole list.
                                recentStateBeanList.addAll(data);
                                circleAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }, throwable -> {
                    // On failure both indicators are still stopped, so the list does not stay
                    // stuck in a loading state.
                    if (xvRecent != null) {
                        xvRecent.loadMoreComplete();
                        xvRecent.refreshComplete();
                        CommonUtils.showShortToast(getActivity(), "获取列表数据出错!");
                    }
                });
    }


    /**
     * Deletes one comment, identified by its own id and its author's id, under a blocking dialog.
     * On success it re-fetches the post that owned the comment so its comment list is redrawn;
     * itemPosition is the post's index in recentStateBeanList.
     */
    private void delComment(CommentResultBean resultBean, RecentStateBean recentStateBean, int itemPosition) {
        loadingDialog.loadingStart("正在删除...");
        mService.deleteComment("api", "Dynamic", "deleteComment", resultBean.getId(), resultBean.getUser_id())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((objectCircleRepoWrapper) -> {
                    int reCode = objectCircleRepoWrapper.getReCode();
                    String reMsg = objectCircleRepoWrapper.getReMsg();

                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete("删除成功!");
                        String type = recentStateBean.getType();
                        // A switch on a null String throws, so type must be set. Only talk ("0")
                        // and daily ("1") posts carry comments here; other codes skip the
                        // re-fetch.
                        switch (type) {
                            case "0": //说说
                                detail("talkDetail", recentStateBean, itemPosition);
                                break;
                            case "1": //日志
                                detail("dailyDetail", recentStateBean, itemPosition);
                                break;
                        }
                    }

                }, throwable -> {
                    loadingDialog.loadingError("删除失败!");
                });
    }

    /**
     * Fetches one post with the given detail method ("talkDetail" or "dailyDetail"), passing the
     * post id twice, "1" and the viewer's id. Only the comment and praise lists are copied from
     * the response into the existing bean, so the object held by the list keeps its other fields.
     */
    private void detail(String method, RecentStateBean recentStateBean, int itemPosition) {
        mService.detail("api", "Dynamic", method, recentStateBean.getId(), recentStateBean.getId(), "1", MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((recentStateBeanCircleRepoWrapper) -> {
                    if (recentStateBeanCircleRepoWrapper.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), "更新条目数据失败!");
                    } else {
                        RecentStateBean data = recentStateBeanCircleRepoWrapper.getData();
                        List<CommentResultBean> commentResult = data.getCommentResult();
                        recentStateBean.setCommentResult(commentResult);
                        List<PraiseResultBean> praiseResult = data.getPraiseResult();
                        recentStateBean.setPraiseResult(praiseResult);
                        // The row index notified is the list index plus 2; for example, list index
                        // 0 notifies row 2.
                        circleAdapter.notifyItemChanged(itemPosition + 2);
                    }
                }, (throwable) -> {
                    CommonUtils.showShortToast(getActivity(), "更新条目数据失败!");
                });
    }

    /**
     * Toggles praise on a post. undo "1" is treated as praising and sets isPraise to 1; any other
     * value cancels and sets it to 0. An empty post id does nothing, not even showing the dialog.
     * On success the post is re-fetched so the praise line is redrawn.
     */
    public void praise(String method, String undo, RecentStateBean recentStateBean, int itemPosition) {
        String id = recentStateBean.getId();
        if (!TextUtils.isEmpty(id)) {
            if ("1".equals(undo)) {
                loadingDialog.loadingStart("正在点赞...");
            } else {
                loadingDialog.loadingStart("正在取消点赞...");
            }
            // Sends the post author's id, the post id twice, the undo flag and the viewer's id.
            mService.praise("api", "Dynamic", method, recentStateBean.getUser_id(), id, id, undo, MyApplication.AccountManager.getCY_UID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe((stringCircleRepoWrapper) -> {
                        int reCode = stringCircleRepoWrapper.getReCode();
                        String reMsg = stringCircleRepoWrapper.getReMsg();

                        if (reCode != 1) {
                            loadingDialog.loadingError(reMsg);
                        } else {
                            // Updates isPraise locally before the re-fetch, so the rebound row
                            // shows the right icon and its next click sends the opposite flag.
                            if ("1".equals(undo)) {
                                loadingDialog.loadingComplete("点赞成功!");
                                recentStateBean.setIsPraise(1);
                            } else {
                                loadingDialog.loadingComplete("取消点赞成功!");
                                recentStateBean.setIsPraise(0);
                            }
                            // Maps the praise method to its detail method: "praiseDaily" to
                            // "dailyDetail", "praiseTalk" to "talkDetail"; any other method skips
                            // the re-fetch.
                            switch (method) {
                                case "praiseDaily": //日志
                                    detail("dailyDetail", recentStateBean, itemPosition);
                                    break;
                                case "praiseTalk": //说说
                                    detail("talkDetail", recentStateBean, itemPosition);
                                    break;
                            }
                        }

                    }, (throwable) -> {
                        loadingDialog.loadingError("数据处理异常!");
                    });
        }
    }

    /**
     * Builds the line of praiser names joined with "、". It returns null when there are no praises;
     * callers test this with TextUtils.isEmpty and hide the line.
     */
    private String getPraiseStr(RecentStateBean recentStateBean) {
        String s = null;
        List<PraiseResultBean> praiseResults = recentStateBean.getPraiseResult();

        if (praiseResults != null && praiseResults.size() != 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (PraiseResultBean praiseResult : praiseResults) {
                // Each praise must carry a create_user, or this throws; a null name is appended as
                // the text "null".
                String userName = praiseResult.getCreate_user().getUserName();
                strBuilder.append(userName).append("、");
            }
            int length = strBuilder.length();
            // Drops the separator added after the last name: for "A、B、", length 4 becomes
            // delete(3, 4), giving "A、B". Because a separator follows every name, length is above
            // 0 whenever this branch runs.
            s = length > 0 ? strBuilder.delete(length - 1, length).toString() : "";
        }

        return s;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is what the xvRecent checks in
        // userStateList rely on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the header views. As an inner class it reads createUserBean to build the share-list
     * Tag.
     */
    class HeaderViewHolder {
        @BindView(R.id.iv_user_bg)
        ImageView ivUserBg;
        @BindView(R.id.cv_user)
        CircleImageView cvUser;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_talk_count)
        TextView tvTalkCount;
        @BindView(R.id.ll_talk_container)
        LinearLayout llTalkContainer;
        @BindView(R.id.tv_daily_count)
        TextView tvDailyCount;
        @BindView(R.id.ll_daily_container)
        LinearLayout llDailyContainer;
        @BindView(R.id.tv_home_work_count)
        TextView tvHomeWorkCount;
        @BindView(R.id.ll_home_work_container)
        LinearLayout llHomeWorkContainer;
        @BindView(R.id.tv_res_count)
        TextView tvResCount;
        @BindView(R.id.ll_res_container)
        LinearLayout llResContainer;
        @BindView(R.id.tv_course_count)
        TextView tvCourseCount;
        @BindView(R.id.ll_course_container)
        LinearLayout llCourseContainer;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Opens the owner's share list for one category through UserShareListFrag.KEY_TAG. The
         * value is the category code, "0" talk through "4" course; these are the same codes
         * getItemViewType switches on. attachValue carries the category label.
         */
        @OnClick({R.id.ll_course_container, R.id.ll_daily_container, R.id.ll_home_work_container,
                R.id.ll_res_container, R.id.ll_talk_container})
        public void onclick(View v) {
            Tag tag = new Tag();
            tag.setKey(UserShareListFrag.KEY_TAG);
            tag.setObj(createUserBean);
            switch (v.getId()) {
                case R.id.ll_course_container:
                    tag.setValue("4");
                    tag.setAttachValue("课程");
                    break;
                case R.id.ll_daily_container:
                    tag.setValue("1");
                    tag.setAttachValue("日志");
                    break;
                case R.id.ll_home_work_container:
                    tag.setValue("2");
                    tag.setAttachValue("作业");
                    break;
                case R.id.ll_res_container:
                    tag.setValue("3");
                    tag.setAttachValue("资源");
                    break;
                case R.id.ll_talk_container:
                    tag.setValue("0");
                    tag.setAttachValue("说说");
                    break;
            }
            CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
        }
    }

    /**
     * Request codes for the comment-input activity; onActivityResult uses them to send the text as
     * a daily comment (0) or a talk comment (1).
     */
    private final int COMMENT_DAILY_REQUEST_CODE = 0;
    private final int COMMENT_TALK_REQUEST_CODE = 1;

    /**
     * Acts only when resultCode equals TransparentKBActivity.RESULT_CODE, and data must then carry
     * the Tag under "tag". The Tag comes back with key = list position, obj = the post, value =
     * the user being replied to (unset for a top-level comment, so null) and the typed text in
     * attachObject.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TransparentKBActivity.RESULT_CODE) {
            Tag tag = (Tag) data.getSerializableExtra("tag");
            String content = (String) tag.getAttachObject();
            int position = tag.getKey();
            String parentUserId = tag.getValue();
            RecentStateBean recentStateBean = (RecentStateBean) tag.getObj();
            // The bean that comes back has passed through the Intent, so it is swapped into the
            // same list slot; detail later updates that object, and the adapter then reads it.
            recentStateBeanList.remove(position);
            recentStateBeanList.add(position, recentStateBean);
            switch (requestCode) {
                case COMMENT_DAILY_REQUEST_CODE: //评论日志
                    commentDaily(recentStateBean, content, parentUserId, position);
                    break;
                case COMMENT_TALK_REQUEST_CODE: //评论说说
                    commentTalk(recentStateBean, content, parentUserId, position);
                    break;
            }
        }
    }

    /**
     * Posts a comment on a talk post, passing the post id, the text, the replied-to user id (null
     * for a top-level comment) and the viewer's id; on success it re-fetches the post so the new
     * comment appears.
     */
    private void commentTalk(RecentStateBean recentStateBean, String content, String parentUserId, int itemPosition) {
        String id = recentStateBean.getId();
        loadingDialog.loadingStart("正在评论...");
        mService.commentTalk("api", "Dynamic", "commentTalk", id, content, parentUserId, MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((stringCircleRepoWrapper) -> {
                    int reCode = stringCircleRepoWrapper.getReCode();
                    String reMsg = stringCircleRepoWrapper.getReMsg();

                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete("评论成功!");
                        detail("talkDetail", recentStateBean, itemPosition);
                    }
                }, throwable -> {
                    loadingDialog.loadingError("评论出错!");
                });

    }

    /**
     * Same flow as commentTalk for daily posts, re-fetching with "dailyDetail".
     */
    private void commentDaily(RecentStateBean recentStateBean, String content, String parentUserId, int itemPosition) {
        loadingDialog.loadingStart("正在评论...");
        mService.commentDaily("api", "Dynamic", "commentDaily", recentStateBean.getId(), content, parentUserId, MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((stringCircleRepoWrapper) -> {
                    int reCode = stringCircleRepoWrapper.getReCode();
                    String reMsg = stringCircleRepoWrapper.getReMsg();

                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete("评论成功!");
                        detail("dailyDetail", recentStateBean, itemPosition);
                    }
                }, (throwable) -> {
                    loadingDialog.loadingError("评论出错!");
                });
    }

    /**
     * POSTING runs this on whichever thread posted the event, and refresh() touches views. Both
     * blog tags reload the list from page 1 through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        if (tag != null) {
            int key = tag.getKey();

            switch (key) {
                case BlogDetailFrag.REFRESH_TAG:
                    xvRecent.refresh();
                    break;
                case BlogDetailFrag.DEL_BLOG_TAG:
                    xvRecent.refresh();
                    break;

            }
        }
    }

    /**
     * Draws recentStateBeanList with one of three layouts chosen by the post's type code and
     * connects each row's actions to the fragment's methods.
     */
    class CircleAdapter extends RecyclerView.Adapter<BaseTypeViewHolder> {
        private final int type1 = 0; //作业、资源、课程
        private final int type2 = 1; //日志
        private final int type3 = 2; //说说

        /**
         * Parses the JSON stored in content for homework, resource and course posts.
         */
        private Gson gson = new Gson();

        @Override
        public int getItemViewType(int position) {
            // Type codes map to layouts: "0" talk to type3, "1" daily to type2, and "2", "3", "4"
            // (homework, resource, course) to type1. A null type throws in the switch.
            RecentStateBean recentStateBean = recentStateBeanList.get(position);
            String type = recentStateBean.getType();
            int viewType = -1;
            switch (type) {
                case "0":
                    viewType = type3;
                    break;
                case "1":
                    viewType = type2;
                    break;
                case "2":
                case "3":
                case "4":
                    viewType = type1;
                    break;
            }
            return viewType;
        }

        @Override
        public BaseTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseTypeViewHolder holder = null;
            switch (viewType) {
                case type1:
                    View type1ItemView = View.inflate(getActivity(), R.layout.view_circle_type1, null);
                    holder = new Type1ViewHolder(type1ItemView);
                    break;
                case type2:
                    View type2ItemView = View.inflate(getActivity(), R.layout.view_circle_type2, null);
                    holder = new Type2ViewHolder(type2ItemView);
                    break;
                case type3:
                    View type3ItemView = View.inflate(getActivity(), R.layout.view_circle_type3, null);
                    holder = new Type3ViewHolder(type3ItemView);
                    break;
            }

            return holder;
        }

        /**
         * position is the index into recentStateBeanList. Click handlers capture it and the bean
         * at bind time, and pass both to praise, delComment and the comment activity.
         */
        @Override
        public void onBindViewHolder(BaseTypeViewHolder holder, int position) {
            final RecentStateBean recentStateBean = recentStateBeanList.get(position);
            CreateUserBean create_user = recentStateBean.getCreate_user();
            String avatar = create_user.getAvatar();
            // Loads the author's avatar and shows their name and the creation date; clicking the
            // avatar opens that author's space with KEY_TAG.
            handlerHeaderPic(holder.ivHeader, avatar);
            holder.tvAuthor.setText(create_user.getUserName());
            holder.tvTime.setText(recentStateBean.getCreate_date());
            holder.ivHeader.setOnClickListener((v) -> {
                Tag tag = new Tag();
                tag.setKey(KEY_TAG);
                tag.setObj(create_user);
                CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
            });
            final String content = recentStateBean.getContent();
            String praiseStr_daily;
            String praiseStr_talk;
            final int isPraise = recentStateBean.getIsPraise();
            // A new comment adapter is created on every bind, holding the post's current comment
            // list.
            final CommentDetailAdapter commentDetailAdapter = new CommentDetailAdapter(getActivity(), recentStateBean.getCommentResult());
            commentDetailAdapter.addListener(new CommentHandlerListener() {
                @Override
                public void onReplyComment(CommentResultBean commentResultBean) {
                    String userName = commentResultBean.getCreate_user().getUserName();
                    Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
                    Tag tag = new Tag();
                    tag.setKey(position);
                    tag.setAttachValue("回复 " + userName);
                    tag.setValue(commentResultBean.getCreate_user().getUser_id()); //得到评论者的用户id
                    tag.setObj(recentStateBean);
                    intent.putExtra("tag", tag);
                    String type = recentStateBean.getType();
                    // The request code follows the post type, so the result reaches commentTalk or
                    // commentDaily; other types start nothing.
                    switch (type) {
                        case "0": //说说
                            startActivityForResult(intent, COMMENT_TALK_REQUEST_CODE);
                            break;
                        case "1": //日志
                            startActivityForResult(intent, COMMENT_DAILY_REQUEST_CODE);
                            break;
                    }

                    // A zero enter and exit animation makes the input activity appear without a
                    // transition.
                    getActivity().overridePendingTransition(0, 0);
                }

                @Override
                public void onDelComment(CommentResultBean commentResultBean) {
                    delComment(commentResultBean, recentStateBean, position);
                }

                @Override
                public void onPraise() {

                }

                @Override
                public void onComment() {

                }

                @Override
                public void gotoReplySpace(CommentResultBean commentResultBean) {
                    Tag tag = new Tag();
                    tag.setKey(KEY_TAG);
                    tag.setObj(commentResultBean.getParent_create_user());
                    CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                }

                @Override
                public void gotoSpace(CommentResultBean commentResultBean) {
                    Tag tag = new Tag();
                    tag.setKey(KEY_TAG);
                    tag.setObj(commentResultBean.getCreate_user());
                    CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                }
            });
            // A layout manager can be attached to only one RecyclerView, so each bind creates one
            // for the row's comment list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            switch (holder.getItemViewType()) {
                case type1:
                    final Type1ViewHolder holder1 = (Type1ViewHolder) holder;
                    // For type1 rows the content JSON is parsed into a different bean for each
                    // code.
                    String type = recentStateBean.getType();
                    switch (type) {
                        case "2":
                            final HomeWorkBean homeWorkBean = gson.fromJson(content, HomeWorkBean.class);
                            // The homework bean takes its class id from the post's circle_id
                            // before it goes to the dispatcher, which handles row clicks.
                            homeWorkBean.setClassId(recentStateBean.getCircle_id());
                            final HomeWorkDetailDispatcher homeWorkDetailDispatcher = new HomeWorkDetailDispatcher(getActivity(), recentStateBean, homeWorkBean);
                            holder1.itemView.setOnClickListener((v) -> {
                                homeWorkDetailDispatcher.handler();
                            });
                            String content_homework = "发布了作业《" + homeWorkBean.getTitle() + "》";
                            handlerType1DataBind(holder1, R.mipmap.ic_circle_dynamic_homework, content_homework, homeWorkBean.getContent(), homeWorkBean.getTitle());
                            break;
                        case "3":
                            final SyncResBean syncResBean = gson.fromJson(content, SyncResBean.class);
                            String content_res = "分享了资源《" + syncResBean.getShowName() + "》";
                            // Resource rows show the description as the intro; a click opens the
                            // resource detail through SynchroResDetailFrag.TAG_KEY.
                            handlerType1DataBind(holder1, R.mipmap.ic_circle_dynamic_resource, content_res, syncResBean.getDesc(), syncResBean.getNametitle());
                            holder1.itemView.setOnClickListener((v) -> {
                                Tag tag = new Tag();
                                tag.setKey(SynchroResDetailFrag.TAG_KEY);
                                tag.setObj(syncResBean);
                                CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
                            });
                            break;
                        case "4":
                            final CourseBean.CourseListBean courseBean = gson.fromJson(content, CourseBean.CourseListBean.class);
                            String content_course = "分享了课程《" + courseBean.getTitle() + "》";
                            // Course rows show the course's userName as the intro; a click opens
                            // MobileCommonActivity with the course bean.
                            handlerType1DataBind(holder1, R.mipmap.ic_circle_dynamic_course, content_course, courseBean.getUserName(), courseBean.getTitle());
                            holder1.itemView.setOnClickListener((v) -> {
                                Tag tag = new Tag();
                                tag.setKey(12);
                                tag.setObj(courseBean);
                                CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
                            });
                            break;
                    }
                    break;
                case type2:
                    Type2ViewHolder holder2 = (Type2ViewHolder) holder;
                    holder2.ivType.setImageResource(R.mipmap.ic_circle_dynamic_daily);
                    String title = recentStateBean.getTitle();
                    holder2.tvContent.setText("发表了日志《" + title + "》");
                    holder2.tvTitle.setText(title);
                    // The intro line is the post content passed through
                    // CommonUtils.getNotXmlTagsText.
                    String introduce = CommonUtils.getNotXmlTagsText(content);
                    holder2.tvIntroduce.setText(introduce);

                    //是否点赞
                    if (isPraise == 1) {
                        holder2.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon_red);
                    } else {
                        holder2.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon);
                    }

                    holder2.rlPraise.setOnClickListener((v) -> {
                        // Sends "0" if the post is praised now (isPraise == 1), otherwise "1".
                        // isPraise is captured at bind time and is renewed when detail's notify
                        // rebinds the row.
                        praise("praiseDaily", isPraise == 1 ? "0" : "1", recentStateBean, position);
                    });
                    // Starts a top-level daily comment: no value is set on the Tag, so
                    // parentUserId is null. A post with an empty id opens nothing.
                    holder2.rlComment.setOnClickListener((v) -> {
                        String id = recentStateBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
                            Tag tag = new Tag();
                            tag.setKey(position);
                            tag.setObj(recentStateBean);
                            tag.setAttachValue("写评论...");
                            intent.putExtra("tag", tag);
                            startActivityForResult(intent, COMMENT_DAILY_REQUEST_CODE);
                            getActivity().overridePendingTransition(0, 0);
                        }
                    });
                    // null or empty text hides the praise line.
                    praiseStr_daily = getPraiseStr(recentStateBean);
                    if (TextUtils.isEmpty(praiseStr_daily)) {
                        holder2.tvPraiseDetail.setVisibility(View.GONE);
                    } else {
                        holder2.tvPraiseDetail.setVisibility(View.VISIBLE);
                        holder2.tvPraiseDetail.setText(praiseStr_daily);
                    }
                    holder2.rvCommentDetail.setLayoutManager(linearLayoutManager);
                    holder2.rvCommentDetail.setAdapter(commentDetailAdapter);
                    // Clicking a daily row opens its blog detail through BlogDetailFrag.KEY_TAG,
                    // unless the post id is empty.
                    holder2.itemView.setOnClickListener((v) -> {
                        String id = recentStateBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            Tag tag = new Tag();
                            tag.setKey(BlogDetailFrag.KEY_TAG);
                            tag.setObj(recentStateBean);
                            CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                        }
                    });
                    break;
                case type3:
                    final List<String> urlPath = recentStateBean.getPath();
                    final Type3ViewHolder holder3 = (Type3ViewHolder) holder;
                    holder3.tvContent.setText(content);
                    // The same column count feeds the picture adapter and the grid layout manager
                    // so both lay out three images per row.
                    int column = 3;
                    PicsAdapter picsAdapter = new PicsAdapter(getActivity(), column, urlPath);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), column);
                    holder3.rvPics.setLayoutManager(gridLayoutManager);
                    holder3.rvPics.setAdapter(picsAdapter);

                    //是否点赞
                    if (isPraise == 1) {
                        holder3.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon_red);
                    } else {
                        holder3.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon);
                    }
                    holder3.rlPraise.setOnClickListener((v) -> {
                        // Same toggle as the daily row, using "praiseTalk", so the re-fetch uses
                        // "talkDetail".
                        praise("praiseTalk", isPraise == 1 ? "0" : "1", recentStateBean, position);
                    });
                    // Starts a top-level talk comment with COMMENT_TALK_REQUEST_CODE, under the
                    // same empty-id rule as daily rows.
                    holder3.rlComment.setOnClickListener((v) -> {
                        String id = recentStateBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
                            Tag tag = new Tag();
                            tag.setKey(position);
                            tag.setAttachValue("写评论...");
                            tag.setObj(recentStateBean);
                            intent.putExtra("tag", tag);
                            startActivityForResult(intent, COMMENT_TALK_REQUEST_CODE);
                            getActivity().overridePendingTransition(0, 0);
                        }
                    });
                    praiseStr_talk = getPraiseStr(recentStateBean);
                    holder3.tvPraiseDetail.setText(praiseStr_talk);
                    if (TextUtils.isEmpty(praiseStr_talk)) {
                        holder3.tvPraiseDetail.setVisibility(View.GONE);
                    } else {
                        holder3.tvPraiseDetail.setVisibility(View.VISIBLE);
                        holder3.tvPraiseDetail.setText(praiseStr_talk);
                    }
                    holder3.rvCommentDetail.setLayoutManager(linearLayoutManager);
                    holder3.rvCommentDetail.setAdapter(commentDetailAdapter);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return recentStateBeanList.size();
        }

        /**
         * Loads an avatar as a circle: centerCrop needs a target size in Picasso, which
         * resizeDimen gives as a square of header_height.
         */
        private void handlerHeaderPic(ImageView imageView, String picUrl) {
            Picasso.with(getActivity()).load(picUrl).placeholder(R.mipmap.ic_holder)
                    .centerCrop()
                    .resizeDimen(R.dimen.header_height, R.dimen.header_height)
                    .transform(new CircleTransform()).into(imageView);
        }

        /**
         * Shared binder for the three type1 variants: type icon, headline, intro and title.
         */
        private void handlerType1DataBind(Type1ViewHolder holder1, int imgType, String content, String introduce, String title) {
            holder1.ivType.setImageResource(imgType);
            holder1.tvContent.setText(content);
            holder1.tvIntroduce.setText(introduce);
            holder1.tvTitle.setText(title);
        }
    }

}
