/*
 * Combines a lesson list on the right with a column of week labels on the left. Each label is
 * sized to span that week's rows. fillData sets the list adapter and measures the first row to get
 * a row height. It then counts lessons per week number and adds one label per week, sorted by week
 * number, each with a height of count × row height.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.prelessons.adapter.MyPreLeAdapter;
import com.ixnolia.yxcloud.home.prelessons.bean.PreLeBean;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * <pre>
 *     buildFor: 课题浏览组合器
 * </pre>
 */
public class PreLessonsView extends RelativeLayout {
    private LinearLayout llWeeksContent;
    private ListView lvPreLessons;
    private Context context;
    public PreLessonsView(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public PreLessonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 填充数据
     *
     * @param preLessonsList 数据集合
     */
    public void fillData(@NonNull List<PreLeBean> preLessonsList) {
        //设置列表适配器
        MyPreLeAdapter mPreLeAdapter = new MyPreLeAdapter(context, preLessonsList);
        lvPreLessons.setAdapter(mPreLeAdapter);
        //获取单项的高度
        int _w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int _h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measures row 0 only, so every row is assumed to be this height; the list must not be
        // empty.
        View listItem = mPreLeAdapter.getView(0, null, lvPreLessons);
        listItem.measure(_w, _h);
        // The divider is added so the label heights match the list's row pitch; for example, 60 px
        // rows with a 1 px divider give 61.
        int itemHeight = listItem.getMeasuredHeight() + lvPreLessons.getDividerHeight();

        // A TreeMap keeps the week numbers in ascending order, which sets the top-to-bottom order
        // of the labels.
        TreeMap<Integer, Integer> weeksCourseMap = new TreeMap<>();
        for (PreLeBean preLeBean : preLessonsList) {
            int weekNumber = preLeBean.getWeekNumber();
            if (weeksCourseMap.containsKey(weekNumber)) {
                Integer count = weeksCourseMap.get(weekNumber);
                ++count;
                weeksCourseMap.put(weekNumber, count);
            } else {
                weeksCourseMap.put(weekNumber, 1);
            }
        }
        //开始填充左侧周数
        Set<Map.Entry<Integer, Integer>> entries = weeksCourseMap.entrySet();
        for (Map.Entry<Integer, Integer> entry : entries) {
            int weekName = entry.getKey();
            Integer weekCount = entry.getValue();
            // For example, 3 lessons in week 2 at 61 px per row give a week-2 label 183 px tall.
            int weekHeight = weekCount * itemHeight;
            TextView week = new TextView(context);
            week.setText("第" + weekName + "周");
            week.setBackground(ContextCompat.getDrawable(context,R.drawable.sharp_bg_divider));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, weekHeight);
            week.setGravity(Gravity.CENTER);
            llWeeksContent.addView(week, layoutParams);
        }


    }

    public void addItemListener(AdapterView.OnItemClickListener onItemClickListener){
        lvPreLessons.setOnItemClickListener(onItemClickListener);
    }

    private void initView() {
        // Inflating with this view as the parent attaches the layout as its children, so rootView
        // is this view itself.
        View rootView = View.inflate(context, R.layout.view_pre_lessons, this);
        this.llWeeksContent = (LinearLayout) rootView.findViewById(R.id.ll_weeks_content);
        this.lvPreLessons = (ListView) rootView.findViewById(R.id.lv_pre_lessons);
    }

}
