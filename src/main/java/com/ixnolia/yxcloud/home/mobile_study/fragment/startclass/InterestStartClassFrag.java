/*
 * Lets the user start an interest course. The base view's label is set to a course-type prompt,
 * and its button opens an action sheet listing seven interest categories. The picked category text
 * is kept in interestcourseCode and shown on the button. createCourse sends course type 2, the
 * account uid, courseName, courseIntroduce and that category to createInterestCourse. A reply
 * whose data.msg equals the success text shows a dialog that closes the activity on confirm; any
 * other message is shown as a toast.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class InterestStartClassFrag extends BaseClassFrag implements ActionSheet.ActionSheetListener {

    public static final int COURSE_TYPE = 2;
    private String interestcourseCode;
    /**
     * The chosen entry's text itself is sent as the category code, so these strings are what the
     * request carries.
     */
    private final String[] interestArray = {"音乐", "舞蹈", "健身", "美食", "兴趣", "文化", "其他"};

    @Override
    int getCourseType() {
        return COURSE_TYPE;
    }

    @Override
    void handlerUI() {
        tvIi.setText("课程类型:");
        btIi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(getActivity(), getFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(interestArray)
                        .setCancelableOnTouchOutside(true)
                        .setListener(InterestStartClassFrag.this)
                        .show();
            }
        });
    }

    @Override
    void createCourse() {
        M_S_Service service = M_S_Manager.getInstance().getService();
        Observable<ResponseBody> creatCourseObservable = service.createInterestCourse("olteaching.service",
                "creatCourse",
                MyApplication.AccountManager.getCY_UID(),
                String.valueOf(COURSE_TYPE),
                courseName,
                courseIntroduce,
                interestcourseCode);


        // A request error only shows a toast and leaves the user on the form.
        new CommonSubscriber<ResponseBody>(creatCourseObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(),"创建出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject respJSON = new JSONObject(responseBody.string());
                    // Success is recognised only by an exact match on the message text; a parse or
                    // read failure is printed and the user sees nothing.
                    String msg = respJSON.optJSONObject("data").optString("msg");
                    if ("创建课程成功！".equals(msg)) {
                        new SweetAlertDialog(getActivity(),SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("提示")
                                .setContentText(CREATE_COURSE_SUCCESS)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        getActivity().finish();
                                    }
                                }).show();
                    }else {
                        CommonUtils.showShortToast(getActivity(),msg);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        // index is the position in interestArray, because the sheet was built from that array.
        // interestcourseCode stays null until a choice is made, and createCourse sends it as it
        // is.
        interestcourseCode = interestArray[index];
        btIi.setText(interestcourseCode);
    }


}
