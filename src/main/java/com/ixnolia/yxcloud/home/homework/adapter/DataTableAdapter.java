/*
 * Shows one grid cell per ScoresItemBean, pairing its item name with its score, using the
 * item_data_table layout and the nested ViewHolder.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.home.homework.bean.ScoresItemBean;

import java.util.List;

/**
 * 数据表格：每格一个名称和数值
 */
public class DataTableAdapter extends SimpleBaseAdapter<ScoresItemBean, DataTableAdapter.ViewHolder> {

    public DataTableAdapter(Context context, List<ScoresItemBean> scoresItemBeans) {
        super(scoresItemBeans, context, R.layout.item_data_table, ViewHolder.class);
    }

    @Override
    protected void handle(ViewHolder viewHolder, List<ScoresItemBean> dataList, int position, View convertView) {
        viewHolder.tvName.setText(dataList.get(position).getItemName());
        viewHolder.tvScore.setText(dataList.get(position).getScore());
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvScore;

        /**
         * Finds both text views once per cell view, so that handle only sets text.
         */
        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
        }
    }
}
