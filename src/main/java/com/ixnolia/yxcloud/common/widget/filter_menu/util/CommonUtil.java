/*
 * Null-tolerant emptiness check: a null collection counts as empty.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu.util;

import java.util.Collection;

public class CommonUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
