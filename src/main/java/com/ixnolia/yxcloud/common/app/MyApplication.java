/*
 * Sets up process-wide state when the app starts. onCreate runs a fixed sequence: it restores the
 * logged-in account, records the screen size, builds the shared OkHttp client and creates the
 * storage folders. It then configures image loading, the photo picker, push, crash reporting and
 * the download and upload pools. Static fields hold the account, the screen size, the HTTP client
 * and a registry of open activities that YuXiCloudActivity fills and exitApp drains. The client's
 * first interceptor posts to a main-thread handler on every request so an offline toast can
 * appear, and rewrites each response's Cache-Control header according to connectivity.
 */
package com.ixnolia.yxcloud.common.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.OkUpload;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixnolia.yxcloud.common.base.PicassoPauseOnScrollListener;
import com.ixnolia.yxcloud.common.base.UILImageLoader;
import com.ixnolia.yxcloud.common.net.AddCookiesInterceptor;
import com.ixnolia.yxcloud.common.net.ReceivedCookiesInterceptor;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends MultiDexApplication {

    public Object poster = new Object();
    /**
     * Shared account holder that RoleManager.mapping writes into directly, so it must be assigned
     * in initUserAccount before any mapping call.
     */
    public static AccountManager AccountManager;

    /**
     * Open activities keyed by the decimal string of their hashCode; YuXiCloudActivity adds itself
     * on create and removes itself on destroy, and exitApp finishes whatever is still registered.
     */
    public static Map<String, AppCompatActivity> appActivitysMap = new HashMap<>();
    public static OkHttpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the account is restored before the rest of startup.
        initUserAccount();
        initScreenParas();
        configCache();
        // Creates the cache and download folders; initDownloader later points OkDownload at the
        // same download path.
        initDirectory();
        initImageLoader(getApplicationContext());
        initPhotoPicker();
        //初始化极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        //BuglyReport init
        CrashReport.initCrashReport(getApplicationContext());
        initDownloader();
    }

    /**
     * 初始化下载线程池
     */
    private void initDownloader() {
        OkGo.getInstance().init(this);//必须调用初始化
        OkDownload downloader = OkDownload.getInstance();
        downloader.setFolder(CommonUtils.getDownloadPath());
        downloader.getThreadPool().setCorePoolSize(3);
        OkUpload.getInstance().getThreadPool().setCorePoolSize(3);
    }

    /**
     * 初始化用户账户映射信息
     */
    private void initUserAccount() {
        AccountManager = new AccountManager();
        // An empty UID means no account is held in memory, so the last login is read back from the
        // serialized cache file.
        boolean isLoad = TextUtils.isEmpty(AccountManager.getUID());
        if (isLoad) {
            RoleManager roleManager = new RoleManager(getApplicationContext());
            LoginBean loginBean = (LoginBean) SerializableUtils.getObj(getApplicationContext(), "login.cache");
            // When the cache yields no LoginBean, the account fields stay unset.
            if (loginBean != null) {
                // Copies the cached login fields into AccountManager and derives the numeric role
                // from the English role name.
                roleManager.mapping(loginBean);
            }
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initPhotoPicker() {
        ThemeConfig theme = new ThemeConfig.Builder().build();
        theme = ThemeConfig.DARK;
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();

        PicassoPauseOnScrollListener pauseOnScrollListener = new PicassoPauseOnScrollListener(false, true);
        // The picker draws images through Universal Image Loader, which initImageLoader has
        // already set up because it runs just before this method in onCreate.
        ImageLoader imageloader = new UILImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * Pixel size of the default display, filled by initScreenParas during onCreate.
     */
    public static int screenWidth, screenHeight;

    /**
     * 初始化手机物理像素信息
     */
    public void initScreenParas() {
        WindowManager wm = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Finishes every registered activity, then ends the process with exit status 0.
     */
    public static void exitApp() {
        Set<String> keys = appActivitysMap.keySet();
        for (String key : keys) {
            appActivitysMap.get(key).finish();
        }
        System.exit(0);
    }

    /**
     * 初始化Universal —— Imageloader
     */
    private void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                getApplicationContext());
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();//同一图片在内存中只缓存一种尺寸
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());//以MD5命名本地缓存文件
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO serves the most recently queued image request first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs(); // Remove for release app

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());
    }

    /**
     * 初始化应用创建文件夹
     */
    private void initDirectory() {
        CommonUtils.createDirectory(CommonUtils.getSDCachePath());
        CommonUtils.createDirectory(CommonUtils.getDownloadPath());
    }

    /**
     * Created while the Application is constructed on the main thread, so handleMessage runs there
     * and can show a Toast even though the interceptor posts from network threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Connectivity is checked again when the message is handled, not when it was sent.
            boolean netWorkConnect = CommonUtils.isNetworkConnected(getApplicationContext());
            if (!netWorkConnect) {
                Toast.makeText(MyApplication.this, "无网络连接!", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * 配置缓存
     */
    private void configCache() {
        // 指定缓存路径
        File cacheFile = new File(getApplicationContext().getExternalCacheDir(), "yxCache");

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                boolean isConnected = CommonUtils.isNetworkConnected(getApplicationContext());

                // Posted on every request, so each call made while offline produces a toast.
                handler.sendEmptyMessage(0);
                Request request = chain.request();
                // 有网络时 设置缓存超时时间28天
                int maxAge = 24 * 28 * 3600;
                // 无网络时，设置超时为28天
                int maxStale = 24 * 28 * 3600;
                String cacheControl;
                // Online, responses may be reused for maxAge; offline, only cached copies are
                // allowed, even when stale for up to maxStale.
                if (isConnected) {
                    cacheControl = "public, max-age=" + maxAge;
                } else {
                    cacheControl = "public, only-if-cached, max-stale=" + maxStale;
                }
                request = request.newBuilder()
                        .build();
                MyLogUtils.d(this, ">>> " + request.toString());
                Response response = chain.proceed(request);
                MyLogUtils.d(this, "<<< " + response.toString());

                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", cacheControl)
                        .build();
            }
        };

        // Interceptors run in the order added, so the cache interceptor wraps both cookie
        // interceptors: its logging and header rewrite see the request before cookie handling and
        // the response after it.
        client = new OkHttpClient.Builder()
                .addInterceptor(cacheInterceptor)
                .addInterceptor(new ReceivedCookiesInterceptor(getApplicationContext()))
                .addInterceptor(new AddCookiesInterceptor(getApplicationContext()))
                .build();

    }

}
