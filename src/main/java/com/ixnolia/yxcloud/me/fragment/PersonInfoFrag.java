/*
 * Shows and edits the signed-in user's profile: avatar, name, school, area, sex, phone and email.
 * When the view is created it requests the server profile to fill sex, phone and email. Name,
 * school, area and avatar come from the cached login object read in onViewCreated. Tapping a row
 * opens an action sheet or text dialog that only changes the text on screen; nothing is sent until
 * the save button validates phone and email and posts the profile. A new avatar needs two requests
 * in order: a file upload that returns stored picture URLs, then a save call with a fixed 300 by
 * 300 crop, after which the picture is reloaded and an event is posted.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;
import com.ixnolia.yxcloud.me.bean.UserInfoBean;
import com.ixnolia.yxcloud.me.bean.UserPicUploadBean;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.service.Me_Service;
import com.ixnolia.yxcloud.me.ui.InputTextDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonInfoFrag extends Fragment implements ActionSheet.ActionSheetListener {

    /**
     * Placeholder meaning "not set", shown when the server has no phone or email. The edit dialogs
     * replace it with an empty default so it is never offered as editable text.
     */
    public static final String NO_SET_STR = "未设置";
    public static final int TAG_KEY = -1366847915;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_user_container)
    RelativeLayout rlUserContainer;
    @BindView(R.id.rl_sex_container)
    RelativeLayout rlSexContainer;
    @BindView(R.id.rl_phone_container)
    RelativeLayout rlPhoneContainer;
    @BindView(R.id.rl_email_container)
    RelativeLayout rlEmailContainer;
    @BindView(R.id.iv_header_pic)
    ImageView ivHeaderPic;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @BindView(R.id.iv_arrow4)
    ImageView ivArrow4;

    /**
     * Network API taken once in onCreate from the Me_Manager singleton and used for every request
     * in this fragment.
     */
    private Me_Service service;
    /**
     * Shared progress dialog created in onCreateView. Each request starts it and ends it with
     * complete, error or an immediate close.
     */
    private LoadingDialog loadingDialog;

    /**
     * Login data restored from the "login.cache" serialized file in onViewCreated. It supplies
     * school, area and avatar URL, and the old email and phone that are sent with a profile save.
     */
    private LoginBean loginBean;

    /**
     * Request codes handed to GalleryFinal with the camera or gallery call; the callbacks here do
     * not check them.
     */
    private final int REQUEST_CODE_GALLERY = 0xe;
    private final int REQUEST_CODE_CAMERA = 0xf;
    /**
     * Side length used for both the saved picture size and the crop box, so the box runs from 0 to
     * 300 on each axis.
     */
    private static final int PIC_LENGTH = 300;

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     * "13812345678" passes; "12812345678" fails on its second digit.
     */
    private final String PHONE_REGEXP = "^[1]([3-9][0-9]{1})[0-9]{8}$";
    private final String EMAIL_REGEXP = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = Me_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View rootView = View.inflate(getActivity(), R.layout.frag_person_info, null);
        ButterKnife.bind(this, rootView);
        // The dialog must exist before getUserInfo runs, because that method starts it straight
        // away.
        loadingDialog = new LoadingDialog(getActivity());

        // 获取用户信息
        getUserInfo();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read after onCreateView has already sent the profile request; the lines below and
        // injectUserPic read from it directly.
        loginBean = (LoginBean) SerializableUtils.getObj(getActivity(), "login.cache");

        injectUserPic();

        tvName.setText(MyApplication.AccountManager.getUSER_NAME());
        tvSchool.setText(loginBean.getSchool());
        tvArea.setText(loginBean.getLocation());
    }

    private void injectUserPic() {
        // Memory and network caches are both bypassed, so the image is fetched again on every
        // call. This lets the reload after an avatar change show the new file even when the URL is
        // unchanged.
        Picasso.with(getActivity()).load(loginBean.getAvatar_big()).placeholder(R.mipmap.ic_holder).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(ivHeaderPic);
    }

    @OnClick({R.id.rl_user_container, R.id.rl_sex_container, R.id.rl_phone_container, R.id.rl_email_container})
    public void onClick(View view) {
        // Each row opens its own picker. The choices are written only into the TextViews, which
        // the save handler reads later.
        switch (view.getId()) {
            case R.id.rl_user_container:
                // This fragment is the listener, so the chosen index goes to onOtherButtonClick.
                ActionSheet.createBuilder(getActivity(), getFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从手机相册选择")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
            case R.id.rl_sex_container:
                ActionSheet.createBuilder(getActivity(), getFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("男", "女")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                                // The chosen label (male or female) is shown as it is; the save
                                // handler maps it back to 1 or 0.
                                tvSex.setText(text);
                            }
                        }).show();
                break;
            case R.id.rl_phone_container:
                String phone = tvPhoneNum.getText().toString();
                // The placeholder is cleared so the dialog opens empty instead of pre-filled with
                // "not set".
                if (NO_SET_STR.equals(phone)) phone = "";
                new InputTextDialog(getActivity()) {
                    @Override
                    public void confirmed(String inputTxt) {
                        tvPhoneNum.setText(inputTxt);
                    }

                }.setInputMod(InputType.TYPE_CLASS_PHONE).setDefaultTxt(phone).setTitle("请输入手机号码").show();
                break;
            case R.id.rl_email_container:
                String email = tvEmail.getText().toString();
                if (NO_SET_STR.equals(email)) email = "";

                new InputTextDialog(getActivity()) {
                    @Override
                    public void confirmed(String inputTxt) {
                        tvEmail.setText(inputTxt);
                    }

                }.setInputMod(InputType.TYPE_CLASS_TEXT).setDefaultTxt(email).setTitle("请输入邮箱地址").show();
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        // Default GalleryFinal options, built fresh for each pick.
        FunctionConfig functionConfig = new FunctionConfig.Builder().build();

        // Indexes follow the button order set in onClick: 0 is take photo and 1 is choose from
        // album. Any other index does nothing.
        switch (index) {
            case 0:
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                break;
            case 1:
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                break;
        }
    }


    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first photo in the result is used; its local path starts the upload.
            PhotoInfo photoInfo = resultList.get(0);
            doSaveAvatar(photoInfo.getPhotoPath());
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // GalleryFinal's failure message is shown as a toast, and no upload happens.
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Same handling as the camera callback: the first photo's path goes to doSaveAvatar.
            PhotoInfo photoInfo = resultList.get(0);
            doSaveAvatar(photoInfo.getPhotoPath());
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * 上传图片
     */
    private void doSaveAvatar(String filePath) {
        // 上传头像到服务器
        loadingDialog.loadingStart("更改头像中...");
        //创建 RequestBody
        File file = new File(filePath);
        // The whole file becomes the body of the "Filedata" part, with the file name taken from
        // the path.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //   MultipartBody.Part  和后端约定好Key，这里的partName是Filedata
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        // This part ties the upload to the signed-in account.
        MultipartBody.Part uidPart = MultipartBody.Part.createFormData("uid",MyApplication.AccountManager.getUID());
        // Upload step of the avatar change; the four leading strings select the server action.
        Observable<ComRepoWrapper<UserPicUploadBean>> uploadObservable = service.doSaveAvatar("api", "Sns", "doSaveAvatar", "upload", uidPart, filePart);
        uploadObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComRepoWrapper<UserPicUploadBean>>() {
            @Override
            public void call(ComRepoWrapper<UserPicUploadBean> userPicUploadBeanComRepoWrapper) {
                // Any status other than 1 ends the flow with an error. Status 1 carries the stored
                // URLs on to save().
                if (userPicUploadBeanComRepoWrapper.getStatus() != 1) {
                    loadingDialog.loadingError("更换头像失败!");
                } else {
                    UserPicUploadBean data = userPicUploadBeanComRepoWrapper.getData();

                    // The crop is fixed: h and w are 300, x1 and y1 are "0", and x2 and y2 are
                    // 300. The saved region is therefore (0,0) to (300,300) whatever the real
                    // picture size; only picwidth comes from the upload response.
                    save(data.getFullpicurl(), String.valueOf(PIC_LENGTH), data.getPicurl(), data.getPicwidth(), MyApplication.AccountManager.getUID(), String.valueOf(PIC_LENGTH), "0", String.valueOf(PIC_LENGTH), "0", String.valueOf(PIC_LENGTH));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loadingDialog.loadingError("更换头像失败!");
            }
        });
    }


    /**
     * 保存图片
     */
    private void save(String fullpicurl, String h, String picurl, String picwidth, String uid, String w, String x1, String x2, String y1, String y2) {

        // Each argument becomes a plain text form field named after that argument.
        MultipartBody.Part fullpicurlPart = MultipartBody.Part.createFormData("fullpicurl", fullpicurl);
        MultipartBody.Part hPart = MultipartBody.Part.createFormData("h", h);
        MultipartBody.Part picurlPart = MultipartBody.Part.createFormData("picurl", picurl);
        MultipartBody.Part picwidthPart = MultipartBody.Part.createFormData("picwidth", picwidth);
        MultipartBody.Part uidPart = MultipartBody.Part.createFormData("uid", uid);
        MultipartBody.Part wPart = MultipartBody.Part.createFormData("w", w);
        MultipartBody.Part x1Part = MultipartBody.Part.createFormData("x1", x1);
        MultipartBody.Part x2Part = MultipartBody.Part.createFormData("x2", x2);
        MultipartBody.Part y1Part = MultipartBody.Part.createFormData("y1", y1);
        MultipartBody.Part y2Part = MultipartBody.Part.createFormData("y2", y2);


        // Second step of the avatar change; the reply is read as raw text, not as a typed wrapper.
        Observable<ResponseBody> saveObservable = service.save("api", "Sns", "doSaveAvatar", "save", uidPart, fullpicurlPart, hPart, picurlPart, picwidthPart, wPart, x1Part, x2Part, y1Part, y2Part);

        saveObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when "status" is missing, and that counts as failure.
                    if (jsonObject.optInt("status") != 1) {
                        loadingDialog.loadingError("更换头像失败!");
                    } else {
                        loadingDialog.loadingComplete("更换头像成功!");
                        // Picasso's cached entry for the account's picture URL is dropped before
                        // the picture is reloaded.
                        Picasso.with(getActivity()).invalidate(MyApplication.AccountManager.getUSER_PIC_URL());
                        injectUserPic();
                        // A tag with key -1 is broadcast on EventBus after a successful change so
                        // that subscribers can react.
                        Tag tag = new Tag();
                        tag.setKey(-1);
                        EventBus.getDefault().post(tag);
                    }
                } catch (JSONException | IOException e) {
                    // A read or parse error only prints the stack trace.
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loadingDialog.loadingError("更换头像失败!");
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void onClick() {
        // Values are read from the TextViews, so a phone or email still showing the placeholder
        // fails validation below.
        String sex = tvSex.getText().toString();
        String phone = tvPhoneNum.getText().toString();
        String email = tvEmail.getText().toString();

        // "男" (male) gives 1; "女" (female), the placeholder or any other text gives 0.
        int sexType = "男".equals(sex) ? 1 : 0;

        Pattern phonePattern = Pattern.compile(PHONE_REGEXP);
        Matcher phoneMatcher = phonePattern.matcher(phone);
        // With the ^ and $ anchors, find() has to cover the whole string, so it behaves like
        // matches().
        boolean isPhoneCorrect = phoneMatcher.find();

        // The phone is checked first, and the email only once the phone passes, so at most one
        // toast is shown.
        if (!isPhoneCorrect) {
            // 判断手机号码是否正确
            CommonUtils.showShortToast(getActivity(), "请输入正确的手机号码!");
        } else {
            // 判断邮箱地址是否正确
            Pattern emailPattern = Pattern.compile(EMAIL_REGEXP);
            Matcher emailMatcher = emailPattern.matcher(email);
            boolean isEmailCorrect = emailMatcher.find();

            if (!isEmailCorrect) {
                CommonUtils.showShortToast(getActivity(), "请输入正确的邮箱号!");
            } else {
                // New and old values are sent side by side: the entered email and phone together
                // with the ones from loginBean, plus the English name, the sex code and the uid.
                Observable<ResponseBody> observable = service.doSaveProfile("api", "Sns", "doSaveProfile", email, loginBean.getEmail(), phone, loginBean.getCyuser().getUser().getPhone(), loginBean.getEnName(), String.valueOf(sexType), MyApplication.AccountManager.getUID());

                loadingDialog.loadingStart("正在更改个人信息...");
                // CommonSubscriber wraps the request; execute() starts it, and the two callbacks
                // below handle the result or the error.
                new CommonSubscriber<ResponseBody>(observable) {
                    @Override
                    protected void errorCallBack(Throwable e) {
                        loadingDialog.loadingError("更改个人信息失败!");
                    }

                    @Override
                    protected void completedCallBack(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            // Success is reported inside "data". Status 201 closes the dialog with
                            // the server's message and then finishes the host activity; any other
                            // status shows that message as an error.
                            JSONObject data = jsonObject.optJSONObject("data");
                            String content = data.optString("content");
                            if (data.optInt("status") == 201) {
                                loadingDialog.loadingComplete(content, () -> getActivity().finish());
                            } else {
                                loadingDialog.loadingError(content);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            loadingDialog.loadingError("更改个人信息出错!");
                        }
                    }
                }.execute();
            }
        }
    }

    /**
     * Fills sex, phone and email from the first entry in the server's list. A status other than 1,
     * or an empty list, shows an error; otherwise the dialog closes at once before the fields are
     * set.
     */
    private void getUserInfo() {
        loadingDialog.loadingStart("正在获取用户信息...");
        // Results are observed on the main thread so the lambda can set the TextViews.
        service.getUserInfo("api", "Sns", "getUserInfo", MyApplication.AccountManager.getUID()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(listUserInfoRepoWrapper -> {
            if (listUserInfoRepoWrapper.getStatus() != 1) {
                loadingDialog.loadingError("获取用户信息失败!");
            } else {
                List<UserInfoBean> data = listUserInfoRepoWrapper.getData();
                if (CommonUtils.isListEmpty(data)) {
                    loadingDialog.loadingError("用户信息为空!");
                } else {
                    loadingDialog.closeImmediately();
                    UserInfoBean userInfoBean = data.get(0);
                    // 性别 手机号 邮箱
                    tvSex.setText(userInfoBean.getSex());

                    String phone = userInfoBean.getPhoneNumber();
                    // An empty or null phone shows the placeholder, which the edit dialog clears
                    // again.
                    if (TextUtils.isEmpty(phone)) tvPhoneNum.setText(NO_SET_STR);
                    else tvPhoneNum.setText(phone);

                    String email = userInfoBean.getEmail();
                    if (TextUtils.isEmpty(email)) tvEmail.setText(NO_SET_STR);
                    else tvEmail.setText(email);
                }
            }
        }, throwable -> loadingDialog.loadingError("获取用户信息失败！"));
    }

}
