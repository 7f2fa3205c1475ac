/*
 * Shows a grid of picture URLs by passing them to ImageThumbnailAdapter with the fixed argument 3.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;

import java.util.List;

/**
 * 英语作业图片格子，每行三张
 */
public class EnglishHomeWorkAdapter extends ImageThumbnailAdapter {

    public EnglishHomeWorkAdapter(Context context, List<String> picUrlList) {
        super(context, picUrlList, 3);
    }
}
