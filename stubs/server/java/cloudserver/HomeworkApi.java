package cloudserver;

import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.Clazz;

import java.util.ArrayList;
import java.util.List;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/** HomeWorkService（http://www.service-host.example/zuoye/index.php，m=Api）：在线作业 */
final class HomeworkApi {

    static void routes() {
        CloudServer.route("/zuoye/index.php", "Api/OnlineHomework/getUserClasses", HomeworkApi::getUserClasses);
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
        return obj("code", 0, "msg", "success", "data", list);
    }
}
