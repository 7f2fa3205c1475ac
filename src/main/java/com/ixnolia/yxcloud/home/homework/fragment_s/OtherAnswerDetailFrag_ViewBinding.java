/*
 * Binds the views of OtherAnswerDetailFrag's layout to its fields and releases them again: the
 * constructor looks up five count TextViews and two list views in source by resource id and
 * assigns them into target. unbind nulls each of those fields and the stored target, so each
 * binding can be cleared only once.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollExpandableListView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class OtherAnswerDetailFrag_ViewBinding implements Unbinder {
  private OtherAnswerDetailFrag target;

  @UiThread
  public OtherAnswerDetailFrag_ViewBinding(OtherAnswerDetailFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class, and uses the quoted field description in the error message.
    target.tvLvCount = Utils.findRequiredViewAsType(source, R.id.tv_lv_count, "field 'tvLvCount'", TextView.class);
    target.tvLv2Count = Utils.findRequiredViewAsType(source, R.id.tv_lv2_count, "field 'tvLv2Count'", TextView.class);
    target.tvLv3Count = Utils.findRequiredViewAsType(source, R.id.tv_lv3_count, "field 'tvLv3Count'", TextView.class);
    target.tvLv4Count = Utils.findRequiredViewAsType(source, R.id.tv_lv4_count, "field 'tvLv4Count'", TextView.class);
    target.tvLv5Count = Utils.findRequiredViewAsType(source, R.id.tv_lv5_count, "field 'tvLv5Count'", TextView.class);
    target.expandCommitDetail = Utils.findRequiredViewAsType(source, R.id.expand_commit_detail, "field 'expandCommitDetail'", ScrollExpandableListView.class);
    target.scrollListOtherStu = Utils.findRequiredViewAsType(source, R.id.scrollList_other_stu, "field 'scrollListOtherStu'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAnswerDetailFrag target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLvCount = null;
    target.tvLv2Count = null;
    target.tvLv3Count = null;
    target.tvLv4Count = null;
    target.tvLv5Count = null;
    target.expandCommitDetail = null;
    target.scrollListOtherStu = null;
  }
}
