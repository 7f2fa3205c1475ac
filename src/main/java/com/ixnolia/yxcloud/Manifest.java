/*
 * Exposes one custom permission name as a string constant for code to reference.
 */
package com.ixnolia.yxcloud;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.ixnolia.yxcloud.permission.JPUSH_MESSAGE";
  }
}
