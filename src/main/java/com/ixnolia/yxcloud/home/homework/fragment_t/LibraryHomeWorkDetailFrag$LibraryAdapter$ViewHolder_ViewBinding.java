/*
 * Binds the four views of one library homework row to its ViewHolder fields by looking each id up
 * in the row view, and clears them again on unbind. The holder's fields are usable only after the
 * constructor runs. unbind may run once only, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class LibraryHomeWorkDetailFrag$LibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LibraryHomeWorkDetailFrag.LibraryAdapter.ViewHolder target;

  @UiThread
  public LibraryHomeWorkDetailFrag$LibraryAdapter$ViewHolder_ViewBinding(
      LibraryHomeWorkDetailFrag.LibraryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, when the row layout lacks the id or the view has
    // another type.
    target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
    target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
    target.tvWrongList = Utils.findRequiredViewAsType(source, R.id.tv_wrong_list, "field 'tvWrongList'", TextView.class);
    target.ivQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.iv_question_answer, "field 'ivQuestionAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryHomeWorkDetailFrag.LibraryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuestionPic = null;
    target.tvCorrectRate = null;
    target.tvWrongList = null;
    target.ivQuestionAnswer = null;
  }
}
