// The stand-in school server's endpoints of the interactions in class (part of the stand-in school
// server): the interactions placed in the lesson's design (designInteractions), their sendings to a
// class's students in a course session (interactionSends {interactionSendId, interactionId, classId,
// courseTimeId, sendFlag "1" sent, "2" ended or "3" stopped, startTime, endTime, updateTime}), each
// student's part of a sending (interactionDetails {detailId, interactionSendId, userId, readTime,
// submitTime, interactionAnswer, resourceUri, score, commentInfo, commentTime}: looked at, handed in,
// scored) and the messages of a 答疑 discussion (discussions {discussId, interactionSendId,
// discusserId, discusserType 0 teacher or 1 student, discussContent, createTime}). Names come from the
// interaction library, the questions, the students and teachers. Every write changes these rows.
package schoolserver;

import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.strings;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class InteractionsInClass {

    private final SchoolServer school;

    InteractionsInClass(SchoolServer school) {
        this.school = school;
        school.endpoints.put("queryInteractionBySendFlag", this::queryInteractionBySendFlag);
        school.endpoints.put("endInteraction", this::endInteraction);
        school.endpoints.put("sendInteraction", this::sendInteraction);
        school.endpoints.put("queryStuInteractionCommitInfo", this::queryStuInteractionCommitInfo);
        school.endpoints.put("queryStuInteractionCommitAndScoreInfo", this::queryStuInteractionCommitAndScoreInfo);
        school.endpoints.put("commitInteractionAnswerByStu", this::commitInteractionAnswerByStu);
        school.endpoints.put("queryDiscussContent", this::queryDiscussContent);
        school.endpoints.put("queryStuDiscussDetail", this::queryStuDiscussDetail);
        school.endpoints.put("sendDiscussContent", this::sendDiscussContent);
    }

    private static boolean has(JsonObject row, String key) {
        return text(row, key) != null;
    }

    private JsonObject interaction(String interactionId) {
        return school.existing("interactions", "interactionId", interactionId, "互动");
    }

    private JsonObject sending(String interactionSendId) {
        return school.existing("interactionSends", "interactionSendId", interactionSendId, "互动发送记录");
    }

    private List<JsonObject> details(String interactionSendId) {
        return school.where("interactionDetails", d -> interactionSendId.equals(text(d, "interactionSendId")));
    }

    // ---- the lesson's interactions by state ----

    /**
     * The design's interactions (designId) of one type (interactionTypeId, all when empty) for one
     * class (classId): sendFlag "0" those placed and not sent to the class, by when placed; "1" its
     * sendings running, newest first; "2" ended, by their end; "3" stopped, by when stopped.
     */
    private JsonElement queryInteractionBySendFlag(JsonObject request, String userId) {
        String designId = required(request, "designId");
        String sendFlag = required(request, "sendFlag");
        String classId = required(request, "classId");
        String type = text(request, "interactionTypeId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject placed : school.where("designInteractions", p -> designId.equals(text(p, "designId"))
                && "1".equals(text(p, "status")))) {
            JsonObject interaction = interaction(text(placed, "interactionId"));
            if (type != null && !type.isEmpty() && !type.equals(text(interaction, "interactionTypeId"))) {
                continue;
            }
            List<JsonObject> sendings = school.where("interactionSends", s -> classId.equals(text(s, "classId"))
                    && text(interaction, "interactionId").equals(text(s, "interactionId")));
            if (sendFlag.equals("0")) {
                if (sendings.isEmpty()) {
                    JsonObject row = interaction.deepCopy();
                    row.add("designId", placed.get("designId"));
                    row.add("createTime", placed.get("createTime"));
                    rows.add(row);
                }
                continue;
            }
            for (JsonObject sending : sendings) {
                if (sendFlag.equals(text(sending, "sendFlag"))) {
                    JsonObject row = interaction.deepCopy();
                    for (String key : new String[]{"interactionSendId", "classId", "courseTimeId", "startTime", "endTime", "updateTime"}) {
                        row.add(key, sending.get(key));
                    }
                    rows.add(row);
                }
            }
        }
        String key = sendFlag.equals("0") ? "createTime" : sendFlag.equals("1") ? "startTime" : sendFlag.equals("2") ? "endTime" : "updateTime";
        Comparator<JsonObject> order = Comparator.comparing(r -> text(r, key));
        rows.sort(sendFlag.equals("0") ? order : order.reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** Ends (sendFlag "1") or stops (sendFlag "2") a sending. */
    private JsonElement endInteraction(JsonObject request, String userId) {
        JsonObject sending = sending(required(request, "interactionSendId"));
        String flag = required(request, "sendFlag");
        if (flag.equals("1")) {
            sending.addProperty("sendFlag", "2");
            sending.addProperty("endTime", SchoolServer.now());
        } else if (flag.equals("2")) {
            sending.addProperty("sendFlag", "3");
        } else {
            throw new SchoolServer.Refusal("不支持的操作");
        }
        sending.addProperty("updateTime", SchoolServer.now());
        return null;
    }

    /** Sends the interaction to the students (list of userIds) of a class in a course session: a running sending with a part per student. */
    private JsonElement sendInteraction(JsonObject request, String userId) {
        List<String> students = strings(request, "list");
        if (students.isEmpty()) {
            throw new SchoolServer.Refusal("没有接收人");
        }
        JsonObject interaction = interaction(required(request, "interactionId"));
        JsonObject placed = school.existing("designInteractions", "interactionId", text(interaction, "interactionId"), "互动");
        String classId = text(school.existing("teachingClasses", "classId", required(request, "classId"), "教学班"), "classId");
        String courseTimeId = text(school.courseTime(required(request, "courseTimeId")), "courseTimeId");
        String interactionSendId = school.nextId("interactionSends", "interactionSendId", "IS");
        JsonObject sending = new JsonObject();
        sending.addProperty("interactionSendId", interactionSendId);
        sending.add("interactionId", interaction.get("interactionId"));
        sending.addProperty("classId", classId);
        sending.addProperty("courseTimeId", courseTimeId);
        sending.addProperty("sendFlag", "1");
        sending.addProperty("startTime", SchoolServer.now());
        sending.addProperty("updateTime", SchoolServer.now());
        school.rows("interactionSends").add(sending);
        for (String studentId : students) {
            JsonObject detail = new JsonObject();
            detail.addProperty("detailId", school.nextId("interactionDetails", "detailId", "ID"));
            detail.addProperty("interactionSendId", interactionSendId);
            detail.add("userId", school.existing("students", "userId", studentId, "学生").get("userId"));
            school.rows("interactionDetails").add(detail);
        }
        placed.addProperty("whetherSend", 1);
        return null;
    }

    // ---- the students' answers ----

    /** The step of a student's part: "1" not handed in, "2" waiting for a score, "3" scored. */
    private static String step(JsonObject detail) {
        return !has(detail, "submitTime") ? "1" : !has(detail, "score") ? "2" : "3";
    }

    /**
     * A sending's class and counts (students, not handed in, waiting for a score, scored, not looked
     * at) with the students at one step (sendFlag "1", "2" or "3"; all when empty), by student.
     */
    private JsonElement queryStuInteractionCommitInfo(JsonObject request, String userId) {
        JsonObject sending = sending(required(request, "interactionSendId"));
        String flag = text(request, "sendFlag");
        List<JsonObject> parts = details(text(sending, "interactionSendId"));
        parts.sort(Comparator.comparing((JsonObject d) -> text(d, "userId")));
        JsonObject info = new JsonObject();
        info.add("className", school.existing("teachingClasses", "classId", text(sending, "classId"), "教学班").get("className"));
        int[] counts = new int[4];
        int unread = 0;
        JsonArray list = new JsonArray();
        for (JsonObject part : parts) {
            String step = step(part);
            counts[Integer.parseInt(step)]++;
            unread += has(part, "readTime") ? 0 : 1;
            if (flag == null || flag.isEmpty() || flag.equals(step)) {
                JsonObject student = school.find("students", "userId", text(part, "userId"));
                JsonObject row = new JsonObject();
                row.add("detailId", part.get("detailId"));
                for (String key : new String[]{"userId", "userName", "userAccount", "userSex"}) {
                    row.add(key, student.get(key));
                }
                row.add("createTime", part.get("submitTime"));
                row.add("updateTime", part.get(step.equals("3") ? "commentTime" : "submitTime"));
                row.add("score", part.get("score"));
                list.add(row);
            }
        }
        info.addProperty("total", parts.size());
        info.addProperty("unSubmit", counts[1]);
        info.addProperty("unScored", counts[2]);
        info.addProperty("scored", counts[3]);
        info.addProperty("unreadCount", unread);
        info.add("detailList", list);
        return info;
    }

    /** A student's answer, images, score and the teacher's comment, with the interaction's question (an exercise's). */
    private JsonElement queryStuInteractionCommitAndScoreInfo(JsonObject request, String userId) {
        JsonObject part = school.existing("interactionDetails", "detailId", required(request, "detailId"), "学生作答");
        JsonObject interaction = interaction(text(sending(text(part, "interactionSendId")), "interactionId"));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"detailId", "interactionAnswer", "commentInfo", "commentTime", "score"}) {
            info.add(key, part.get(key));
        }
        info.addProperty("resourceUri", has(part, "resourceUri") ? text(part, "resourceUri") : "");
        info.add("interactionName", interaction.get("interactionName"));
        if (has(interaction, "questionId")) {
            info.add("question", school.existing("questions", "questionId", text(interaction, "questionId"), "试题").deepCopy());
        }
        return info;
    }

    /** Scores a handed-in answer (status "3"): score out of 10 as a whole number, and the comment when given. */
    private JsonElement commitInteractionAnswerByStu(JsonObject request, String userId) {
        JsonObject part = school.existing("interactionDetails", "detailId", required(request, "detailId"), "学生作答");
        if (!"3".equals(required(request, "status"))) {
            throw new SchoolServer.Refusal("不支持的操作");
        }
        if (!has(part, "submitTime")) {
            throw new SchoolServer.Refusal("该学生还没有提交");
        }
        part.addProperty("score", Math.round(Float.parseFloat(required(request, "score"))));
        if (has(request, "commentInfo")) {
            part.addProperty("commentInfo", text(request, "commentInfo"));
        }
        part.addProperty("commentTime", SchoolServer.now());
        return null;
    }

    // ---- the 答疑 discussion ----

    private List<JsonObject> messages(String interactionSendId) {
        List<JsonObject> messages = school.where("discussions", m -> interactionSendId.equals(text(m, "interactionSendId")));
        messages.sort(Comparator.comparing((JsonObject m) -> text(m, "createTime")).thenComparing(m -> text(m, "discussId")));
        return messages;
    }

    /** A sending's messages in the order written, each with its writer's name and sex ("1" or "2"). */
    private JsonElement queryDiscussContent(JsonObject request, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject message : messages(text(sending(required(request, "interactionSendId")), "interactionSendId"))) {
            boolean teacher = "0".equals(text(message, "discusserType"));
            JsonObject writer = school.find(teacher ? "teachers" : "students", "userId", text(message, "discusserId"));
            JsonObject row = message.deepCopy();
            row.addProperty("discusserType", teacher ? 0 : 1);
            row.add("userName", writer.get("userName"));
            row.addProperty("userSex", text(writer, teacher ? "sex" : "userSex"));
            list.add(row);
        }
        return list;
    }

    /** The students who wrote in a sending's discussion, by student. */
    private JsonElement queryStuDiscussDetail(JsonObject request, String userId) {
        JsonArray list = new JsonArray();
        messages(text(sending(required(request, "interactionSendId")), "interactionSendId")).stream()
                .filter(m -> !"0".equals(text(m, "discusserType"))).map(m -> text(m, "discusserId")).distinct().sorted()
                .forEach(id -> list.add(school.find("students", "userId", id).deepCopy()));
        return list;
    }

    /** Adds a message of the teacher (discusserType 0) or a student to a sending's discussion. */
    private JsonElement sendDiscussContent(JsonObject request, String userId) {
        JsonObject sending = sending(required(request, "interactionSendId"));
        boolean teacher = "0".equals(required(request, "discusserType"));
        String writer = text(school.existing(teacher ? "teachers" : "students", "userId", required(request, "discusserId"), "讨论人"), "userId");
        JsonObject message = new JsonObject();
        message.addProperty("discussId", school.nextId("discussions", "discussId", "DC"));
        message.add("interactionSendId", sending.get("interactionSendId"));
        message.add("interactionId", sending.get("interactionId"));
        message.addProperty("discusserId", writer);
        message.addProperty("discusserType", teacher ? 0 : 1);
        message.addProperty("discussContent", required(request, "discussContent"));
        message.addProperty("createTime", SchoolServer.now());
        school.rows("discussions").add(message);
        return null;
    }
}
