/*
 * Vertical list of text rows for a school calendar. A header row shows the start date, end date
 * and week count, then one row follows for each remark whose date falls in that range, labelled
 * with its week. Either setter stores its input and rebuilds all rows, so the two can be called in
 * any order. Nothing is shown until an end time is set that is nonzero and not before the start.
 */
package com.ixnolia.yxcloud.home.prelessons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.home.prelessons.bean.RmarksBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 校历: 起止日期、周数, 以及起止日期内的备注(按周显示)
 */
public class CalendarView extends LinearLayout {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Own copy of the remarks: setRmks replaces its contents, and a null argument leaves it empty.
     */
    private List<RmarksBean> rmks = new ArrayList<>();
    private long startMillis;
    private long endMillis;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRmks(List<RmarksBean> rmks) {
        this.rmks.clear();
        if (rmks != null) {
            this.rmks.addAll(rmks);
        }
        fillView();
    }

    public void setTimeLimit(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        fillView();
    }

    private void fillView() {
        removeAllViews();
        if (endMillis < startMillis || endMillis == 0) return;
        // Weeks are whole days divided by 7, plus one. A 20-day range gives 20/7 = 2, plus 1, so 3
        // weeks; equal start and end give 1 week.
        int weeks = (int) ((endMillis - startMillis) / DAY_MILLIS / 7) + 1;
        addLine(dateFormat.format(startMillis) + " 至 " + dateFormat.format(endMillis) + " 共" + weeks + "周");
        for (RmarksBean rmk : rmks) {
            long time;
            try {
                // A remark with a null or unparsable date is skipped rather than stopping the
                // whole list.
                time = dateFormat.parse(rmk.getDate()).getTime();
            } catch (ParseException | NullPointerException e) {
                continue;
            }
            // 只显示校历日期内的备注
            if (time < startMillis || time > endMillis) continue;
            // The same rule is applied to each remark: a date 8 days after the start gives 8/7 =
            // 1, plus 1, so week 2.
            int week = (int) ((time - startMillis) / DAY_MILLIS / 7) + 1;
            addLine("第" + week + "周 " + rmk.getDate() + " " + rmk.getContent());
        }
    }

    private void addLine(String text) {
        TextView textView = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        addView(textView);
    }
}
