package cloudserver;

import cloudserver.CloudServer.Reply;
import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.RegGrade;
import cloudserver.CloudState.RegNode;
import cloudserver.CloudState.RegSchool;
import cloudserver.CloudState.RegSection;
import cloudserver.CloudState.TitleItem;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/**
 * Me_Service（https://www.edu-portal.example/）：个人中心、职称评定、操作统计、注册；
 * 注册站点 https://registration.example/user/Register.aspx（手机验证码、找回密码）；
 * StatisticsService（http://www.cloudsite.example/）：操作记录
 */
final class MeApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String AVATAR_URL = "http://www.edu-portal.example/data/upload/avatar/tmp/";
    private static final String REG = "/sns/api/userRegisterApi.php";
    private static final String REG_ASPX = "/user/Register.aspx";

    static void routes() {
        CloudServer.route("/sns/index.php", "api/UserSearch/searchChildren", MeApi::searchChildren);
        CloudServer.route("/sns/index.php", "api/Title/getSchoolYears", r -> obj("reCode", 1, "reMsg", "", "data", state.titleYears));
        CloudServer.route("/sns/index.php", "api/Title/search", MeApi::titleSearch);
        CloudServer.route("/sns/index.php", "api/DataCount/userScore", MeApi::userScore);
        CloudServer.route("/sns/index.php", "api/DataCount/addRecord", MeApi::addRecord);
        CloudServer.route("/sns/index.php", "api/Sns/getUserInfo", MeApi::getUserInfo);
        CloudServer.route("/sns/index.php", "api/Sns/doSaveProfile", MeApi::doSaveProfile);
        CloudServer.route("/sns/index.php", "api/Sns/doModifyPassword", MeApi::doModifyPassword);
        CloudServer.route("/sns/index.php", "api/Sns/doSaveAvatar", MeApi::doSaveAvatar);
        CloudServer.route("/sns/index.php", "api/Sns/getSpaceWebData", MeApi::spaceWebData);
        CloudServer.prefix("/data/upload/avatar/tmp/", r -> {
            byte[] pic = state.avatars.get("http://www.edu-portal.example" + r.path);
            return pic == null ? new Reply(404, "image/png", new byte[0]) : new Reply(200, "image/png", pic);
        });

        CloudServer.route(REG, "GetArea", r -> list(state.regAreas));
        CloudServer.route(REG, "GetSchoolName", MeApi::schools);
        CloudServer.route(REG, "GetSectionName", MeApi::sections);
        CloudServer.route(REG, "getStudySection", r -> list(state.regSections));
        CloudServer.route(REG, "GetGrade", MeApi::grades);
        CloudServer.route(REG, "getSubjectType", r -> list(state.regSubjects));
        CloudServer.route(REG, "Getdepartment", MeApi::departments);
        CloudServer.route(REG, "GetSHdepartment", r -> list(state.regSHDepartments));
        CloudServer.route(REG, "CheckUserByZBUrl", MeApi::checkUser);
        CloudServer.route(REG, "CheckPhoneNumber", r -> check(state.byPhone(r.p("phonenumber")) == null, "此手机号可以注册!", "此手机号已被注册!"));
        CloudServer.route(REG, "checkUserIDNumber", MeApi::checkIdNumber);
        CloudServer.route(REG, "checkUserLoginName", r -> check(state.byLogin(r.p("userName")) == null, "该用户名可以注册", "该用户名已被注册"));
        CloudServer.route(REG, "CheckEmail", r -> check(byEmail(r.p("email")) == null, "此邮箱可以注册!", "此邮箱已被注册!"));
        CloudServer.route(REG, "AddRegisteredIN", MeApi::addRegistered);

        // 云平台首页（账号激活）
        CloudServer.route("/", "", r -> new Reply(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\">"
                + "<title>玉溪教育云</title></head><body><h3>玉溪教育云 账号激活</h3></body></html>").getBytes(StandardCharsets.UTF_8)));
        CloudServer.route(REG_ASPX, "GetIdCode", MeApi::getIdCode);
        CloudServer.route(REG_ASPX, "CheckIdentCode", r -> message(codeOk(r) ? "验证码正确。" : "验证码错误。"));
        CloudServer.route(REG_ASPX, "ResetPassword", MeApi::resetPassword);
    }

    /** 家长的孩子；成功 reCode 为 0 */
    static Object searchChildren(Req r) {
        Account parent = state.byCyuid(r.p("parentId"));
        if (parent == null) return obj("reCode", 1, "reMsg", "用户不存在");
        for (String cyuid : parent.children) {
            Account c = state.byCyuid(cyuid);
            if (c == null) continue;
            return obj("reCode", 0, "reMsg", "success", "data", obj("userId", c.cyuid, "loginName", c.login,
                    "avatar", c.avatar_middle, "userName", c.uname, "schoolId", state.school.school_id,
                    "classIds", c.classIds));
        }
        return obj("reCode", 1, "reMsg", "没有找到孩子信息");
    }

    /** 某学年的职称评定考核项；count 为得分合计 */
    static Object titleSearch(Req r) {
        List<TitleItem> items = new ArrayList<>();
        int count = 0;
        for (TitleItem t : state.titleItems) {
            if (t.uid.equals(r.p("userId")) && t.year.equals(r.p("year"))) {
                items.add(t);
                count += t.score;
            }
        }
        return obj("reCode", 1, "reMsg", "", "data", obj("count", count, "dataList", items));
    }

    /** 用户的操作统计 */
    static Object userScore(Req r) {
        Account a = state.byCyuid(r.p("userId"));
        if (a == null) return obj("reCode", 0, "reMsg", "用户不存在");
        List<Object> typeNumber = new ArrayList<>();
        int all = 0;
        for (Map.Entry<String, Integer> e : records(a.cyuid).entrySet()) {
            typeNumber.add(obj("type", e.getKey(), "number", String.valueOf(e.getValue())));
            all += e.getValue();
        }
        return obj("reCode", 1, "reMsg", "", "data", obj("all_score", String.valueOf(all), "avatar", a.avatar_middle,
                "loginName", a.login, "rank", obj("all_rank", "1", "detail_rank", "1", "part_rank", "1"),
                "role_name", a.role, "role_type", a.enName, "userName", a.uname, "user_id", a.cyuid,
                "typeNumber", typeNumber));
    }

    /** 记一次操作 */
    static Object addRecord(Req r) {
        if (state.byCyuid(r.p("userId")) == null || r.p("type").isEmpty()) return obj("reCode", 0, "reMsg", "参数错误");
        int number;
        try {
            number = Integer.parseInt(r.p("number"));
        } catch (NumberFormatException e) {
            return obj("reCode", 0, "reMsg", "参数错误");
        }
        records(r.p("userId")).merge(r.p("type"), number, Integer::sum);
        return obj("reCode", 1, "reMsg", "添加成功");
    }

    private static Map<String, Integer> records(String cyuid) {
        return state.operateRecords.computeIfAbsent(cyuid, k -> new LinkedHashMap<>());
    }

    static Object getUserInfo(Req r) {
        Account a = state.byUid(r.p("uid"));
        if (a == null) return obj("status", 0, "info", "用户不存在", "data", new ArrayList<>());
        Map<String, Object> info = obj("BirDay", "", "ClassId", a.classIds.isEmpty() ? "" : a.classIds.get(0),
                "CuId", a.cyuid, "Email", nullToEmpty(a.email), "Name", a.uname, "PhoneNumber", nullToEmpty(a.phone),
                "RoleCode", a.enName, "SchoolName", state.school.name, "Sex", "1".equals(a.sex) ? "男" : "女",
                "TitleName", "", "UserId", a.uid);
        return obj("status", 1, "info", "", "data", Arrays.asList(info));
    }

    static Object doSaveProfile(Req r) {
        Account a = state.byUid(r.p("uid"));
        if (a == null) return sns(0, "用户不存在");
        Account other = byEmail(r.p("email"));
        if (other != null && other != a) return sns(0, "邮箱已被使用");
        other = state.byPhone(r.p("phone"));
        if (other != null && other != a) return sns(0, "手机号已被使用");
        a.email = r.p("email");
        a.phone = r.p("phone");
        a.sex = r.p("sex");
        return sns(201, "个人信息修改成功");
    }

    static Object doModifyPassword(Req r) {
        Account a = state.byUid(r.p("uid"));
        if (a == null) return sns(0, "用户不存在");
        if (!a.password.equals(r.p("oldpassword"))) return sns(0, "原始密码错误");
        if (!r.p("password").equals(r.p("repassword"))) return sns(0, "两次输入的密码不一致");
        a.password = r.p("password");
        return sns(201, "密码修改成功");
    }

    private static Object sns(int status, String content) {
        return obj("status", 1, "data", obj("status", status, "content", content));
    }

    /** step=upload 存下图片；step=save 用它作头像 */
    static Object doSaveAvatar(Req r) {
        Map<String, byte[]> parts = multipart(r);
        Account a = state.byUid(text(parts.get("uid")));
        if (a == null) return obj("status", 0, "info", "用户不存在");
        if ("upload".equals(r.p("step"))) {
            byte[] pic = parts.get("Filedata");
            if (pic == null || pic.length == 0) return obj("status", 0, "info", "没有图片");
            String url = AVATAR_URL + a.uid + "_" + System.nanoTime() + ".png";
            state.avatars.put(url, pic);
            return obj("status", 1, "data", obj("fullpicurl", url, "picurl", url.substring(url.indexOf("/data/")), "picwidth", "300"));
        }
        String url = text(parts.get("fullpicurl"));
        if (!state.avatars.containsKey(url)) return obj("status", 0, "info", "图片不存在");
        // 用户的头像地址不变，此后那里是新图片
        state.avatars.put(a.avatar_big, state.avatars.get(url));
        state.avatars.put(a.avatar_middle, state.avatars.get(url));
        return obj("status", 1, "info", "保存成功");
    }

    /** 用户空间网页 */
    static Object spaceWebData(Req r) {
        Account a = state.byUid(r.p("uid"));
        if (a == null) return new Reply(404, "text/html; charset=utf-8", "<html><body>用户不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        Map<String, Integer> d = a.userData == null ? new HashMap<>() : a.userData;
        String html = "<html><head><meta charset=\"utf-8\"><title>" + a.uname + "的空间</title></head><body>"
                + "<h3>" + a.uname + "的空间</h3><p>" + state.school.name + " · " + a.role + "</p>"
                + "<p>分享 " + d.getOrDefault("share_count", 0) + " · 关注 " + d.getOrDefault("following_count", 0)
                + " · 粉丝 " + d.getOrDefault("follower_count", 0) + " · 访客 " + d.getOrDefault("visitor_count", 0)
                + " · 资源 " + d.getOrDefault("upload_yunpan_count", 0) + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- 注册 ----

    private static Object list(Object data) {
        return obj("code", 0, "msg", "", "data", data);
    }

    private static Object check(boolean free, String ok, String taken) {
        return obj("code", 0, "msg", free ? ok : taken, "data", free ? ok : taken);
    }

    /** 区域编码有层级：所选区域及其下级区域的学校 */
    static Object schools(Req r) {
        List<RegSchool> out = new ArrayList<>();
        for (RegSchool s : state.regSchools) if (s.areaId.startsWith(r.p("AreaId"))) out.add(s);
        return list(out);
    }

    /** 学校的学段：SectionCode 为学校的 S_Section（逗号分隔） */
    static Object sections(Req r) {
        List<String> codes = Arrays.asList(r.p("SectionCode").split(","));
        List<RegSection> out = new ArrayList<>();
        for (RegSection s : state.regSections) if (codes.contains(s.f_periodCode)) out.add(s);
        return list(out);
    }

    static Object grades(Req r) {
        List<RegGrade> out = new ArrayList<>();
        for (RegGrade g : state.regGrades) if (g.section.equals(r.p("SectionCode"))) out.add(g);
        return list(out);
    }

    static Object departments(Req r) {
        List<RegNode> out = new ArrayList<>();
        for (RegNode d : state.regDepartments) if (d.areaId.startsWith(r.p("AreaId"))) out.add(d);
        return list(out);
    }

    /** key 为 moblie（原样拼写）、loginName 或 email */
    static Object checkUser(Req r) {
        String value = r.p("value");
        Account a;
        switch (r.p("key")) {
            case "moblie":
                a = state.byPhone(value);
                break;
            case "loginName":
                a = state.byLogin(value);
                break;
            case "email":
                a = byEmail(value);
                break;
            default:
                return obj("code", 1, "msg", "参数错误", "data", "参数错误");
        }
        return check(a == null, "用户不存在", "用户已存在");
    }

    static Object checkIdNumber(Req r) {
        for (Account a : state.accounts) {
            if (r.p("IDnumber").equalsIgnoreCase(a.idNumber)) return check(false, "", "此身份证号已被注册");
        }
        return check(true, "此身份证号没有被注册", "");
    }

    /** 新账号：UserType 1 教师，2 研究员，3 社会人士 */
    static Object addRegistered(Req r) {
        String login = r.p("userName");
        if (login.isEmpty() || r.p("password").isEmpty() || state.byLogin(login) != null
                || state.byPhone(r.p("tel")) != null || byEmail(r.p("email")) != null) {
            return obj("code", 1, "msg", "账号信息有误", "data", "账号信息有误");
        }
        Account a = new Account();
        a.enName = "1".equals(r.p("UserType")) ? "teacher" : "other";
        a.role = "1".equals(r.p("UserType")) ? "教师" : "2".equals(r.p("UserType")) ? "研究员" : "社会人士";
        a.login = login;
        a.password = r.p("password");
        int n = 1000 + state.accounts.size();
        a.uid = String.valueOf(n);
        a.cyuid = "20" + n;
        a.uname = r.p("Name");
        a.identity = r.p("UserType");
        a.avatar_big = "http://www.edu-portal.example/data/upload/avatar/" + a.uid + "_big.png";
        a.avatar_middle = "http://www.edu-portal.example/data/upload/avatar/" + a.uid + "_middle.png";
        a.email = r.p("email");
        a.phone = r.p("tel");
        a.deptId = "";
        a.sex = "1".equals(r.p("gender")) ? "1" : "0";
        a.idNumber = r.p("IDnumber");
        a.userData = new LinkedHashMap<>();
        for (String k : new String[]{"share_count", "following_count", "follower_count", "visitor_count", "upload_yunpan_count"}) {
            a.userData.put(k, 0);
        }
        state.accounts.add(a);
        return obj("code", 0, "msg", "", "data", "保存成功!");
    }

    /** 给手机发 6 位验证码（只记在状态里并打印） */
    static Object getIdCode(Req r) {
        String phone = r.p("phoneNum");
        if (!phone.matches("1\\d{10}")) return message("手机号码有误。");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state.idCodes.put(phone, code);
        System.out.println("cloudserver: 验证码 " + phone + " " + code);
        return message("验证码已发送。");
    }

    private static boolean codeOk(Req r) {
        String code = state.idCodes.get(r.p("phoneNum"));
        return code != null && code.equals(r.p("IdentCode"));
    }

    /** 找回密码：验证码对则改掉手机号所绑账号的密码，验证码作废 */
    static Object resetPassword(Req r) {
        if (!codeOk(r)) return message("验证码错误。");
        Account a = state.byPhone(r.p("phoneNum"));
        if (a == null) return message("该手机号没有绑定账号。");
        String password = r.p("password");
        if (password.length() < 6 || password.length() > 14) return message("密码长度应为6-14位。");
        a.password = password;
        state.idCodes.remove(r.p("phoneNum"));
        return message("密码重置成功。");
    }

    private static Object message(String message) {
        return obj("Message", message);
    }

    private static Account byEmail(String email) {
        for (Account a : state.accounts) if (email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /** multipart/form-data 的各段：名字 → 内容 */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = r.contentType.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + r.contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
