/*
 * Robolectric tests of login against the test CloudServer. A teacher and a parent log in through
 * LoginHelper, and the resulting account state, saved cache and follow-up service calls are
 * checked. A wrong password is checked through the raw answer, and the encoding of the login
 * request is checked by recording what the HTTP client sends.
 */
package com.ixnolia.yxcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.ixnolia.yxcloud.common.app.AccountManager;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.net.RetroUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;
import com.ixnolia.yxcloud.home.prelessons.bean.CalendarBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.me.bean.MeRepoWrapper;
import com.ixnolia.yxcloud.me.bean.ParentChildUserBean;
import com.ixnolia.yxcloud.me.service.Me_Manager;

import cloudserver.CloudServer;
import okhttp3.Request;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> classIds(LoginBean loginBean) {
        List<String> ids = new ArrayList<>();
        for (UserClassBean userClassBean : loginBean.getUserClassBeen()) {
            ids.add(userClassBean.getId());
        }
        return ids;
    }

    @Test
    public void teacherLogsInWithClassesAndSchoolCalendar() throws Exception {
        LoginHelper.login(context, "teacher01");

        AccountManager account = MyApplication.AccountManager;
        // The teacher account gets UID 101, CY_UID 200101 and role 1.
        assertEquals("101", account.getUID());
        assertEquals("200101", account.getCY_UID());
        assertEquals(1, account.getROLE());
        LoginBean saved = (LoginBean) SerializableUtils.getObj(context, "login.cache");
        // Reads back the cached bean rather than the returned one, so this also checks what was
        // saved.
        assertEquals("[1001, 1002]", classIds(saved).toString());
        // The department id holds one JSON object per class, joined by ';' in class order.
        assertEquals("{\"classId\":\"1001\"};{\"classId\":\"1002\"}", saved.getCyuser().getUserExtQXPT().getDeptId());

        // The calendar is fetched with the logged-in CY_UID, so it depends on login having set the
        // account.
        CalendarBean calendar = PreLesson_Manager.getInstance().getService()
                .getSchoolCalendarList("mobilelesson.service", "getSchoolCalendarList", account.getCY_UID(), "2025")
                .toBlocking().first().getData();
        assertEquals(2, calendar.getSchoolCalendarList().size());
    }

    @Test
    public void parentLogsInWithTheChildsClasses() throws Exception {
        LoginHelper.login(context, "parent01");

        AccountManager account = MyApplication.AccountManager;
        assertEquals("103", account.getUID());
        // A parent's role is 2, and its cached classes are the child's class 1001.
        assertEquals(2, account.getROLE());
        assertEquals("[1001]", classIds((LoginBean) SerializableUtils.getObj(context, "login.cache")).toString());
        MeRepoWrapper<ParentChildUserBean> children = Me_Manager.getInstance().getService()
                .searchChildren("api", "UserSearch", "searchChildren", account.getCY_UID()).toBlocking().first();
        // reCode 0 marks success here, and the child's class ids match the parent's cached
        // classes.
        assertEquals(0, children.getReCode());
        assertEquals("[1001]", children.getData().getClassIds().toString());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        JSONObject answer = LoginHelper.loginAnswer("teacher01", "wrong");
        // Only the raw answer is read; with status 0 no login steps run, so the account UID stays
        // empty.
        assertEquals(0, answer.optInt("status"));
        assertEquals("用户名或密码错误", answer.optString("msg"));
        assertEquals("", MyApplication.AccountManager.getUID());
    }

    @Test
    public void thePasswordTravelsInTheBodyNotInTheAddress() throws Exception {
        CloudServer.start();
        List<Request> sent = LoginHelper.recordRequests();
        // This service is built after recording starts, and the first recorded request is this
        // login call.
        RetroUtils.getBaseRxAdapterUrlRetrofit("http://www.edu-portal.example/").create(H_S_Service.class)
                .login("api", "Login", "login", "teacher01", LoginHelper.PASSWORD).toBlocking().first();

        // The password must not appear anywhere in the request URL.
        assertFalse(sent.get(0).url().toString().contains(LoginHelper.PASSWORD));
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        // The form body holds exactly the account and password fields, in that order.
        assertEquals("account=teacher01&password=" + LoginHelper.PASSWORD, body.readUtf8());
    }
}
