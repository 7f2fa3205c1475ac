/*
 * Binds the views of the SetHomeWorkFromLibFrag layout into the fragment's fields, wires click
 * handlers on the catalog and preview text views, and undoes both in unbind. The constructor looks
 * up each view inside source and fails if a required id is missing. It keeps the two clickable
 * views in this object so that unbind can detach their listeners later. The constructor runs once
 * before unbind, and unbind may run only once.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SetHomeWorkFromLibFrag_ViewBinding implements Unbinder {
  private SetHomeWorkFromLibFrag target;

  private View view2131230882;

  private View view2131230879;

  @UiThread
  public SetHomeWorkFromLibFrag_ViewBinding(final SetHomeWorkFromLibFrag target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The quoted description names the field and methods tied to this id, and it appears in the
    // error raised when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog', method 'onClick', and method 'onClick'");
    target.tvCatalog = Utils.castView(view, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One catalog tap runs both handlers, first the overload that takes the view and then the
        // no-argument onClick.
        target.onClick(p0);
        target.onClick();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    // Unlike the catalog view, the preview view is wired to the view-taking onClick only.
    view = Utils.findRequiredView(source, R.id.tv_preview_home_work, "field 'tvPreviewHomeWork' and method 'onClick'");
    target.tvPreviewHomeWork = Utils.castView(view, R.id.tv_preview_home_work, "field 'tvPreviewHomeWork'", TextView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectStatus = Utils.findRequiredViewAsType(source, R.id.tv_select_status, "field 'tvSelectStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHomeWorkFromLibFrag target = this.target;
    // Target is cleared before the fields are nulled, so a second unbind throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.tvCatalog = null;
    target.list = null;
    target.ptrFrame = null;
    target.loadMoreContainer = null;
    target.tvPreviewHomeWork = null;
    target.tvSelectStatus = null;

    // The anonymous listeners hold the fragment, so detaching them here stops the views from
    // keeping it reachable.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
  }
}
