/*
 * Butter Knife binding for the common question card holder: the constructor resolves each required
 * view in the card layout and stores it on the holder, and unbind() nulls the same fields and
 * drops its own reference. A missing id or wrong widget type makes construction throw, naming the
 * field in the message.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CustomHomeWorkDetailStuFrag$TypeCommonViewHolder_ViewBinding implements Unbinder {
  private CustomHomeWorkDetailStuFrag.TypeCommonViewHolder target;

  @UiThread
  public CustomHomeWorkDetailStuFrag$TypeCommonViewHolder_ViewBinding(CustomHomeWorkDetailStuFrag.TypeCommonViewHolder target, View source) {
    this.target = target;

    target.etQuestionNum = Utils.findRequiredViewAsType(source, R.id.et_question_num, "field 'etQuestionNum'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The add icon field is bound to the iv_create_circle id, so field name and layout id differ;
    // renaming either side must keep this pairing.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_create_circle, "field 'ivAdd'", ImageView.class);
    target.llOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_option_container, "field 'llOptionContainer'", LinearLayout.class);
    target.llMarkedContainer = Utils.findRequiredViewAsType(source, R.id.ll_marked_container, "field 'llMarkedContainer'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvNoDid = Utils.findRequiredViewAsType(source, R.id.tv_no_did, "field 'tvNoDid'", TextView.class);
    target.ivMarkedStatus = Utils.findRequiredViewAsType(source, R.id.iv_marked_status, "field 'ivMarkedStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeWorkDetailStuFrag.TypeCommonViewHolder target = this.target;
    // Throws on a second unbind(), because this.target is null once the first call has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field becomes null so the holder no longer keeps the card's views.
    target.etQuestionNum = null;
    target.ivDelete = null;
    target.ivAdd = null;
    target.llOptionContainer = null;
    target.llMarkedContainer = null;
    target.tvAnswer = null;
    target.tvNoDid = null;
    target.ivMarkedStatus = null;
  }
}
