/*
 * Converts dp to pixels, rounding to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5,
 * truncated to 8 px.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu.util;

import android.content.Context;

public class UIUtil {

    /**
     * dp转px
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
