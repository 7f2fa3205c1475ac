package cloudserver;

import cloudserver.CloudServer.Req;
import cloudserver.CloudState.SchoolCalendar;

import java.util.ArrayList;
import java.util.List;

import static cloudserver.CloudServer.obj;
import static cloudserver.CloudServer.state;

/** PreLesson_Service（http://jy.cloud.example/jypt/rest/publicWs，service=mobilelesson.service）：备课 */
final class PreLessonApi {

    static void routes() {
        CloudServer.route("/jypt/rest/publicWs", "mobilelesson.service/getSchoolCalendarList", PreLessonApi::getSchoolCalendarList);
    }

    /** 该学年（caldendarYear，学年起始年）的校历 */
    static Object getSchoolCalendarList(Req r) {
        if (state.byCyuid(r.p("cyuid")) == null) return obj("code", 1, "msg", "用户不存在");
        List<Object> list = new ArrayList<>();
        for (SchoolCalendar c : state.calendars) {
            if (!String.valueOf(c.year).equals(r.p("caldendarYear"))) continue;
            list.add(obj("id", c.id, "termId", c.termId, "title", c.title, "author", c.author,
                    "crtDttm", obj("time", c.crtDttm)));
        }
        return obj("code", 0, "msg", "success", "data", obj("schoolCalendarList", list));
    }
}
