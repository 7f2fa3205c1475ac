/*
 * Lists a folder tree rooted at getRootDir, which is the app's download path unless a subclass
 * overrides it. Each listing shows a "go up" entry, then sorted subfolders, then files whose
 * extension is allowed. Tapping a folder moves into it. Tapping a file either returns it to the
 * host activity as a FileBean or opens it by type through FileOpenManager, depending on the Tag
 * key. The list is read again on every resume, and the adapter reads the shared files list and
 * currentDir directly.
 */
package com.ixnolia.yxcloud.common.ui.file;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 应用内文件(下载目录)。
 * 参数"tag": key 1 浏览(点击打开文件), key 2 选择(返回结果110,extra "tag"为FileBean);
 * attachObject 为允许的扩展名数组,为空时显示全部文件
 */
public class AppFileFrag extends Fragment {

    /**
     * These values are compared with the argument Tag's key. Any key other than KEY_PICK opens
     * files instead of returning them.
     */
    public static final int KEY_BROWSE = 1;
    public static final int KEY_PICK = 2;
    public static final int RESULT_CODE_PICK = 110;

    /**
     * Row data for the adapter. Index 0 holds the parent folder whenever currentDir is below
     * rootDir.
     */
    private final List<File> files = new ArrayList<>();
    private final FileAdapter adapter = new FileAdapter();
    private Tag tag;
    /**
     * A null list means no filter. Entries are compared with getExtension output, which is lower
     * case without the dot, for example "pdf".
     */
    private List<String> extensions;
    private File rootDir;
    private File currentDir;
    private TextView tvEmpty;

    /** 浏览的根目录 */
    protected File getRootDir() {
        // LocalFileFrag overrides this. The value is read once, when the view is created.
        return new File(CommonUtils.getDownloadPath());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_file_list, container, false);
        // The arguments must hold a Tag under "tag"; without one, tag is null and the next line
        // throws.
        tag = (Tag) getArguments().getSerializable("tag");
        // An attachObject of any other type, or null, leaves extensions null, so every file is
        // listed.
        if (tag.getAttachObject() instanceof String[]) {
            extensions = Arrays.asList((String[]) tag.getAttachObject());
        }
        rootDir = getRootDir();
        // Browsing restarts at the root each time the view is created; after that, currentDir
        // changes only through folder taps.
        currentDir = rootDir;
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        ListView lvFile = (ListView) rootView.findViewById(R.id.lv_file);
        lvFile.setAdapter(adapter);
        lvFile.setOnItemClickListener((parent, view, position, id) -> onFileClick(files.get(position)));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the folder again here picks up files added or deleted while another screen was
        // in front.
        refresh();
    }

    /** 重新读取当前目录:上级目录、子目录、符合扩展名的文件 */
    protected void refresh() {
        files.clear();
        // listFiles returns null when the folder cannot be read, for example when read permission
        // is missing. In that case only the parent entry is listed, if there is one.
        File[] children = currentDir.listFiles();
        if (children != null) {
            List<File> dirs = new ArrayList<>();
            List<File> matched = new ArrayList<>();
            for (File child : children) {
                // Hidden entries are skipped for folders and files alike.
                if (child.isHidden()) continue;
                if (child.isDirectory()) dirs.add(child);
                else if (isAllowed(child)) matched.add(child);
            }
            // Files sort by path, so entries within one folder are ordered by name.
            Collections.sort(dirs);
            Collections.sort(matched);
            files.addAll(dirs);
            files.addAll(matched);
        }
        // The parent is inserted last but at index 0. For example, inside root/Docs holding one
        // allowed pdf, the list is [root, pdf]. At the root there is no parent entry.
        if (!currentDir.equals(rootDir)) files.add(0, currentDir.getParentFile());
        // The empty text appears only when nothing is listed, which can happen only at the root.
        tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private boolean isAllowed(File file) {
        return extensions == null || extensions.contains(FileTypeMatcher.getExtension(file.getName()));
    }

    private void onFileClick(File file) {
        // The parent entry at index 0 is also a directory, so tapping it moves up one level.
        if (file.isDirectory()) {
            currentDir = file;
            refresh();
            return;
        }
        // A picked file is returned with result code 110 and a FileBean under "tag", and the host
        // activity then closes.
        if (tag.getKey() == KEY_PICK) {
            Intent intent = new Intent();
            intent.putExtra("tag", new FileBean(file.getName(), file.getAbsolutePath()));
            Activity activity = getActivity();
            activity.setResult(RESULT_CODE_PICK, intent);
            activity.finish();
        } else {
            // The absolute path starts with "/", so FileOpenManager treats it as local. The file
            // name becomes the shown title.
            Tag openTag = new Tag();
            openTag.setObj(file.getAbsolutePath());
            openTag.setAttachObject(file.getName());
            FileOpenManager.handler(FileTypeMatcher.matchType(getActivity(), file.getName()), openTag, getActivity());
        }
    }

    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_file, parent, false);
            }
            File file = files.get(position);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_file_icon);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_file_name);
            TextView tvInfo = (TextView) convertView.findViewById(R.id.tv_file_info);
            // This is the same test refresh uses when inserting the parent, so the first row below
            // the root is drawn as the go-up entry with the current folder's path.
            if (position == 0 && !currentDir.equals(rootDir)) {
                ivIcon.setImageResource(R.mipmap.ic_folder);
                tvName.setText("返回上一级");
                tvInfo.setText(currentDir.getAbsolutePath());
            } else if (file.isDirectory()) {
                ivIcon.setImageResource(R.mipmap.ic_folder);
                tvName.setText(file.getName());
                tvInfo.setText(TimeUtils.formatTime(file.lastModified(), "yyyy-MM-dd HH:mm"));
            } else {
                ivIcon.setImageResource(FileTypeIconMather.getFileTypeImage(getActivity(), file.getName()));
                tvName.setText(file.getName());
                // Shows the size formatted by CommonUtils.formatData and the modification time,
                // separated by two spaces.
                tvInfo.setText(String.format(Locale.getDefault(), "%s  %s", CommonUtils.formatData(file.length()),
                        TimeUtils.formatTime(file.lastModified(), "yyyy-MM-dd HH:mm")));
            }
            return convertView;
        }
    }
}
