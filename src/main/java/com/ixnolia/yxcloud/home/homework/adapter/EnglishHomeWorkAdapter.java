package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;

import java.util.List;

/**
 * 英语作业图片格子
 */
public class EnglishHomeWorkAdapter extends BaseAdapter {

    private Context context;
    private List<String> picUrlList;

    public EnglishHomeWorkAdapter(Context context, List<String> picUrlList) {
        this.context = context;
        this.picUrlList = picUrlList;
    }

    @Override
    public int getCount() {
        return picUrlList.size();
    }

    @Override
    public Object getItem(int position) {
        return picUrlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ImageView(context);
        }
        Picasso.with(context).load(picUrlList.get(position)).placeholder(R.mipmap.ic_loading_pic).into((ImageView) convertView);
        return convertView;
    }
}
