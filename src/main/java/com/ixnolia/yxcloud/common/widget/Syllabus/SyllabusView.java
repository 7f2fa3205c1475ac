/*
 * Builds a weekly timetable. configParas stores morning, afternoon and evening lesson arrays and a
 * day count, then inflates the layout and adds one header cell per day. It then gives each
 * period's GridView that many columns. A period with no lessons has its whole row hidden;
 * otherwise setTextHeigh sets the period's label to the grid's measured height. Nothing is shown
 * until configParas is called.
 */
package com.ixnolia.yxcloud.common.widget.Syllabus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.GridAdapter;

public class SyllabusView extends RelativeLayout {
    private Context context;

    private String[] amLessons;
    private String[] pmLessons;
    private String[] nightLessons;

    /**
     * Sets both the number of grid columns and the number of header cells, and is used as an index
     * into WeekDay, so it must stay between 0 and 7.
     */
    private int days;

    public SyllabusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


    }

    /**
     * Entry point that builds the view. All three arrays must be non-null because initView reads
     * their lengths; an empty array hides that period.
     */
    public void configParas(String[] amLessons,String[] pmLessons,String[] nightLessons,int days){
        this.amLessons = amLessons;
        this.pmLessons = pmLessons;
        this.nightLessons = nightLessons;
        this.days = days;
        initView();
    }

    private void initView(){
        View.inflate(context, R.layout.layout_syllabus,this);
        LinearLayout llSyllabusTitle  = (LinearLayout) findViewById(R.id.ll_syllabus_title);

        WeekDay[] weekDays = WeekDay.values();
        // Zero width with weight 1 splits the header row evenly among the day cells.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.weight = 1;
        for(int i=0;i<days;i++){
            View viewItem = View.inflate(context,R.layout.item_syllabus,null);
            TextView tvSyllabusItem = (TextView) viewItem.findViewById(R.id.tv_syllabus_item);
            tvSyllabusItem.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            tvSyllabusItem.setBackground(ContextCompat.getDrawable(context,R.drawable.sharp_bg_light_blue));
            // Labels follow WeekDay order, so with days = 5 the header reads Monday to Friday.
            tvSyllabusItem.setText(weekDays[i].toString());

            llSyllabusTitle.addView(viewItem,lParams);
        }

        //上午、下午、晚上课程列表
        TextView tvSyllabusAm = (TextView) findViewById(R.id.tv_syllabus_am);
        GridView gvSyllabusAm = (GridView) findViewById(R.id.gv_syllabus_am);

        TextView tvSyllabusPm = (TextView) findViewById(R.id.tv_syllabus_pm);
        GridView gvSyllabusPm = (GridView) findViewById(R.id.gv_syllabus_pm);

        TextView tvSyllabusNight = (TextView) findViewById(R.id.tv_syllabus_night);
        GridView gvSyllabusNight = (GridView) findViewById(R.id.gv_syllabus_night);


        LinearLayout llAm = (LinearLayout) findViewById(R.id.ll_am);
        LinearLayout llPm = (LinearLayout) findViewById(R.id.ll_pm);
        LinearLayout llNight = (LinearLayout) findViewById(R.id.ll_night);

        if(amLessons.length>0){
            setTextHeigh(tvSyllabusAm, gvSyllabusAm,amLessons);
        }else {
            llAm.setVisibility(GONE);
        }

        if(pmLessons.length>0) {
            setTextHeigh(tvSyllabusPm, gvSyllabusPm, pmLessons);
        }else {
            llPm.setVisibility(GONE);
        }

        if(nightLessons.length>0) {
            setTextHeigh(tvSyllabusNight, gvSyllabusNight, nightLessons);
        }else {
            llNight.setVisibility(GONE);
        }

    }


    /**
     * GridView places adapter cells left to right and starts a new row after every days cells, one
     * column per day.
     */
    private void setTextHeigh(TextView tvSyllabus,GridView gvSyllabus,String[] lessons){
        gvSyllabus.setNumColumns(days);
        gvSyllabus.setAdapter(new GridAdapter(context, lessons));

        // Unspecified specs let the grid measure with no parent limit. Its measured height then
        // becomes the label's height, so the label lines up with the grid.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        gvSyllabus.measure(w, h);

        int height = gvSyllabus.getMeasuredHeight();
        tvSyllabus.setHeight(height);
    }



}
