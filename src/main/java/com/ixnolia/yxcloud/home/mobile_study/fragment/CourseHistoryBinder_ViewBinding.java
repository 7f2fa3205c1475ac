/*
 * Wires the six rank and name TextViews of a CourseHistoryBinder to views looked up in a source
 * view, and clears them again on unbind. The constructor runs on the UI thread and assigns every
 * field in one pass, and unbind works only once per binding instance.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseHistoryBinder_ViewBinding implements Unbinder {
    private CourseHistoryBinder target;

    @UiThread
    public CourseHistoryBinder_ViewBinding(CourseHistoryBinder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView; the quoted string names the
        // field in that error message.
        target.tvRankI = Utils.findRequiredViewAsType(source, R.id.tv_rank_i, "field 'tvRankI'", TextView.class);
        target.tvRankIName = Utils.findRequiredViewAsType(source, R.id.tv_rank_i_name, "field 'tvRankIName'", TextView.class);
        target.tvRankIi = Utils.findRequiredViewAsType(source, R.id.tv_rank_ii, "field 'tvRankIi'", TextView.class);
        target.tvRankIiName = Utils.findRequiredViewAsType(source, R.id.tv_rank_ii_name, "field 'tvRankIiName'", TextView.class);
        target.tvRankIii = Utils.findRequiredViewAsType(source, R.id.tv_rank_iii, "field 'tvRankIii'", TextView.class);
        target.tvRankIiiName = Utils.findRequiredViewAsType(source, R.id.tv_rank_iii_name, "field 'tvRankIiiName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseHistoryBinder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to the views.
        target.tvRankI = null;
        target.tvRankIName = null;
        target.tvRankIi = null;
        target.tvRankIiName = null;
        target.tvRankIii = null;
        target.tvRankIiiName = null;
    }
}
