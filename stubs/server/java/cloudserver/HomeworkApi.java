package cloudserver;

import cloudserver.CloudServer.Reply;
import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.Clazz;
import cloudserver.CloudState.HwAnswer;
import cloudserver.CloudState.HwAttach;
import cloudserver.CloudState.HwClassmate;
import cloudserver.CloudState.HwCommit;
import cloudserver.CloudState.HwQuestion;
import cloudserver.CloudState.Homework;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/**
 * HomeWorkService（zuoye/index.php，m=Api；c=OnlineHomework 在线作业，c=QuestionPool 题库）。
 * 作业的上传也走 www.homework-portal.example 和 https://www.homework-host.example，路径相同。
 */
final class HomeworkApi {

    private static final String PATH = "/zuoye/index.php";
    private static final String UPLOAD = "/zuoye/upload/";

    static void routes() {
        on("getUserClasses", HomeworkApi::getUserClasses);
        on("getUserSubjects", r -> ok(state.hwSubjects));
        on("homeworkList", HomeworkApi::homeworkList);
        on("homework", HomeworkApi::homework);
        on("getHomeworkDetails", HomeworkApi::getHomeworkDetails);
        on("classAnswerDetail", HomeworkApi::classAnswerDetail);
        on("getAppraiseDetails", HomeworkApi::getAppraiseDetails);
        on("errorReport", HomeworkApi::errorReport);
        on("getCommitstate", HomeworkApi::getCommitstate);
        on("errorRateDetail", HomeworkApi::errorRateDetail);
        on("notLibErrorRateDetail", HomeworkApi::notLibErrorRateDetail);
        on("questionErrorReport", HomeworkApi::questionErrorReport);
        on("getHomeworkInfo", HomeworkApi::getHomeworkInfo);
        on("appraise", HomeworkApi::appraise);
        on("submitHomework", HomeworkApi::submitHomework);
        on("commitHomework", HomeworkApi::commitHomework);
        on("uploadFile", HomeworkApi::uploadFile);
        CloudServer.prefix(UPLOAD, r -> {
            byte[] body = state.hwFiles.get(r.path);
            return body == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "application/octet-stream", body);
        });
        // 题库
        pool("getHomeworkPhaseAndSubjectList", r -> ok(state.hwPool.get("phaseSubjects")));
        pool("getHomeworkKnoworderList", r -> ok(state.hwPool.get("knowledge")));
        pool("getHomeworkSectionList", r -> ok(state.hwPool.get("sections")));
        pool("getHomeworkQuestionList", HomeworkApi::getHomeworkQuestionList);
        pool("getPublishByPhaseSubject", r -> ok(state.hwPool.get("publishers")));
        pool("getBookByPhaseSubjectPublisher", r -> {
            JsonArray books = new JsonArray();
            for (JsonElement b : state.hwPool.getAsJsonArray("books")) {
                if (r.p("code").equals(b.getAsJsonObject().get("publisher").getAsString())) books.add(b);
            }
            return ok(books);
        });
        pool("getVolumnByPhaseSubjectBook", r -> ok(state.hwPool.get("volumes")));
        CloudServer.prefix("/zuoye/pool/", r -> new Reply(200, "image/png", CloudServer.PNG));
    }

    private static void on(String action, CloudServer.Handler h) {
        CloudServer.route(PATH, "Api/OnlineHomework/" + action, h);
    }

    private static void pool(String action, CloudServer.Handler h) {
        CloudServer.route(PATH, "Api/QuestionPool/" + action, h);
    }

    static Map<String, Object> ok(Object data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    /** 带内层状态的回答：data {statusCode, statusMsg, result} */
    static Map<String, Object> inner(int statusCode, String statusMsg, Object result) {
        return ok(obj("statusCode", statusCode, "statusMsg", statusMsg, "result", result));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 登录名所在（任教、就读，家长为孩子所在）的班级 */
    static Object getUserClasses(Req r) {
        Account a = state.byLogin(r.p("login_name"));
        if (a == null) return obj("code", 1, "msg", "用户不存在");
        List<Object> list = new ArrayList<>();
        for (String id : state.classIdsOf(a)) {
            Clazz c = state.clazz(id);
            if (c != null) list.add(obj("id", c.id, "className", c.className, "gradeId", c.gradeId));
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- 数据

    static Homework homework(String id) {
        for (Homework h : state.homeworks) if (String.valueOf(h.homeworkId).equals(id)) return h;
        return null;
    }

    /** 班级的学生：有账号的学生和 hwClassmates，每项 {uid, userName} */
    static List<String[]> roster(String classId) {
        List<String[]> list = new ArrayList<>();
        for (Account a : state.accounts) {
            if ("student".equals(a.enName) && a.classIds.contains(classId)) list.add(new String[]{a.uid, a.uname});
        }
        for (HwClassmate c : state.hwClassmates) if (c.classId.equals(classId)) list.add(new String[]{c.uid, c.userName});
        return list;
    }

    /** 学生 id 可以是 uid 或 cyuid */
    static String uidOf(String studentId) {
        for (Account a : state.accounts) if (studentId.equals(a.cyuid)) return a.uid;
        return studentId;
    }

    static List<HwCommit> commits(Homework h, String classId) {
        List<HwCommit> list = new ArrayList<>();
        for (HwCommit c : state.hwCommits) {
            if (c.homeworkId == h.homeworkId && (classId == null || classId.isEmpty() || c.classId.equals(classId))) list.add(c);
        }
        return list;
    }

    static HwCommit commit(Homework h, String uid) {
        for (HwCommit c : state.hwCommits) if (c.homeworkId == h.homeworkId && c.uid.equals(uid)) return c;
        return null;
    }

    static String subjectName(String code) {
        for (Map<String, String> s : state.hwSubjects) if (s.get("code").equals(code)) return s.get("name");
        return "";
    }

    /** 一个班级里的作业（HomeWorkBean） */
    static Map<String, Object> homeWorkBean(Homework h, String classId, String studentUid) {
        Clazz c = state.clazz(classId);
        List<HwCommit> commits = commits(h, classId);
        int delay = 0, unAppraise = 0;
        for (HwCommit cm : commits) {
            if (cm.delay) delay++;
            if (cm.appraiseLevel == 0) unAppraise++;
        }
        int stuCount = roster(classId).size();
        Map<String, Object> m = obj("homeworkId", h.homeworkId, "title", h.title, "pubLevel", h.pubLevel, "type", h.type,
                "classId", classId, "className", c == null ? "" : c.className, "deadLine", h.deadLine,
                "commitType", h.commitType, "createTime", h.createTime, "commitCount", commits.size() - delay,
                "delayCommitCount", delay, "fromApp", 1, "content", h.content, "anwserPubTime", h.answerPubTime,
                "creator", h.creator, "subjectCode", h.subjectCode, "subjectName", subjectName(h.subjectCode),
                "stuCount", stuCount, "unCommitCount", stuCount - commits.size(), "unAppraiseCount", unAppraise,
                "readCount", commits.size(), "friendlyDate", h.createTime);
        if (studentUid != null) {
            HwCommit mine = commit(h, studentUid);
            m.put("appraiseStatus", mine == null ? -1 : mine.appraiseLevel);
        }
        return m;
    }

    static Map<String, Object> attach2(HwAttach a) {
        return obj("attachName", a.file_name, "previewUrl", a.preview_url, "downloadUrl", a.preview_url,
                "index", a.attach_index, "questionIndex", a.question_index, "extension", a.file_ext,
                "size", a.file_size, "type", a.file_type, "homeworkAttachType", Integer.parseInt(a.homework_attach_type));
    }

    static List<Object> attach2List(List<HwAttach> list, int questionIndex) {
        List<Object> out = new ArrayList<>();
        for (HwAttach a : list) if (questionIndex < 0 || a.question_index == questionIndex) out.add(attach2(a));
        return out;
    }

    /** 答题卡的题（QuestionsBean）；带上学生的作答 */
    static Map<String, Object> question(HwQuestion q, int index, HwCommit c, boolean withKeys) {
        Map<String, Object> m = obj("type", q.type, "number", q.number, "title", q.title, "optionCount", q.optionCount,
                "questionIndex", index, "qInfo", q.qInfo, "libQuestion", q.libQuestion, "attachList", new ArrayList<>());
        if (withKeys) m.put("keys", q.keys);
        if (c != null && index < c.answerCard.size()) {
            HwAnswer a = c.answerCard.get(index);
            m.put("response", a.response);
            m.put("answer", a.answer);
            m.put("ret", a.ret);
            m.put("comment", a.comment);
            m.put("attachList", attach2List(c.attachment, index));
        }
        return m;
    }

    static Map<String, Object> commitItem(HwCommit c) {
        return obj("commitId", c.commitId, "homeworkId", c.homeworkId, "uid", c.uid, "userName", c.userName,
                "timeCost", c.timeCost, "appraiseLevel", c.appraiseLevel, "answerContent", c.content,
                "answerAttachList", attach2List(c.attachment, -1));
    }

    /** 提交情况（CommitstateBean / AllAnswerInfoBean） */
    static Map<String, Object> commitState(Homework h, String classId) {
        int[] levels = new int[5];
        List<Object> inTime = new ArrayList<>(), delay = new ArrayList<>(), unCommit = new ArrayList<>();
        HashSet<String> done = new HashSet<>();
        for (HwCommit c : commits(h, classId)) {
            levels[c.appraiseLevel]++;
            (c.delay ? delay : inTime).add(commitItem(c));
            done.add(c.uid);
        }
        for (String[] s : roster(classId)) {
            if (!done.contains(s[0])) unCommit.add(obj("commitId", 0, "homeworkId", h.homeworkId, "uid", s[0],
                    "userName", s[1], "timeCost", 0, "appraiseLevel", -1));
        }
        return obj("statistic", obj("greatCount", levels[4], "goodCount", levels[3], "qualifiedCount", levels[2],
                "unqualifiedCount", levels[1], "unAppraiseCount", levels[0]),
                "commitInTime", inTime, "delayCommit", delay, "unCommit", unCommit);
    }

    /** 每题的错误率、半对率（百分比）；没有人提交时为 -1 */
    static int[][] rates(Homework h, String classId) {
        List<HwCommit> commits = commits(h, classId);
        int[][] rates = new int[h.questions.size()][2];
        for (int i = 0; i < rates.length; i++) {
            int wrong = 0, half = 0;
            for (HwCommit c : commits) {
                int ret = i < c.answerCard.size() ? c.answerCard.get(i).ret : -1;
                if (ret == 0 || ret == -1) wrong++;
                if (ret == 2) half++;
            }
            rates[i][0] = commits.isEmpty() ? -1 : wrong * 100 / commits.size();
            rates[i][1] = commits.isEmpty() ? -1 : half * 100 / commits.size();
        }
        return rates;
    }

    // ---------------------------------------------------------------- 读

    /** 老师：自己布置到该班的作业（page 或 lastId 分页）；学生：本班作业，按学科和提交状态筛选 */
    static Object homeworkList(Req r) {
        Account a = state.byLogin(r.p("login_name"));
        if (a == null) return obj("code", 1, "msg", "用户不存在");
        boolean student = "student".equals(a.enName);
        String classId = r.p("classId");
        String subjectCode = r.p("subjectCode");
        String commitStatus = r.p("commitStatus");
        int limit = r.p("limit").isEmpty() ? 10 : Integer.parseInt(r.p("limit"));
        List<Homework> list = new ArrayList<>();
        for (Homework h : state.homeworks) {
            if (!h.classes.contains(classId)) continue;
            if (!student && !h.creator.equals(a.login)) continue;
            if (student && !subjectCode.isEmpty() && !"-1".equals(subjectCode) && !subjectCode.equals(h.subjectCode)) continue;
            boolean committed = commit(h, a.uid) != null;
            if (student && ("1".equals(commitStatus) && !committed || "2".equals(commitStatus) && committed)) continue;
            list.add(h);
        }
        list.sort((x, y) -> y.homeworkId - x.homeworkId);
        int from = 0;
        if (!r.p("lastId").isEmpty()) {
            int lastId = Integer.parseInt(r.p("lastId"));
            while (from < list.size() && list.get(from).homeworkId >= lastId) from++;
        } else if (!r.p("page").isEmpty()) {
            from = Math.min(list.size(), (Integer.parseInt(r.p("page")) - 1) * limit);
        }
        List<Object> out = new ArrayList<>();
        for (Homework h : list.subList(from, Math.min(list.size(), from + limit))) {
            out.add(homeWorkBean(h, classId, student ? a.uid : null));
        }
        return ok(out);
    }

    /** 作答前的作业（UnCommitHomeWorkDetailsBean），不带答案 */
    static Object homework(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        List<Object> questions = new ArrayList<>();
        for (int i = 0; i < h.questions.size(); i++) questions.add(question(h.questions.get(i), i, null, false));
        return ok(obj("title", h.title, "type", h.type, "pubLevel", Integer.parseInt(h.pubLevel), "subjectCode", h.subjectCode,
                "commitType", h.commitType, "creator", h.creator, "content", h.content, "deadLine", h.deadLine,
                "createTime", h.createTime, "answerPubTime", h.answerPubTime, "subjectName", subjectName(h.subjectCode),
                "serverTime", now(), "homeworkAssignId", h.homeworkId, "questionCard", obj("questions", questions),
                "attachList", attach2List(h.attachments, -1), "canCommit", true));
    }

    /** 一个学生的作业详情（HomeWorkDetailsBean）；没提交时 appraiseLevel 为 -1 */
    static Object getHomeworkDetails(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return inner(1, "作业不存在", null);
        HwCommit c = commit(h, uidOf(r.p("studentId")));
        List<Object> questions = new ArrayList<>();
        for (int i = 0; i < h.questions.size(); i++) questions.add(question(h.questions.get(i), i, c, true));
        return inner(0, "加载完成", obj("appraiseLevel", c == null ? -1 : c.appraiseLevel, "title", h.title,
                "subjectName", subjectName(h.subjectCode), "content", h.content, "deadLine", h.deadLine,
                "answerPubTime", h.answerPubTime, "attachList", attach2List(h.attachments, -1),
                "answerContent", c == null ? null : c.content,
                "answerAttachList", c == null ? new ArrayList<>() : attach2List(c.attachment, -1),
                "comment", c == null ? null : c.comment, "allAnswerInfo", commitState(h, r.p("classId")),
                "answerCardGet", obj("questionsAnswerList", questions)));
    }

    /** 班级每个提交者每题的作答（AnswerInfoBean） */
    static Object classAnswerDetail(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        List<Object> out = new ArrayList<>();
        for (HwCommit c : commits(h, r.p("classId"))) {
            List<Object> answers = new ArrayList<>();
            for (int i = 0; i < h.questions.size(); i++) {
                HwAnswer a = i < c.answerCard.size() ? c.answerCard.get(i) : new HwAnswer();
                answers.add(obj("number", h.questions.get(i).number, "ret", a.ret, "type", h.questions.get(i).type,
                        "response", String.join("", a.response), "appraiseLevel", c.appraiseLevel));
            }
            out.add(obj("uid", c.uid, "userName", c.userName, "answerInfoList", answers));
        }
        return ok(out);
    }

    /** 已批阅作业的详情（AppraiseDetailsBean） */
    static Object getAppraiseDetails(Req r) {
        Homework h = homework(r.p("homeworkId"));
        HwCommit c = h == null ? null : commit(h, uidOf(r.p("studentId")));
        if (c == null) return obj("code", 1, "msg", "没有提交记录");
        List<Object> checks = new ArrayList<>();
        for (int i = 0; i < h.questions.size() && i < c.answerCard.size(); i++) {
            HwAnswer a = c.answerCard.get(i);
            if (h.questions.get(i).type != 4) continue;
            checks.add(obj("type", a.type, "number", h.questions.get(i).number, "answer", a.answer, "comment", a.comment,
                    "ret", a.ret, "attachList", attach2List(c.attachment, i)));
        }
        return ok(obj("answerContent", c.content, "comment", c.comment, "answerAttachList", attach2List(c.attachment, -1),
                "checkCardGet", obj("questionCheckList", checks)));
    }

    /** 作业报告（ErrorReportBean） */
    static Object errorReport(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        String classId = r.p("classId");
        List<HwCommit> commits = commits(h, classId);
        int amount = 0, difficulty = 0, time = 0;
        List<Object> infos = new ArrayList<>();
        HashSet<String> done = new HashSet<>();
        for (HwCommit c : commits) {
            amount += c.amount;
            difficulty += c.difficulty;
            time += c.timeCost;
            done.add(c.uid);
            infos.add(obj("appraiseLevel", c.appraiseLevel, "commitId", c.commitId, "timeCost", c.timeCost, "uid", c.uid, "userName", c.userName));
        }
        List<String[]> roster = roster(classId);
        for (String[] s : roster) {
            if (!done.contains(s[0])) infos.add(obj("appraiseLevel", -1, "commitId", 0, "timeCost", 0, "uid", s[0], "userName", s[1]));
        }
        int n = Math.max(commits.size(), 1);
        int[][] rates = rates(h, classId);
        List<Object> rateList = new ArrayList<>();
        for (int i = 0; i < rates.length; i++) {
            rateList.add(obj("errorRate", rates[i][0], "halfErrorRate", rates[i][1], "hasAppraise", h.questions.get(i).type == 4,
                    "questionIndex", i, "type", h.questions.get(i).type));
        }
        return ok(obj("avgFeedback", obj("avgAmount", amount / n, "avgDifficulty", difficulty / n, "avgTimeCost", time / n,
                "feedbackCount", commits.size(), "studentCount", roster.size()),
                "answerInfoList", infos, "errorRateList", rateList));
    }

    static Object getCommitstate(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        return ok(commitState(h, r.p("classId")));
    }

    /** 题库作业每题的错误率，带原题图片 */
    static Object errorRateDetail(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        int[][] rates = rates(h, r.p("classId"));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < rates.length; i++) {
            out.add(obj("errorRate", rates[i][0], "halfErrorRate", rates[i][1],
                    "question", obj("libQuestion", h.questions.get(i).libQuestion)));
        }
        return ok(out);
    }

    /** 普通和答题卡作业每题的错误率 */
    static Object notLibErrorRateDetail(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        int[][] rates = rates(h, r.p("classId"));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < rates.length; i++) {
            out.add(obj("questionIndex", i, "number", h.questions.get(i).number, "type", h.questions.get(i).type,
                    "errorRate", rates[i][0], "halfErrorRate", rates[i][1]));
        }
        return ok(out);
    }

    /** 一道题每个提交者的对错；result 0 为答错（未作答也算错） */
    static Object questionErrorReport(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        int index = Integer.parseInt(r.p("questionIndex"));
        List<Object> out = new ArrayList<>();
        for (HwCommit c : commits(h, r.p("classId"))) {
            int ret = index < c.answerCard.size() ? c.answerCard.get(index).ret : -1;
            out.add(obj("result", ret == -1 ? 0 : ret, "userName", c.userName));
        }
        return ok(obj("result", obj("answerResultList", out)));
    }

    static Object getHomeworkInfo(Req r) {
        Homework h = homework(r.p("homeworkId"));
        if (h == null) return obj("code", 1, "msg", "作业不存在");
        return ok(obj("title", h.title, "content", h.content, "deadLine", h.deadLine, "attachList", attach2List(h.attachments, -1)));
    }

    /** 按知识点或目录（含其下各级，编码以它开头）再按题型分页取题 */
    static Object getHomeworkQuestionList(Req r) {
        String knowledge = r.p("knowledge"), catalog = r.p("catalog"), section = r.p("section");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : state.hwPool.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            boolean match = knowledge.isEmpty() && catalog.isEmpty();
            for (JsonElement k : q.getAsJsonArray("knowledge")) {
                match |= !knowledge.isEmpty() && k.getAsJsonObject().get("knowledgeCode").getAsString().startsWith(knowledge);
            }
            for (JsonElement k : q.getAsJsonArray("catalog")) match |= !catalog.isEmpty() && k.getAsString().startsWith(catalog);
            if (!section.isEmpty() && !section.equals(q.getAsJsonObject("section").get("code").getAsString())) match = false;
            if (match) hits.add(q);
        }
        int limit = Integer.parseInt(r.p("limit"));
        int from = Math.min(hits.size(), (Integer.parseInt(r.p("page")) - 1) * limit);
        return ok(obj("count", hits.size(), "listQuestionModel", hits.subList(from, Math.min(hits.size(), from + limit))));
    }

    static JsonObject poolQuestion(String id) {
        for (JsonElement e : state.hwPool.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- 写

    /** 布置作业：homework 为 CustomHomeWorkBean 的 JSON；题库题（type 3）按题目 id（title）补上题目信息 */
    static Object submitHomework(Req r) {
        JsonObject hw = JsonParser.parseString(r.p("homework")).getAsJsonObject();
        Homework h = CloudServer.GSON.fromJson(hw, Homework.class);
        if (h.title == null || h.title.isEmpty()) return inner(1, "作业标题不能为空!", null);
        if (h.classes == null || h.classes.isEmpty()) return inner(1, "请选择班级!", null);
        int id = 500;
        for (Homework x : state.homeworks) id = Math.max(id, x.homeworkId);
        h.homeworkId = id + 1;
        h.deadLine = hw.has("deadline") ? hw.get("deadline").getAsString() : null;
        h.creator = r.p("login_name");
        h.createTime = now();
        if (h.attachments == null) h.attachments = new ArrayList<>();
        h.questions = new ArrayList<>();
        JsonObject card = hw.getAsJsonObject("questionCard");
        if (card != null && card.has("questions")) {
            for (JsonElement e : card.getAsJsonArray("questions")) {
                HwQuestion q = CloudServer.GSON.fromJson(e, HwQuestion.class);
                if (q.keys == null) q.keys = new ArrayList<>();
                JsonObject pq = h.type == 3 ? poolQuestion(q.title) : null;
                if (pq != null) {
                    JsonObject info = new JsonObject();
                    for (String k : new String[]{"contentImg", "answerImg", "analysisImg"}) info.add(k, pq.get(k));
                    q.libQuestion = new JsonObject();
                    q.libQuestion.addProperty("info", info.toString());
                    q.qInfo = new JsonObject();
                    q.qInfo.add("section", pq.getAsJsonObject("section").get("name"));
                    q.qInfo.add("difficulty", pq.getAsJsonObject("difficulty").get("value"));
                    q.qInfo.add("knowledge", pq.getAsJsonArray("knowledge").get(0).getAsJsonObject().get("knowledgeName"));
                }
                h.questions.add(q);
            }
        }
        state.homeworks.add(h);
        return inner(0, "发布成功!", null);
    }

    /** 学生提交：args 为 CommitBean 的 JSON；选择、判断题按答案判对错 */
    static Object commitHomework(Req r) {
        Account a = state.byLogin(r.p("login_name"));
        JsonObject args = JsonParser.parseString(r.p("args")).getAsJsonObject();
        Homework h = homework(args.get("homeworkAssignId").getAsString());
        if (a == null || h == null) return obj("code", 1, "msg", "作业不存在");
        if (commit(h, a.uid) != null) return obj("code", 1, "msg", "作业已经提交过了");
        HwCommit c = CloudServer.GSON.fromJson(args, HwCommit.class);
        int id = 0;
        for (HwCommit x : state.hwCommits) id = Math.max(id, x.commitId);
        c.commitId = id + 1;
        c.homeworkId = h.homeworkId;
        c.uid = a.uid;
        c.userName = a.uname;
        c.commitTime = now();
        c.delay = h.deadLine != null && c.commitTime.compareTo(h.deadLine) > 0;
        c.appraiseLevel = 0;
        if (c.answerCard == null) c.answerCard = new ArrayList<>();
        if (c.attachment == null) c.attachment = new ArrayList<>();
        for (int i = 0; i < c.answerCard.size() && i < h.questions.size(); i++) {
            HwAnswer ans = c.answerCard.get(i);
            if (ans.response == null) ans.response = new ArrayList<>();
            boolean given = !ans.response.isEmpty() || ans.answer != null && !ans.answer.isEmpty();
            for (HwAttach at : c.attachment) given |= at.question_index == i;
            ans.ret = !given ? -1 : h.questions.get(i).type == 4 ? 0 : judge(ans.response, h.questions.get(i).keys);
        }
        state.hwCommits.add(c);
        return obj("code", 0, "msg", "提交成功");
    }

    /** 全对 1；多选题选对一部分 2；其余 0 */
    static int judge(List<String> response, List<String> keys) {
        List<String> a = new ArrayList<>(response), b = new ArrayList<>(keys);
        Collections.sort(a);
        Collections.sort(b);
        if (a.equals(b)) return 1;
        return b.containsAll(a) ? 2 : 0;
    }

    /** 批阅：appraiseAddModel 为 {appraise, checkCardAdd{questionAppraiseList}} 或 {comment, appraise} */
    static Object appraise(Req r) {
        HwCommit c = null;
        for (HwCommit x : state.hwCommits) if (String.valueOf(x.commitId).equals(r.p("homeworkCommitId"))) c = x;
        if (c == null) return inner(1, "提交记录不存在", null);
        JsonObject model = JsonParser.parseString(r.p("appraiseAddModel")).getAsJsonObject();
        int appraise = model.get("appraise").getAsInt();
        if (appraise < 1 || appraise > 4) return inner(1, "请评定等级", null);
        c.appraiseLevel = appraise;
        if (model.has("comment")) c.comment = model.get("comment").getAsString();
        if (model.has("checkCardAdd")) {
            for (JsonElement e : model.getAsJsonObject("checkCardAdd").getAsJsonArray("questionAppraiseList")) {
                JsonObject item = e.getAsJsonObject();
                int index = item.get("questionIndex").getAsInt();
                if (index < c.answerCard.size()) {
                    c.answerCard.get(index).ret = item.get("ret").getAsInt();
                    c.answerCard.get(index).comment = item.get("comment").getAsString();
                }
            }
        }
        return inner(0, "批阅成功!", null);
    }

    /** multipart 上传：文件存下，可从 preview_url 下载 */
    static Object uploadFile(Req r) throws Exception {
        Map<String, String> fields = new java.util.HashMap<>();
        String fileName = null;
        byte[] file = null;
        String boundary = "--" + r.contentType.replaceFirst(".*boundary=", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher fname = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (fname.find()) {
                fileName = new String(fname.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (file == null) return inner(1, "没有文件", null);
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
        String path = UPLOAD + (state.hwFiles.size() + 1) + (ext.isEmpty() ? "" : "." + ext);
        state.hwFiles.put(path, file);
        HwAttach a = new HwAttach();
        a.file_name = fileName;
        a.preview_url = "http://" + r.host + path;
        a.file_ext = ext;
        a.file_size = String.valueOf(file.length);
        a.file_type = ext.matches("(?i)png|jpe?g|gif|bmp") ? "image" : "file";
        a.homework_attach_type = fields.getOrDefault("homework_attach_type", "0");
        List<HwAttach> result = new ArrayList<>();
        result.add(a);
        return inner(0, "上传成功", result);
    }
}
