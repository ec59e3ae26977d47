// Stand-in for the school server's teaching log endpoints (part of the stand-in school server): the
// teacher's logs, one per course session, from the seed's "teachingLogs" ({journalId once saved,
// teacherId, courseTimeId, flag "0" unfinished / "1" submitted, summary, reflect, others}), their
// saving, the teaching classes to browse them by (the courses come from LessonPreparation), and a
// log's class figures: attendance over the session's sign-ins, the class assessment of the session
// (both as the sign-in and class assessment endpoints compute them), and the thresholds they are
// rated by ("teachingLogPercents"). A session's room id comes from "rooms".
package schoolserver;

import static schoolserver.SchoolServer.oneDecimal;
import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class TeachingLogs {

    private static final List<String> FLAGS = Arrays.asList("0", "1");
    private static final String[] TEXTS = {"summary", "reflect", "others"};

    private final SchoolServer server;

    TeachingLogs(SchoolServer server) {
        this.server = server;
        server.endpoints.put("queryUnfinishedTeachingLogList", this::queryUnfinishedTeachingLogList);
        server.endpoints.put("getTeachingLogInfo", this::getTeachingLogInfo);
        server.endpoints.put("saveTeachingLog", this::saveTeachingLog);
        server.endpoints.put("getTeachingClassList", this::getTeachingClassList);
        server.endpoints.put("getTeachingLogPersentInfo", (request, userId) -> server.db.get("teachingLogPercents"));
        server.endpoints.put("querySignInfo", this::querySignInfo);
        server.endpoints.put("queryClassAssessmentInfo", this::queryClassAssessmentInfo);
        server.endpoints.put("queryClassaAalysis", this::queryClassaAalysis);
    }

    /** Every course session and teaching class the server holds lies in the current term. */
    private boolean currentTerm(String termId) {
        return text(server.term(), "termId").equals(termId);
    }

    /** The teacher's teaching classes (all of the current term), of one course if given. */
    private List<JsonObject> classesOf(String teacherId, String courseId) {
        return server.where("teachingClasses", c -> teacherId.equals(text(c, "teacherId"))
                && (courseId == null || courseId.equals(text(c, "courseId"))));
    }

    /** The log as the app reads it, with its session's course, class, date, period and room. */
    private JsonObject row(JsonObject log) {
        JsonObject session = server.courseTime(text(log, "courseTimeId"));
        JsonObject teachingClass = server.find("teachingClasses", "classId", text(session, "classId"));
        JsonObject course = server.find("courses", "courseId", text(teachingClass, "courseId"));
        JsonObject row = new JsonObject();
        row.addProperty("journalId", text(log, "journalId"));
        row.addProperty("courseId", text(course, "courseId"));
        row.addProperty("courseTimeId", text(session, "courseTimeId"));
        row.addProperty("courseName", text(course, "courseName"));
        row.addProperty("startTime", text(session, "date"));
        row.addProperty("classId", text(teachingClass, "classId"));
        row.addProperty("className", text(teachingClass, "className"));
        row.addProperty("count", server.studentsOf(teachingClass).size());
        row.addProperty("roomId", text(server.find("rooms", "roomName", text(session, "district")), "roomId"));
        row.addProperty("roomName", text(session, "district"));
        row.addProperty("timeIndex", text(session, "timeIndex"));
        row.addProperty("termId", text(server.term(), "termId"));
        for (String key : TEXTS) {
            row.addProperty(key, text(log, key));
        }
        return row;
    }

    /**
     * The teacher's logs of the term with the flag asked for ("0" unfinished, "1" submitted),
     * narrowed to one day (startTime), course and teaching class when those are sent, newest first.
     */
    private JsonElement queryUnfinishedTeachingLogList(JsonObject request, String userId) {
        String teacherId = required(request, "teacherId");
        String flag = required(request, "flag");
        List<JsonObject> rows = new ArrayList<>();
        if (!currentTerm(required(request, "termId"))) {
            return new JsonArray();
        }
        for (JsonObject log : server.where("teachingLogs", l -> teacherId.equals(text(l, "teacherId")) && flag.equals(text(l, "flag")))) {
            JsonObject row = row(log);
            boolean matches = true;
            for (String key : new String[]{"startTime", "courseId", "classId"}) {
                matches &= text(request, key) == null || text(request, key).equals(text(row, key));
            }
            if (matches) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "startTime"))
                .thenComparingInt(r -> r.get("timeIndex").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    private JsonElement getTeachingLogInfo(JsonObject request, String userId) {
        JsonObject log = server.find("teachingLogs", "journalId", required(request, "journalId"));
        if (log == null) {
            throw new SchoolServer.Refusal("没有该教学日志");
        }
        return row(log);
    }

    /**
     * Saves the texts sent (the others stay) and the flag: "0" keeps the log among the unfinished
     * ones as a draft, "1" submits it. The log is found by its journalId or, before its first
     * save, by its teacher and session; the first save gives it its journalId.
     */
    private JsonElement saveTeachingLog(JsonObject request, String userId) {
        String flag = required(request, "flag");
        if (!FLAGS.contains(flag)) {
            throw new SchoolServer.Refusal("日志状态不正确");
        }
        String journalId = text(request, "journalId");
        String teacherId = required(request, "teacherId");
        String courseTimeId = required(request, "courseTimeId");
        JsonObject log = null;
        for (JsonObject l : server.table("teachingLogs")) {
            boolean same = journalId != null ? journalId.equals(text(l, "journalId"))
                    : teacherId.equals(text(l, "teacherId")) && courseTimeId.equals(text(l, "courseTimeId"));
            log = same ? l : log;
        }
        if (log == null) {
            throw new SchoolServer.Refusal("没有该教学日志");
        }
        if (text(log, "journalId") == null) {
            log.addProperty("journalId", "JL-" + text(log, "courseTimeId"));
        }
        for (String key : TEXTS) {
            if (text(request, key) != null) {
                log.addProperty(key, text(request, key));
            }
        }
        log.addProperty("flag", flag);
        JsonObject saved = new JsonObject();
        saved.addProperty("journalId", text(log, "journalId"));
        return saved;
    }

    /** The teacher's teaching classes of the course in the term, each with its admin classes. */
    private JsonElement getTeachingClassList(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        String courseId = required(request, "courseId");
        JsonArray list = new JsonArray();
        if (!currentTerm(required(request, "termId"))) {
            return list;
        }
        for (JsonObject teachingClass : classesOf(teacherId, courseId)) {
            JsonArray orgs = new JsonArray();
            for (String orgId : SchoolServer.strings(teachingClass, "orgIds")) {
                JsonObject org = new JsonObject();
                org.addProperty("orgId", orgId);
                org.addProperty("orgName", text(server.find("adminClasses", "orgId", orgId), "orgName"));
                org.addProperty("classId", text(teachingClass, "classId"));
                orgs.add(org);
            }
            JsonObject row = new JsonObject();
            row.addProperty("classId", text(teachingClass, "classId"));
            row.addProperty("className", text(teachingClass, "className"));
            row.add("orgList", orgs);
            list.add(row);
        }
        return list;
    }

    // ---- a log's figures ----

    /** The sign-ins the teacher started in the session, with their counts, as getSignInfo lists them. */
    private List<JsonObject> signIns(String teacherId, String courseTimeId, String userId) {
        JsonObject asked = new JsonObject();
        asked.addProperty("initiatorId", teacherId);
        asked.addProperty("courseTimeId", courseTimeId);
        List<JsonObject> signIns = new ArrayList<>();
        for (JsonElement signIn : server.endpoints.get("getSignInfo").answer(asked, userId).getAsJsonArray()) {
            signIns.add(signIn.getAsJsonObject());
        }
        return signIns;
    }

    private static int sum(List<JsonObject> signIns, String key) {
        int sum = 0;
        for (JsonObject signIn : signIns) {
            sum += signIn.get(key).getAsInt();
        }
        return sum;
    }

    private static float share(int part, int whole) {
        return whole == 0 ? 0 : oneDecimal(100.0 * part / whole);
    }

    /**
     * Over all places of the sign-ins (each student at each sign-in): the shares (in %) present
     * (signed, late or left early), on leave, late, absent and left early.
     */
    private static JsonObject attendance(List<JsonObject> signIns) {
        int places = sum(signIns, "maxSignCount");
        JsonObject row = new JsonObject();
        row.addProperty("sumPercent", share(sum(signIns, "signedCount") + sum(signIns, "latedCount")
                + sum(signIns, "leaveEarlyCount"), places));
        row.addProperty("leavePercent", share(sum(signIns, "leaveCount"), places));
        row.addProperty("latePercent", share(sum(signIns, "latedCount"), places));
        row.addProperty("cutPercent", share(sum(signIns, "truancyCount"), places));
        row.addProperty("earlyPercent", share(sum(signIns, "leaveEarlyCount"), places));
        return row;
    }

    /**
     * The log's attendance: the whole session first, then its period, which names the last
     * sign-in (none when the teacher started none) and the session's times.
     */
    private JsonElement querySignInfo(JsonObject request, String userId) {
        JsonObject session = server.courseTime(required(request, "courseTimeId"));
        List<JsonObject> signIns = signIns(required(request, "teacherId"), text(session, "courseTimeId"), userId);
        JsonObject period = attendance(signIns);
        period.addProperty("courseTimeId", text(session, "courseTimeId"));
        period.addProperty("timeIndex", text(session, "timeIndex"));
        period.addProperty("startTime", text(session, "start"));
        period.addProperty("endTime", text(session, "end"));
        if (!signIns.isEmpty()) {
            JsonObject last = signIns.get(signIns.size() - 1);
            for (String key : new String[]{"msgId", "enableSignTimeStart", "enableSignTimeEnd", "maxSignCount", "signedCount"}) {
                period.add(key, last.get(key));
            }
        }
        JsonArray list = new JsonArray();
        list.add(attendance(signIns));
        list.add(period);
        return list;
    }

    /** The class's assessment of the session over stuCount students, as getStuRateInfo computes it. */
    private JsonObject assessment(JsonObject request, String userId) {
        JsonObject asked = new JsonObject();
        asked.addProperty("courseTimeId", required(request, "courseTimeId"));
        asked.addProperty("classId", required(request, "classId"));
        if (request.has("stuCount")) {
            asked.add("stuCount", request.get("stuCount"));
        }
        return server.endpoints.get("getStuRateInfo").answer(asked, userId).getAsJsonObject();
    }

    /** The log's class performance: the whole session first (no detail to open), then its period. */
    private JsonElement queryClassAssessmentInfo(JsonObject request, String userId) {
        JsonObject period = assessment(request, userId);
        period.addProperty("timeIndex", text(server.courseTime(text(period, "courseTimeId")), "timeIndex"));
        JsonObject whole = period.deepCopy();
        whole.remove("courseTimeId");
        whole.remove("timeIndex");
        JsonArray list = new JsonArray();
        list.add(whole);
        list.add(period);
        return list;
    }

    /**
     * The log's classroom analysis: its attendance; the teacher's class mark (score); the activity
     * rate, mean of the interaction, resource and raised-hand shares; the knowledge score, mean of
     * the interaction, resource and question averages; and the students who gave likes, with
     * their share of stuCount.
     */
    private JsonElement queryClassaAalysis(JsonObject request, String userId) {
        JsonObject session = server.courseTime(required(request, "courseTimeId"));
        JsonObject analysis = attendance(signIns(required(request, "teacherId"), text(session, "courseTimeId"), userId));
        JsonObject figures = assessment(request, userId);
        if (figures.has("score")) {
            analysis.add("score", figures.get("score"));
        }
        analysis.addProperty("activityRate", oneDecimal((figures.get("interPercent").getAsDouble()
                + figures.get("resourcePercent").getAsDouble() + figures.get("raiseHandPercent").getAsDouble()) / 3));
        analysis.addProperty("knowledgeScore", oneDecimal((figures.get("interAvgScore").getAsDouble()
                + figures.get("resourceAvgScore").getAsDouble() + figures.get("qusetionAvgScore").getAsDouble()) / 3));
        List<String> studentIds = new ArrayList<>();
        for (JsonObject student : server.studentsOf(server.find("teachingClasses", "classId", required(request, "classId")))) {
            studentIds.add(text(student, "userId"));
        }
        int liking = server.where("studentActivities", a -> text(session, "courseTimeId").equals(text(a, "courseTimeId"))
                && studentIds.contains(text(a, "studentId")) && a.get("likes").getAsInt() > 0).size();
        analysis.addProperty("giveFabulousCount", liking);
        analysis.addProperty("giveFabulousPercent", share(liking, request.has("stuCount") ? request.get("stuCount").getAsInt() : studentIds.size()));
        return analysis;
    }
}
