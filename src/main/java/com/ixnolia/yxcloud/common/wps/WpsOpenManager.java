package com.ixnolia.yxcloud.common.wps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnolia.yxcloud.common.utils.CommonUtils;

public class WpsOpenManager {
    public static final String WPS_URL = "https://downloads.example/plugins/wps.apk";

    /**
     * 普通模式打开文档
     */
    public static void openNormal(Context context, String uriStr) {
        if (checkWpsInstalled(context)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Options are passed as extras for the target app to read, so their key names and
            // values must match what that app expects.
            bundle.putString("OpenMode", "Normal");
            bundle.putBoolean("SendCloseBroad", true);
            bundle.putString("ThirdPackage", context.getPackageName());
            bundle.putBoolean("ClearTrace", true);
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
            Uri uri = Uri.parse(uriStr);
            intent.setData(uri);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 判断手机是否安装有wps
     */
    public static boolean checkWpsInstalled(final Context context) {
        boolean installed = CommonUtils.isAppInstalled(context, "cn.wps.moffice_eng");
        if (installed) {
            return true;
        } else {
            // Not installed: the dialog is shown and false is returned at once, because show does
            // not block. The download starts only if the user presses confirm.
            SweetAlertDialog alertDialog = new SweetAlertDialog(context);
            alertDialog.setTitleText("温馨提示:");
            alertDialog.setContentText("未安装wps插件,请下载并安装插件!");
            alertDialog.setCancelText("取消").setConfirmText("下载");
            alertDialog.setConfirmClickListener((dialog) -> {
                CommonUtils.showShortToast(context, "下载中...");
                CommonUtils.downloadApk(context, WPS_URL, "wps.apk", "wps插件安装");
                dialog.dismiss();
            });
            alertDialog.setCancelClickListener((dialog) -> {
                dialog.dismiss();
            });
            alertDialog.show();
        }
        return false;
    }

    /**
     * 将本地路径转化为uri格式的字符串
     */
    public static String convertLocalPath2UriStr(String localPath) {
        String fileHeaderStr = "file://";
        return fileHeaderStr + localPath;
    }

}
