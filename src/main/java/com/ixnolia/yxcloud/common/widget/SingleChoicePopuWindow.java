/*
 * Shows a list of strings in a drop-down popup anchored under a view and reports the tapped row to
 * a subclass. A caller makes a subclass, calls initParas to store the items and build the popup,
 * then calls show. show and disMiss do nothing until initParas has run. The adapter and the click
 * listener both read the shared items array, so the reported string matches the row drawn at that
 * position. A click closes the popup before onItemSelected is called.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

public abstract class SingleChoicePopuWindow {

    private Context context;
    private PopupWindow popupWindow;
    private View targetView;
    private String[] items;
    private int animationStyle;

    public SingleChoicePopuWindow(Context context) {
        this.context = context;
    }

    /**
     * Builds a new PopupWindow on each call, with pWith and pHeight passed straight through as its
     * width and height in pixels. A background drawable is set alongside setOutsideTouchable so
     * that touches outside the list can close the popup.
     */
    public SingleChoicePopuWindow initParas(String[] items, @StyleRes int animationStyle, View targetView, int pWith, int pHeight) {
        this.items = items;
        this.animationStyle = animationStyle;
        this.targetView = targetView;
        View rootView = View.inflate(context, R.layout.view_list, null);
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        listView.setAdapter(new MyListAdapter());
        listView.setOnItemClickListener(onItemClickListener);
        popupWindow = new PopupWindow(rootView, pWith, pHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setOutsideTouchable(true);
        return this;
    }

    public void show() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(targetView);
        }
    }

    public void disMiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * items is read at click time, so position indexes the same array the adapter drew from.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            disMiss();
            onItemSelected(position, items[position]);
        }
    };

    /**
     * Runs after the popup has been dismissed; position is zero-based, e.g. tapping the second row
     * of {"A","B"} gives 1 and "B".
     */
    public abstract void onItemSelected(int position, String item);

    /**
     * The row count is items.length and each row id is its position, so an empty array shows an
     * empty list.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; its TextView is cached in
            // the tag so reused rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_single_choice, null);
                viewHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_item_name.setText(items[position]);
            return convertView;
        }
    }

    class ViewHolder {
        TextView tv_item_name;
    }

}
