/*
 * Feeds school-calendar entries to a list view, with each row showing an entry's title, a term
 * label, its author and its creation date as yyyy-MM-dd. The adapter keeps the caller's list
 * itself rather than a copy, so its count and rows follow that list's contents whenever the view
 * next asks. getView reuses recycled rows through a ViewHolder stored as the row's tag.
 */
package com.ixnolia.yxcloud.home.prelessons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.prelessons.bean.CalendarBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {

    private Context context;
    private List<CalendarBean.SchoolCalendarListBean> calendarList;

    public CalendarAdapter(Context context, List<CalendarBean.SchoolCalendarListBean> calendarList) {
        this.context = context;
        this.calendarList = calendarList;
    }
    @Override
    public int getCount() {
        return calendarList.size();
    }

    @Override
    public Object getItem(int position) {
        return calendarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its four TextViews are looked up once; recycled rows skip
        // those lookups by reading the holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_calendar, null);
            viewHolder.tvTitleOne = (TextView) convertView.findViewById(R.id.tv_title_1);
            viewHolder.tvTitleTwo = (TextView) convertView.findViewById(R.id.tv_title_2);
            viewHolder.tvTitleThr = (TextView) convertView.findViewById(R.id.tv_title_3);
            viewHolder.tvTitleFour = (TextView) convertView.findViewById(R.id.tv_title_4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CalendarBean.SchoolCalendarListBean schoolCalendarListBean = calendarList.get(position);
        viewHolder.tvTitleOne.setText(schoolCalendarListBean.getTitle());
        int termId = schoolCalendarListBean.getTermId();
        String termText = "第一学期";
        // termId 1 selects the second-term label, while 0 and every other value keep the
        // first-term label set above.
        switch (termId) {
            case 0:
                termText = "第一学期";
                break;
            case 1:
                termText = "第二学期";
            default:
                break;
        }
        viewHolder.tvTitleTwo.setText(termText);
        viewHolder.tvTitleThr.setText(schoolCalendarListBean.getAuthor());
        long time = schoolCalendarListBean.getCrtDttm().getTime();
        // Formatting uses the device's default time zone and locale, and month and day are
        // zero-padded, so month 3 and day 7 print as 03 and 07 after the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        viewHolder.tvTitleFour.setText(simpleDateFormat.format(date));
        return convertView;
    }

    class ViewHolder {
        public TextView tvTitleOne;
        public TextView tvTitleTwo;
        public TextView tvTitleThr;
        public TextView tvTitleFour;
    }
}
