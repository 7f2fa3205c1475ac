/*
 * Butter Knife binding for the library homework common question holder. It binds the same eight
 * fields to the same ids as the custom homework common holder, in a different order, and releases
 * them in unbind(). The lookup order has no effect on the result, since each field is resolved on
 * its own from the same source view.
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

public class LibraryHomeWorkDetailStuFrag$TypeCommonViewHolder_ViewBinding implements Unbinder {
  private LibraryHomeWorkDetailStuFrag.TypeCommonViewHolder target;

  @UiThread
  public LibraryHomeWorkDetailStuFrag$TypeCommonViewHolder_ViewBinding(LibraryHomeWorkDetailStuFrag.TypeCommonViewHolder target, View source) {
    this.target = target;

    target.ivMarkedStatus = Utils.findRequiredViewAsType(source, R.id.iv_marked_status, "field 'ivMarkedStatus'", ImageView.class);
    target.tvNoDid = Utils.findRequiredViewAsType(source, R.id.tv_no_did, "field 'tvNoDid'", TextView.class);
    target.llOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_option_container, "field 'llOptionContainer'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.etQuestionNum = Utils.findRequiredViewAsType(source, R.id.et_question_num, "field 'etQuestionNum'", EditText.class);
    // ivAdd maps to iv_create_circle, not to an id matching its name; keep this pairing if either
    // side is renamed.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_create_circle, "field 'ivAdd'", ImageView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.llMarkedContainer = Utils.findRequiredViewAsType(source, R.id.ll_marked_container, "field 'llMarkedContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryHomeWorkDetailStuFrag.TypeCommonViewHolder target = this.target;
    // Rejects a repeated unbind(), since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the card views the holder kept.
    target.ivMarkedStatus = null;
    target.tvNoDid = null;
    target.llOptionContainer = null;
    target.ivDelete = null;
    target.etQuestionNum = null;
    target.ivAdd = null;
    target.tvAnswer = null;
    target.llMarkedContainer = null;
  }
}
