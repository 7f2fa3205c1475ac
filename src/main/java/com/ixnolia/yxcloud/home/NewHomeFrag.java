/*
 * Home screen list that shows up to five of the latest announcements first, then pages of media
 * news, below a header view set up by HeaderBinder. A refresh clears everything and loads the
 * announcements; only after they arrive does it request news page 1, so the announcements always
 * lead the list. Load-more fetches only further news pages. addRow fills items and rows together,
 * so a row index also indexes items, whose entries are announcement or news beans. The list view,
 * the pull-to-refresh frame and the load-more container are inherited from HomeFrag and bound by
 * ButterKnife.
 */
package com.ixnolia.yxcloud.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.bean.AnnounceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.MediaFocusBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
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
 * 首页：功能入口（备课、作业、移动学习、家校互动）、最新公告和媒体聚焦新闻
 */
public class NewHomeFrag extends HomeFrag implements PtrHandler, LoadMoreHandler {

    /** 首页显示的公告条数 */
    private static final int announceSize = 5;
    /**
     * News page size; PtrCallBackHandler is also given it, and only news results are passed to
     * handlerComplete.
     */
    private static final int pageSize = 10;

    private H_S_Service service;
    private PtrCallBackHandler ptrCallBackHandler;
    /** 公告（AnnouncementListBean）和新闻（MediaFocusBean.DataBean） */
    private final List<Object> items = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * 1-based news page to request next; announcements always use page 1.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_home, container, false);
        // Must run before the inherited views are used below.
        ButterKnife.bind(this, rootView);
        service = H_S_Manager.getInstance().getService();

        // The list is given as parent only for layout params. addHeaderView attaches the header,
        // and it runs before setAdapter, as older Android versions require.
        View headerView = inflater.inflate(R.layout.home_header, lv_home_announce, false);
        new HeaderBinder(getActivity(), headerView);
        lv_home_announce.addHeaderView(headerView);
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2});
        lv_home_announce.setAdapter(adapter);
        lv_home_announce.setOnItemClickListener((parent, view, position, id) -> {
            // Header views take the first positions, so their count is subtracted. A tap on the
            // header gives a negative index and is ignored, as is any position past the end of
            // items.
            int index = position - lv_home_announce.getHeaderViewsCount();
            if (index < 0 || index >= items.size()) return;
            Tag tag = new Tag();
            // 公告详情 14，新闻详情 28
            tag.setKey(items.get(index) instanceof AnnounceBean.AnnouncementListBean ? 14 : 28);
            tag.setObj(items.get(index));
            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
        });

        mPtrFrameLayout.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        ptrCallBackHandler = new PtrCallBackHandler(mPtrFrameLayout, loadMoreContainer, pageSize);
        // Delayed so the frame is laid out before the automatic refresh, which calls
        // onRefreshBegin.
        mPtrFrameLayout.postDelayed(() -> mPtrFrameLayout.autoRefresh(true), 100);
        return rootView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_home_announce, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        currentPage = 1;
        // Clearing both lists first keeps them aligned for the click handler.
        items.clear();
        rows.clear();
        adapter.notifyDataSetChanged();
        new CommonSubscriber<AnnounceBean>(service.getAnnouncementNew("api", "Announcement", "announcementList",
                "1", String.valueOf(announceSize))) {
            @Override
            protected void errorCallBack(Throwable e) {
                // On failure news is not requested either, so the list stays empty until the next
                // refresh.
                ptrCallBackHandler.handlerError(-1, "加载公告出错!");
            }

            @Override
            protected void completedCallBack(AnnounceBean announceBean) {
                for (AnnounceBean.AnnouncementListBean item : announceBean.getAnnouncementList()) {
                    addRow(item, item.getTitle(), item.getPublishDate());
                }
                // Chained here so the news rows are appended after the announcements.
                loadNews();
            }
        }.execute();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Only news pages advance; load-more never reloads the announcement block.
        currentPage++;
        loadNews();
    }

    /** 媒体聚焦新闻，分页 */
    private void loadNews() {
        new CommonSubscriber<MediaFocusBean>(service.mediaNews("api", "Media", "mediaNews",
                String.valueOf(currentPage), String.valueOf(pageSize))) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Rolls back so a retry asks for the same page; page 1 stays at 1.
                if (currentPage > 1) currentPage--;
                ptrCallBackHandler.handlerError(-1, "加载新闻出错!");
            }

            @Override
            protected void completedCallBack(MediaFocusBean mediaFocusBean) {
                List<MediaFocusBean.DataBean> list = mediaFocusBean.getData();
                ptrCallBackHandler.handlerComplete(0, "", list, currentPage);
                mPtrFrameLayout.refreshComplete();
                // A null data list still goes to handlerComplete but adds no rows.
                if (list != null) {
                    for (MediaFocusBean.DataBean item : list) {
                        // The prefix marks news rows, since both kinds share one two-line layout.
                        addRow(item, "[新闻] " + item.getNews_title(), item.getCreated());
                    }
                }
            }
        }.execute();
    }

    /**
     * seconds is Unix seconds held as a string; it is turned into milliseconds and shown as a date
     * in the device's time zone, and a non-numeric value throws. The adapter is notified after
     * every row.
     */
    private void addRow(Object item, String title, String seconds) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000)));
        rows.add(row);
        items.add(item);
        adapter.notifyDataSetChanged();
    }
}
