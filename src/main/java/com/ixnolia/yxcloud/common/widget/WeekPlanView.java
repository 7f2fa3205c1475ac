/*
 * An editable weekly plan block: a week title above a list of rows, each with a content field, a
 * course count and an add/remove button. addItemView adds rows and tags each with an id; rows
 * created from the UI get "-1". getData walks the rows in order and turns each into a WeekPlanBean
 * stamped with the week number from setWeekNo. Content taps are forwarded to the Listener, and
 * course counts are picked from 0 to 10 in a wheel dialog. A removal is reported through
 * onDelItemClick after the row has left the list.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.prelessons.bean.ChapterBean;
import com.ixnolia.yxcloud.home.prelessons.bean.WeekPlanBean;

import java.util.ArrayList;
import java.util.List;

public class WeekPlanView extends LinearLayout {

    @BindView(R.id.tv_week_name)
    TextView tvWeekName;

    @BindView(R.id.ll_teach_content)
    LinearLayout llTeachContent;

    private Context context;
    private Listener listener;
    /**
     * The number of course-count choices; init fills courseCountArray with "0" through "10" to
     * match it.
     */
    private final int COURSE_SCOPE = 11;
    private String[] courseCountArray;
    private int weekNo;


    public WeekPlanView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WeekPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void addListener(Listener listener) {
        this.listener = listener;
    }

    public void init() {
        courseCountArray = new String[COURSE_SCOPE];
        for (int i = 0; i < COURSE_SCOPE; i++) {
            courseCountArray[i] = String.valueOf(i);
        }

        View rootView = View.inflate(context, R.layout.view_week_plan_frame, this);
        ButterKnife.bind(rootView);
    }

    public void addItemView(String content, String courseCount,String id) {
        final View itemView = View.inflate(context, R.layout.view_week_plan_item, null);
        // getData reports this tag as the row's id, and a null or empty tag becomes "-1".
        itemView.setTag(id);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        TextView tvCourseCount = (TextView) itemView.findViewById(R.id.tv_course_count);
        ImageView ivAdd = (ImageView) itemView.findViewById(R.id.iv_create_circle);

        tvContent.setText(content);
        tvCourseCount.setText(courseCount);

        // The view passed to onContentClick is tvContent itself. getData reads its tag as a
        // ChapterBean, so a listener that stores a chapter there sets the row's column number.
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick(v);
                }
            }
        });

        tvCourseCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking from the wheel only changes the visible text; getData later reads that
                // text back as the lesson hours.
                new WheelSelectDialog(context, courseCountArray) {
                    @Override
                    protected void onSelectListener(int selectedIndex, String item) {
                        tvCourseCount.setText(item);
                    }
                }.show();
            }
        });

        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context);

                sweetAlertDialog.setTitleText("操作提示:");
                sweetAlertDialog.setConfirmText("增加行");
                sweetAlertDialog.setCancelText("删除行");

                // The new row is appended at the end of the list, not after the tapped row, with
                // empty text and id "-1".
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        addItemView(null,null,"-1");
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The row is removed before the listener runs, so the view passed to
                        // onDelItemClick is no longer in llTeachContent but still carries its id
                        // tag.
                        llTeachContent.removeView(itemView);
                        if (listener != null) {
                            listener.onDelItemClick(itemView);
                        }
                        sweetAlertDialog.dismiss();
                    }
                });

                // 只剩一行时直接增加新行，不允许删除
                if (llTeachContent.getChildCount() == 1) {
                    addItemView(null,null,"-1");
                } else {
                    sweetAlertDialog.show();
                }
            }
        });

        llTeachContent.addView(itemView);
    }

    public void setWeekName(String weekName) {
        tvWeekName.setText(weekName);
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    /**
     * Builds one bean per row in display order, so an empty list gives an empty result. The week
     * field comes from weekNo, which stays 0 until setWeekNo is called. Rows added with null text
     * read back as empty strings.
     */
    public List<WeekPlanBean> getData() {
        List<WeekPlanBean> dataList = new ArrayList<>();

        int size = llTeachContent.getChildCount();
        for (int i = 0; i < size; i++) {

            View tmpView = llTeachContent.getChildAt(i);
            String id = (String) tmpView.getTag();
            if(TextUtils.isEmpty(id)) id="-1";
            TextView content = (TextView) tmpView.findViewById(R.id.tv_content);
            TextView count = (TextView) tmpView.findViewById(R.id.tv_course_count);

            WeekPlanBean weekPlanBean = new WeekPlanBean();

            weekPlanBean.setWeek(String.valueOf(weekNo));
            weekPlanBean.setLessonName(content.getText().toString());
            weekPlanBean.setLessonHours(count.getText().toString());
            weekPlanBean.setId(id);

            // The content view's tag is cast to ChapterBean, so anything stored there must be a
            // ChapterBean or null. When it is null, columnno is left unset.
            ChapterBean  bindChapter = (ChapterBean) content.getTag();

            if(bindChapter!=null){
                weekPlanBean.setColumnno(bindChapter.getCode());
            }

            dataList.add(weekPlanBean);
        }

        return dataList;
    }


    public interface Listener {
        public void onContentClick(View view);
        public void onDelItemClick(View view);
    }

}
