/*
 * Connects an AddPerformanceFrag's view fields and click handlers to a source view when
 * constructed, and disconnects them in unbind. The constructor looks up each required view and
 * assigns it into the target. It attaches debounced listeners to the confirm and cancel buttons
 * that forward to the fragment's handlers, and keeps those two button views so unbind can detach
 * their listeners.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class AddPerformanceFrag_ViewBinding
  implements Unbinder
{
  private AddPerformanceFrag target;
  /**
   * Holds the confirm button view, and the next field holds the cancel button view, so unbind can
   * clear their listeners.
   */
  private View view2131296339;
  private View view2131296337;
  
  @UiThread
  public AddPerformanceFrag_ViewBinding(final AddPerformanceFrag target, View source)
  {
    this.target = target;
    // A required lookup throws when the id is absent from source or the view has the wrong type,
    // so a layout missing any of these ids fails construction.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvFaceStatus = Utils.findRequiredViewAsType(source, R.id.tv_face_status, "field 'tvFaceStatus'", TextView.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onBtConfirmClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    this.view2131296339 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onBtConfirmClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onBtConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onBtCancel'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    this.view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onBtCancel();
      }
    });
    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", ScrollGridView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    AddPerformanceFrag target = this.target;
    // Because this.target is set to null on the first call, a second unbind throws instead of
    // succeeding quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.ivFace = null;
    target.tvFaceStatus = null;
    target.etInputComment = null;
    target.btConfirm = null;
    target.btCancel = null;
    target.scrollGrid = null;
    this.view2131296339.setOnClickListener(null);
    this.view2131296339 = null;
    this.view2131296337.setOnClickListener(null);
    this.view2131296337 = null;
  }
}
