/*
 * Lists the resources of one of three topic categories in a vertical list with a filter header,
 * and the category comes from the integer key in the "tag" argument. That key picks the toolbar
 * title, top picture, filter groups and request parameters. Filter choices come back through
 * getSelectedHPairs, which both the catalog indicator text and the paged request read, so each
 * selection change rebuilds the indicator and refreshes. For key 2, a change in the first filter
 * group can fetch a subject list and swap it in as the second group before refreshing.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.bean.SubjectWrapperBean;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.constant.ResourceConstants;
import com.ixnolia.yxcloud.resource.ui.ResFilterHeaderLayout;
import com.ixnolia.yxcloud.resource.veiwholder.Type1ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonType1ResFrag extends BaseResFrag<SyncResBean, Type1ViewHolder> {
    /**
     * Category selector read from the fragment arguments. Every key-switching method below reads
     * it, so it must be set before they run, and only 0, 1 and 2 have branches.
     */
    private int key;
    /**
     * Resource type code handed to the search screen. It stays "" when key matches no case in
     * configToolBar.
     */
    private String resType = "";

    @Override
    void doOnReady() {
        // Expects a serializable Tag under "tag"; an absent argument fails here when getKey is
        // called.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        key = tag.getKey();
    }

    @Override
    protected ResFilterHeaderLayout getResFilterHeaderLayout() {
        return new ResFilterHeaderLayout(getActivity());
    }

    @Override
    void doOnStart() {
        // Shows the current filter names before the first load so the indicator matches what
        // refresh requests.
        setCatalogIndicator(getSelectedHPairs());
        refresh();
    }

    @Override
    void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight) {
        imgToolbarRight.setVisibility(View.VISIBLE);
        imgToolbarRight.setImageResource(R.mipmap.ic_search_cloud);
        // Sets title and resType together. The resType values match those that onLoadWebData sends
        // for the same key.
        switch (key) {
            case 0:
                tvToolbarTitle.setText("幼儿绘画资源");
                resType = "35";
                break;
            case 1:
                tvToolbarTitle.setText("汉字笔顺资源");
                resType = "36";
                break;
            case 2:
                tvToolbarTitle.setText("虚拟实验资源");
                resType = "37";
                break;
        }
        // The search screen gets only the type code in tag.obj and routes by
        // CommonType1SearchFrag.TAG_KEY, so the search stays within this category.
        imgToolbarRight.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(CommonType1SearchFrag.TAG_KEY);
            tag.setObj(resType);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
    }

    @Override
    RecyclerView.LayoutManager configRecyclerLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    RecyclerView.ItemDecoration addMyItemDecoration() {
        return new DividerItemDecoration(getActivity(), 1);
    }

    @Override
    Type1ViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_special_res, null);
        Type1ViewHolder viewHolder = new Type1ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    void mBindViewHolder(Type1ViewHolder holder, int position, List<SyncResBean> dataList) {
        final SyncResBean syncResBean = dataList.get(position);

        // The stored thumb path is appended to a fixed host prefix. Picasso shows the placeholder
        // both while loading and on failure.
        Picasso.with(getActivity()).load("http://files.example/".concat(syncResBean.getThumbUrl()))
                .placeholder(R.mipmap.ic_resource_placeholder).error(R.mipmap.ic_resource_placeholder)
                .into(holder.ivResCover);
        holder.tvResName.setText(syncResBean.getNametitle());
        long uTime = syncResBean.getUtime();
        // The Date constructor takes utime as milliseconds since the epoch, and the shared
        // simpleDateFormat sets the shown format.
        Date date = new Date(uTime);
        String formatTime = simpleDateFormat.format(date);
        holder.tvTime.setText(formatTime);
        String vCount = String.valueOf(syncResBean.getVcount());
        holder.tvResPreCount.setText("浏览量: " + vCount);
        String scoreCount = String.valueOf(syncResBean.getScorecount());
        holder.tvCommentsCount.setText("评论数: " + scoreCount);
        int commentScore = syncResBean.getCommentscore();
        // Scales the score to the five-star bar as commentScore times 0.05; for example 80 gives
        // 80*5=400, times 0.1 is 40.0, divided by 10 is 4.0 stars.
        float numOfStar = (float) (commentScore * 5 * 0.1 / 10);
        holder.rationBarAppraise.setRating(numOfStar);
        // The click passes the whole bean as tag.obj so the detail fragment needs no further
        // lookup.
        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(SynchroResDetailFrag.TAG_KEY);
            tag.setObj(syncResBean);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
    }

    @Override
    int configTopPic() { // 根据不同key设置标题，返回顶部图片资源
        // Stays 0, meaning no picture resource, when key is outside 0 to 2. This method also sets
        // the toolbar title for the same keys.
        int topPicResId = 0;
        switch (key) {
            case 0: // 幼儿绘画
                tvToolbarTitle.setText("幼儿绘画资源");
                topPicResId = R.mipmap.bg_resource_infant;
                break;
            case 1: // 汉字笔顺
                tvToolbarTitle.setText("汉字笔顺资源");
                topPicResId = R.mipmap.bg_resource_character;
                break;
            case 2: // 虚拟实验
                tvToolbarTitle.setText("虚拟实验资源");
                topPicResId = R.mipmap.bg_resource_virtual;
                break;
        }
        return topPicResId;
    }

    @Override
    List<FilterBean> initFilterHeaderDatas() {
        // The filter groups here fix the index order that onLoadWebData and onSelectChanged read
        // by position. An unknown key gets an empty list.
        List<FilterBean> filterBeans;
        switch (key) {
            case 0: // 幼儿绘画
                filterBeans = ResourceConstants.ResourceClasses.CHILD_PAINT;
                break;
            case 1: // 汉字笔顺
                filterBeans = ResourceConstants.ResourceClasses.CHINESE_CHARACTERS_STROKE;
                break;
            case 2: // 虚拟实验
                filterBeans = ResourceConstants.ResourceClasses.VIRTUAL_LAB;
                break;
            default:
                filterBeans = new ArrayList<>();
                break;
        }
        return filterBeans;
    }

    @Override
    void onLoadWebData() {
        HashMap<String, String> parsMap = new HashMap<>();
        parsMap.put("m", "Search");
        parsMap.put("c", "LearnResource");
        parsMap.put("a", "TopicsResource");
        switch (key) {
            case 0: // 幼儿绘画
                // Reads selected values by group index, so three groups are needed for keys 0 and
                // 2 and two for key 1. Each pair's second field is the value sent, and its first
                // field is the shown name.
                String phase = getSelectedHPairs().get(0).second;
                String subject = getSelectedHPairs().get(1).second;
                String sort = getSelectedHPairs().get(2).second;
                parsMap.put("phase", phase);
                parsMap.put("subject", subject);
                parsMap.put("sort", sort);
                parsMap.put("resType", "35");
                break;
            case 1: // 汉字笔顺
                String character = getSelectedHPairs().get(0).second;
                String sort1 = getSelectedHPairs().get(1).second;
                parsMap.put("character", character);
                parsMap.put("sort", sort1);
                parsMap.put("resType", "36");
                break;
            case 2: // 虚拟实验
                String phase2 = getSelectedHPairs().get(0).second;
                String subject2 = getSelectedHPairs().get(1).second;
                String sort2 = getSelectedHPairs().get(2).second;
                parsMap.put("phase", phase2);
                parsMap.put("subject", subject2);
                parsMap.put("sort", sort2);
                parsMap.put("resType", "37");
                break;
        }
        // Paging comes from the base class, and setNoMore stops further pages once a page comes
        // back empty.
        parsMap.put("p", getPageNo());
        parsMap.put("limit", getPageSize());
        Observable<ResRepoWrapper<List<SyncResBean>>> topicResObser = mService.topicsResource(parsMap);
        topicResObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResRepoWrapper -> {
                    // Both loading states are ended first in either callback so the list never
                    // stays stuck in a spinner after success, a server error or a failure.
                    loadMoreComplete();
                    refreshComplete();
                    String reMsg = listResRepoWrapper.getReMsg();
                    int reCode = listResRepoWrapper.getReCode();
                    // Any code other than 1 counts as failure and shows the server message,
                    // leaving the current list unchanged.
                    if (1 != reCode) {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    } else {
                        List<SyncResBean> SyncResBeenTmp = listResRepoWrapper.getData();
                        // An empty page marks the end of data; a non-empty page is appended to the
                        // list, not swapped in.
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

    /**
     * Callback when select state changed
     *
     * @param parentPosition parent adapter position which value is changed
     * @param childPosition  child adapter position which value is changed
     */
    @Override
    public void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> selectedHPairs) {
        // Only a change in the first group for key 2 needs extra work, because for that category
        // the subject group depends on the first group's choice.
        switch (parentPosition) {
            case 0:
                if (key == 2) {
                    if (childPosition == 0) {
                        // Choosing the first option restores the default subject group from
                        // VIRTUAL_LAB at the same index 1, then reloads at once.
                        removeFilterHeaderDataByIndex(1);
                        addFilterHeaderDataByIndex(1, ResourceConstants.ResourceClasses.VIRTUAL_LAB.get(1));
                        setCatalogIndicator(getSelectedHPairs());
                        refresh();
                    } else {
                        // Any other choice reloads only after the subject list arrives, inside
                        // getSubject.
                        getSubject();
                    }
                } else {
                    setCatalogIndicator(getSelectedHPairs());
                    refresh();
                }
                break;
            default:
                setCatalogIndicator(getSelectedHPairs());
                refresh();
                break;
        }

    }

    public void getSubject() {
        // Uses the dialog instead of list loading states because the list refresh happens only
        // after subjects are known.
        loadingDialog.loadingStart("加载数据...");
        // The first group's selected value is the section sent to the subject list service.
        String section = getSelectedHPairs().get(0).second;
        Observable<SubjectWrapperBean> subjectListObser = mService.subjectList("Search", "LearnResource", "subjectList", section);
        subjectListObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subjectWrapperBean -> {
                    int reCode = subjectWrapperBean.getReCode();
                    String reMsg = subjectWrapperBean.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<SubjectWrapperBean.SubjectListBean> subjectList = subjectWrapperBean.getSubjectList();
                        // An empty subject list falls back to the default subject group so the
                        // second index always holds a group before refresh.
                        if (CommonUtils.isListEmpty(subjectList)) {
                            loadingDialog.loadingComplete("学科数据为空!");
                            removeFilterHeaderDataByIndex(1);
                            addFilterHeaderDataByIndex(1, ResourceConstants.ResourceClasses.VIRTUAL_LAB.get(1));
                            setCatalogIndicator(getSelectedHPairs());
                            refresh();
                        } else {
                            loadingDialog.loadingComplete("加载成功!");
                            // Builds the replacement group with an added "全部" entry whose value is
                            // "", followed by each subject as a name/code pair in server order.
                            FilterBean filterBean = new FilterBean("学科:", String.valueOf(1));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < subjectList.size(); i++) {
                                SubjectWrapperBean.SubjectListBean subjectListBeanTmp = subjectList.get(i);
                                String subCode = subjectListBeanTmp.getSubCode();
                                String subName = subjectListBeanTmp.getSubName();
                                HPair<String, String> hPair = new HPair<>(subName, subCode);
                                hPairs.add(hPair);
                            }
                            HPair<String, String> hPair = new HPair<>("全部", "");
                            hPairs.add(0, hPair);
                            filterBean.setChildItems(hPairs);
                            // Remove then add at index 1 keeps the group order onLoadWebData reads
                            // by position.
                            removeFilterHeaderDataByIndex(1);
                            addFilterHeaderDataByIndex(1, filterBean);
                            setCatalogIndicator(getSelectedHPairs());
                            refresh();
                        }
                    }
                }, throwable -> {
                    // On a failed request only the dialog reports it; the old subject group stays
                    // and no refresh runs.
                    loadingDialog.loadingError("加载数据出错!");
                });
    }

    protected void setCatalogIndicator(List<HPair<String, String>> selectedHPairs) {
        StringBuilder catalogStrBuilder = new StringBuilder();
        // Joins the shown names with a middle dot; for example names A, B, C give "A · B · C", and
        // an empty list clears the text.
        for (int i = 0; i < selectedHPairs.size(); i++) {

            HPair<String, String> hPair = selectedHPairs.get(i);
            String name = hPair.first;
            catalogStrBuilder.append(name);
            if (i != (selectedHPairs.size() - 1)) {
                catalogStrBuilder.append(" \u00B7 ");
            }
        }
        tvCatalogIndicator.setText(catalogStrBuilder.toString());
    }

}
