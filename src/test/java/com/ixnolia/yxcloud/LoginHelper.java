/*
 * Drives the app's own login service against the test CloudServer and then repeats the client-side
 * steps that follow a successful login, so tests start with account state and the saved login
 * cache in place. recordRequests lets a test see what the HTTP client sends.
 */
package com.ixnolia.yxcloud;

import android.content.Context;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.RoleManager;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cloudserver.CloudServer;
import okhttp3.Request;

/** 像 LoginActivity 那样登录：应用自己的服务、LoginBean、RoleManager.mapping 和 SerializableUtils */
public class LoginHelper {

    /**
     * Password shared by the test accounts that login() signs in.
     */
    public static final String PASSWORD = "yx123456";

    /** H_S_Service.login 的原始回答 */
    public static JSONObject loginAnswer(String account, String password) throws Exception {
        // Starting the server here lets callers use this without starting it themselves.
        CloudServer.start();
        return new JSONObject(H_S_Manager.getInstance().getService()
                .login("api", "Login", "login", account, password).toBlocking().first().string());
    }

    /** 登录成功后取班级、映射角色并保存 login.cache，返回 LoginBean */
    public static LoginBean login(Context context, String account) throws Exception {
        // Throws if the answer has no data object, so login suits only accounts that log in
        // successfully.
        JSONObject data = loginAnswer(account, PASSWORD).getJSONObject("data");
        LoginBean loginBean = new Gson().fromJson(data.toString(), LoginBean.class);
        // The class list is requested with the login name from the parsed bean and blocks until
        // the first reply.
        ComRepoWrapper<List<UserClassBean>> classes = HomeWorkManager.getInstance().getService()
                .getUserClasses("Api", "OnlineHomework", "getUserClasses", loginBean.getLogin())
                .toBlocking().first();
        loginBean.setUserClassBeen(classes.getData());
        // Role mapping runs after the classes are set on the bean; LoginTest reads the account
        // fields from MyApplication.AccountManager after this.
        new RoleManager(context).mapping(loginBean);
        SerializableUtils.saveObj(context, "login.cache", loginBean);
        return loginBean;
    }

    /** 此后应用发出的请求都记进返回的表里 */
    public static List<Request> recordRequests() {
        // Synchronized because the interceptor may add from whichever thread runs the call.
        List<Request> sent = Collections.synchronizedList(new ArrayList<>());
        // Swaps the shared client for a copy with one extra interceptor that records each request
        // before passing it on unchanged.
        MyApplication.client = MyApplication.client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        return sent;
    }
}
