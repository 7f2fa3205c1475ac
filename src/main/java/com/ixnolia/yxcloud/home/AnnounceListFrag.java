/*
 * Shows all announcements in a pull-to-refresh list that loads more pages on scroll, and opens the
 * detail page of a tapped announcement. A pull, or the automatic first refresh, resets to page 1
 * and clears the lists. Load-more raises currentPage. Both paths go through loadData, which
 * appends the results. announceList and rows grow together in the same order, so a row's position
 * is also the index of its announcement.
 */
package com.ixnolia.yxcloud.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.bean.AnnounceBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多公告：公告列表，点击查看公告详情
 */
public class AnnounceListFrag extends Fragment implements PtrHandler, LoadMoreHandler {

    public static final int TAG_KEY = 16;
    /**
     * Page size sent to the server; PtrCallBackHandler is also given it.
     */
    private static final int pageSize = 10;

    private PtrClassicFrameLayout ptrFrame;
    private ListView lvAnnounce;
    private PtrCallBackHandler ptrCallBackHandler;
    private final List<AnnounceBean.AnnouncementListBean> announceList = new ArrayList<>();
    /**
     * Display rows for SimpleAdapter, keyed title and date, kept parallel to announceList.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * 1-based number of the page to request next.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_announce_list, container, false);
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
        LoadMoreListViewContainer loadMoreContainer =
                (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        lvAnnounce = (ListView) rootView.findViewById(R.id.lv_announce);
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2});
        lvAnnounce.setAdapter(adapter);
        // The list has no header view, so position indexes announceList directly.
        lvAnnounce.setOnItemClickListener((parent, view, position, id) -> {
            Tag tag = new Tag();
            tag.setKey(AnnounceDetailFrag.TAG_KEY);
            tag.setObj(announceList.get(position));
            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
        });
        ptrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        ptrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);
        // Posted so the refresh starts after the view is attached; autoRefresh then calls
        // onRefreshBegin.
        ptrFrame.postDelayed(() -> ptrFrame.autoRefresh(true, 500), 0);
        return rootView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvAnnounce, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clearing both lists before loading keeps them aligned and drops pages from the previous
        // load.
        currentPage = 1;
        announceList.clear();
        rows.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Raised before the request; errorCallBack lowers it again if the load fails.
        currentPage++;
        loadData();
    }

    private void loadData() {
        new CommonSubscriber<AnnounceBean>(H_S_Manager.getInstance().getService().getAnnouncementNew(
                "api", "Announcement", "announcementList", String.valueOf(currentPage), String.valueOf(pageSize))) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Rolling back makes the next load-more ask for the same page again: a failed page
                // 3 leaves currentPage at 2. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                ptrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(AnnounceBean announceBean) {
                List<AnnounceBean.AnnouncementListBean> list = announceBean.getAnnouncementList();
                ptrCallBackHandler.handlerComplete(0, "", list, currentPage);
                ptrFrame.refreshComplete();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                for (AnnounceBean.AnnouncementListBean item : list) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", item.getTitle());
                    // publishDate is Unix seconds held as a string. Multiplying by 1000 gives the
                    // milliseconds Date expects, and the date is formatted in the device's time
                    // zone. A non-numeric value makes Long.parseLong throw.
                    row.put("date", format.format(new Date(Long.parseLong(item.getPublishDate()) * 1000)));
                    rows.add(row);
                }
                // Appended after the rows so both lists stay the same length for the click
                // handler.
                announceList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
