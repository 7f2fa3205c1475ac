/*
 * Static helpers shared across the app. They start activities (optionally gated by the current
 * account's role), show toasts and debounce clicks. They also handle lists and strings, including
 * URL query building and byte-size formatting, and files under the app folder on external storage.
 * Downloads are queued through OkDownload into that folder, or through the system DownloadManager
 * for APKs, which are later installed. The only shared mutable state is the static stamp counter
 * and the last click time.
 */
package com.ixnolia.yxcloud.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.AuthorityManager;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.downloader.DownloadProgressEmitter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用工具
 */
public class CommonUtils {

    /** 应用在外部存储上的文件夹 */
    private static final String APP_FOLDER = "YuXiCloud";

    /**
     * Appended to every stamp tag, so two tags made in the same millisecond with the same prefix
     * still differ.
     */
    private static final AtomicInteger stampCounter = new AtomicInteger();

    /**
     * Time of the last isFastClick call, shared by every caller, so clicks on different views are
     * debounced against each other.
     */
    private static long lastClickTime;

    // region - 页面跳转与提示 -

    /**
     * 打开页面, Tag 作为 Intent 参数 "tag"
     */
    public static void goTo(Context context, Class<?> cls, Tag tag) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("tag", tag);
        // A context that is not an activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 有权限时才打开页面
     */
    public static void goToByAuthority(Context context, Class<?> cls, Tag tag) {
        // The role comes from the logged-in account and is checked per target activity class.
        if (AuthorityManager.hasAuthority(MyApplication.AccountManager.getROLE(), cls)) {
            goTo(context, cls, tag);
        } else {
            showShortToast(context, "暂无权限!");
        }
    }

    public static void replaceFrag(Activity activity, Fragment fragment, int containerId) {
        // commit applies the transaction asynchronously and throws if the activity has already
        // saved its state.
        activity.getFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }

    public static void showShortToast(Context context, String msg) {
        // A null context shows nothing instead of throwing.
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 是否在 intervalMillis 内重复点击
     */
    public static synchronized boolean isFastClick(int intervalMillis) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < intervalMillis;
        // The time is stored even when the click counts as fast. With a 500 ms interval and calls
        // at 0, 400 and 800 ms, the second and third calls both return true. The first call ever
        // compares against 0, so it returns false.
        lastClickTime = now;
        return fast;
    }

    // endregion

    // region - 列表与字符串 -

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Exact, case-sensitive match; a null str or array gives false.
     */
    public static boolean isContainStr(String str, String[] array) {
        if (str == null || array == null) {
            return false;
        }
        for (String s : array) {
            if (str.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按 size 个一组拆分列表, 每组都是可修改的新列表
     */
    public static List<List<String>> splitList(List<String> list, int size) {
        List<List<String>> result = new ArrayList<>();
        // size must be positive. For example, 5 items with size 2 give the ranges [0,2), [2,4) and
        // [4,5), so groups of 2, 2 and 1; an empty list gives an empty result.
        for (int i = 0; i < list.size(); i += size) {
            // Copying detaches each group from the source list, since subList alone is a view
            // backed by it.
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }

    public static String strListConvertStr(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        // A null list and an empty list both give "".
        return TextUtils.join(separator, list);
    }

    /**
     * 去掉 html/xml 标签, 只留文字
     */
    public static String getNotXmlTagsText(String content) {
        if (content == null) {
            return "";
        }
        // Removes everything from < to the next >, then turns &nbsp; into a space; other entities
        // are left unchanged. For example, "<p>a&nbsp;b</p>" becomes "a b".
        return content.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    public static String addZeroForSingle(int number) {
        // Pads single digits to two characters, for example 7 becomes "07" and 12 stays "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * 字节数转为可读的大小, 如 1.5MB
     */
    public static String formatData(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or the largest unit is reached. For
        // example, 1572864 bytes is 1536.0 KB, then 1.5 MB, giving "1.50MB". Values past 1024 TB
        // stay in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Uses the default locale, so the decimal separator follows the device setting.
        return String.format(Locale.getDefault(), "%.2f%s", size, units[unit]);
    }

    /**
     * 生成唯一的任务标记
     */
    public static String generateStampTag(String prefix) {
        // The counter keeps tags unique within the process even when the clock repeats.
        return prefix + "_" + System.currentTimeMillis() + "_" + stampCounter.incrementAndGet();
    }

    /**
     * 把参数拼接到 url 上
     */
    public static String concatUrlPars(String url, Map<String, String> pars) {
        StringBuilder builder = new StringBuilder(url);
        // Uses & when the url already has a query. For example, "a?x=1" with {y: "b c"} becomes
        // "a?x=1&y=b+c". Keys and values are URL-encoded as UTF-8.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : pars.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset on every JVM, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    // endregion

    // region - 文件与路径 -

    public static String getDownloadPath() {
        // Builds the path only; createDirectory makes the folder when needed.
        return Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER + File.separator + "download";
    }

    public static String getSDCachePath() {
        return Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER + File.separator + "cache";
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // Returns true if the directory already exists or was created. Returns false if a plain
        // file occupies the path or mkdirs fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 把流写入文件, 返回文件路径
     */
    public static String streamToFile(InputStream in, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result of mkdirs is ignored; a failure shows up when the output stream is opened
            // below.
            parent.mkdirs();
        }
        // The caller's stream is closed here as well, so ownership of it passes to this method.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A partly written file is deleted before the failure is rethrown as an unchecked
            // exception.
            file.delete();
            throw new RuntimeException("写入文件失败: " + path, e);
        }
        return path;
    }

    /**
     * 由 Uri 取得文件路径, 取不到返回 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: Uri returns its path directly. A content: Uri is looked up through the _data
        // column, which a provider may not expose. Any other scheme returns null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (RuntimeException e) {
                // Query failures are logged and fall through to the null result.
                MyLogUtils.e(CommonUtils.class, "解析路径失败: " + uri);
            }
        }
        return null;
    }

    public static String getFileNameFromPath(String path) {
        // With no slash, lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件扩展名(不含"."), 没有扩展名返回 ""
     */
    public static String getFileTypeFromFileName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // For example, "a.tar.gz" gives "gz" and "README" gives "".
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * 加入下载列表, 下载到 getDownloadPath()
     */
    public static void downLoadFile(Context context, String fileName, String url) {
        // Only the last path segment of fileName is used, both for the local file and as the tag
        // prefix.
        String localName = new File(fileName).getName();
        String tag = generateStampTag(localName);
        GetRequest<File> request = OkGo.get(url);
        DownloadTask task = OkDownload.request(tag, request);
        // Set before start so the file is written under getDownloadPath() with that name.
        task.progress.filePath = getDownloadPath() + File.separator + localName;
        // extra1 holds the extension with a leading dot, such as ".pdf"; a name without an
        // extension gives ".".
        task.fileName(localName)
                .extra1(".".concat(getFileTypeFromFileName(localName)))
                .extra3(0) // 下载
                .register(new DownloadProgressEmitter(tag))
                .start();
        showShortToast(context, "已添加任务到下载列表!");
    }

    // endregion

    // region - 应用与设备 -

    /**
     * 用系统下载器下载安装包到公共下载目录; 下载 id -> 文件名 记在 "tasks" 中, 下载完成后安装
     */
    public static void downloadApk(Context context, String url, String apkName, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the public Downloads directory under apkName.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        // Stored so the download id can later be mapped back to the file name once DownloadManager
        // reports completion.
        context.getSharedPreferences("tasks", Context.MODE_PRIVATE)
                .edit()
                .putString(String.valueOf(downloadId), apkName)
                .apply();
    }

    public static void installApk(Context context, String path) {
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A path not covered by the FileProvider configuration throws IllegalArgumentException,
        // and a device with no installer throws ActivityNotFoundException; both end in a toast.
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            showShortToast(context, "安装失败!");
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0: only the existence of the package matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 应用是否不在前台
     */
    public static boolean isAppRunBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Without a process list, the app is treated as being in the background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches the process whose name equals the package name; if none matches, the app
            // counts as in the background.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    // endregion

    // region - 其他 -

    public static void configXRecyclerViewStyle(XRecyclerView recyclerView) {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.mipmap.arrow_up);
    }

    /**
     * 校历年份: 首页加载校历后存入 "share" 的 "year", 默认今年
     */
    public static int getSchoolCalendarYear(Context context) {
        // Returns the current year when "year" has not been stored.
        return context.getSharedPreferences("share", Context.MODE_PRIVATE)
                .getInt("year", Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 图片资源的原始宽高 {width, height}
     */
    public static int[] calPhotoParsByRes(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so no pixel memory is allocated. inScaled false reports the
        // resource's own pixel size rather than a density-scaled size.
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // A missing or undecodable resource reports 1 instead of 0, so neither value is ever zero.
        int width = options.outWidth > 0 ? options.outWidth : 1;
        int height = options.outHeight > 0 ? options.outHeight : 1;
        return new int[]{width, height};
    }

    // endregion
}
