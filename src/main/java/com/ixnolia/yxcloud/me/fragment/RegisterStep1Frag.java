/*
 * Runs the second registration step, where the user enters a name, an ID number, a role and
 * agreement to the terms. It checks these locally, then asks the server whether the ID number is
 * still unregistered. If it is, it adds the three values to the parameter map passed in from the
 * previous step and opens ItemCommonActivity with that map. The fragment registers itself on the
 * EventBus in initOnCreateView and unregisters in onDestroy. While registered, a Tag posted with
 * the KILL_MY_SELF key finishes the host activity.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.HBaseFragment;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.service.Me_Service;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@HBaseFragment.Layout(R.layout.frag_register_step1)
public class RegisterStep1Frag extends HBaseFragment {
    public static final int TAG_KEY = 1430432912;
    /**
     * This value keys both the Tag handed to the next screen and the bus event that makes
     * receiveMessage finish this activity.
     */
    public static final int KILL_MY_SELF = 1430432913;

    @BindView(R.id.img_toolbar_left) ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;

    @BindView(R.id.et_user_name) EditText etUserName;
    @BindView(R.id.et_identity_num) EditText etIdentityNum;
    @BindView(R.id.rb_organ_role) RadioButton rbOrganRole;
    @BindView(R.id.rb_social_role) RadioButton rbSocialRole;
    @BindView(R.id.rb_school_role) RadioButton rbSchoolRole;
    @BindView(R.id.rg_role) RadioGroup rgRole;
    @BindView(R.id.checkbox) CheckBox checkbox;
    @BindView(R.id.bt_next_step) Button btNextStep;
    private Me_Service mService;
    private LoadingDialog loadingDialog;

    /**
     * This map is shared across the steps. It comes from the "tag" argument, gains the keys
     * IDnumber, Name and UserType here, and is passed on as the same object.
     */
    private HashMap paramsMap;
    /**
     * These three fields are filled by isAllowedToNext and validUserRoleType just before the
     * request. The success callback reads them later.
     */
    private String mUserName;
    private String mIdNum;
    private String mRoleType;

    @Override protected void initOnCreateView() {
        EventBus.getDefault().register(this);

        initToolbar();
        // The fragment needs a Serializable "tag" argument whose object is a HashMap. A missing
        // argument or another type fails here.
        Tag tag = (Tag)getArguments().getSerializable("tag");
        paramsMap = (HashMap)tag.getObj();
        mService = Me_Manager.getInstance().getService();
        loadingDialog = new LoadingDialog(getActivity());
    }

    private void initToolbar() {
        imgToolbarLeft.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("第二步: 身份证验证");
    }

    @OnClick({R.id.img_toolbar_left, R.id.bt_next_step}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_toolbar_left:
                // The back arrow finishes the whole host activity rather than popping back to the
                // previous fragment.
                getActivity().finish();
                break;
            case R.id.bt_next_step:
                if (isAllowedToNext()) {
                    Observable<ComRepoWrapper<String>> checkUserIDNumberObser = mService.checkUserIDNumber("checkUserIDNumber", mIdNum);
                    loadingDialog.loadingStart("正在验证身份证号码...");
                    // The request runs on a new thread and its result comes back on the main
                    // thread, so the dialog and the navigation touch the UI from the UI thread.
                    // Any error shows a generic message instead of moving on.
                    checkUserIDNumberObser.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(repoWrapper -> {
                                repoWrapper.getCode();
                                String data = repoWrapper.getData();
                                String msg = repoWrapper.getMsg();
                                // Success is decided only by the data text matching this exact
                                // server phrase. Any other data, including null, shows the
                                // server's msg as an error and stays on this screen.
                                if (!"此身份证号没有被注册".equals(data)) {
                                    loadingDialog.loadingError(msg);
                                } else {
                                    paramsMap.put("IDnumber", mIdNum);
                                    paramsMap.put("Name", mUserName);
                                    paramsMap.put("UserType", mRoleType);
                                    Tag tag = new Tag();
                                    tag.setKey(KILL_MY_SELF);
                                    tag.setObj(paramsMap);
                                    // Navigation waits for the dialog's completion callback, so
                                    // the success message is shown before the next screen opens.
                                    loadingDialog.loadingComplete("验证成功!", () -> CommonUtils.goTo(getActivity(), ItemCommonActivity.class, tag));
                                }
                            }, throwable -> loadingDialog.loadingError("数据异常，请稍后再试"));
                }
                break;
        }
    }

    /**
     * With POSTING, the event is handled on the thread that posted it, so finish runs on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag) {
        // Tags with any other key are ignored.
        if(tag.getKey() == KILL_MY_SELF){
            getActivity().finish();
        }
    }

    /**
     * The checks run in order and stop at the first failure, which shows one toast and returns
     * false. The ID must be either 15 digits, or 17 digits followed by a digit, x or X, so 18
     * characters in all. Calling this also refreshes mUserName, mIdNum and mRoleType.
     */
    private boolean isAllowedToNext() {
        mUserName = etUserName.getText().toString();
        mIdNum = etIdentityNum.getText().toString();
        if (TextUtils.isEmpty(mUserName)) {
            makeToast("请输入姓名");
        } else if (TextUtils.isEmpty(mIdNum)) {
            makeToast("请输入身份证号");
        } else if (!Pattern.matches("(^\\d{15}$)|(^\\d{17}([0-9]|[xX])$)", mIdNum)) {
            makeToast("请输入正确的身份证号");
        } else if (validUserRoleType()) {
            makeToast("请选择用户角色");
        } else if (!isAgreeWithTerms()) {
            makeToast("同意用户服务协议即可进入下一步");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Despite its name, this returns true when no role is selected, which is why the caller shows
     * the toast on true. It maps the school button to "1", the organ button to "2" and the social
     * button to "3".
     */
    private boolean validUserRoleType() {
        mRoleType = null;
        // When nothing is checked, the group reports -1, which lands in the default case and
        // leaves the role null.
        switch (rgRole.getCheckedRadioButtonId()) {
            case R.id.rb_school_role://教师
                mRoleType = "1";
                break;
            case R.id.rb_organ_role://研究员
                mRoleType = "2";
                break;
            case R.id.rb_social_role://社会人士
                mRoleType = "3";
                break;
            default:
                mRoleType = null;
                break;
        }
        return TextUtils.isEmpty(mRoleType);
    }

    private boolean isAgreeWithTerms() {
        return checkbox.isChecked();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // This matches the register call, so the bus drops its reference to the fragment and stops
        // delivering KILL_MY_SELF to it.
        EventBus.getDefault().unregister(this);
    }
}
