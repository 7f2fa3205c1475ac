/*
 * Shows the detail page of one synchronised learning resource: a header with cover, counts,
 * rating, a view button and recommended items, above a paged list of comments. initOnCreateView
 * reads a SyncResBean from the "tag" argument, then builds the toolbar menu and the comment list.
 * Building the header sends the recommendation request and then either the package-list request or
 * the detail request, all through Resource_Service observables whose results arrive on the main
 * thread. packageListMap is filled only by the package request and is read later by the
 * batch-download item and the view button, so those act on whatever has arrived when they are
 * tapped. Comments page through pageNo and commentList, which onRefresh resets and onLoadMore
 * advances, and a posted comment or reply reloads the list from page one.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.fragment.MyCirclesFrag;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.common.app.HBaseFragment;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.base.ResTransferUtils;
import com.ixnolia.yxcloud.resource.bean.CommentBean;
import com.ixnolia.yxcloud.resource.bean.PackageWrapperBean;
import com.ixnolia.yxcloud.resource.bean.RecommendResBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;
import com.ixnolia.yxcloud.resource.ui.ReplyCommentDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 同步资源详情
 */

@HBaseFragment.Layout(R.layout.frag_syn_res_detail)
public class SynchroResDetailFrag extends HBaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Sent as the comment-type argument of every comment page request made by getComments.
     */
    public static final String COM_TYPE = "0";
    private final String TITLE = "资源详情";

    private Resource_Service mService;
    /**
     * Used as the Tag key when a recommended item opens CommResourceActivity with its converted
     * SyncResBean.
     */
    public static final int TAG_KEY = 408168121;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_comment)
    XRecyclerView rvComment;
    @BindView(R.id.tv_goto_comment)
    TextView tvGotoComment;
    @BindView(R.id.tv_input_comment)
    TextView tvInputComment;
    @BindView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    /**
     * Shared by the header and the recommended rows to print upload times; it is created in
     * initContentList before initResourceDetail first uses it.
     */
    private SimpleDateFormat simpleDateFormat;
    private LinearLayoutManager linearLayoutManager;
    private CommentAdapter commentAdapter;

    /**
     * One-based page index: onRefresh resets it to 1 and onLoadMore increments it before each
     * request.
     */
    private int pageNo = 1;
    /**
     * Fixed page size, sent to the service as the string "10".
     */
    private int pageSize = 10;

    /**
     * Backing list of CommentAdapter; each loaded page is appended to it, and only onRefresh
     * clears it.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    private HeaderViewHolder headerViewHolder;
    private SyncResBean syncResBean;
    private LoadingDialog loadingDialog;
    private final String packageResType = "1801";
    /**
     * Decided once in initOnCreateView and then steers the download menu item, the view button and
     * which request initResourceDetail sends.
     */
    private boolean isPackageType = false;
    /**
     * Package lists by key, as returned by getPackageList; it stays empty until that request
     * succeeds, so earlier taps on batch download or view get an empty map.
     */
    private HashMap<String, List<PackageWrapperBean.PackageBean>> packageListMap = new HashMap<>();

    @Override
    protected void initOnCreateView() {
        // The fragment requires arguments holding a Serializable under "tag" whose obj is a
        // SyncResBean; every later step reads from this bean.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        syncResBean = (SyncResBean) tag.getObj();
        // A substring test on rtype1, so any type string that contains packageResType counts as a
        // package.
        isPackageType = syncResBean.getRtype1().contains(packageResType);
        // The service must be set before initContentList, because that call ends in
        // initResourceDetail, which sends requests through mService.
        mService = Resource_Manager.getInstance().getService();
        initToolbarLayout();
        initContentList();
    }

    private void initToolbarLayout() {
        tvToolbarTitle.setText(TITLE);
        imgToolbarRight.setVisibility(View.VISIBLE);

        imgToolbarRight.setImageResource(R.mipmap.ic_three_dot);
        // The three-dot toolbar icon opens the action sheet built in actionHandler.
        imgToolbarRight.setOnClickListener(v -> {
            actionHandler();
        });
    }

    //菜单处理
    private void actionHandler() {
        // The switch below picks the action by position in this array, so the order of the labels
        // must match cases 0 to 3; only the first label differs for packages.
        String[] items = {isPackageType?"批量下载":"下载", "保存到我的网盘", "分享到云空间", "分享到我的圈子"};
        BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(
                getActivity(), items);
        ResTransferUtils resTransferUtils = new ResTransferUtils(getActivity());

        bottomSheetActionDialog.addItemListener(position -> {
            switch (position) {
                case 0:
                    //下载
                    if(isPackageType){
                        // Hands over the whole package map; if getPackageList has not yet
                        // succeeded the map is empty.
                        resTransferUtils.downloadFileBatch(packageListMap);
                    } else {
                        String nametitle = syncResBean.getNametitle();
                        // The download address is the fixed download host followed by the bean's
                        // relative fileurl.
                        String url = "http://download.resource-host.example/".concat(syncResBean.getFileurl());
                        String extension = syncResBean.getExtension();
                        resTransferUtils.downLoadFile(url,nametitle,extension);
                    }
                    break;
                case 1:
                    //保存网盘
                    resTransferUtils.savaRes2NetDisk(syncResBean.getVendorResId());
                    break;
                case 2:
                    //分享到云空间
                    ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(getActivity(),"请输入分享感受...") {
                        @Override
                        public void callBack(String text) {
                            resTransferUtils.share2CloudSpace(text, syncResBean.getVendorResId());
                        }
                    };
                    replyCommentDialog.setBtTitle("分享");
                    replyCommentDialog.show();
                    break;
                case 3:
                    //分享到我的圈子
                    Tag tag = new Tag();
                    tag.setKey(MyCirclesFrag.KEY_TAG);
                    // The whole bean is passed to the circle screen as JSON, with "resourse" and
                    // action 1 set on the same Tag.
                    tag.setValue(new Gson().toJson(syncResBean));
                    tag.setAttachValue("resourse");
                    tag.setAction(1);
                    CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                    break;
            }
        });
        bottomSheetActionDialog.show();
    }

    private void initContentList() {
        // Dates are printed as year.month.day with dots.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        loadingDialog = new LoadingDialog(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(linearLayoutManager);
        // The header is inflated without a parent and added as an XRecyclerView header, so it
        // scrolls together with the comments; HeaderViewHolder binds its views once here.
        View headerView = View.inflate(getActivity(), R.layout.view_syn_res_detail_header, null);
        rvComment.addHeaderView(headerView);
        headerViewHolder = new HeaderViewHolder(headerView);
        commentAdapter = new CommentAdapter();
        rvComment.setAdapter(commentAdapter);

        CommonUtils.configXRecyclerViewStyle(rvComment);
        rvComment.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The loading listener is set before refresh() so the refresh can reach onRefresh and load
        // the first comment page.
        rvComment.setLoadingListener(this);
        rvComment.refresh();
        // The header is filled after the list is configured; this also starts the recommendation
        // and detail or package requests.
        initResourceDetail(syncResBean);
    }

    //设置头部数据
    private void initResourceDetail(SyncResBean syncResBean) {
        // The cover height is 0.618 of the screen width: on a 1080 px wide screen it is (int)
        // 667.44, so 667 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (MyApplication.screenWidth * 0.618f));

        headerViewHolder.ivResCover.setLayoutParams(layoutParams);

        //加载网络图片
        Picasso.with(getActivity())
                .load("http://download.resource-host.example/".concat(syncResBean.getThumbUrl()))
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into(headerViewHolder.ivResCover);

        //设置资源名字、简介
        headerViewHolder.tvResName.setText(syncResBean.getNametitle());
        headerViewHolder.tvReadCount.setText(syncResBean.getVcount() + "次阅读");
        headerViewHolder.tvDownloadCount.setText(syncResBean.getDownloadcount() + "次下载");
        // utime is treated as epoch milliseconds, the unit that the Date(long) constructor
        // expects.
        long uploadTime = syncResBean.getUtime();
        Date date = new Date(uploadTime);
        String formatDate = simpleDateFormat.format(date);

        headerViewHolder.tvUploadTime.setText(formatDate + "上传");
        headerViewHolder.tvResSource.setText("资料来源:".concat(syncResBean.getAuthor()));

        int commentScore = syncResBean.getCommentscore();

        // The score is multiplied by 0.05 to get stars: 80 gives 4.0 stars and 73 gives 3.65.
        float numOfStar = (float) (((commentScore * 5 * 0.1) / 10));
        headerViewHolder.ratingCountIndicate.setRating(numOfStar);
        headerViewHolder.tvCommentPersonCount.setText("(" + syncResBean.getScorecount() + "人评价)");
        headerViewHolder.tvResSize.setText(syncResBean.getFilesize());
        headerViewHolder.tvIntroduction.setText(syncResBean.getDesc());

        //查看资源
        final int matchType = FileTypeMatcher.matchType(getActivity(), syncResBean.getFileurl());
        headerViewHolder.tvCheckRes.setOnClickListener(v -> {
            // Packages open CommResourceActivity with the package map and the title and return
            // early, so FileOpenManager is only used for single files.
            if(isPackageType){
                Tag tag = new Tag();
                tag.setKey(-371000226);
                tag.setObj(packageListMap);
                tag.setAttachObject(syncResBean.getNametitle());
                CommonUtils.goTo(getActivity(),CommResourceActivity.class,tag);
                return;
            }
            Tag tag = new Tag();
            // The play address uses the same host prefix as the download path.
            tag.setObj("http://download.resource-host.example/".concat(syncResBean.getFileurl())); //资源的播放地址
            tag.setAttachObject(syncResBean.getVendorResId());
            FileOpenManager.handler(matchType, tag, getActivity());
        });

        //评分
        headerViewHolder.rationBarAppraise.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                starCommentResource(syncResBean.getVendorResId(), String.valueOf(rating)));

        // Recommendations are requested for both kinds; then exactly one of the package or detail
        // requests follows, chosen by isPackageType.
        getcommentResource(syncResBean.getVendorResId());
        if(isPackageType){
            getPackageList();
        } else {
            getResourceDetail();
        }
    }

    // 获取资源的打包
    private void getPackageList() {
        // The result is delivered on the main thread, so the header views can be updated directly
        // inside the callback.
        mService.getPackageList("Search", "LearnResource", "getPackageList",
                syncResBean.getVendorResId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(packageWrapperBean -> {
                    int reCode = packageWrapperBean.getReCode();
                    String reMsg = packageWrapperBean.getReMsg();
                    // reCode 1 means success; the package totals then replace the read count,
                    // download count and size taken from the bean.
                    if (reCode == 1) {
                        // Clearing before putAll makes a repeat call replace the old lists instead
                        // of merging with them.
                        packageListMap.clear();
                        //获取打包数据
                        int totalVCount = packageWrapperBean.getTotalvcount();
                        int totalDownloadCount = packageWrapperBean.getTotaldownloadcount();
                        String totalSize = packageWrapperBean.getTotalsize();
                        headerViewHolder.tvReadCount.setText(totalVCount + "次阅读");
                        headerViewHolder.tvDownloadCount.setText(totalDownloadCount + "次下载");
                        headerViewHolder.tvResSize.setText(totalSize);
                        HashMap<String, List<PackageWrapperBean.PackageBean>> packageListTemp =
                                packageWrapperBean.getData();
                        packageListMap.putAll(packageListTemp);
                    } else {
                        CommonUtils.showShortToast(getActivity(),reMsg);
                    }
                },throwable -> {
                    CommonUtils.showShortToast(getActivity(),"加载出错!");
                });
    }

    //评论
    private void getComments() {
        // Page size and number are sent as strings; pageNo must already be set by onRefresh or
        // onLoadMore.
        Observable<ResRepoWrapper<List<CommentBean>>> commentResObser = mService.getCommentResource("Search", "LearnResource",
                "getcommentResource", COM_TYPE, syncResBean.getVendorResId(), String.valueOf(pageSize), String.valueOf(pageNo));
        commentResObser.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    // Nothing is touched if the list view is gone when the response arrives.
                    if (rvComment != null) {
                        // Both the load-more and the refresh indicators are stopped, because this
                        // method serves both triggers.
                        rvComment.loadMoreComplete();
                        rvComment.refreshComplete();
                        int reCode = listResRepoWrapper.getReCode();
                        String reMsg = listResRepoWrapper.getReMsg();
                        if (1 == reCode) {
                            List<CommentBean> data = listResRepoWrapper.getData();
                            // An empty page ends paging; pageNo keeps its incremented value.
                            if (CommonUtils.isListEmpty(data)) {
                                rvComment.setNoMore(true);
                            } else {
                                // Pages are appended in arrival order, so the list only starts
                                // fresh after onRefresh has cleared it.
                                commentList.addAll(data);
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            CommonUtils.showShortToast(getActivity(), reMsg);
                        }
                    }
                }, throwable -> {
                    if (rvComment != null) {
                        rvComment.loadMoreComplete();
                        rvComment.refreshComplete();
                        CommonUtils.showShortToast(getActivity(), "加载出错!");
                    }
                });
    }

    // 获取资源的详情
    private void getResourceDetail() {
        Observable<ResponseBody> detailObser = mService.resourceDetail("Search", "LearnResource", "resourceDetail",
                syncResBean.getVendorResId());
        detailObser.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(responseBody -> {
                    try {
                        String repoStr = responseBody.string();
                        // Only statistics.viewcount is read from the response; if resourceDetail
                        // is absent, the read count from the bean stays.
                        JSONObject resourceDetail = new JSONObject(repoStr).optJSONObject("resourceDetail");
                        if (resourceDetail != null) {
                            int viewCount = resourceDetail.optJSONObject("statistics").optInt("viewcount");
                            headerViewHolder.tvReadCount.setText(viewCount + "次阅读");
                        }
                    } catch (IOException | JSONException e) {
                        // Failures are only printed, and the header keeps the values it already
                        // shows.
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    //评星
    public void starCommentResource(String resourceId, String starLevel) {
        // The dialog is started before the request, and every outcome below ends it with
        // loadingError or loadingComplete.
        loadingDialog.loadingStart("评分...");
        Observable<ResponseBody> starCommentResourceObser =
                mService.starCommentResource("Search", "LearnResource", "starCommentResource",
                        resourceId, starLevel, MyApplication.AccountManager.getLOGIN_NAME());
        starCommentResourceObser.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(responseBody -> {
                    try {
                        String repoStr = responseBody.string();
                        JSONObject repo = new JSONObject(repoStr);
                        String reMsg = repo.optString("reMsg");
                        int reCode = repo.optInt("reCode");
                        if (reCode != 1) {
                            loadingDialog.loadingError(reMsg);
                        } else {
                            loadingDialog.loadingComplete(reMsg);
                            // After a successful rating the bar becomes indicator-only, so the
                            // user cannot send a second rating from this page.
                            headerViewHolder.rationBarAppraise.setIsIndicator(true);
                            headerViewHolder.tvStarTips.setText("(您已评分)");
                        }
                    } catch (IOException | JSONException e) {
                        loadingDialog.loadingError("评分失败");
                        e.printStackTrace();
                    }
                }, throwable -> {
                    loadingDialog.loadingError("评分失败");
                });
    }

    //回复某条评论
    private void replyResourceComment(String author, String commentId, String content, String resourceId, String username) {
        loadingDialog.loadingStart("回复...");
        Observable<ResponseBody> replyResourceCommentObser =
                mService.replyResourceComment("Search", "LearnResource", "replyResourceComment",
                        author, commentId, content, resourceId, username);
        // Here subscribeOn comes before observeOn, unlike the other requests; in RxJava both
        // orders run the call on a new thread and deliver on the main thread.
        replyResourceCommentObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    try {
                        String repoStr = responseBody.string();
                        JSONObject repo = new JSONObject(repoStr);
                        String reMsg = repo.optString("reMsg");
                        int reCode = repo.optInt("reCode");
                        if (reCode != 1) {
                            loadingDialog.loadingError(reMsg);
                        } else {
                            // Refreshing reloads from page one, so the new reply appears in the
                            // list.
                            rvComment.refresh();
                            loadingDialog.loadingComplete(reMsg);
                        }
                    } catch (IOException | JSONException e) {
                        loadingDialog.loadingError("回复出错!");
                        e.printStackTrace();
                    }
                }, throwable -> {
                    loadingDialog.loadingError("回复出错!");
                });

    }

    // 获取相关的推荐
    private void getcommentResource(String resId) {
        // Despite its name this method requests the recommended resources for resId and hands them
        // to fillList.
        loadingDialog.loadingStart("获取推荐资源...");
        Observable<ResRepoWrapper<List<RecommendResBean>>> recommendResourceObser = mService.getRecommendResource("Search",
                "LearnResource", "getRecommendResource", resId);
        recommendResourceObser.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    int reCode = listResRepoWrapper.getReCode();
                    String reMsg = listResRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        // The server message is shown and the recommended area is left as it was.
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<RecommendResBean> data = listResRepoWrapper.getData();
                        loadingDialog.loadingComplete(reMsg);
                        fillList(data);
                    }
                }, throwable -> {
                    loadingDialog.loadingError("获取相关资源出错!");
                });

    }

    /**
     * Builds one row view per recommended resource and adds it to the header's recommended
     * container.
     */
    private void fillList(List<RecommendResBean> data) {
        if (!CommonUtils.isListEmpty(data)) {
            // Old rows are removed only when new data is non-empty, so an empty response keeps the
            // rows already shown.
            headerViewHolder.llRecommendRes.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                RecommendResBean recommendResBean = data.get(i);
                RecommendResBean.SourceBean source = recommendResBean.getSource();
                // Each row gets its own converted bean, captured by its click listener; this local
                // variable hides the field of the same name.
                SyncResBean syncResBean = convert(source);
                View itemView = View.inflate(getActivity(), R.layout.item_recommend_res, null);

                itemView.setOnClickListener(view -> {
                    //同步详情
                    Tag tag = new Tag();
                    tag.setKey(TAG_KEY);
                    tag.setObj(syncResBean);
                    CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
                });
                RecommendResViewHolder recommendResViewHolder = new RecommendResViewHolder(itemView);
                //加载网络图片
                Picasso.with(getActivity())
                        .load("http://download.resource-host.example/".concat(source.getThumbUrl()))
                        .placeholder(R.mipmap.ic_resource_placeholder)
                        .error(R.mipmap.ic_resource_placeholder)
                        .into(recommendResViewHolder.ivResCover);

                recommendResViewHolder.tvResName.setText(source.getName());

                DecimalFormat df = new DecimalFormat("0.0");
                // Uses the same 0.05 factor as the header, formatted to one decimal: a score of 90
                // gives "4.5" followed by the rater count.
                String commentScoreCount = df.format(source.getScore() * 5 * 0.1 / 10) + "(" + source.getScorecount() + "人评价)";
                recommendResViewHolder.tvCommentScore.setText(commentScoreCount);
                recommendResViewHolder.tvPreviewCount.setText("浏览量: " + source.getVcount());
                long uTime = source.getUtime();
                // The shared formatter gives recommended rows the same date style as the header.
                String format = simpleDateFormat.format(new Date(uTime));
                recommendResViewHolder.tvTime.setText(format);

                headerViewHolder.llRecommendRes.addView(itemView);
            }
        }
    }

    /**
     * Copies the fields this page reads from a recommendation into a SyncResBean, so another
     * instance of this page can show it; filesize is turned into text, and fields not copied keep
     * their defaults.
     */
    private SyncResBean convert(RecommendResBean.SourceBean source) {
        SyncResBean syncResBean = new SyncResBean();
        syncResBean.setThumbUrl(source.getThumbUrl());
        syncResBean.setNametitle(source.getName());
        syncResBean.setVcount(source.getVcount());
        syncResBean.setDownloadcount(source.getDownloadcount());
        syncResBean.setUtime(source.getUtime());
        syncResBean.setAuthor(source.getAuthor());
        syncResBean.setCommentscore(source.getCommentscore());
        syncResBean.setScorecount(source.getScorecount());
        syncResBean.setFilesize(String.valueOf(source.getFilesize()));
        syncResBean.setDesc(source.getDesc());
        syncResBean.setFileurl(source.getFileurl());
        syncResBean.setVendorResId(source.getVendorResId());
        // rtype1 is copied so the opened page can tell whether the recommendation is a package.
        syncResBean.setRtype1(source.getRtype1());
        return syncResBean;
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page one with an empty list, and the adapter is told at once
        // so old rows disappear before the request returns.
        pageNo = 1;
        commentList.clear();
        commentAdapter.notifyDataSetChanged();
        getComments();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request; getComments sends whatever value it
        // holds.
        pageNo++;
        getComments();
    }

    @OnClick({R.id.tv_goto_comment, R.id.tv_input_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_comment:
                handlerIndicator();
                break;
            case R.id.tv_input_comment:
                // The comment bar is hidden while the input dialog is open.
                llCommentContainer.setVisibility(View.GONE);
                final String hint = "请输入评论...";
                ReplyCommentDialog replyCommentDialog =
                        new ReplyCommentDialog(getActivity(), hint) {
                            @Override
                            public void callBack(String comment) {
                                // The comment is sent with the resource id and the logged-in
                                // user's login name.
                                commentResource(comment, syncResBean.getVendorResId(),
                                        MyApplication.AccountManager.getLOGIN_NAME());
                            }

                            // Overriding dismiss brings the comment bar back whether the user sent
                            // a comment or cancelled.
                            @Override
                            public void dismiss() {
                                super.dismiss();
                                llCommentContainer.setVisibility(View.VISIBLE);
                            }
                        };
                replyCommentDialog.show();
                break;
        }
    }

    private void handlerIndicator() {
        // Nothing happens until the layout manager has laid out children.
        if (linearLayoutManager.getChildCount() != 0) {
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int itemCount = commentAdapter.getItemCount();
            // This toggles between the middle and the top: with 10 items the middle is 5, so a
            // last visible position of 5 or more scrolls to 0 and anything lower scrolls to 5.
            int halfPosition = itemCount / 2;
            if (lastVisibleItemPosition >= halfPosition) {
                rvComment.smoothScrollToPosition(0);
            } else {
                rvComment.smoothScrollToPosition(halfPosition);
            }
        }
    }

    //评论资源
    public void commentResource(String comment, String vendorResId, String loginName) {
        loadingDialog.loadingStart("评论资源...");
        Observable<ResponseBody> commentResourceObser = mService.commentResource("Search", "LearnResource", "commentResource",
                comment, vendorResId, loginName);
        commentResourceObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    try {
                        String repoStr = responseBody.string();
                        JSONObject repo = new JSONObject(repoStr);
                        String reMsg = repo.optString("reMsg");
                        int reCode = repo.optInt("reCode");
                        if (reCode != 1) {
                            loadingDialog.loadingError(reMsg);
                        } else {
                            // On success the list is reloaded from page one so the new comment
                            // shows.
                            loadingDialog.loadingComplete("评论成功!");
                            rvComment.refresh();
                        }
                    } catch (IOException | JSONException e) {
                        loadingDialog.loadingError("评论出错!");
                        e.printStackTrace();
                    }
                }, throwable -> {
                    loadingDialog.loadingError("评论出错!");
                });
    }

    /**
     * Shows the rows of commentList, which onRefresh, onLoadMore and getComments keep filled; the
     * item count is always the list size.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(parent.getContext(), R.layout.item_res_detail_comment, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position indexes commentList directly; the header added to XRecyclerView is not
            // counted here.
            final CommentBean commentBean = commentList.get(position);
            String avatar = commentBean.getAvatar();
            Picasso.with(getActivity())
                    .load(avatar)
                    .transform(new CircleTransform())
                    .placeholder(R.mipmap.ic_holder)
                    .error(R.mipmap.ic_holder)
                    .into(holder.ivUserPic);

            holder.tvName.setText(commentBean.getUname());
            String to_uName = commentBean.getTo_uname();
            // The reply label and name are shown only when to_uname is non-empty; both branches
            // set visibility because row holders are reused.
            if (TextUtils.isEmpty(to_uName)) {
                holder.tvReplyStr.setVisibility(View.GONE);
                holder.tvReplyName.setVisibility(View.GONE);
            } else {
                holder.tvReplyStr.setVisibility(View.VISIBLE);
                holder.tvReplyName.setVisibility(View.VISIBLE);
                holder.tvReplyName.setText(to_uName);
            }
            holder.tvCommentContent.setText(commentBean.getContent());
            holder.tvTime.setText(commentBean.getCtime());
            // The listener is set again on each bind so it captures this row's comment.
            holder.tvReply.setOnClickListener(v -> {
                final String hint = "回复 " + commentBean.getUname() + ":";
                ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(getActivity(), hint) {
                    @Override
                    public void callBack(String reply) {
                        // The reply goes to the comment's author login and comment id on its
                        // resource rid, sent as the logged-in user.
                        String author = commentBean.getLogin();
                        String commentId = commentBean.getComment_id();
                        String content = reply;
                        String resourceId = commentBean.getRid();
                        String username = MyApplication.AccountManager.getLOGIN_NAME();
                        replyResourceComment(author, commentId, content, resourceId, username);
                    }
                };
                replyCommentDialog.show();
            });
        }

        @Override
        public int getItemCount() {
            return commentList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_user_pic)
            ImageView ivUserPic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_reply_str)
            TextView tvReplyStr;
            @BindView(R.id.tv_reply_name)
            TextView tvReplyName;
            @BindView(R.id.tv_comment_content)
            TextView tvCommentContent;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_reply)
            TextView tvReply;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Binds the header views once in initContentList; initResourceDetail and the request callbacks
     * then write into them.
     */
    class HeaderViewHolder {
        @BindView(R.id.iv_res_cover)
        ImageView ivResCover;
        @BindView(R.id.tv_res_name)
        TextView tvResName;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_download_count)
        TextView tvDownloadCount;
        @BindView(R.id.tv_upload_time)
        TextView tvUploadTime;
        @BindView(R.id.tv_res_source)
        TextView tvResSource;
        @BindView(R.id.rating_count_indicate)
        RatingBar ratingCountIndicate;
        @BindView(R.id.tv_comment_person_count)
        TextView tvCommentPersonCount;
        @BindView(R.id.tv_res_size)
        TextView tvResSize;
        @BindView(R.id.tv_introduction)
        TextView tvIntroduction;
        @BindView(R.id.tv_check_res)
        TextView tvCheckRes;
        @BindView(R.id.ll_recommend_res)
        LinearLayout llRecommendRes;
        @BindView(R.id.ration_bar_appraise)
        RatingBar rationBarAppraise;
        @BindView(R.id.tv_star_tips)
        TextView tvStarTips;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the views of one recommended row; fillList creates a new one for each row it adds.
     */
    class RecommendResViewHolder {
        @BindView(R.id.iv_res_cover)
        ImageView ivResCover;
        @BindView(R.id.tv_res_name)
        TextView tvResName;
        @BindView(R.id.tv_comment_score)
        TextView tvCommentScore;
        @BindView(R.id.tv_preview_count)
        TextView tvPreviewCount;
        @BindView(R.id.tv_time)
        TextView tvTime;

        RecommendResViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
