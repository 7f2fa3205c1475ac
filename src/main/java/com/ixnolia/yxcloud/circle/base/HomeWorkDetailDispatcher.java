/*
 * Resolves the circle behind a recent-state entry, copies its class id onto the homework bean,
 * then opens HomeWorkCommonActivity with a Tag whose key depends on the account role and on
 * homework fields. handler is the only entry point: its circle-detail request leads to
 * dispatchTeacher for role 1 or to dispatchStudent for role 0. The student path makes a second
 * request for homework details, records the appraise level on the bean, closes the loading dialog
 * and lets handlerStudent pick the key. The same Tag and HomeWorkBean instances are changed in
 * place and handed to the activity.
 */
package com.ixnolia.yxcloud.circle.base;

import android.content.Context;

import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeWorkDetailDispatcher {
    private Context context;
    private RecentStateBean recentStateBean;
    private HomeWorkBean homeWorkBean;
    /**
     * Reused for every navigation; a branch that sets no key leaves whatever key the Tag already
     * holds.
     */
    private Tag tag;
    private LoadingDialog loadingDialog;

    public HomeWorkDetailDispatcher(Context context, RecentStateBean recentStateBean, HomeWorkBean homeWorkBean) {
        this.homeWorkBean = homeWorkBean;
        this.context = context;
        this.recentStateBean = recentStateBean;
        tag = new Tag();
        loadingDialog = new LoadingDialog(context);
    }

    public void handler () {
        Circle_Service mService = Circle_Manager.getInstance().getService();
        // The request runs on a new thread and its result is delivered on the main thread, so
        // toasts and navigation happen on the UI thread.
        mService.circleDetail("api", "Info", "circleDetail",
                recentStateBean.getCircle_id(), recentStateBean.getCreate_user().getUser_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(circleDetailBeanCircleRepoWrapper -> {
                    // Only reCode 1 counts as success; any other code, or an error from the
                    // request, shows the same failure toast and opens nothing.
                    if (circleDetailBeanCircleRepoWrapper.getReCode() != 1) {
                        CommonUtils.showShortToast(context, "查询圈子失败!");
                    } else {
                        CircleDetailBean data = circleDetailBeanCircleRepoWrapper.getData();
                        String class_id = data.getClass_id();
                        // This must happen before dispatching, because dispatchStudent reads the
                        // class id back from the bean and the teacher path hands the bean to the
                        // activity.
                        homeWorkBean.setClassId(class_id);
                        // Roles other than 1 and 0 leave the switch without navigating.
                        switch (MyApplication.AccountManager.getROLE()) {
                            case 1:
                                dispatchTeacher();
                                break;
                            case 0:
                                dispatchStudent();
                                break;
                        }
                    }
                }, throwable -> CommonUtils.showShortToast(context, "查询圈子失败!"));
    }

    private void dispatchStudent() {
        getHomeworkDetails(homeWorkBean.getClassId(), String.valueOf(homeWorkBean.getHomeworkId()),
                MyApplication.AccountManager.getCY_UID());
    }

    private void dispatchTeacher() {
        // Types 1 and 2 share key 14, type 3 uses key 13, and any other type opens nothing.
        switch (homeWorkBean.getType()) {
            case 1:
            case 2:
                tag.setKey(14);
                tag.setObj(homeWorkBean);
                CommonUtils.goTo(context, HomeWorkCommonActivity.class, tag);
                break;
            case 3:
                tag.setKey(13);
                tag.setObj(homeWorkBean);
                CommonUtils.goTo(context, HomeWorkCommonActivity.class, tag);
                break;
        }
    }


    /**
     * 获取作业详情
     *
     * @param classId   班级id
     * @param homeworkId 作业id
     * @param studentId 当前登陆用户id
     */
    private void getHomeworkDetails(String classId, final String homeworkId, final String studentId) {
        HomeWorkService service = HomeWorkManager.getInstance().getService();
        // The dialog is shown before the request; each outcome below ends it, through loadingError
        // on failure or closeImmediately on success.
        loadingDialog.loadingStart("正在获取作业信息...");

        Observable<ComRepoWrapper<HomeWorkDetailsBean>> observable =
                service.getHomeworkDetails("Api", "OnlineHomework", "getHomeworkDetails",
                classId, homeworkId, MyApplication.AccountManager.getLOGIN_NAME(), studentId);

       new CommonSubscriber<ComRepoWrapper<HomeWorkDetailsBean>>(observable) {
           @Override
           protected void errorCallBack(Throwable e) {
               loadingDialog.loadingError("加载失败!");
           }

           @Override
           protected void completedCallBack(ComRepoWrapper<HomeWorkDetailsBean> hd) {
               int code = hd.getCode();
               // Unlike the circle lookup, success here is code 0.
               if (code != 0) {
                   loadingDialog.loadingError("加载出错!");
               } else {
                   HomeWorkDetailsBean data = hd.getData();
                   HomeWorkDetailsBean.ResultBean resultBean = data.getResult();
                   // With no result, the bean keeps its previous appraise status.
                   if (resultBean != null) {
                       int appraiseLevel = resultBean.getAppraiseLevel();
                       homeWorkBean.setAppraiseStatus(appraiseLevel);
                   }

                   loadingDialog.closeImmediately();
                   handlerStudent();
               }
           }
       }.execute();
    }

    /**
     * Runs only after the details request succeeds, so the bean already carries the updated
     * appraise status when it is passed on.
     */
    private void handlerStudent() {
        int type = homeWorkBean.getType();
        int commitType = homeWorkBean.getCommitType();

        // With commitType 1 the key follows type: 1 gives 23, 2 gives 20, 3 gives 19, and other
        // types keep the old key. commitType 2 sets 18 and falls into default, so commitType 2
        // with type 3 opens with key 18. Any other commitType keeps the old key.
        switch (commitType) {
            case 1:
                switch (type) {
                    case 1:
                        tag.setKey(23);
                        tag.setObj(homeWorkBean);
                        CommonUtils.goTo(context, HomeWorkCommonActivity.class, tag);
                        break;
                    case 2:
                        tag.setKey(20);
                        tag.setObj(homeWorkBean);
                        CommonUtils.goTo(context, HomeWorkCommonActivity.class, tag);
                        break;
                    case 3:
                        tag.setKey(19);
                        tag.setObj(homeWorkBean);
                        CommonUtils.goTo(context, HomeWorkCommonActivity.class, tag);
                        break;
                    default:
                        tag.setObj(homeWorkBean);
                        CommonUtils.goTo(context, HomeWorkCommonActivity.class, tag);
                        break;
                }
                break;
            case 2:
                tag.setKey(18);
                // falls through
            default:
                tag.setObj(homeWorkBean);
                CommonUtils.goTo(context, HomeWorkCommonActivity.class, tag);
                break;
        }
    }

}
