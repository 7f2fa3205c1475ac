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

    School school;
    List<Grade> grades = new ArrayList<>();
    List<Clazz> classes = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<SchoolCalendar> calendars = new ArrayList<>();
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
