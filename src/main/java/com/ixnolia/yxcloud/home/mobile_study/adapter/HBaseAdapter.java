/*
 * Generic list adapter that keeps its items in a list and lets subclasses create and fill rows.
 * getView calls createViewHolder only when no recycled view is passed in, and it keeps the holder
 * as the view's tag. It then stores the current position on the holder and hands the item to
 * covertView. Each mutator changes the backing list and calls notifyDataSetChanged so the attached
 * view redraws. getAll returns the backing list itself, so changes made through it skip that
 * notification.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class HBaseAdapter<T, VH extends HBaseAdapter.ViewHolder> extends BaseAdapter {
    protected Context mContext;
    private List<T> mSourceData;

    public HBaseAdapter(Context context) {
        // Starts with an empty ArrayList so that add and addAll work at once.
        this(new ArrayList<T>(), context);
    }

    /**
     * The given list is kept by reference, so the caller and the adapter share it.
     */
    public HBaseAdapter(List<T> sourceData, Context context) {
        mSourceData = sourceData;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mSourceData.size();
    }

    @Override
    public T getItem(int position) {
        return mSourceData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH mViewHolder;
        if (convertView == null) {
            mViewHolder = createViewHolder(parent);
            convertView = mViewHolder.itemView;
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (VH) convertView.getTag();
        }
        // Reset on every bind, because a recycled holder still carries the position of the row it
        // showed before.
        mViewHolder.position = position;
        covertView(mSourceData.get(position), mViewHolder);
        return convertView;
    }

    public abstract void covertView(T item, VH viewHolder);

    protected abstract VH createViewHolder(ViewGroup parent);


    public List<T> getAll() {
        return mSourceData;
    }

    public void addAll(List<T> data) {
        mSourceData.addAll(data);
        notifyDataSetChanged();
    }

    public void add(T data) {
        mSourceData.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to data and notifies even when nothing matched.
     */
    public void remove(T data) {
        mSourceData.remove(data);
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        // An out-of-range index is ignored silently, whereas List.remove would throw.
        if (isNotOutOfRange(index)) {
            mSourceData.remove(index);
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        mSourceData.clear();
        notifyDataSetChanged();
    }


    private boolean isNotOutOfRange(int index) {
        return index >= 0 && index < getCount();
    }

    public static class ViewHolder {
        public int position;
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
