package cloudserver;

import cloudserver.CloudServer.Reply;
import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.GrowRecord;
import cloudserver.CloudState.Leave;
import cloudserver.CloudState.Notice;
import cloudserver.CloudState.Remark;
import cloudserver.CloudState.Student;
import cloudserver.CloudState.Template;
import cloudserver.CloudState.Term;
import cloudserver.CloudState.Upload;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/** H_S_Service 的家校互动接口（http://www.edu-portal.example/interaction/index.php，m=Api）：通知、请假、学生表现、评语 */
final class InteractApi {

    private static final String PATH = "/interaction/index.php";
    private static final String UPLOAD = "/interaction/upload/";
    private static int nextId = 1000;

    static void routes() {
        route("Notice/getNoticeList", InteractApi::getNoticeList);
        route("Notice/getNoticeDetail", InteractApi::getNoticeDetail);
        route("Notice/publishNotice", InteractApi::publishNotice);
        route("Notice/noticeUpload", InteractApi::noticeUpload);
        route("Notice/removeFromAttach", r -> state.uploads.remove(r.p("resId")) == null
                ? obj("code", 1, "msg", "文件不存在") : obj("code", 0, "msg", "删除成功!"));
        CloudServer.prefix(UPLOAD, InteractApi::download);
        route("Clazz/getTermList", r -> ok(termList()));
        route("Leave/getClazzTeacher", InteractApi::getClazzTeacher);
        route("Leave/createLeave", InteractApi::createLeave);
        route("Leave/getLeaveList", InteractApi::getLeaveList);
        route("Leave/leaveDetail", InteractApi::leaveDetail);
        route("Leave/approveLeave", InteractApi::approveLeave);
        route("Remark/getTeacherClassList", InteractApi::getTeacherClassList);
        route("Clazz/getStudentGrowupRecord", InteractApi::getStudentGrowupRecord);
        route("Clazz/growupRecordAdd", InteractApi::growupRecordAdd);
        route("Clazz/getGrowupRecord", InteractApi::getGrowupRecord);
        route("Remark/publishRemark", InteractApi::publishRemark);
        route("Remark/getRemarkList", InteractApi::getRemarkList);
        route("Template/commentTemplateList", InteractApi::commentTemplateList);
        route("Template/addCommentTemplates", InteractApi::addCommentTemplates);
        route("Template/deteleCommentTemplates", InteractApi::deteleCommentTemplates);
    }

    private static void route(String action, CloudServer.Handler h) {
        CloudServer.route(PATH, "Api/" + action, h);
    }

    private static Map<String, Object> ok(Object data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return obj("code", 1, "msg", msg);
    }

    /** ResponseBody 接口的成功回答：data.message（审批用 mesage） */
    private static Map<String, Object> done(String key, String message) {
        return ok(obj(key, message));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String newId() {
        return String.valueOf(++nextId);
    }

    /** 第 page 页（从 1 起），每页 limit 条 */
    private static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, Integer.parseInt(r.p("page")));
        long limit = Long.parseLong(r.p("limit"));
        long from = (page - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }

    private static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (keep.test(t)) out.add(t);
        return out;
    }

    private static boolean isTeacher(Account a) {
        return "teacher".equals(a.enName);
    }

    private static String name(String cyuid) {
        Account a = state.byCyuid(cyuid);
        if (a != null) return a.uname;
        Student s = student(cyuid);
        return s == null ? "" : s.uname;
    }

    private static Student student(String cyuid) {
        for (Student s : state.students) if (s.cyuid.equals(cyuid)) return s;
        return null;
    }

    /** 学生本人（家长为第一个孩子）的 cyuid */
    private static String studentOf(Account a) {
        return a.children.isEmpty() ? a.cyuid : a.children.get(0);
    }

    private static String classOf(String stu) {
        Account a = state.byCyuid(stu);
        if (a != null) return a.classIds.isEmpty() ? "" : a.classIds.get(0);
        Student s = student(stu);
        return s == null ? "" : s.classId;
    }

    private static String className(String classId) {
        CloudState.Clazz c = state.clazz(classId);
        return c == null ? "" : c.className;
    }

    /** 班级的学生：学生账号和不能登录的学生 */
    private static List<String> studentsOf(String classId) {
        List<String> ids = new ArrayList<>();
        for (Account a : state.accounts) if ("student".equals(a.enName) && a.classIds.contains(classId)) ids.add(a.cyuid);
        for (Student s : state.students) if (s.classId.equals(classId)) ids.add(s.cyuid);
        return ids;
    }

    /** 当前学期为最后一个 */
    private static String currentTerm() {
        return state.terms.get(state.terms.size() - 1).id;
    }

    private static List<Map<String, Object>> termList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Term t : state.terms) {
            list.add(obj("id", t.id, "name", t.name, "startDate", t.startDate, "endDate", t.endDate));
        }
        return list;
    }

    // region 通知

    /** 本人发的、学校通知、以及发给本人（家长为孩子）所在班级的班级通知，新的在前 */
    static Object getNoticeList(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        if (a == null) return fail("用户不存在");
        List<String> classIds = state.classIdsOf(a);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Notice n : state.notices) {
            if (a.cyuid.equals(n.publisher) || "2".equals(n.type) || !Collections.disjoint(classIds, n.classIds)) {
                list.add(0, obj("id", n.id, "title", n.title, "content", n.content, "publisher_name", name(n.publisher),
                        "create_time", n.create_time, "is_read", n.readers.contains(a.cyuid) ? "1" : "0"));
            }
        }
        return ok(obj("count", list.size(), "list", page(list, r)));
    }

    /** 打开即记为已读；学生本人或其家长看过即算该学生已读 */
    static Object getNoticeDetail(Req r) {
        Notice n = notice(r.p("noticeId"));
        if (n == null) return fail("通知不存在");
        if (!n.readers.contains(r.p("cyuid"))) n.readers.add(r.p("cyuid"));
        boolean school = "2".equals(n.type);
        List<String> stus = new ArrayList<>();
        for (CloudState.Clazz c : state.classes) if (school || n.classIds.contains(c.id)) stus.addAll(studentsOf(c.id));
        List<String> stuUnread = new ArrayList<>();
        for (String stu : stus) {
            boolean read = n.readers.contains(stu);
            for (Account p : state.accounts) read |= p.children.contains(stu) && n.readers.contains(p.cyuid);
            if (!read) stuUnread.add(name(stu));
        }
        List<String> teacherUnread = new ArrayList<>();
        int teachers = 0;
        for (Account t : state.accounts) {
            if (!isTeacher(t) || !(school || !Collections.disjoint(t.classIds, n.classIds))) continue;
            teachers++;
            if (!n.readers.contains(t.cyuid)) teacherUnread.add(t.uname);
        }
        List<String> classNames = new ArrayList<>();
        for (String id : n.classIds) classNames.add(className(id));
        return ok(obj("id", n.id, "title", n.title, "content", n.content, "publisher_name", name(n.publisher),
                "create_time", n.create_time, "receive_class", school ? "全校" : String.join(",", classNames),
                "imgList", n.imgList, "attachList", n.attachList,
                "stuCount", stus.size(), "stuReadCount", stus.size() - stuUnread.size(), "stuUnreadNames", stuUnread,
                "teacherCount", teachers, "teacherReadCount", teachers - teacherUnread.size(),
                "teacherUnreadNames", teacherUnread));
    }

    private static Notice notice(String id) {
        for (Notice n : state.notices) if (n.id.equals(id)) return n;
        return null;
    }

    static Object publishNotice(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        if (a == null) return fail("用户不存在");
        if (r.p("title").isEmpty() || r.p("content").isEmpty()) return fail("标题和内容不能为空");
        Notice n = new Notice();
        n.id = newId();
        n.title = r.p("title");
        n.content = r.p("content");
        n.publisher = a.cyuid;
        n.type = r.p("type");
        n.scope = r.p("scope");
        n.create_time = now("yyyy-MM-dd HH:mm");
        for (JsonElement c : JsonParser.parseString(r.p("receivers")).getAsJsonArray()) {
            n.classIds.add(c.getAsJsonObject().get("id").getAsString());
        }
        if ("1".equals(n.type) && n.classIds.isEmpty()) return fail("请选择班级");
        n.imgList = attachments(r.p("attachImgInfo"));
        n.attachList = attachments(r.p("attachInfo"));
        state.notices.add(n);
        return done("message", "发布通知成功!");
    }

    /** ResBean 的 JSON 数组，只留已上传的文件 */
    private static List<Map<String, String>> attachments(String json) {
        List<Map<String, String>> list = new ArrayList<>();
        if (json.isEmpty()) return list;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            Upload u = state.uploads.get(e.getAsJsonObject().get("res_id").getAsString());
            if (u != null) list.add(resBean(u));
        }
        return list;
    }

    private static Map<String, String> resBean(Upload u) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", u.name);
        m.put("download_url", "http://www.edu-portal.example" + UPLOAD + u.res_id + "/" + u.name);
        m.put("res_id", u.res_id);
        return m;
    }

    /** multipart 的 Filedata 部分存在内存里，可再下载 */
    static Object noticeUpload(Req r) {
        String boundary = r.contentType.replaceFirst(".*boundary=", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"Filedata\"")) continue;
            String header = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Upload u = new Upload();
            u.res_id = newId();
            u.name = header.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
            u.data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            state.uploads.put(u.res_id, u);
            return ok(resBean(u));
        }
        return fail("没有上传文件");
    }

    static Object download(Req r) {
        String id = r.path.substring(UPLOAD.length()).replaceFirst("/.*", "");
        Upload u = state.uploads.get(id);
        if (u == null) return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "application/octet-stream", u.data);
    }

    // endregion

    // region 请假

    /** 学生（家长为孩子）所在班级的老师 */
    static Object getClazzTeacher(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        if (a == null) return fail("用户不存在");
        String classId = classOf(studentOf(a));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account t : state.accounts) {
            if (isTeacher(t) && t.classIds.contains(classId)) list.add(obj("id", t.cyuid, "userName", t.uname));
        }
        return ok(list);
    }

    static Object createLeave(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        if (a == null) return fail("用户不存在");
        Leave l = new Leave();
        l.id = newId();
        l.stu = studentOf(a);
        l.audit_by = r.p("audit_by");
        l.content = r.p("content");
        l.begin_time = r.p("begin_time");
        l.end_time = r.p("end_time");
        l.leave_type = r.p("leave_type");
        l.audit_status = "0";
        l.create_time = now("yyyy-MM-dd HH:mm:ss");
        state.leaves.add(l);
        return done("message", "请假条已提交!");
    }

    /** 教师：交给自己审批的；学生/家长：自己（孩子）的。status 1 未审核，2 已审核，其他为全部 */
    static Object getLeaveList(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        if (a == null) return fail("用户不存在");
        String status = r.p("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Leave l : state.leaves) {
            boolean mine = isTeacher(a) ? a.cyuid.equals(l.audit_by) : studentOf(a).equals(l.stu);
            boolean pending = "0".equals(l.audit_status);
            if (mine && !("1".equals(status) && !pending) && !("2".equals(status) && pending)) list.add(0, leaveItem(l));
        }
        return ok(obj("list", page(list, r)));
    }

    private static Map<String, Object> leaveItem(Leave l) {
        return obj("id", l.id, "create_time", l.create_time, "stu_name", name(l.stu), "leave_type", l.leave_type,
                "begin_time", l.begin_time, "end_time", l.end_time, "audit_status", l.audit_status);
    }

    private static Leave leave(String id) {
        for (Leave l : state.leaves) if (l.id.equals(id)) return l;
        return null;
    }

    /** 假条详情，以及该学生的事假、病假次数和请假记录 */
    static Object leaveDetail(Req r) {
        Leave l = leave(r.p("leaveId"));
        if (l == null) return fail("假条不存在");
        int business = 0, illness = 0;
        List<Map<String, Object>> history = new ArrayList<>();
        for (Leave o : state.leaves) {
            if (!o.stu.equals(l.stu)) continue;
            if ("事假".equals(o.leave_type)) business++;
            if ("病假".equals(o.leave_type)) illness++;
            history.add(0, leaveItem(o));
        }
        return ok(obj("leaveDetail", obj("stu_name", name(l.stu), "audit_name", name(l.audit_by), "content", l.content,
                        "leave_type", l.leave_type, "class_name", className(classOf(l.stu)), "begin_time", l.begin_time,
                        "end_time", l.end_time, "audit_status", l.audit_status),
                "businessCount", business, "illnessCount", illness, "leaveList", page(history, r)));
    }

    /** 只有审批人能审批未审核的假条；allow 1 批准（状态 1），0 不批准（状态 2） */
    static Object approveLeave(Req r) {
        Leave l = leave(r.p("leaveId"));
        if (l == null) return fail("假条不存在");
        if (!r.p("cyuid").equals(l.audit_by)) return fail("您不是该假条的审批人");
        if (!"0".equals(l.audit_status)) return fail("该假条已审批");
        l.audit_status = "1".equals(r.p("allow")) ? "1" : "2";
        return done("mesage", "审批成功!");
    }

    // endregion

    // region 学生表现与评语

    static Object getTeacherClassList(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        if (a == null) return fail("用户不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : a.classIds) list.add(obj("id", id, "name", className(id)));
        return ok(list);
    }

    /** 班级学生及其表扬、批评次数 */
    static Object getStudentGrowupRecord(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String stu : studentsOf(r.p("clazzId"))) {
            int praise = 0, critical = 0;
            for (GrowRecord g : state.growRecords) {
                if (!g.uid.equals(stu)) continue;
                if ("1".equals(g.value_type)) praise++;
                else critical++;
            }
            list.add(obj("id", stu, "userName", name(stu), "praiseCount", praise, "criticalCount", critical));
        }
        return ok(obj("stuList", page(list, r)));
    }

    static Object growupRecordAdd(Req r) {
        if (r.p("value_content").isEmpty()) return fail("内容不能为空");
        if (name(r.p("s_uid")).isEmpty()) return fail("学生不存在");
        GrowRecord g = new GrowRecord();
        g.id = newId();
        g.uid = r.p("s_uid");
        g.valuator = r.p("t_uid");
        g.value_content = r.p("value_content");
        g.value_type = "2".equals(r.p("praise")) ? "2" : "1";
        g.c_time = now("yyyy-MM-dd HH:mm:ss");
        g.termId = currentTerm();
        state.growRecords.add(g);
        return done("message", "添加成功!");
    }

    /** 学生（家长为孩子）某学期的成长记录，termId 为空时为当前学期 */
    static Object getGrowupRecord(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        String stu = a == null ? r.p("cyuid") : studentOf(a);
        String termId = r.p("termId").isEmpty() ? currentTerm() : r.p("termId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (GrowRecord g : state.growRecords) {
            if (!g.uid.equals(stu) || !g.termId.equals(termId)) continue;
            list.add(0, obj("c_time", g.c_time, "id", g.id, "par_is_read", "0", "stu_is_read", "0", "uid", g.uid,
                    "valuator", g.valuator, "valuator_name", name(g.valuator), "value_content", g.value_content,
                    "value_type", g.value_type, "wk", ""));
        }
        return ok(obj("count", list.size(), "termId", termId, "list", page(list, r), "termList", termList()));
    }

    /** receivers 为所选学生（SelectStudentsBean）的 JSON 数组，每人一条 */
    static Object publishRemark(Req r) {
        if (r.p("content").isEmpty()) return fail("评语不能为空");
        List<Remark> added = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.p("receivers")).getAsJsonArray()) {
            Remark m = new Remark();
            m.id = newId();
            m.teacher = r.p("cyuid");
            m.receiver = e.getAsJsonObject().get("studentId").getAsString();
            m.classId = classOf(m.receiver);
            m.content = r.p("content");
            m.level = r.p("level");
            m.ctime = now("yyyy-MM-dd HH:mm");
            m.termId = currentTerm();
            added.add(m);
        }
        if (added.isEmpty()) return fail("请选择学生");
        state.remarks.addAll(added);
        return done("message", "发布评语成功!");
    }

    /** 教师：自己发的；学生/家长：收到的 */
    static Object getRemarkList(Req r) {
        Account a = state.byCyuid(r.p("cyuid"));
        if (a == null) return fail("用户不存在");
        String termId = r.p("termId").isEmpty() ? currentTerm() : r.p("termId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Remark m : state.remarks) {
            boolean mine = isTeacher(a) ? a.cyuid.equals(m.teacher) : studentOf(a).equals(m.receiver);
            if (!mine || !m.termId.equals(termId)) continue;
            list.add(0, obj("cname", name(m.teacher), "class_name", className(m.classId), "receiver_name", name(m.receiver),
                    "ctime", m.ctime, "content", m.content, "level", m.level));
        }
        return ok(obj("list", page(list, r)));
    }

    static Object commentTemplateList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Template t : state.templates) {
            if (t.userId.equals(r.p("userId"))) list.add(obj("id", t.id, "content", t.content, "create_time", t.create_time));
        }
        return ok(page(list, r));
    }

    static Object addCommentTemplates(Req r) {
        if (r.p("templates").isEmpty()) return fail("模板内容不能为空");
        Template t = new Template();
        t.id = newId();
        t.userId = r.p("userId");
        t.content = r.p("templates");
        t.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        state.templates.add(t);
        return ok("添加成功");
    }

    static Object deteleCommentTemplates(Req r) {
        List<String> ids = Arrays.asList(r.p("templateIds").split(","));
        boolean removed = state.templates.removeIf(t -> ids.contains(t.id) && t.userId.equals(r.p("userId")));
        return removed ? ok("删除成功") : fail("模板不存在");
    }

    // endregion
}
