/*
 * Binds the second course-setup fragment to its layout. Text, edit, image, tag, panel, radio group
 * and scroll views go into the fragment's fields, and sixteen clickable views all forward their
 * clicks to the single onClick method. The constructor takes the fragment and the inflated view
 * and runs on the UI thread. unbind may run only once: it first nulls the fragment's fields, then
 * detaches every listener through the View references kept in this class.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.TagContainerLayout;

public class Step2Frag_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; its null state is what makes a repeated unbind throw.
   */
  private Step2Frag target;

  /**
   * Kept only so unbind can remove its listener, since the fragment has no field for
   * fl_tag_course.
   */
  private View flTagCourseView;

  private View tvCourseCatalogView;

  /**
   * Like flTagCourseView and rbRightPartView, this has no matching field on the fragment and
   * exists only for listener removal.
   */
  private View rbRightAllView;

  private View rbRightPartView;

  private View tvAuthorityView;

  private View tvLearnCoinView;

  private View tvLearnTypeView;

  private View tvTrySeeTypeView;

  private View tvCourseIntroduceView;

  private View tvCourseOutlineView;

  private View imgCoverView;

  private View rlAddCoverView;

  private View tvCancelView;

  private View btPreviousStepView;

  private View btNextStepView;

  private View btSaveView;

  /**
   * The constructor must be called on the main thread, because it reads views and sets listeners.
   */
  @UiThread
  public Step2Frag_ViewBinding(final Step2Frag target, View source) {
    this.target = target;

    View view;
    // Each clickable view is first found as a plain View, then cast to the typed field, stored
    // here and given a listener. The description string names both field and method, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.tv_course_catalog, "field 'tvCourseCatalog' and method 'onClick'");
    target.tvCourseCatalog = Utils.castView(view, R.id.tv_course_catalog, "field 'tvCourseCatalog'", TextView.class);
    tvCourseCatalogView = view;
    // Every listener calls the same onClick, so onClick has to distinguish the sixteen sources by
    // the clicked View. The debouncing base drops taps that arrive before the previous click has
    // been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups for views that are only shown or read; a missing id or a wrong widget type
    // throws IllegalStateException here.
    target.tvCourseCatalogText = Utils.findRequiredViewAsType(source, R.id.tv_course_catalog_text, "field 'tvCourseCatalogText'", TextView.class);
    target.etCourseTitle = Utils.findRequiredViewAsType(source, R.id.et_course_title, "field 'etCourseTitle'", EditText.class);
    // Both the cover image and the add-cover container below are clickable and reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onClick'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    imgCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_cover, "field 'rlAddCover' and method 'onClick'");
    target.rlAddCover = Utils.castView(view, R.id.rl_add_cover, "field 'rlAddCover'", RelativeLayout.class);
    rlAddCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddCoverText = Utils.findRequiredViewAsType(source, R.id.tv_add_cover_text, "field 'tvAddCoverText'", TextView.class);
    // The lookup only checks that the view is a TagContainerLayout; the tag container gets no
    // listener here.
    target.mCourseTag = Utils.findRequiredViewAsType(source, R.id.tag_course, "field 'mCourseTag'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce' and method 'onClick'");
    target.tvCourseIntroduce = Utils.castView(view, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", TextView.class);
    tvCourseIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_outline, "field 'tvCourseOutline' and method 'onClick'");
    target.tvCourseOutline = Utils.castView(view, R.id.tv_course_outline, "field 'tvCourseOutline'", TextView.class);
    tvCourseOutlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAuthority is clickable, while the payment panel bound right after it is only stored in a
    // field, with no listener.
    view = Utils.findRequiredView(source, R.id.tv_authority, "field 'tvAuthority' and method 'onClick'");
    target.tvAuthority = Utils.castView(view, R.id.tv_authority, "field 'tvAuthority'", TextView.class);
    tvAuthorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPaymentPanel = Utils.findRequiredViewAsType(source, R.id.ll_authority_payment, "field 'mPaymentPanel'", LinearLayout.class);
    target.etTrySee = Utils.findRequiredViewAsType(source, R.id.et_try_see, "field 'etTrySee'", EditText.class);
    // The try-see type, learn coin and learn type selectors follow the same pattern and all feed
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_try_see_type, "field 'tvTrySeeType' and method 'onClick'");
    target.tvTrySeeType = Utils.castView(view, R.id.tv_try_see_type, "field 'tvTrySeeType'", TextView.class);
    tvTrySeeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_coin, "field 'tvLearnCoin' and method 'onClick'");
    target.tvLearnCoin = Utils.castView(view, R.id.tv_learn_coin, "field 'tvLearnCoin'", TextView.class);
    tvLearnCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_type, "field 'tvLearnType' and method 'onClick'");
    target.tvLearnType = Utils.castView(view, R.id.tv_learn_type, "field 'tvLearnType'", TextView.class);
    tvLearnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The previous, next, cancel and save buttons also share onClick, so their actions are decided
    // there, not in this class.
    view = Utils.findRequiredView(source, R.id.bt_previous_step, "field 'btPreviousStep' and method 'onClick'");
    target.btPreviousStep = Utils.castView(view, R.id.bt_previous_step, "field 'btPreviousStep'", Button.class);
    btPreviousStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onClick'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    btNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These container, group and scroll views are bound after the buttons and never get a listener
    // from this class.
    target.mCatalogPanel = Utils.findRequiredViewAsType(source, R.id.ll_course_catalog, "field 'mCatalogPanel'", LinearLayout.class);
    target.mVIPPanel = Utils.findRequiredViewAsType(source, R.id.ll_authority_vip, "field 'mVIPPanel'", LinearLayout.class);
    // mVIPRight gets no listener here; the rb_right_all and rb_right_part views below get their
    // own.
    target.mVIPRight = Utils.findRequiredViewAsType(source, R.id.rg_right, "field 'mVIPRight'", RadioGroup.class);
    target.mRootScroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mRootScroll'", ScrollView.class);
    // A description naming only a method means no field is set on the fragment; the View is kept
    // here solely for unbind.
    view = Utils.findRequiredView(source, R.id.fl_tag_course, "method 'onClick'");
    flTagCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_right_all, "method 'onClick'");
    rbRightAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_right_part, "method 'onClick'");
    rbRightPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any subclass that overrides unbind is required to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the field clears below still reach the
    // fragment.
    Step2Frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding views after unbinding.
    target.tvCourseCatalog = null;
    target.tvCourseCatalogText = null;
    target.etCourseTitle = null;
    target.imgCover = null;
    target.rlAddCover = null;
    target.tvAddCoverText = null;
    target.mCourseTag = null;
    target.tvCourseIntroduce = null;
    target.tvCourseOutline = null;
    target.tvAuthority = null;
    target.mPaymentPanel = null;
    target.etTrySee = null;
    target.tvTrySeeType = null;
    target.tvLearnCoin = null;
    target.tvLearnType = null;
    target.btPreviousStep = null;
    target.btNextStep = null;
    target.tvCancel = null;
    target.btSave = null;
    target.mCatalogPanel = null;
    target.mVIPPanel = null;
    target.mVIPRight = null;
    target.mRootScroll = null;

    // Listeners are removed last, in an order unrelated to the binding order. Each anonymous
    // listener captures the fragment, so leaving one would keep the fragment reachable from its
    // view. Each stored reference is then nulled so this binding holds no views.
    flTagCourseView.setOnClickListener(null);
    flTagCourseView = null;
    tvCourseCatalogView.setOnClickListener(null);
    tvCourseCatalogView = null;
    rbRightAllView.setOnClickListener(null);
    rbRightAllView = null;
    rbRightPartView.setOnClickListener(null);
    rbRightPartView = null;
    tvAuthorityView.setOnClickListener(null);
    tvAuthorityView = null;
    tvLearnCoinView.setOnClickListener(null);
    tvLearnCoinView = null;
    tvLearnTypeView.setOnClickListener(null);
    tvLearnTypeView = null;
    tvTrySeeTypeView.setOnClickListener(null);
    tvTrySeeTypeView = null;
    tvCourseIntroduceView.setOnClickListener(null);
    tvCourseIntroduceView = null;
    tvCourseOutlineView.setOnClickListener(null);
    tvCourseOutlineView = null;
    imgCoverView.setOnClickListener(null);
    imgCoverView = null;
    rlAddCoverView.setOnClickListener(null);
    rlAddCoverView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btPreviousStepView.setOnClickListener(null);
    btPreviousStepView = null;
    btNextStepView.setOnClickListener(null);
    btNextStepView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
