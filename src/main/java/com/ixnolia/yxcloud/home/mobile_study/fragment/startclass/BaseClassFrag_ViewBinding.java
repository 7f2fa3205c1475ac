/*
 * Fills the seven view fields of a BaseClassFrag from a root view and clears them again on unbind.
 * Each lookup is required, so a layout missing any of these ids, or holding a view of the wrong
 * type there, makes the constructor throw instead of leaving a null field.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class BaseClassFrag_ViewBinding implements Unbinder {
  private BaseClassFrag target;

  @UiThread
  public BaseClassFrag_ViewBinding(BaseClassFrag target, View source) {
    this.target = target;

    // Assigns the target's fields directly, so those fields need package access from this package.
    target.tvI = Utils.findRequiredViewAsType(source, R.id.tv_i, "field 'tvI'", TextView.class);
    target.etI = Utils.findRequiredViewAsType(source, R.id.et_i, "field 'etI'", EditText.class);
    target.llContainerI = Utils.findRequiredViewAsType(source, R.id.ll_container_i, "field 'llContainerI'", LinearLayout.class);
    target.tvIi = Utils.findRequiredViewAsType(source, R.id.tv_ii, "field 'tvIi'", TextView.class);
    target.btIi = Utils.findRequiredViewAsType(source, R.id.bt_ii, "field 'btIi'", Button.class);
    target.llContainerIi = Utils.findRequiredViewAsType(source, R.id.ll_container_ii, "field 'llContainerIi'", LinearLayout.class);
    target.etClassIntroduce = Utils.findRequiredViewAsType(source, R.id.et_class_introduce, "field 'etClassIntroduce'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseClassFrag target = this.target;
    // Clearing this.target first makes a second unbind throw rather than silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvI = null;
    target.etI = null;
    target.llContainerI = null;
    target.tvIi = null;
    target.btIi = null;
    target.llContainerIi = null;
    target.etClassIntroduce = null;
  }
}
