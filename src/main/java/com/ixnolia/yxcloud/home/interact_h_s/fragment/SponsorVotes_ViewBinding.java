/*
 * Binds the views of a vote-creation form into a SponsorVotes instance and wires two click
 * handlers, then reverses the binding in unbind. The constructor resolves each view by id from the
 * source tree and assigns it to the target's fields. The two clickable rows are also kept in this
 * object, so unbind can clear both the fields and the listeners. Unbind is valid only once after
 * construction.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.AddRadioView;
import com.ixnolia.yxcloud.common.widget.SwitchButton;

public class SponsorVotes_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled. It becomes null after unbind, which guards against a second
   * call.
   */
  private SponsorVotes target;

  /**
   * Row for the circle choice, kept so its listener can be detached.
   */
  private View view2131296751;

  /**
   * Row for the deadline, kept for the same reason.
   */
  private View view2131296770;

  @UiThread
  public SponsorVotes_ViewBinding(final SponsorVotes target, View source) {
    this.target = target;

    View view;
    // The field tvTitle is bound to the view with id tv_auxiliary_title, so renaming either one
    // needs the other checked.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.etInputSubject = Utils.findRequiredViewAsType(source, R.id.et_input_subject, "field 'etInputSubject'", EditText.class);
    target.etInputDescription = Utils.findRequiredViewAsType(source, R.id.et_input_description, "field 'etInputDescription'", EditText.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    // Fetched as a plain View so that the cast for the field and the listener attachment use the
    // same instance.
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onJoinCircle'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    view2131296751 = view;
    // Debouncing suppresses rapid repeat taps, so onJoinCircle is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinCircle();
      }
    });
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dead_line, "field 'llDeadLine' and method 'onDeadLineClick'");
    target.llDeadLine = Utils.castView(view, R.id.ll_dead_line, "field 'llDeadLine'", LinearLayout.class);
    view2131296770 = view;
    // This listener likewise captures target and holds it until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeadLineClick();
      }
    });
    target.radioAdd = Utils.findRequiredViewAsType(source, R.id.radio_add, "field 'radioAdd'", AddRadioView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvSelectSet = Utils.findRequiredViewAsType(source, R.id.tv_select_set, "field 'tvSelectSet'", TextView.class);
    target.etInputTag = Utils.findRequiredViewAsType(source, R.id.et_input_tag, "field 'etInputTag'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorVotes target = this.target;
    // Throws on a second unbind rather than failing on the nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rightTitle = null;
    target.etInputSubject = null;
    target.etInputDescription = null;
    target.tvCircle = null;
    target.llCircle = null;
    target.tvDeadLine = null;
    target.llDeadLine = null;
    target.radioAdd = null;
    target.switchButton = null;
    target.tvSelectSet = null;
    target.etInputTag = null;

    // Both listeners are removed so that neither row keeps the captured target alive.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
