/*
 * Opens a file with a viewer chosen by the FileTypeMatcher type code. Pictures go to
 * PhotoViewActivity, video to VideoPlayerActivity, audio to a PlayAudioDialog, documents to WPS
 * and web pages to WebClientActivity; any other type shows a toast. The Tag's obj is read as text,
 * and an address starting with "/" counts as a local path.
 */
package com.ixnolia.yxcloud.common.ui.file;

import android.content.Context;
import android.content.Intent;

import com.ixnolia.yxcloud.common.audio.PlayAudioDialog;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.ui.VideoPlayerActivity;
import com.ixnolia.yxcloud.common.ui.WebClientActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.wps.WpsOpenManager;

import java.util.ArrayList;

/**
 * 按文件类型打开文件
 * Tag.obj 为文件地址(网络地址或本地路径), Tag.attachObject 为显示的名称
 */
public class FileOpenManager {

    public static void handler(int type, Tag tag, Context context) {
        String url = String.valueOf(tag.getObj());
        // A missing attachObject gives an empty title rather than the text "null".
        String name = tag.getAttachObject() == null ? "" : String.valueOf(tag.getAttachObject());
        boolean isLocal = url.startsWith("/");
        switch (type) {
            case FileTypeMatcher.TYPE_PIC:
                ArrayList<String> pics = new ArrayList<>();
                // The picture viewer receives a list that holds only this one address.
                pics.add(url);
                Tag picTag = new Tag();
                picTag.setKey(0);
                picTag.setObj(pics);
                CommonUtils.goTo(context, PhotoViewActivity.class, picTag);
                break;
            case FileTypeMatcher.TYPE_VIDEO:
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            case FileTypeMatcher.TYPE_AUDIO:
                new PlayAudioDialog(context).setAudioPath(url).setTitle(name).show();
                break;
            case FileTypeMatcher.TYPE_DOC:
                // Local paths are converted to a URI string by WpsOpenManager before opening;
                // remote addresses are passed as they are.
                WpsOpenManager.openNormal(context, isLocal ? WpsOpenManager.convertLocalPath2UriStr(url) : url);
                break;
            case FileTypeMatcher.TYPE_WEB:
                Tag webTag = new Tag();
                webTag.setObj(isLocal ? "file://" + url : url);
                CommonUtils.goTo(context, WebClientActivity.class, webTag);
                break;
            default:
                CommonUtils.showShortToast(context, "暂不支持打开该类型的文件!");
                break;
        }
    }
}
