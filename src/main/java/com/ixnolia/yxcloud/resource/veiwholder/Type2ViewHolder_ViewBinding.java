/*
 * Sets and clears the six view fields of a Type2ViewHolder. The constructor resolves each id
 * within source and writes the cast view into the holder's public field. unbind reverses this by
 * dropping its own reference first and then nulling every field it assigned.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class Type2ViewHolder_ViewBinding implements Unbinder {
  private Type2ViewHolder target;

  @UiThread
  public Type2ViewHolder_ViewBinding(Type2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or names a view of another class.
    target.ivResCover = Utils.findRequiredViewAsType(source, R.id.iv_res_cover, "field 'ivResCover'", ImageView.class);
    target.ivFileType = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'ivFileType'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvResAuthor = Utils.findRequiredViewAsType(source, R.id.tv_res_author, "field 'tvResAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Type2ViewHolder target = this.target;
    // A binding is single-use: a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResCover = null;
    target.ivFileType = null;
    target.tvResName = null;
    target.tvIntroduce = null;
    target.tvResAuthor = null;
    target.tvTime = null;
  }
}
