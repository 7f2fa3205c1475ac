/*
 * Feeds a grid of attachment image URLs by building one ImageView per cell and loading it through
 * Picasso. Tapping a cell opens the photo viewer with the whole list and the tapped index.
 * Multi-column grids get fixed square thumbnails, and a single column gets full-width images.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;

import java.util.List;

public class AttachmentAdapter extends BaseAdapter {

    private List<String> attachList;
    /**
     * Values above 1 select square thumbnails; 1 or less selects full-width images.
     */
    private int numColumns;

    private Context context;
    private final int NINE_NUM_COLUMNS = 3;

    public AttachmentAdapter(Context context, List<String> attachList, int numColumns) {
        this.attachList = attachList;
        this.numColumns = numColumns;
        this.context = context;
    }

    @Override
    public int getCount() {
        return attachList.size();
    }

    @Override
    public Object getItem(int i) {
        return attachList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = new ImageView(context);
            // Padding is applied only when a new view is made, so recycled views keep it; the
            // bottom stays at 0.
            int padding = 8;
            view.setPadding(padding, padding, padding, 0);
        }
        String previewUrl = attachList.get(i);
        if (numColumns > 1) {
            // Thumbnails are always a third of the screen width whatever numColumns is; for
            // example, a 1080 px screen gives 360 by 360.
            int length = MyApplication.screenWidth / NINE_NUM_COLUMNS;
            Picasso.with(context).load(previewUrl).placeholder(R.mipmap.ic_loading_pic).resize(length, length).into((ImageView) view);
        } else {
            Picasso.with(context).load(previewUrl).placeholder(R.mipmap.ic_loading_pic).transform(new WidthFillTransform(MyApplication.screenWidth)).into((ImageView) view);
        }
        // The listener is set again on every call, so a recycled view opens the index it now
        // shows, not the one it was created for.
        final int position = i;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tag tag = new Tag();
                tag.setKey(position);
                tag.setObj(attachList);
                tag.setAttachObject(0);
                CommonUtils.goTo(context, PhotoViewActivity.class, tag);
            }
        });
        return view;
    }
}
