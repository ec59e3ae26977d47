// The stand-in school server's endpoints of the workbench's sent interactions (part of the stand-in
// school server): the teacher's interaction sendings of the term (the rows InteractionsInClass keeps
// in interactionSends) grouped by course and day of their course session, and sending a design's
// interaction to students of several classes at once, each class and session becoming one sending
// as a sending in class does. Ending and stopping a sending is InteractionsInClass's endInteraction.
package schoolserver;

import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WorkbenchInteractions {

    private final SchoolServer school;

    WorkbenchInteractions(SchoolServer school) {
        this.school = school;
        school.endpoints.put("queryAllSendInteraction", this::queryAllSendInteraction);
        school.endpoints.put("jobSendInteraction", this::jobSendInteraction);
    }

    /**
     * The sendings to the teacher's (userId) classes in the term's (termId) course sessions, newest
     * session first, in groups of one course and day {courseId, courseName, startTime (the day),
     * proList}. A row has the interaction, the class, the session's start and end, its state
     * (interactionSendStatus 1 sent, 0 stopped), when it was sent (sendTime) and, once ended, its end
     * (endSendTime).
     */
    private JsonElement queryAllSendInteraction(JsonObject request, String userId) {
        JsonArray groups = new JsonArray();
        if (!required(request, "termId").equals(text(school.term(), "termId"))) {
            return groups;
        }
        String teacherId = required(request, "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sending : school.table("interactionSends")) {
            JsonObject teachingClass = school.find("teachingClasses", "classId", text(sending, "classId"));
            if (teachingClass == null || !teacherId.equals(text(teachingClass, "teacherId"))) {
                continue;
            }
            JsonObject session = school.courseTime(text(sending, "courseTimeId"));
            JsonObject interaction = school.find("interactions", "interactionId", text(sending, "interactionId"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"interactionSendId", "courseTimeId", "classId"}) {
                row.add(key, sending.get(key));
            }
            for (String key : new String[]{"interactionId", "interactionName", "interactionTypeId", "courseId"}) {
                row.add(key, interaction.get(key));
            }
            row.add("className", teachingClass.get("className"));
            row.add("courseName", school.find("courses", "courseId", text(teachingClass, "courseId")).get("courseName"));
            row.add("startTime", session.get("start"));
            row.add("endTime", session.get("end"));
            row.addProperty("interactionSendStatus", "3".equals(text(sending, "sendFlag")) ? 0 : 1);
            if ("2".equals(text(sending, "sendFlag"))) {
                row.add("endSendTime", sending.get("endTime"));
            }
            row.add("sendTime", sending.get("startTime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "startTime")).thenComparing(r -> text(r, "sendTime")).reversed());
        Map<String, JsonObject> byCourseAndDay = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            String day = text(row, "startTime").substring(0, 10);
            JsonObject group = byCourseAndDay.computeIfAbsent(text(row, "courseId") + " " + day, key -> {
                JsonObject made = new JsonObject();
                made.add("courseId", row.get("courseId"));
                made.add("courseName", row.get("courseName"));
                made.addProperty("startTime", day);
                made.add("proList", new JsonArray());
                groups.add(made);
                return made;
            });
            group.getAsJsonArray("proList").add(row);
        }
        return groups;
    }

    /**
     * Sends the interaction (interactionId) to the students of each proList entry {courseTimeId,
     * classId, list:[userId]}: the entries of one session and class make one sending, with a part
     * for each student they list (InteractionsInClass's sendInteraction).
     */
    private JsonElement jobSendInteraction(JsonObject request, String userId) {
        String interactionId = required(request, "interactionId");
        Map<String, JsonObject> bySessionAndClass = new LinkedHashMap<>();
        if (request.has("proList")) {
            for (JsonElement element : request.getAsJsonArray("proList")) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject sending = bySessionAndClass.computeIfAbsent(required(entry, "courseTimeId") + " " + required(entry, "classId"), key -> {
                    JsonObject made = new JsonObject();
                    made.addProperty("interactionId", interactionId);
                    made.add("courseTimeId", entry.get("courseTimeId"));
                    made.add("classId", entry.get("classId"));
                    made.add("list", new JsonArray());
                    return made;
                });
                if (entry.has("list")) {
                    sending.getAsJsonArray("list").addAll(entry.getAsJsonArray("list"));
                }
            }
        }
        if (bySessionAndClass.isEmpty()) {
            throw new SchoolServer.Refusal("没有接收人");
        }
        SchoolServer.Endpoint send = school.endpoints.get("sendInteraction");
        for (JsonObject sending : bySessionAndClass.values()) {
            send.answer(sending, userId);
        }
        return null;
    }
}
