/*
 * Fills the two text fields of a MySpaceFrag.ViewHolder, the header cell holder, from views found
 * by id under the cell's root, and nulls them again on unbind.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class MySpaceFrag$ViewHolder_ViewBinding implements Unbinder {
    private MySpaceFrag.ViewHolder target;

    @UiThread
    public MySpaceFrag$ViewHolder_ViewBinding(MySpaceFrag.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if tv_up is absent or is not a TextView.
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
        target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySpaceFrag.ViewHolder target = this.target;
        // unbind works only once: it empties target, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUp = null;
        target.tvDown = null;
    }
}
