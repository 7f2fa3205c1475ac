/*
 * Binds an EnglishHomeWorkSetFrag to its layout. It fills the grid field and the confirm text
 * field, and routes clicks on the confirm view to the target's OnFinishClick, which takes no
 * argument. unbind nulls both fields and removes that one listener.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class EnglishHomeWorkSetFrag_ViewBinding implements Unbinder {
  private EnglishHomeWorkSetFrag target;

  private View view2131230956;

  @UiThread
  public EnglishHomeWorkSetFrag_ViewBinding(final EnglishHomeWorkSetFrag target, View source) {
    this.target = target;

    View view;
    target.gvGrid = Utils.findRequiredViewAsType(source, R.id.gv_english_home_work_grid, "field 'gvGrid'", GridView.class);
    // The confirm view is found, cast to TextView and stored both in tvConfirm and here, so that
    // unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnFinishClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131230956 = view;
    // Unlike the other bindings, this click calls OnFinishClick without passing the view. Repeat
    // clicks made before the current one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFinishClick();
      }
    });
  }

  /**
   * Throws if called a second time. Otherwise it clears both fields and then the listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnglishHomeWorkSetFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvGrid = null;
    target.tvConfirm = null;

    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
