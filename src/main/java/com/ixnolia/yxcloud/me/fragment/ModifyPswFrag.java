/*
 * Lets the user change their password. Tapping confirm validates three text fields, and a valid
 * request goes to the server through Me_Service using RxJava. The service is obtained in onCreate
 * and the loading dialog in onCreateView, so both exist before any click. Validation stops at the
 * first failed rule and shows a toast. The network call runs on a new thread, and its result is
 * parsed on the main thread. There the dialog shows success or an error, and success closes the
 * host activity.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.service.Me_Service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyPswFrag extends Fragment {

    public static final int TAG_KEY = 1;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_second)
    EditText etNewPwdSecond;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Me_Service service;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Fetched once per fragment from the shared manager; onClick relies on it being set.
       service = Me_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.view_modify_pwd, null);
        ButterKnife.bind(this, rootView);
        // Created with the activity context; onClick uses it for progress and the final message.
        loadingDialog = new LoadingDialog(getActivity());
        return rootView;
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String newPwdSecond = etNewPwdSecond.getText().toString();
        // Checks run in this order and stop at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(oldPwd)) {
            CommonUtils.showShortToast(getActivity(), "请输入原始密码!");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            CommonUtils.showShortToast(getActivity(), "请输入新密码!");
            return;
        }
        // The length check shows its own toast, so this branch only returns.
        if (!size_6_14(newPwd)) {               // 密码的长度限制
            return;
        }
        if (TextUtils.isEmpty(newPwdSecond)) {
            CommonUtils.showShortToast(getActivity(), "请输入确认密码!");
            return;
        }
        // equals compares raw text, so case and whitespace must match exactly.
        if (!newPwd.equals(newPwdSecond)) {
            CommonUtils.showShortToast(getActivity(), "两次输入的密码不一样!");
            return;
        }
        loadingDialog.loadingStart("正在修改密码...");
        // The three entered values and the current user id are sent along with three fixed leading
        // strings.
        Observable<ResponseBody> observable = service.doModifyPassword("api", "Sns", "doModifyPassword", oldPwd, newPwd,
                newPwdSecond, MyApplication.AccountManager.getUID());
        // Work is subscribed on a fresh thread, and results are delivered on the main thread,
        // where the dialog and finish calls run.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                try {
                                    String repo = responseBody.string();
                                    JSONObject jsonObject = new JSONObject(repo);
                                    int status = jsonObject.optInt("status");
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    String content = data.optString("content");
                                    int innerStatus = data.optInt("status");
                                    // Success needs an outer status of 1 and an inner data status
                                    // of 201. For example, status 1 with inner 400 shows the
                                    // server's content as the error. Status 0 shows the fixed
                                    // error text whatever the content says.
                                    if (1 != status) {
                                        loadingDialog.loadingError("修改密码出错!");
                                    } else {
                                        if (201 != innerStatus) {
                                            loadingDialog.loadingError(content);
                                        } else {
                                            loadingDialog.loadingComplete(content);
                                            // Closes the hosting activity once the change is
                                            // confirmed.
                                            getActivity().finish();
                                        }
                                    }
                                } catch (IOException | JSONException e) {
                                    // A response that cannot be read or parsed is only logged
                                    // here, so the dialog gets no result message on this path.
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Transport errors end in the same fixed message as a bad outer
                                // status.
                                loadingDialog.loadingError("修改密码出错!");
                            }
                        }
                );
    }

    /**
     * 判断密码长度是否合法合法6~14 ture:合法
     *
     * @param content 密码
     * @return true 合法
     */
    private boolean size_6_14(String content) {
        // Length comes from String.length, which counts UTF-16 units, so a character outside the
        // basic plane counts as two.
        int length = 0;
        boolean flag = false;
        if (!TextUtils.isEmpty(content))
            length = content.length();
        else {
            CommonUtils.showShortToast(getActivity(), "输入新密码为空！");
            return flag;
        }
        // Bounds are inclusive. A 6- or 14-character password passes, while 5 characters hits this
        // toast and 15 hits the next one.
        if (length < 6) {
            CommonUtils.showShortToast(getActivity(), "输入新密码少于6位！");
            return flag;
        }
        if (length > 14) {
            CommonUtils.showShortToast(getActivity(), "输入新密码大于14位！");
            return flag;
        }
        return true;
    }
}
