/*
 * Decides page access from a static map keyed by a page class's simple name.
 */
package com.ixnolia.yxcloud.common.app;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色权限: 哪些角色可以进入哪些页面
 */
public class AuthorityManager {

    /** 页面类名 -> 可进入的角色, 未列出的页面所有已识别角色均可进入 */
    private static final Map<String, int[]> AUTHORITIES = new HashMap<>();

    static {
        // 备课: 教师, 校长, 教导主任
        AUTHORITIES.put("PrelessonsActivity", new int[]{1, 3, 4});
        // 开课: 教师
        AUTHORITIES.put("StartClassFrag", new int[]{1});
    }

    public static boolean hasAuthority(int role, Class<?> target) {
        // The unmatched role -1 is refused for every page, whether listed or not.
        if (role < 0) {
            return false;
        }
        // Example: role 2 asking for PrelessonsActivity finds {1, 3, 4}, matches none of them, and
        // is refused.
        int[] roles = AUTHORITIES.get(target.getSimpleName());
        if (roles == null) {
            return true;
        }
        for (int r : roles) {
            if (r == role) {
                return true;
            }
        }
        return false;
    }
}
