/*
 * Creates a course of type 3, which needs no catalog selection. handlerUI hides the inherited
 * llContainerIi row, and createCourse sends createTopicCourse with only the user id, the type, and
 * the inherited course name and introduction. The reply's data.msg is handled the same way as in
 * the type 1 variant: the exact success text opens a dialog whose confirm button finishes the
 * activity, and any other text is toasted.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class TopicStartClassFrag extends BaseClassFrag {
    public static final int COURSE_TYPE = 3;


    @Override
    int getCourseType() {
        return COURSE_TYPE;
    }

    @Override
    void handlerUI() {
        // With GONE the row is hidden and also takes no layout space.
        llContainerIi.setVisibility(View.GONE);
    }

    @Override
    void createCourse() {
        // Unlike the type 1 variant there is no precondition, so the request is sent whenever
        // createCourse is called.
        M_S_Service service = M_S_Manager.getInstance().getService();
        Observable<ResponseBody> creatCourseObservable = service.createTopicCourse("olteaching.service", "creatCourse", MyApplication.AccountManager.getCY_UID(),
                String.valueOf(COURSE_TYPE), courseName, courseIntroduce);
        new CommonSubscriber<ResponseBody>(creatCourseObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "创建出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // A missing msg becomes "", which is not the success text and so ends up as an
                    // empty toast.
                    String msg = new JSONObject(responseBody.string()).optJSONObject("data").optString("msg");
                    if ("创建课程成功！".equals(msg)) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("提示")
                                .setContentText(CREATE_COURSE_SUCCESS)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        getActivity().finish();
                                    }
                                }).show();
                    } else {
                        CommonUtils.showShortToast(getActivity(), msg);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
