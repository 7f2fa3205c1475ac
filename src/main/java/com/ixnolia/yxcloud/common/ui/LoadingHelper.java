/*
 * Shows a loading view by adding it to a given parent and hides it by removing it again.
 */
package com.ixnolia.yxcloud.common.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ixnolia.yxcloud.R;

/**
 * 加载页
 */
public class LoadingHelper {

    private View loadingView;

    private ViewParent viewParent;

    public LoadingHelper(ViewParent viewParent,Context context){
        this.viewParent = viewParent;
        // Inflated with no root, so the parent's addView supplies default layout parameters.
        loadingView = View.inflate(context, R.layout.view_list_loading,null);
    }

    /**
     * The parent must be a ViewGroup; calling this twice without hideLoading in between throws,
     * because the view already has a parent.
     */
    public void showLoading(){
        ViewGroup viewGroup = (ViewGroup) viewParent;
        viewGroup.addView(loadingView);
    }

    public void hideLoading(){
        ViewGroup viewGroup = (ViewGroup) viewParent;
        viewGroup.removeView(loadingView);
    }

    public void setHeight(int height){
        loadingView.setMinimumHeight(height);
    }

    public void setWidth(int width){
        loadingView.setMinimumWidth(width);
    }

}
