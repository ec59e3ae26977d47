// Stand-in for the school server's timetable endpoint (part of the stand-in school server): the
// teacher's course session in class, the one the class session screen started and has not ended
// (a row of the seed's "classSessions" with courseStatus "0"), as the day's course list shows it.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Timetable {

    private final SchoolServer server;

    Timetable(SchoolServer server) {
        this.server = server;
        server.endpoints.put("queryHavingCourse", this::queryHavingCourse);
    }

    /** The teacher's session in class, last started first; no fields when none is. */
    private JsonElement queryHavingCourse(JsonObject request, String userId) {
        String teacherId = SchoolServer.required(request, "teacherId");
        JsonObject running = null;
        for (JsonObject row : server.where("classSessions", r -> "0".equals(SchoolServer.text(r, "courseStatus")))) {
            JsonObject session = server.courseTime(SchoolServer.text(row, "courseTimeId"));
            JsonObject teachingClass = server.find("teachingClasses", "classId", SchoolServer.text(session, "classId"));
            if (teacherId.equals(SchoolServer.text(teachingClass, "teacherId"))
                    && (running == null || SchoolServer.text(row, "startTime").compareTo(SchoolServer.text(running, "startTime")) > 0)) {
                running = row;
            }
        }
        if (running == null) {
            return new JsonObject();
        }
        String courseTimeId = SchoolServer.text(running, "courseTimeId");
        JsonObject day = new JsonObject();
        day.addProperty("userId", teacherId);
        day.addProperty("dateTime", SchoolServer.text(server.courseTime(courseTimeId), "date"));
        for (JsonElement course : server.endpoints.get("getCourseList").answer(day, userId).getAsJsonArray()) {
            if (courseTimeId.equals(SchoolServer.text(course.getAsJsonObject(), "courseTimeId"))) {
                return course;
            }
        }
        return new JsonObject();
    }
}
