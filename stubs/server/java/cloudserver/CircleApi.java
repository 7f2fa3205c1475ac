/*
 * Registers one handler per action under the /sns/index.php path, plus a prefix route that returns
 * stored upload bytes as image/png, or 404 when the id is unknown. handle takes uid and circleId
 * from each request, switches on the action name, and reads or changes the shared in-memory state
 * (circles, posts, comments, messages, accounts and uploads), answering with ok or fail maps that
 * carry reCode 1 or 0. New circles, posts, comments, messages and uploads all draw their ids from
 * the one counter state.circleSeq. Post and message lists are built newest first, and every paged
 * list is then cut by pageNo and pageSize, where an empty pageSize returns the whole list.
 * Comments, joins and invitations also add CircleMessage entries, which messgeList later returns
 * to the receiving user.
 */
package cloudserver;

import cloudserver.CloudServer.Reply;
import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.Circle;
import cloudserver.CloudState.CircleMessage;
import cloudserver.CloudState.Clazz;
import cloudserver.CloudState.Comment;
import cloudserver.CloudState.Department;
import cloudserver.CloudState.Post;
import cloudserver.CloudState.SnsSchool;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/**
 * Circle_Service（http://www.circle-host.example/，也经 www.circle-server.example、www.school-portal.example）：
 * 圈子、动态、点赞评论、成员、消息、用户搜索和图片上传；回答 {"reCode":1,"reMsg":..,"data":..}，uid 为 cyuid
 */
final class CircleApi {

    private static final String P = "/sns/index.php";

    static void routes() {
        String[][] acts = {
                {"Info", "queryCircleList"}, {"Info", "circleDetail"}, {"Info", "circleMemberList"},
                {"Info", "deleteCircleInfo"}, {"Info", "modifyCircleInfo"}, {"Info", "addCircleInfo"},
                {"Dynamic", "recentStateList"}, {"Dynamic", "dailyDetail"}, {"Dynamic", "talkDetail"},
                {"Dynamic", "praiseDaily"}, {"Dynamic", "praiseTalk"}, {"Dynamic", "commentDaily"}, {"Dynamic", "commentTalk"},
                {"Dynamic", "deleteComment"}, {"Dynamic", "deleteDaily"}, {"Dynamic", "deleteTalk"},
                {"Dynamic", "addDaily"}, {"Dynamic", "modifyDaily"}, {"Dynamic", "addTalk"},
                {"Dynamic", "searchCircle"}, {"Dynamic", "applyJoinCircle"}, {"Dynamic", "userStateInfo"},
                {"Dynamic", "userStateList"}, {"Dynamic", "addTask"}, {"Dynamic", "addResource"}, {"Dynamic", "addCourse"},
                {"Message", "messgeList"}, {"User", "exitCircle"}, {"User", "deleteMembers"}, {"User", "modifyAdmin"},
                {"User", "inviteMembers"}, {"UserSearch", "searchUser"}, {"UserSearch", "areaList"},
                {"UserSearch", "schoolList"}, {"UserSearch", "classList"}, {"UserSearch", "departmentList"},
                {"FileManager", "upload"}};
        for (String[] a : acts) {
            final String act = a[1];
            CloudServer.route(P, "api/" + a[0] + "/" + act, r -> handle(act, r));
        }
        CloudServer.prefix("/data/upload/circle/", r -> {
            byte[] b = state.circleUploads.get(r.path.substring("/data/upload/circle/".length()));
            return b == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "image/png", b);
        });
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return obj("reCode", 1, "reMsg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return obj("reCode", 0, "reMsg", msg, "data", null);
    }

    static Object handle(String act, Req r) throws Exception {
        String uid = r.p("uid");
        Circle c = circle(r.p("circleId"));
        Post post;
        switch (act) {
            case "queryCircleList": {
                List<Object> create = new ArrayList<>(), add = new ArrayList<>();
                for (Circle x : state.circles) {
                    if (!x.members.contains(uid)) continue;
                    Map<String, Object> bean = obj("id", x.id, "title", x.title, "avatar", x.avatar,
                            "is_del", x.del ? "1" : "0", "is_creater", uid.equals(x.creator) ? "1" : "0", "class_id", x.class_id);
                    (uid.equals(x.creator) ? create : add).add(bean);
                }
                return ok("获取成功", obj("createList", create, "addList", add));
            }
            case "circleDetail":
                return c == null ? fail("圈子不存在") : ok("获取成功", detail(c));
            case "circleMemberList": {
                if (c == null) return fail("圈子不存在");
                List<Object> list = new ArrayList<>();
                for (String m : c.members) {
                    list.add(obj("user_id", m, "is_creater", m.equals(c.creator) ? "1" : "0", "create_user", user(m)));
                }
                return ok("获取成功", page(list, r.p("pageNo"), r.p("pageSize")));
            }
            case "deleteCircleInfo":
                if (c == null || !uid.equals(c.creator)) return fail("只有创建者可以解散圈子");
                c.del = true;
                return ok("圈子已解散!", null);
            case "modifyCircleInfo":
                if (c == null || !uid.equals(c.creator)) return fail("只有创建者可以修改圈子资料");
                setInfo(c, r);
                return ok("修改成功", c.id);
            case "addCircleInfo": {
                if (r.p("title").isEmpty()) return fail("圈子名称不能为空!");
                Circle n = new Circle();
                n.id = nextId();
                n.creator = uid;
                n.create_date = now();
                n.members.add(uid);
                setInfo(n, r);
                state.circles.add(n);
                return ok("创建圈子成功!", n.id);
            }
            case "exitCircle":
                if (c == null || !c.members.contains(uid)) return fail("不是圈子成员");
                if (uid.equals(c.creator)) return fail("创建者不能退出圈子");
                c.members.remove(uid);
                return ok("已退出圈子!", null);
            case "deleteMembers": {
                if (c == null || !uid.equals(c.creator)) return fail("只有创建者可以删除成员");
                for (String m : r.p("memberIds").split(",")) if (!m.equals(c.creator)) c.members.remove(m);
                return ok("删除成员成功!", "");
            }
            case "modifyAdmin":
                if (c == null || !uid.equals(c.creator)) return fail("只有管理员可以转让");
                if (!c.members.contains(r.p("newAdminId"))) return fail("该用户不是圈子成员");
                c.creator = r.p("newAdminId");
                return ok("转让成功!", null);
            case "inviteMembers":
                return invite(c, r);
            case "applyJoinCircle":
                if (c == null || c.del) return fail("圈子不存在");
                if (c.members.contains(uid)) return fail("你已经是圈子成员了!");
                c.members.add(uid);
                message("0", c.creator, uid, name(uid) + " 加入了圈子「" + c.title + "」: " + r.p("message"));
                return ok("加入圈子成功!", null);
            case "searchCircle": {
                List<Object> list = new ArrayList<>();
                for (Circle x : state.circles) if (!x.del && x.title.contains(r.p("keyword"))) list.add(detail(x));
                return ok("获取成功", page(list, r.p("pageNo"), r.p("pageSize")));
            }
            case "recentStateList": {
                List<Object> list = new ArrayList<>();
                for (int i = state.posts.size() - 1; i >= 0; i--) {
                    Post p = state.posts.get(i);
                    if (p.circle_id.equals(r.p("circleId"))) list.add(item(p, uid));
                }
                return ok("获取成功", page(list, r.p("pageNo"), r.p("pageSize")));
            }
            case "dailyDetail":
            case "talkDetail":
                post = post(r.p("dailyId").isEmpty() ? r.p("talkId") : r.p("dailyId"));
                if (post == null) return fail("动态不存在");
                if ("0".equals(r.p("noIncrease"))) post.view_num++;
                return ok("获取成功", item(post, uid));
            case "praiseDaily":
            case "praiseTalk":
                post = post(r.p("dailyId"));
                if (post == null) return fail("动态不存在");
                post.praises.remove(uid);
                if ("1".equals(r.p("undo"))) post.praises.add(uid);
                return ok("操作成功", "");
            case "commentDaily":
            case "commentTalk": {
                post = post(act.equals("commentDaily") ? r.p("dailyId") : r.p("talkId"));
                if (post == null) return fail("动态不存在");
                if (r.p("content").trim().isEmpty()) return fail("评论内容不能为空!");
                Comment m = new Comment();
                m.id = nextId();
                m.user_id = uid;
                m.content = r.p("content");
                m.create_date = now();
                m.parent_user_id = r.params.get("parentUserId");
                post.comments.add(m);
                String what = post.type.equals("1") ? "日志《" + post.title + "》" : "说说";
                if (!uid.equals(post.user_id)) message("1", post.user_id, uid, name(uid) + " 评论了你的" + what + ": " + m.content);
                if (m.parent_user_id != null && !m.parent_user_id.equals(post.user_id) && !m.parent_user_id.equals(uid)) {
                    message("1", m.parent_user_id, uid, name(uid) + " 回复了你: " + m.content);
                }
                return ok("评论成功", "");
            }
            case "deleteComment":
                for (Post p : state.posts) {
                    for (Comment m : p.comments) {
                        if (m.id.equals(r.p("commentId")) && m.user_id.equals(r.p("commentUserId"))) {
                            p.comments.remove(m);
                            return ok("删除成功!", null);
                        }
                    }
                }
                return fail("评论不存在");
            case "deleteDaily":
            case "deleteTalk": {
                post = post(act.equals("deleteDaily") ? r.p("dailyId") : r.p("talkId"));
                Circle pc = post == null ? null : circle(post.circle_id);
                if (post == null || !(uid.equals(post.user_id) || pc != null && uid.equals(pc.creator))) return fail("没有权限删除");
                state.posts.remove(post);
                return ok("删除成功!", null);
            }
            case "addDaily":
            case "addTalk": {
                if (c == null || !c.members.contains(uid)) return fail("不是圈子成员");
                Post p = newPost(act.equals("addDaily") ? "1" : "0", c.id, r.p("content"), uid);
                p.title = r.params.get("title");
                if (!r.p("imageJson").isEmpty()) {
                    for (JsonElement e : JsonParser.parseString(r.p("imageJson")).getAsJsonArray()) {
                        p.path.add(e.getAsJsonObject().get("url").getAsString());
                    }
                }
                return ok("发布成功", null);
            }
            case "modifyDaily":
                post = post(r.p("dailyId"));
                if (post == null || !uid.equals(post.user_id)) return fail("没有权限修改");
                post.content = r.p("content");
                post.title = r.p("title");
                return ok("修改成功", null);
            case "addTask":
            case "addResource":
            case "addCourse": {
                String type = act.equals("addTask") ? "2" : act.equals("addResource") ? "3" : "4";
                for (String id : r.p("circleIds").split(",")) {
                    Circle x = circle(id);
                    if (x == null || !x.members.contains(uid)) return fail("不是圈子成员");
                    newPost(type, x.id, r.p("content"), uid);
                }
                return ok("分享成功", null);
            }
            case "userStateInfo": {
                List<Object> list = new ArrayList<>();
                for (int t = 0; t < 5; t++) {
                    int n = 0;
                    for (Post p : state.posts) if (p.user_id.equals(r.p("targetUserId")) && p.type.equals(String.valueOf(t))) n++;
                    list.add(obj("count", String.valueOf(n)));
                }
                return ok("获取成功", list);
            }
            case "userStateList": {
                List<Object> list = new ArrayList<>();
                for (int i = state.posts.size() - 1; i >= 0; i--) {
                    Post p = state.posts.get(i);
                    if (p.user_id.equals(r.p("targetUserId")) && ("-1".equals(r.p("type")) || p.type.equals(r.p("type")))) {
                        list.add(item(p, uid));
                    }
                }
                return ok("获取成功", page(list, r.p("pageNo"), r.p("pageSize")));
            }
            case "messgeList": {
                List<Object> list = new ArrayList<>();
                for (int i = state.circleMessages.size() - 1; i >= 0; i--) {
                    CircleMessage m = state.circleMessages.get(i);
                    if (m.to_id.equals(uid) && m.type.equals(r.p("type"))) {
                        list.add(obj("id", m.id, "type", m.type, "status", m.status, "content", m.content,
                                "create_date", m.create_date, "create_user", m.from_id == null ? null : user(m.from_id)));
                    }
                }
                return ok("获取成功", page(list, r.p("page"), r.p("pageSize")));
            }
            case "searchUser": {
                List<Object> list = new ArrayList<>();
                for (Account a : state.accounts) {
                    if (!r.p("keyword").isEmpty() && (a.uname.contains(r.p("keyword")) || a.login.contains(r.p("keyword")))) {
                        list.add(obj("user_id", a.cyuid, "avatar", a.avatar_middle, "userName", a.uname, "loginName", a.login));
                    }
                }
                return ok("获取成功", page(list, r.p("pageNo"), r.p("pageSize")));
            }
            case "areaList":
                return ok("获取成功", state.area);
            case "schoolList": {
                List<Object> list = new ArrayList<>();
                for (SnsSchool s : state.snsSchools) if (s.areaId.equals(r.p("areaId"))) list.add(obj("id", s.id, "schoolName", s.schoolName));
                return ok("获取成功", list);
            }
            case "classList": {
                List<Object> list = new ArrayList<>();
                if (state.school.school_id.equals(r.p("schoolId"))) {
                    for (Clazz x : state.classes) list.add(obj("id", x.id, "name", x.className));
                }
                return ok("获取成功", list);
            }
            case "departmentList": {
                List<Object> list = new ArrayList<>();
                for (Department d : state.departments) if (d.areaId.equals(r.p("areaId"))) list.add(obj("id", d.id, "eduorgName", d.eduorgName));
                return ok("获取成功", list);
            }
            case "upload":
                return upload(r);
            default:
                return fail("未知操作");
        }
    }

    /** 按学校、班级、单位或逐个邀请，已在圈子的计入 repeatedMembers */
    private static Object invite(Circle c, Req r) {
        if (c == null || c.del) return fail("圈子不存在");
        if (!c.members.contains(r.p("uid"))) return fail("不是圈子成员");
        List<String> ids = new ArrayList<>(ids(r.p("memberIds")));
        for (Account a : state.accounts) {
            boolean bySchool = ids(r.p("schoolIds")).contains(state.school.school_id) && !a.classIds.isEmpty();
            boolean byClass = false;
            for (String classId : a.classIds) byClass |= ids(r.p("classIds")).contains(classId);
            if (bySchool || byClass) ids.add(a.cyuid);
        }
        for (Department d : state.departments) if (ids(r.p("departmentIds")).contains(d.id)) ids.addAll(d.members);
        List<String> success = new ArrayList<>(), repeated = new ArrayList<>(), fail = new ArrayList<>();
        for (String id : ids) {
            if (state.byCyuid(id) == null) {
                fail.add(id);
            } else if (c.members.contains(id)) {
                if (!repeated.contains(name(id))) repeated.add(name(id));
            } else {
                c.members.add(id);
                success.add(name(id));
                message("0", id, r.p("uid"), name(r.p("uid")) + " 邀请你加入了圈子「" + c.title + "」");
            }
        }
        return ok("邀请完成", obj("successMembers", success, "repeatedMembers", repeated,
                "notAtClassMembers", new ArrayList<>(), "failMembers", fail));
    }

    /** multipart 的每个文件存下，回 [{url,name,imgId}]，name 为原文件名 */
    private static Object upload(Req r) {
        String type = r.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) return fail("没有上传文件");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        JsonArray data = new JsonArray();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int fn = part.indexOf("filename=\"");
            if (head < 0 || fn < 0 || fn > head) continue;
            String name = new String(part.substring(fn + 10, part.indexOf('"', fn + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String imgId = nextId();
            state.circleUploads.put(imgId, content);
            com.google.gson.JsonObject img = new com.google.gson.JsonObject();
            img.addProperty("url", "http://www.circle-host.example/data/upload/circle/" + imgId);
            img.addProperty("name", name);
            img.addProperty("imgId", imgId);
            data.add(img);
        }
        if (data.size() == 0) return fail("没有上传文件");
        return ok("上传成功", data);
    }

    private static void setInfo(Circle c, Req r) {
        if (!r.p("avatarId").isEmpty() && state.circleUploads.containsKey(r.p("avatarId"))) {
            c.avatar_id = r.p("avatarId");
            c.avatar = "http://www.circle-host.example/data/upload/circle/" + c.avatar_id;
        }
        c.title = r.p("title");
        c.category = r.p("category");
        c.introduction = r.p("introduction");
    }

    private static Post newPost(String type, String circleId, String content, String uid) {
        Post p = new Post();
        p.id = nextId();
        p.type = type;
        p.circle_id = circleId;
        p.content = content;
        p.user_id = uid;
        p.create_date = now();
        state.posts.add(p);
        return p;
    }

    private static Map<String, Object> detail(Circle c) {
        return obj("id", c.id, "title", c.title, "avatar", c.avatar, "avatar_id", c.avatar_id == null ? "" : c.avatar_id, "category", c.category,
                "introduction", c.introduction, "create_date", c.create_date, "class_id", c.class_id, "create_user", user(c.creator));
    }

    /** 列表中的一条动态，详情也用它（dynamicResult） */
    private static Map<String, Object> item(Post p, String uid) {
        List<Object> comments = new ArrayList<>(), praises = new ArrayList<>();
        for (Comment m : p.comments) {
            comments.add(obj("id", m.id, "user_id", m.user_id, "content", m.content, "create_date", m.create_date,
                    "create_user", user(m.user_id), "parent_create_user", m.parent_user_id == null ? null : user(m.parent_user_id)));
        }
        for (String u : p.praises) praises.add(obj("create_user", user(u)));
        boolean praised = p.praises.contains(uid);
        return obj("id", p.id, "type", p.type, "title", p.title, "content", p.content, "circle_id", p.circle_id,
                "user_id", p.user_id, "path", p.path, "create_date", p.create_date, "isPraise", praised ? 1 : 0,
                "create_user", user(p.user_id), "commentResult", comments, "praiseResult", praises,
                "dynamicResult", obj("id", p.id, "user_id", p.user_id, "circle_id", p.circle_id, "title", p.title,
                        "content", p.content, "view_num", p.view_num, "isPraise", praised ? "1" : "0",
                        "create_user", user(p.user_id), "create_date", p.create_date));
    }

    private static Map<String, Object> user(String cyuid) {
        Account a = state.byCyuid(cyuid);
        if (a == null) return obj("user_id", cyuid, "userName", cyuid, "avatar", "", "loginName", cyuid);
        return obj("user_id", a.cyuid, "userName", a.uname, "avatar", a.avatar_middle, "loginName", a.login);
    }

    private static String name(String cyuid) {
        Account a = state.byCyuid(cyuid);
        return a == null ? cyuid : a.uname;
    }

    private static void message(String type, String to, String from, String content) {
        CircleMessage m = new CircleMessage();
        m.id = nextId();
        m.type = type;
        m.status = "0";
        m.content = content;
        m.create_date = now();
        m.to_id = to;
        m.from_id = from;
        state.circleMessages.add(m);
    }

    private static Circle circle(String id) {
        for (Circle c : state.circles) if (c.id.equals(id)) return c;
        return null;
    }

    private static Post post(String id) {
        for (Post p : state.posts) if (p.id.equals(id)) return p;
        return null;
    }

    private static List<String> ids(String s) {
        return s.isEmpty() ? new ArrayList<>() : Arrays.asList(s.split(","));
    }

    private static List<Object> page(List<Object> all, String pageNo, String pageSize) {
        int no = pageNo.isEmpty() ? 1 : Integer.parseInt(pageNo);
        long size = pageSize.isEmpty() ? all.size() : Long.parseLong(pageSize);
        long from = Math.min((no - 1) * size, all.size());
        return new ArrayList<>(all.subList((int) from, (int) Math.min(from + size, all.size())));
    }

    private static String nextId() {
        return String.valueOf(++state.circleSeq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
