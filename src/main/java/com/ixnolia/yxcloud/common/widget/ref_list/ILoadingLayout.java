/*
 * Lets callers restyle a loading indicator through one interface: its drawable, typeface, and the
 * labels for last update, pulling, releasing and refreshing.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setTextTypeface(Typeface tf);

}
