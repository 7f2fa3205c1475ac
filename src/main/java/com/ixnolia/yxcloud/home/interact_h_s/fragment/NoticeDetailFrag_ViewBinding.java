/*
 * Finds seventeen views of NoticeDetailFrag by id under source and stores each in the fragment
 * field of the same name: eleven TextViews, three ScrollGridViews, a ScrollListView, a
 * PtrClassicFrameLayout and a LinearLayout. unbind drops the target and nulls the same seventeen
 * fields, so it can succeed only once per binding object.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NoticeDetailFrag_ViewBinding implements Unbinder {
    private NoticeDetailFrag target;

    @UiThread
    public NoticeDetailFrag_ViewBinding(NoticeDetailFrag target, View source) {
        // target is kept so that unbind can reach the same fragment fields later.
        this.target = target;

        // Lookups run in order, and the first missing or mistyped view throws, naming its field
        // and leaving the later fields unset.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvReceiveClass = Utils.findRequiredViewAsType(source, R.id.tv_receive_class, "field 'tvReceiveClass'", TextView.class);
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        // Requested as ScrollGridView, so a plain GridView at gv_photos would fail the type check.
        target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", ScrollGridView.class);
        target.scrollList = Utils.findRequiredViewAsType(source, R.id.scroll_list, "field 'scrollList'", ScrollListView.class);
        target.tvStuCount = Utils.findRequiredViewAsType(source, R.id.tv_stu_count, "field 'tvStuCount'", TextView.class);
        target.tvStuReadCount = Utils.findRequiredViewAsType(source, R.id.tv_stu_read_count, "field 'tvStuReadCount'", TextView.class);
        target.tvStuUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_stu_unread_count, "field 'tvStuUnreadCount'", TextView.class);
        target.gvStuNames = Utils.findRequiredViewAsType(source, R.id.gv_stu_names, "field 'gvStuNames'", ScrollGridView.class);
        target.tvTeacherCount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_count, "field 'tvTeacherCount'", TextView.class);
        target.tvTeacherReadCount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_read_count, "field 'tvTeacherReadCount'", TextView.class);
        target.tvTeacherUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_unread_count, "field 'tvTeacherUnreadCount'", TextView.class);
        target.gvTeacherNames = Utils.findRequiredViewAsType(source, R.id.gv_teacher_names, "field 'gvTeacherNames'", ScrollGridView.class);
        // ptr_frame must be a PtrClassicFrameLayout from the in.srain.cube pull-to-refresh
        // library.
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.llReadStatistics = Utils.findRequiredViewAsType(source, R.id.ll_read_statistics, "field 'llReadStatistics'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailFrag target = this.target;
        // A second unbind finds target already null and throws rather than touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no reference to these views, and any later use of them
        // meets null.
        target.tvTitle = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvReceiveClass = null;
        target.tvNoticeContent = null;
        target.gvPhotos = null;
        target.scrollList = null;
        target.tvStuCount = null;
        target.tvStuReadCount = null;
        target.tvStuUnreadCount = null;
        target.gvStuNames = null;
        target.tvTeacherCount = null;
        target.tvTeacherReadCount = null;
        target.tvTeacherUnreadCount = null;
        target.gvTeacherNames = null;
        target.ptrFrame = null;
        target.llReadStatistics = null;
    }
}
