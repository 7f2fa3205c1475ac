/*
 * Static helpers let tests inspect CloudServer.state directly, for data no endpoint returns, and
 * pause the server's replies.
 */
package cloudserver;

import java.util.ArrayList;
import java.util.List;

/** 测试读服务端状态里没有接口可读的部分 */
public final class ServerState {

    /** 分享到圈子的作业：每项 "圈子id:内容" */
    public static List<String> circleTasks() {
        List<String> list = new ArrayList<>();
        // Only posts of type "2" count; e.g. circle 15 with content x gives "15:x".
        for (CloudState.Post post : CloudServer.state.posts) if ("2".equals(post.type)) list.add(post.circle_id + ":" + post.content);
        return list;
    }

    /** 标题为 title 的课程的会员单位（orgInfo）；没有该课程时为 null */
    public static String courseOrgInfo(String title) {
        for (CloudState.Course course : CloudServer.state.courses) if (title.equals(course.title)) return course.orgInfo;
        return null;
    }

    /** 统计记录的类型 */
    public static List<String> statTypes() {
        List<String> list = new ArrayList<>();
        // Keys of every record map are appended in turn, so a type recorded under several entries
        // appears several times.
        for (java.util.Map<String, Integer> records : CloudServer.state.operateRecords.values()) list.addAll(records.keySet());
        return list;
    }

    /** body 运行期间服务端不答复，它发出的请求排着等 */
    public static void holdReplies(Runnable body) {
        // Holds CloudServer.LOCK for the whole run of body, so any code that synchronizes on that
        // lock blocks until body returns.
        synchronized (CloudServer.LOCK) {
            body.run();
        }
    }
}
