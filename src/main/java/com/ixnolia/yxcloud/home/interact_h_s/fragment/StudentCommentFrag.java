/*
 * Lists comment remarks for one term, paged, with a DropMenu to switch terms. Role 1 sees the
 * remarks it published and a publish button; any other role sees the ones it received. Startup is
 * chained: onViewCreated calls getTermList, whose success picks the last term, fills the menu and
 * triggers autoRefresh, which runs onRefreshBegin and then loadData. Load-more advances
 * currentPage and appends the next page to remarkBeen, which RemarkAdapter renders. Tapping a row
 * opens its detail through InteractCommonActivity, and the fragment stays registered on EventBus
 * from onCreate to onDestroy so that it reloads when a PublishCommentFrag instance is posted.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.interact_h_s.bean.RemarkBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.TermBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 教师评语列表: 教师看自己发布的, 学生/家长看收到的, 按学期
 */
public class StudentCommentFrag extends Fragment implements DropMenu.DropMenuListener, PtrHandler, LoadMoreHandler, AdapterView.OnItemClickListener {

    public static final int TAG_KEY = 1874194390;

    @BindView(R.id.tv_comment_publish)
    TextView tvCommentPublish;
    @BindView(R.id.rl_header_content)
    RelativeLayout rlHeaderContent;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_catalog_role)
    TextView tvCatalogRole;

    /**
     * Rows requested per page, also handed to listPtrCallBackHandler.
     */
    private static final int pageSize = 10;
    private int currentPage = 1;
    /**
     * Set by getTermList and by a menu pick; sent with each remark request.
     */
    private String termId = "";
    private H_S_Service service;
    private DropMenu dropMenu;
    private List<String> titleName = new ArrayList<>();
    private List<List<String>> childName = new ArrayList<>();
    /**
     * Same order as the menu's choices, so a menu position indexes it.
     */
    private List<TermBean> termBeen = new ArrayList<>();
    /**
     * Rows of all pages loaded for the current term; cleared on every refresh.
     */
    private List<RemarkBean.RemarkListBean> remarkBeen = new ArrayList<>();
    private RemarkAdapter remarkAdapter;
    private PtrCallBackHandler listPtrCallBackHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The service is fetched once and shared by the term and remark requests.
        service = H_S_Manager.getInstance().getService();
        titleName.add("学期");
        // One menu column with the placeholder title 学期 and no choices until the term list
        // arrives.
        childName.add(new ArrayList<String>());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_student_comment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Role 1 keeps the publish button; every other role has it hidden.
        if (MyApplication.AccountManager.getROLE() == 1) {
            tvCatalogRole.setText("我发布的评语");
        } else {
            tvCommentPublish.setVisibility(View.GONE);
            tvCatalogRole.setText("收到的评语");
        }
        dropMenu = new DropMenu(getActivity());
        dropMenu.fillData(titleName, childName);
        dropMenu.addDropMenuListener(this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        rlHeaderContent.addView(dropMenu, new RelativeLayout.LayoutParams(-1, -2));

        ptrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);
        remarkAdapter = new RemarkAdapter();
        list.setAdapter(remarkAdapter);
        list.setOnItemClickListener(this);
        // The list is not refreshed here; the first load waits for the term list so that it can
        // send a term id.
        getTermList();
    }

    // 学期下拉菜单, 默认最近的学期
    private void getTermList() {
        new CommonSubscriber<ComRepoWrapper<List<TermBean>>>(service.getTermList("Api", "Clazz", "getTermList")) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "获取学期数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<TermBean>> wrapper) {
                // A failure code or a null or empty list only shows the message and leaves the
                // list unloaded until the user pulls.
                if (wrapper.getCode() != 0 || wrapper.getData() == null || wrapper.getData().isEmpty()) {
                    CommonUtils.showShortToast(getActivity(), wrapper.getMsg());
                    return;
                }
                termBeen.addAll(wrapper.getData());
                // For example, terms [A, B] give choices [A, B], title B and the termId of B; the
                // order of the server's list decides which term counts as current.
                TermBean current = termBeen.get(termBeen.size() - 1);
                termId = current.getId();
                titleName.clear();
                titleName.add(current.getName());
                childName.get(0).clear();
                for (TermBean termBean : termBeen) {
                    childName.get(0).add(termBean.getName());
                }
                dropMenu.notifyDataSetChanged();
                dropMenu.resetHeaderTitle(0);
                // Starting the refresh here, after termId is set, makes the first remark request
                // carry the current term.
                ptrFrame.autoRefresh(true);
            }
        }.execute();
    }

    private void loadData() {
        Observable<ComRepoWrapper<RemarkBean>> observable = service.getRemarkList("Api", "Remark", "getRemarkList",
                MyApplication.AccountManager.getCY_UID(), termId, String.valueOf(currentPage), String.valueOf(pageSize));
        new CommonSubscriber<ComRepoWrapper<RemarkBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Rolls back a failed load-more so that the next attempt asks for the same page; a
                // failed page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<RemarkBean> wrapper) {
                // Missing data is passed on as a null list so that the handler still gets the code
                // and message; nothing is appended in that case.
                List<RemarkBean.RemarkListBean> remarkListTemp = wrapper.getData() == null ? null : wrapper.getData().getList();
                listPtrCallBackHandler.handlerComplete(wrapper.getCode(), wrapper.getMsg(), remarkListTemp, currentPage);
                ptrFrame.refreshComplete();
                if (remarkListTemp != null) {
                    remarkBeen.addAll(remarkListTemp);
                }
                remarkAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    public void publishComment() {
        Tag tag = new Tag();
        tag.setKey(PublishCommentFrag.TAG_KEY);
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tag tag = new Tag();
        tag.setKey(CommentDetailFrag.TAG_KEY);
        // The whole row bean is passed as the payload, not just an id.
        tag.setObj(remarkBeen.get(position));
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
    }

    @Override
    public void onHeaderTitleClick(int index, String title) {

    }

    /**
     * A menu pick switches the term and reloads from page 1, calling the handler directly rather
     * than through the pull header.
     */
    @Override
    public void onItemClick(int position, String content) {
        termId = termBeen.get(position).getId();
        onRefreshBegin(ptrFrame);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        currentPage = 1;
        // Clearing before the request keeps rows of the previous term or pass from mixing with
        // page 1.
        remarkBeen.clear();
        remarkAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        loadData();
    }

    /**
     * Called for any posted PublishCommentFrag object, on the posting thread; the event's content
     * is not read.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(PublishCommentFrag publishCommentFrag) {
        ptrFrame.autoRefresh(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class RemarkAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return remarkBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return remarkBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_remark, null);
            }
            RemarkBean.RemarkListBean remarkBean = remarkBeen.get(position);
            // Role 1 sees whom the remark went to, and other roles see getCname's value; all three
            // fields are set on every call because rows are recycled.
            String name = MyApplication.AccountManager.getROLE() == 1 ? remarkBean.getReceiver_name() : remarkBean.getCname();
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(remarkBean.getCtime());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(remarkBean.getContent());
            return convertView;
        }
    }
}
