/*
 * Shows a paged list of praise and criticism records for one student, filtered by a term chosen
 * from a DropMenu. The student is the one passed in the Tag argument, or the signed-in account
 * when the Tag carries no student. Refresh resets to page 1 and load-more advances the page, both
 * through loadData. The first response that includes a term list fills the menu and sets termId,
 * and picking a term later reloads page 1 for it. titleName and childName are the menu's backing
 * lists; they are edited in place and then pushed to the menu with notifyDataSetChanged.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.interact_h_s.bean.GrowUpBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.StudentBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 学生表现-成长记录: 教师看某个学生的, 学生/家长看自己的, 按学期
 */
public class StuPerformanceStuFrag extends Fragment implements DropMenu.DropMenuListener, PtrHandler, LoadMoreHandler {

    public static final int TAG_KEY = 8;

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.rl_header_content)
    RelativeLayout rlHeaderContent;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_header_title)
    TextView tvTopTitle;

    private static final int pageSize = 10;
    /**
     * One-based page of the current request; stepped back on a failed load-more.
     */
    private int currentPage = 1;
    private String studentId;
    /**
     * Empty until the first response reports its term, so the first request is sent with an empty
     * term id.
     */
    private String termId = "";
    private DropMenu dropMenu;
    private List<String> titleName = new ArrayList<>();
    /**
     * One inner list per menu column; only column 0, the terms, exists.
     */
    private List<List<String>> childName = new ArrayList<>();
    /**
     * Kept in the same order as childName.get(0), so a menu position indexes it directly.
     */
    private List<GrowUpBean.TermListBean> termListBeen = new ArrayList<>();
    private List<GrowUpBean.ListBean> recordBeen = new ArrayList<>();
    private GrowUpAdapter growUpAdapter;
    private PtrCallBackHandler listPtrCallBackHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Tag under "tag"; its obj may be null.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        StudentBean.StuListBean stuListBean = (StudentBean.StuListBean) tag.getObj();
        studentId = stuListBean == null ? MyApplication.AccountManager.getCY_UID() : stuListBean.getId();
        titleName.add("学期");
        // The menu starts with the placeholder title 学期 and no choices until terms arrive.
        childName.add(new ArrayList<String>());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_student_performance_student, null);
        ButterKnife.bind(this, rootView);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        if (tag.getObj() != null) {
            // Shown only when viewing another student, titled with that student's name.
            tvTopTitle.setText(((StudentBean.StuListBean) tag.getObj()).getUserName() + "的成长记录");
        } else {
            tvTopTitle.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dropMenu = new DropMenu(getActivity());
        dropMenu.fillData(titleName, childName);
        dropMenu.addDropMenuListener(this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        rlHeaderContent.addView(dropMenu, new RelativeLayout.LayoutParams(-1, -2));

        ptrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);
        growUpAdapter = new GrowUpAdapter();
        list.setAdapter(growUpAdapter);
        // Deferred with a zero-delay post, so the refresh starts after the current message
        // finishes.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(true);
            }
        }, 0);
    }

    private void loadData() {
        Observable<ComRepoWrapper<GrowUpBean>> observable = H_S_Manager.getInstance().getService()
                .getGrowUpRecord("Api", "Clazz", "getGrowupRecord", studentId, termId,
                        String.valueOf(currentPage), String.valueOf(pageSize));
        new CommonSubscriber<ComRepoWrapper<GrowUpBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<GrowUpBean> wrapper) {
                GrowUpBean growUpBean = wrapper.getData();
                List<GrowUpBean.ListBean> recordListTemp = growUpBean == null ? null : growUpBean.getList();
                listPtrCallBackHandler.handlerComplete(wrapper.getCode(), wrapper.getMsg(), recordListTemp, currentPage);
                ptrFrame.refreshComplete();
                // A page without records also skips the term fill below; onRefreshBegin has
                // already cleared and notified the adapter for page 1.
                if (recordListTemp == null) {
                    return;
                }
                recordBeen.addAll(recordListTemp);
                growUpAdapter.notifyDataSetChanged();
                // Terms are filled only from the first response that carries them; later pages and
                // term switches leave the menu alone.
                if (termListBeen.isEmpty() && growUpBean.getTermList() != null) {
                    fillTerms(growUpBean);
                }
            }
        }.execute();
    }

    // 学期下拉菜单, 标题为当前学期
    private void fillTerms(GrowUpBean growUpBean) {
        // The server's termId marks the current term, and the menu title becomes the name of the
        // entry whose id equals it. For example, terms A (id 1) and B (id 2) with termId "2" give
        // choices [A, B] and title [B].
        termListBeen.addAll(growUpBean.getTermList());
        termId = growUpBean.getTermId();
        titleName.clear();
        childName.get(0).clear();
        for (GrowUpBean.TermListBean termListBean : termListBeen) {
            childName.get(0).add(termListBean.getName());
            if (termListBean.getId().equals(termId)) {
                titleName.add(termListBean.getName());
            }
        }
        // Pushes the edited lists to the menu, then resets the header at index 0 to the new title.
        dropMenu.notifyDataSetChanged();
        dropMenu.resetHeaderTitle(0);
    }

    @Override
    public void onHeaderTitleClick(int index, String title) {

    }

    @Override
    public void onItemClick(int position, String content) {
        // position indexes termListBeen, which matches the choice order built in fillTerms. For
        // example, picking A above sets termId "1" and reloads from page 1.
        termId = termListBeen.get(position).getId();
        onRefreshBegin(ptrFrame);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The old term's rows are cleared before the request, so pages don't mix across terms.
        currentPage = 1;
        recordBeen.clear();
        growUpAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        loadData();
    }

    class GrowUpAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recordBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return recordBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_grow_up, null);
            }
            // A value_type of "1" shows praise (表扬); any other value, null included, shows
            // criticism (批评). Every field is set on each call because rows are recycled.
            GrowUpBean.ListBean listBean = recordBeen.get(position);
            ((TextView) convertView.findViewById(R.id.tv_type)).setText("1".equals(listBean.getValue_type()) ? "表扬" : "批评");
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(listBean.getValuator_name());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(listBean.getC_time());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(listBean.getValue_content());
            return convertView;
        }
    }
}
