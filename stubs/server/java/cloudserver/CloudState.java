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
    }

    School school;
    List<Grade> grades = new ArrayList<>();
    List<Clazz> classes = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<SchoolCalendar> calendars = new ArrayList<>();
    JsonObject remoteConfig = new JsonObject();
    /** 手机号 → 已发出的验证码 */
    transient Map<String, String> idCodes = new HashMap<>();

    // ---- 移动学习（mobile study）----

    /** 课程；state 1 待完善、2 待审核、3 未通过、4 已发布 */
    public static class Course {
        String id, title, coverPath, userId, userName, startTime, bookInfo, arange;
        int type, step, state, viewNum, authType, courseRight, tryseeType, learnCoin, studyAccess;
        String tryseeTime, briefIntroduction, outline, requiredRead, scopes, orgInfo;
        String courseCatalog, phaseCode, gradeCode, subjectCode, subjectName, edtionCode, bookId, chapterCode;
        String volumeCode, sectionCode, interestcourseCode;
        List<Integer> labelIds = new ArrayList<>();
        /** 用户 cyuid → 评分（0-68） */
        Map<String, Integer> stars = new LinkedHashMap<>();
        List<String> favourites = new ArrayList<>();
        List<String> recommends = new ArrayList<>();
    }

    /** 课时；lessonType "1" 录播、"2" 直播 */
    public static class Lesson {
        int id, number;
        String courseId, name, length, lessonType = "1", teachearIntrodution;
        LessonFile video;
        LiveVideo live;
        List<LessonFile> files = new ArrayList<>();
        Exercise exercise;
    }

    /** 课时的视频或附件，url 指向 files 中的文件或网络资源 */
    public static class LessonFile {
        int id;
        String name, ext, url, resourceId;
    }

    public static class LiveVideo {
        int id;
        String subject, startTime, endTime;
    }

    /** 课时测试：objectarray 的每项 {type,name,optionnum,num,answer} */
    public static class Exercise {
        String exerciseId, resourcename, resourcepath;
        List<Map<String, String>> objectarray = new ArrayList<>();
    }

    /** 课程评论，replies 为回复 */
    public static class CourseComment {
        String id, courseId, crtId, crtName, crtPhotoUrl, content;
        long time;
        List<CourseComment> replies = new ArrayList<>();
    }

    public static class Label {
        int id;
        String labelName, cyuid;
    }

    /** 上传或种子中的文件 */
    public static class StoredFile {
        int id;
        String name, content;
        transient byte[] bytes;
    }

    /** 网络资源或云盘资源 */
    public static class NetResource {
        String id, name, ext, url, owner;
        boolean video, cloud;
    }

    public static class Announcement {
        String announcementId, title, author, content, publishDate;
        int pageView;
    }

    List<Course> courses = new ArrayList<>();
    List<Lesson> lessons = new ArrayList<>();
    List<CourseComment> courseComments = new ArrayList<>();
    List<Label> labels = new ArrayList<>();
    List<StoredFile> files = new ArrayList<>();
    List<NetResource> netResources = new ArrayList<>();
    List<Map<String, String>> interestTypes = new ArrayList<>();
    /** 筛选菜单与教材目录："section"、"subject/<学段>"、"stage/<学段>"、… → 名称 → 编码 */
    Map<String, LinkedHashMap<String, String>> mobileMenus = new LinkedHashMap<>();
    /** 适学范围 */
    List<Map<String, String>> stages = new ArrayList<>();
    List<Map<String, String>> orgs = new ArrayList<>();
    List<Announcement> announcements = new ArrayList<>();
    /** 用户 → 课时 id → 学习状态（无则 -1） */
    Map<String, Map<Integer, Integer>> learnStates = new HashMap<>();
    /** 用户 → 课程 id → 课程学习状态 0/1/2 */
    Map<String, Map<String, Integer>> courseStates = new HashMap<>();
    /** 用户 + "/" + 测试 id → 已提交的答案 */
    Map<String, List<Map<String, Object>>> answers = new HashMap<>();
    /** 统计：用户 → 类型 → 次数 */
    Map<String, Map<String, Integer>> statistics = new HashMap<>();
    int nextId = 1000;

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
