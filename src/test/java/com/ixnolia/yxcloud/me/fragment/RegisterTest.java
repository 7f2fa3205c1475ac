/*
 * Drives three-step registration: phone and code in step 0; name, ID number, role and terms in
 * step 1; then account details and chained selectors in step 2. Each started activity is reached
 * with MeScreens.follow. Other tests open one step directly through ItemCommonActivity, with a
 * params map carrying what earlier steps would pass, then check each local message and each server
 * refusal. Selector rows live in ll_select_container and are read by index through row. Accounts
 * made in full are checked by logging in.
 */
package com.ixnolia.yxcloud.me.fragment;

import static com.ixnolia.yxcloud.me.MeScreens.click;
import static com.ixnolia.yxcloud.me.MeScreens.dialogText;
import static com.ixnolia.yxcloud.me.MeScreens.findText;
import static com.ixnolia.yxcloud.me.MeScreens.follow;
import static com.ixnolia.yxcloud.me.MeScreens.open;
import static com.ixnolia.yxcloud.me.MeScreens.type;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static com.ixnolia.yxcloud.me.MeScreens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.homework.bean.FilterBean;
import com.ixnolia.yxcloud.me.MeScreens;
import com.ixnolia.yxcloud.me.bean.CommonData;
import com.ixnolia.yxcloud.me.ui.RegistSelectorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cloudserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** 第三步第 index 行显示的选择 */
    private static String row(Activity step2, int index) {
        // Returns an empty string for an index past the rows built so far, so waitFor conditions
        // simply stay false while rows load instead of throwing.
        LinearLayout rows = (LinearLayout) step2.findViewById(R.id.ll_select_container);
        return index < rows.getChildCount()
                ? ((TextView) rows.getChildAt(index).findViewById(R.id.tv_select_content)).getText().toString() : "";
    }

    private static String toast() {
        // This is the latest toast text in the whole test, so a check that shows no toast leaves
        // the previous text in place.
        return ShadowToast.getTextOfLatestToast();
    }

    /** 前两步已过, 直接进入第三步 */
    private static Activity step2(String tel, String userType) {
        // userType decides which selector rows appear: 1 gives the teacher rows, 2 researcher and
        // 3 social, as the last test shows.
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("IDnumber", "530402199202023456");
        params.put("Name", "赵丽");
        params.put("UserType", userType);
        return open(RegisterStep2Frag.TAG_KEY, params);
    }

    @Test
    public void registersInThreeStepsAndTheNewAccountLogsIn() throws Exception {
        Activity step0 = open(RegisterStep0Frag.TAG_KEY, null);
        assertEquals("第一步: 验证手机号", ((TextView) step0.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Kept as a view so its enabled state can be checked. It stays disabled with 10 digits and
        // is clicked directly, without idling, once the number has 11.
        View getCaptcha = step0.findViewById(R.id.btn_reg_step0_get_captcha);
        type(step0, R.id.tv_reg_step0_phone, "1391234567");
        assertFalse(getCaptcha.isEnabled());
        type(step0, R.id.tv_reg_step0_phone, "13912345678");
        getCaptcha.performClick();
        waitFor(() -> CloudServer.sentIdCode("13912345678") != null);
        type(step0, R.id.tv_reg_step0_captcha, CloudServer.sentIdCode("13912345678"));
        click(step0, R.id.btn_reg_step0_submit);
        // Submission is asynchronous. peekNextStartedActivity checks without removing the intent,
        // which leaves it for follow.
        waitFor(() -> shadowOf(step0).peekNextStartedActivity() != null);
        assertTrue(step0.isFinishing());

        Activity step1 = follow(step0);
        assertEquals("第二步: 身份证验证", ((TextView) step1.findViewById(R.id.tv_toolbar_title)).getText().toString());
        type(step1, R.id.et_user_name, "王芳");
        type(step1, R.id.et_identity_num, "53040219900101123X");
        // The school role leads to the teacher rows in step 2 and to enName teacher after login.
        click(step1, R.id.rb_school_role);
        click(step1, R.id.checkbox);
        click(step1, R.id.bt_next_step);
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);

        Activity step2 = follow(step1);
        // 教师: 区域、学校、学段、年级、学科, 每项默认选第一个, 上级决定下级
        waitFor(() -> "七年级".equals(row(step2, 3)) && "语文".equals(row(step2, 4)));
        assertEquals("玉溪市", row(step2, 0));
        assertEquals("玉溪市第一中学", row(step2, 1));
        assertEquals("初中", row(step2, 2));
        type(step2, R.id.et_input_account, "wangfang01");
        type(step2, R.id.et_input_pwd, "yx654321");
        type(step2, R.id.et_input_pwd_again, "yx654321");
        type(step2, R.id.et_email, "wangfang01@test.example");
        click(step2, R.id.rb_woman);
        click(step2, R.id.bt_register);
        waitFor(step2::isFinishing);
        // Registering also finished step 1, so the whole flow closes.
        assertTrue(step1.isFinishing());

        JSONObject answer = LoginHelper.loginAnswer("wangfang01", "yx654321");
        assertEquals(200, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("王芳", data.getString("uname"));
        assertEquals("teacher", data.getString("enName"));
        // The phone from step 0 travels through both later steps into the stored user.
        assertEquals("13912345678", data.getJSONObject("cyuser").getJSONObject("user").getString("phone"));
    }

    @Test
    public void phoneStepChecksTheNumberAndTheCode() throws Exception {
        Activity step0 = open(RegisterStep0Frag.TAG_KEY, null);
        // Eleven digits that fail the phone format check, so no code is requested.
        type(step0, R.id.tv_reg_step0_phone, "12345678901");
        click(step0, R.id.btn_reg_step0_get_captcha);
        assertEquals("请输入正确的手机号码!", toast());

        // 已注册的手机号
        type(step0, R.id.tv_reg_step0_phone, "13800000001");
        click(step0, R.id.btn_reg_step0_get_captcha);
        waitForDialog("用户已存在");

        type(step0, R.id.tv_reg_step0_phone, "13912340000");
        click(step0, R.id.btn_reg_step0_get_captcha);
        waitFor(() -> CloudServer.sentIdCode("13912340000") != null);
        // A second press while a code is outstanding is answered locally with the toast below.
        click(step0, R.id.btn_reg_step0_get_captcha);
        assertEquals("正在发送验证码...", toast());
        // Types a code that surely differs from the one sent.
        type(step0, R.id.tv_reg_step0_captcha, "000000".equals(CloudServer.sentIdCode("13912340000")) ? "111111" : "000000");
        click(step0, R.id.btn_reg_step0_submit);
        waitForDialog("验证码错误。");
        assertFalse(step0.isFinishing());
    }

    @Test
    public void identityStepChecksEachFieldInOrder() throws Exception {
        // Registers an account whose ID number matches the one typed later. newAccount builds it
        // from phone 13955550001 as 53040219900101 plus 0001, which is 530402199001010001.
        MeScreens.newAccount("idtaken01", "13955550001");
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", "13955550002");
        Activity step1 = open(RegisterStep1Frag.TAG_KEY, params);
        // Each press fixes one more field, so the toasts show the check order: name, ID present,
        // ID format, role, terms.
        click(step1, R.id.bt_next_step);
        assertEquals("请输入姓名", toast());
        type(step1, R.id.et_user_name, "周杰");
        click(step1, R.id.bt_next_step);
        assertEquals("请输入身份证号", toast());
        // Ten characters fail the format check; the 18-character number below passes it.
        type(step1, R.id.et_identity_num, "5304021990");
        click(step1, R.id.bt_next_step);
        assertEquals("请输入正确的身份证号", toast());
        type(step1, R.id.et_identity_num, "530402199001010001");
        click(step1, R.id.bt_next_step);
        assertEquals("请选择用户角色", toast());
        click(step1, R.id.rb_social_role);
        click(step1, R.id.bt_next_step);
        assertEquals("同意用户服务协议即可进入下一步", toast());
        click(step1, R.id.checkbox);
        click(step1, R.id.bt_next_step);
        // 这个身份证号 idtaken01 已用过
        waitForDialog("此身份证号已被注册");
        // No next activity was started, so the flow stays on step 1.
        assertEquals(null, shadowOf(step1).peekNextStartedActivity());
    }

    @Test
    public void detailsStepChecksInputsThenTheServer() throws Exception {
        Activity step2 = step2("13955550003", "1");
        waitFor(() -> "语文".equals(row(step2, 4)) && "七年级".equals(row(step2, 3)));
        // Each row is account, password, confirm, email, then the expected toast. Account checks
        // come first: empty, 2 characters (under 3), 15 characters (over 14), a digit first. Then
        // come password length 5, mismatch, and an email with no part after the domain.
        String[][] cases = {
                {"", "", "", "", "请填写账号!"},
                {"ab", "yx123456", "yx123456", "a@b.cn", "账号不可少于3位!"},
                {"abcdefghijklmno", "yx123456", "yx123456", "a@b.cn", "账号不能超过14位!"},
                {"1abc", "yx123456", "yx123456", "a@b.cn", "用户名不能使用数字、字符作为首位!"},
                {"abcd", "yx123", "yx123", "a@b.cn", "密码不可少于6位,也不多于14位!"},
                {"abcd", "yx123456", "yx123457", "a@b.cn", "两次输入的密码不一致，请确认!"},
                {"abcd", "yx123456", "yx123456", "a@b", "邮箱地址输入有误,请确认!"},
        };
        for (String[] c : cases) {
            type(step2, R.id.et_input_account, c[0]);
            type(step2, R.id.et_input_pwd, c[1]);
            type(step2, R.id.et_input_pwd_again, c[2]);
            type(step2, R.id.et_email, c[3]);
            click(step2, R.id.bt_register);
            assertEquals(c[4], toast());
        }
        // 账号已有人用: 账号变红
        type(step2, R.id.et_input_account, "teacher01");
        type(step2, R.id.et_email, "zhaoli@test.example");
        click(step2, R.id.bt_register);
        waitForDialog("用户已存在");
        assertEquals(Color.RED, ((EditText) step2.findViewById(R.id.et_input_account)).getCurrentTextColor());
        // 邮箱已有人用: 邮箱变红
        type(step2, R.id.et_input_account, "zhaoli01");
        type(step2, R.id.et_email, "teacher01@yxyz.example");
        click(step2, R.id.bt_register);
        // The red email colour appears only after the server answers, so the test waits for it
        // before reading the dialog.
        waitFor(() -> ((EditText) step2.findViewById(R.id.et_email)).getCurrentTextColor() == Color.RED);
        assertEquals("用户已存在", dialogText());
        assertFalse(step2.isFinishing());
    }

    @Test
    public void areaTreePickReloadsTheSchoolsOrShowsNoData() throws Exception {
        Activity step2 = step2("13955550004", "1");
        waitFor(() -> "七年级".equals(row(step2, 3)));
        // 区域是树: 打开 RegistSelectorActivity
        ((LinearLayout) step2.findViewById(R.id.ll_select_container)).getChildAt(0).performClick();
        Intent pick = shadowOf(step2).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        List<CommonData> areas = (List<CommonData>) ((Tag) pick.getSerializableExtra("tag")).getObj();
        // Confirms the nested children of the tree travel inside the extra.
        assertEquals("江川区", areas.get(0).getCommonDatas().get(1).getName());

        // The selector is built from the same Tag rather than through follow, because
        // getNextStartedActivityForResult has already taken the intent, and pick is kept for
        // receiveResult.
        RegistSelectorActivity selector = (RegistSelectorActivity) MeScreens.open(RegistSelectorActivity.class,
                (Tag) pick.getSerializableExtra("tag"));
        assertEquals("选择区域", ((TextView) selector.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // 展开玉溪市, 选江川区
        TextView yuxi = findText(selector.findViewById(R.id.rl_tree_container), "玉溪市");
        ((View) yuxi.getParent()).performClick();
        TextView jiangchuan = findText(selector.findViewById(R.id.rl_tree_container), "江川区");
        ((View) jiangchuan.getParent()).findViewById(R.id.tv_select).performClick();
        assertTrue(selector.isFinishing());
        assertEquals(RegistSelectorActivity.RESULT_OK, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        @SuppressWarnings("unchecked")
        List<FilterBean> path = (List<FilterBean>) result.getSerializableExtra("tag");
        // The result is the chosen path, and its last entry holds the selected node's code.
        assertEquals("530403", path.get(path.size() - 1).getCode());

        // Delivers the selector's result to step 2 against the original request intent, as if the
        // selector had returned.
        shadowOf(step2).receiveResult(pick, RegistSelectorActivity.RESULT_OK, result);
        // A new area reloads the schools and then the rows below them.
        waitFor(() -> "江川区第一中学".equals(row(step2, 1)) && "七年级".equals(row(step2, 3)));
        assertEquals("江川区", row(step2, 0));
        assertEquals("初中", row(step2, 2));

        // 没有学校的区域: 红字"无数据!"
        ArrayList<FilterBean> empty = new ArrayList<>();
        empty.add(new FilterBean("530481", "澄江市"));
        shadowOf(step2).receiveResult(pick, RegistSelectorActivity.RESULT_OK, new Intent().putExtra("tag", empty));
        waitFor(() -> "无数据!".equals(row(step2, 1)));
        assertEquals("学校数据为空!", dialogText());
        LinearLayout rows = (LinearLayout) step2.findViewById(R.id.ll_select_container);
        assertEquals(Color.RED, ((TextView) rows.getChildAt(1).findViewById(R.id.tv_select_content)).getCurrentTextColor());
    }

    @Test
    public void otherUserTypesAskForTheirUnits() throws Exception {
        // 社会人士: 只有单位
        Activity social = step2("13955550005", "3");
        // Social users get a single unit row, which the count below confirms.
        waitFor(() -> "玉溪市青少年活动中心".equals(row(social, 0)));
        assertEquals(1, ((LinearLayout) social.findViewById(R.id.ll_select_container)).getChildCount());
        // 研究员: 区域、单位、学段、学科, 可选是否教研员
        Activity researcher = step2("13955550006", "2");
        waitFor(() -> "红塔区教育局".equals(row(researcher, 1)) && "小学".equals(row(researcher, 2))
                && "语文".equals(row(researcher, 3)));
        // The researcher type shows the extra yes/no researcher choice.
        assertEquals(View.VISIBLE, researcher.findViewById(R.id.ll_researcher_container).getVisibility());
        type(researcher, R.id.et_input_account, "yjy01");
        type(researcher, R.id.et_input_pwd, "yx123456");
        type(researcher, R.id.et_input_pwd_again, "yx123456");
        type(researcher, R.id.et_email, "yjy01@test.example");
        click(researcher, R.id.rb_researcher_yes);
        click(researcher, R.id.bt_register);
        waitFor(researcher::isFinishing);
        JSONObject answer = LoginHelper.loginAnswer("yjy01", "yx123456");
        // Choosing yes shows up in the role returned at login.
        assertEquals("研究员", answer.getJSONObject("data").getString("role"));
    }
}
