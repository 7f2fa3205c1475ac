/*
 * Runs the first registration step, verifying a phone number by SMS code. Typing enables the
 * buttons. Get-captcha validates the number locally, then chains two server checks
 * (checkUserByZBUrl, then checkPhoneNumber) before getIdCode starts a countdown and requests the
 * code. Only after both checks pass is the number stored under "tel" in paramsMap. Submit sends
 * that stored number with the typed code to checkIdentCode, which on success passes paramsMap in a
 * Tag keyed RegisterStep1Frag.TAG_KEY to ItemCommonActivity and closes this screen.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.HBaseFragment;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.RetroUtils;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.me.RegisterConstant;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.service.Me_Service;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@HBaseFragment.Layout(R.layout.frag_register_step0)
public class RegisterStep0Frag extends HBaseFragment implements View.OnClickListener {
    public static final int TAG_KEY = -1921957005;

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_reg_step0_phone)
    AppCompatEditText tvPhone;
    @BindView(R.id.tv_reg_step0_captcha)
    AppCompatEditText tvCaptcha;
    @BindView(R.id.btn_reg_step0_get_captcha)
    Button btnGetCaptcha;
    @BindView(R.id.btn_reg_step0_submit)
    Button btnSubmit;
    /**
     * Holds "tel" only once the number has passed both server checks; it is the map handed to the
     * next step.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();
    /**
     * The value is in milliseconds: 60000 with a 1000 ms tick gives a 60-second countdown.
     */
    private static final int COUNT_DOWN_SECONDS = 60000;
    /**
     * True while no countdown is running. onTick clears it and onFinish sets it again, which
     * blocks repeated code requests.
     */
    private boolean isCountDown = true;
    private LoadingDialog loadingDialog;
    private Me_Service mService;

    @Override
    protected void initOnCreateView() {
        loadingDialog = new LoadingDialog(getActivity());
        mService = Me_Manager.getInstance().getService();
        initToolbar();
        btnGetCaptcha.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Both buttons start disabled, so nothing can be sent until the watchers see valid
        // lengths.
        setEnabled(btnGetCaptcha, false);
        setEnabled(btnSubmit, false);
        tvPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, exactly 11 characters; the format is checked
                // against mobilePhonePattern on click.
                if (s.length() == 11) {
                    setEnabled(btnGetCaptcha, true);
                } else {
                    setEnabled(btnGetCaptcha, false);
                }
            }
        });

        tvCaptcha.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mobile = paramsMap.get("tel");
                // Submit needs a 6-character code and a number that has already passed the server
                // checks. Editing the phone field later does not clear "tel".
                if (s.length() == 6 && !TextUtils.isEmpty(mobile)) {
                    setEnabled(btnSubmit, true);
                } else {
                    setEnabled(btnSubmit, false);
                }
            }
        });
    }

    private void initToolbar() {
        imgToolbarLeft.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("第一步: 验证手机号");
        imgToolbarLeft.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reg_step0_get_captcha: //get verify code
                String mobile = tvPhone.getText().toString();
                // Fires while the countdown runs, which stops a second code request inside the 60
                // seconds.
                if (!isCountDown) {
                    makeToast("正在发送验证码...");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    makeToast("请输入手机号!");
                    break;
                }
                if (!Pattern.matches(RegisterConstant.mobilePhonePattern, mobile)) {
                    makeToast("请输入正确的手机号码!");
                    break;
                }
                checkUserByZBUrl(mobile);

                break;
            case R.id.btn_reg_step0_submit: //submit captcha code
                String captcha = tvCaptcha.getText().toString();
                // Sends the number stored in paramsMap, not the current text of the phone field.
                checkIdentCode(paramsMap.get("tel"), captcha);
                break;
            case R.id.img_toolbar_left:
                getActivity().finish();
                break;
        }
    }

    //检查手机号是否被注册
    private void checkUserByZBUrl(String mobile) {
        // The dialog stays in its loading state until one of the two checks reports an error or
        // checkPhoneNumber completes.
        loadingDialog.loadingStart("检查手机号是否可用...");
        Observable<ComRepoWrapper<String>> checkUserObser1 = mService.checkUserByZBUrl("CheckUserByZBUrl", "moblie", mobile);
        checkUserObser1.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repoWrapper -> {
                    String data = repoWrapper.getData();
                    String msg = repoWrapper.getMsg();
                    // Proceeds only when data equals the exact server text; any other data is
                    // shown as the error message. A network failure shows a fixed message instead.
                    if (!"用户不存在".equals(data)) {
                        loadingDialog.loadingError(data);
                    } else {
                        checkPhoneNumber(mobile);
                    }

                }, throwable -> loadingDialog.loadingError("获取验证码出错!"));
    }

    public void checkPhoneNumber(String mobile) {
        Observable<ComRepoWrapper<String>> checkUserObser2 = mService.checkPhoneNumber("CheckPhoneNumber", mobile);
        checkUserObser2.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repoWrapper -> {
                    String data = repoWrapper.getData();
                    String msg = repoWrapper.getMsg();
                    // As in the first check, success depends on an exact match of data. Only then
                    // is the number stored and the code requested.
                    if (!"此手机号可以注册!".equals(data)) {
                        loadingDialog.loadingError(data);
                    } else {
                        paramsMap.put("tel", mobile);
                        loadingDialog.loadingComplete("正在获取验证码...");
                        getIdCode(mobile);
                    }

                }, throwable -> loadingDialog.loadingError("获取验证码出错!"));
    }

    /**
     * Pairs the enabled state with a background colour: deep blue when enabled, gray when
     * disabled.
     */
    public void setEnabled(View view, boolean enable) {
        if (enable) {
            view.setBackgroundColor(getResources().getColor(R.color.colorDeepBlue));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.colorGray_2));
        }
        view.setEnabled(enable);
    }


    /**
     * Each tick shows the whole seconds left and keeps the button disabled, e.g. 45300 ms
     * remaining shows "45s". onFinish restores the label, colour and enabled state.
     */
    private CountDownTimer mTimer = new CountDownTimer(COUNT_DOWN_SECONDS, 1000) {
        @Override public void onTick(long millisUntilFinished) {
            isCountDown = false;
            btnGetCaptcha.setText(millisUntilFinished / 1000 + "s");
            btnGetCaptcha.setBackgroundColor(getResources().getColor(R.color.colorGray_2));
            btnGetCaptcha.setEnabled(false);
        }

        @Override public void onFinish() {
            isCountDown = true;
            btnGetCaptcha.setText("获取验证码");
            btnGetCaptcha.setBackgroundColor(getResources().getColor(R.color.colorDeepBlue));
            btnGetCaptcha.setEnabled(true);
            mTimer.cancel();
        }
    };

    public void getIdCode(String mobile) {
        // The countdown starts before the request is sent. A failed request only shows a toast, so
        // the button stays locked for the full 60 seconds.
        mTimer.start();

        // Builds a separate Retrofit client for a different base URL instead of using mService; a
        // new one is created on each call.
        Retrofit retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("https://registration.example/");
        Me_Service me_service_tmp = retrofit.create(Me_Service.class);
        Observable<ResponseBody> idCodeObser = me_service_tmp.getIdCode("GetIdCode", mobile);
        idCodeObser.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseBody -> {
            }, throwable -> makeToast("获取验证码出错!"));
    }

    public void checkIdentCode(String mobile, String code) {
        Retrofit retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("https://registration.example/");
        Me_Service me_service_tmp = retrofit.create(Me_Service.class);
        loadingDialog.loadingStart("验证中...");
        Observable<ResponseBody> checkIdentCodeObser = me_service_tmp.checkIdentCode("CheckIdentCode", mobile, code);
        checkIdentCodeObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    String result;
                    try {
                        // Reads the raw body as a string and compares its "Message" field to the
                        // exact success text. optString gives an empty string when the field is
                        // absent, so a missing field shows as an error.
                        result = responseBody.string();
                        JSONObject object = new JSONObject(result);
                        String msg = object.optString("Message");
                        if (!"验证码正确。".equals(msg)) {
                            loadingDialog.loadingError(msg);
                        } else {
                            // Navigation runs in the dialog's completion callback, so the success
                            // message shows before the next screen opens and this activity
                            // finishes.
                            loadingDialog.loadingComplete("验证成功!", () -> {
                                Tag tag = new Tag();
                                tag.setObj(paramsMap);
                                tag.setKey(RegisterStep1Frag.TAG_KEY);
                                CommonUtils.goTo(getActivity(), ItemCommonActivity.class, tag);
                                getActivity().finish();
                            });
                        }
                    } catch (IOException | JSONException e) {
                        // A read or parse failure is only printed to the log.
                        e.printStackTrace();
                    }
                }, throwable -> loadingDialog.loadingError("验证出错!"));
    }

    @Override public void onDestroy() {
        // Cancels the timer so no later tick or finish touches this fragment's views after it is
        // destroyed.
        mTimer.cancel();
        super.onDestroy();
    }
}
