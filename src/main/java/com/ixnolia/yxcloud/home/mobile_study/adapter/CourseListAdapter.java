/*
 * Shows course entries as rows of a list view. Each row view is inflated once and recycled, and
 * its child views are kept in a holder stored as the view's tag. getView loads the cover image
 * with Picasso into a square whose side comes from the screen width. It uses a default image when
 * the cover path is empty and an error image when loading fails. It then fills the text fields and
 * the rating bar from the bean at that position.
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

public class CourseListAdapter extends BaseAdapter {
    private Context context;
    private List<CourseBean.CourseListBean> courseList;
    private static final int ratio = 4;
    private static final int padding = 10;
    private int picWidth, picHeight;

    public CourseListAdapter(Context context, List<CourseBean.CourseListBean> courseList) {
        this.context = context;
        this.courseList = courseList;
        // Integer math gives a square thumbnail of a quarter of the screen width minus the padding
        // on both sides; for example, a screen width of 1080 gives 1080 / 4 - 10 * 2 = 250 for
        // both width and height.
        this.picWidth = MyApplication.screenWidth / ratio - padding * 2;
        this.picHeight = picWidth;
    }

    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder courseViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_course, null);
            courseViewHolder = new CourseViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row reuse its bound views without
            // binding them again.
            convertView.setTag(courseViewHolder);
        } else {
            courseViewHolder = (CourseViewHolder) convertView.getTag();
        }
        CourseBean.CourseListBean courseListBean = courseList.get(position);
        String coverPath = courseListBean.getCoverPath();
        // A null or empty path loads the bundled default image, so no error fallback is needed on
        // this branch.
        if (TextUtils.isEmpty(coverPath)) {
            Picasso.with(context).load(R.mipmap.ic_course_default).resize(picWidth, picHeight).centerCrop().into(courseViewHolder.ivCoursePic);
        } else {
            Picasso.with(context).load(coverPath).error(R.mipmap.ic_error_pic).resize(picWidth, picHeight).centerCrop().into(courseViewHolder.ivCoursePic);
        }
        String title = courseList.get(position).getTitle();
        String lessonCount = String.valueOf(courseList.get(position).getLessonCount());
        String startTime = courseList.get(position).getStartTime();
        String userName = courseList.get(position).getUserName();
        double score = courseList.get(position).getScore();
        // The cast truncates toward zero; for example, a score of 3.4 gives 340 / 68 = 5.0, so the
        // progress is 5 on the 0 to 100 scale set below.
        int scoreProgress = (int) ((score * 100) / 68);
        String viewNums = String.valueOf(courseList.get(position).getViewNum());
        String partNum = String.valueOf(courseList.get(position).getPartNum());
        courseViewHolder.tvTitle.setText(title);
        courseViewHolder.tvClassHour.setText(lessonCount);
        courseViewHolder.tvUploadTime.setText(startTime);
        courseViewHolder.tvSpeaker.setText(userName);
        // The maximum is set before the progress so that setProgress clamps against 100 and not
        // against an earlier maximum.
        courseViewHolder.ratingCourse.setMax(100);
        courseViewHolder.ratingCourse.setProgress(scoreProgress);
        courseViewHolder.tvPageViews.setText(viewNums);
        courseViewHolder.tvSignupCount.setText(partNum);
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife from the annotated view ids when the constructor runs.
     */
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
            ButterKnife.bind(this, view);
        }
    }

}
