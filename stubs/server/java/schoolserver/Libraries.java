// Stand-in for the school server's library endpoints (part of the stand-in school server): the
// knowledge trees of the courses and the libraries hung on their nodes, all from the seed:
// "knowledgePoints" {nodeId, nodeName, nodeType, parentId, nodeLevel, courseId} (three levels, ids
// KP-<courseId>-<a>[-<b>[-<c>]]); "resources" {resourceId, resourceName, mediaId "1" audio or video,
// "2" slides, "3" document, "4" image, "5" other, mediaName, usageId, resourceDescription, author,
// createTime, resourceUrl (a file under stubs/server/files), fileName, fileSize, courseId, nodeIds};
// "questions" {questionId, typeId, nodeId, questionTrunk, answer, createTime, questionDetails};
// "interactions" {interactionId, interactionName, interactionTypeId "1"-"4", questionId (type 1),
// courseId, createTime}; "homework" {homeworkId, homeworkName, courseId, createTime, nodeIds,
// questionIds}.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Libraries {

    private static final String[] NODE_KEYS = {"nodeId", "nodeName", "nodeType", "parentId", "nodeLevel"};
    private static final String[] QUESTION_KEYS = {"questionId", "typeId", "questionTrunk", "answer", "createTime", "questionDetails"};

    private final SchoolServer server;

    Libraries(SchoolServer server) {
        this.server = server;
        server.endpoints.put("getKnowledgePointByCourseId", this::getKnowledgePointByCourseId);
        server.endpoints.put("getSelectResource", this::getSelectResource);
        server.endpoints.put("queryResourceListByNodeIds", this::queryResourceListByNodeIds);
        server.endpoints.put("queryQuestionFromQuestionLibrary", this::queryQuestionFromQuestionLibrary);
        server.endpoints.put("queryInteractionQuestionDetails", this::queryInteractionQuestionDetails);
        server.endpoints.put("queryInteractionDetails", this::queryInteractionDetails);
        server.endpoints.put("queryHomeWorkDetail", this::queryHomeWorkDetail);
        server.endpoints.put("queryHomeWorkListByNodeIds", this::queryHomeWorkListByNodeIds);
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                picked.add(key, row.get(key));
            }
        }
        return picked;
    }

    /** The rows of the table whose node list shares a node with the request's list under this key. */
    private List<JsonObject> onNodes(String table, JsonObject request, String key) {
        List<String> wanted = SchoolServer.strings(request, key);
        return server.where(table, r -> SchoolServer.strings(r, "nodeIds").stream().anyMatch(wanted::contains));
    }

    private JsonObject question(String questionId) {
        return server.existing("questions", "questionId", questionId, "试题");
    }

    /** The course's knowledge tree, each parent before its children: [{nodeId, nodeName, nodeType, parentId, nodeLevel}]. */
    private JsonElement getKnowledgePointByCourseId(JsonObject request, String userId) {
        String courseId = SchoolServer.required(request, "courseId");
        JsonArray nodes = new JsonArray();
        for (JsonObject point : server.where("knowledgePoints", p -> courseId.equals(SchoolServer.text(p, "courseId")))) {
            nodes.add(pick(point, NODE_KEYS));
        }
        return nodes;
    }

    /** One resource with the names of its knowledge points joined by commas (nodeNames). */
    private JsonElement getSelectResource(JsonObject request, String userId) {
        JsonObject resource = server.existing("resources", "resourceId", SchoolServer.required(request, "resourceId"), "资源");
        JsonObject detail = resource.deepCopy();
        detail.remove("nodeIds");
        List<String> names = new ArrayList<>();
        for (String nodeId : SchoolServer.strings(resource, "nodeIds")) {
            names.add(SchoolServer.text(server.existing("knowledgePoints", "nodeId", nodeId, "知识点"), "nodeName"));
        }
        detail.addProperty("nodeNames", String.join(",", names));
        return detail;
    }

    /** The resources on any of the nodes (nodeIdList): [{resourceId, resourceName, mediaId, createTime}]. */
    private JsonElement queryResourceListByNodeIds(JsonObject request, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject resource : onNodes("resources", request, "nodeIdList")) {
            list.add(pick(resource, "resourceId", "resourceName", "mediaId", "createTime"));
        }
        return list;
    }

    /** The questions of the nodes (nodeIds), as the library lists them. */
    private JsonElement queryQuestionFromQuestionLibrary(JsonObject request, String userId) {
        List<String> nodeIds = SchoolServer.strings(request, "nodeIds");
        JsonArray list = new JsonArray();
        for (JsonObject question : server.where("questions", q -> nodeIds.contains(SchoolServer.text(q, "nodeId")))) {
            list.add(pick(question, QUESTION_KEYS));
        }
        return list;
    }

    private JsonElement queryInteractionQuestionDetails(JsonObject request, String userId) {
        return pick(question(SchoolServer.required(request, "questionId")), QUESTION_KEYS);
    }

    /** An interaction with, for a question (type "1"), the question itself. */
    private JsonElement queryInteractionDetails(JsonObject request, String userId) {
        JsonObject interaction = server.existing("interactions", "interactionId", SchoolServer.required(request, "interactionId"), "互动");
        JsonObject detail = interaction.deepCopy();
        String questionId = SchoolServer.text(interaction, "questionId");
        if (questionId != null) {
            detail.add("question", pick(question(questionId), QUESTION_KEYS));
        }
        return detail;
    }

    /** A homework's questions in order: {qtQuestionVos: [...]}. */
    private JsonElement queryHomeWorkDetail(JsonObject request, String userId) {
        JsonObject homework = server.existing("homework", "homeworkId", SchoolServer.required(request, "homeworkId"), "作业");
        JsonArray questions = new JsonArray();
        for (String questionId : SchoolServer.strings(homework, "questionIds")) {
            questions.add(pick(question(questionId), QUESTION_KEYS));
        }
        JsonObject detail = new JsonObject();
        detail.add("qtQuestionVos", questions);
        return detail;
    }

    /** The homework on any of the nodes (nodeIdList): [{homeworkId, homeworkName, createTime}]. */
    private JsonElement queryHomeWorkListByNodeIds(JsonObject request, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject homework : onNodes("homework", request, "nodeIdList")) {
            list.add(pick(homework, "homeworkId", "homeworkName", "createTime"));
        }
        return list;
    }
}
