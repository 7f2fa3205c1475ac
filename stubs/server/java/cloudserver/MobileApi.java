package cloudserver;

import cloudserver.CloudServer.Reply;
import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.Announcement;
import cloudserver.CloudState.Course;
import cloudserver.CloudState.CourseComment;
import cloudserver.CloudState.Label;
import cloudserver.CloudState.CourseLesson;
import cloudserver.CloudState.LessonFile;
import cloudserver.CloudState.LiveVideo;
import cloudserver.CloudState.NetResource;
import cloudserver.CloudState.StoredFile;

import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/**
 * M_S_Service（http://study.example/，onlinets_yuxi/rest/publicWs?service=olteaching.service&method=…）：
 * 移动学习的课程、课时、测试、评论、收藏与开课；另有首页公告（H_S_Service 的 cloud/index.php）。
 */
final class MobileApi {

    private static final String PATH = "/onlinets_yuxi/rest/publicWs";
    private static final String FILES = "/onlinets_yuxi/files/";
    private static final String HOST = "http://study.example";
    /** 兴趣课筛选编码，下标即开课时保存的 interestcourseCode */
    private static final List<String> INTEREST_CODES =
            Arrays.asList("music", "dance", "fitness", "food", "interest", "culture", "other");

    static void routes() {
        for (String m : new String[]{"hotCourseList", "newCourse", "recommendCourseList", "specialCourse",
                "loveCourse", "teacherRecommendCourse"}) {
            on(m, r -> page(r, courses(m, r.p("userId")), r.p("order")));
        }
        on("syncCourse", r -> page(r, published(c -> c.type == 1 && eq(r.p("section"), c.phaseCode)
                && eq(r.p("subject"), c.subjectCode) && eq(r.p("publish"), c.edtionCode)
                && eq(r.p("textbook"), c.bookId)), r.p("order")));
        on("section", r -> menu("section"));
        on("subject", r -> menu("subject/" + r.p("section")));
        on("publish", r -> menu("publish/" + r.p("section") + "/" + r.p("subject")));
        on("textbook", r -> menu("textbook/" + r.p("section") + "/" + r.p("subject") + "/" + r.p("publish")));
        on("interestCourse", r -> {
            String index = r.p("interestcode").isEmpty() ? "" : String.valueOf(INTEREST_CODES.indexOf(r.p("interestcode")));
            return page(r, published(c -> c.type == 2 && eq(index, c.interestcourseCode)), r.p("order"));
        });
        on("searchCourse", MobileApi::searchCourse);
        on("studyRecord", MobileApi::studyRecord);
        on("courseDetailNew", MobileApi::courseDetail);
        on("courseUserInfoAndRecommendCourse", MobileApi::teacherInfo);
        on("collet", r -> collect(r, false));
        on("recommend", r -> collect(r, true));
        on("updateStudentState", MobileApi::updateStudentState);
        on("checkOutExercise", MobileApi::checkOutExercise);
        on("getExercises", MobileApi::getExercises);
        on("saveAnswer", MobileApi::saveAnswer);
        on("courseCommentList", r -> ok(obj("datalist", commentBeans(page(comments(r.p("courseId")), r)))));
        on("comment", MobileApi::comment);
        on("starCommment", MobileApi::star);
        on("reply", MobileApi::reply);
        on("replyList", r -> {
            CourseComment c = comment(r.p("commentId"));
            return c == null ? fail("评论不存在") : ok(obj("datalist", page(commentBeans(c.replies), r)));
        });
        on("courseRecord", MobileApi::courseRecord);
        on("delCourse", MobileApi::delCourse);
        on("courseStudyDetail", MobileApi::courseStudyDetail);
        on("courseExerciseAnalysisDetail", MobileApi::exerciseAnalysis);
        on("courseExeAnalysisPartList", MobileApi::exerciseParts);
        // 开课
        on("creatCourse", MobileApi::creatCourse);
        on("interestLessonType", r -> ok(state.interestTypes));
        on("labelList", r -> ok(labels()));
        on("addPerLab", MobileApi::addLabel);
        on("uploadBookFace", MobileApi::uploadCover);
        on("creCourseBaseInfo", r -> r.p("title").trim().isEmpty() ? fail("课程名称不能为空!")
                : saveBaseInfo(r, newCourse(r.p("cyuid"), r.p("type"), r.p("title"))));
        on("modifyCourseBaseInfo", r -> {
            Course c = course(r.p("courseId"));
            return c == null ? fail("课程不存在") : saveBaseInfo(r, c);
        });
        on("saveCourseStep", MobileApi::saveCourseStep);
        on("modifyCourseStepTwo", MobileApi::stepTwo);
        on("ModifyCourseStepThree", MobileApi::stepThree);
        on("stepThreeShowLessTpl", MobileApi::lessonTemplate);
        on("getLessonByCourseId", MobileApi::lessonByNumber);
        on("delLesson", MobileApi::delLesson);
        on("modifyLessonBaseInfos", MobileApi::modifyLessons);
        on("addLiveVideo", MobileApi::addLiveVideo);
        on("delLiveVideo", MobileApi::delLiveVideo);
        on("addLessNetResInfo", r -> addNetResources(r, true));
        on("addLessNetResInfoMul", r -> addNetResources(r, false));
        on("uploadLesslocalResInfo", MobileApi::uploadLessonFile);
        on("delLessResInfo", MobileApi::delLessonFile);
        on("creCourseStepFour", MobileApi::stepFour);
        on("saveLessRange", MobileApi::saveLessRange);
        on("networkResource", r -> netResources(r, false));
        on("cloudResource", r -> netResources(r, true));
        // 教材目录、单位
        on("phaseList", r -> ok(nodes(state.mobileMenus.get("section"))));
        on("stageList", r -> ok(obj("data", nodes(state.mobileMenus.get("stage/" + r.p("phase"))))));
        on("subjectList", r -> ok(obj("data", nodes(state.mobileMenus.get("subject/" + r.p("phase"))))));
        on("editionList", r -> ok(obj("data", nodes(state.mobileMenus.get("publish/" + r.p("phase") + "/" + r.p("subject"))))));
        on("bookList", r -> ok(obj("data", nodes(state.mobileMenus.get(
                "textbook/" + r.p("phase") + "/" + r.p("subject") + "/" + r.p("edition"))))));
        on("unitSections", MobileApi::unitSections);
        on("orgList", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> org : state.orgs) if (r.p("orgType").equals(org.get("orgType"))) list.add(org);
            return ok(list);
        });
        CloudServer.prefix(FILES, MobileApi::download);
        // 首页公告
        CloudServer.route("/cloud/index.php", "api/Announcement/announcementList", MobileApi::announcements);
        CloudServer.route("/cloud/index.php", "api/Announcement/announcementDetiled", MobileApi::announcementDetail);
    }

    private static void on(String method, CloudServer.Handler h) {
        CloudServer.route(PATH, "olteaching.service/" + method, h);
    }

    private static Map<String, Object> ok(Object data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return obj("code", 1, "msg", msg);
    }

    /** 参数为空表示不限 */
    private static boolean eq(String param, String value) {
        return param.isEmpty() || param.equals(value);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---------- 课程列表 ----------

    static Course course(String id) {
        for (Course c : state.courses) if (c.id.equals(id)) return c;
        return null;
    }

    static CourseLesson lesson(String id) {
        for (CourseLesson l : state.courseLessons) if (String.valueOf(l.id).equals(id)) return l;
        return null;
    }

    static List<CourseLesson> lessonsOf(String courseId) {
        List<CourseLesson> list = new ArrayList<>();
        for (CourseLesson l : state.courseLessons) if (l.courseId.equals(courseId)) list.add(l);
        list.sort(Comparator.comparingInt(l -> l.number));
        return list;
    }

    private static List<Course> published(Predicate<Course> p) {
        List<Course> list = new ArrayList<>();
        for (Course c : state.courses) if (c.state == 4 && p.test(c)) list.add(c);
        return list;
    }

    private static List<Course> courses(String method, String user) {
        switch (method) {
            case "hotCourseList":
                List<Course> hot = published(c -> true);
                hot.sort(Comparator.comparingInt((Course c) -> -c.viewNum));
                return hot;
            case "newCourse":
                List<Course> latest = published(c -> true);
                latest.sort(Comparator.comparing((Course c) -> c.startTime).reversed());
                return latest;
            case "specialCourse":
                return published(c -> c.type == 3);
            case "loveCourse":
                return published(c -> c.favourites.contains(user));
            case "teacherRecommendCourse":
                return published(c -> {
                    for (String u : c.recommends) {
                        Account a = state.byCyuid(u);
                        if (a != null && "1".equals(a.identity)) return true;
                    }
                    return false;
                });
            default:
                return published(c -> true);
        }
    }

    /** 排序：1 综合（评分+浏览）、2 发布时间、3 浏览量、4 评分、5 推荐数，其余保持原序 */
    private static void order(List<Course> list, String order) {
        switch (order) {
            case "1":
                list.sort(Comparator.comparingInt((Course c) -> -(score(c) + c.viewNum)));
                break;
            case "2":
                list.sort(Comparator.comparing((Course c) -> c.startTime).reversed());
                break;
            case "3":
                list.sort(Comparator.comparingInt((Course c) -> -c.viewNum));
                break;
            case "4":
                list.sort(Comparator.comparingInt((Course c) -> -score(c)));
                break;
            case "5":
                list.sort(Comparator.comparingInt((Course c) -> -c.recommends.size()));
                break;
            default:
                break;
        }
    }

    private static <T> List<T> page(List<T> list, Req r) {
        int limit = num(r.p("limit"), 10);
        int from = (num(r.p("page"), 1) - 1) * limit;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
    }

    private static Map<String, Object> page(Req r, List<Course> list, String order) {
        order(list, order);
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Course c : page(list, r)) beans.add(listBean(c));
        return ok(obj("count", beans.size(), "totalCount", list.size(), "courseList", beans));
    }

    private static int score(Course c) {
        if (c.stars.isEmpty()) return 0;
        int sum = 0;
        for (int s : c.stars.values()) sum += s;
        return sum / c.stars.size();
    }

    /** 参加学习的人数 */
    private static int partNum(Course c) {
        int n = 0;
        for (Map<String, Integer> m : state.courseStates.values()) if (m.containsKey(c.id)) n++;
        return n;
    }

    static Map<String, Object> listBean(Course c) {
        return obj("id", c.id, "title", c.title, "coverPath", c.coverPath, "userId", c.userId,
                "userName", c.userName, "lessonCount", lessonsOf(c.id).size(), "startTime", c.startTime,
                "score", score(c), "viewNum", c.viewNum, "partNum", partNum(c), "type", c.type, "step", c.step,
                "sourceUrl", c.coverPath, "recommendNum", c.recommends.size());
    }

    private static Object searchCourse(Req r) {
        String keyword = r.p("keyword");
        String type = r.p("courseType");
        String user = r.p("userId");
        return page(r, published(c -> c.title.contains(keyword) && (type.equals("1") ? c.type == 1
                : type.equals("2") ? c.type == 2 : type.equals("3") ? c.type == 3
                : !type.equals("4") || c.favourites.contains(user))), "");
    }

    /** 学习记录：studyState 0 全部、1 学习中、2 已完成；currentMouth 0 为全部月份 */
    private static Object studyRecord(Req r) {
        Map<String, Integer> mine = state.courseStates.getOrDefault(r.p("userId"), Collections.emptyMap());
        int month = num(r.p("currentMouth"), 0);
        String studyState = r.p("studyState");
        return page(r, published(c -> mine.containsKey(c.id)
                && (studyState.equals("0") || studyState.isEmpty() || mine.get(c.id) == num(studyState, -1))
                && (month == 0 || num(c.startTime.substring(5, 7), 0) == month)), "2");
    }

    // ---------- 课程详情 ----------

    private static int learnState(String user, CourseLesson l) {
        return state.learnStates.getOrDefault(user, Collections.emptyMap()).getOrDefault(l.id, -1);
    }

    private static int learnedCount(CourseLesson l) {
        int n = 0;
        for (Map<Integer, Integer> m : state.learnStates.values()) if (m.getOrDefault(l.id, -1) == 5) n++;
        return n;
    }

    private static List<Map<String, Object>> catalog(String user, String courseId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CourseLesson l : lessonsOf(courseId)) {
            list.add(obj("courseCatalogId", l.id, "learnStatement", learnState(user, l), "learnedCount", learnedCount(l)));
        }
        return list;
    }

    private static Object courseDetail(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        String user = r.p("userId");
        c.viewNum++;
        List<CourseLesson> lessons = lessonsOf(c.id);
        List<Map<String, Object>> lessonList = new ArrayList<>();
        List<Map<String, Object>> videos = new ArrayList<>();
        List<Map<String, Object>> homework = new ArrayList<>();
        List<Map<String, Object>> auxiliary = new ArrayList<>();
        int finished = 0;
        for (CourseLesson l : lessons) {
            lessonList.add(obj("id", l.id, "name", l.name));
            Map<String, Object> video = obj();
            if (l.video != null) video.put(l.video.name, l.video.url);
            else if (l.live != null) video.put(l.live.subject, "");
            videos.add(video);
            homework.add(l.exercise == null ? obj() : obj(l.exercise.resourcename, l.exercise.exerciseId));
            Map<String, Object> files = obj();
            for (LessonFile f : l.files) files.put(f.name, f.url);
            auxiliary.add(files);
            if (learnState(user, l) == 5) finished++;
        }
        Map<String, Object> detail = obj("title", c.title, "authType", c.authType, "bookInfo", c.bookInfo,
                "score", score(c), "viewNum", c.viewNum, "partNum", partNum(c), "userName", c.userName,
                "lessonCount", lessons.size(), "arange", c.arange,
                "percent", lessons.isEmpty() ? 0 : finished * 100 / lessons.size(),
                "isLove", c.favourites.contains(user), "isRecommend", c.recommends.contains(user),
                "courseIntroduce", c.briefIntroduction, "read", c.requiredRead, "courseType", typeName(c),
                "outLine", c.outline,
                "studyStatus", state.courseStates.getOrDefault(user, Collections.emptyMap()).getOrDefault(c.id, 0),
                "studyAccess", c.studyAccess, "startTime", c.startTime, "type", c.type,
                "recommendNum", c.recommends.size(),
                "courseCatalogList", catalog(user, c.id), "lessonResourceList", videos,
                "homeworkResourceList", homework, "auxiliaryResourceList", auxiliary,
                "starAppraiseDistribution", starDistribution(c),
                "commentList", commentBeans(comments(c.id).subList(0, Math.min(5, comments(c.id).size()))));
        return ok(obj("coursedetail", detail, "lessonList", lessonList));
    }

    private static String typeName(Course c) {
        return c.type == 1 ? "同步课" : c.type == 2 ? "兴趣课" : "专题课";
    }

    /** 5 星到 1 星各占的比例（0-68） */
    private static List<Integer> starDistribution(Course c) {
        int[] counts = new int[5];
        for (int s : c.stars.values()) counts[Math.max(0, Math.min(4, 5 - (s * 5 + 67) / 68))]++;
        List<Integer> list = new ArrayList<>();
        for (int n : counts) list.add(c.stars.isEmpty() ? 0 : n * 68 / c.stars.size());
        return list;
    }

    private static Object teacherInfo(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        Account a = state.byCyuid(c.userId);
        List<Map<String, Object>> related = new ArrayList<>();
        for (Course o : published(o -> o.userId.equals(c.userId) && !o.id.equals(c.id))) related.add(listBean(o));
        int opened = state.courses.stream().filter(o -> o.userId.equals(c.userId)).toArray().length;
        String className = a == null || a.classIds.isEmpty() ? "" : state.clazz(a.classIds.get(0)).className;
        Map<String, Integer> data = a == null || a.userData == null ? Collections.emptyMap() : a.userData;
        return ok(obj("userName", c.userName, "coursePhoto", a == null ? "" : a.avatar_middle,
                "openCourseNum", opened, "districtName", state.school.location, "organName", state.school.name,
                "className", className, "subjectName", c.subjectName == null ? "" : c.subjectName, "organType", 3,
                "userSns", obj("followerCount", data.getOrDefault("follower_count", 0),
                        "follwingCount", data.getOrDefault("following_count", 0),
                        "shareCount", data.getOrDefault("share_count", 0),
                        "id", a == null ? "" : a.uid, "loginName", a == null ? "" : a.login, "userId", c.userId),
                "recommendCourseList", related));
    }

    /** 收藏或推荐：只能一次 */
    private static Object collect(Req r, boolean recommend) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        List<String> users = recommend ? c.recommends : c.favourites;
        String what = recommend ? "推荐" : "收藏";
        if (users.contains(r.p("userId"))) return ok(obj("status", 0, "msg", "你已经" + what + "过该课程!"));
        users.add(r.p("userId"));
        return ok(obj("status", 1, "msg", what + "成功!"));
    }

    /** 课时状态：-1 未开放、0 可学、1 学习中、2 待测试、3 测试未提交、4 未通过、5 已学完；顺序学习时学完解锁下一课时 */
    private static Object updateStudentState(Req r) {
        Course c = course(r.p("courseId"));
        CourseLesson l = lesson(r.p("courseCatalogId"));
        if (c == null || l == null) return fail("课程不存在");
        String user = r.p("userId");
        Map<Integer, Integer> mine = state.learnStates.computeIfAbsent(user, k -> new HashMap<>());
        int lessonState = num(r.p("lessonstudysyatu"), 0);
        if (mine.getOrDefault(l.id, -1) != 5) mine.put(l.id, lessonState);
        List<CourseLesson> lessons = lessonsOf(c.id);
        int index = lessons.indexOf(l);
        if (lessonState == 5 && index + 1 < lessons.size() && mine.getOrDefault(lessons.get(index + 1).id, -1) == -1) {
            mine.put(lessons.get(index + 1).id, 0);
        }
        Map<String, Integer> courses = state.courseStates.computeIfAbsent(user, k -> new HashMap<>());
        courses.put(c.id, Math.max(courses.getOrDefault(c.id, 0), num(r.p("coursestudystatu"), 0)));
        return ok(catalog(user, c.id));
    }

    // ---------- 课时测试 ----------

    private static Object checkOutExercise(Req r) {
        CourseLesson l = lesson(r.p("lessonId"));
        if (l == null || l.exercise == null) return obj("code", 0, "status", 1, "msg", "该课时没有测试");
        return obj("code", 0, "status", 0, "msg", "success",
                "data", obj("exerciseId", l.exercise.exerciseId, "sourceId", String.valueOf(l.id), "sourceType", 1));
    }

    private static CourseLesson lessonOfExercise(String exerciseId) {
        for (CourseLesson l : state.courseLessons) if (l.exercise != null && l.exercise.exerciseId.equals(exerciseId)) return l;
        return null;
    }

    /** 各题的正确答案，按题型顺序展开 */
    private static List<String> correctAnswers(CourseLesson l) {
        List<String> list = new ArrayList<>();
        for (Map<String, String> group : l.exercise.objectarray) {
            for (String item : group.get("answer").split(",")) list.add(item.split("\\|")[1]);
        }
        return list;
    }

    private static Object getExercises(Req r) {
        CourseLesson l = lessonOfExercise(r.p("exerciseId"));
        if (l == null) return fail("测试不存在");
        String fileDetail = CloudServer.GSON.toJson(obj("resourcename", l.exercise.resourcename,
                "resourcepath", l.exercise.resourcepath, "objectarray", l.exercise.objectarray));
        List<Map<String, Object>> answers = state.answers.get(r.p("userId") + "/" + l.exercise.exerciseId);
        if (answers == null) {
            // 未作答时（如开课教师查看）只给出正确答案
            answers = new ArrayList<>();
            for (String correct : correctAnswers(l)) {
                answers.add(obj("myAnswer", "", "correctAnswer", correct, "iscorrect", -1));
            }
        }
        return ok(obj("fileDetail", fileDetail, "answerList", answers));
    }

    /** 按服务端保存的正确答案判分，返回正确率 */
    private static Object saveAnswer(Req r) {
        CourseLesson l = lessonOfExercise(r.p("exerciseId"));
        if (l == null) return fail("测试不存在");
        List<Map<String, Object>> submitted = CloudServer.GSON.fromJson(r.p("resultArray"),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        List<String> correct = correctAnswers(l);
        if (submitted == null || submitted.size() != correct.size()) return ok(obj("status", 0, "msg", "答案数量不符!"));
        List<Map<String, Object>> answers = new ArrayList<>();
        int right = 0;
        for (int i = 0; i < correct.size(); i++) {
            String mine = String.valueOf(submitted.get(i).get("myAnswer"));
            int isCorrect = mine.trim().equals(correct.get(i).trim()) ? 1 : 0;
            right += isCorrect;
            answers.add(obj("myAnswer", mine, "correctAnswer", correct.get(i), "iscorrect", isCorrect,
                    "crtId", r.p("userId"), "num", String.valueOf(i + 1)));
        }
        state.answers.put(r.p("userId") + "/" + l.exercise.exerciseId, answers);
        return ok(obj("status", 1, "msg", "答题成功!", "data", right * 100 / correct.size()));
    }

    private static int rateOf(List<Map<String, Object>> answers) {
        int right = 0;
        for (Map<String, Object> a : answers) right += ((Number) a.get("iscorrect")).intValue();
        return answers.isEmpty() ? 0 : right * 100 / answers.size();
    }

    // ---------- 评论与回复 ----------

    private static List<CourseComment> comments(String courseId) {
        List<CourseComment> list = new ArrayList<>();
        for (CourseComment c : state.courseComments) if (c.courseId.equals(courseId)) list.add(0, c);
        return list;
    }

    private static CourseComment comment(String id) {
        for (CourseComment c : state.courseComments) if (c.id.equals(id)) return c;
        return null;
    }

    private static List<Map<String, Object>> commentBeans(List<CourseComment> list) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (CourseComment c : list) {
            beans.add(obj("id", c.id, "crtId", c.crtId, "crtName", c.crtName, "crtPhotoUrl", c.crtPhotoUrl,
                    "content", c.content, "replynum", c.replies.size(), "crtDttm", obj("time", c.time)));
        }
        return beans;
    }

    private static CourseComment newComment(String user, String content) {
        Account a = state.byCyuid(user);
        CourseComment c = new CourseComment();
        c.id = String.valueOf(++state.nextId);
        c.crtId = user;
        c.crtName = a == null ? user : a.uname;
        c.crtPhotoUrl = a == null ? "" : a.avatar_middle;
        c.content = content;
        c.time = System.currentTimeMillis();
        return c;
    }

    private static Object comment(Req r) {
        if (course(r.p("courseId")) == null) return fail("课程不存在");
        if (r.p("content").trim().isEmpty()) return fail("请输入评论！");
        CourseComment c = newComment(r.p("userId"), r.p("content"));
        c.courseId = r.p("courseId");
        state.courseComments.add(c);
        return ok(obj("status", 1, "msg", "评论成功!"));
    }

    private static Object star(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        c.stars.put(r.p("userId"), Math.max(0, Math.min(68, num(r.p("score"), 0))));
        return ok(obj("status", 1, "msg", "评分成功!"));
    }

    private static Object reply(Req r) {
        CourseComment c = comment(r.p("commentId"));
        if (c == null) return fail("评论不存在");
        if (r.p("replyText").trim().isEmpty()) return fail("请输入评论！");
        c.replies.add(0, newComment(r.p("userId"), r.p("replyText")));
        return ok(obj("status", 1, "msg", "回复成功!"));
    }

    // ---------- 我的开课 ----------

    private static Object courseRecord(Req r) {
        String user = r.p("userId");
        int courseState = num(r.p("courseState"), 4);
        List<Course> mine = new ArrayList<>();
        int students = 0;
        int views = 0;
        for (Course c : state.courses) {
            if (!c.userId.equals(user)) continue;
            if (c.state == courseState) mine.add(0, c);
            students += partNum(c);
            views += c.viewNum;
        }
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Course c : page(mine, r)) beans.add(listBean(c));
        return obj("code", 0, "msg", "success", "data", obj("count", beans.size(), "totalCount", mine.size(),
                "rankList", Collections.singletonList(obj("开课数", state.courses.stream()
                        .filter(c -> c.userId.equals(user)).count(), "学员数", students, "浏览量", views)),
                "courseList", beans));
    }

    private static Object delCourse(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        state.courses.remove(c);
        state.courseLessons.removeIf(l -> l.courseId.equals(c.id));
        state.courseComments.removeIf(m -> m.courseId.equals(c.id));
        return obj("code", 0, "msg", "删除成功");
    }

    /** 成绩详情：每名学员各课时测试的正确率 */
    private static Object courseStudyDetail(Req r) {
        List<CourseLesson> lessons = lessonsOf(r.p("courseId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : state.accounts) {
            List<Map<String, Object>> scores = new ArrayList<>();
            int sum = 0;
            for (CourseLesson l : lessons) {
                List<Map<String, Object>> answers = l.exercise == null ? null
                        : state.answers.get(a.cyuid + "/" + l.exercise.exerciseId);
                if (answers == null) continue;
                sum += rateOf(answers);
                scores.add(obj("courseIndex", l.number, "accuracy", rateOf(answers) + "%",
                        "homeWorkName", l.exercise.resourcename, "lessonName", l.name));
            }
            if (!scores.isEmpty()) {
                list.add(obj("userName", a.uname, "totalAccuracy", sum / scores.size() + "%", "list", scores));
            }
        }
        return ok(list);
    }

    /** 作业分析：各课时测试的已答人数与平均正确率 */
    private static Object exerciseAnalysis(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CourseLesson l : lessonsOf(r.p("courseId"))) {
            if (l.exercise == null) continue;
            int commits = 0;
            int sum = 0;
            for (Map.Entry<String, List<Map<String, Object>>> e : state.answers.entrySet()) {
                if (!e.getKey().endsWith("/" + l.exercise.exerciseId)) continue;
                commits++;
                sum += rateOf(e.getValue());
            }
            int learners = 0;
            for (Map<Integer, Integer> m : state.learnStates.values()) if (m.getOrDefault(l.id, -1) >= 1) learners++;
            list.add(obj("lessonId", String.valueOf(l.id), "lessonName", l.name, "homeWorkName", l.exercise.resourcename,
                    "totalCount", Math.max(learners, commits), "commitCount", commits,
                    "accuracy", (commits == 0 ? 0 : sum / commits) + "%"));
        }
        return ok(obj("lessonList", list));
    }

    private static Object exerciseParts(Req r) {
        CourseLesson l = lesson(r.p("lessonId"));
        if (l == null || l.exercise == null) return fail("测试不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : state.answers.entrySet()) {
            if (!e.getKey().endsWith("/" + l.exercise.exerciseId)) continue;
            Account a = state.byCyuid(e.getKey().substring(0, e.getKey().indexOf('/')));
            list.add(obj("userName", a == null ? "" : a.uname, "accuracy", rateOf(e.getValue()) + "%"));
        }
        return ok(page(list, r));
    }

    // ---------- 开课 ----------

    private static Course newCourse(String user, String type, String title) {
        Account a = state.byCyuid(user);
        Course c = new Course();
        c.id = String.valueOf(++state.nextId);
        c.userId = user;
        c.userName = a == null ? user : a.uname;
        c.type = num(type, 3);
        c.title = title;
        c.state = 1;
        c.step = 2;
        c.startTime = now();
        c.coverPath = "";
        state.courses.add(c);
        return c;
    }

    /** 旧的快速开课 */
    private static Object creatCourse(Req r) {
        if (r.p("title").isEmpty() || r.p("courseOverview").isEmpty()) {
            return ok(obj("status", 0, "msg", "课程名称和介绍不能为空"));
        }
        Course c = newCourse(r.p("userId"), r.p("courseType"), r.p("title"));
        c.briefIntroduction = r.p("courseOverview");
        catalogFields(r, c);
        c.interestcourseCode = r.p("interestcourseCode");
        return ok(obj("status", 1, "msg", "创建课程成功！", "courseId", c.id));
    }

    private static void catalogFields(Req r, Course c) {
        if (c.type != 1) return;
        c.courseCatalog = r.p("courseCatalog");
        c.gradeCode = r.p("gradeCode");
        c.phaseCode = r.p("phaseCode");
        c.volumeCode = r.p("volumeCode");
        c.subjectCode = r.p("subjectCode");
        c.subjectName = r.p("subjectName");
        c.edtionCode = r.p("edtionCode");
        c.chapterCode = r.p("chapterCode");
        c.sectionCode = r.p("sectionCode");
        c.bookId = r.p("bookId");
        c.bookInfo = c.courseCatalog;
    }

    private static List<Map<String, Object>> labels() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Label l : state.labels) list.add(obj("id", l.id, "labelName", l.labelName));
        return list;
    }

    private static Object addLabel(Req r) {
        if (r.p("labelName").trim().isEmpty()) return fail("标签不能为空");
        for (Label l : state.labels) if (l.labelName.equals(r.p("labelName"))) return obj("msg", "success", "data", obj("data", l.id));
        Label l = new Label();
        l.id = ++state.nextId;
        l.labelName = r.p("labelName");
        l.cyuid = r.p("cyuid");
        state.labels.add(l);
        return obj("msg", "success", "data", obj("data", l.id));
    }

    private static StoredFile store(String name, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = ++state.nextId;
        f.name = name;
        f.bytes = bytes;
        state.files.add(f);
        return f;
    }

    static String url(StoredFile f) {
        try {
            return HOST + FILES + f.id + "/" + URLEncoder.encode(f.name, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private static Object uploadCover(Req r) throws Exception {
        Map<String, PreLessonApi.Part> parts = PreLessonApi.multipart(r);
        PreLessonApi.Part file = parts.get("file");
        if (file == null) return fail("没有上传文件");
        StoredFile f = store(file.filename, file.data);
        return ok(obj("fileId", f.id, "fileDownUrl", url(f), "status", "1", "fileName", f.name));
    }

    /** 第二步：课程基本信息 */
    private static Object saveBaseInfo(Req r, Course c) {
        if (r.p("title").trim().isEmpty()) return fail("课程名称不能为空!");
        c.title = r.p("title");
        c.briefIntroduction = r.p("briefIntroduction");
        c.outline = r.p("outline");
        c.studyAccess = num(r.p("studyAccess"), 0);
        c.authType = num(r.p("authType"), 0);
        c.courseRight = num(r.p("right"), 0);
        c.learnCoin = num(r.p("learnCoin"), 1);
        c.tryseeType = num(r.p("tryseeType"), 0);
        c.tryseeTime = r.p("trySee");
        c.orgInfo = r.p("orgInfo");
        c.labelIds = new ArrayList<>();
        for (String id : r.p("labelIds").split(",")) if (!id.trim().isEmpty()) c.labelIds.add(num(id, 0));
        if (!r.p("cover").isEmpty()) {
            for (StoredFile f : state.files) if (String.valueOf(f.id).equals(r.p("cover"))) c.coverPath = url(f);
        }
        catalogFields(r, c);
        if (c.type == 2) c.interestcourseCode = r.p("interestcourseCode");
        return obj("code", 0, "msg", "success", "data", obj("courseId", c.id));
    }

    private static Object saveCourseStep(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        c.step = Math.max(c.step, num(r.p("step"), c.step));
        return obj("code", 0, "msg", "保存成功");
    }

    private static Object stepTwo(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        List<Map<String, Object>> labels = new ArrayList<>();
        for (Label l : state.labels) if (c.labelIds.contains(l.id)) labels.add(obj("id", l.id, "labelName", l.labelName));
        Map<String, Object> cs = obj("title", c.title, "courseCatalog", c.courseCatalog, "phaseCode", c.phaseCode,
                "gradeCode", c.gradeCode, "subject", c.subjectName, "subjectCode", c.subjectCode,
                "edtionCode", c.edtionCode, "bookId", c.bookId, "chapterCode", c.chapterCode,
                "volumeCode", c.volumeCode, "sectionCode", c.sectionCode, "interestcourseCode", c.interestcourseCode,
                "authType", c.authType, "courseRight", c.courseRight, "tryseeTime", c.tryseeTime,
                "tryseeType", c.tryseeType, "learnCoin", c.learnCoin, "studyAccess", c.studyAccess,
                "briefIntroduction", c.briefIntroduction, "outline", c.outline);
        return ok(obj("cs", cs, "insLesTypeList", state.interestTypes, "orgInfo", c.orgInfo, "csLabList", labels));
    }

    private static Object stepThree(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CourseLesson l : lessonsOf(r.p("courseId"))) list.add(obj("id", l.id, "name", l.name, "length", l.length));
        return ok(obj("lessList", list));
    }

    private static Map<String, Object> fileBean(LessonFile f) {
        return obj("id", String.valueOf(f.id), "resourceId", f.resourceId, "name", f.name, "ext", f.ext);
    }

    private static Object lessonTemplate(Req r) {
        CourseLesson l = lesson(r.p("lessonId"));
        if (l == null) return fail("课时不存在");
        List<Map<String, Object>> videos = new ArrayList<>();
        if (l.video != null) videos.add(fileBean(l.video));
        List<Map<String, Object>> files = new ArrayList<>();
        for (LessonFile f : l.files) files.add(fileBean(f));
        return ok(obj("lessLiveVideoFlag", "2".equals(l.lessonType) ? 1 : 0,
                "lessLiveVideo", l.live == null ? null : obj("id", String.valueOf(l.live.id), "subject", l.live.subject),
                "lessVideoList", videos, "lessResList", files,
                "lesson", obj("teachearIntrodution", l.teachearIntrodution)));
    }

    /** 取第 number 个课时，没有则新建 */
    private static Object lessonByNumber(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        int number = num(r.p("number"), 1);
        for (CourseLesson l : lessonsOf(c.id)) if (l.number == number) return ok(obj("id", l.id, "name", l.name));
        CourseLesson l = new CourseLesson();
        l.id = ++state.nextId;
        l.courseId = c.id;
        l.number = number;
        l.name = "";
        state.courseLessons.add(l);
        return ok(obj("id", l.id, "name", l.name));
    }

    private static Object delLesson(Req r) {
        CourseLesson l = lesson(r.p("lessonId"));
        if (l == null) return obj("code", 1, "data", obj("msg", "课时不存在"));
        state.courseLessons.remove(l);
        return obj("code", 0, "data", obj("msg", "删除课时成功"));
    }

    /** 各课时的标题、时长、类型与教师介绍，以 "," 结尾的列表传来 */
    private static Object modifyLessons(Req r) {
        String[] ids = r.p("lessonIds").split(",");
        String[] names = r.p("lessonNames").split(",", -1);
        String[] lengths = r.p("lessonLengths").split(",", -1);
        String[] types = r.p("lessonTypes").split(",", -1);
        String[] intros = r.p("teachearIntrodutions").split("#zxjx#", -1);
        for (int i = 0; i < ids.length; i++) {
            CourseLesson l = lesson(ids[i]);
            if (l == null || !l.courseId.equals(r.p("courseId"))) continue;
            l.name = i < names.length ? names[i] : l.name;
            l.length = i < lengths.length ? lengths[i] : l.length;
            l.lessonType = i < types.length && !types[i].isEmpty() ? types[i] : l.lessonType;
            String intro = i < intros.length ? intros[i] : "";
            l.teachearIntrodution = "teaIntroIsBlank".equals(intro) ? "" : intro;
        }
        return obj("code", 0, "msg", "success");
    }

    private static Object addLiveVideo(Req r) {
        CourseLesson l = lesson(r.p("lessonId"));
        if (l == null) return fail("课时不存在");
        l.live = new LiveVideo();
        l.live.id = ++state.nextId;
        l.live.subject = r.p("lessName");
        l.live.startTime = r.p("startTime");
        l.live.endTime = r.p("endTime");
        l.lessonType = "2";
        return ok(obj("id", String.valueOf(l.live.id), "number", String.valueOf(l.live.id)));
    }

    private static Object delLiveVideo(Req r) {
        for (CourseLesson l : state.courseLessons) {
            if (l.live != null && String.valueOf(l.live.id).equals(r.p("liveId"))) {
                l.live = null;
                l.lessonType = "1";
            }
        }
        return obj("code", 0, "msg", "success");
    }

    private static NetResource netResource(String id) {
        for (NetResource n : state.netResources) if (n.id.equals(id)) return n;
        return null;
    }

    /** 选网络或云盘资源作课时视频（单个）或附件（多个） */
    private static Object addNetResources(Req r, boolean video) {
        CourseLesson l = lesson(r.p("lessonId"));
        if (l == null) return fail("课时不存在");
        String ids = video ? r.p("resourceId") : r.p("resourceIds");
        List<Map<String, Object>> added = new ArrayList<>();
        for (String id : ids.split(",")) {
            NetResource n = netResource(id.trim());
            if (n == null) return fail("资源不存在: " + id);
            LessonFile f = new LessonFile();
            f.id = ++state.nextId;
            f.resourceId = n.id;
            f.name = n.name;
            f.ext = n.ext;
            f.url = n.url;
            if (video) {
                l.video = f;
                return ok(obj("data", String.valueOf(f.id)));
            }
            l.files.add(f);
            added.add(fileBean(f));
        }
        return ok(added);
    }

    /** 本地上传：type "0" 为课时视频，否则为附件 */
    private static Object uploadLessonFile(Req r) throws Exception {
        CourseLesson l = lesson(r.p("lessonId"));
        if (l == null) return fail("课时不存在");
        PreLessonApi.Part part = PreLessonApi.multipart(r).get("file");
        if (part == null) return fail("没有上传文件");
        StoredFile stored = store(part.filename, part.data);
        LessonFile f = new LessonFile();
        f.id = stored.id;
        f.name = stored.name;
        f.ext = ext(stored.name);
        f.url = url(stored);
        if ("0".equals(r.p("type"))) l.video = f;
        else l.files.add(f);
        return ok(obj("status", "1", "lessonFileId", f.id, "lessonFileName", f.name, "ext", f.ext));
    }

    private static Object delLessonFile(Req r) {
        for (CourseLesson l : state.courseLessons) {
            if (l.video != null && String.valueOf(l.video.id).equals(r.p("lessonFileId"))) l.video = null;
            l.files.removeIf(f -> String.valueOf(f.id).equals(r.p("lessonFileId")));
        }
        return obj("code", 0, "msg", "success");
    }

    private static Object stepFour(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        List<String> scopes = Arrays.asList((c.scopes == null ? "" : c.scopes).split(","));
        List<Map<String, Object>> glist = new ArrayList<>();
        for (Map<String, String> s : state.stages) {
            glist.add(obj("code", s.get("code"), "value", s.get("value"),
                    "description", String.valueOf(scopes.contains(s.get("code")))));
        }
        return ok(obj("glist", glist, "requiredRead", c.requiredRead));
    }

    /** 适学范围与学员必修；status "2" 为提交审核 */
    private static Object saveLessRange(Req r) {
        Course c = course(r.p("courseId"));
        if (c == null) return fail("课程不存在");
        if (r.p("scopes").replace(",", "").isEmpty()) return fail("请选择适学范围!");
        c.scopes = r.p("scopes");
        c.requiredRead = r.p("requiredRead");
        c.arange = "";
        for (Map<String, String> s : state.stages) {
            if (Arrays.asList(c.scopes.split(",")).contains(s.get("code"))) c.arange += s.get("value") + " ";
        }
        c.arange = c.arange.trim();
        if ("2".equals(r.p("status"))) {
            c.state = 2;
            c.step = 4;
        }
        return obj("code", 0, "msg", "2".equals(r.p("status")) ? "提交成功" : "保存成功");
    }

    private static Object netResources(Req r, boolean cloud) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (NetResource n : state.netResources) {
            if (n.cloud != cloud || ("0".equals(r.p("type")) && !n.video)) continue;
            if (cloud && !r.p("cyuid").equals(n.owner)) continue;
            // 网络资源与云盘资源各用自己的字段名
            list.add(cloud ? obj("name", n.name, "vendorResId", n.id, "extension", n.ext)
                    : obj("fileName", n.name, "cyFileId", n.id, "fileExt", n.ext));
        }
        return ok(list);
    }

    // ---------- 目录、文件、公告 ----------

    /** 名称 → 编码，按插入顺序 */
    private static Object menu(String key) {
        LinkedHashMap<String, String> m = state.mobileMenus.get(key);
        return obj("msg", "success", "data", m == null ? obj() : m);
    }

    private static List<Map<String, Object>> nodes(Map<String, String> m) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (m != null) for (Map.Entry<String, String> e : m.entrySet()) list.add(obj("code", e.getValue(), "name", e.getKey()));
        return list;
    }

    private static Object unitSections(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : nodes(state.mobileMenus.get("chapter/" + r.p("bookId")))) {
            list.add(obj("Code", n.get("code"), "Name", n.get("name"), "Hide", false));
        }
        return ok(list);
    }

    private static Object download(Req r) throws Exception {
        String[] parts = r.path.substring(FILES.length()).split("/", 2);
        for (StoredFile f : state.files) {
            if (String.valueOf(f.id).equals(parts[0])) {
                byte[] bytes = f.bytes != null ? f.bytes : f.content.getBytes(StandardCharsets.UTF_8);
                String type = f.name.endsWith(".png") ? "image/png" : f.name.endsWith(".mp4") ? "video/mp4"
                        : "application/octet-stream";
                return new Reply(200, type, bytes);
            }
        }
        return new Reply(404, "text/plain", ("没有这个文件: " + URLDecoder.decode(r.path, "UTF-8")).getBytes(StandardCharsets.UTF_8));
    }

    private static Object announcements(Req r) {
        List<Announcement> sorted = new ArrayList<>(state.announcements);
        sorted.sort(Comparator.comparing((Announcement a) -> Long.parseLong(a.publishDate)).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Announcement a : page(sorted, r)) {
            list.add(obj("announcementId", a.announcementId, "title", a.title, "publishDate", a.publishDate));
        }
        return obj("reCode", 0, "reMsg", "success", "announcementList", list);
    }

    private static Object announcementDetail(Req r) {
        for (Announcement a : state.announcements) {
            if (a.announcementId.equals(r.p("announcementId"))) {
                a.pageView++;
                return obj("reCode", 0, "reMsg", "success", "announcementDetail", obj(
                        "announcement", obj("announcementId", a.announcementId, "title", a.title),
                        "author", a.author, "content", a.content, "pageView", String.valueOf(a.pageView),
                        "publishDate", a.publishDate));
            }
        }
        return obj("reCode", 1, "reMsg", "公告不存在");
    }
}
