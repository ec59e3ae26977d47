// Stand-in for the school server's class assessment endpoints (part of the stand-in school
// server): a course session's participation shares, average scores and likes, for the teaching
// class and for each student, computed from the seed's "sessionTasks" (what the session gave
// out), "studentActivities" (each student's answers, raised hands and likes), the session's
// sign-ins, and the teacher's marks in "performances" ({performanceId, courseTimeId, type "1"
// class / "2" student, targetId, score out of 10}), which a re-rate changes or adds.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ClassAssessment {

    private static final String CLASS = "1";
    private static final String STUDENT = "2";

    private final SchoolServer server;

    ClassAssessment(SchoolServer server) {
        this.server = server;
        server.endpoints.put("getStuRateInfo", this::getStuRateInfo);
        server.endpoints.put("getStuClassMark", this::getStuClassMark);
        server.endpoints.put("teaReMarkClass", this::teaReMarkClass);
    }

    private JsonObject teachingClass(String classId) {
        JsonObject teachingClass = server.find("teachingClasses", "classId", classId);
        if (teachingClass == null) {
            throw new SchoolServer.Refusal("没有该教学班");
        }
        return teachingClass;
    }

    private JsonObject mark(String courseTimeId, String type, String targetId) {
        for (JsonObject mark : server.table("performances")) {
            if (courseTimeId.equals(SchoolServer.text(mark, "courseTimeId")) && type.equals(SchoolServer.text(mark, "type"))
                    && targetId.equals(SchoolServer.text(mark, "targetId"))) {
                return mark;
            }
        }
        return null;
    }

    /**
     * The session's figures over the given students, `count` being how many they stand for: the
     * shares (in %) of the interactions, resources and questions given out that they answered,
     * uploaded or raised a hand for, and of the sign-in places where they were present; the mean
     * of their interaction, resource and question scores; their likes; and the teacher's mark.
     */
    private JsonObject figures(String courseTimeId, List<String> studentIds, int count, String type, String targetId) {
        JsonObject tasks = server.find("sessionTasks", "courseTimeId", courseTimeId);
        List<Double> inter = new ArrayList<>();
        List<Double> resource = new ArrayList<>();
        List<Double> question = new ArrayList<>();
        int raisedHands = 0;
        int likes = 0;
        for (JsonObject activity : server.where("studentActivities", a -> courseTimeId.equals(SchoolServer.text(a, "courseTimeId"))
                && studentIds.contains(SchoolServer.text(a, "studentId")))) {
            addScores(activity, "interScores", inter);
            addScores(activity, "resourceScores", resource);
            addScores(activity, "questionScores", question);
            raisedHands += activity.get("raisedHands").getAsInt();
            likes += activity.get("likes").getAsInt();
        }
        List<JsonObject> signIns = SignIns.ofSession(server, courseTimeId);
        int present = 0;
        for (JsonObject signIn : signIns) {
            for (String studentId : studentIds) {
                present += SignIns.ATTENDED.contains(SignIns.status(signIn, studentId)) ? 1 : 0;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("courseTimeId", courseTimeId);
        row.addProperty("interPercent", share(inter.size(), given(tasks, "interactions") * count));
        row.addProperty("resourcePercent", share(resource.size(), given(tasks, "resources") * count));
        row.addProperty("raiseHandPercent", share(raisedHands, given(tasks, "questions") * count));
        row.addProperty("signPercent", share(present, signIns.size() * count));
        row.addProperty("interAvgScore", mean(inter));
        row.addProperty("resourceAvgScore", mean(resource));
        row.addProperty("qusetionAvgScore", mean(question));
        row.addProperty("giveFabulousCount", likes);
        JsonObject mark = mark(courseTimeId, type, targetId);
        if (mark != null) {
            row.addProperty("performanceId", SchoolServer.text(mark, "performanceId"));
            row.add("score", mark.get("score"));
        }
        return row;
    }

    private static void addScores(JsonObject activity, String key, List<Double> scores) {
        for (JsonElement score : activity.getAsJsonArray(key)) {
            scores.add(score.getAsDouble());
        }
    }

    private static int given(JsonObject tasks, String key) {
        return tasks == null ? 0 : tasks.get(key).getAsInt();
    }

    private static float share(int part, int whole) {
        return whole == 0 ? 0 : SchoolServer.oneDecimal(100.0 * part / whole);
    }

    private static float mean(List<Double> scores) {
        double sum = 0;
        for (double score : scores) {
            sum += score;
        }
        return scores.isEmpty() ? 0 : SchoolServer.oneDecimal(sum / scores.size());
    }

    /** The teaching class's figures for the session, over stuCount students (its size if not sent). */
    private JsonElement getStuRateInfo(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        String classId = SchoolServer.required(request, "classId");
        List<String> studentIds = new ArrayList<>();
        for (JsonObject student : server.studentsOf(teachingClass(classId))) {
            studentIds.add(SchoolServer.text(student, "userId"));
        }
        int count = request.has("stuCount") ? request.get("stuCount").getAsInt() : studentIds.size();
        JsonObject info = figures(courseTimeId, studentIds, count, CLASS, classId);
        info.addProperty("classId", classId);
        return info;
    }

    /**
     * Each student's figures for the session: those present at a sign-in (signFlag "1"), the
     * others ("0") or all, narrowed to names or codes holding studentInfo when it is sent.
     */
    private JsonElement getStuClassMark(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        String classId = SchoolServer.required(request, "classId");
        String signFlag = SchoolServer.text(request, "signFlag");
        String search = SchoolServer.text(request, "studentInfo") == null ? "" : SchoolServer.text(request, "studentInfo").trim();
        List<JsonObject> signIns = SignIns.ofSession(server, courseTimeId);
        JsonArray list = new JsonArray();
        for (JsonObject student : server.studentsOf(teachingClass(classId))) {
            String studentId = SchoolServer.text(student, "userId");
            boolean present = false;
            for (JsonObject signIn : signIns) {
                present |= SignIns.ATTENDED.contains(SignIns.status(signIn, studentId));
            }
            boolean found = SchoolServer.text(student, "userName").contains(search) || SchoolServer.text(student, "userCode").contains(search);
            if ((signFlag != null && present != signFlag.equals("1")) || !found) {
                continue;
            }
            List<String> one = new ArrayList<>();
            one.add(studentId);
            JsonObject row = figures(courseTimeId, one, 1, STUDENT, studentId);
            row.addProperty("classId", classId);
            row.addProperty("studentId", studentId);
            row.addProperty("studentName", SchoolServer.text(student, "userName"));
            row.addProperty("studentSex", SchoolServer.text(student, "userSex"));
            list.add(row);
        }
        return list;
    }

    /** The teacher's mark out of 10 for the class (type "1") or a student ("2"), changed or added. */
    private JsonElement teaReMarkClass(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        String type = SchoolServer.required(request, "type");
        if (!type.equals(CLASS) && !type.equals(STUDENT)) {
            throw new SchoolServer.Refusal("评分类型不正确");
        }
        String targetId = SchoolServer.required(request, type.equals(CLASS) ? "classId" : "studentId");
        double score = Double.parseDouble(SchoolServer.required(request, "score"));
        if (score < 0 || score > 10) {
            throw new SchoolServer.Refusal("评分应在0到10分之间");
        }
        String performanceId = SchoolServer.text(request, "performanceId");
        JsonObject mark = performanceId != null ? server.find("performances", "performanceId", performanceId)
                : mark(courseTimeId, type, targetId);
        if (mark == null && performanceId != null) {
            throw new SchoolServer.Refusal("没有该评分");
        }
        if (mark == null) {
            mark = new JsonObject();
            mark.addProperty("performanceId", String.format(Locale.ROOT, "PF-%03d", server.table("performances").size() + 1));
            mark.addProperty("courseTimeId", courseTimeId);
            mark.addProperty("type", type);
            mark.addProperty("targetId", targetId);
            server.rows("performances").add(mark);
        }
        mark.addProperty("score", SchoolServer.oneDecimal(score));
        return null;
    }
}
