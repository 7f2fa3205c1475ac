/*
 * Shows each FilterBean as a row with its name and a SectionLayout holding one entry per child
 * pair. Each bind puts the row position into the SectionLayout's tag, so one shared listener can
 * work out which row a click came from. That listener reads the tag from the clicked view's
 * grandparent and passes row position, item position and view to the SectionClick2 callback, if
 * one was set. Clicks that arrive before setItemClick is called are dropped.
 */
package com.ixnolia.yxcloud.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.ui.SectionLayout;
import com.ixnolia.yxcloud.home.mobile_study.adapter.HBaseAdapter;
import com.ixnolia.yxcloud.resource.bean.FilterBean;

public class ResourceClassesAdapter extends HBaseAdapter<FilterBean, ResourceClassesAdapter.ViewHolder> {

    static class ViewHolder extends HBaseAdapter.ViewHolder {
        TextView tvClassText;
        SectionLayout slContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvClassText = (TextView) itemView.findViewById(R.id.tv_class_text);
            slContent = (SectionLayout) itemView.findViewById(R.id.sl_content);
        }
    }

    public ResourceClassesAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_resource_list_class, parent, false);
        ViewHolder newViewHolder = new ViewHolder(itemView);
        return newViewHolder;
    }

    /**
     * A single listener instance serves every row; rows are told apart only by the tag set in
     * covertView.
     */
    private DefaultSectionClick defaultSectionClick = new DefaultSectionClick();

    @Override
    public void covertView(FilterBean filterBean, ViewHolder mViewHolder) {
        mViewHolder.tvClassText.setText(filterBean.getName());

        // Removes entries from an earlier bind of this holder first, or the old labels would stay
        // ahead of the new ones.
        mViewHolder.slContent.clearAllItems();
        // Only the first element of each pair is shown. The child list must not be null here,
        // because the loop walks it directly.
        for (HPair<String, String> item : filterBean.getChildItems()) {
            mViewHolder.slContent.addItem(item.first);
        }
        // The tag must be set on every bind, because the listener casts it back to Integer as the
        // row index.
        mViewHolder.slContent.setTag(mViewHolder.position);
        mViewHolder.slContent.setItemClickImp(defaultSectionClick);
    }

    /**
     * Null until setItemClick is called; DefaultSectionClick checks for null before forwarding.
     */
    private SectionClick2 itemClick;

    public void setItemClick(SectionClick2 itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * position is the row index, taken from the SectionLayout tag; itemPosition is the index
     * within that row's section; itemGroup is the clicked view.
     */
    public interface SectionClick2 {
        void onItemClick(int position, int itemPosition, View itemGroup);
    }

    private class DefaultSectionClick implements SectionLayout.ItemClick {
        @Override
        public void onItemClick(int itemPosition, View v) {
            if (itemClick != null) {
                // This needs the clicked view to sit exactly two levels below the SectionLayout.
                // Any other layout nesting makes the cast throw ClassCastException.
                itemClick.onItemClick(((Integer) ((SectionLayout) v.getParent().getParent()).getTag()), itemPosition, v);
            }
        }
    }
}
