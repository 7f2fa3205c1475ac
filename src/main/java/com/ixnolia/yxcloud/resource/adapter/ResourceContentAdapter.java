/*
 * Holds a list of ResourceContentBean items and shows each one in a RecyclerView row built from
 * one inflated layout. A row shows the item's title, rating as progress, comment and visit counts
 * with fixed Chinese labels, and date. The list starts empty and changes only through add and
 * removeAll. Both methods call notifyDataSetChanged, so every visible row rebinds after each
 * change.
 */
package com.ixnolia.yxcloud.resource.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.resource.bean.ResourceContentBean;

import java.util.ArrayList;
import java.util.List;

public class ResourceContentAdapter extends RecyclerView.Adapter<ResourceContentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter. getItemCount and onBindViewHolder read it directly, so every change to
     * it has to be followed by a notify call.
     */
    private List<ResourceContentBean> mSourceData;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        TextView tvTitle;
        RatingBar rating;
        TextView tvComment;
        TextView tvVisit;
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_resource_title);
            rating = (RatingBar) itemView.findViewById(R.id.ration_bar);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvVisit = (TextView) itemView.findViewById(R.id.tv_visit);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    public ResourceContentAdapter(Context context) {
        mContext = context;
        mSourceData = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // view; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_resource_list_content, parent, false);
        ViewHolder mViewHolder = new ViewHolder(itemView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int position) {
        ResourceContentBean target = mSourceData.get(position);
        mViewHolder.tvTitle.setText(target.getTitle());
        // The int rating is used as raw progress, so how many stars it fills depends on the max
        // and step set for the bar in the layout.
        mViewHolder.rating.setProgress(target.getRating());
        // The count is a String joined to the label as given; a null count shows as the text
        // "null".
        mViewHolder.tvComment.setText("评论数: " + target.getCommentNum());
        mViewHolder.tvVisit.setText("浏览量: " + target.getVisitNum());
        mViewHolder.tvDate.setText(target.getDate());
    }

    @Override
    public int getItemCount() {
        return mSourceData.size();
    }

    /**
     * Empties the list and redraws. getItemCount then returns 0, so no row is bound.
     */
    public void removeAll() {
        mSourceData.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the list and refreshes every row on each call, so adding 20 items one at
     * a time triggers 20 full refreshes.
     */
    public void add(ResourceContentBean item) {
        mSourceData.add(item);
        notifyDataSetChanged();
    }
}
