/*
 * Searches circles by keyword and shows the matches in a vertical list, plugging into
 * BaseSearchFrag's paging through its overridden hooks. onLoadWebData requests the current
 * keyword, page number and page size, ends the refresh and load-more states, and then either
 * appends the results or marks that no more pages remain. Each row shows the circle's avatar,
 * title and introduction, and a tap opens the join-circle screen with that circle's details.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.circle.viewholder.CircleSearchViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.fragment.BaseSearchFrag;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleSearchFrag extends BaseSearchFrag<CircleDetailBean,CircleSearchViewHolder> {
    public static final int KEY_TAG = -12978998;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected void onLoadWebData() {
        Circle_Manager.getInstance().getService()
                .searchCircle("api", "Dynamic", "searchCircle", getKeyword()
                        , MyApplication.AccountManager.getCY_UID(), getPageNo(), getPageSize())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    // Both the success and error paths end the refresh and load-more states first,
                    // so the list leaves its loading state whichever way the request ends.
                    loadMoreComplete();
                    refreshComplete();
                    int reCode = repo.getReCode();
                    String reMsg = repo.getReMsg();
                    if(1 != reCode){
                        CommonUtils.showShortToast(getActivity(),reMsg);
                    }else{
                        List<CircleDetailBean> data = repo.getData();
                        // An empty or missing page sets no-more and adds nothing, so paging stops
                        // at the first empty page. A non-1 reCode only shows the message and
                        // leaves no-more unchanged.
                        if(CommonUtils.isListEmpty(data)){
                            setNoMore(true);
                        }else{
                            addAllDatas(data);
                        }
                    }
                },throwable -> {
                    loadMoreComplete();
                    refreshComplete();
                    CommonUtils.showShortToast(getActivity(),"加载出错!");
                });
    }

    @Override
    protected CircleSearchViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_search,parent,false);
        return new CircleSearchViewHolder(itemView);
    }

    @Override
    protected void mBindViewHolder(CircleSearchViewHolder holder, int position, List<CircleDetailBean> dataList) {
        CircleDetailBean circleDetailBean = dataList.get(position);
        String avatar = circleDetailBean.getAvatar();
        // An empty avatar loads the default circle icon directly; otherwise the same icon serves
        // as the placeholder and error image.
        if(TextUtils.isEmpty(avatar)){
            Picasso.with(getActivity())
                    .load(R.mipmap.ic_circle_circle_name)
                    .fit().into(holder.cvCircle);
        }else{
            Picasso.with(getActivity())
                    .load(avatar)
                    .placeholder(R.mipmap.ic_circle_circle_name)
                    .error(R.mipmap.ic_circle_circle_name)
                    .fit().into(holder.cvCircle);
        }
        holder.tvCircleTitle.setText(circleDetailBean.getTitle());
        holder.tvCircleIntroduce.setText(circleDetailBean.getIntroduction());
        // 点击圈子item项
        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(JoinCircleFrag.KEY_TAG);
            tag.setObj(circleDetailBean);
            CommonUtils.goTo(getActivity(), CircleCommonActivity.class,tag);
        });
    }
}
