/*
 * Collects a reason from the user and submits a request to modify one teaching plan. onCreate
 * binds the views, gets the lesson service, creates a separate LoadingDialog on the same context,
 * and wires the confirm and cancel buttons. Confirming with non-empty text calls
 * modifyTeachPlanApply. That method closes this dialog first, parses the raw JSON response by
 * hand, and reports progress and outcome only through the LoadingDialog.
 */
package com.ixnolia.yxcloud.home.prelessons.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 修改教案申请弹窗
 */
public class ModifyTeachPlanDialog extends Dialog {

    @BindView(R.id.et_input_comment)
    EditText etInputComment;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Plan whose id is sent with the application.
     */
    private TeachPlanBean.TeachPlanListBean.DatalistBean teachPlanBean;
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;
    /**
     * Kept so the LoadingDialog can be built on the caller's context; it stays in use after this
     * dialog is dismissed.
     */
    private Context context;

    public ModifyTeachPlanDialog(Context context, TeachPlanBean.TeachPlanListBean.DatalistBean teachPlanBean) {
        super(context, R.style.commonDialog);
        this.teachPlanBean = teachPlanBean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_teach_plan);
        ButterKnife.bind(this);

        // Outside taps do not close the dialog; only cancel or a submit does.
        setCanceledOnTouchOutside(false);

        service = PreLesson_Manager.getInstance().getService();

        loadingDialog = new LoadingDialog(context);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String applyReason = etInputComment.getText().toString();
                // TextUtils.isEmpty rejects only an empty string, so a reason made of spaces is
                // accepted.
                if (TextUtils.isEmpty(applyReason)) {
                    Toast.makeText(getContext(), "申请理由不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    modifyTeachPlanApply(applyReason);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyTeachPlanDialog.this.dismiss();
            }
        });


    }

    public void modifyTeachPlanApply(String applyReason) {

        // This dialog closes before the request starts, so feedback after this point comes from
        // loadingDialog alone.
        dismiss();

        loadingDialog.loadingStart("提交申请...");

        // Sends the service and method names, the logged-in user's id, the reason, and the plan id
        // converted to a String.
        Observable<ResponseBody> modifyTeachPlanApplyObservable = service.modifyTeachPlanApply("mobilelesson.service", "modifyTeachPlanApply", MyApplication.AccountManager.getCY_UID(),
                applyReason, String.valueOf(teachPlanBean.getId()));

        new CommonSubscriber<ResponseBody>(modifyTeachPlanApplyObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("提交申请出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is read as text once and parsed here, not through a typed wrapper.
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");

                    // Success needs two checks: outer code 0 and then data.status 1. Example:
                    // {"code":0,"data":{"status":2,"msg":"m"}} shows "m" as an error. optInt
                    // yields 0 for an absent key, so a missing code passes the outer check.
                    if (code != 0) {
                        loadingDialog.loadingError(msg);
                    } else {
                        JSONObject data = repo.optJSONObject("data");
                        int status = data.optInt("status");
                        String innerMsg = data.optString("msg");
                        if (status != 1) {
                            loadingDialog.loadingError(innerMsg);
                        } else {
                            loadingDialog.loadingComplete(innerMsg);
                        }
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }
}
