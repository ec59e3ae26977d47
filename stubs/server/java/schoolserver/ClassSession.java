// Stand-in for the school server's class session endpoints (part of the stand-in school server):
// a course session's class status from the seed's "classSessions" ({courseTimeId, courseStatus
// "0" in class / "1" not in class, startTime, endTime}; a session with no row was never started),
// its teacher starting and ending the class, and the praise its students gave (the seed's
// "praises": {courseTimeId, studentId, time}; a student gives one on the student side, see Broker).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ClassSession {

    static final String IN_CLASS = "0";
    static final String NOT_IN_CLASS = "1";

    private final SchoolServer server;

    ClassSession(SchoolServer server) {
        this.server = server;
        server.endpoints.put("queryCourseTimeStatus", this::queryCourseTimeStatus);
        server.endpoints.put("changeClassStatus", this::changeClassStatus);
        server.endpoints.put("getStuGiveFabulous", this::getStuGiveFabulous);
    }

    /** The session's class status: "0" in class, "1" not started or ended. */
    static String status(SchoolServer server, String courseTimeId) {
        JsonObject row = server.find("classSessions", "courseTimeId", courseTimeId);
        return row == null ? NOT_IN_CLASS : SchoolServer.text(row, "courseStatus");
    }

    /**
     * The session's status, its start and end (absent when never started), its class's head count
     * and the students the start and end messages go to, by the ids the broker names them with.
     */
    private JsonObject reply(String courseTimeId) {
        JsonObject session = server.courseTime(courseTimeId);
        JsonObject teachingClass = server.find("teachingClasses", "classId", SchoolServer.text(session, "classId"));
        JsonObject row = server.find("classSessions", "courseTimeId", courseTimeId);
        JsonObject reply = new JsonObject();
        reply.addProperty("courseStatus", status(server, courseTimeId));
        if (row != null) {
            reply.addProperty("startTime", SchoolServer.text(row, "startTime"));
            reply.addProperty("endTime", SchoolServer.text(row, "endTime"));
        }
        JsonArray accounts = new JsonArray();
        for (JsonObject student : server.studentsOf(teachingClass)) {
            accounts.add(SchoolServer.text(student, "userId"));
        }
        reply.addProperty("stuCount", accounts.size());
        reply.add("accountList", accounts);
        return reply;
    }

    private JsonElement queryCourseTimeStatus(JsonObject request, String userId) {
        return reply(SchoolServer.required(request, "courseTimeId"));
    }

    /**
     * The class's teacher starts the session (courseStatus "0" with startTime; a session that ended
     * may start again) or ends the running one ("1" with endTime).
     */
    private JsonElement changeClassStatus(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        JsonObject session = server.courseTime(courseTimeId);
        if (!SchoolServer.text(session, "classId").equals(SchoolServer.text(request, "classId"))) {
            throw new SchoolServer.Refusal("没有该课次");
        }
        JsonObject teachingClass = server.find("teachingClasses", "classId", SchoolServer.text(session, "classId"));
        if (!SchoolServer.text(teachingClass, "teacherId").equals(SchoolServer.required(request, "teacherId"))) {
            throw new SchoolServer.Refusal("不是该课程的任课教师");
        }
        String courseStatus = SchoolServer.required(request, "courseStatus");
        String current = status(server, courseTimeId);
        JsonObject row = server.find("classSessions", "courseTimeId", courseTimeId);
        if (courseStatus.equals(IN_CLASS)) {
            if (current.equals(IN_CLASS)) {
                throw new SchoolServer.Refusal("该课程正在上课");
            }
            String start = SchoolServer.required(request, "startTime");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("courseTimeId", courseTimeId);
                server.rows("classSessions").add(row);
            }
            row.addProperty("startTime", start);
            row.remove("endTime");
        } else if (courseStatus.equals(NOT_IN_CLASS)) {
            if (!current.equals(IN_CLASS)) {
                throw new SchoolServer.Refusal("该课程未在上课");
            }
            String end = SchoolServer.required(request, "endTime");
            row.addProperty("endTime", end);
        } else {
            throw new SchoolServer.Refusal("上课状态有误");
        }
        row.addProperty("courseStatus", courseStatus);
        return reply(courseTimeId);
    }

    /** How many times the session's students praised it: {count}. */
    private JsonElement getStuGiveFabulous(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        server.courseTime(courseTimeId);
        JsonObject count = new JsonObject();
        count.addProperty("count", server.where("praises", p -> courseTimeId.equals(SchoolServer.text(p, "courseTimeId"))).size());
        return count;
    }

    /** A student's praise of the session, while it is in class. */
    static void praise(SchoolServer server, String courseTimeId, String studentId) {
        if (courseTimeId == null || !IN_CLASS.equals(status(server, courseTimeId))) {
            throw new SchoolServer.Refusal("没有进行中的课堂");
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("courseTimeId", courseTimeId);
        praise.addProperty("studentId", studentId);
        praise.addProperty("time", SchoolServer.now());
        server.rows("praises").add(praise);
    }
}
