/*
 * Two-branch callback interface; yes and no each take untyped varargs.
 */
package com.ixnolia.yxcloud.common.base;

public interface CommonListener {

    void yes(Object ...o);

    void no(Object ...o);

}
