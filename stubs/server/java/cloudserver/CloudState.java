package cloudserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 服务端状态：启动时从 seed.json 读入，之后只在内存里改 */
public class CloudState {

    public static class School {
        String school_id, name, location;
    }

    public static class Grade {
        String id, name;
    }

    public static class Clazz {
        String id, className, gradeId;
    }

    public static class Account {
        String enName, role, login, password, uid, cyuid, uname, identity;
        String avatar_big, avatar_middle, email, phone, deptId;
        List<String> classIds = new ArrayList<>();
        /** 家长的孩子（cyuid） */
        List<String> children = new ArrayList<>();
        /** 为空时按服务器原样回 "userData":[] */
        Map<String, Integer> userData;
    }

    public static class SchoolCalendar {
        int id, year, termId;
        String title, author, sd, ed;
        long crtDttm;
    }

    // 家校互动（interaction/index.php）：学期、不能登录的学生、通知、假条、成长记录、评语、评语模板、通知附件

    public static class Term {
        String id, name, startDate, endDate;
    }

    public static class Student {
        String cyuid, uname, classId;
    }

    public static class Notice {
        String id, title, content, publisher, create_time, type, scope;
        List<String> classIds = new ArrayList<>();
        List<Map<String, String>> imgList = new ArrayList<>(), attachList = new ArrayList<>();
        /** 看过的人（cyuid） */
        List<String> readers = new ArrayList<>();
    }

    public static class Leave {
        String id, stu, audit_by, content, begin_time, end_time, leave_type, audit_status, create_time;
    }

    public static class GrowRecord {
        String id, uid, valuator, value_content, value_type, c_time, termId;
    }

    public static class Remark {
        String id, teacher, receiver, classId, content, level, ctime, termId;
    }

    public static class Template {
        String id, userId, content, create_time;
    }

    public static class Upload {
        String res_id, name;
        byte[] data;
    }

    School school;
    List<Grade> grades = new ArrayList<>();
    List<Clazz> classes = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<SchoolCalendar> calendars = new ArrayList<>();
    List<Term> terms = new ArrayList<>();
    List<Student> students = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Leave> leaves = new ArrayList<>();
    List<GrowRecord> growRecords = new ArrayList<>();
    List<Remark> remarks = new ArrayList<>();
    List<Template> templates = new ArrayList<>();
    transient Map<String, Upload> uploads = new HashMap<>();
    JsonObject remoteConfig = new JsonObject();
    /** 手机号 → 已发出的验证码 */
    transient Map<String, String> idCodes = new HashMap<>();

    static CloudState load(Path seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, CloudState.class);
        }
    }

    /** 按登录名、手机号或邮箱找账号 */
    Account findAccount(String account) {
        for (Account a : accounts) {
            if (a.login.equals(account) || account.equals(a.phone) || account.equals(a.email)) return a;
        }
        return null;
    }

    Account byLogin(String login) {
        for (Account a : accounts) if (a.login.equals(login)) return a;
        return null;
    }

    Account byCyuid(String cyuid) {
        for (Account a : accounts) if (a.cyuid.equals(cyuid)) return a;
        return null;
    }

    Account byPhone(String phone) {
        for (Account a : accounts) if (phone.equals(a.phone)) return a;
        return null;
    }

    Clazz clazz(String id) {
        for (Clazz c : classes) if (c.id.equals(id)) return c;
        return null;
    }

    /** 账号所在（家长：孩子所在）的班级 id */
    List<String> classIdsOf(Account a) {
        List<String> ids = new ArrayList<>(a.classIds);
        for (String child : a.children) {
            Account c = byCyuid(child);
            if (c != null) for (String id : c.classIds) if (!ids.contains(id)) ids.add(id);
        }
        return ids;
    }
}
