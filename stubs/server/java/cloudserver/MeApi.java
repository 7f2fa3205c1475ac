package cloudserver;

import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/** Me_Service（https://www.edu-portal.example/）：个人中心 */
final class MeApi {

    static void routes() {
        CloudServer.route("/sns/index.php", "api/UserSearch/searchChildren", MeApi::searchChildren);
    }

    /** 家长的孩子；成功 reCode 为 0 */
    static Object searchChildren(Req r) {
        Account parent = state.byCyuid(r.p("parentId"));
        if (parent == null) return obj("reCode", 1, "reMsg", "用户不存在");
        for (String cyuid : parent.children) {
            Account c = state.byCyuid(cyuid);
            if (c == null) continue;
            return obj("reCode", 0, "reMsg", "success", "data", obj("userId", c.cyuid, "loginName", c.login,
                    "avatar", c.avatar_middle, "userName", c.uname, "schoolId", state.school.school_id,
                    "classIds", c.classIds));
        }
        return obj("reCode", 1, "reMsg", "没有找到孩子信息");
    }
}
