/*
 * Maps a file name to an icon resource by its FileTypeMatcher type. Documents are split further by
 * extension into spreadsheet, slide, PDF and generic document icons, and anything unmatched gets
 * the "other" icon.
 */
package com.ixnolia.yxcloud.common.ui.file;

import android.content.Context;

import com.ixnolia.yxcloud.R;

/**
 * 按扩展名取文件类型图标,未知类型为 R.mipmap.ic_other
 */
public class FileTypeIconMather {

    public static int getFileTypeImage(Context context, String fileName) {
        String extension = FileTypeMatcher.getExtension(fileName);
        switch (FileTypeMatcher.matchType(context, fileName)) {
            case FileTypeMatcher.TYPE_PIC:
                return R.mipmap.ic_pic;
            case FileTypeMatcher.TYPE_VIDEO:
                return R.mipmap.ic_video;
            case FileTypeMatcher.TYPE_AUDIO:
                return R.mipmap.ic_audio;
            case FileTypeMatcher.TYPE_DOC:
                // Prefix tests cover both "xls" and "xlsx", and both "ppt" and "pptx". "doc",
                // "docx" and "txt" fall through to the generic document icon.
                if (extension.startsWith("xls")) return R.mipmap.ic_xls;
                if (extension.startsWith("ppt")) return R.mipmap.ic_ppt;
                if (extension.equals("pdf")) return R.mipmap.ic_pdf;
                return R.mipmap.ic_doc;
            default:
                return R.mipmap.ic_other;
        }
    }
}
