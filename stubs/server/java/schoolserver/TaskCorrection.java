// The stand-in school server's endpoints of the workbench's task correction (part of the stand-in
// school server): the teacher's teaching classes of a course, and the interactions and the homework
// sent to those classes whose students handed in answers still waiting for a mark, from the data
// that InteractionsInClass and HomeworkInClass keep (interactionSends with interactionDetails,
// homeworkProgress with homeworkSends). The teaching classes are the current term's, so a past term
// has none of them.
package schoolserver;

import static schoolserver.ResourcesInClass.matches;
import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class TaskCorrection {

    private final SchoolServer school;

    TaskCorrection(SchoolServer school) {
        this.school = school;
        school.endpoints.put("queryTeachClassByCourseId", this::queryTeachClassByCourseId);
        school.endpoints.put("queryAllUnGiveMarkInteraction", this::queryAllUnGiveMarkInteraction);
        school.endpoints.put("queryUnCorrectHomework", this::queryUnCorrectHomework);
    }

    /** The teacher's (userId) teaching classes of the term, each given key (courseId, classId, termId) narrowing them. */
    private List<JsonObject> classes(JsonObject request) {
        String teacherId = required(request, "userId");
        if (!matches(request, "termId", text(school.term(), "termId"))) {
            return new ArrayList<>();
        }
        return school.where("teachingClasses", c -> teacherId.equals(text(c, "teacherId"))
                && matches(request, "courseId", text(c, "courseId")) && matches(request, "classId", text(c, "classId")));
    }

    private static List<String> ids(List<JsonObject> classes) {
        List<String> ids = new ArrayList<>();
        classes.forEach(c -> ids.add(text(c, "classId")));
        return ids;
    }

    /** The teacher's teaching classes of a course in a term: [{classId, className}]. */
    private JsonElement queryTeachClassByCourseId(JsonObject request, String userId) {
        required(request, "courseId");
        JsonArray list = new JsonArray();
        for (JsonObject teachingClass : classes(request)) {
            JsonObject row = new JsonObject();
            row.add("classId", teachingClass.get("classId"));
            row.add("className", teachingClass.get("className"));
            list.add(row);
        }
        return list;
    }

    /**
     * The sendings to the teacher's classes (narrowed by course, class, term and interaction type)
     * with an answer handed in and not scored, newest first: the interaction with the sending's
     * keys, interactionSendStatus 1 (running or ended, endSendTime its end) or 0 (stopped).
     */
    private JsonElement queryAllUnGiveMarkInteraction(JsonObject request, String userId) {
        List<String> classIds = ids(classes(request));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sending : school.where("interactionSends", s -> classIds.contains(text(s, "classId")))) {
            JsonObject interaction = school.find("interactions", "interactionId", text(sending, "interactionId"));
            String sendId = text(sending, "interactionSendId");
            if (!matches(request, "interactionTypeId", text(interaction, "interactionTypeId"))
                    || school.where("interactionDetails", d -> sendId.equals(text(d, "interactionSendId"))
                    && text(d, "submitTime") != null && text(d, "score") == null).isEmpty()) {
                continue;
            }
            JsonObject row = interaction.deepCopy();
            for (String key : new String[]{"interactionSendId", "classId", "courseTimeId", "startTime", "endTime", "updateTime"}) {
                row.add(key, sending.get(key));
            }
            row.addProperty("interactionSendStatus", "3".equals(text(sending, "sendFlag")) ? 0 : 1);
            if ("2".equals(text(sending, "sendFlag"))) {
                row.add("endSendTime", sending.get("endTime"));
            }
            rows.add(row);
        }
        return newestFirst(rows, "startTime");
    }

    /**
     * The homework sendings to the teacher's classes (narrowed by course, class and the sending's
     * term) with a student's homework handed in and not fully marked, newest first, each row as the
     * lesson's sent homework lists it.
     */
    private JsonElement queryUnCorrectHomework(JsonObject request, String userId) {
        List<String> classIds = ids(classes(request));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject progress : school.where("homeworkProgress", p -> classIds.contains(text(p, "classId"))
                && matches(request, "termId", text(p, "termId")))) {
            String progressId = text(progress, "homeworkProgressId");
            if (school.where("homeworkSends", s -> progressId.equals(text(s, "homeworkProgressId"))
                    && text(s, "submitTime") != null && waitsForMark(s)).isEmpty()) {
                continue;
            }
            JsonObject sent = new JsonObject();
            sent.add("designId", school.find("designHomework", "sdHomeworkId", text(progress, "sdHomeworkId")).get("designId"));
            sent.add("classId", progress.get("classId"));
            sent.add("termId", progress.get("termId"));
            sent.addProperty("queryType", "0");
            for (JsonElement row : school.endpoints.get("queryHomeworkListByQueryType").answer(sent, userId).getAsJsonArray()) {
                if (progressId.equals(text(row.getAsJsonObject(), "homeworkProgressId"))) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return newestFirst(rows, "sendTime");
    }

    private static JsonArray newestFirst(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, key)).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    private static boolean waitsForMark(JsonObject send) {
        for (JsonElement answer : send.getAsJsonArray("answers")) {
            if (text(answer.getAsJsonObject(), "score") == null) {
                return true;
            }
        }
        return false;
    }
}
