/*
 * The array index is the role number: 0 gives student, 6 gives other.
 */
package com.ixnolia.yxcloud.common.app;

/**
 * 应用角色英文名, 按 AccountManager.ROLE 取值(用作推送标签)
 */
public class AppRole {

    public static final String[] ROLE_ENAMES = {
            "student", "teacher", "parent", "schoolmaster", "director", "admin", "other"
    };
}
