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
import java.util.LinkedHashMap;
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
        /** 校历备注 {date, content} */
        List<Map<String, String>> rmks = new ArrayList<>();
    }

    // —— 备课 (home/prelessons) ——

    /** 教材版本：年级 + 学科 下的一本书 */
    public static class BookVersion {
        String grade, subject, name, code;
    }

    /** 教材目录（章节树） */
    public static class Chapter {
        String name, code;
        boolean leaf;
        List<Chapter> children = new ArrayList<>();
    }

    /** 自建课程 */
    public static class Lesson {
        int id, lessonHours;
        String cyuid, title, grade, subject, bookCode;
    }

    /** 教学计划；writeFlag 1 = 已填写（锁定），status 1 = 允许修改 */
    public static class TeachPlan {
        int id, lessonId, term, year, status, writeFlag;
        String cyuid, title, createdate;
        List<PlanRow> rows = new ArrayList<>();
        /** 修改申请理由 */
        List<String> applies = new ArrayList<>();
    }

    /** 教学计划的一行：某周的一节课 */
    public static class PlanRow {
        int id, week, lessonHours;
        String lessonName, columnno;
    }

    /** 一次备课记录（若干课时），prepareId 为所属计划行的 id */
    public static class PrepareInfo {
        int id, planId, rowId;
        String cyuid, name, periods;
        long crtDttm;
        /** 已推送至集体备课 */
        boolean sentJB;
    }

    /** 备课文件：type 2 教案 / 3 课件 / 4 习题；path 为上传内容的下载路径 */
    public static class PrepareFile {
        int id, infoId, type;
        String name, path;
        long crtDttm;
    }

    /** 教学反思：type 0 课后反思（courseId 为课程），1 其他 */
    public static class Think {
        int id, type, shareFlg, year;
        String cyuid, courseId, title, content;
        long crtDttm;
        List<ThinkFile> files = new ArrayList<>();
    }

    public static class ThinkFile {
        int id;
        String name, path;
        long size;
    }

    School school;
    List<Grade> grades = new ArrayList<>();
    List<Clazz> classes = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<SchoolCalendar> calendars = new ArrayList<>();
    JsonObject remoteConfig = new JsonObject();
    // —— 备课 ——
    Map<String, String> lessonGrades = new LinkedHashMap<>();
    Map<String, String> lessonSubjects = new LinkedHashMap<>();
    List<BookVersion> bookVersions = new ArrayList<>();
    /** bookCode → 目录 */
    Map<String, List<Chapter>> bookChapters = new HashMap<>();
    List<Lesson> lessons = new ArrayList<>();
    List<TeachPlan> teachPlans = new ArrayList<>();
    List<PrepareInfo> prepareInfos = new ArrayList<>();
    List<PrepareFile> prepareFiles = new ArrayList<>();
    List<Think> thinks = new ArrayList<>();
    /** cyuid → 课表（getUserCourseTable 的 data） */
    Map<String, JsonObject> courseTables = new HashMap<>();
    /** 新记录的 id 从这里往后取 */
    int prelessonLastId = 1000;
    /** 上传的文件：下载路径 → 内容 */
    transient Map<String, byte[]> uploads = new HashMap<>();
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
