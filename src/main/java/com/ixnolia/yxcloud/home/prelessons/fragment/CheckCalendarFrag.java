/*
 * Lists the school calendars of one school year for the current user and opens CalendarDetailsFrag
 * for a tapped entry. A pull-to-refresh frame drives loading: each refresh empties calendarList,
 * notifies the adapter, then requests the year's calendars and appends the reply. A wheel dialog
 * over the current year and the four before it changes calendarYear and starts a new refresh.
 * calendarList is shared by the adapter and the click handler, so list positions map directly to
 * entries.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.EmptyViewSet;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.home.prelessons.adapter.CalendarAdapter;
import com.ixnolia.yxcloud.home.prelessons.bean.CalendarBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CheckCalendarFrag extends Fragment implements PtrHandler, AdapterView.OnItemClickListener {
    public static final int TAG_KEY = 1;

    @BindView(R.id.lv_check_calendar)
    ListView lvCheckCalendar;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_calendar_title)
    TextView tvCalendarTitle;
    @BindView(R.id.tv_calendar_selector)
    TextView tvCalendarSelector;

    /**
     * The same list instance is handed to CalendarAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<CalendarBean.SchoolCalendarListBean> calendarList = new ArrayList<>();
    private CalendarAdapter checkCalendarAdapter;

    /**
     * School year sent to the service; initialised from CommonUtils and changed by the year
     * dialog.
     */
    private int calendarYear;
    private List<Integer> years;
    private String[] yearsArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendarYear = CommonUtils.getSchoolCalendarYear(getActivity());
        // 获取当前包括当前年、左边4年的时间
        years = new ArrayList<>();
        yearsArray = new String[5];
        // Entry i holds calendarYear - i, and its label joins that year and the next, e.g. for
        // year Y the first label begins "Y-(Y+1)"; years and yearsArray stay index-aligned.
        for (int i = 0; i < 5; i++) {
            int leftYear = calendarYear - i;
            years.add(leftYear);
            yearsArray[i] = leftYear + "-" + (leftYear + 1) + "学年";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_check_calendar, null);
        ButterKnife.bind(this, rootView);

        ptrFrame.setPtrHandler(this);

        checkCalendarAdapter = new CalendarAdapter(getActivity(), calendarList);
        lvCheckCalendar.setAdapter(checkCalendarAdapter);

        // The title starts at index 0, the current year, matching the initial calendarYear.
        tvCalendarTitle.setText(yearsArray[0] + "教学校历");

        EmptyViewSet.setEmptyView(lvCheckCalendar, getActivity());
        lvCheckCalendar.setOnItemClickListener(this);

        // The first load comes from the delayed autoRefresh, which triggers onRefreshBegin rather
        // than calling loadData directly.
        autoRefresh();
        return rootView;
    }

    public void loadData() {
        PreLesson_Service service = PreLesson_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CalendarBean>> schoolCalendarListObservable = service.getSchoolCalendarList("mobilelesson.service", "getSchoolCalendarList", MyApplication.AccountManager.getCY_UID(), String.valueOf(calendarYear));

        new CommonSubscriber<ComRepoWrapper<CalendarBean>>(schoolCalendarListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Ends the pull indicator even on failure so the frame can be pulled again; the
                // list stays as onRefreshBegin left it, empty.
                ptrFrame.refreshComplete();
                CommonUtils.showShortToast(getActivity(), "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CalendarBean> calendarBeanComRepoWrapper) {
                int code = calendarBeanComRepoWrapper.getCode();
                String msg = calendarBeanComRepoWrapper.getMsg();
                // Only code 0 appends; any other code shows the server message. Both paths then
                // notify the adapter and end the refresh indicator.
                if (code == 0) {
                    CalendarBean calendarBean = calendarBeanComRepoWrapper.getData();
                    List<CalendarBean.SchoolCalendarListBean> schoolCalendarList = calendarBean.getSchoolCalendarList();
                    // Appends without clearing; the list is emptied beforehand in onRefreshBegin,
                    // so each refresh shows only the latest reply.
                    calendarList.addAll(schoolCalendarList);
                } else {
                    CommonUtils.showShortToast(getActivity(), msg);
                }

                refreshList();
                ptrFrame.refreshComplete();
            }
        }.execute();
    }

    @OnClick(R.id.tv_calendar_selector)
    public void onCalendarClick() {
        new WheelSelectDialog(getActivity(), yearsArray) {
            @Override
            protected void onSelectListener(int selectedIndex, String item) {
                tvCalendarTitle.setText(item + "教学校历");
                // The new year takes effect through autoRefresh, which clears the list and reloads
                // it for calendarYear.
                calendarYear = years.get(selectedIndex - 1);
                autoRefresh();
            }
        }.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes calendarList, the adapter's own list; the calendar id goes into a Tag
        // keyed by CalendarDetailsFrag.TAG_KEY, which that fragment reads back as an Integer.
        CalendarBean.SchoolCalendarListBean schoolCalendarListBean = calendarList.get(position);
        int calendarId = schoolCalendarListBean.getId();
        Tag tag = new Tag();
        tag.setKey(CalendarDetailsFrag.TAG_KEY);
        tag.setObj(calendarId);
        CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvCheckCalendar, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The list is emptied and the adapter notified before the request, so old entries
        // disappear while loading.
        clearList();
        refreshList();
        loadData();
    }

    public void clearList() {
        calendarList.clear();
    }

    public void refreshList() {
        checkCalendarAdapter.notifyDataSetChanged();
    }

    protected void autoRefresh() {
        // Delays the refresh by 100 ms through the frame's message queue.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 100);
    }
}
