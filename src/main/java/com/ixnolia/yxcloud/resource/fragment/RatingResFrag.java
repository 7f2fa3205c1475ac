/*
 * Shows rating-contest resources as a vertical, paged list under a filter header with three
 * groups: district, phase and order. On start it fetches the district list from the server and
 * swaps it in as the first filter group, with an "all" entry first. It then updates the catalog
 * indicator and calls refresh. onLoadWebData turns the current selection into query parameters and
 * appends each returned page to the list. Changing any filter redraws the indicator and refreshes
 * again.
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
import com.ixnolia.yxcloud.resource.bean.DistrictBean;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.bean.RatingResBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.constant.ResourceConstants;
import com.ixnolia.yxcloud.resource.ui.ResFilterHeaderLayout;
import com.ixnolia.yxcloud.resource.veiwholder.RatingViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 评比大赛
public class RatingResFrag extends BaseResFrag<RatingResBean, RatingViewHolder> {

    /**
     * Label for the district group's catch-all entry; getDistrict prepends it with an empty code,
     * and onLoadWebData sends an empty district name when it is selected.
     */
    private String CONST_ALL_STR = "全部";

    @Override
    void doOnReady() {
    }

    @Override
    protected ResFilterHeaderLayout getResFilterHeaderLayout() {
        return new ResFilterHeaderLayout(getActivity());
    }

    @Override
    void doOnStart() {
        // Districts are fetched before any list data, because the first filter group is rebuilt
        // from the server's district list.
        getDistrict();
    }

    @Override
    void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight) {

        tvToolbarTitle.setText("评比大赛资源");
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
    RatingViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = View.inflate(getActivity(), R.layout.item_rating_res, null);
        RatingViewHolder ratingViewHolder = new RatingViewHolder(itemView);

        return ratingViewHolder;
    }

    @Override
    void mBindViewHolder(RatingViewHolder holder, int position, List<RatingResBean> dataList) {
        // The adapter position indexes dataList directly, so the list has no header offset.
        final RatingResBean ratingResBean = dataList.get(position);

        // The same placeholder image is used while loading and when the thumbnail fails to load.
        Picasso.with(getActivity()).load(ratingResBean.getThumbnail())
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into(holder.ivResCover);

        holder.tvResName.setText(ratingResBean.getName());
        holder.tvGroup.setText(ratingResBean.getMatch_group());
        holder.tvSchool.setText(ratingResBean.getSchool_name());
        holder.tvSubject.setText(ratingResBean.getSubject() + "获奖");
        holder.tvRateCount.setText("投票: " + ratingResBean.getRate_count());
        holder.tvViewCount.setText("浏览量: " + ratingResBean.getView_count());

        // Tapping a row opens CommResourceActivity with a Tag that carries the row's bean and a
        // fixed key.
        holder.itemView.setOnClickListener(v -> {

            Tag tag = new Tag();
            tag.setKey(1962666982);
            tag.setObj(ratingResBean);

            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
    }

    @Override
    int configTopPic() {
        return 0;
    }

    @Override
    void onLoadWebData() {

        // District sends the pair's first (display name), while phase and order send second (the
        // code); this requires at least three selected pairs, indexed 0, 1 and 2.
        String district_name = getSelectedHPairs().get(0).first;
        // Choosing the "all" entry sends an empty district_name instead of the label.
        if (CONST_ALL_STR.equals(district_name)) district_name = "";
        String phase = getSelectedHPairs().get(1).second;
        String order = getSelectedHPairs().get(2).second;

        HashMap<String, String> parsMap = new HashMap<>();
        parsMap.put("m", "Search");
        parsMap.put("c", "LearnResource");
        parsMap.put("a", "ratingResources");
        parsMap.put("district_name", district_name);
        parsMap.put("phase", phase);
        parsMap.put("order", order);
        // Paging values come from the base class, so refresh and load-more share this one request
        // builder.
        parsMap.put("page", getPageNo());
        parsMap.put("limit", getPageSize());

        Observable<ResRepoWrapper<List<RatingResBean>>> ratingResourcesObser = mService.ratingResources(parsMap);

        // The request runs on a new thread and its result is delivered on the main thread, so
        // views can be touched in the callbacks.
        ratingResourcesObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResRepoWrapper -> {
                    // Both indicators are stopped on success, failure and error alike, so neither
                    // spinner is left running.
                    loadMoreComplete();
                    refreshComplete();

                    String reMsg = listResRepoWrapper.getReMsg();
                    int reCode = listResRepoWrapper.getReCode();

                    // Only reCode 1 counts as success; any other code shows the server's message
                    // and leaves the list unchanged.
                    if (1 != reCode) {

                        CommonUtils.showShortToast(getActivity(), reMsg);
                    } else {

                        List<RatingResBean> data = listResRepoWrapper.getData();

                        // An empty page marks the end of paging; a non-empty page is appended
                        // rather than replacing what is already shown.
                        if (CommonUtils.isListEmpty(data)) {
                            setNoMore(true);
                        } else {
                            addAllDatas(data);
                        }
                    }
                }, throwable -> {
                    loadMoreComplete();
                    refreshComplete();

                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                });
    }

    @Override
    public void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> selectedHPairs) {
        // The callback's arguments are ignored; the indicator is rebuilt from the base class's
        // current selection before reloading.
        setCatalogIndicator(getSelectedHPairs());

        refresh();
    }

    @Override
    List<FilterBean> initFilterHeaderDatas() {
        // Static filter groups; the group at index 0 is replaced once districts arrive.
        return ResourceConstants.ResourceClasses.RATING;
    }

    public void getDistrict() {
        // The dialog is closed on every path: loadingComplete on success or empty data,
        // loadingError on a bad code or thrown error.
        loadingDialog.loadingStart("加载数据...");
        Observable<ResRepoWrapper<List<DistrictBean>>> districtObser = mService.getDistrict("Search", "LearnResource", "getDistrict");

        districtObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResRepoWrapper -> {
                    int reCode = listResRepoWrapper.getReCode();
                    String reMsg = listResRepoWrapper.getReMsg();

                    if (reCode != 1) {

                        loadingDialog.loadingError(reMsg);
                    } else {

                        List<DistrictBean> data = listResRepoWrapper.getData();

                        if (CommonUtils.isListEmpty(data)) {

                            loadingDialog.loadingComplete("区域数据为空!");
                        } else {

                            loadingDialog.loadingComplete("加载成功!");

                            // The new district group gets the value "0".
                            FilterBean filterBean = new FilterBean("区域:", String.valueOf(0));
                            List<HPair<String, String>> hPairs = new ArrayList<>();

                            for (int i = 0; i < data.size(); i++) {
                                DistrictBean districtBean = data.get(i);

                                String code = districtBean.getAreaCode();
                                String name = districtBean.getAreaName();

                                // Each pair is (display name, area code), matching how
                                // onLoadWebData reads first for the district.
                                HPair<String, String> hPair = new HPair<String, String>(name, code);
                                hPairs.add(hPair);
                            }

                            // The "all" entry is inserted at index 0 after the loop, so districts
                            // A and B become [all, A, B].
                            HPair<String, String> hPair = new HPair<String, String>(CONST_ALL_STR, "");
                            hPairs.add(0, hPair);

                            filterBean.setChildItems(hPairs);

                            // Removing then adding at index 0 replaces the static district group
                            // while keeping phase and order at indices 1 and 2.
                            removeFilterHeaderDataByIndex(0);
                            addFilterHeaderDataByIndex(0, filterBean);

                            // The indicator is set before refresh so it shows the new district
                            // group's selection.
                            setCatalogIndicator(getSelectedHPairs());

                            refresh();
                        }
                    }
                }, throwable -> loadingDialog.loadingError("加载数据出错!"));
    }

    /**
     * Joins each selection's display name with " · ", with no separator after the last; selections
     * A, B and C give "A · B · C", and an empty list gives an empty label.
     */
    protected void setCatalogIndicator(List<HPair<String, String>> selectedHPairs) {
        StringBuilder catalogStrBuilder = new StringBuilder();

        for (int i = 0; i < selectedHPairs.size(); i++) {
            HPair<String, String> hPair = selectedHPairs.get(i);
            String name = hPair.first;

            catalogStrBuilder.append(name);

            if (i != selectedHPairs.size() - 1) catalogStrBuilder.append(" · ");
        }

        tvCatalogIndicator.setText(catalogStrBuilder.toString());
    }
}
