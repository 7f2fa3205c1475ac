/*
 * Shows paged keyword search results for one resource type and opens the detail screen when a row
 * is tapped. The type code and keyword come from the base class, and rows are drawn the same way
 * as in the category list, with a star rating taken from the comment score. Each page that comes
 * back is appended until an empty page marks the end.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.veiwholder.Type1ViewHolder;

import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonType1SearchFrag extends BaseSearchFrag<SyncResBean, Type1ViewHolder> {
    /**
     * Routing key that callers put in a Tag so CommResourceActivity opens this fragment.
     * CommonType1ResFrag sets it with the resource type as tag.obj.
     */
    public static final int TAG_KEY = 1369891270;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected void onLoadWebData() {
        // Sends the fixed module, controller and action names with type, keyword and paging as
        // separate arguments, unlike the map-based request in the category list.
        Resource_Manager.getInstance().getService()
                .topicsResource("Search", "LearnResource", "TopicsResource",
                        getResType(), getKeyword(), getPageNo(), getPageSize())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    // Loading states end before the reply code is checked, so neither spinner
                    // stays after an error reply.
                    loadMoreComplete();
                    refreshComplete();
                    int reCode = listResRepoWrapper.getReCode();
                    String reMsg = listResRepoWrapper.getReMsg();
                    if (1 != reCode) {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    } else {
                        List<SyncResBean> SyncResBeenTmp = listResRepoWrapper.getData();
                        if (CommonUtils.isListEmpty(SyncResBeenTmp)) {
                            setNoMore(true);
                        } else {
                            addAllDatas(SyncResBeenTmp);
                        }
                    }
                }, throwable -> {
                    loadMoreComplete();
                    refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                });
    }

    @Override
    protected Type1ViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_special_res, null);
        Type1ViewHolder viewHolder = new Type1ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected void mBindViewHolder(Type1ViewHolder holder, int position, List<SyncResBean> dataList) {
        final SyncResBean syncResBean = dataList.get(position);
        // Same row binding as the category list: prefixed thumb path, placeholder on load and
        // failure, utime as epoch milliseconds.
        Picasso.with(getActivity()).load("http://files.example/".concat(syncResBean.getThumbUrl()))
                .placeholder(R.mipmap.ic_resource_placeholder).error(R.mipmap.ic_resource_placeholder)
                .into(holder.ivResCover);
        holder.tvResName.setText(syncResBean.getNametitle());
        long uTime = syncResBean.getUtime();
        Date date = new Date(uTime);
        String formatTime = simpleDateFormat.format(date);
        holder.tvTime.setText(formatTime);
        String vCount = String.valueOf(syncResBean.getVcount());
        holder.tvResPreCount.setText("浏览量: " + vCount);
        String scoreCount = String.valueOf(syncResBean.getScorecount());
        holder.tvCommentsCount.setText("评论数: " + scoreCount);
        int commentScore = syncResBean.getCommentscore();
        // Score times 0.05 gives stars; for example 60 gives 60*5=300, times 0.1 is 30.0, divided
        // by 10 is 3.0.
        float numOfStar = (float) (commentScore * 5 * 0.1 / 10);
        holder.rationBarAppraise.setRating(numOfStar);
        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(SynchroResDetailFrag.TAG_KEY);
            tag.setObj(syncResBean);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
    }
}
