/*
 * Looks up the seven views of one post row by id under the row's root view, stores them in the
 * fields of a MySpaceFrag.ViewHolder_II, and releases them on unbind. ButterKnife.bind(this, view)
 * in the holder's constructor reaches this class, which it finds by the holder's class name plus
 * _ViewBinding. The constructor fills the fields and keeps target so that unbind can later null
 * each one.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class MySpaceFrag$ViewHolder_II_ViewBinding implements Unbinder {
    private MySpaceFrag.ViewHolder_II target;

    @UiThread
    public MySpaceFrag$ViewHolder_II_ViewBinding(MySpaceFrag.ViewHolder_II target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type, and
        // the quoted string names the field in that error.
        target.ivHomeWorkUserPic = Utils.findRequiredViewAsType(source, R.id.iv_home_work_user_pic, "field 'ivHomeWorkUserPic'", ImageView.class);
        target.tvHomeWorkUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_work_user_name, "field 'tvHomeWorkUserName'", TextView.class);
        target.tvHomeWorkUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_home_work_update_time, "field 'tvHomeWorkUpdateTime'", TextView.class);
        target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
        target.gvPhotoGrid = Utils.findRequiredViewAsType(source, R.id.gv_photo_grid, "field 'gvPhotoGrid'", GridView.class);
        target.tvHomeWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_work_title, "field 'tvHomeWorkTitle'", TextView.class);
        target.tvHomeWorkDetail = Utils.findRequiredViewAsType(source, R.id.tv_home_work_detail, "field 'tvHomeWorkDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySpaceFrag.ViewHolder_II target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.ivHomeWorkUserPic = null;
        target.tvHomeWorkUserName = null;
        target.tvHomeWorkUpdateTime = null;
        target.tvPostContent = null;
        target.gvPhotoGrid = null;
        target.tvHomeWorkTitle = null;
        target.tvHomeWorkDetail = null;
    }
}
