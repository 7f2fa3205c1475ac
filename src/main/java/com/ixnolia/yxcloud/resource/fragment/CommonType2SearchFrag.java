/*
 * A search-results fragment that loads pages of SyncResBean items from a remote search call and
 * shows them in a vertical list. Each load sends the base class's resource type, keyword, page
 * number and page size. A successful non-empty page is appended to the list, and an empty one ends
 * paging. Rows are bound and opened the same way as in CommonType2ResFrag.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.veiwholder.Type2ViewHolder;

import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonType2SearchFrag extends BaseSearchFrag<SyncResBean, Type2ViewHolder> {

    public final static int TAG_KEY = -427060089;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected void onLoadWebData() {
        // The request runs on a new thread and its result is delivered on the Android main thread,
        // so the callbacks below may touch views and show toasts.
        Resource_Manager.getInstance().getService()
                .searchRes("Search", "LearnResource", getResType(), getKeyword(), getPageNo(), getPageSize())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    // Both loading indicators are stopped first on success and on error, so
                    // neither is left spinning whatever the outcome.
                    loadMoreComplete();
                    refreshComplete();
                    String reMsg = listResRepoWrapper.getReMsg();
                    int reCode = listResRepoWrapper.getReCode();
                    // Only reCode 1 counts as success; any other code shows the server's message
                    // and adds no items.
                    if (1 != reCode) {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    } else {
                        List<SyncResBean> SyncResBeenTmp = listResRepoWrapper.getData();
                        // An empty page is taken as the end of the results and stops further
                        // loading; otherwise the items are appended after those already shown.
                        if (CommonUtils.isListEmpty(SyncResBeenTmp)) {
                            setNoMore(true);
                        } else {
                            addAllDatas(SyncResBeenTmp);
                        }
                    }
                }, throwable -> {
                    loadMoreComplete();
                    refreshComplete();
                    // On a transport or parsing error a fixed load-error toast is shown and the
                    // list stays as it was.
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                });
    }

    @Override
    protected Type2ViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_sychro_res, null);
        Type2ViewHolder viewHolder = new Type2ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected void mBindViewHolder(Type2ViewHolder holder, int position, final List<SyncResBean> dataList) {
        SyncResBean syncResBean = dataList.get(position);
        // The cover URL is a fixed host prefix plus the relative thumbUrl, with the placeholder
        // used while loading and on failure.
        Picasso.with(getActivity())
                .load("http://download.resources.example/".concat(syncResBean.getThumbUrl()))
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into(holder.ivResCover);
        holder.tvIntroduce.setText(syncResBean.getDesc());
        holder.tvResAuthor.setText("来源: " + syncResBean.getAuthor());
        holder.tvResName.setText(syncResBean.getNametitle());
        // The update time is read as epoch milliseconds and formatted with the base class's
        // simpleDateFormat.
        long uTime = syncResBean.getUtime();
        Date date = new Date(uTime);
        String formatTime = simpleDateFormat.format(date);
        holder.tvTime.setText(formatTime);

        String extension = syncResBean.getExtension();
        // A dot is prefixed to the extension before the icon lookup, so "doc" becomes ".doc".
        int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(), ".".concat(extension));
        holder.ivFileType.setImageResource(fileTypeImage);
        // A tap wraps the bean in a Tag keyed by SynchroResDetailFrag.TAG_KEY and opens
        // CommResourceActivity with it.
        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(SynchroResDetailFrag.TAG_KEY);
            tag.setObj(syncResBean);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
    }
}
