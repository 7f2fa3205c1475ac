/*
 * Shows the details of one school calendar: the calendar id arrives in the fragment arguments, is
 * sent to the service when the view is created, and the reply fills a title line and a
 * CalendarView bounded by the calendar's date range. A loading dialog opens before the request and
 * is closed with an error or completion message from the callbacks.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.SchoolCalendarInfoBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;

public class CalendarDetailsFrag extends Fragment {
    /**
     * Key that other screens put in a Tag to open this fragment; CheckCalendarFrag uses it with
     * the calendar id as the Tag's object.
     */
    public static final int TAG_KEY = 9;
    @BindView(R.id.tv_calendar_title)
    TextView tvCalendarTitle;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;

    private Integer schoolCalendarId;
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a Tag under "tag" whose object is an Integer calendar id; a
        // missing Tag or a non-Integer object fails here with an exception.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        schoolCalendarId = (Integer) tag.getObj();
        service = PreLesson_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_calendar_details, null);
        ButterKnife.bind(this, rootView);
        // Created before getSchoolCalendarInfo runs, since that method starts the dialog right
        // away.
        loadingDialog = new LoadingDialog(getActivity());
        getSchoolCalendarInfo();
        return rootView;
    }

    public void getSchoolCalendarInfo() {
        loadingDialog.loadingStart("加载校历数据...");
        // The id is sent as text; a null schoolCalendarId would be sent as the string "null".
        Observable<ComRepoWrapper<SchoolCalendarInfoBean>> schoolCalendarInfoObservable = service.getSchoolCalendarInfo("mobilelesson.service", "getSchoolCalendarInfo", String.valueOf(schoolCalendarId));
        new CommonSubscriber<ComRepoWrapper<SchoolCalendarInfoBean>>(schoolCalendarInfoObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载校历出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<SchoolCalendarInfoBean> schoolCalendarInfoBeanComRepoWrapper) {
                int code = schoolCalendarInfoBeanComRepoWrapper.getCode();
                String msg = schoolCalendarInfoBeanComRepoWrapper.getMsg();
                // A non-zero code is treated as a failure reply and its message is shown in place
                // of the calendar.
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {
                    SchoolCalendarInfoBean calendarInfoBean = schoolCalendarInfoBeanComRepoWrapper.getData();

                    String sd = calendarInfoBean.getSd();
                    String ed = calendarInfoBean.getEd();

                    // Both dates must be yyyy-MM-dd text; the parsed Dates become epoch
                    // millisecond bounds for the calendar view.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    Date start_date;
                    try {
                        start_date = sf.parse(sd);
                        Date end_date = sf.parse(ed);
                        long start_time = start_date.getTime();
                        long end_time = end_date.getTime();
                        calendarView.setRmks(calendarInfoBean.getRmks());
                        calendarView.setTimeLimit(start_time, end_time);
                        int term = calendarInfoBean.getTerm();
                        String termStr = "";
                        // Term 0 and 1 get distinct labels; any other value keeps termStr empty,
                        // so the title reads as the calendar title followed by empty parentheses.
                        switch (term) {
                            case 0:
                                termStr = "第一学期";
                                break;
                            case 1:
                                termStr = "第二学期";
                                break;
                        }
                        tvCalendarTitle.setText(calendarInfoBean.getTitle() + "(" + termStr + ")");
                        loadingDialog.loadingComplete(msg);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }
}
