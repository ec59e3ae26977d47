// The stand-in school server's sent homework of the workbench (part of the stand-in school server):
// the teacher's sendings of a term (HomeworkInClass's homeworkProgress rows), grouped by course and
// by the date of their course session.
package schoolserver;

import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WorkbenchHomework {

    private final SchoolServer school;

    WorkbenchHomework(SchoolServer school) {
        this.school = school;
        school.endpoints.put("queryAllSendHomework", this::queryAllSendHomework);
    }

    /**
     * The teacher's (userId) sendings of the term, newest session first, grouped by course and
     * session date: [{courseId, courseName, courseTimeId, startTime (the date), createTime (the
     * latest sending), proList [{homeworkProgressId, homeworkId, homeworkName, className, sendTime,
     * status, endSendTime, startTime, endTime (the session's)}]}].
     */
    private JsonElement queryAllSendHomework(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        String termId = required(request, "termId");
        List<JsonObject> sendings = school.where("homeworkProgress", p -> termId.equals(text(p, "termId"))
                && teacherId.equals(text(school.find("teachingClasses", "classId", text(p, "classId")), "teacherId")));
        sendings.sort(Comparator.comparing((JsonObject p) -> text(school.courseTime(text(p, "courseTimeId")), "date")).reversed()
                .thenComparing(p -> text(p, "sendTime"), Comparator.reverseOrder())
                .thenComparing(p -> text(p, "homeworkProgressId")));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject progress : sendings) {
            JsonObject session = school.courseTime(text(progress, "courseTimeId"));
            JsonObject teachingClass = school.find("teachingClasses", "classId", text(progress, "classId"));
            JsonObject course = school.find("courses", "courseId", text(teachingClass, "courseId"));
            JsonObject group = groups.computeIfAbsent(text(course, "courseId") + " " + text(session, "date"), key -> {
                JsonObject row = new JsonObject();
                row.add("courseId", course.get("courseId"));
                row.add("courseName", course.get("courseName"));
                row.add("courseTimeId", session.get("courseTimeId"));
                row.add("startTime", session.get("date"));
                row.add("createTime", progress.get("sendTime"));
                row.add("proList", new JsonArray());
                return row;
            });
            JsonObject homework = school.find("homework", "homeworkId",
                    text(school.find("designHomework", "sdHomeworkId", text(progress, "sdHomeworkId")), "homeworkId"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"homeworkProgressId", "sendTime", "status", "endSendTime"}) {
                row.add(key, progress.get(key));
            }
            row.add("homeworkId", homework.get("homeworkId"));
            row.add("homeworkName", homework.get("homeworkName"));
            row.add("className", teachingClass.get("className"));
            row.addProperty("startTime", text(session, "start") + ":00");
            row.addProperty("endTime", text(session, "end") + ":00");
            group.getAsJsonArray("proList").add(row);
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return list;
    }
}
