/*
 * Declares an empty public class with no members or state.
 */
package com.ixnolia.yxcloud.common.base;

public class AppDeepLinkModule {}
