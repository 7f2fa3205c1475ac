/*
 * Imitates an education portal's resource service inside an in-memory test server: routes() must
 * run first to register every handler with CloudServer, for resource-library search, personal
 * net-disk operations, contest voting and raw file downloads. Each handler reads request
 * parameters through r.p, reads or changes the shared CloudServer.state (resources, comments,
 * ratings, votes, per-user disks), and answers with an obj map whose reCode is 1 on success or 0
 * with a reMsg on failure. A user's disk is created on first use by disk(), and state.nextResId is
 * one counter shared by comment, resource and disk-file ids. Downloads under /pan/file/ and /res/
 * return stored upload bytes or bytes built by resContent from the file address.
 */
package cloudserver;

import cloudserver.CloudServer.Reply;
import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.Disk;
import cloudserver.CloudState.DiskFile;
import cloudserver.CloudState.RatingRes;
import cloudserver.CloudState.Res;
import cloudserver.CloudState.ResBook;
import cloudserver.CloudState.ResComment;
import cloudserver.CloudState.ResShare;
import cloudserver.CloudState.VoteWork;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/**
 * Resource_Service (http://www.edu-portal.example/): 资源库 search/index.php (m=Search c=LearnResource)、
 * 网盘与分享 pan/index.php (m=Disk c=App)、讯飞大赛 cloud/index.php (app=api mod=Teaching);
 * 网盘上传 www.netdisk.example/pan/index.php?a=uploadFile; 资源、网盘文件和图片的下载
 */
final class ResourceApi {

    private static final String SEARCH = "/search/index.php";
    private static final String PAN = "/pan/index.php";
    private static final String CLOUD = "/cloud/index.php";
    private static final String NET_DISK_FILE = "http://www.netdisk.example/pan/file/";
    private static final Map<String, String> STAGES = new LinkedHashMap<>();

    static {
        STAGES.put("02", "学前");
        STAGES.put("03", "小学");
        STAGES.put("04", "初中");
        STAGES.put("05", "高中");
        STAGES.put("08", "中职");
    }

    static void routes() {
        for (String act : new String[]{"syncResource", "occupationResource", "YiMenResource"}) {
            CloudServer.route(SEARCH, "Search/LearnResource/" + act, ResourceApi::resourceList);
        }
        search("TopicsResource", ResourceApi::topicsResource);
        search("competitionResource", ResourceApi::competitionResource);
        search("subjectList", r -> obj("reCode", 1, "reMsg", "获取成功", "subjectList",
                distinct(r, b -> b.subCode, b -> obj("subCode", b.subCode, "subName", b.subName))));
        search("versionList", r -> obj("reCode", 1, "reMsg", "获取成功", "versionList",
                distinct(r, b -> b.pubverCode, b -> obj("pubverCode", b.pubverCode, "pubverName", b.pubverName))));
        search("textbookList", r -> obj("reCode", 1, "reMsg", "获取成功", "textbookList",
                distinct(r, b -> b.bookCode, b -> obj("bookCode", b.bookCode, "bookName", b.bookName))));
        search("directoryTree", ResourceApi::directoryTree);
        search("getGradeByPhase", r -> ok(select(state.resGrades, "phase", r.p("phase"))));
        search("category", r -> ok(select(state.resCategories, "section", r.p("pb"))));
        search("major", r -> ok(select(state.resMajors, "category", r.p("ph"))));
        search("majorBook", r -> ok(select(state.resMajorBooks, "major", r.p("s"))));
        search("getDistrict", r -> ok(state.resDistricts));
        search("ratingResources", ResourceApi::ratingResources);
        search("eBookList", r -> ok(state.ebooks));
        search("periodicalList", r -> ok(state.periodicals));
        search("getRecommendResource", ResourceApi::recommendResource);
        search("getcommentResource", ResourceApi::commentList);
        search("resourceDetail", ResourceApi::resourceDetail);
        search("getPackageList", ResourceApi::packageList);
        search("starCommentResource", ResourceApi::starComment);
        search("commentResource", r -> addComment(r, r.p("content"), null));
        search("replyResourceComment", ResourceApi::replyComment);
        search("collect", ResourceApi::collect);
        search("shareResource", ResourceApi::shareResource);

        pan("getCapacity", ResourceApi::getCapacity);
        pan("checkCapacity", ResourceApi::checkCapacity);
        pan("networkDiskList", ResourceApi::networkDiskList);
        pan("newDirectory", ResourceApi::newDirectory);
        pan("directoryOrFileRename", ResourceApi::rename);
        pan("directoryOrFeilMove", r -> moveOrCopy(r, false));
        pan("directoryOrFeilCopy", r -> moveOrCopy(r, true));
        pan("directoryOrFeilDelete", ResourceApi::delete);
        pan("download", ResourceApi::download);
        pan("uploadFile", ResourceApi::upload);
        // 职教专业课 (location 2) 的学科为职教分类, 多包一层 data
        pan("subjectInfo", r -> "2".equals(r.p("location")) ? ok(obj("data", state.resCategories))
                : ok(shareNodes(r, b -> b.subCode, b -> b.subName)));
        pan("getVENodes", ResourceApi::veNodes);
        pan("getBookByCode", ResourceApi::bookByCode);
        pan("getEditions", r -> ok(shareNodes(r, b -> b.pubverCode, b -> b.pubverName)));
        pan("getStages", r -> ok(shareNodes(r, b -> b.section, b -> STAGES.get(b.section))));
        pan("getBooks", ResourceApi::shareBooks);
        pan("toResourceCenter", ResourceApi::toResourceCenter);

        CloudServer.route(CLOUD, "api/Teaching/subjectList", ResourceApi::voteSubjects);
        CloudServer.route(CLOUD, "api/Teaching/productionList", ResourceApi::voteWorks);
        CloudServer.route(CLOUD, "api/Teaching/search", ResourceApi::voteWorks);
        CloudServer.route(CLOUD, "api/Teaching/vote", ResourceApi::vote);
        CloudServer.route(CLOUD, "api/Teaching/detail", ResourceApi::ratingDetail);
        CloudServer.route(CLOUD, "api/Teaching/downloadResIs", ResourceApi::ratingDownload);

        CloudServer.prefix("/pan/file/", ResourceApi::diskFileContent);
        CloudServer.prefix("/res/", r -> new Reply(200, "application/octet-stream", resContent(r.path.substring(1))));
        CloudServer.prefix("/thumb/", r -> new Reply(200, "image/png", CloudServer.PNG));
    }

    private static void search(String act, CloudServer.Handler h) {
        CloudServer.route(SEARCH, "Search/LearnResource/" + act, h);
    }

    private static void pan(String act, CloudServer.Handler h) {
        CloudServer.route(PAN, "Disk/App/" + act, h);
    }

    private static Map<String, Object> ok(Object data) {
        return obj("reCode", 1, "reMsg", "获取成功", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return obj("reCode", 0, "reMsg", msg);
    }

    private static boolean matches(String want, String have) {
        return want.isEmpty() || want.equals(have);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 第 page 页 (从 1 起)，每页 limit 条 */
    private static <T> List<T> page(List<T> list, String page, String limit) {
        int size = num(limit, 15);
        int from = (Math.max(num(page, 1), 1) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static List<Map<String, String>> select(List<Map<String, String>> list, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) if (value.equals(m.get(key))) out.add(m);
        return out;
    }

    // ---------------------------------------------------------------- 资源库

    /** 学段/学科/版本下, 不重复的学科、版本或教材 */
    private static List<Object> distinct(Req r, Function<ResBook, String> key, Function<ResBook, Object> json) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (ResBook b : state.resBooks) {
            if (b.section.equals(r.p("section")) && matches(r.p("subject"), b.subCode) && matches(r.p("version"), b.pubverCode)) {
                out.putIfAbsent(key.apply(b), json.apply(b));
            }
        }
        return new ArrayList<>(out.values());
    }

    private static Object directoryTree(Req r) {
        for (ResBook b : state.resBooks) {
            if (b.bookCode.equals(r.p("book"))) return obj("reCode", 1, "reMsg", "获取成功", "directoryTree", b.directoryTree);
        }
        // 职教课程: 单元即目录, unit1 与 getBookByCode 的 Code 相同
        for (Map<String, String> m : select(state.resMajorBooks, "code", r.p("book"))) {
            List<Object> tree = new ArrayList<>();
            String[] names = m.getOrDefault("units", "").split(",");
            for (int i = 0; i < names.length; i++) {
                if (!names[i].isEmpty()) {
                    tree.add(obj("name", names[i], "unit1", m.get("code") + "-" + (i + 1), "children", new ArrayList<>()));
                }
            }
            return obj("reCode", 1, "reMsg", "获取成功", "directoryTree", tree);
        }
        return obj("reCode", 1, "reMsg", "获取成功", "directoryTree", new ArrayList<>());
    }

    static Map<String, Object> resJson(Res s) {
        return obj("vendorResId", s.vendorResId, "nametitle", s.nametitle, "name", s.nametitle, "desc", s.desc, "author", s.author,
                "source", s.source, "thumbUrl", s.thumbUrl, "fileurl", s.fileurl, "extension", s.extension, "filesize", s.filesize,
                "rtype1", s.rtype1, "utime", s.utime, "vcount", s.vcount, "scorecount", s.scorecount,
                "commentscore", s.commentscore, "score", s.commentscore, "downloadcount", s.downloadcount, "showName", s.nametitle);
    }

    /** 按条件筛出某个列表的资源, sort 为排序字段 (降序) */
    private static List<Res> filter(String act, Req r, String... keys) {
        List<Res> out = new ArrayList<>();
        for (Res s : state.resources) {
            if (!s.act.equals(act)) continue;
            Map<String, String> have = new LinkedHashMap<>();
            have.put("section", s.section);
            have.put("subject", s.subject);
            have.put("version", s.version);
            have.put("textBook", s.textBook);
            have.put("unit1", s.unit1);
            have.put("type", s.rtype1);
            have.put("resType", s.resType);
            have.put("phase", s.section);
            have.put("grade", s.grade);
            have.put("character", s.character);
            boolean ok = true;
            for (String k : keys) ok &= matches(r.p(k), have.get(k));
            if (ok && !r.p("searchKey").isEmpty()) ok = s.nametitle.contains(r.p("searchKey"));
            if (ok && !r.p("name").isEmpty()) ok = s.nametitle.contains(r.p("name"));
            if (ok) out.add(s);
        }
        Comparator<Res> by;
        switch (r.p("sort")) {
            case "vcount":
                by = Comparator.comparingInt(s -> s.vcount);
                break;
            case "commentscore":
                by = Comparator.comparingInt(s -> s.commentscore);
                break;
            case "downloadcount":
                by = Comparator.comparingInt(s -> s.downloadcount);
                break;
            default:
                by = Comparator.comparingLong(s -> s.utime);
        }
        out.sort(by.reversed());
        return out;
    }

    private static List<Object> jsonPage(List<Res> list, String page, String limit, boolean wrapSource) {
        List<Object> out = new ArrayList<>();
        for (Res s : page(list, page, limit)) out.add(wrapSource ? obj("source", resJson(s)) : resJson(s));
        return out;
    }

    /** 同步、职教、易门资源列表及其关键字搜索 (searchRes) */
    private static Object resourceList(Req r) {
        String act = r.p("a");
        List<Res> list = filter(act, r, "section", "subject", "version", "textBook", "unit1", "type");
        return ok(jsonPage(list, r.p("page"), r.p("limit"), false));
    }

    private static Object topicsResource(Req r) {
        return ok(jsonPage(filter("TopicsResource", r, "resType", "phase", "subject", "character"), r.p("p"), r.p("limit"), false));
    }

    private static Object competitionResource(Req r) {
        return ok(jsonPage(filter("competitionResource", r, "section", "subject", "grade"), r.p("page"), r.p("limit"), true));
    }

    static Res res(String rid) {
        for (Res s : state.resources) if (s.vendorResId.equals(rid)) return s;
        return null;
    }

    private static Object recommendResource(Req r) {
        Res res = res(r.p("rid"));
        if (res == null) return fail("资源不存在");
        List<Object> out = new ArrayList<>();
        for (Res s : state.resources) {
            if (s != res && s.act.equals(res.act) && out.size() < 3) out.add(obj("source", resJson(s)));
        }
        return obj("reCode", 1, "reMsg", "获取推荐资源成功", "data", out);
    }

    private static Object commentList(Req r) {
        Res res = res(r.p("resourceId"));
        if (res == null) return fail("资源不存在");
        List<ResComment> list = new ArrayList<>(res.comments);
        java.util.Collections.reverse(list);
        return ok(page(list, r.p("page"), r.p("limit")));
    }

    private static Object resourceDetail(Req r) {
        Res res = res(r.p("resourceId"));
        if (res == null) return fail("资源不存在");
        res.vcount++;
        return obj("reCode", 1, "reMsg", "获取成功", "resourceDetail", obj("statistics", obj("viewcount", res.vcount)));
    }

    private static Object packageList(Req r) {
        Res res = res(r.p("rid"));
        if (res == null || res.group == null) return fail("不是资源包");
        res.vcount++;
        return obj("reCode", 1, "reMsg", "获取成功", "totalvcount", res.vcount, "totaldownloadcount", res.downloadcount,
                "totalsize", res.filesize, "data", res.group);
    }

    private static Object starComment(Req r) {
        Res res = res(r.p("resourceId"));
        Account a = state.byLogin(r.p("username"));
        if (res == null || a == null) return fail("评分失败");
        if (res.stars.containsKey(a.login)) return fail("您已经评过分了!");
        int star = Math.round(Float.parseFloat(r.p("starLevel")));
        if (star < 1 || star > 5) return fail("评分无效");
        res.stars.put(a.login, star);
        int sum = 0;
        for (int v : res.stars.values()) sum += v;
        // commentscore 为 0-100 的分数
        res.scorecount = res.stars.size();
        res.commentscore = sum * 20 / res.stars.size();
        return obj("reCode", 1, "reMsg", "评分成功!");
    }

    private static Object addComment(Req r, String content, ResComment to) {
        Res res = res(r.p("resourceId"));
        Account a = state.byLogin(r.p("username"));
        if (res == null || a == null) return fail("评论失败");
        if (content.trim().isEmpty()) return fail("评论内容不能为空");
        ResComment c = new ResComment();
        c.comment_id = "c" + (state.nextResId++);
        c.rid = res.vendorResId;
        c.login = a.login;
        c.uname = a.uname;
        c.avatar = a.avatar_middle;
        c.content = content;
        c.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        c.to_uname = to == null ? null : to.uname;
        res.comments.add(c);
        return obj("reCode", 1, "reMsg", to == null ? "评论成功!" : "回复成功!");
    }

    private static Object replyComment(Req r) {
        Res res = res(r.p("resourceId"));
        if (res != null) {
            for (ResComment c : res.comments) {
                if (c.comment_id.equals(r.p("commentId"))) return addComment(r, r.p("content"), c);
            }
        }
        return fail("评论不存在");
    }

    /** 收藏: 把资源保存到用户网盘的根目录 */
    private static Object collect(Req r) {
        Res res = res(r.p("rid"));
        Account a = state.byLogin(r.p("loginName"));
        if (res == null || a == null) return fail("保存失败");
        Disk disk = disk(a.cyuid);
        String name = res.nametitle + "." + res.extension;
        for (DiskFile f : disk.files) {
            if (f.parentfolder.equals(disk.rootId) && name.equals(f.name)) return fail("网盘中已有该资源!");
        }
        DiskFile f = newFile(a.cyuid, name, res.extension, disk.rootId, false);
        f.resFile = res.fileurl;
        f.length = resContent(res.fileurl).length;
        return obj("reCode", 1, "reMsg", "已保存到我的网盘!");
    }

    private static Object shareResource(Req r) {
        if (res(r.p("resourceId")) == null || state.byLogin(r.p("username")) == null) return fail("分享失败");
        ResShare share = new ResShare();
        share.username = r.p("username");
        share.resourceId = r.p("resourceId");
        share.content = r.p("content");
        state.resShares.add(share);
        return obj("reCode", 1, "reMsg", "分享成功");
    }

    /** 资源文件的内容 (资源地址 → 数据) */
    static byte[] resContent(String fileurl) {
        return ("玉教云资源文件: " + fileurl).getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- 分享网盘文件到资源中心 (同步资源的教材)

    /** 学科、学科下的版本、版本下的学段 {code, name}, 按已选的 subject / edition 筛选; 职教公共课 (location 3) 只有中职的教材 */
    private static List<Object> shareNodes(Req r, Function<ResBook, String> code, Function<ResBook, String> name) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (ResBook b : state.resBooks) {
            if (matches(r.p("subject"), b.subCode) && matches(r.p("edition"), b.pubverCode)
                    && "3".equals(r.p("location")) == "08".equals(b.section)) {
                out.putIfAbsent(code.apply(b), obj("code", code.apply(b), "name", name.apply(b)));
            }
        }
        return new ArrayList<>(out.values());
    }

    /** 教材: bookId、phase 以及按序号排列的单元 {code, name, courses} */
    @SuppressWarnings("unchecked")
    private static Object shareBooks(Req r) {
        for (ResBook b : state.resBooks) {
            if (b.subCode.equals(r.p("subject")) && b.pubverCode.equals(r.p("edition")) && b.section.equals(r.p("stage"))) {
                Map<String, Object> book = obj("bookId", b.bookCode, "phase", Arrays.asList(b.section));
                int i = 0;
                for (Map<String, Object> unit : b.directoryTree) {
                    List<Object> courses = new ArrayList<>();
                    for (Map<String, Object> c : (List<Map<String, Object>>) unit.get("children")) {
                        courses.add(obj("code", c.get("unit2"), "name", c.get("name")));
                    }
                    book.put(String.valueOf(i++), obj("code", unit.get("unit1"), "name", unit.get("name"), "courses", courses));
                }
                return ok(book);
            }
        }
        return ok(obj());
    }

    /** 职教专业课: 分类下的专业 (major 为空时), 或专业下的课程; 都带 category */
    private static Object veNodes(Req r) {
        List<Object> out = new ArrayList<>();
        boolean majors = r.p("major").isEmpty();
        for (Map<String, String> m : majors ? select(state.resMajors, "category", r.p("category"))
                : select(state.resMajorBooks, "major", r.p("major"))) {
            out.add(obj("code", m.get("code"), "name", m.get("name"), "category", r.p("category")));
        }
        return ok(obj("data", out));
    }

    /** 职教课程的单元 (课程的 units 以逗号分隔) */
    private static Object bookByCode(Req r) {
        for (Map<String, String> m : select(state.resMajorBooks, "code", r.p("book"))) {
            List<Object> units = new ArrayList<>();
            String[] names = m.getOrDefault("units", "").split(",");
            for (int i = 0; i < names.length; i++) {
                if (!names[i].isEmpty()) {
                    units.add(obj("Code", m.get("code") + "-" + (i + 1), "Hide", false, "Name", names[i], "PageCode", "", "PageCodeEnd", ""));
                }
            }
            return obj("reCode", 1, "reMsg", "获取成功", "data", obj("general", obj("id", m.get("code"),
                    "resourcedescriptor", obj("units", units)), "properties", obj("phase", Arrays.asList("08"))));
        }
        return fail("课程不存在");
    }

    /** 网盘文件成为资源库里的同步资源或职教资源 */
    private static Object toResourceCenter(Req r) {
        Account a = state.byCyuid(r.p("userId"));
        DiskFile f = a == null ? null : file(disk(a.cyuid), r.p("fileurl"));
        if (f == null || f.isdir) return fail("文件不存在");
        if (r.p("book").isEmpty() || r.p("share_unit1").isEmpty()) return fail("请选择教材的单元");
        Res res = new Res();
        res.act = "3".equals(r.p("location")) || "2".equals(r.p("location")) ? "occupationResource" : "syncResource";
        res.vendorResId = "r" + (9000 + state.nextResId++);
        int dot = f.name.lastIndexOf('.');
        res.nametitle = dot < 0 ? f.name : f.name.substring(0, dot);
        res.extension = f.extension;
        res.desc = res.nametitle;
        res.author = a.uname;
        res.thumbUrl = "thumb/" + res.vendorResId + ".png";
        res.fileurl = "res/share/" + f.fid + "." + f.extension;
        res.filesize = size(f.length);
        res.rtype1 = r.p("resourceType");
        if ("2".equals(r.p("location"))) {
            // 职教专业课: 分类、专业、课程
            res.section = r.p("subjectInfo");
            res.subject = r.p("editions");
            res.version = "9000";
        } else {
            res.section = r.p("phase");
            res.subject = r.p("subjectInfo");
            res.version = r.p("editions");
        }
        res.textBook = r.p("book");
        res.unit1 = r.p("share_unit1");
        res.utime = System.currentTimeMillis();
        state.resources.add(res);
        return obj("reCode", 1, "reMsg", "分享成功", "data", res.vendorResId);
    }

    // ---------------------------------------------------------------- 评比大赛、讯飞大赛

    private static Object ratingResources(Req r) {
        List<RatingRes> list = new ArrayList<>();
        for (RatingRes g : state.ratingRes) {
            if (matches(r.p("district_name"), g.district) && matches(r.p("phase"), g.phase)) list.add(g);
        }
        // create_time 上传时间, workid 作品编号: 按录入顺序; rate_count 投票数降序
        if ("rate_count".equals(r.p("order"))) list.sort(Comparator.comparingInt((RatingRes g) -> g.rate_count).reversed());
        return ok(page(list, r.p("page"), r.p("limit")));
    }

    private static RatingRes rating(String rid) {
        for (RatingRes g : state.ratingRes) if (g.rid.equals(rid)) return g;
        return null;
    }

    private static Object ratingDetail(Req r) {
        RatingRes g = rating(r.p("rid"));
        if (g == null) return fail("作品不存在");
        g.view_count++;
        return ok(obj("rid", g.rid, "name", g.name, "description", g.description, "extension", g.extension));
    }

    private static Object ratingDownload(Req r) {
        RatingRes g = rating(r.p("rid"));
        if (g == null || state.byLogin(r.p("login")) == null) return fail("下载失败");
        return ok("http://download.resource-host.example/" + g.fileurl);
    }

    private static Object voteSubjects(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (VoteWork w : state.voteWorks) {
            if (w.sectionCode.equals(r.p("section"))) out.putIfAbsent(w.subjectCode, obj("code", w.subjectCode, "name", w.subject));
        }
        return ok(new ArrayList<>(out.values()));
    }

    /** 作品列表 (学段、学科为名称) 或按作品名搜索 */
    private static Object voteWorks(Req r) {
        List<VoteWork> list = new ArrayList<>();
        for (VoteWork w : state.voteWorks) {
            if ("search".equals(r.p("act")) ? w.name.contains(r.p("searchKey"))
                    : w.section.equals(r.p("section")) && matches(r.p("subject"), w.subject)) list.add(w);
        }
        if ("1".equals(r.p("sort"))) list.sort(Comparator.comparingInt((VoteWork w) -> w.appvote).reversed());
        List<Object> packages = new ArrayList<>();
        for (VoteWork w : page(list, r.p("page"), r.p("limit"))) {
            packages.add(obj("id", w.id, "name", w.name, "thumbnail", w.thumbnail, "appvote", String.valueOf(w.appvote),
                    "schoolname", w.schoolname, "username", w.username));
        }
        return ok(obj("list", obj("data", obj("packages", packages, "total", String.valueOf(list.size())))));
    }

    /** 每人每个作品只能投一票 */
    private static Object vote(Req r) {
        for (VoteWork w : state.voteWorks) {
            if (!w.id.equals(r.p("productionId"))) continue;
            if (state.byCyuid(r.p("userId")) == null) return fail("请先登录");
            if (w.voters.contains(r.p("userId"))) return fail("您已经投过票了!");
            w.voters.add(r.p("userId"));
            w.appvote++;
            return obj("reCode", 1, "reMsg", "投票成功!", "data", obj("status", 1, "voteNum", w.appvote));
        }
        return fail("作品不存在");
    }

    // ---------------------------------------------------------------- 网盘

    static Disk disk(String cyuid) {
        Disk disk = state.disks.get(cyuid);
        if (disk == null) {
            disk = new Disk();
            disk.rootId = "root" + cyuid;
            disk.total = 100L << 20;
            state.disks.put(cyuid, disk);
        }
        return disk;
    }

    private static DiskFile newFile(String cyuid, String name, String extension, String parent, boolean isdir) {
        DiskFile f = new DiskFile();
        f.fid = "f" + (state.nextResId++) + "_" + cyuid;
        f.name = name;
        f.extension = extension;
        f.parentfolder = parent;
        f.uid = cyuid;
        f.isdir = isdir;
        f.createtime = System.currentTimeMillis() / 1000;
        disk(cyuid).files.add(f);
        return f;
    }

    private static DiskFile file(Disk disk, String fid) {
        for (DiskFile f : disk.files) if (f.fid.equals(fid)) return f;
        return null;
    }

    private static long used(Disk disk) {
        long used = 0;
        for (DiskFile f : disk.files) used += f.length;
        return used;
    }

    private static String size(long bytes) {
        return bytes < 1024 * 1024 ? String.format("%.1fKB", bytes / 1024.0) : String.format("%.1fMB", bytes / 1024.0 / 1024);
    }

    private static Object getCapacity(Req r) {
        if (state.byCyuid(r.p("userId")) == null) return fail("用户不存在");
        Disk disk = disk(r.p("userId"));
        long used = used(disk);
        return obj("reCode", 1, "reMsg", "获取成功", "used", size(used), "total", size(disk.total),
                "percent", (used * 100 / disk.total) + "%");
    }

    private static Object checkCapacity(Req r) {
        Disk disk = disk(r.p("userId"));
        long size = Long.parseLong(r.p("fileSize"));
        return used(disk) + size <= disk.total ? obj("reCode", 1, "reMsg", "容量足够", "data", "")
                : obj("reCode", 0, "reMsg", "容量不足", "data", "");
    }

    /** 文件类型: doc 文档, image 图片, video 视频, audio 音频, other 其他 */
    private static String typeOf(String extension) {
        String e = extension.toLowerCase();
        if (Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt").contains(e)) return "doc";
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "bmp").contains(e)) return "image";
        if (Arrays.asList("mp4", "avi", "wmv", "flv", "rmvb", "mkv", "3gp").contains(e)) return "video";
        if (Arrays.asList("mp3", "wav", "wma", "amr", "aac").contains(e)) return "audio";
        return "other";
    }

    private static Object networkDiskList(Req r) {
        if (state.byCyuid(r.p("userId")) == null) return fail("用户不存在");
        Disk disk = disk(r.p("userId"));
        String dir = r.p("dirId").isEmpty() ? disk.rootId : r.p("dirId");
        String type = r.p("type");
        List<Object> list = new ArrayList<>();
        List<DiskFile> files = new ArrayList<>();
        for (DiskFile f : disk.files) {
            if (!f.parentfolder.equals(dir)) continue;
            if ("all".equals(type) || type.isEmpty() || !f.isdir && typeOf(f.extension).equals(type)) files.add(f);
        }
        // 文件夹在前
        files.sort(Comparator.comparing((DiskFile f) -> !f.isdir).thenComparing(f -> f.createtime));
        for (DiskFile f : page(files, r.p("page"), "15")) {
            list.add(obj("fid", f.fid, "isdir", f.isdir, "name", f.name, "aliasname", f.name, "extension", f.extension,
                    "length", f.length, "createtime", f.createtime, "parentfolder", f.parentfolder, "uid", f.uid));
        }
        return ok(list);
    }

    private static Object newDirectory(Req r) {
        if (state.byCyuid(r.p("userId")) == null) return obj("reCode", 0, "reMsg", "<p>用户不存在</p>");
        Disk disk = disk(r.p("userId"));
        String dir = r.p("directory").isEmpty() ? disk.rootId : r.p("directory");
        String name = r.p("name").trim();
        for (DiskFile f : disk.files) {
            if (f.isdir && f.parentfolder.equals(dir) && f.name.equals(name)) return obj("reCode", 0, "reMsg", "<p>文件夹已存在</p>");
        }
        if (name.isEmpty()) return obj("reCode", 0, "reMsg", "<p>名称不能为空</p>");
        newFile(r.p("userId"), name, "", dir, true);
        return obj("reCode", 1, "reMsg", "创建成功");
    }

    private static Object rename(Req r) {
        DiskFile f = file(disk(r.p("userId")), r.p("path"));
        if (f == null || r.p("name").trim().isEmpty()) return obj("reCode", 0, "reMsg", false);
        f.name = r.p("name").trim();
        return obj("reCode", 1, "reMsg", true);
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        for (String id : s.split(",")) if (!id.isEmpty()) out.add(id);
        return out;
    }

    private static void copyInto(Disk disk, DiskFile src, String parent) {
        DiskFile copy = newFile(src.uid, src.name, src.extension, parent, src.isdir);
        copy.length = src.length;
        copy.data = src.data;
        copy.resFile = src.resFile;
        for (DiskFile child : new ArrayList<>(disk.files)) {
            if (child.parentfolder.equals(src.fid)) copyInto(disk, child, copy.fid);
        }
    }

    private static Object moveOrCopy(Req r, boolean copy) {
        Disk disk = disk(r.p("userId"));
        String dir = r.p("directory").isEmpty() ? disk.rootId : r.p("directory");
        List<String> ids = csv(r.p("filepath"));
        ids.addAll(csv(r.p("dirpath")));
        for (String id : ids) {
            if (file(disk, id) == null) return fail("文件不存在");
        }
        // 文件夹不能放进它自己或它的子文件夹
        for (DiskFile d = file(disk, dir); d != null; d = file(disk, d.parentfolder)) {
            if (ids.contains(d.fid)) return fail("不能" + (copy ? "复制" : "移动") + "到所选文件夹自身或其子文件夹中");
        }
        for (String id : ids) {
            DiskFile f = file(disk, id);
            if (copy) copyInto(disk, f, dir);
            else f.parentfolder = dir;
        }
        return obj("reCode", 1, "reMsg", copy ? "复制成功" : "移动成功");
    }

    private static void remove(Disk disk, DiskFile f) {
        disk.files.remove(f);
        for (DiskFile child : new ArrayList<>(disk.files)) {
            if (child.parentfolder.equals(f.fid)) remove(disk, child);
        }
    }

    private static Object delete(Req r) {
        Disk disk = disk(r.p("userId"));
        List<String> ids = csv(r.p("filepath"));
        ids.addAll(csv(r.p("dirpath")));
        if (ids.isEmpty()) return obj("reCode", 0, "reMsg", false);
        for (String id : ids) {
            DiskFile f = file(disk, id);
            if (f == null) return obj("reCode", 0, "reMsg", false);
            remove(disk, f);
        }
        return obj("reCode", 1, "reMsg", true);
    }

    private static Object download(Req r) {
        DiskFile f = file(disk(r.p("userId")), r.p("fileId"));
        if (f == null || f.isdir) return fail("文件不存在");
        return ok(NET_DISK_FILE + f.fid);
    }

    /** 上传的文件放进 folder (为空时放在根目录) */
    private static Object upload(Req r) {
        Map<String, byte[]> parts = MeApi.multipart(r);
        String userId = text(parts.get("userId"));
        byte[] data = parts.get("Filedata");
        if (state.byCyuid(userId) == null || data == null) return "上传失败";
        Disk disk = disk(userId);
        if (used(disk) + data.length > disk.total) return "容量不足";
        String name = text(parts.get("FileName"));
        String folder = text(parts.get("folder"));
        int dot = name.lastIndexOf('.');
        DiskFile f = newFile(userId, name, dot < 0 ? "" : name.substring(dot + 1), folder.isEmpty() ? disk.rootId : folder, false);
        f.data = data;
        f.length = data.length;
        return "上传成功";
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    private static Object diskFileContent(Req r) {
        String fid = r.path.substring("/pan/file/".length());
        for (Disk disk : state.disks.values()) {
            DiskFile f = file(disk, fid);
            if (f != null && !f.isdir) {
                byte[] data = f.data != null ? f.data : resContent(f.resFile == null ? f.name : f.resFile);
                return new Reply(200, "application/octet-stream", data);
            }
        }
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
