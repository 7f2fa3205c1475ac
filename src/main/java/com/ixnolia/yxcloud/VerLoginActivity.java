/*
 * Logs in with a phone number and an SMS code: one button requests a code, another submits the
 * phone and code, and a link switches to password login. A successful login response is parsed
 * into a LoginBean. The user's classes are then fetched and attached, roles are mapped, the bean
 * is saved to "login.cache" and MainActivity is opened. After that the JPush alias and tags are
 * registered. Tag collection may wait for a further children lookup, and the activity finishes
 * only once setTags runs. Each request is a CommonSubscriber whose completedCallBack starts the
 * next step.
 */
package com.ixnolia.yxcloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.common.app.AppRole;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.RoleManager;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;
import com.ixnolia.yxcloud.me.bean.ClassesType2Bean;
import com.ixnolia.yxcloud.me.bean.MeRepoWrapper;
import com.ixnolia.yxcloud.me.bean.ParentChildUserBean;
import com.ixnolia.yxcloud.me.service.Me_Manager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 手机验证码登录：取验证码、验证码登录，之后同密码登录一样取班级、保存登录信息并进入主页
 */
public class VerLoginActivity extends YuXiCloudActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    /**
     * One service serves both the code request and the code login.
     */
    private H_S_Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_login);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.bt_get_code).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_switch_login).setOnClickListener(this);
        service = H_S_Manager.getInstance().getService();
    }

    @Override
    public void onClick(View view) {
        // Read on every click. Both buttons use it, and the switch-login case ignores it.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.bt_get_code://获取验证码
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showShortToast(this, "请输入手机号!");
                    return;
                }
                // Only a non-empty phone is checked here. On completion the server's msg is shown
                // whatever the result code, so success and rejection both surface as a toast.
                new CommonSubscriber<ComRepoWrapper<Object>>(service.getIdCodeByLogin("api", "Login", "getIdCodeByLogin", phone)) {
                    @Override
                    protected void errorCallBack(Throwable e) {
                        CommonUtils.showShortToast(VerLoginActivity.this, "获取验证码出错!");
                    }

                    @Override
                    protected void completedCallBack(ComRepoWrapper<Object> wrapper) {
                        CommonUtils.showShortToast(VerLoginActivity.this, wrapper.getMsg());
                    }
                }.execute();
                break;
            case R.id.bt_login://登录
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    CommonUtils.showShortToast(this, "请输入手机号和验证码!");
                    return;
                }
                new CommonSubscriber<ComRepoWrapper<Object>>(service.phoneNumLogin("api", "Login", "phoneNumLogin", code, phone)) {
                    @Override
                    protected void errorCallBack(Throwable e) {
                        CommonUtils.showShortToast(VerLoginActivity.this, "登录出错!");
                    }

                    @Override
                    protected void completedCallBack(ComRepoWrapper<Object> wrapper) {
                        // ComRepoWrapper responses use code 0 for success. Any other code shows
                        // msg and leaves the user on this screen with nothing saved.
                        if (wrapper.getCode() != 0) {
                            CommonUtils.showShortToast(VerLoginActivity.this, wrapper.getMsg());
                            return;
                        }
                        Gson gson = new Gson();
                        // getData is untyped, so it is round-tripped through JSON into a LoginBean
                        // before the second step.
                        getUserClasses(gson.fromJson(gson.toJson(wrapper.getData()), LoginBean.class));
                    }
                }.execute();
                break;
            case R.id.tv_switch_login://切换回密码登录
                CommonUtils.goTo(this, LoginActivity.class, new Tag());
                finish();
                break;
        }
    }

    /**
     * Second login step, which fetches the classes for loginBean.getLogin(). Login is completed
     * only if this returns code 0. A thrown error or another code just shows a toast, and the
     * activity stays open with nothing cached.
     */
    private void getUserClasses(LoginBean loginBean) {
        new CommonSubscriber<ComRepoWrapper<List<UserClassBean>>>(HomeWorkManager.getInstance().getService()
                .getUserClasses("Api", "OnlineHomework", "getUserClasses", loginBean.getLogin())) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(VerLoginActivity.this, "登录异常,请重新登录!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<UserClassBean>> wrapper) {
                if (wrapper.getCode() != 0) {
                    CommonUtils.showShortToast(VerLoginActivity.this, wrapper.getMsg());
                    return;
                }
                // Classes are attached before the role mapping and the save, so both work on a
                // bean that already holds its class list.
                loginBean.setUserClassBeen(wrapper.getData());
                new RoleManager(VerLoginActivity.this).mapping(loginBean);
                SerializableUtils.saveObj(VerLoginActivity.this, "login.cache", loginBean);
                CommonUtils.goTo(VerLoginActivity.this, MainActivity.class, new Tag());
                // 推送别名与标签：同密码登录，班级（家长取孩子的班级）、角色、学校、用户
                String userId = MyApplication.AccountManager.getCY_UID();
                // The alias is the current user id, read from AccountManager after the mapping and
                // save above; sequence number 0.
                JPushInterface.setAlias(VerLoginActivity.this, 0, userId);
                Set<String> tagsSet = new HashSet<>();
                // Roles other than 2 take their class ids from loginBean's own class list and set
                // tags at once. The return stops the children lookup below from also running.
                if (MyApplication.AccountManager.getROLE() != 2) {
                    for (UserClassBean userClassBean : loginBean.getUserClassBeen()) {
                        tagsSet.add(userClassBean.getId());
                    }
                    setTags(loginBean, tagsSet);
                    return;
                }
                new CommonSubscriber<MeRepoWrapper<ParentChildUserBean>>(Me_Manager.getInstance().getService()
                        .searchChildren("api", "UserSearch", "searchChildren", userId)) {
                    @Override
                    protected void errorCallBack(Throwable e) {
                        // Even when the lookup fails, tags are still set from what has been
                        // collected so far, so the activity still finishes.
                        setTags(loginBean, tagsSet);
                    }

                    @Override
                    protected void completedCallBack(MeRepoWrapper<ParentChildUserBean> wrapper) {
                        // Children's class ids are added only when reCode is 0, data is non-null
                        // and the id list is non-empty. Otherwise the set goes on unchanged.
                        if (wrapper.getReCode() == 0 && wrapper.getData() != null && !CommonUtils.isListEmpty(wrapper.getData().getClassIds())) {
                            tagsSet.addAll(wrapper.getData().getClassIds());
                        }
                        setTags(loginBean, tagsSet);
                    }
                }.execute();
            }
        }.execute();
    }

    /** 其余标签同密码登录：角色、学校（有效时）、用户和 deptId 里的班级 */
    private void setTags(LoginBean loginBean, Set<String> tagsSet) {
        // The role value is used as an index into ROLE_ENAMES, so it must lie within that array.
        tagsSet.add(AppRole.ROLE_ENAMES[MyApplication.AccountManager.getROLE()]);
        String schoolId = MyApplication.AccountManager.getSCHOOL_ID();
        // An empty school id or "-1" adds no school tag.
        if (!TextUtils.isEmpty(schoolId) && !"-1".equals(schoolId)) {
            tagsSet.add(schoolId);
        }
        tagsSet.add(MyApplication.AccountManager.getCY_UID());
        LoginBean.CyuserBean cyuser = loginBean.getCyuser();
        if (cyuser != null && cyuser.getUserExtQXPT() != null && !TextUtils.isEmpty(cyuser.getUserExtQXPT().getDeptId())) {
            Gson gson = new Gson();
            // deptId holds JSON objects separated by ";". Two objects give two parses and two
            // class-id tags, and a class id already in the Set collapses into the existing tag.
            for (String json : cyuser.getUserExtQXPT().getDeptId().split(";")) {
                tagsSet.add(gson.fromJson(json, ClassesType2Bean.class).getClassId());
            }
        }
        // Both completion paths of the role branch end here, so the login screen closes only after
        // the tags are handed to JPush.
        JPushInterface.setTags(this, 0, tagsSet);
        finish();
    }
}
