/*
 * Shows a paged list of notices fetched from H_S_Manager's service, and opens the other
 * interaction screens through InteractCommonActivity, each picked by a Tag key. Pull-to-refresh
 * resets to page 1 and clears the list, while load-more increments currentPage. Both then call
 * loadData, whose callback appends the page to noticeBeen, the list that NoticeAdapter renders.
 * The role from the account manager decides whether the publish button shows and which notice kind
 * is published. The activity stays registered on EventBus from onCreate to onDestroy, so a Tag
 * with PublishNoticeFrag's key reloads the list.
 */
package com.ixnolia.yxcloud.home.interact_h_s;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.interact_h_s.bean.NoticeBeanWrapper;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.NoticeDetailFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.OnlineLeaveBaseFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.PublishNoticeFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.StuPerformanceTeachFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.StudentCommentFrag;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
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
 * 家校互动: 通知列表, 以及在线请假/学生表现/教师评语的入口
 */
public class InteractActivity extends YuXiCloudActivity implements PtrHandler, LoadMoreHandler, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_publish_notice)
    TextView tvPublishNotice;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.list)
    ListView list;

    /**
     * Rows requested per page; sent as the limit argument and also handed to
     * listPtrCallBackHandler.
     */
    private static final int pageSize = 10;
    /**
     * One-based page number of the latest request; stepped back on failure so that a retry asks
     * for the same page.
     */
    private int currentPage = 1;
    private int role;
    private PtrCallBackHandler listPtrCallBackHandler;
    /**
     * All rows loaded so far, in page order; shared with NoticeAdapter and indexed by list
     * position in onItemClick.
     */
    private List<NoticeBeanWrapper.NoticeBean> noticeBeen = new ArrayList<>();
    private NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        role = MyApplication.AccountManager.getROLE();
        // 教师发班级通知, 校长/教导主任发学校通知
        if (role != 1 && role != 3 && role != 4) {
            tvPublishNotice.setVisibility(View.GONE);
        }
        // Any role other than 1 sees the performance entry relabelled as growth record (成长记录).
        if (role != 1) {
            ((TextView) findViewById(R.id.tv_performance)).setText("成长记录");
        }
        findViewById(R.id.tv_online_leave).setOnClickListener(v -> goToInteract(OnlineLeaveBaseFrag.TAG_KEY, null));
        findViewById(R.id.tv_performance).setOnClickListener(v -> goToInteract(StuPerformanceTeachFrag.TAG_KEY, null));
        findViewById(R.id.tv_comment).setOnClickListener(v -> goToInteract(StudentCommentFrag.TAG_KEY, null));

        ptrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(this, loadMoreContainer).config(this);
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);
        noticeAdapter = new NoticeAdapter();
        list.setAdapter(noticeAdapter);
        list.setOnItemClickListener(this);
        // The first page is loaded through the refresh header rather than by calling loadData
        // directly, so the list reset goes through onRefreshBegin.
        autoRefresh();
    }

    /**
     * Every entry point goes through here: key picks which screen InteractCommonActivity shows,
     * and obj is its optional payload, such as a notice id or the notice kind.
     */
    private void goToInteract(int key, Object obj) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        CommonUtils.goTo(this, InteractCommonActivity.class, tag);
    }

    public void onClickPublishNotice() {
        // Only role 1 gets CLASS_NOTICE; any other role that reaches here gets SCHOOL_NOTICE.
        goToInteract(PublishNoticeFrag.TAG_KEY, role == 1 ? PublishNoticeFrag.CLASS_NOTICE : PublishNoticeFrag.SCHOOL_NOTICE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeBeanWrapper.NoticeBean noticeBean = noticeBeen.get(position);
        // Marked read locally before the detail opens, so the unread badge disappears at once.
        noticeBean.setIs_read("1");
        noticeAdapter.notifyDataSetChanged();
        goToInteract(NoticeDetailFrag.TAG_KEY, noticeBean.getId());
    }

    private void loadData() {
        Observable<ComRepoWrapper<NoticeBeanWrapper>> observable = H_S_Manager.getInstance().getService()
                .getNoticeList("Api", "Notice", "getNoticeList", MyApplication.AccountManager.getCY_UID(),
                        String.valueOf(currentPage), String.valueOf(pageSize));
        new CommonSubscriber<ComRepoWrapper<NoticeBeanWrapper>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Undoes the increment from onLoadMore so that the next load-more asks for the
                // same page again; page 1 stays 1. For example, a failed page 3 leaves currentPage
                // at 2.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<NoticeBeanWrapper> wrapper) {
                List<NoticeBeanWrapper.NoticeBean> listTemp =
                        wrapper.getData() == null ? null : wrapper.getData().getList();
                listPtrCallBackHandler.handlerComplete(wrapper.getCode(), wrapper.getMsg(), listTemp, currentPage);
                ptrFrame.refreshComplete();
                if (listTemp != null) {
                    // Appends rather than replaces, because onRefreshBegin has already cleared the
                    // list for page 1.
                    noticeBeen.addAll(listTemp);
                }
                noticeAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only while list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        currentPage = 1;
        // Clearing before the request keeps stale rows from mixing with the new page 1.
        noticeBeen.clear();
        noticeAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        loadData();
    }

    private void autoRefresh() {
        // Posting with no delay runs the refresh after the current message finishes, once onCreate
        // has returned; 500 is passed as the refresh duration.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(true, 500);
            }
        }, 0);
    }

    /**
     * POSTING delivers on the poster's thread, and every Tag posted on the bus arrives here, so
     * the key check filters it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag) {
        // 发布了通知: 重新加载列表
        if (tag.getKey() == PublishNoticeFrag.TAG_KEY) {
            // Calls the refresh handler directly, reloading page 1 without the pull header
            // animating.
            onRefreshBegin(ptrFrame);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return noticeBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every field below is set on each call, including the badge
                // visibility in both directions.
                convertView = View.inflate(InteractActivity.this, R.layout.item_notice, null);
            }
            NoticeBeanWrapper.NoticeBean noticeBean = noticeBeen.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(noticeBean.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(noticeBean.getContent());
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(noticeBean.getPublisher_name());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(noticeBean.getCreate_time());
            // Only an is_read of "1" hides the badge; null or any other value shows it.
            convertView.findViewById(R.id.tv_unread).setVisibility("1".equals(noticeBean.getIs_read()) ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
}
