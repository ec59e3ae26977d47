// The stand-in school server's weeks and week classes of the workbench's send screens (part of the
// stand-in school server): the teaching weeks of the term (its startDate and weeks), and the
// teacher's teaching classes of a course with their course session in a week (from the timetable)
// and their administrative classes with the students.
package schoolserver;

import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

class WorkbenchSending {

    private final SchoolServer school;

    WorkbenchSending(SchoolServer school) {
        this.school = school;
        school.endpoints.put("queryWeeksByMap", this::queryWeeksByMap);
        school.endpoints.put("queryStudentByWeek", this::queryStudentByWeek);
    }

    /** The week (1 for the term's first) a course session's date falls in. */
    private int week(JsonObject session) {
        LocalDate first = LocalDate.parse(text(school.term(), "startDate"), SchoolServer.DATE);
        return (int) (ChronoUnit.DAYS.between(first, LocalDate.parse(text(session, "date"), SchoolServer.DATE)) / 7) + 1;
    }

    /** The teaching weeks of the term: [{label "第n周", value "n"}]; a term without weeks here has none. */
    private JsonElement queryWeeksByMap(JsonObject request, String userId) {
        JsonArray weeks = new JsonArray();
        if (!required(request, "termId").equals(text(school.term(), "termId"))) {
            return weeks;
        }
        for (int week = 1; week <= school.term().get("weeks").getAsInt(); week++) {
            JsonObject row = new JsonObject();
            row.addProperty("label", "第" + week + "周");
            row.addProperty("value", String.valueOf(week));
            weeks.add(row);
        }
        return weeks;
    }

    /**
     * The teacher's (userId) teaching classes of the course, each with its first course session of
     * the week (weekId): [{classId, className, courseTimeId, startTime, orgList [{orgName,
     * userList}]}]; a class with no session that week is left out.
     */
    private JsonElement queryStudentByWeek(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        String courseId = required(request, "courseId");
        int week = Integer.parseInt(required(request, "weekId"));
        JsonArray classes = new JsonArray();
        for (JsonObject teachingClass : school.where("teachingClasses", c -> teacherId.equals(text(c, "teacherId"))
                && courseId.equals(text(c, "courseId")))) {
            String classId = text(teachingClass, "classId");
            List<JsonObject> sessions = school.courseTimes(s -> classId.equals(text(s, "classId")) && week(s) == week);
            if (sessions.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("classId", classId);
            row.add("className", teachingClass.get("className"));
            row.add("courseTimeId", sessions.get(0).get("courseTimeId"));
            row.add("startTime", sessions.get(0).get("start"));
            JsonObject students = new JsonObject();
            students.addProperty("classId", classId);
            students.addProperty("courseId", courseId);
            row.add("orgList", school.endpoints.get("getClassStudentByCousrseV2").answer(students, userId));
            classes.add(row);
        }
        return classes;
    }
}
