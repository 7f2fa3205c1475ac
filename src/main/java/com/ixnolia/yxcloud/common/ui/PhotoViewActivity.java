/*
 * Full-screen image viewer: builds one zoomable PhotoView per URL or file path from the launching
 * tag, pages through them with a dot indicator, and opens at the tag's position.
 */
package com.ixnolia.yxcloud.common.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.CommonNoTitlePagerAdapter;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.CircleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览 - PhotoView
 */
public class PhotoViewActivity extends YuXiCloudActivity {

    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Values accepted in the tag's attach object to choose the page background.
     */
    public static final int BLACK_BACK_GROUND = 0;
    public static final int WHITE_BACK_GROUND = 1;

    private List<String> picUrlList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        // The tag carries the picture list in obj and the starting index in key.
        picUrlList = (List<String>) tag.getObj();
        int position = tag.getKey();
        //背景风格
        Integer colorMode = BLACK_BACK_GROUND;
        // Any attach object that is not an Integer keeps the black default; an Integer other than
        // the two constants leaves the background unset.
        if (tag.getAttachObject()!=null && tag.getAttachObject() instanceof Integer){
            colorMode = (Integer) tag.getAttachObject();
        }
        ButterKnife.bind(this);
        List<View> viewList = new ArrayList<>();
        for (String picUrl : picUrlList) {
            PhotoView iv = new PhotoView(this);
            //背景颜色
            switch (colorMode){
                case BLACK_BACK_GROUND:
                    iv.setBackgroundColor(0xff000000);
                    break;
                case WHITE_BACK_GROUND:
                    iv.setBackgroundColor(0xffffffff);
                    break;
            }
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            iv.setLayoutParams(layoutParams);
            // A leading slash marks an absolute local path, loaded as a File; anything else goes
            // to Picasso as a URL string.
            if (picUrl != null && picUrl.startsWith("/")){
                // RGB_565 uses two bytes per pixel instead of four, halving memory for large
                // photos at the cost of transparency.
                Picasso.with(this).load(new File(picUrl)).config(Bitmap.Config.RGB_565).into(iv);
            }
            else{
                Picasso.with(this).load(picUrl).config(Bitmap.Config.RGB_565).into(iv);
            }
            viewList.add(iv);
        }
        vpPhoto.setAdapter(new CommonNoTitlePagerAdapter(viewList,this));
        indicator.setViewPager(vpPhoto);
        // Runs after the adapter and indicator are set, so the chosen page exists and the
        // indicator follows the jump.
        vpPhoto.setCurrentItem(position);
    }


}
