/*
 * Creates a course of type 1 from a catalog position picked in another screen, as one variant of
 * BaseClassFrag. handlerUI makes the inherited btIi button start SelectCatalogActivity for a
 * result. onActivityResult stores the returned TreeRecordBean and builds the ">>" path text shown
 * on that button. createCourse refuses with a toast until that bean exists. Otherwise it sends
 * createSynchrCourse with the user id, the type, the inherited name and introduction, the path
 * text, and codes from the bean. The reply's data.msg decides between a success dialog that
 * finishes the activity and a toast.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.TreeRecordBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.SelectCatalogActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class SynchroStartClassFrag extends BaseClassFrag {
    /**
     * Matches the picker's result in onActivityResult to the request started from btIi.
     */
    public static final int REQUEST_CODE  = 1;
    public static final int COURSE_TYPE = 1;
    /**
     * Stays null until a catalog result arrives, so createCourse can tell whether a selection was
     * made.
     */
    private TreeRecordBean treeRecordBean;
    /**
     * Both shown on btIi and sent to the server right after courseIntroduce.
     */
    private String selectResult;


    @Override
    int getCourseType() {
        return COURSE_TYPE;
    }

    @Override
    void handlerUI() {
        btIi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SelectCatalogActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }


    @Override
    public void createCourse() {
        // Without a picked catalog, every bean getter below would be unreachable, so the user gets
        // a toast and no request is sent.
        if (treeRecordBean == null) {
            Toast.makeText(getActivity(), COURSE_CATALOG_EMPTY, Toast.LENGTH_SHORT).show();
        } else {
            M_S_Service service = M_S_Manager.getInstance().getService();
            // Argument order matters to the service method: the grade code comes before the phase
            // code here, although the display path lists phase first.
            Observable<ResponseBody> creatCourseObservable = service.createSynchrCourse("olteaching.service", "creatCourse", MyApplication.AccountManager.getCY_UID(), String.valueOf(COURSE_TYPE), courseName, courseIntroduce, selectResult,
                    treeRecordBean.getGrade().getCode(), treeRecordBean.getPhase().getCode(), treeRecordBean.getVolumn().getCode(), treeRecordBean.getSubject().getCode(),
                    treeRecordBean.getSubject().getName(), treeRecordBean.getEdition().getCode(), treeRecordBean.getChapter().getCode(), treeRecordBean.getBook().getCode());
            // The subscriber does nothing until execute() is called at the end of the block;
            // errorCallBack covers request failures and completedCallBack receives the body.
            new CommonSubscriber<ResponseBody>(creatCourseObservable) {
                @Override
                protected void errorCallBack(Throwable e) {
                    CommonUtils.showShortToast(getActivity(), "创建出错!");
                }

                @Override
                protected void completedCallBack(ResponseBody responseBody) {
                    try {
                        // optString yields "" when msg is absent, so a reply without a message
                        // falls through to a toast with empty text rather than to the success
                        // dialog.
                        String msg = new JSONObject(responseBody.string()).optJSONObject("data").optString("msg");
                        // Success is recognised only by an exact match with the server's message
                        // text; any other message is shown to the user as it arrived.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the 0 a back press gives, leaves the earlier selection
        // and button text unchanged.
        if (requestCode == REQUEST_CODE && resultCode == 2) {
            treeRecordBean = (TreeRecordBean) data.getSerializableExtra("tag");
            String lastPath = treeRecordBean.getLastPath();
            // 拼写location
            selectResult = treeRecordBean.getPhase().getName() + ">>" + treeRecordBean.getGrade().getName() + ">>" +
                    treeRecordBean.getSubject().getName() + ">>" + treeRecordBean.getEdition().getName() + ">>" +
                    treeRecordBean.getBook().getName() + ">>" + treeRecordBean.getChapter().getName() + (TextUtils.isEmpty(lastPath) ? "" : lastPath);
            btIi.setText(selectResult);
        }
    }

}
