/*
 * Lists the circles the user created and joined, and in pick mode lets the user select several and
 * share a resource or course into them. The Tag argument picks the mode: action 1 turns on pick
 * mode, where tapping a row toggles its id in selectedIds and the toolbar button calls share. In
 * the other mode tapping a row opens that circle's detail. The whole list comes from one request
 * with no paging; created circles come first, then joined ones, and deleted ones are dropped.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixnolia.yxcloud.circle.bean.CircleBean;
import com.ixnolia.yxcloud.circle.bean.CircleListBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.base.ResTransferUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的圈子: 创建的和加入的圈子; Tag action 1 时为选择圈子, 把 value(资源或课程的 JSON)分享到所选圈子
 */
public class MyCirclesFrag extends Fragment implements XRecyclerView.LoadingListener {

    public static final int KEY_TAG = -1059543863;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xr_list)
    XRecyclerView xrList;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    Unbinder unbinder;
    private Tag tag;
    /**
     * Set once in onCreate from the argument, then read by onCreateView, the row binder and the
     * click handlers.
     */
    private boolean isPickMode;
    private List<CircleBean> circleList = new ArrayList<>();
    /**
     * Ids of the circles picked in pick mode. onRefresh does not clear it, so selections survive a
     * pull-to-refresh.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Kept so onDestroyView can cancel a list request still in flight.
     */
    private Subscription listSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "tag" argument is required; without it this line and the next fail.
        tag = (Tag) getArguments().getSerializable("tag");
        isPickMode = tag.getAction() == 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = inflater.inflate(R.layout.frag_my_circles, container, false);
        unbinder = ButterKnife.bind(this, _rootView);
        if (isPickMode) {
            tvToolbarTitle.setText("分享到我的圈子");
            tvToolbarRight.setText("分享");
            tvToolbarRight.setVisibility(View.VISIBLE);
            tvToolbarRight.setOnClickListener(v -> share());
        } else {
            tvToolbarTitle.setText("我的圈子");
        }
        CommonUtils.configXRecyclerViewStyle(xrList);
        xrList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One request returns the whole list, so load-more is off and onLoadMore does nothing.
        xrList.setLoadingMoreEnabled(false);
        xrList.setLoadingListener(this);
        xrList.setAdapter(adapter);
        onRefresh();
        return _rootView;
    }

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(View.inflate(getActivity(), R.layout.item_circle_search, null)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CircleBean circleBean = circleList.get(position);
            // Captured at bind time and used by the click handler below. This stays consistent
            // because every toggle calls notifyDataSetChanged, which rebinds rows with fresh
            // values.
            boolean selected = selectedIds.contains(circleBean.getId());
            ((TextView) holder.itemView.findViewById(R.id.tv_circle_title)).setText(circleBean.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_circle_introduce)).setText(
                    isPickMode ? (selected ? "已选择" : "") : ("1".equals(circleBean.getIs_creater()) ? "我创建的" : "我加入的"));
            holder.itemView.setOnClickListener(v -> {
                if (isPickMode) {
                    if (selected) {
                        selectedIds.remove(circleBean.getId());
                    } else {
                        selectedIds.add(circleBean.getId());
                    }
                    notifyDataSetChanged();
                } else {
                    Tag detailTag = new Tag();
                    // Opens the circle detail screen with the circle id as the Tag value.
                    detailTag.setKey(CircleDetailFrag.KEY_TAG);
                    detailTag.setValue(circleBean.getId());
                    CommonUtils.goTo(getActivity(), CircleCommonActivity.class, detailTag);
                }
            });
        }

        @Override
        public int getItemCount() {
            return circleList.size();
        }
    };

    private void share() {
        if (selectedIds.isEmpty()) {
            CommonUtils.showShortToast(getActivity(), "请选择圈子!");
            return;
        }
        // Selected ids are joined with commas, so ["3", "7"] becomes "3,7".
        String circleIds = CommonUtils.strListConvertStr(selectedIds, ",");
        ResTransferUtils resTransferUtils = new ResTransferUtils(getActivity());
        // attachValue "course" shares as a course; any other value, including null, shares as a
        // resource. Either way the argument's value is passed as the content.
        if ("course".equals(tag.getAttachValue())) {
            resTransferUtils.shareCourse2Circles(circleIds, tag.getValue());
        } else {
            resTransferUtils.shareRes2Circles(circleIds, tag.getValue());
        }
    }

    @Override
    public void onRefresh() {
        listSubscription = Circle_Manager.getInstance().getService().queryCircleList("api", "Info", "queryCircleList", MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    xrList.refreshComplete();
                    // reCode 1 means success. On failure the previous list stays on screen, since
                    // it is cleared only in the success branch.
                    if (repo.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), repo.getReMsg());
                    } else {
                        CircleListBean data = repo.getData();
                        circleList.clear();
                        // Created circles are added before joined ones, so a circle present in
                        // both keeps its created position.
                        addCircles(data.getCreateList());
                        addCircles(data.getAddList());
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    xrList.refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载圈子列表出错!");
                });
    }

    /**
     * A null list is ignored and only is_del "0" entries are kept. Duplicates are detected with
     * contains, so they depend on CircleBean's equals.
     */
    private void addCircles(List<CircleBean> circles) {
        if (circles == null) return;
        for (CircleBean circleBean : circles) {
            if ("0".equals(circleBean.getIs_del()) && !circleList.contains(circleBean)) {
                circleList.add(circleBean);
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listSubscription != null) {
            // Cancelling here stops a late response from touching views that unbind is about to
            // release.
            listSubscription.unsubscribe();
        }
        unbinder.unbind();
    }
}
