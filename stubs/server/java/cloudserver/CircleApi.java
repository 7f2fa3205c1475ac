package cloudserver;

import cloudserver.CloudServer.Req;
import cloudserver.CloudState.Circle;

import java.util.ArrayList;
import java.util.List;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/** Circle_Service（sns/index.php，app=api）：圈子；回答 {reCode 1 成功, reMsg, data} */
final class CircleApi {

    static void routes() {
        CloudServer.route("/sns/index.php", "api/Info/queryCircleList", CircleApi::queryCircleList);
        CloudServer.route("/sns/index.php", "api/Dynamic/addTask", CircleApi::addTask);
    }

    /** 用户创建的（createList）和加入的（addList）圈子 */
    static Object queryCircleList(Req r) {
        String uid = r.p("uid");
        List<Object> created = new ArrayList<>(), added = new ArrayList<>();
        for (Circle c : state.circles) {
            Object item = obj("id", c.id, "class_id", c.class_id, "title", c.title);
            if (uid.equals(c.creator)) created.add(item);
            else if (c.members.contains(uid)) added.add(item);
        }
        return obj("reCode", 1, "reMsg", "success", "data", obj("addList", added, "createList", created));
    }

    /** 把作业（HomeWorkBean 的 JSON）分享到若干圈子 */
    static Object addTask(Req r) {
        if (r.p("circleIds").isEmpty() || r.p("content").isEmpty()) return obj("reCode", 0, "reMsg", "参数错误");
        for (String id : r.p("circleIds").split(",")) {
            state.circleTasks.add(obj("circle_id", id, "content", r.p("content"), "uid", r.p("uid")));
        }
        return obj("reCode", 1, "reMsg", "分享成功");
    }
}
