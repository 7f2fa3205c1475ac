/*
 * Adds a click binding for the right-picture view on top of the bindings that
 * BaseCourseListFrag_ViewBinding already sets up for the same target and source. The constructor
 * attaches a debouncing listener that calls OnRightPicClick. unbind detaches that listener and
 * then clears the base bindings.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class RecommendClassFrag_ViewBinding extends BaseCourseListFrag_ViewBinding{


    private RecommendClassFrag target;
    private View rightPicView;



    @UiThread
    public RecommendClassFrag_ViewBinding(final RecommendClassFrag target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView fails when iv_right_pic is absent, and the string names the bound
        // method in that failure message.
        rightPicView = Utils.findRequiredView(source, R.id.iv_right_pic, "method 'OnRightPicClick'");
        rightPicView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.OnRightPicClick();
                    }
                });
    }



    @Override
    public void unbind() {

        // The first unbind nulls target, so a second call throws instead of detaching twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        rightPicView.setOnClickListener(null);
        rightPicView = null;

        // This runs last, after this class has released its own view, so the base-class bindings
        // are cleared too.
        super.unbind();

    }

}
