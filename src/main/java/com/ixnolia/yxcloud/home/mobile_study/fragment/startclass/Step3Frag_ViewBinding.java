/*
 * Binds the Step3Frag toolbar, scroll container and step buttons from a root view. It routes every
 * click on these controls to the single handler step3FragOnClick, which receives the clicked view.
 * Views that carry a listener are also kept in this binding, so unbind can detach the listeners as
 * well as null the fragment's fields. The constructor must run before any click can reach the
 * fragment. Unbind may be called only once.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class Step3Frag_ViewBinding implements Unbinder {
    private Step3Frag target;

    /**
     * These references exist only so unbind can remove the listeners; two of them duplicate
     * fragment fields, and the rest are buttons the fragment keeps no field for.
     */
    private View tvToolbarRightView;
    private View imgToolbarLeftView;
    private View btnAddCourseSectionView;
    private View btnDelCourseSectionView;
    private View btPreviousStepView;
    private View btSaveView;
    private View btNextStepView;

    @UiThread
    public Step3Frag_ViewBinding(final Step3Frag target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // The view is found first and cast separately, so the same reference can both fill the
        // field and receive a listener; the message names the field and the method for the
        // missing-view error.
        View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'step3FragOnClick'");
        target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        tvToolbarRightView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not run
        // the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound control calls this one method, so the fragment must tell actions
                // apart by the passed view's id.
                target.step3FragOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'step3FragOnClick'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.step3FragOnClick(p0);
            }
        });
        target.mLLContainer = Utils.findRequiredViewAsType(source, R.id.ll_step3_container, "field 'mLLContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_step3_scroller, "field 'mScrollView'", ScrollView.class);
        // Only the click is bound here; the fragment has no field for this button.
        view = Utils.findRequiredView(source, R.id.btn_add_course_section, "method 'step3FragOnClick'");
        btnAddCourseSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.step3FragOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del_course_section, "method 'step3FragOnClick'");
        btnDelCourseSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.step3FragOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_previous_step, "method 'step3FragOnClick'");
        btPreviousStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.step3FragOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'step3FragOnClick'");
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.step3FragOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'step3FragOnClick'");
        btNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.step3FragOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Step3Frag target = this.target;
        // Calling unbind again throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views that belong to the discarded
        // layout.
        target.tvToolbarTitle = null;
        target.tvToolbarRight = null;
        target.imgToolbarLeft = null;
        target.mLLContainer = null;
        target.mScrollView = null;

        // Each anonymous listener captures the target, so removing it breaks the view-to-fragment
        // link; the views must still be non-null here, which holds because this runs only once.
        tvToolbarRightView.setOnClickListener(null);
        tvToolbarRightView = null;
        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
        btnAddCourseSectionView.setOnClickListener(null);
        btnAddCourseSectionView = null;
        btnDelCourseSectionView.setOnClickListener(null);
        btnDelCourseSectionView = null;
        btPreviousStepView.setOnClickListener(null);
        btPreviousStepView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
        btNextStepView.setOnClickListener(null);
        btNextStepView = null;
    }
}
