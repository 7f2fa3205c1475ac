/*
 * Clears caches as soon as its view is created. It deletes the contents of the internal cache, the
 * external cache and an SD-card cache directory. It also clears the image loader's memory and disk
 * caches, but only if the loader was initialised. Finally it shows the total size of the deleted
 * files.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 清理缓存: 删除应用内/外部缓存目录和 SD 卡缓存目录下的文件, 清空图片缓存
 */
public class CacheClearFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_cache_clear, container, false);
        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText("清理缓存");
        View imgToolbarLeft = rootView.findViewById(R.id.img_toolbar_left);
        imgToolbarLeft.setVisibility(View.VISIBLE);
        imgToolbarLeft.setOnClickListener(v -> getActivity().finish());

        // The reported size counts file lengths in the three directories only, not anything the
        // image loader frees.
        long cleared = clearCache(getActivity());
        ((TextView) rootView.findViewById(R.id.tv_cache_result)).setText("已清理缓存 " + CommonUtils.formatData(cleared));
        return rootView;
    }

    /** 返回删除的字节数 */
    private long clearCache(Context context) {
        long size = 0;
        // getExternalCacheDir can return null when external storage is unavailable; deleteChildren
        // treats a null directory as empty.
        File[] dirs = {context.getCacheDir(), context.getExternalCacheDir(), new File(CommonUtils.getSDCachePath())};
        for (File dir : dirs) {
            size += deleteChildren(dir);
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }
        return size;
    }

    private long deleteChildren(File dir) {
        long size = 0;
        // A null directory, or a listing that returns null, gives 0.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return 0;
        for (File child : children) {
            // Each child is measured before it is deleted, and a subdirectory is emptied
            // recursively first so its own delete can succeed. For example, a folder holding files
            // of 100 and 50 bytes adds 150.
            if (child.isDirectory()) {
                size += deleteChildren(child);
            } else {
                size += child.length();
            }
            child.delete();
        }
        return size;
    }
}
