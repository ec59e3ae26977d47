// The stand-in school server's endpoints of the resources in class (part of the stand-in school
// server): the resources placed in the lesson's design (designResources), their sendings to a class's
// students in a course session (resourceProgress {resourceProgressId, sdResourceId, classId,
// courseTimeId, sendTime, sendStatus 0 running or 1 ended, status 1 or 0 stopped, endTime,
// updateTime}) and each student's part of a sending (resourceDetails {resourceDetailId,
// resourceProgressId, receiverId, checkTime, feedbackTime, feedbackInfo, commentRank, commentInfo,
// commentTime}: looked at, feedback left, scored). Names come from the resource library, the students
// and teachers; the design's plan gives the course and term. Every write changes these rows.
package schoolserver;

import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.strings;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class ResourcesInClass {

    private static final String[] RESOURCE_KEYS = {"resourceId", "resourceName", "mediaId", "createTime"};

    private final SchoolServer school;

    ResourcesInClass(SchoolServer school) {
        this.school = school;
        school.endpoints.put("insertSdResource", school.endpoints.get("inserResourceIntoInstrucetionDesign"));
        SchoolServer.Endpoint planTree = school.endpoints.get("queryKnowledgePointBySdPlanId");
        SchoolServer.Endpoint courseTree = school.endpoints.get("getKnowledgePointByCourseId");
        // The class's resource library asks for its course's whole tree (courseId, no planId).
        school.endpoints.put("queryKnowledgePointBySdPlanId", (request, userId) ->
                (text(request, "planId") == null ? courseTree : planTree).answer(request, userId));
        school.endpoints.put("querySelectBatchNodeResource", this::querySelectBatchNodeResource);
        school.endpoints.put("sdResourceList", this::sdResourceList);
        school.endpoints.put("sdResourceProgressList", this::sdResourceProgressList);
        school.endpoints.put("endSdResourceEnd", this::endSdResourceEnd);
        school.endpoints.put("updateSdResourcePDStatus", this::updateSdResourcePDStatus);
        school.endpoints.put("sdResourceSend", this::sdResourceSend);
        school.endpoints.put("sdResourceDetailInfo", this::sdResourceDetailInfo);
        school.endpoints.put("queryClassKey", this::queryClassKey);
        school.endpoints.put("sdResourceDetailLink", this::sdResourceDetailLink);
        school.endpoints.put("resourceDetailComment", this::resourceDetailComment);
        school.endpoints.put("sdResourceDetailMark", this::sdResourceDetailMark);
    }

    // ---- data ----

    private JsonObject resource(JsonObject placed) {
        return school.existing("resources", "resourceId", text(placed, "resourceId"), "资源");
    }

    /** The plan of the design a resource is placed in: its course and term. */
    private JsonObject plan(JsonObject placed) {
        JsonObject design = school.existing("designs", "designId", text(placed, "designId"), "教学设计");
        return school.existing("teachPlans", "sdPlanId", text(design, "sdPlanId"), "授课计划");
    }

    private List<JsonObject> details(String resourceProgressId) {
        return school.where("resourceDetails", d -> resourceProgressId.equals(text(d, "resourceProgressId")));
    }

    private static boolean has(JsonObject row, String key) {
        return text(row, key) != null;
    }

    static boolean matches(JsonObject request, String key, String value) {
        String wanted = text(request, key);
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    // ---- the library and the design's resources ----

    /** The course's resources on any of the nodes (nodeIdList), or all of them when no node is given. */
    private JsonElement querySelectBatchNodeResource(JsonObject request, String userId) {
        String courseId = required(request, "courseId");
        List<String> nodeIds = strings(request, "nodeIdList");
        JsonArray list = new JsonArray();
        for (JsonObject resource : school.where("resources", r -> courseId.equals(text(r, "courseId"))
                && (nodeIds.isEmpty() || strings(r, "nodeIds").stream().anyMatch(nodeIds::contains)))) {
            JsonObject row = new JsonObject();
            for (String key : RESOURCE_KEYS) {
                row.add(key, resource.get(key));
            }
            list.add(row);
        }
        return list;
    }

    /** The resources placed in the design, of one status, ready to send: [{sdResourceId, resourceId, resourceName, mediaId, createTime}]. */
    private JsonElement sdResourceList(JsonObject request, String userId) {
        String designId = required(request, "designId");
        JsonArray list = new JsonArray();
        for (JsonObject placed : school.where("designResources", p -> designId.equals(text(p, "designId"))
                && matches(request, "status", text(p, "status")))) {
            JsonObject row = new JsonObject();
            row.add("sdResourceId", placed.get("sdResourceId"));
            JsonObject resource = resource(placed);
            for (String key : new String[]{"resourceId", "resourceName", "mediaId"}) {
                row.add(key, resource.get(key));
            }
            row.add("createTime", placed.get("createTime"));
            list.add(row);
        }
        return list;
    }

    // ---- sendings ----

    /**
     * The sendings of the design's resources (designId), to one class (classId), of a course and
     * term, of one sendStatus and status, each given key narrowing the list; ended ones ordered by
     * their end ("srp.end_time DESC"), stopped ones by their change ("srp.update_time DESC"), the
     * others newest first.
     */
    private JsonElement sdResourceProgressList(JsonObject request, String userId) {
        List<JsonObject> sendings = school.where("resourceProgress", p -> {
            JsonObject placed = school.existing("designResources", "sdResourceId", text(p, "sdResourceId"), "资源");
            JsonObject plan = plan(placed);
            return matches(request, "designId", text(placed, "designId")) && matches(request, "classId", text(p, "classId"))
                    && matches(request, "courseId", text(plan, "courseId")) && matches(request, "termId", text(plan, "termId"))
                    && matches(request, "sendStatus", text(p, "sendStatus")) && matches(request, "status", text(p, "status"));
        });
        String order = String.valueOf(text(request, "order"));
        String key = order.startsWith("srp.end_time") ? "endTime" : order.startsWith("srp.update_time") ? "updateTime" : "sendTime";
        sendings.sort(Comparator.comparing((JsonObject p) -> String.valueOf(text(p, key))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject sending : sendings) {
            JsonObject placed = school.find("designResources", "sdResourceId", text(sending, "sdResourceId"));
            JsonObject resource = resource(placed);
            JsonObject row = new JsonObject();
            for (String k : new String[]{"resourceProgressId", "sdResourceId", "classId", "sendStatus", "status", "endTime", "updateTime"}) {
                row.add(k, sending.get(k));
            }
            row.add("createTime", sending.get("sendTime"));
            for (String k : new String[]{"resourceId", "resourceName", "mediaId"}) {
                row.add(k, resource.get(k));
            }
            list.add(row);
        }
        return list;
    }

    private JsonObject sending(JsonObject request) {
        return school.existing("resourceProgress", "resourceProgressId", required(request, "resourceProgressId"), "资源发送记录");
    }

    private JsonElement endSdResourceEnd(JsonObject request, String userId) {
        JsonObject sending = sending(request);
        sending.addProperty("sendStatus", 1);
        sending.addProperty("endTime", SchoolServer.now());
        sending.addProperty("updateTime", SchoolServer.now());
        return null;
    }

    private JsonElement updateSdResourcePDStatus(JsonObject request, String userId) {
        JsonObject sending = sending(request);
        if (!"DISABLE".equals(required(request, "operationType"))) {
            throw new SchoolServer.Refusal("不支持的操作");
        }
        sending.addProperty("status", 0);
        sending.addProperty("updateTime", SchoolServer.now());
        return null;
    }

    /**
     * Sends each resource (sdResourceIdList) to the students of each class of a course session
     * (sendList: courseTimeId, classId, sdSends of receiverId): a running sending with a part per
     * student; the placed resource counts as sent.
     */
    private JsonElement sdResourceSend(JsonObject request, String userId) {
        JsonArray sendList = request.getAsJsonArray("sendList");
        JsonArray resources = request.getAsJsonArray("sdResourceIdList");
        if (sendList == null || sendList.isEmpty() || resources == null || resources.isEmpty()) {
            throw new SchoolServer.Refusal("没有接收人或资源");
        }
        for (JsonElement resourceElement : resources) {
            JsonObject placed = school.existing("designResources", "sdResourceId", required(resourceElement.getAsJsonObject(), "sdResourceId"), "资源");
            for (JsonElement sendElement : sendList) {
                JsonObject send = sendElement.getAsJsonObject();
                String courseTimeId = text(school.courseTime(required(send, "courseTimeId")), "courseTimeId");
                String classId = text(school.existing("teachingClasses", "classId", required(send, "classId"), "教学班"), "classId");
                JsonObject sending = new JsonObject();
                String resourceProgressId = school.nextId("resourceProgress", "resourceProgressId", "RP");
                sending.addProperty("resourceProgressId", resourceProgressId);
                sending.add("sdResourceId", placed.get("sdResourceId"));
                sending.addProperty("classId", classId);
                sending.addProperty("courseTimeId", courseTimeId);
                sending.addProperty("sendTime", SchoolServer.now());
                sending.addProperty("sendStatus", 0);
                sending.addProperty("status", 1);
                sending.addProperty("updateTime", SchoolServer.now());
                school.rows("resourceProgress").add(sending);
                for (JsonElement receiver : send.getAsJsonArray("sdSends")) {
                    String studentId = text(school.existing("students", "userId", required(receiver.getAsJsonObject(), "receiverId"), "学生"), "userId");
                    JsonObject detail = new JsonObject();
                    detail.addProperty("resourceDetailId", school.nextId("resourceDetails", "resourceDetailId", "RD"));
                    detail.addProperty("resourceProgressId", resourceProgressId);
                    detail.addProperty("receiverId", studentId);
                    school.rows("resourceDetails").add(detail);
                }
            }
            placed.addProperty("whetherSend", 1);
        }
        return null;
    }

    // ---- the students' feedback ----

    /** A sending's resource with its counts: students, those who looked, left feedback, wait for a score, were scored. */
    private JsonElement sdResourceDetailInfo(JsonObject request, String userId) {
        JsonObject sending = sending(request);
        JsonObject resource = resource(school.existing("designResources", "sdResourceId", text(sending, "sdResourceId"), "资源"));
        List<JsonObject> parts = details(text(sending, "resourceProgressId"));
        int looked = 0;
        int feedback = 0;
        int scored = 0;
        for (JsonObject part : parts) {
            looked += has(part, "checkTime") ? 1 : 0;
            feedback += has(part, "feedbackTime") ? 1 : 0;
            scored += has(part, "commentRank") ? 1 : 0;
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"resourceId", "resourceName", "mediaId", "fileSize"}) {
            info.add(key, resource.get(key));
        }
        info.add("sendTime", sending.get("sendTime"));
        info.addProperty("allCount", parts.size());
        info.addProperty("checkCount", looked);
        info.addProperty("feedbackCount", feedback);
        info.addProperty("noneFeedbackCount", parts.size() - feedback);
        info.addProperty("noneGiveMark", feedback - scored);
        info.addProperty("commentRankCount", scored);
        return info;
    }

    private JsonElement queryClassKey(JsonObject request, String userId) {
        JsonObject teachingClass = school.existing("teachingClasses", "classId", required(request, "classId"), "教学班");
        JsonObject info = new JsonObject();
        info.add("classId", teachingClass.get("classId"));
        info.add("className", teachingClass.get("className"));
        return info;
    }

    /**
     * The students of a sending at one step (resourceLink): 0 no feedback yet, by student; 1 feedback
     * waiting for a score, by feedback time; 2 scored, best first, then by student.
     */
    private JsonElement sdResourceDetailLink(JsonObject request, String userId) {
        String link = required(request, "resourceLink");
        List<JsonObject> parts = details(text(sending(request), "resourceProgressId"));
        parts.removeIf(p -> !link.equals(!has(p, "feedbackTime") ? "0" : !has(p, "commentRank") ? "1" : "2"));
        Comparator<JsonObject> byStudent = Comparator.comparing((JsonObject p) -> text(p, "receiverId"));
        parts.sort(link.equals("1") ? Comparator.comparing((JsonObject p) -> text(p, "feedbackTime"))
                : link.equals("2") ? Comparator.comparing((JsonObject p) -> -p.get("commentRank").getAsInt()).thenComparing(byStudent)
                : byStudent);
        JsonArray list = new JsonArray();
        for (JsonObject part : parts) {
            JsonObject student = school.find("students", "userId", text(part, "receiverId"));
            JsonObject row = new JsonObject();
            row.add("resourceDetailId", part.get("resourceDetailId"));
            row.add("userName", student.get("userName"));
            row.add("userCode", student.get("userCode"));
            row.add("feedbackTime", part.get("feedbackTime"));
            row.add("updateTime", part.get("commentTime"));
            row.add("commentRank", part.get("commentRank"));
            list.add(row);
        }
        return list;
    }

    private JsonObject part(JsonObject request) {
        return school.existing("resourceDetails", "resourceDetailId", required(request, "resourceDetailId"), "学生留言");
    }

    /** A student's feedback and the class's teacher's score and comment on it. */
    private JsonElement resourceDetailComment(JsonObject request, String userId) {
        JsonObject part = part(request);
        JsonObject student = school.find("students", "userId", text(part, "receiverId"));
        JsonObject sending = school.find("resourceProgress", "resourceProgressId", text(part, "resourceProgressId"));
        JsonObject teachingClass = school.find("teachingClasses", "classId", text(sending, "classId"));
        JsonObject teacher = school.find("teachers", "userId", text(teachingClass, "teacherId"));
        JsonObject comment = new JsonObject();
        comment.addProperty("userPhoto", text(student, "userPhoto") == null ? "" : text(student, "userPhoto"));
        comment.add("userName", student.get("userName"));
        comment.add("userCode", student.get("userCode"));
        for (String key : new String[]{"feedbackTime", "feedbackInfo", "commentRank", "commentTime", "commentInfo"}) {
            comment.add(key, part.get(key));
        }
        comment.addProperty("teacherPhoto", "");
        comment.add("teacherName", teacher.get("userName"));
        return comment;
    }

    /** Scores a student's feedback (commentRank out of 10, as a whole number) with the teacher's comment. */
    private JsonElement sdResourceDetailMark(JsonObject request, String userId) {
        JsonObject part = part(request);
        if (!has(part, "feedbackTime")) {
            throw new SchoolServer.Refusal("该学生还没有留言");
        }
        part.addProperty("commentRank", Math.round(Float.parseFloat(required(request, "commentRank"))));
        part.addProperty("commentInfo", text(request, "commentInfo") == null ? "" : text(request, "commentInfo"));
        part.addProperty("commentTime", SchoolServer.now());
        return null;
    }
}
