/*
 * Binds Step4Frag's view fields from a root view and sends clicks on six views to its step4Click
 * method, each through a DebouncingOnClickListener. The constructor looks up each id with
 * Utils.findRequiredView, casts the view to the field's type, and keeps every clicked view in a
 * private field so that unbind can detach its listener later. unbind is meant to run once after
 * construction: it nulls the fragment's fields and removes the listeners, and a second call throws
 * IllegalStateException. bt_save and bt_previous_step get a listener but no field on the fragment.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class Step4Frag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private Step4Frag target;

  /**
   * Views that carry click listeners, kept separately from the target's fields so that unbind can
   * also clear the two buttons that have no field.
   */
  private View tvToolbarRightView;
  private View imgToolbarLeftView;
  private View tvNextStepView;
  private View cbSelectAllView;
  private View btSaveView;
  private View btPreviousStepView;

  @UiThread
  public Step4Frag_ViewBinding(final Step4Frag target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The description string only feeds the exception message thrown when source has no view with
    // this id.
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'step4Click'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap calls step4Click once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'step4Click'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4Click(p0);
      }
    });
    // The field name and the id differ: tvNextStep is the bt_next_step view, and the cast to
    // TextView also accepts a Button because Button extends TextView.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'tvNextStep' and method 'step4Click'");
    target.tvNextStep = Utils.castView(view, R.id.bt_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4Click(p0);
      }
    });
    target.etLearnTips = Utils.findRequiredViewAsType(source, R.id.et_learn_tips, "field 'etLearnTips'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'step4Click'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4Click(p0);
      }
    });
    target.gvStage = Utils.findRequiredViewAsType(source, R.id.gv_stage, "field 'gvStage'", GridView.class);
    // Only a click listener is needed here, so the view is looked up without casting or assigning
    // a target field.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'step4Click'");
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_previous_step, "method 'step4Click'");
    btPreviousStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the field nulling below
    // still reaches the fragment.
    Step4Frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.imgToolbarLeft = null;
    target.tvNextStep = null;
    target.etLearnTips = null;
    target.cbSelectAll = null;
    target.gvStage = null;

    // Each anonymous listener captured the constructor's target, so removing the listeners stops
    // these views from keeping the fragment reachable after unbind.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    btPreviousStepView.setOnClickListener(null);
    btPreviousStepView = null;
  }
}
