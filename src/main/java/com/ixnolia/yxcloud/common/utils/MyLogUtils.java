/*
 * Thin wrapper over android.util.Log that derives the tag from whatever the caller passes and logs
 * a null message as "null".
 */
package com.ixnolia.yxcloud.common.utils;

import android.util.Log;

/**
 * 日志, tag 取调用者的类名
 */
public class MyLogUtils {

    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag == null) {
            return "yxcloud";
        }
        // A Class object is named by itself and any other object by its class. Anonymous classes
        // have an empty simple name, so the full name such as "a.B$1" is used instead.
        Class<?> cls = tag instanceof Class ? (Class<?>) tag : tag.getClass();
        String name = cls.getSimpleName();
        return name.isEmpty() ? cls.getName() : name;
    }

    public static void e(Object tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void d(Object tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void w(Object tag, String msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }
}
