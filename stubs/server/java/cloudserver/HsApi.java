package cloudserver;

import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/** H_S_Service（http://www.edu-portal.example/）：登录、手机验证码登录、远程配置 */
final class HsApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void routes() {
        CloudServer.route("/sns/index.php", "api/Login/login", HsApi::login);
        CloudServer.route("/sns/index.php", "api/Login/getIdCodeByLogin", HsApi::getIdCodeByLogin);
        CloudServer.route("/sns/index.php", "api/Login/phoneNumLogin", HsApi::phoneNumLogin);
        CloudServer.route("/plugin/appRemoteConfig.json", "", r -> state.remoteConfig);
        CloudServer.route("/cloud/index.php", "api/Media/mediaNews", HsApi::mediaNews);
        // 中考成绩查询页（remoteConfig.zkcxOn 打开时登录页的按钮进入）
        CloudServer.route("/zkcx/dbservlet/Validate", "", r -> new CloudServer.Reply(200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>中考成绩查询</title></head><body><form method=\"post\">"
                        + "准考证号 <input name=\"zkzh\"> 身份证号 <input name=\"sfzh\"> <input type=\"submit\" value=\"查询\">"
                        + "</form></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** 账号可为登录名、手机号或邮箱；成功 status 200 */
    static Object login(Req r) {
        String account = r.p("account");
        String password = r.p("password");
        if (account.isEmpty() || password.isEmpty()) return obj("status", 0, "msg", "用户名和密码不能为空");
        Account a = state.findAccount(account);
        if (a == null || !a.password.equals(password)) return obj("status", 0, "msg", "用户名或密码错误");
        return obj("status", 200, "msg", "登录成功", "data", loginData(a));
    }

    /** 给账号绑定的手机发 6 位验证码（不回给调用方，只记在状态里并打印） */
    static Object getIdCodeByLogin(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) return obj("code", 1, "msg", "请输入正确的手机号码!");
        if (state.byPhone(phone) == null) return obj("code", 1, "msg", "该手机号未绑定账号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state.idCodes.put(phone, code);
        System.out.println("cloudserver: 验证码 " + phone + " " + code);
        return obj("code", 0, "msg", "验证码已发送");
    }

    /** 验证码对则像 login 一样回答（另带 code 0），验证码用后作废 */
    static Object phoneNumLogin(Req r) {
        String phone = r.p("phone");
        String idCode = r.p("IdentCode");
        Account a = state.byPhone(phone);
        if (a == null) return obj("code", 1, "status", 0, "msg", "该手机号未绑定账号");
        if (idCode.isEmpty() || !idCode.equals(state.idCodes.get(phone))) {
            return obj("code", 1, "status", 0, "msg", "验证码错误");
        }
        state.idCodes.remove(phone);
        return obj("code", 0, "status", 200, "msg", "登录成功", "data", loginData(a));
    }

    /** 首页的媒体聚焦新闻：按发布时间倒序分页 */
    static Object mediaNews(Req r) {
        List<Map<String, String>> sorted = new ArrayList<>(state.mediaNews);
        sorted.sort((a, b) -> Long.compare(Long.parseLong(b.get("created")), Long.parseLong(a.get("created"))));
        int size = Integer.parseInt(r.p("pageSize"));
        int from = Math.min((Integer.parseInt(r.p("page")) - 1) * size, sorted.size());
        return obj("code", 0, "data", sorted.subList(from, Math.min(from + size, sorted.size())));
    }

    /** 登录回答里的 data（LoginBean） */
    static Map<String, Object> loginData(Account a) {
        Map<String, Object> cyuser = obj("user", obj("loginName", a.login, "phone", a.phone, "email", a.email));
        if (a.deptId != null && !a.deptId.isEmpty()) cyuser.put("userExtQXPT", obj("deptId", a.deptId));
        return obj("cyuid", a.cyuid, "login", a.login, "uid", a.uid, "uname", a.uname,
                "role", a.role, "enName", a.enName, "identity", a.identity,
                "school", state.school.name, "school_id", state.school.school_id, "location", state.school.location,
                "email", a.email, "avatar_big", a.avatar_big, "avatar_middle", a.avatar_middle,
                "cyuser", cyuser,
                "userData", a.userData == null ? new ArrayList<>() : a.userData);
    }
}
