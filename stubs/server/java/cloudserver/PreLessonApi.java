package cloudserver;

import cloudserver.CloudServer.Reply;
import cloudserver.CloudServer.Req;
import cloudserver.CloudState.BookVersion;
import cloudserver.CloudState.Chapter;
import cloudserver.CloudState.Lesson;
import cloudserver.CloudState.PlanRow;
import cloudserver.CloudState.PrepareFile;
import cloudserver.CloudState.PrepareInfo;
import cloudserver.CloudState.SchoolCalendar;
import cloudserver.CloudState.TeachPlan;
import cloudserver.CloudState.Think;
import cloudserver.CloudState.ThinkFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/**
 * PreLesson_Service（http://jy.cloud.example/jypt/rest/publicWs，service=mobilelesson.service）：备课。
 * 首页的 getUserNetworkLessons、getUserCourseTable、getNavigationHelp 走 http://lessons.example/ 的同一路径。
 * 上传的备课文件和反思附件存在内存里，从 http://jy.cloud.example/jypt/upload/… 下载。
 */
final class PreLessonApi {

    private static final String PATH = "/jypt/rest/publicWs";
    private static final String HOST = "http://jy.cloud.example";

    static void routes() {
        route("getSchoolCalendarList", PreLessonApi::getSchoolCalendarList);
        route("getSchoolCalendarInfo", PreLessonApi::getSchoolCalendarInfo);
        route("getUserNetworkLessons", PreLessonApi::getUserNetworkLessons);
        route("getUserCourseTable", PreLessonApi::getUserCourseTable);
        route("getNavigationHelp", PreLessonApi::getNavigationHelp);
        // 课程
        route("getGradeAndSubjectList", r -> ok(obj("grades", state.lessonGrades, "subjects", state.lessonSubjects)));
        route("getBookVersionList", PreLessonApi::getBookVersionList);
        route("getMyLessonList", PreLessonApi::getMyLessonList);
        route("doSaveLesson", r -> saveLesson(r, null));
        route("doModifyLesson", r -> saveLesson(r, lesson(r.p("lessonId"), r.p("cyuid"))));
        route("doDelLesson", PreLessonApi::doDelLesson);
        route("getBookColumnList", r -> ok(chapters(r.p("bookCode"))));
        route("getBookColumns", PreLessonApi::getBookColumns);
        // 教学计划
        route("getTeachPlanList", PreLessonApi::getTeachPlanList);
        route("doSaveTeachPlan", PreLessonApi::doSaveTeachPlan);
        route("getTeachPlanInfo", PreLessonApi::getTeachPlanInfo);
        route("doModifyTeachPlan", PreLessonApi::doModifyTeachPlan);
        route("modifyTeachPlanApply", PreLessonApi::modifyTeachPlanApply);
        route("doDelTeachPlan", PreLessonApi::doDelTeachPlan);
        // 备课
        route("getMyPrepareLessonList", PreLessonApi::getMyPrepareLessonList);
        route("modifyPrepareLesson", PreLessonApi::modifyPrepareLesson);
        route("addPrepare", PreLessonApi::addPrepare);
        route("doModifyPrepareInfo", PreLessonApi::doModifyPrepareInfo);
        route("modifyPrepareLessonList", PreLessonApi::modifyPrepareLessonList);
        route("doCanDelPrepareInfo", PreLessonApi::doCanDelPrepareInfo);
        route("doDelPrepareInfo", PreLessonApi::doDelPrepareInfo);
        route("doSaveAndSendJB", PreLessonApi::doSaveAndSendJB);
        route("uploadPrepareFile", PreLessonApi::uploadPrepareFile);
        route("getPrepareFileList", PreLessonApi::getPrepareFileList);
        route("doDelPrepareFile", PreLessonApi::doDelPrepareFile);
        route("getResourceInfoById", PreLessonApi::getResourceInfoById);
        // 教学反思
        route("getTeachThinkList", PreLessonApi::getTeachThinkList);
        route("checkTeachThink", PreLessonApi::checkTeachThink);
        route("thinkUploadFile", PreLessonApi::thinkUploadFile);
        route("thinkFileDelete", PreLessonApi::thinkFileDelete);
        route("doSaveTeachThink", r -> saveTeachThink(r, new Think()));
        route("doModifyTeachThink", PreLessonApi::doModifyTeachThink);
        route("doShareTeachThink", PreLessonApi::doShareTeachThink);
        route("doDelTeachThink", PreLessonApi::doDelTeachThink);
        // 种子里的文件给一份占位内容
        for (PrepareFile f : state.prepareFiles) state.plFiles.put(f.path, f.name.getBytes(StandardCharsets.UTF_8));
        for (Think t : state.thinks) {
            for (ThinkFile f : t.files) state.plFiles.put(f.path, f.name.getBytes(StandardCharsets.UTF_8));
        }
        CloudServer.prefix("/jypt/upload/", r -> {
            byte[] data = state.plFiles.get(r.path);
            return data == null ? new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))
                    : new Reply(200, "application/octet-stream", data);
        });
    }

    private static void route(String method, CloudServer.Handler h) {
        CloudServer.route(PATH, "mobilelesson.service/" + method, h);
    }

    // —— 回答的形状 ——

    static Object ok(Object data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    static Object fail(String msg) {
        return obj("code", 1, "msg", msg);
    }

    /** data.result{status,msg} */
    static Object result(int status, String msg) {
        return ok(obj("result", obj("status", status, "msg", msg)));
    }

    /** data{status,msg} */
    static Object status(int status, String msg) {
        return ok(obj("status", status, "msg", msg));
    }

    static int nextId() {
        return ++state.prelessonLastId;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    /** 第 page 页（从 1 起），每页 limit 条 */
    static <T> List<T> page(List<T> list, String page, String limit) {
        long from = (long) (Math.max(num(page), 1) - 1) * Math.max(num(limit), 1);
        long to = Math.min(list.size(), from + Math.max(num(limit), 1));
        return from >= list.size() ? new ArrayList<>() : list.subList((int) from, (int) to);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 当前学年：今年（或之前）有校历的最近一年 */
    static int schoolYear() {
        int now = Calendar.getInstance().get(Calendar.YEAR), year = 0;
        for (SchoolCalendar c : state.calendars) if (c.year <= now && c.year > year) year = c.year;
        return year == 0 ? now : year;
    }

    // —— 校历与首页 ——

    /** 该学年（caldendarYear，学年起始年）的校历 */
    static Object getSchoolCalendarList(Req r) {
        if (state.byCyuid(r.p("cyuid")) == null) return fail("用户不存在");
        List<Object> list = new ArrayList<>();
        for (SchoolCalendar c : state.calendars) {
            if (!String.valueOf(c.year).equals(r.p("caldendarYear"))) continue;
            list.add(obj("id", c.id, "termId", c.termId, "title", c.title, "author", c.author,
                    "crtDttm", obj("time", c.crtDttm)));
        }
        return ok(obj("schoolCalendarList", list));
    }

    static Object getSchoolCalendarInfo(Req r) {
        SchoolCalendar c = find(state.calendars, x -> String.valueOf(x.id).equals(r.p("schoolCalendarId")));
        if (c == null) return fail("校历不存在");
        return ok(obj("title", c.title, "term", c.termId, "sd", c.sd, "ed", c.ed, "scid", String.valueOf(c.id), "rmks", c.rmks));
    }

    static Object getUserNetworkLessons(Req r) {
        if (state.byCyuid(r.p("cyuid")) == null) return fail("用户不存在");
        int hours = 0;
        for (PrepareInfo i : state.prepareInfos) {
            TeachPlan plan = plan(String.valueOf(i.planId));
            if (i.cyuid.equals(r.p("cyuid")) && plan != null && String.valueOf(plan.year).equals(r.p("theyear"))) {
                hours += periods(i.periods).size();
            }
        }
        return ok(obj("yingbeiCourse", myLessons(r.p("cyuid")).size(), "yibeiHours", hours));
    }

    static Object getUserCourseTable(Req r) {
        JsonObject table = state.courseTables.get(r.p("cyuid"));
        return ok(table != null ? table : obj("reMsg", "noData", "reCode", 1));
    }

    static Object getNavigationHelp(Req r) {
        String cyuid = r.p("cyuid");
        if (state.byCyuid(cyuid) == null) return fail("用户不存在");
        int year = schoolYear();
        SchoolCalendar calendar = find(state.calendars, c -> c.year == year);
        List<Object> lessons = new ArrayList<>(), plans = new ArrayList<>(), stats = new ArrayList<>(), thinks = new ArrayList<>();
        for (Lesson l : myLessons(cyuid)) {
            lessons.add(obj("title", l.title));
            int hours = 0, prepared = 0;
            boolean planned = false;
            for (TeachPlan p : state.teachPlans) {
                if (p.lessonId != l.id) continue;
                planned = true;
                for (PlanRow row : p.rows) {
                    hours += row.lessonHours;
                    prepared += preparedPeriods(row).size();
                }
            }
            if (planned) {
                stats.add(obj("grade", state.lessonGrades.get(l.grade), "subject", state.lessonSubjects.get(l.subject),
                        "lessonHours", hours, "periodsNum", prepared));
            }
        }
        for (TeachPlan p : myPlans(cyuid, year)) plans.add(obj("title", p.title));
        for (Think t : state.thinks) if (t.cyuid.equals(cyuid) && t.year == year) thinks.add(obj("title", t.title));
        return ok(obj("schCalendar", calendar == null ? null : obj("title", calendar.title), "lessonList", lessons,
                "teachPlanList", plans, "prepareStatList", stats, "thinkList", thinks));
    }

    // —— 自建课程 ——

    /** 我的课程，新建的在前 */
    static List<Lesson> myLessons(String cyuid) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson l : state.lessons) if (l.cyuid.equals(cyuid)) list.add(0, l);
        return list;
    }

    static Lesson lesson(String id, String cyuid) {
        return find(state.lessons, l -> String.valueOf(l.id).equals(id) && l.cyuid.equals(cyuid));
    }

    static Map<String, Object> lessonJson(Lesson l) {
        return obj("id", l.id, "title", l.title, "grade", l.grade, "subject", l.subject,
                "lessonHours", l.lessonHours, "bookCode", l.bookCode);
    }

    static Object getMyLessonList(Req r) {
        if (state.byCyuid(r.p("cyuid")) == null) return fail("用户不存在");
        List<Object> list = new ArrayList<>();
        for (Lesson l : page(myLessons(r.p("cyuid")), r.p("page"), r.p("limit"))) list.add(lessonJson(l));
        return ok(obj("myLessonList", obj("datalist", list)));
    }

    static Object getBookVersionList(Req r) {
        List<Object> list = new ArrayList<>();
        for (BookVersion b : state.bookVersions) {
            if (b.grade.equals(r.p("grade")) && b.subject.equals(r.p("subject"))) list.add(obj("name", b.name, "code", b.code));
        }
        return ok(obj("bookVersionList", list));
    }

    /** 新建（lesson 为 null）或修改课程；同一本教材的课程只能有一门 */
    static Object saveLesson(Req r, Lesson lesson) {
        String cyuid = r.p("cyuid");
        if (state.byCyuid(cyuid) == null) return fail("用户不存在");
        if (lesson == null && !r.p("lessonId").isEmpty()) return fail("课程不存在");
        for (Lesson l : myLessons(cyuid)) {
            if (l != lesson && l.bookCode.equals(r.p("bookCode"))) return result(0, "lesson.exist");
        }
        if (lesson == null) {
            lesson = new Lesson();
            lesson.id = nextId();
            lesson.cyuid = cyuid;
            state.lessons.add(lesson);
        }
        lesson.subject = r.p("subject");
        lesson.grade = r.p("grade");
        lesson.title = r.p("title");
        lesson.bookCode = r.p("bookCode");
        lesson.lessonHours = Math.max(num(r.p("lessonHours")), 0);
        return result(1, "success");
    }

    static Object doDelLesson(Req r) {
        Lesson l = lesson(r.p("lessonId"), r.p("cyuid"));
        if (l == null) return result(0, "课程不存在");
        if (find(state.teachPlans, p -> p.lessonId == l.id) != null) return result(0, "hava.teachplan");
        state.lessons.remove(l);
        return result(1, "删除成功!");
    }

    static List<Chapter> chapters(String bookCode) {
        List<Chapter> list = state.bookChapters.get(bookCode);
        return list == null ? new ArrayList<>() : list;
    }

    static Chapter chapter(List<Chapter> list, String code) {
        for (Chapter c : list) {
            if (c.code.equals(code)) return c;
            Chapter child = chapter(c.children, code);
            if (child != null) return child;
        }
        return null;
    }

    /** 课程教材目录的一层：code 为空时是第一层，否则是该节点的下级 */
    static Object getBookColumns(Req r) {
        Lesson l = find(state.lessons, x -> String.valueOf(x.id).equals(r.p("id")));
        if (l == null) return fail("课程不存在");
        List<Chapter> level = chapters(l.bookCode);
        if (!r.p("code").isEmpty()) {
            Chapter parent = chapter(level, r.p("code"));
            level = parent == null ? new ArrayList<>() : parent.children;
        }
        List<Object> list = new ArrayList<>();
        for (Chapter c : level) list.add(obj("name", c.name, "code", c.code, "leaf", c.leaf));
        return ok(list);
    }

    // —— 教学计划 ——

    static TeachPlan plan(String id) {
        return find(state.teachPlans, p -> String.valueOf(p.id).equals(id));
    }

    /** 我在该学年的计划，新建的在前 */
    static List<TeachPlan> myPlans(String cyuid, int year) {
        List<TeachPlan> list = new ArrayList<>();
        for (TeachPlan p : state.teachPlans) if (p.cyuid.equals(cyuid) && p.year == year) list.add(0, p);
        return list;
    }

    static Object getTeachPlanList(Req r) {
        if (state.byCyuid(r.p("cyuid")) == null) return fail("用户不存在");
        List<Object> list = new ArrayList<>();
        for (TeachPlan p : page(myPlans(r.p("cyuid"), num(r.p("theYear"))), r.p("page"), r.p("limit"))) {
            list.add(obj("id", p.id, "title", p.title, "term", String.valueOf(p.term), "isWrite", p.writeFlag,
                    "status", p.status, "writeFlag", p.writeFlag, "createdate", p.createdate));
        }
        return ok(obj("teachPlanList", obj("datalist", list)));
    }

    /** 同一课程同一学期只能有一个计划 */
    static Object doSaveTeachPlan(Req r) {
        Lesson l = lesson(r.p("lessonid"), r.p("cyuid"));
        if (l == null) return result(0, "课程不存在");
        int year = schoolYear(), term = num(r.p("term"));
        if (find(state.teachPlans, p -> p.lessonId == l.id && p.term == term && p.year == year) != null) {
            return result(0, "exist");
        }
        TeachPlan p = new TeachPlan();
        p.id = nextId();
        p.cyuid = l.cyuid;
        p.lessonId = l.id;
        p.term = term;
        p.year = year;
        p.title = r.p("title");
        p.createdate = today();
        state.teachPlans.add(p);
        return ok(obj("result", obj("status", 1, "msg", "success", "data", obj("id", p.id, "writeFlag", p.writeFlag))));
    }

    /** 计划所在学期的周数（按校历起止日期） */
    static int weeks(TeachPlan p) {
        SchoolCalendar c = find(state.calendars, x -> x.year == p.year && x.termId == p.term);
        if (c == null) return 20;
        return (int) (ChronoUnit.DAYS.between(LocalDate.parse(c.sd), LocalDate.parse(c.ed)) / 7) + 1;
    }

    /** 每周的内容；还没有内容的周给一个空行 */
    static Object getTeachPlanInfo(Req r) {
        TeachPlan p = plan(r.p("teachplanId"));
        if (p == null) return fail("教学计划不存在");
        List<Object> weeks = new ArrayList<>();
        for (int week = 1; week <= weeks(p); week++) {
            List<Object> content = new ArrayList<>();
            for (PlanRow row : p.rows) {
                if (row.week == week) content.add(obj("id", row.id, "title", row.lessonName, "lessonnum", row.lessonHours));
            }
            if (content.isEmpty()) content.add(obj("id", -1, "title", "", "lessonnum", 0));
            weeks.add(obj("week", week, "content", content));
        }
        Lesson l = find(state.lessons, x -> x.id == p.lessonId);
        return ok(obj("teachPlanWeek", weeks, "lessons", obj("bookCode", l == null ? "" : l.bookCode)));
    }

    /** planJson 的行：id "-1" 为新行，没有内容的行不保存；delTeachPlans 为要删除的行 id */
    static Object doModifyTeachPlan(Req r) {
        TeachPlan p = plan(r.p("teachPlanId"));
        if (p == null) return fail("教学计划不存在");
        List<String> del = Arrays.asList(r.p("delTeachPlans").split(","));
        p.rows.removeIf(row -> del.contains(String.valueOf(row.id)));
        for (JsonElement e : JsonParser.parseString(r.p("planJson")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "id");
            PlanRow row = find(p.rows, x -> String.valueOf(x.id).equals(id));
            String name = str(o, "lessonName");
            if (name.isEmpty()) {
                p.rows.remove(row);
                continue;
            }
            if (row == null) {
                row = new PlanRow();
                row.id = nextId();
                p.rows.add(row);
            }
            row.week = num(str(o, "week"));
            row.lessonName = name;
            row.lessonHours = Math.max(num(str(o, "lessonHours")), 0);
            row.columnno = str(o, "columnno");
        }
        p.title = r.p("title");
        // 填写后锁定，再改要先申请
        p.writeFlag = 1;
        p.status = 0;
        return obj("code", 0, "msg", "success");
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Object modifyTeachPlanApply(Req r) {
        TeachPlan p = plan(r.p("teachPlanId"));
        if (p == null || !p.cyuid.equals(r.p("cyuid"))) return status(0, "教学计划不存在");
        p.applies.add(r.p("applyReason"));
        return status(1, "申请已提交，请等待审核!");
    }

    static Object doDelTeachPlan(Req r) {
        TeachPlan p = plan(r.p("teachPlanId"));
        if (p == null) return result(0, "教学计划不存在");
        state.teachPlans.remove(p);
        for (PrepareInfo i : new ArrayList<>(state.prepareInfos)) if (i.planId == p.id) deleteInfo(i);
        return result(1, "删除成功!");
    }

    // —— 备课 ——

    static List<Integer> periods(String periods) {
        List<Integer> list = new ArrayList<>();
        for (String s : periods.split(",")) if (num(s) > 0) list.add(num(s));
        return list;
    }

    /** 该行已备的课时 */
    static TreeSet<Integer> preparedPeriods(PlanRow row) {
        TreeSet<Integer> set = new TreeSet<>();
        for (PrepareInfo i : state.prepareInfos) if (i.rowId == row.id) set.addAll(periods(i.periods));
        return set;
    }

    static PrepareInfo info(String id) {
        return find(state.prepareInfos, i -> String.valueOf(i.id).equals(id));
    }

    /** 计划行的备课：prepareId 即行 id，还没备课时为 0 */
    static int prepareId(PlanRow row) {
        return find(state.prepareInfos, i -> i.rowId == row.id) == null ? 0 : row.id;
    }

    /** 备课安排的状态：往年的为历史 6；本学年已过去的周为 5（已到期），还没到的周为 1（未到期） */
    static int lessonStatus(TeachPlan p, PlanRow row) {
        if (p.year < schoolYear()) return 6;
        SchoolCalendar c = find(state.calendars, x -> x.year == p.year && x.termId == p.term);
        return c != null && !LocalDate.parse(c.sd).plusWeeks(row.week).isAfter(LocalDate.now()) ? 5 : 1;
    }

    static Object getMyPrepareLessonList(Req r) {
        TeachPlan p = plan(r.p("teachPlanId"));
        List<Object> list = new ArrayList<>();
        if (p != null && p.cyuid.equals(r.p("cyuid"))) {
            for (PlanRow row : p.rows) {
                list.add(obj("indexCd", row.columnno, "lessonHours", row.lessonHours, "lessonName", row.lessonName,
                        "periodsNum", preparedPeriods(row).size(), "prepareId", prepareId(row), "status", lessonStatus(p, row),
                        "teachPlanId", p.id, "teachPlanInfoId", row.id, "term", String.valueOf(p.term),
                        "week", row.week, "year", p.year));
            }
        }
        return ok(obj("prepareLessonList", list));
    }

    /**
     * 一节课的课时状态：1 已备（不可改），2 可选，3 本次备课记录的课时（修改时可取消）
     */
    static Object modifyPrepareLesson(Req r) {
        TeachPlan p = plan(r.p("teachPlanId"));
        PlanRow row = p == null ? null : find(p.rows, x -> String.valueOf(x.id).equals(r.p("teachPlanInfoId")));
        if (row == null) return fail("教学安排不存在");
        PrepareInfo info = info(r.p("prepareInfoId"));
        List<Integer> own = info == null ? new ArrayList<>() : periods(info.periods);
        TreeSet<Integer> prepared = preparedPeriods(row);
        Map<String, Integer> hours = new LinkedHashMap<>();
        for (int h = 1; h <= row.lessonHours; h++) {
            hours.put(String.valueOf(h), own.contains(h) ? 3 : prepared.contains(h) ? 1 : 2);
        }
        return ok(obj("code", row.columnno, "lessonHour", hours, "periods", info == null ? "" : info.periods,
                "prepareId", String.valueOf(prepareId(row)), "prepareInfoId", info == null ? 0 : info.id,
                "operateType", num(r.p("operateType")), "referenceType", r.p("referenceType"), "notCheckedInEnable", "",
                "teachPlanInfo", obj("id", row.id, "lessonName", row.lessonName, "teachPlanId", p.id, "year", p.year,
                        "lessonHours", row.lessonHours, "week", row.week, "term", String.valueOf(p.term), "columnno", row.columnno)));
    }

    static Object addPrepare(Req r) {
        TeachPlan p = plan(r.p("teachPlanId"));
        PlanRow row = p == null ? null : find(p.rows, x -> String.valueOf(x.id).equals(r.p("teachPlanInfoId")));
        if (row == null) return status(0, "教学安排不存在");
        if (periods(r.p("prepareInfoPeriods")).isEmpty()) return status(0, "请选择课时!");
        PrepareInfo i = new PrepareInfo();
        i.id = nextId();
        i.cyuid = r.p("cyuid");
        i.planId = p.id;
        i.rowId = row.id;
        i.name = r.p("prepareInfoName");
        i.periods = r.p("prepareInfoPeriods");
        i.crtDttm = System.currentTimeMillis();
        state.prepareInfos.add(i);
        return ok(obj("status", 1, "msg", "保存成功!", "data", obj("indexCd", row.columnno, "id", i.id)));
    }

    static Object doModifyPrepareInfo(Req r) {
        PrepareInfo i = info(r.p("prepareInfoId"));
        if (i == null) return status(0, "备课记录不存在");
        if (periods(r.p("periods")).isEmpty()) return status(0, "请选择课时!");
        i.periods = r.p("periods");
        i.name = i.name.replaceFirst("\\[第.*课时]$", "[第" + i.periods + "课时]");
        return status(1, "修改成功!");
    }

    /** 一节课的备课记录 */
    static Object modifyPrepareLessonList(Req r) {
        List<Object> list = new ArrayList<>();
        for (PrepareInfo i : state.prepareInfos) {
            if (String.valueOf(i.rowId).equals(r.p("teachPlanInfoId"))) {
                list.add(obj("id", i.id, "name", i.name, "periods", i.periods, "crtDttm", obj("time", i.crtDttm)));
            }
        }
        return ok(obj("prepareInfoList", list));
    }

    /** 已推送至集体备课的记录不能删除 */
    static Object doCanDelPrepareInfo(Req r) {
        PrepareInfo i = info(r.p("prepareInfoId"));
        if (i == null) return status(0, "备课记录不存在");
        return i.sentJB ? status(0, "已推送至集体备课，不能删除!") : status(1, "可以删除");
    }

    static Object doDelPrepareInfo(Req r) {
        PrepareInfo i = info(r.p("prepareInfoId"));
        if (i == null) return status(0, "备课记录不存在");
        deleteInfo(i);
        return status(1, "删除成功!");
    }

    static void deleteInfo(PrepareInfo i) {
        state.prepareInfos.remove(i);
        state.prepareFiles.removeIf(f -> f.infoId == i.id);
    }

    static Object doSaveAndSendJB(Req r) {
        PrepareInfo i = info(r.p("prepareInfoId"));
        if (i == null) return status(0, "请先保存课时!");
        i.sentJB = true;
        return status(1, "已推送至集体备课!");
    }

    static Map<String, Object> fileJson(PrepareFile f) {
        return obj("id", f.id, "name", f.name, "resourceId", f.id, "crtDttm", obj("time", f.crtDttm));
    }

    static Object uploadPrepareFile(Req r) {
        Map<String, Part> parts = multipart(r);
        Part file = parts.get("file");
        PrepareInfo i = parts.containsKey("preInfoId") ? info(parts.get("preInfoId").text()) : null;
        if (i == null || file == null) return ok(obj("status", 0, "msg", "请先保存课时!"));
        PrepareFile f = new PrepareFile();
        f.id = nextId();
        f.infoId = i.id;
        f.type = num(parts.get("type").text());
        f.name = parts.containsKey("fileName") ? parts.get("fileName").text() : file.filename;
        f.path = "/jypt/upload/prepare/" + f.id;
        f.crtDttm = System.currentTimeMillis();
        state.plFiles.put(f.path, file.data);
        state.prepareFiles.add(f);
        return ok(obj("status", 1, "msg", "上传成功!", "data", fileJson(f)));
    }

    static Object getPrepareFileList(Req r) {
        List<Object> list = new ArrayList<>();
        for (PrepareFile f : state.prepareFiles) {
            if (String.valueOf(f.infoId).equals(r.p("prepareInfoId")) && String.valueOf(f.type).equals(r.p("prepareFileType"))) {
                list.add(fileJson(f));
            }
        }
        return ok(obj("prepareFileList", list));
    }

    static Object doDelPrepareFile(Req r) {
        PrepareFile f = find(state.prepareFiles, x -> String.valueOf(x.id).equals(r.p("prepareFileId")));
        if (f == null) return status(0, "文件不存在");
        state.prepareFiles.remove(f);
        state.plFiles.remove(f.path);
        return status(1, "删除成功!");
    }

    static Object getResourceInfoById(Req r) {
        PrepareFile f = find(state.prepareFiles, x -> String.valueOf(x.id).equals(r.p("resourceId")));
        if (f == null) return fail("资源不存在");
        return ok(obj("id", f.id, "name", f.name, "urlDownload", HOST + f.path));
    }

    // —— 教学反思 ——

    static Think think(String id) {
        return find(state.thinks, t -> String.valueOf(t.id).equals(id));
    }

    /** 反思列表；lessonList 为我的课程，所选课程排在最前 */
    static Object getTeachThinkList(Req r) {
        String cyuid = r.p("cyuid"), couid = r.p("couid");
        if (state.byCyuid(cyuid) == null) return fail("用户不存在");
        List<Object> lessons = new ArrayList<>();
        for (Lesson l : myLessons(cyuid)) {
            if (String.valueOf(l.id).equals(couid)) lessons.add(0, lessonJson(l));
            else lessons.add(lessonJson(l));
        }
        List<Think> mine = new ArrayList<>();
        for (Think t : state.thinks) {
            if (t.cyuid.equals(cyuid) && String.valueOf(t.type).equals(r.p("type")) && String.valueOf(t.year).equals(r.p("year"))
                    && (t.type != 0 || couid.isEmpty() || couid.equals(t.courseId))) {
                mine.add(0, t);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Think t : page(mine, r.p("page"), r.p("limit"))) {
            list.add(obj("id", t.id, "title", t.title, "shareFlg", t.shareFlg, "courseId", t.courseId, "type", t.type,
                    "crtDttm", obj("time", t.crtDttm)));
        }
        return ok(obj("lessonList", lessons, "thinkList", obj("datalist", list)));
    }

    static Object checkTeachThink(Req r) {
        Think t = think(r.p("thinkId"));
        if (t == null) return fail("教学反思不存在");
        List<Object> files = new ArrayList<>();
        for (ThinkFile f : t.files) files.add(obj("id", f.id, "name", f.name, "url", HOST + f.path));
        return ok(obj("think", obj("title", t.title, "content", t.content), "thinkFileList", files));
    }

    /** 上传的附件先存着，保存反思时由 resultStr 带上 path 挂到反思下 */
    static Object thinkUploadFile(Req r) {
        Map<String, Part> parts = multipart(r);
        Part file = parts.get("file");
        if (file == null) return fail("没有文件");
        String name = parts.containsKey("fileName") ? parts.get("fileName").text() : file.filename;
        String path = "/jypt/upload/think/" + nextId();
        state.plFiles.put(path, file.data);
        return ok(obj("flag", 0, "name", name, "path", path, "size", file.data.length, "resId", 0));
    }

    static Object thinkFileDelete(Req r) {
        for (Think t : state.thinks) {
            ThinkFile f = find(t.files, x -> String.valueOf(x.id).equals(r.p("fileId")));
            if (f != null && t.cyuid.equals(r.p("cyuid"))) {
                t.files.remove(f);
                state.plFiles.remove(f.path);
                return status(1, "删除成功!");
            }
        }
        return status(0, "附件不存在");
    }

    static Object doModifyTeachThink(Req r) {
        Think t = think(r.p("id"));
        if (t == null || !t.cyuid.equals(r.p("cyuid"))) return result(0, "教学反思不存在");
        return saveTeachThink(r, t);
    }

    /** resultStr：新附件 "0,name,path,size"，已有附件 "1,thinkId,name"，以 "|" 分隔 */
    static Object saveTeachThink(Req r, Think t) {
        if (state.byCyuid(r.p("cyuid")) == null) return result(0, "用户不存在");
        boolean create = t.cyuid == null;
        if (create) {
            t.id = nextId();
            t.cyuid = r.p("cyuid");
            t.year = schoolYear();
            t.crtDttm = System.currentTimeMillis();
            state.thinks.add(t);
        }
        t.title = r.p("title");
        t.content = r.p("content");
        t.type = num(r.p("type"));
        t.courseId = r.p("courseId");
        for (String item : r.p("resultStr").split("\\|")) {
            String[] f = item.split(",");
            if (f.length == 4 && "0".equals(f[0]) && state.plFiles.containsKey(f[2])) {
                ThinkFile file = new ThinkFile();
                file.id = nextId();
                file.name = f[1];
                file.path = f[2];
                file.size = num(f[3]);
                t.files.add(file);
            }
        }
        return result(1, create ? "创建成功!" : "修改成功!");
    }

    static Object doShareTeachThink(Req r) {
        Think t = think(r.p("thinkId"));
        if (t == null) return result(0, "教学反思不存在");
        t.shareFlg = num(r.p("shareStatus")) == 1 ? 1 : 0;
        return result(1, t.shareFlg == 1 ? "分享成功!" : "已取消分享!");
    }

    static Object doDelTeachThink(Req r) {
        Think t = think(r.p("id"));
        if (t == null || !t.cyuid.equals(r.p("cyuid"))) return result(0, "教学反思不存在");
        state.thinks.remove(t);
        for (ThinkFile f : t.files) state.plFiles.remove(f.path);
        return result(1, "删除成功!");
    }

    // —— multipart/form-data ——

    static final class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** 按 boundary 拆开请求体：字段名 → 内容 */
    static Map<String, Part> multipart(Req r) {
        Map<String, Part> parts = new HashMap<>();
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] sep = ("--" + r.contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            part.filename = attr(head, "filename");
            if (name != null) parts.put(name, part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String attr) {
        int i = head.indexOf(" " + attr + "=\"");
        if (i < 0) i = head.indexOf(";" + attr + "=\"");
        if (i < 0) return null;
        int from = i + attr.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
