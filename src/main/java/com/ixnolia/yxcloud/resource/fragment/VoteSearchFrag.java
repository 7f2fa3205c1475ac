/*
 * Shows search results for vote videos in a two-column grid and loads them page by page from the
 * Teaching search endpoint. Each response either appends its packages to the list or marks the end
 * of paging. Each item card loads a scaled, rounded thumbnail and opens IflyTekVoteActivity with
 * the item when tapped. The fragment registers on EventBus in doStart and unregisters in
 * onDestroy, and any Tag posted with KEY_TAG makes the list reload.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.ixnolia.yxcloud.IflyTekVoteActivity;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.RoundedTransformation;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.resource.bean.VoteListBean;
import com.ixnolia.yxcloud.resource.bean.VoteMidBean;
import com.ixnolia.yxcloud.resource.bean.VoteVideoBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.veiwholder.VoteViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoteSearchFrag extends BaseSearchFrag<VoteVideoBean, VoteViewHolder> {
    /**
     * Event key compared in receiveMessage; a Tag whose key equals this value triggers a refresh
     * of the list.
     */
    public static final int KEY_TAG = -763512220;
    /**
     * Number of grid columns given to the GridLayoutManager.
     */
    private final int columnNo = 2;

    @Override
    protected void doStart() {
        super.doStart();
        // Subscription must be live for receiveMessage to fire; it is released only in onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), columnNo);
    }

    @Override
    protected void onLoadWebData() {
        HashMap<String, String> pars = new HashMap<>();
        pars.put("app", "api");
        pars.put("mod", "Teaching");
        pars.put("act", "search");
        pars.put("searchKey", getKeyword());
        pars.put("limit", getPageSize());
        pars.put("page", getPageNo());
        // The request runs on a new background thread, and both callbacks run on the main thread,
        // so they can update views and show toasts.
        Resource_Manager.getInstance().getService().getVoteVideoList(pars).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(listResRepoWrapper -> {
            // Both callbacks stop the load-more and refresh indicators first, so the list never
            // stays stuck in a loading state.
            loadMoreComplete();
            refreshComplete();
            String reMsg = listResRepoWrapper.getReMsg();
            int reCode = listResRepoWrapper.getReCode();
            // Any code other than 1 is treated as a failure, and the server's message is shown to
            // the user.
            if (1 != reCode) {
                CommonUtils.showShortToast(getActivity(), reMsg);
            } else {
                VoteListBean data = listResRepoWrapper.getData();
                VoteMidBean list = data.getList();
                // A null level anywhere in the nested response, or an empty packages list, ends
                // paging; only a non-empty list is appended.
                if (list == null) {
                    setNoMore(true);
                } else if (list.getData() == null) {
                    setNoMore(true);
                } else {
                    List<VoteVideoBean> packages = list.getData().getPackages();
                    if (CommonUtils.isListEmpty(packages)) {
                        setNoMore(true);
                    } else {
                        addAllDatas(packages);
                    }
                }
            }

        }, throwable -> {
            loadMoreComplete();
            refreshComplete();
            CommonUtils.showShortToast(getActivity(), "加载出错!");
        });
    }

    @Override
    protected VoteViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(getActivity(), R.layout.item_vote_video, null);
        return new VoteViewHolder(itemView);
    }

    @Override
    protected void mBindViewHolder(VoteViewHolder holder, int position, List<VoteVideoBean> dataList) {
        VoteVideoBean voteVideoBean = dataList.get(position);
        String preUrl = voteVideoBean.getThumbnail();
        // Target thumbnail width: with screenWidth 1080, (1080 - 200) / 2 gives 440.
        int reSize = (MyApplication.screenWidth - 200) / 2;
        List<Transformation> transformations = new ArrayList<>();
        transformations.add(new WidthFillTransform(reSize));
        transformations.add(new RoundedTransformation(20, 2));
        Picasso.with(getActivity()).
                load(preUrl).
                transform(transformations).
                placeholder(R.mipmap.ic_resource_placeholder).
                error(R.mipmap.ic_resource_placeholder).into(holder.ivResCover);

        holder.tvResName.setText(voteVideoBean.getName());
        String appvote = voteVideoBean.getAppvote();
        // A missing vote count is shown as "0票" instead of "null票".
        holder.tvVoteCount.setText(String.format("%s票",appvote == null ? "0":appvote));
        holder.tvSchoolName.setText(voteVideoBean.getSchoolname());
        holder.tvResAuthor.setText(voteVideoBean.getUsername());
        // The listener captures this position's bean and is replaced on every bind, so recycled
        // views open the right item.
        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setObj(voteVideoBean);
            CommonUtils.goTo(getActivity(),IflyTekVoteActivity.class,tag);
        });
    }

    /**
     * POSTING delivers the event on the thread that posted it, so refresh runs on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag){
        if (tag.getKey() == VoteSearchFrag.KEY_TAG){
            // recyclerContent is the list view from the base class; refresh reloads the data from
            // its first page.
            recyclerContent.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
