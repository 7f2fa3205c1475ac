/*
 * Binds the person info screen's views into PersonInfoFrag's fields. Each view is looked up by id
 * under the given source view, and binding fails at once if one is missing or has the wrong type.
 * The four row containers and the save text get debounced click listeners that forward to the
 * fragment's onClick. Their views are kept in the private fields so unbind can detach those
 * listeners. The constructor must run before the fragment touches its view fields, and unbind may
 * run only once, after which those fields are null again.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class PersonInfoFrag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private PersonInfoFrag target;

  /**
   * Views kept only so unbind can remove the click listeners set on them.
   */
  private View view2131230967;

  private View view2131230970;

  private View view2131230973;

  private View view2131230976;

  private View view2131230966;

  @UiThread
  public PersonInfoFrag_ViewBinding(final PersonInfoFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source, so a layout change breaks here rather than with a later NullPointerException.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is looked up once and reused for both the field and the listener; castView checks
    // its type separately.
    view = Utils.findRequiredView(source, R.id.rl_user_container, "field 'rlUserContainer' and method 'onClick'");
    target.rlUserContainer = Utils.castView(view, R.id.rl_user_container, "field 'rlUserContainer'", RelativeLayout.class);
    view2131230967 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex_container, "field 'rlSexContainer' and method 'onClick'");
    target.rlSexContainer = Utils.castView(view, R.id.rl_sex_container, "field 'rlSexContainer'", RelativeLayout.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_container, "field 'rlPhoneContainer' and method 'onClick'");
    target.rlPhoneContainer = Utils.castView(view, R.id.rl_phone_container, "field 'rlPhoneContainer'", RelativeLayout.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email_container, "field 'rlEmailContainer' and method 'onClick'");
    target.rlEmailContainer = Utils.castView(view, R.id.rl_email_container, "field 'rlEmailContainer'", RelativeLayout.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
    target.ivArrow4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow4, "field 'ivArrow4'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Save uses the no-argument onClick overload, unlike the four rows, which pass the clicked
        // view so one handler can tell them apart.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoFrag target = this.target;
    // Copying target into a local and nulling the field first makes a second call fail here
    // instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that belong to a layout that is
    // going away.
    target.tvArea = null;
    target.tvSchool = null;
    target.tvName = null;
    target.rlUserContainer = null;
    target.rlSexContainer = null;
    target.rlPhoneContainer = null;
    target.rlEmailContainer = null;
    target.ivHeaderPic = null;
    target.ivArrow2 = null;
    target.ivArrow3 = null;
    target.ivArrow4 = null;
    target.tvSex = null;
    target.tvPhoneNum = null;
    target.tvEmail = null;
    target.tvSave = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
  }
}
