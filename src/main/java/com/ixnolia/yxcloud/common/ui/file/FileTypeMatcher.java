/*
 * Classifies a name, path or address by its lower-case extension against fixed lists, checked in
 * order: picture, video, audio, document, web. No match gives TYPE_OTHER, and the context
 * parameter plays no part in matching.
 */
package com.ixnolia.yxcloud.common.ui.file;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按文件名(或地址、".扩展名")的扩展名判断文件类型
 */
public class FileTypeMatcher {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_DOC = 4;
    public static final int TYPE_WEB = 5;

    /**
     * The lists hold lower-case extensions without the dot, the same form getExtension returns.
     */
    static final List<String> PIC = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "flv", "mkv", "mov", "wmv", "rmvb", "m3u8");
    static final List<String> AUDIO = Arrays.asList("mp3", "wav", "amr", "aac", "m4a", "ogg", "wma");
    static final List<String> DOC = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");
    static final List<String> WEB = Arrays.asList("html", "htm", "swf");

    public static int matchType(Context context, String fileName) {
        String extension = getExtension(fileName);
        if (PIC.contains(extension)) return TYPE_PIC;
        if (VIDEO.contains(extension)) return TYPE_VIDEO;
        if (AUDIO.contains(extension)) return TYPE_AUDIO;
        if (DOC.contains(extension)) return TYPE_DOC;
        if (WEB.contains(extension)) return TYPE_WEB;
        return TYPE_OTHER;
    }

    /**
     * 小写的扩展名,没有时为空串(地址中的?参数不计入)
     */
    static String getExtension(String fileName) {
        if (fileName == null) return "";
        int query = fileName.indexOf('?');
        if (query >= 0) fileName = fileName.substring(0, query);
        int dot = fileName.lastIndexOf('.');
        // A dot that appears only in a folder name does not count: "/a.b/readme" gives "". A bare
        // ".pdf" gives "pdf", and "a." gives "".
        if (dot < 0 || dot < fileName.lastIndexOf('/')) return "";
        return fileName.substring(dot + 1).toLowerCase(Locale.getDefault());
    }
}
