/*
 * Binds the toolbar, pull-to-refresh frame and list views of a NetworkResourceActivity into its
 * fields and releases them later. Construction looks up each view by id in a root view and stores
 * it on the activity; unbind clears the same fields. Unbind may run only once per instance.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NetworkResourceActivity_ViewBinding implements Unbinder {
    private NetworkResourceActivity target;

    @UiThread
    public NetworkResourceActivity_ViewBinding(NetworkResourceActivity target) {
        // With no root given, lookups search the activity's whole window via its decor view, so
        // the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetworkResourceActivity_ViewBinding(NetworkResourceActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        target.mPrtFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPrtFrame'", PtrClassicFrameLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetworkResourceActivity target = this.target;
        // A second unbind fails here, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.tvToolbarRight = null;
        target.mPrtFrame = null;
        target.mListView = null;
    }
}
