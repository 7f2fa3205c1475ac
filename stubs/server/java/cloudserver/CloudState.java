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
        // me: 性别（"1" 男 / "0" 女）、注册时的身份证号
        String sex = "1", idNumber;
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

    // ---- 作业（homework）----

    /** 上传的附件（作业、解答辅助、学生作答），字段同 AttachType1Bean */
    public static class HwAttach {
        String file_name, preview_url, file_ext, file_size, file_type, homework_attach_type;
        int attach_index, question_index;
    }

    /** 答题卡的一道题；题库题另有 qInfo 和 libQuestion */
    public static class HwQuestion {
        int type, optionCount;
        String number, title;
        List<String> keys = new ArrayList<>();
        JsonObject qInfo, libQuestion;
    }

    /** 布置的作业，可布置到多个班级 */
    public static class Homework {
        int homeworkId, type, commitType;
        String title, content, pubLevel, subjectCode, deadLine, answerPubTime, createTime, creator;
        List<String> classes = new ArrayList<>();
        List<HwAttach> attachments = new ArrayList<>();
        List<HwQuestion> questions = new ArrayList<>();
    }

    /** 学生对一道题的作答；ret -1 未作答，0 错，1 对，2 半对 */
    public static class HwAnswer {
        int type, ret = -1;
        List<String> response = new ArrayList<>();
        String answer, comment;
    }

    /** 学生提交的作业；appraiseLevel 0 未批改，1~4 不合格~优秀 */
    public static class HwCommit {
        int commitId, homeworkId, timeCost, amount, difficulty, appraiseLevel;
        String classId, uid, userName, content, comment, commitTime;
        boolean delay;
        List<HwAnswer> answerCard = new ArrayList<>();
        List<HwAttach> attachment = new ArrayList<>();
    }

    /** 班级里没有登录账号的同学 */
    public static class HwClassmate {
        String uid, userName, classId;
    }

    List<Map<String, String>> hwSubjects = new ArrayList<>();
    List<HwClassmate> hwClassmates = new ArrayList<>();
    List<Homework> homeworks = new ArrayList<>();
    List<HwCommit> hwCommits = new ArrayList<>();
    /** 题库：phaseSubjects、knowledge、sections、questions、publishers、books、volumes */
    JsonObject hwPool = new JsonObject();
    /** 上传的文件：路径 → 内容 */
    transient Map<String, byte[]> hwFiles = new HashMap<>();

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
    /** 首页：媒体聚焦新闻（news_title、news_content、author、hits、created 秒） */
    List<Map<String, String>> mediaNews = new ArrayList<>();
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
    transient Map<String, byte[]> plFiles = new HashMap<>();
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
    public static class CourseLesson {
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
    List<CourseLesson> courseLessons = new ArrayList<>();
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
    int nextId = 1000;
    // me: 职称评定、操作统计、注册用的区域/学校/学段/年级/学科/单位，上传的头像
    public static class TitleItem {
        String uid, year, code, name, description;
        int complete_info, score, kpi_score;
    }

    public static class RegNode {
        String KeyId, f_Name, f_GUID, D_Name, areaId;
        List<RegNode> children;
    }

    public static class RegSchool {
        String f_GUID, Name, S_Section, areaId;
    }

    public static class RegSection {
        String f_periodCode, f_periodName;
    }

    public static class RegGrade {
        String f_GUID, G_Name, section;
    }

    public static class RegSubject {
        String f_GUID, Sub_Name;
    }

    List<String> titleYears = new ArrayList<>();
    List<TitleItem> titleItems = new ArrayList<>();
    /** cyuid → 类型编码 → 次数 */
    Map<String, Map<String, Integer>> operateRecords = new HashMap<>();
    List<RegNode> regAreas = new ArrayList<>();
    List<RegSchool> regSchools = new ArrayList<>();
    List<RegSection> regSections = new ArrayList<>();
    List<RegGrade> regGrades = new ArrayList<>();
    List<RegSubject> regSubjects = new ArrayList<>();
    List<RegNode> regDepartments = new ArrayList<>();
    List<RegNode> regSHDepartments = new ArrayList<>();
    /** 上传的头像：地址 → 图片 */
    transient Map<String, byte[]> avatars = new HashMap<>();

    // resource: 资源库(同步/专题/职教/易门/大赛资源)、评论与评分、评比与讯飞大赛、数字阅读、各人的网盘
    public static class ResBook {
        String section, subCode, subName, pubverCode, pubverName, bookCode, bookName;
        /** 教材目录树 [{name, unit1..unit4, children}] */
        List<Map<String, Object>> directoryTree = new ArrayList<>();
    }

    public static class Res {
        /** 所在列表的 a: syncResource / occupationResource / YiMenResource / TopicsResource / competitionResource */
        String act, vendorResId, nametitle, desc, author, source, thumbUrl, fileurl, extension, filesize, rtype1;
        String section, subject, version, textBook, unit1, resType, grade, character;
        long utime;
        int vcount, scorecount, commentscore, downloadcount;
        /** 资源包 (rtype1 1801) 的文件分组: 组名 → [{fileurl, title, extension}] */
        Map<String, List<Map<String, String>>> group;
        List<ResComment> comments = new ArrayList<>();
        /** 登录名 → 评分(1-5) */
        Map<String, Integer> stars = new HashMap<>();
    }

    public static class ResComment {
        String comment_id, rid, login, uname, avatar, content, ctime, to_uname;
    }

    public static class ResShare {
        String username, resourceId, content;
    }

    public static class RatingRes {
        String rid, thumbnail, name, match_group, school_name, subject, district, phase, description, extension, fileurl;
        int rate_count, view_count;
    }

    public static class VoteWork {
        String id, name, thumbnail, schoolname, username, sectionCode, section, subjectCode, subject;
        int appvote;
        /** 已投票的用户(cyuid) */
        List<String> voters = new ArrayList<>();
    }

    public static class DiskFile {
        String fid, name, extension, parentfolder, uid;
        boolean isdir;
        long length, createtime;
        /** 文件内容: 上传的数据, 或保存资源时的资源地址 */
        transient byte[] data;
        String resFile;
    }

    public static class Disk {
        String rootId;
        long total;
        List<DiskFile> files = new ArrayList<>();
    }

    List<ResBook> resBooks = new ArrayList<>();
    List<Res> resources = new ArrayList<>();
    List<ResShare> resShares = new ArrayList<>();
    /** 其余目录: 年级 {phase,code,name}、职教分类 {section,code,name}、专业 {category,code,name}、课程 {major,code,name}、区域 {areaCode,areaName} */
    List<Map<String, String>> resGrades = new ArrayList<>();
    List<Map<String, String>> resCategories = new ArrayList<>();
    List<Map<String, String>> resMajors = new ArrayList<>();
    List<Map<String, String>> resMajorBooks = new ArrayList<>();
    List<Map<String, String>> resDistricts = new ArrayList<>();
    List<RatingRes> ratingRes = new ArrayList<>();
    List<VoteWork> voteWorks = new ArrayList<>();
    List<Map<String, String>> ebooks = new ArrayList<>();
    List<Map<String, Object>> periodicals = new ArrayList<>();
    /** cyuid → 网盘 */
    Map<String, Disk> disks = new HashMap<>();
    /**
     * Being transient, this counter and circleSeq are not taken from the seed and restart at 1 and
     * 1000 on each run, while prelessonLastId and nextId can be set in seed.json.
     */
    transient int nextResId = 1;

    Account byUid(String uid) {
        for (Account a : accounts) if (a.uid.equals(uid)) return a;
        return null;
    }

    // ---- 圈子（circle）：圈子、成员、动态（说说、日志、分享的作业/资源/课程）、点赞、评论、消息 ----

    public static class Circle {
        String id, title, avatar, avatar_id, category, introduction, create_date, class_id, creator;
        boolean del;
        /** 成员 cyuid（含创建者） */
        List<String> members = new ArrayList<>();
    }

    public static class Post {
        /** type: 0 说说, 1 日志, 2 作业, 3 资源, 4 课程 */
        String id, type, title, content, circle_id, user_id, create_date;
        List<String> path = new ArrayList<>();
        int view_num;
        List<String> praises = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        String id, user_id, content, create_date, parent_user_id;
    }

    /** type: 1 评论消息, 0 系统消息; status 0 未读 */
    public static class CircleMessage {
        String id, type, status, content, create_date, to_id, from_id;
    }

    public static class Area {
        String id, areaName, areaCode;
        List<Area> children = new ArrayList<>();
    }

    public static class SnsSchool {
        String id, schoolName, areaId;
    }

    public static class Department {
        String id, eduorgName, areaId;
        List<String> members = new ArrayList<>();
    }

    List<Circle> circles = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<CircleMessage> circleMessages = new ArrayList<>();
    Area area;
    List<SnsSchool> snsSchools = new ArrayList<>();
    List<Department> departments = new ArrayList<>();
    /** 圈子上传的图片：imgId → 内容 */
    transient Map<String, byte[]> circleUploads = new HashMap<>();
    transient int circleSeq = 1000;

    static CloudState load(Path seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            // Gson builds CloudState and the nested classes through their no-argument constructors
            // here, so a key missing from seed.json keeps its field initializer (an empty list or
            // map, or sex "1") instead of becoming null.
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
