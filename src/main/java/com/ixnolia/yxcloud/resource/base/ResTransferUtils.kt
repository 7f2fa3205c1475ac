/*
 * Starts file downloads into the app's download folder and sends save and share requests for
 * resources and courses, reporting each outcome to the user. The constructor binds a floating
 * label, a loading dialog and the header height to one activity, and every method reports through
 * them. Downloads go through downloadEngine, which checks the target path and then starts a tagged
 * download task whose listener shows success or failure. The network methods run their request on
 * a new thread and handle the reply on the main thread, where a reCode of 1 counts as success.
 */
package com.ixnolia.yxcloud.resource.base

import android.app.Activity
import android.content.res.Resources

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.ixnolia.yxcloud.R
import com.ixnolia.yxcloud.circle.service.Circle_Manager
import com.ixnolia.yxcloud.common.app.MyApplication
import com.ixnolia.yxcloud.common.utils.CommonUtils
import com.ixnolia.yxcloud.common.widget.LoadingDialog
import com.ixnolia.yxcloud.common.widget.TopFloatLabel
import com.ixnolia.yxcloud.resource.Listener.WoneDownloadListener
import com.ixnolia.yxcloud.resource.bean.PackageWrapperBean
import com.ixnolia.yxcloud.resource.service.Resource_Manager

import java.io.File
import java.io.IOException
import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * The activity is used only during construction; the label and dialog it creates stay tied to that
 * activity for the life of this object.
 */
class ResTransferUtils(activity: Activity) {
    var topFloatLabel: TopFloatLabel
    var headerHeight: Int
    var resources: Resources
    var loadingDialog: LoadingDialog

    init {
        resources = activity.resources
        // The dimension is truncated to whole pixels and is used as the label's offset in every
        // message.
        headerHeight = resources.getDimension(R.dimen.header_height).toInt()
        topFloatLabel = TopFloatLabel(activity)
        loadingDialog= LoadingDialog(activity)
    }

    fun downLoadFile(url: String, fileName: String, ext: String) {
        val startMsg = "已添加下载任务,可在“我的”->“应用内文件”查看下载文件!"
        topFloatLabel.showMsg(R.color.colorMalibu, headerHeight, startMsg)
        downloadEngine(url, fileName, ext)
    }

    /**
     * Map keys are ignored. The notice is shown once here and again for each file, because
     * downLoadFile shows it too; an empty map shows only this first notice.
     */
    fun downloadFileBatch(packageListMap: HashMap<String, List<PackageWrapperBean.PackageBean>>) {
        val startMsg = "已添加下载任务,可在“我的”->“应用内文件”查看下载文件!"
        topFloatLabel.showMsg(R.color.colorMalibu, headerHeight, startMsg)
        for ((_, fileList) in packageListMap) {
            for (packageBean in fileList) {
                val fileurl = packageBean.fileurl
                val title = packageBean.title
                val extension = packageBean.extension
                downLoadFile(fileurl, title, extension)
            }
        }
    }

    fun downloadEngine(url: String, fileName: String, ext: String) {
        val downloadPath = CommonUtils.getDownloadPath()
        // For example, a download folder of "/d", fileName "a" and ext "pdf" give "/d/a.pdf",
        // while fileName "../x" gives "/d/../x.pdf".
        val targetPath = downloadPath + "/" + fileName + "." + ext
        // A target that resolves outside the download folder, such as "/x.pdf" from the example,
        // shows the failure message and returns before any request is made.
        if (!isInsideFolder(downloadPath, File(targetPath))) {
            val msg = "下载文件\"$fileName\"失败！"
            topFloatLabel.showMsg(R.color.colorRed, headerHeight, msg)
            return
        }
        val request = OkGo.get<File>(url)  //这里可以是任意的请求
        // The same tag identifies the download task and the listener, so the callbacks belong to
        // this task.
        val stampTag= CommonUtils.generateStampTag("res")
        val requestDownloadTask = OkDownload.request(stampTag, request)
        // Setting the full path on the task's progress makes the file land exactly at the checked
        // target.
        requestDownloadTask.progress
            .filePath = targetPath
        requestDownloadTask
            .fileName(fileName).register(object : WoneDownloadListener(stampTag) {
                override fun onFinish(file: File?, progress: Progress?) {
                    super.onFinish(file, progress)
                    val msg = "下载文件\"$fileName\"成功！"
                    topFloatLabel.showMsg(R.color.colorGreen, headerHeight, msg)
                }

                override fun onError(progress: Progress?) {
                    super.onError(progress)
                    val msg = "下载文件\"$fileName\"失败！"
                    topFloatLabel.showMsg(R.color.colorRed, headerHeight, msg)
                }
            }).start()
    }

    /**
     * Canonical paths resolve "..". The separator appended after trimming keeps "/d-other/f" from
     * matching base "/d", and it also rejects the folder itself. An IOException counts as outside,
     * so the download is refused.
     */
    private fun isInsideFolder(folder: String, file: File): Boolean {
        return try {
            val basePath = File(folder).canonicalFile.path
            file.canonicalFile.path.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    fun savaRes2NetDisk(rid:String){
        loadingDialog.loadingStart("正在保存...")
        // subscribeOn keeps the request off the main thread, and observeOn moves the result there
        // so the dialog can be updated.
        Resource_Manager.getInstance().service.collect("Search", "LearnResource",
            "collect", MyApplication.AccountManager.LOGIN_NAME, rid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(Action1 {
                val reCode = it.reCode
                val reMsg = it.reMsg
                if(reCode==1){
                    // The server's own message is shown on both success and failure, and a thrown
                    // error shows a fixed message.
                    loadingDialog.loadingComplete(reMsg)
                }else{
                    loadingDialog.loadingError(reMsg)
                }
            }, Action1 {
                loadingDialog.loadingError("保存出错!")
            })
    }

    fun share2CloudSpace(content:String,resourceId:String){
        loadingDialog.loadingStart("正在分享...")
        Resource_Manager.getInstance().service.shareResource("Search", "LearnResource", "shareResource",
            content,resourceId, MyApplication.AccountManager.LOGIN_NAME)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(Action1 {
                val reCode = it.reCode
                val reMsg = it.reMsg
                if(reCode==1){
                    // Unlike the save method, success shows a fixed message rather than the
                    // server's.
                    loadingDialog.loadingComplete("资源分享成功!")
                }else{
                    loadingDialog.loadingError(reMsg)
                }
            }, Action1 {
                loadingDialog.loadingError("分享出错!")
            })
    }

    /**
     * Reports only through the floating label, without the dialog, and sends CY_UID instead of
     * LOGIN_NAME. A non-1 reCode and a thrown error show the same failure message.
     */
    fun shareRes2Circles(circleIds:String,content: String){
        topFloatLabel.showMsg(R.color.colorMalibu, headerHeight,"正在分享资源到圈子...")
        Circle_Manager.getInstance().service.addResource("api", "Dynamic",
            "addResource",circleIds,content,MyApplication.AccountManager.CY_UID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(Action1 {
                if(it.reCode==1){
                    topFloatLabel.showMsg(R.color.colorGreen, headerHeight,"分享资源成功!")
                }else{
                    topFloatLabel.showMsg(R.color.colorRed, headerHeight,"分享资源失败!")
                }
            }, Action1 {
                topFloatLabel.showMsg(R.color.colorRed, headerHeight,"分享资源失败!")
            })
    }

    /**
     * Follows the same flow as shareRes2Circles but calls addCourse and uses course wording.
     */
    fun shareCourse2Circles(circleIds: String,content: String){
        topFloatLabel.showMsg(R.color.colorMalibu, headerHeight,"正在分享课程到圈子...")
        Circle_Manager.getInstance().service.addCourse("api", "Dynamic",
            "addCourse",circleIds,content,MyApplication.AccountManager.CY_UID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(Action1 {
                if(it.reCode==1){
                    topFloatLabel.showMsg(R.color.colorGreen, headerHeight,"分享课程成功!")
                }else{
                    topFloatLabel.showMsg(R.color.colorRed, headerHeight,"分享课程失败!")
                }
            }, Action1 {
                topFloatLabel.showMsg(R.color.colorRed, headerHeight,"分享课程失败!")
            })
    }
}
