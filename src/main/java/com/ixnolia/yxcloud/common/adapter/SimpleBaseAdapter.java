/*
 * Base list adapter that inflates one layout per row and creates a holder of type VH for each new
 * row by calling its single-View constructor reflectively. It caches that holder in the row's tag,
 * so recycled rows skip both inflation and view lookup. Subclasses only bind data in handle, which
 * receives the holder, the whole list and the position.
 */
package com.ixnolia.yxcloud.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 通用列表适配器:按布局创建条目,ViewHolder 通过其 (View) 构造方法创建,
 * 子类在 handle 中填充数据
 */
public abstract class SimpleBaseAdapter<T, VH> extends BaseAdapter {

    private final List<T> dataList;
    private final Context context;
    private final int layoutRes;
    private final Class<VH> holderClass;

    public SimpleBaseAdapter(List<T> dataList, Context context, int layoutRes, Class<VH> holderClass) {
        this.dataList = dataList;
        this.context = context;
        this.layoutRes = layoutRes;
        this.holderClass = holderClass;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, layoutRes, null);
            viewHolder = createViewHolder(convertView);
            // The tag is the only link from a recycled row back to its holder, and the else branch
            // depends on it.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VH) convertView.getTag();
        }
        handle(viewHolder, dataList, position, convertView);
        return convertView;
    }

    private VH createViewHolder(View view) {
        try {
            // holderClass must be top-level or static nested and have a constructor taking just a
            // View. A non-static inner class's constructor also takes the outer instance, so the
            // lookup fails and the IllegalStateException below is thrown.
            Constructor<VH> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("无法创建ViewHolder: " + holderClass.getName(), e);
        }
    }

    protected abstract void handle(VH viewHolder, List<T> dataList, int position, View convertView);
}
