/*
 * Supplies rows of recommended courses from a list of CourseBean.CourseListBean that the
 * constructor keeps by reference, not as a copy. getView reuses a recycled row when one is passed
 * in, keeping each row's CourseViewHolder in the view's tag. It then loads the cover with Picasso
 * into a square sized from the screen width and fills the texts and rating bar from the item at
 * that position.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;

import java.util.List;

public class RecommendCourseAdapter extends BaseAdapter {

    private Context context;
    private List<CourseBean.CourseListBean> courseList;
    private static final int ratio = 4;
    private static final int padding = 10;
    private int picWidth;
    private int picHeight;

    public RecommendCourseAdapter(Context context, List<CourseBean.CourseListBean> datas) {
        this.context = context;
        this.courseList = datas;

        // MyApplication.screenWidth is read once here, in integer arithmetic, so it must already
        // be set. With a width of 1080, 1080 / 4 = 270 and 270 - 10 * 2 = 250, giving a 250 by 250
        // cover.
        picWidth = MyApplication.screenWidth / ratio - padding * 2;
        picHeight = picWidth;
    }


    @Override
    public int getCount() {
        // datas must not be null, since its size is read directly.
        return courseList.size();
    }

    @Override
    public Object getItem(int i) {
        return courseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than items when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder courseViewHolder = null;

        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_course, null);
            courseViewHolder = new CourseViewHolder(convertView);
            // The holder is built once per inflated row and kept in its tag, so recycled rows skip
            // the view lookups.
            convertView.setTag(courseViewHolder);
        }else {
            courseViewHolder = (CourseViewHolder) convertView.getTag();
        }

        CourseBean.CourseListBean courseBean = courseList.get(position);
        String coverPath = courseBean.getSourceUrl();
        // A null or empty source URL shows the default course drawable. Otherwise the URL is
        // loaded, with an error drawable if loading fails. Both paths resize to picWidth by
        // picHeight and center-crop.
        if(TextUtils.isEmpty(coverPath)){
            Picasso.with(context).load(R.mipmap.ic_course_default).resize(picWidth, picHeight).centerCrop().into(courseViewHolder.ivCoursePic);
        }else{
            Picasso.with(context).load(coverPath).error(R.mipmap.ic_error_pic).resize(picWidth, picHeight).centerCrop().into(courseViewHolder.ivCoursePic);
        }

        String title = courseList.get(position).getTitle();
        String hour = String.valueOf(courseList.get(position).getLessonCount());
        String time = courseList.get(position).getStartTime();
        String speaker = courseList.get(position).getUserName();
        // Traced through the scaling below: score 34 gives 100 * 34 / 68 = 50, score 50 gives 73.5
        // truncated to 73, and score 68 reaches the maximum of 100.
        double score = courseList.get(position).getScore();
        // Score scaled to the rating bar's 0..100 range
        int rate = (int) (100.0 * score / 68.0);
        String pageViews = String.valueOf(courseList.get(position).getViewNum());
        String signupCount = String.valueOf(courseList.get(position).getPartNum());

        courseViewHolder.tvTitle.setText(title);
        courseViewHolder.tvClassHour.setText(hour);
        courseViewHolder.tvUploadTime.setText(time);
        courseViewHolder.tvSpeaker.setText(speaker);
        // The maximum is set before the progress, so rate is measured against 100 rather than
        // clamped to an earlier maximum.
        courseViewHolder.ratingCourse.setMax(100);
        courseViewHolder.ratingCourse.setProgress(rate);
        courseViewHolder.tvPageViews.setText(pageViews);
        courseViewHolder.tvSignupCount.setText(signupCount);


        return convertView;
    }

    static class CourseViewHolder {

        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_auxiliary_title)
        TextView tvTitle;
        @BindView(R.id.tv_class_hour)
        TextView tvClassHour;
        @BindView(R.id.tv_upload_time)
        TextView tvUploadTime;
        @BindView(R.id.tv_speaker)
        TextView tvSpeaker;
        @BindView(R.id.rating_course)
        RatingBar ratingCourse;
        @BindView(R.id.tv_page_views)
        TextView tvPageViews;
        @BindView(R.id.tv_signup_count)
        TextView tvSignupCount;

        CourseViewHolder(View view) {
            // ButterKnife.bind runs the generated
            // RecommendCourseAdapter$CourseViewHolder_ViewBinding, which fills every @BindView
            // field from this row.
            ButterKnife.bind(this, view);
        }
    }
}
