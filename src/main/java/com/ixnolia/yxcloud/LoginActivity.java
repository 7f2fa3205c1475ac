/*
 * Implements the password login screen: it checks the typed credentials, posts them to the login
 * endpoint, loads the user's classes, checks that the role may log in, caches the login data,
 * opens MainActivity, and then registers the JPush alias and tags before finishing. Control passes
 * through callbacks in the chain onViewClicked → login → getUserClasses → setTagsAndAlias →
 * setPartATags → (searchChildren for role 2) → setPartBTags. The pull-to-refresh frame is never
 * pulled by the user; login starts it and refreshComplete stops it, so it works as a busy
 * indicator. A private SharedPreferences file maps login names to avatar URLs, so the avatar
 * changes while a user name is typed.
 */
package com.ixnolia.yxcloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.common.app.AppRemoteConfig;
import com.ixnolia.yxcloud.common.app.AppRole;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.RoleManager;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.ui.WebClientActivity;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.KeyboardUtils;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.common.widget.AppPriPolicyDialog;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;
import com.ixnolia.yxcloud.me.bean.ClassesType2Bean;
import com.ixnolia.yxcloud.me.bean.ParentChildUserBean;
import com.ixnolia.yxcloud.me.fragment.FindPwdFrag;
import com.ixnolia.yxcloud.me.fragment.RegisterStep0Frag;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.service.Me_Service;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends YuXiCloudActivity implements PtrHandler {

    /**
     * Name of the private SharedPreferences file that holds the login-name to avatar-URL entries
     * written by saveImageCache and read by simpleTextWatcher.
     */
    private final String LOGIN_CACHE = "loginCache";

    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_zkcx)
    Button btZkcx;
    @BindView(R.id.tv_switch_login)
    TextView tvSwitchLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_account_activate)
    TextView tvAccountActivate;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Opened in onCreate; each key is a login name and each value is that user's large avatar URL.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Used both for the remote config request in onCreate and for the login request.
     */
    private H_S_Service service;
    /**
     * Used only by searchChildren, to load a parent's children and their class ids.
     */
    private Me_Service meService;
    private AppPriPolicyDialog appPriPolicyDialog;


    /**
     * Looks up the current user name text as a key in the avatar cache on each change. It shows
     * the cached avatar cropped to a circle, or the placeholder when there is no entry. For
     * example, typing a name that logged in here before brings back that user's picture.
     */
    SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // sharedPreferences is assigned in onCreate after this watcher is attached. No text is
            // set between those two lines, so it is non-null before the first change.
            String imageUrl = sharedPreferences.getString(s.toString(), "");
            if (TextUtils.isEmpty(imageUrl)) {
                ivUserPic.setImageResource(R.mipmap.ic_holder);
            } else {
                Picasso.with(LoginActivity.this)
                        .load(imageUrl)
                        .transform(new CircleTransform())
                        .into(ivUserPic);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        etUserName.addTextChangedListener(simpleTextWatcher);
        this.sharedPreferences = getSharedPreferences(LOGIN_CACHE, Context.MODE_PRIVATE);
        ptrFrame.setPtrHandler(this);
        this.service = H_S_Manager.getInstance().getService();
        meService = Me_Manager.getInstance().getService();

        // The login screen can still be used if this request fails; btZkcx then keeps the
        // visibility set in the layout.
        Observable<AppRemoteConfig> appVersionConfig = service.commonRequest("http://config.example/plugin/appRemoteConfig.json");
        appVersionConfig
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(appRemoteConfig -> {
                    // Only a true flag shows the button; a false flag never hides it here.
                    if (appRemoteConfig.isZkcxOn()) {
                        btZkcx.setVisibility(View.VISIBLE);
                    }
                }, (throwable) -> {
                    Log.e("zkcx", "参数获取失败！");
                });

        appPriPolicyDialog = new AppPriPolicyDialog(this);
        // Shown on every creation of the activity, with no check of an earlier acceptance.
        appPriPolicyDialog.show();

    }

    /**
     * Sends the credentials and parses the raw body by hand, because userData may come back as an
     * empty array instead of an object. On success it passes the parsed LoginBean to
     * getUserClasses. If the response lacks login or cyuid but carries cyuser.user.loginName, it
     * calls itself again with that name and the same password.
     */
    public void login(String userName, String password) {
        Observable<ResponseBody> loginObservable = service.login("api", "Login", "login", userName, password);
        // Starts the refresh animation after a 10 ms delay as the busy indicator. Every handled
        // outcome below calls refreshComplete to stop it.
        ptrFrame.postDelayed(() -> {
            ptrFrame.autoRefresh();
        }, 10);
        new CommonSubscriber<ResponseBody>(loginObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(LoginActivity.this, "登录出错!");
                ptrFrame.refreshComplete();
            }

            @Override
            protected void completedCallBack(ResponseBody o) {
                try {
                    String mColumnName = "userData";
                    StringBuilder rspJson = new StringBuilder(o.string());
                    // cIndex points at the 'u' of the first "userData" in the body text. It may
                    // match inside a value too, not only a key.
                    int cIndex = rspJson.indexOf(mColumnName);
                    if(cIndex != -1){
                        // After adding the name length, cIndex sits on the closing quote of the
                        // key, so +1 is the colon and +2 the first value character. For
                        // "userData":[] this gives '[' at +2 and ']' at +3. Any whitespace after
                        // the colon makes the check fail.
                        cIndex +=mColumnName.length();
                        // 把空数组形式的 userData 替换成空对象，便于按对象解析
                        if(rspJson.charAt(cIndex+2)=='[' && rspJson.charAt(cIndex+3)==']'){
                            String mEmptyUserDataObjStr = new LoginBean.UserDataBean().toString();
                            // Replaces the two characters "[]" (end index exclusive) with the
                            // string form of a new, empty UserDataBean, so that Gson can map the
                            // field as an object.
                            rspJson.replace(cIndex+2,cIndex+4,mEmptyUserDataObjStr);
                        }
                    }
                    JSONObject repoObj = new JSONObject(rspJson.toString());
                    // optInt returns 0 when status is missing, so a body without status is treated
                    // as a failure and its msg, possibly empty, is shown.
                    int status = repoObj.optInt("status");
                    String msg = repoObj.optString("msg");
                    if (status != 200) {
                        CommonUtils.showShortToast(LoginActivity.this, msg);
                        ptrFrame.refreshComplete();
                    } else {
                        JSONObject data = repoObj.optJSONObject("data");
                        if (data == null) {
                            CommonUtils.showShortToast(LoginActivity.this, "登录出错!");
                            ptrFrame.refreshComplete();
                            return;
                        }
                        String cyuid = data.optString("cyuid");
                        String login = data.optString("login");
                        JSONObject cyuserJsonObj = data.optJSONObject("cyuser");
                        // Each level is null-checked, so a missing cyuser or user leads to an
                        // empty loginName and the error toast below.
                        JSONObject userJsonObj = cyuserJsonObj == null ? null : cyuserJsonObj.optJSONObject("user");
                        String loginName = userJsonObj == null ? "" : userJsonObj.optString("loginName");
                        ptrFrame.refreshComplete();
                        // Both login and cyuid are needed to proceed. Otherwise the login is
                        // repeated with the server-side loginName, which starts a new request and
                        // a new busy indicator.
                        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(cyuid)) {
                            if (TextUtils.isEmpty(loginName)) {
                                CommonUtils.showShortToast(LoginActivity.this, "登录出错!");
                                return;
                            }
                            LoginActivity.this.login(loginName, password);
                        } else {
                            // The whole data object, not only the checked fields, is mapped into
                            // LoginBean for later steps.
                            LoginBean loginBean = new Gson().fromJson(data.toString(), LoginBean.class);
                            getUserClasses(loginBean);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Stores the large avatar URL under the login name, so simpleTextWatcher can show it the next
     * time that name is typed. apply writes asynchronously.
     */
    private void saveImageCache(LoginBean loginBean) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(loginBean.getLogin(), loginBean.getAvatar_big());
        editor.apply();
    }


    /**
     * Handles every clickable control. Each Tag carries a fragment key or a URL to the activity it
     * opens.
     */
    @OnClick({R.id.tv_register, R.id.tv_switch_login, R.id.bt_login, R.id.bt_zkcx, R.id.tv_find_password,R.id.tv_account_activate})
    public void onViewClicked(View view) {
        Tag tag = new Tag();
        switch (view.getId()) {
            case R.id.tv_register://注册
                tag.setKey(RegisterStep0Frag.TAG_KEY);
                CommonUtils.goTo(LoginActivity.this, ItemCommonActivity.class, tag);
                break;
            case R.id.tv_switch_login://切换登录方式
                // Switching login mode finishes this screen, so going back does not return to it.
                CommonUtils.goTo(LoginActivity.this, VerLoginActivity.class, tag);
                finish();
                break;
            case R.id.bt_login://登录
                String userName = etUserName.getText().toString();
                String password = etPassword.getText().toString();
                // Both fields are checked for emptiness only; no other format check is done before
                // sending.
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(this, "用户名不能为空!", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不能为空!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Hides the soft keyboard for both fields so the busy indicator and toasts are not
                // covered.
                KeyboardUtils.collapseSoftInputMethod(LoginActivity.this, etUserName);
                KeyboardUtils.collapseSoftInputMethod(LoginActivity.this, etPassword);
                login(userName, password);
                break;
            case R.id.bt_zkcx:
                tag.setObj(getString(R.string.zkcx_url));
                CommonUtils.goTo(LoginActivity.this, WebClientActivity.class, tag);
                break;
            case R.id.tv_find_password:
                tag.setKey(FindPwdFrag.TAG_KEY);
                CommonUtils.goTo(this, ItemCommonActivity.class, tag);
                break;
            case R.id.tv_account_activate://账号激活
                tag.setObj("http://www.cloud.example/");
                CommonUtils.goTo(LoginActivity.this, WebClientActivity.class, tag);
                break;
        }
    }

    /**
     * Returning false stops the user from pulling to refresh; only autoRefresh in login moves the
     * frame.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * Left empty because no reload is started by a pull; the frame only shows progress.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * Loads the user's classes for loginBean.getLogin() and attaches them to the bean. If
     * RoleManager accepts the role's enName, it caches the avatar, maps the role, saves the bean
     * as "login.cache", opens MainActivity and starts tag registration. A non-zero code or a
     * rejected role stops the flow with a toast, and the screen stays open.
     */
    public void getUserClasses(LoginBean loginBean) {
        HomeWorkService mService = HomeWorkManager.getInstance().getService();
        mService.getUserClasses("Api", "OnlineHomework", "getUserClasses", loginBean.getLogin())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if (code != 0) {
                        CommonUtils.showShortToast(LoginActivity.this, msg);
                    } else {
                        List<UserClassBean> userClassBeen = listComRepoWrapper.getData();
                        loginBean.setUserClassBeen(userClassBeen);
                        RoleManager roleManager = new RoleManager(this);
                        if (!roleManager.isCanLogin(loginBean.getEnName())) {
                            CommonUtils.showLongToast(this, "暂不支持" + loginBean.getRole() + "用户登录玉教云App!");
                            return;
                        }
                        // Order matters: the bean is mapped and saved before MainActivity starts.
                        // This screen is finished only at the end of setPartBTags, once the tags
                        // are sent.
                        saveImageCache(loginBean);
                        roleManager.mapping(loginBean);
                        SerializableUtils.saveObj(LoginActivity.this, "login.cache", loginBean);
                        CommonUtils.goTo(this, MainActivity.class, new Tag());
                        setTagsAndAlias(loginBean);

                    }
                }, throwable -> {
                    CommonUtils.showShortToast(LoginActivity.this, "登录异常,请重新登录!");
                });
    }

    private void setTagsAndAlias(LoginBean loginBean) {
        // The alias is the user id read from MyApplication.AccountManager, not a field of
        // loginBean.
        String userId = MyApplication.AccountManager.getCY_UID();
        JPushInterface.setAlias(this, 0, userId);
        setPartATags(loginBean, userId);

    }

    /**
     * Builds the class-id part of the push tags. For role 2 the ids come from the children
     * returned by searchChildren. For other roles they come from the classes loaded in
     * getUserClasses. Both paths then continue in setPartBTags with the same set.
     */
    private void setPartATags(LoginBean loginBean, String userId) {

        Set tagsSet = new HashSet<String>();
        if (MyApplication.AccountManager.getROLE() == 2) {
            searchChildren(userId, new SearchChildrenCallBack() {
                @Override
                public void error() {
                    // A failed child lookup still registers the remaining tags, just without class
                    // ids.
                    setPartBTags(loginBean, tagsSet);
                }

                @Override
                public void complete(Set<String> classIds) {
                    tagsSet.addAll(classIds);
                    setPartBTags(loginBean, tagsSet);
                }
            });
        } else {
            // This list is the one set in getUserClasses; a null list would throw here.
            List<UserClassBean> list = loginBean.getUserClassBeen();
            for (UserClassBean userClassBean : list) {
                tagsSet.add(userClassBean.getId());
            }
            setPartBTags(loginBean, tagsSet);

        }
    }

    /**
     * Adds the role English name, the school id, the user id and the class ids parsed from
     * userExtQXPT.deptId. It then sends the set to JPush and finishes the activity. Each return
     * path does both steps.
     */
    private void setPartBTags(LoginBean loginBean, Set<String> tagsSet) {

        // The role value is used directly as an index into ROLE_ENAMES.
        tagsSet.add(AppRole.ROLE_ENAMES[MyApplication.AccountManager.getROLE()]);
        String school_id = MyApplication.AccountManager.getSCHOOL_ID();
        // An empty school id or the value "-1" is left out of the tags.
        if (!TextUtils.isEmpty(school_id) && !"-1".equals(school_id))
            tagsSet.add(school_id);
        tagsSet.add(MyApplication.AccountManager.getCY_UID());

        LoginBean.CyuserBean cyuser = loginBean.getCyuser();
        if (cyuser == null) {
            JPushInterface.setTags(LoginActivity.this, 0, tagsSet);
            finish();
            return;
        }

        LoginBean.CyuserBean.UserExtQXPTBean userExtQXPT = cyuser.getUserExtQXPT();
        if (userExtQXPT == null) {
            JPushInterface.setTags(LoginActivity.this, 0, tagsSet);
            finish();
            return;
        }
        // deptId holds JSON objects separated by ';'. For example, two objects joined as
        // {...};{...} give two entries, and each is parsed into ClassesType2Bean.
        String[] result = userExtQXPT.getDeptId().split(";");
        Gson gson = new Gson();
        // split drops trailing empty strings, so a deptId made only of ';' characters gives an
        // empty array; the tags are then sent without dept classes.
        if (result.length <= 0) {
            JPushInterface.setTags(LoginActivity.this, 0, tagsSet);
            finish();
            return;
        }
        for (String json : result) {
            ClassesType2Bean classesType2Bean = gson.fromJson(json, ClassesType2Bean.class);
            // Entries that Gson parses to null are skipped instead of adding a null tag.
            if (classesType2Bean != null)
                tagsSet.add(classesType2Bean.getClassId());
        }
        JPushInterface.setTags(LoginActivity.this, 0, tagsSet);
        finish();
    }

    /**
     * Asks the server for the children of parentId and reports their class ids through the
     * callback. A non-zero reCode, null data, an empty class list or a request error each call
     * error. Only a non-empty list calls complete.
     */
    private void searchChildren(String parentId, SearchChildrenCallBack searchChildrenCallBack) {
        meService.searchChildren("api",
                "UserSearch",
                "searchChildren"
                , parentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(parentChildUserBeanMeRepoWrapper -> {
                    int reCode = parentChildUserBeanMeRepoWrapper.getReCode();
                    if (reCode != 0) {
                        MyLogUtils.e(this, "获取学生信息失败!");
                        searchChildrenCallBack.error();
                        return;
                    }
                    ParentChildUserBean data = parentChildUserBeanMeRepoWrapper.getData();
                    if (data == null) {
                        MyLogUtils.e(this, "获取的学生数据为空!");
                        searchChildrenCallBack.error();
                        return;
                    }
                    List<String> classIds = data.getClassIds();
                    if (CommonUtils.isListEmpty(classIds)) {
                        MyLogUtils.e(this, "获取的学生班级数据为空!");
                        searchChildrenCallBack.error();
                        return;
                    }
                    // Copying into a HashSet drops duplicate class ids shared by several children.
                    Set<String> tagsSet = new HashSet<>();
                    for (String classId :
                            classIds) {
                        tagsSet.add(classId);
                    }
                    searchChildrenCallBack.complete(tagsSet);
                }, throwable -> {
                    searchChildrenCallBack.error();
                    MyLogUtils.e(this, "获取学生信息失败!");
                });
    }

    /**
     * Result handler for searchChildren. Each outcome path in that method calls one of complete or
     * error.
     */
    interface SearchChildrenCallBack {
        void complete(Set<String> tagsSet);

        void error();
    }
}
