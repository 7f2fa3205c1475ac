/*
 * Binds the custom-homework setup layout to the fields of a CustomHomeWorkSetFrag. It wires four
 * clickable views to the target's onClick: publish, set answer, add content and add help. It also
 * fills four non-clickable fields: the title and answer edit texts and the two container layouts.
 * unbind nulls all eight fields and removes the four listeners, and it throws if run a second
 * time.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CustomHomeWorkSetFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is nulled by unbind, and a second unbind call is detected by that null.
   */
  private CustomHomeWorkSetFrag target;

  /**
   * The next four fields each keep one clickable view so that unbind can detach its listener.
   */
  private View view2131230994;

  private View view2131230990;

  private View view2131230992;

  private View view2131230875;

  /**
   * Each lookup is required, so a missing id or a view of a different class under source throws,
   * with the quoted field text in the message.
   */
  @UiThread
  public CustomHomeWorkSetFrag_ViewBinding(final CustomHomeWorkSetFrag target, View source) {
    this.target = target;

    View view;
    // The publish view is looked up, stored in tvPublish, and remembered for unbind. It then gets
    // a debouncing listener that hands the clicked view to onClick.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_set_answer, "field 'btSetAnswer' and method 'onClick'");
    target.btSetAnswer = Utils.castView(view, R.id.bt_set_answer, "field 'btSetAnswer'", Button.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and answer inputs are bound only as fields; no click handling is attached to them.
    target.etHomeWorkTitle = Utils.findRequiredViewAsType(source, R.id.et_home_work_title, "field 'etHomeWorkTitle'", EditText.class);
    target.etAnswerContent = Utils.findRequiredViewAsType(source, R.id.et_answer_content, "field 'etAnswerContent'", EditText.class);
    // The two LinearLayouts ll_add_content and ll_add_help are themselves clickable. Their clicks
    // reach the same onClick, so the target must separate all four sources by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_add_content, "field 'llAddContent' and method 'onClick'");
    target.llAddContent = Utils.castView(view, R.id.ll_add_content, "field 'llAddContent'", LinearLayout.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_help, "field 'llAddHelp' and method 'onClick'");
    target.llAddHelp = Utils.castView(view, R.id.ll_add_help, "field 'llAddHelp'", LinearLayout.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHelpContainer = Utils.findRequiredViewAsType(source, R.id.ll_help_container, "field 'llHelpContainer'", LinearLayout.class);
  }

  /**
   * Clears the eight view fields first, then detaches the four listeners, so the anonymous
   * listeners no longer keep the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomHomeWorkSetFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublish = null;
    target.btSetAnswer = null;
    target.etHomeWorkTitle = null;
    target.etAnswerContent = null;
    target.llAddContent = null;
    target.llContentContainer = null;
    target.llAddHelp = null;
    target.llHelpContainer = null;

    // Every stored view has its listener removed before the reference is dropped.
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
