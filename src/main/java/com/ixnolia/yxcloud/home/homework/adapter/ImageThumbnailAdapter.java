/*
 * Shows a list of image URLs as square thumbnails whose side is the screen width divided by the
 * column count. getView creates a plain ImageView only when no recycled view is passed in. It then
 * has Picasso load the URL at that size into the view, with a placeholder shown until the image
 * arrives.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;

import java.util.List;

/**
 * 图片缩略图格子，按列数平分屏幕宽度
 */
public class ImageThumbnailAdapter extends BaseAdapter {

    private Context context;
    private List<String> picUrlList;
    private int columns;

    public ImageThumbnailAdapter(Context context, List<String> picUrlList, int columns) {
        this.context = context;
        this.picUrlList = picUrlList;
        this.columns = columns;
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
        // Math.max stops zero or negative column counts from dividing by zero; with a width of
        // 1080 and 4 columns each cell is 270 by 270, and with 0 columns a single cell spans the
        // full width.
        int length = MyApplication.screenWidth / Math.max(columns, 1);
        if (convertView == null) {
            convertView = new ImageView(context);
            // Layout params are set only when the view is created, so a recycled view keeps the
            // size it was built with.
            convertView.setLayoutParams(new AbsListView.LayoutParams(length, length));
            ((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Picasso's centerCrop needs a target size, and resize supplies it here with the same cell
        // length.
        Picasso.with(context).load(picUrlList.get(position)).placeholder(R.mipmap.ic_loading_pic)
                .resize(length, length).centerCrop().into((ImageView) convertView);
        return convertView;
    }
}
