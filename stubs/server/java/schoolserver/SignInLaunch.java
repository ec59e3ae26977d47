// Stand-in for the school server's endpoints of launching sign-ins (part of the stand-in school
// server): the teacher's course sessions of a day with the state of their sign-ins, launching a
// sign-in on a session (a new row of the seed's "signIns", every student of the class not signed
// yet, with the type, the command and the place) and ending one early. A sign-in is running from
// its launch until its enableSignTimeEnd.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

class SignInLaunch {

    private final SchoolServer server;

    SignInLaunch(SchoolServer server) {
        this.server = server;
        server.endpoints.put("getCourseList", this::getCourseList);
        server.endpoints.put("commitSignToServer", this::commitSignToServer);
        server.endpoints.put("endSign", this::endSign);
    }

    /** The session's sign-in still running now, or null. */
    JsonObject running(String courseTimeId) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject signIn : SignIns.ofSession(server, courseTimeId)) {
            if (SchoolServer.time(SchoolServer.text(signIn, "enableSignTimeEnd")).isAfter(now)) {
                return signIn;
            }
        }
        return null;
    }

    /**
     * The teacher's course sessions on the day, in time order, each with its class and course,
     * its state by the clock ("0" not yet started, "2" in class, "3" over), its class status
     * ("0" in class, "1" not, see ClassSession), the head count and
     * signed count of its last sign-in, and the running sign-in's msgId and end.
     */
    private JsonElement getCourseList(JsonObject request, String userId) {
        String teacherId = SchoolServer.required(request, "userId");
        String date = SchoolServer.required(request, "dateTime");
        List<String> classIds = new ArrayList<>();
        for (JsonObject c : server.where("teachingClasses", c -> teacherId.equals(SchoolServer.text(c, "teacherId")))) {
            classIds.add(SchoolServer.text(c, "classId"));
        }
        LocalDateTime now = LocalDateTime.now();
        JsonArray list = new JsonArray();
        for (JsonObject session : server.courseTimes(s -> date.equals(SchoolServer.text(s, "date"))
                && classIds.contains(SchoolServer.text(s, "classId")))) {
            JsonObject teachingClass = server.find("teachingClasses", "classId", SchoolServer.text(session, "classId"));
            JsonObject course = server.find("courses", "courseId", SchoolServer.text(teachingClass, "courseId"));
            String courseTimeId = SchoolServer.text(session, "courseTimeId");
            List<String> orgNames = new ArrayList<>();
            for (String orgId : SchoolServer.strings(teachingClass, "orgIds")) {
                orgNames.add(SchoolServer.text(server.find("adminClasses", "orgId", orgId), "orgName"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("courseTimeId", courseTimeId);
            row.addProperty("courseId", SchoolServer.text(course, "courseId"));
            row.addProperty("courseName", SchoolServer.text(course, "courseName"));
            row.addProperty("courseCode", SchoolServer.text(course, "courseCode"));
            row.addProperty("classId", SchoolServer.text(teachingClass, "classId"));
            row.addProperty("className", SchoolServer.text(teachingClass, "className"));
            row.addProperty("classesCode", SchoolServer.text(teachingClass, "classId"));
            row.addProperty("classesName", String.join("、", orgNames));
            row.addProperty("count", server.studentsOf(teachingClass).size());
            row.addProperty("districtName", SchoolServer.text(session, "district"));
            row.addProperty("timeIndex", session.get("timeIndex").getAsInt());
            row.addProperty("startTime", SchoolServer.text(session, "start"));
            row.addProperty("endTime", SchoolServer.text(session, "end"));
            boolean started = !now.isBefore(SchoolServer.time(SchoolServer.text(session, "start")));
            boolean over = now.isAfter(SchoolServer.time(SchoolServer.text(session, "end")));
            row.addProperty("courseStatus", over ? "3" : started ? "2" : "0");
            row.addProperty("courseTimeStatus", ClassSession.status(server, courseTimeId));
            List<JsonObject> signIns = SignIns.ofSession(server, courseTimeId);
            if (!signIns.isEmpty()) {
                JsonObject last = signIns.get(signIns.size() - 1);
                int signed = 0;
                for (String studentId : last.getAsJsonObject("statuses").keySet()) {
                    signed += SignIns.ATTENDED.contains(SignIns.status(last, studentId)) ? 1 : 0;
                }
                row.addProperty("maxSignCount", last.getAsJsonObject("statuses").size());
                row.addProperty("signedCount", signed);
            }
            JsonObject running = running(courseTimeId);
            if (running != null) {
                row.addProperty("msgId", SchoolServer.text(running, "msgId"));
                row.addProperty("enableSignTimeEnd", SchoolServer.text(running, "enableSignTimeEnd"));
            }
            list.add(row);
        }
        return list;
    }

    /**
     * A new sign-in of the session for every student of its class, not signed yet: refused while
     * another one of the session runs, or when it would end before it starts. The reply names
     * the students as "studentId|signId".
     */
    private JsonElement commitSignToServer(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        JsonObject session = server.courseTime(courseTimeId);
        String start = SchoolServer.required(request, "enableSignTimeStart");
        String end = SchoolServer.required(request, "enableSignTimeEnd");
        if (!SchoolServer.time(end).isAfter(SchoolServer.time(start))) {
            throw new SchoolServer.Refusal("签到结束时间要晚于开始时间");
        }
        if (running(courseTimeId) != null) {
            throw new SchoolServer.Refusal("该课程正在签到，请先结束");
        }
        String signType = SchoolServer.required(request, "signType");
        if (!signType.equals("3") && (SchoolServer.text(request, "signInfo") == null || SchoolServer.text(request, "signInfo").isEmpty())) {
            throw new SchoolServer.Refusal("缺少参数 signInfo");
        }
        JsonObject signIn = new JsonObject();
        signIn.addProperty("msgId", server.nextId("signIns", "msgId", "SIGN-"));
        signIn.addProperty("courseTimeId", courseTimeId);
        signIn.addProperty("initiatorId", SchoolServer.required(request, "initiatorId"));
        signIn.addProperty("launchTime", SchoolServer.text(request, "launchTime") == null ? start : SchoolServer.text(request, "launchTime"));
        signIn.addProperty("enableSignTimeStart", start);
        signIn.addProperty("enableSignTimeEnd", end);
        signIn.addProperty("signType", signType);
        signIn.addProperty("signInfo", SchoolServer.text(request, "signInfo"));
        signIn.addProperty("longitudeLatitude", SchoolServer.text(request, "longitudeLatitude"));
        JsonObject statuses = new JsonObject();
        JsonArray userIds = new JsonArray();
        JsonObject teachingClass = server.find("teachingClasses", "classId", SchoolServer.text(session, "classId"));
        for (JsonObject student : server.studentsOf(teachingClass)) {
            String studentId = SchoolServer.text(student, "userId");
            statuses.addProperty(studentId, SignIns.NOT_SIGNED);
            userIds.add(studentId + "|" + SchoolServer.text(signIn, "msgId") + "-" + studentId);
        }
        signIn.add("statuses", statuses);
        server.rows("signIns").add(signIn);
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"msgId", "courseTimeId", "initiatorId", "launchTime", "enableSignTimeStart", "enableSignTimeEnd", "signType"}) {
            reply.addProperty(key, SchoolServer.text(signIn, key));
        }
        reply.addProperty("maxSignCount", statuses.size());
        reply.addProperty("unSignedCount", statuses.size());
        reply.add("userIdsList", userIds);
        return reply;
    }

    /** Ends the running sign-in at the time given. */
    private JsonElement endSign(JsonObject request, String userId) {
        JsonObject signIn = server.existing("signIns", "msgId", SchoolServer.required(request, "msgId"), "签到");
        if (!SchoolServer.time(SchoolServer.text(signIn, "enableSignTimeEnd")).isAfter(LocalDateTime.now())) {
            throw new SchoolServer.Refusal("签到已结束");
        }
        signIn.addProperty("enableSignTimeEnd", SchoolServer.required(request, "enableSignTimeEnd"));
        JsonObject reply = new JsonObject();
        reply.addProperty("msgId", SchoolServer.text(signIn, "msgId"));
        reply.addProperty("enableSignTimeEnd", SchoolServer.text(signIn, "enableSignTimeEnd"));
        reply.addProperty("maxSignCount", signIn.getAsJsonObject("statuses").size());
        return reply;
    }
}
