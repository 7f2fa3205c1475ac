/*
 * A read-only weekly plan block: a week title above a vertical list of rows, each showing content
 * and a course count. init inflates the shared frame layout into this view and binds the two
 * fields through ButterKnife. Because of that, both add methods and setWeekName rely on
 * construction having finished. Rows are appended in call order and this class never removes them.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

public class WeekPlanCheckView extends LinearLayout {

    @BindView(R.id.tv_week_name)
    TextView tvWeekName;

    @BindView(R.id.ll_teach_content)
    LinearLayout llTeachContent;

    private Context context;

    public WeekPlanCheckView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WeekPlanCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        View rootView = View.inflate(context, R.layout.view_week_plan_frame, this);
        // inflate with this as the root returns this view, so the binding finds tv_week_name and
        // ll_teach_content inside the inflated frame.
        ButterKnife.bind(rootView);
    }

    /**
     * 需要绑定监听器和数据
     * @param content
     * @param courseCount
     * @param onItemClickListener
     * @param obj  listener传递给外面的数据
     */
    public void addItemViewWithData(String content,
                                    String courseCount,
                                    OnItemClickListener onItemClickListener,
                                    Object obj) {
        // Each row is clickable and passes obj back unchanged, which lets the caller tell rows
        // apart. The listener is called without a null check, so callers must supply one.
        final View itemView = View.inflate(context, R.layout.view_check_week_plan_item, null);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        TextView tvCourseCount = (TextView) itemView.findViewById(R.id.tv_course_count);
        tvContent.setText(content);
        tvCourseCount.setText(courseCount);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(obj);
            }
        });
        llTeachContent.addView(itemView);
    }

    /**
     * 只需绑定数据，不需要监听器
     * @param content
     * @param courseCount
     */
    public void addItemView(String content, String courseCount) {
        // Uses the same row layout with no click handler, for rows that are only displayed.
        View itemView = View.inflate(context, R.layout.view_check_week_plan_item, null);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        TextView tvCourseCount = (TextView) itemView.findViewById(R.id.tv_course_count);
        tvContent.setText(content);
        tvCourseCount.setText(courseCount);
        llTeachContent.addView(itemView);
    }

    public void setWeekName(String weekName) {
        tvWeekName.setText(weekName);
    }

    public interface OnItemClickListener {
        public void onItemClick(Object obj);
    }


}
