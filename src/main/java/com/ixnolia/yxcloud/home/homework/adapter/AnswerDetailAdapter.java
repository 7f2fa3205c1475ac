/*
 * Lists one row per student for a homework's answers, each row showing the student's name above a
 * grid of that student's per-question answers. The outer adapter binds a row and builds a fresh
 * inner AnswerAdapter over that student's AnswerInfoListBean list, which the row's GridView uses
 * to draw each answer cell. Each cell first takes its background, mark icon and text colour from
 * the grading result, then the question type decides which of the mark and the option text is
 * shown and what the text says. Both adapters reuse recycled views through a ViewHolder kept in
 * the view tag and hold the lists they are given by reference.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.homework.bean.AnswerInfoBean;

import java.util.List;

public class AnswerDetailAdapter extends BaseAdapter {

    /**
     * Its size is the row count and each element fills one row; it must not be null once the list
     * asks for getCount.
     */
    private List<AnswerInfoBean> answerInfoBeanList;
    private Context context;

    public AnswerDetailAdapter(Context context, List<AnswerInfoBean> answerInfoBeanList) {

        this.context = context;
        this.answerInfoBeanList = answerInfoBeanList;
    }

    @Override
    public int getCount() {
        return answerInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return answerInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows carry no id of their own, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so one is inflated and its
        // ViewHolder stored as the tag; otherwise the tag set on that earlier inflation is read
        // back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_answer_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AnswerInfoBean answerInfoBean = answerInfoBeanList.get(position);
        viewHolder.tvStudentName.setText(answerInfoBean.getUserName());
        List<AnswerInfoBean.AnswerInfoListBean> answerInfoList = answerInfoBean.getAnswerInfoList();
        // A new inner adapter is built on every bind, recycled rows included, so the grid shows
        // the current student's answers rather than those of the row's previous student.
        AnswerAdapter answerAdapter = new AnswerAdapter(answerInfoList);
        viewHolder.gvAnswerDetail.setAdapter(answerAdapter);
        return convertView;
    }

    /**
     * Holds the name text and answer grid of one row; ButterKnife.bind in the constructor fills
     * both fields.
     */
    class ViewHolder {

        @BindView(R.id.tv_student_name)
        TextView tvStudentName;
        @BindView(R.id.gv_answer_detail)
        GridView gvAnswerDetail;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Feeds one student's answer list into that row's GridView, one cell per question, and uses
     * the outer adapter's context for inflating cells and reading colours.
     */
    class AnswerAdapter extends BaseAdapter {
        private List<AnswerInfoBean.AnswerInfoListBean> answerInfoList;

        public AnswerAdapter(List<AnswerInfoBean.AnswerInfoListBean> answerInfoList) {
            this.answerInfoList = answerInfoList;
        }

        @Override
        public int getCount() {
            return answerInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return answerInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Cells use the view_answer_option layout, so the tag here holds the cell
                // ViewHolder, not the row one.
                convertView = View.inflate(context, R.layout.view_answer_option, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            AnswerInfoBean.AnswerInfoListBean answerInfoListBean = answerInfoList.get(position);
            viewHolder.tvAnswerNum.setText(String.valueOf(answerInfoListBean.getNumber()));
            int ret = answerInfoListBean.getRet();//评定结果  -1: 未作答   0  错误 1 ： 正确  2 ： 半对
            int type = answerInfoListBean.getType();//问题类: 类型  1 为填空题  2  为简答题  3 为判断题  4为论述题
            // Both views are reset to visible because a recycled cell may have had either hidden
            // by an earlier type branch; types other than 1 to 4 keep both visible.
            viewHolder.tvOption.setVisibility(View.VISIBLE);
            viewHolder.ivMark.setVisibility(View.VISIBLE);
            // The result picks the background, mark icon and text colour; for example ret 2 gets
            // the half mark with the red background and red text, while ret -1 sets no mark icon
            // but writes 未作答 into the text.
            switch (ret) {
                case 1:
                    //正确
                    viewHolder.ivMark.setImageResource(R.mipmap.ic_homework_induce_green);
                    viewHolder.ivBg.setImageResource(R.mipmap.bg_homework_rectangle_green);
                    viewHolder.tvOption.setTextColor(Color.GREEN);

                    break;
                case 0:
                    //错误
                    viewHolder.ivMark.setImageResource(R.mipmap.ic_homework_red_fox);
                    viewHolder.ivBg.setImageResource(R.mipmap.bg_homework_rectangle_red);
                    viewHolder.tvOption.setTextColor(Color.RED);
                    break;
                case 2:
                    //半对
                    viewHolder.ivMark.setImageResource(R.mipmap.ic_homework_half_induce_red);
                    viewHolder.ivBg.setImageResource(R.mipmap.bg_homework_rectangle_red);
                    viewHolder.tvOption.setTextColor(Color.RED);
                    break;
                case -1:
                    //未作答
                    viewHolder.ivBg.setImageResource(R.mipmap.bg_homework_rectangle_red);
                    viewHolder.tvOption.setText("未作答");
                    viewHolder.tvOption.setTextColor(Color.RED);
                    break;
            }

            // The type branch runs after the result branch, so its text and visibility override
            // those set above, while the result's colours and background stay unless the type 4
            // branch resets them to gray.
            String response = answerInfoListBean.getResponse();
            // Fill-in and short-answer questions show the student's text and hide the mark; a null
            // or empty response shows 未作答 instead.
            if (type == 1 || type == 2) {
                viewHolder.tvOption.setVisibility(View.VISIBLE);
                viewHolder.ivMark.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(response)) {
                    viewHolder.tvOption.setText("未作答");
                } else {
                    viewHolder.tvOption.setText(String.valueOf(response));
                }
            } else if (type == 3) { //判断题
                viewHolder.ivMark.setVisibility(View.INVISIBLE);
                viewHolder.tvOption.setVisibility(View.VISIBLE);
                // Y shows 正确, N shows 错误 and an empty string shows 未作答; any other value matches no
                // case and keeps the text already in the view.
                switch (response) {
                    case "Y":
                        viewHolder.tvOption.setText("正确");
                        break;
                    case "N":
                        viewHolder.tvOption.setText("错误");
                        break;
                    case "":
                        viewHolder.tvOption.setText("未作答");
                        break;
                }
            } else if (type == 4) {
                // Essay questions show the mark icon chosen by the result and hide the text,
                // unless appraiseLevel is 0 or -1, which swap back to gray text over a gray
                // background.
                viewHolder.ivMark.setVisibility(View.VISIBLE);
                viewHolder.tvOption.setVisibility(View.INVISIBLE);
                int appraiseLevel = answerInfoListBean.getAppraiseLevel();
                if (appraiseLevel == 0) {
                    //未批改
                    viewHolder.ivMark.setVisibility(View.INVISIBLE);
                    viewHolder.tvOption.setVisibility(View.VISIBLE);
                    viewHolder.tvOption.setText("未批改");
                    viewHolder.tvOption.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                    viewHolder.ivBg.setImageResource(R.mipmap.bg_homework_rectangle_gray);
                } else if (appraiseLevel == -1) {
                    //未提交
                    viewHolder.ivMark.setVisibility(View.INVISIBLE);
                    viewHolder.tvOption.setVisibility(View.VISIBLE);
                    viewHolder.tvOption.setText("未提交");
                    viewHolder.tvOption.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                    viewHolder.ivBg.setImageResource(R.mipmap.bg_homework_rectangle_gray);
                }
            }
            return convertView;
        }

        /**
         * Holds the four views of one answer cell, bound by ButterKnife in the constructor.
         */
        class ViewHolder {


            @BindView(R.id.iv_bg)
            ImageView ivBg;
            @BindView(R.id.tv_answer_num)
            TextView tvAnswerNum;
            @BindView(R.id.iv_mark)
            ImageView ivMark;
            @BindView(R.id.tv_option)
            TextView tvOption;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
