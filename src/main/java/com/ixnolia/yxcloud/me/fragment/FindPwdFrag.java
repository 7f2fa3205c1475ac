/*
 * Lets a user reset a forgotten password by phone, in two flows driven from onClick. Getting a
 * code validates the number, checks through mService that it belongs to an account, then starts
 * the countdown and asks the registration service to send a code. Confirming validates the fields,
 * checks the code with the registration service and, if its JSON Message matches the expected
 * text, posts the new password. Every request runs through subscribe, which reports progress and
 * errors on the shared loadingDialog, while isCountDown, flipped by mTimer, blocks a second code
 * request during the countdown.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.net.RetroUtils;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.me.RegisterConstant;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.service.Me_Service;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 找回密码: 账号绑定的手机号收验证码(与注册同一验证码接口), 验证通过后重设密码
 */
public class FindPwdFrag extends Fragment implements View.OnClickListener {

    public static final int TAG_KEY = -1968476490;
    private static final String REGISTER_URL = "https://registration.example/";
    /**
     * Total countdown length handed to CountDownTimer in milliseconds; with 1000 ms ticks the
     * button counts down from about 60 s.
     */
    private static final int COUNT_DOWN_SECONDS = 60000;

    /** 注册站点上的验证码与重设密码 */
    interface FindPwd_Service {
        /**
         * method goes in the query string while phone, code and new password are sent as form
         * fields in the POST body.
         */
        @FormUrlEncoded
        @POST("user/Register.aspx")
        Observable<ResponseBody> resetPassword(@Query("method") String method, @Field("phoneNum") String cellphone, @Field("IdentCode") String idCode, @Field("password") String password);
    }

    private EditText etPhone;
    private EditText etIdCode;
    private EditText etNewPwd;
    private EditText etNewPwdSecond;
    private Button btGetCode;
    private LoadingDialog loadingDialog;
    private Me_Service mService;
    /**
     * Same Me_Service interface, but bound to the registration site's base address, for the
     * code-sending and code-checking calls.
     */
    private Me_Service registerService;
    /**
     * True when a code may be requested; mTimer clears it on each tick and sets it again when the
     * countdown ends.
     */
    private boolean isCountDown = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_find_pwd, container, false);
        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText("找回密码");
        View imgToolbarLeft = rootView.findViewById(R.id.img_toolbar_left);
        imgToolbarLeft.setVisibility(View.VISIBLE);
        imgToolbarLeft.setOnClickListener(this);
        etPhone = (EditText) rootView.findViewById(R.id.et_phone);
        etIdCode = (EditText) rootView.findViewById(R.id.et_id_code);
        etNewPwd = (EditText) rootView.findViewById(R.id.et_new_pwd);
        etNewPwdSecond = (EditText) rootView.findViewById(R.id.et_new_pwd_second);
        btGetCode = (Button) rootView.findViewById(R.id.bt_get_code);
        btGetCode.setOnClickListener(this);
        rootView.findViewById(R.id.bt_confirm).setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());
        mService = Me_Manager.getInstance().getService();
        registerService = RetroUtils.getBaseRxAdapterUrlRetrofit(REGISTER_URL).create(Me_Service.class);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_toolbar_left:
                // The back arrow closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.bt_get_code:
                getIdCode(etPhone.getText().toString());
                break;
            case R.id.bt_confirm:
                resetPassword(etPhone.getText().toString(), etIdCode.getText().toString(),
                        etNewPwd.getText().toString(), etNewPwdSecond.getText().toString());
                break;
        }
    }

    /** 手机号须已绑定账号, 再发验证码 */
    private void getIdCode(String mobile) {
        // A running countdown is checked before the number itself, so repeated taps during it only
        // toast.
        if (!isCountDown) {
            CommonUtils.showShortToast(getActivity(), "正在发送验证码...");
        } else if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showShortToast(getActivity(), "请输入手机号!");
        } else if (!Pattern.matches(RegisterConstant.mobilePhonePattern, mobile)) {
            CommonUtils.showShortToast(getActivity(), "请输入正确的手机号码!");
        } else {
            loadingDialog.loadingStart("检查手机号...");
            subscribe(mService.checkUserByZBUrl("CheckUserByZBUrl", "moblie", mobile), repoWrapper -> {
                // The account lookup answers with this exact text when no user has the number; any
                // other data counts as bound.
                if ("用户不存在".equals(repoWrapper.getData())) {
                    loadingDialog.loadingError("该手机号没有绑定账号!");
                } else {
                    loadingDialog.loadingComplete("正在获取验证码...");
                    // The countdown starts before the send request returns, and the send reply is
                    // ignored; only a failed request shows an error.
                    mTimer.start();
                    subscribe(registerService.getIdCode("GetIdCode", mobile), responseBody -> {
                    }, "获取验证码出错!");
                }
            }, "获取验证码出错!");
        }
    }

    /** 验证码正确后重设密码 */
    private void resetPassword(String mobile, String idCode, String password, String passwordAgain) {
        if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showShortToast(getActivity(), "请输入手机号!");
        } else if (TextUtils.isEmpty(idCode)) {
            CommonUtils.showShortToast(getActivity(), "请输入验证码!");
        } else if (password.length() < 6 || password.length() > 14) {
            CommonUtils.showShortToast(getActivity(), "密码不可少于6位,也不多于14位!");
        } else if (!password.equals(passwordAgain)) {
            CommonUtils.showShortToast(getActivity(), "两次输入的密码不一致，请确认!");
        } else {
            loadingDialog.loadingStart("验证中...");
            // Only a Message of exactly "验证码正确。" moves on; any other text, including the fallback
            // from message, is shown as the error.
            subscribe(registerService.checkIdentCode("CheckIdentCode", mobile, idCode), responseBody -> {
                String msg = message(responseBody);
                if (!"验证码正确。".equals(msg)) {
                    loadingDialog.loadingError(msg);
                } else {
                    // A fresh Retrofit service for the reset call, built on the registration base
                    // address.
                    FindPwd_Service service = RetroUtils.getBaseRxAdapterUrlRetrofit(REGISTER_URL).create(FindPwd_Service.class);
                    subscribe(service.resetPassword("ResetPassword", mobile, idCode, password), body -> {
                        String result = message(body);
                        if (!"密码重置成功。".equals(result)) {
                            loadingDialog.loadingError(result);
                        } else {
                            // Success needs the exact success text; the dialog's completion
                            // callback closes the activity so the user logs in again.
                            loadingDialog.loadingComplete("密码重置成功,请重新登录!", () -> getActivity().finish());
                        }
                    }, "重置密码出错!");
                }
            }, "验证出错!");
        }
    }

    /**
     * Reads the response's JSON field Message; a missing field gives an empty string, and an
     * unreadable or non-JSON body gives a generic retry message instead of throwing.
     */
    private String message(ResponseBody responseBody) {
        try {
            return new JSONObject(responseBody.string()).optString("Message");
        } catch (IOException | JSONException e) {
            return "数据异常，请稍后再试";
        }
    }

    /**
     * Subscribes on a new thread and delivers results on the main thread so callbacks can update
     * views and the dialog; any error replaces the dialog text with the given fixed message, not
     * the exception's.
     */
    private <T> void subscribe(Observable<T> observable, Action1<T> onNext, String error) {
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwable -> loadingDialog.loadingError(error));
    }

    /**
     * Created with the fragment; each tick shows the remaining whole seconds on the button and
     * keeps it disabled.
     */
    private CountDownTimer mTimer = new CountDownTimer(COUNT_DOWN_SECONDS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCountDown = false;
            btGetCode.setText(millisUntilFinished / 1000 + "s");
            btGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            isCountDown = true;
            btGetCode.setText("获取验证码");
            btGetCode.setEnabled(true);
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling stops later ticks from writing to the button after the fragment is gone.
        mTimer.cancel();
        super.onDestroy();
    }
}
