// The stand-in school server's endpoints of the workbench's sent resources (part of the stand-in school
// server): the sendings that ResourcesInClass keeps (resourceProgress) to the classes the teacher
// teaches, grouped by course and the day they were sent, and the sendings of one group with their
// class and course session. Ending and stopping a sending are ResourcesInClass's endpoints.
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

class WorkbenchResources {

    private final SchoolServer school;

    WorkbenchResources(SchoolServer school) {
        this.school = school;
        school.endpoints.put("sdResourceProgressListGroupCourse", this::sdResourceProgressListGroupCourse);
        school.endpoints.put("sdResourceProgressListGroupCourseView", this::sdResourceProgressListGroupCourseView);
    }

    /** The teacher's sendings, newest first. */
    private List<JsonObject> sendings(String userId) {
        List<JsonObject> sendings = school.where("resourceProgress",
                p -> userId.equals(text(teachingClass(p), "teacherId")));
        sendings.sort(Comparator.comparing((JsonObject p) -> text(p, "sendTime")).reversed());
        return sendings;
    }

    private JsonObject teachingClass(JsonObject sending) {
        return school.find("teachingClasses", "classId", text(sending, "classId"));
    }

    private static String day(JsonObject sending) {
        return text(sending, "sendTime").substring(0, 10);
    }

    /** The days and courses the teacher sent resources on: [{createDate, courseId, courseName}], newest day first. */
    private JsonElement sdResourceProgressListGroupCourse(JsonObject request, String userId) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject sending : sendings(userId)) {
            String courseId = text(teachingClass(sending), "courseId");
            groups.computeIfAbsent(day(sending) + " " + courseId, key -> {
                JsonObject group = new JsonObject();
                group.addProperty("createDate", day(sending));
                group.addProperty("courseId", courseId);
                group.add("courseName", school.find("courses", "courseId", courseId).get("courseName"));
                return group;
            });
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return list;
    }

    /** The teacher's sendings of a course on a day (createDate, courseId), newest first, with the resource, class and session. */
    private JsonElement sdResourceProgressListGroupCourseView(JsonObject request, String userId) {
        String createDate = required(request, "createDate");
        String courseId = required(request, "courseId");
        JsonArray list = new JsonArray();
        for (JsonObject sending : sendings(userId)) {
            JsonObject teachingClass = teachingClass(sending);
            if (!createDate.equals(day(sending)) || !courseId.equals(text(teachingClass, "courseId"))) {
                continue;
            }
            JsonObject placed = school.find("designResources", "sdResourceId", text(sending, "sdResourceId"));
            JsonObject resource = school.find("resources", "resourceId", text(placed, "resourceId"));
            JsonObject session = school.courseTime(text(sending, "courseTimeId"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"resourceProgressId", "sdResourceId", "classId", "sendStatus", "status"}) {
                row.add(key, sending.get(key));
            }
            row.add("createTime", sending.get("sendTime"));
            for (String key : new String[]{"resourceId", "resourceName", "mediaId"}) {
                row.add(key, resource.get(key));
            }
            row.add("className", teachingClass.get("className"));
            row.addProperty("countStartTime", text(session, "start") + ":00");
            row.addProperty("countEndTime", text(session, "end") + ":00");
            list.add(row);
        }
        return list;
    }
}
