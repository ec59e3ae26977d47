// Stand-in for the school server's library endpoints (part of the stand-in school server): the
// knowledge trees of the courses (the seed's "knowledgePoints": {nodeId, nodeName, nodeType,
// parentId, nodeLevel, courseId}, three levels, ids KP-<courseId>-<a>[-<b>[-<c>]]).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Libraries {

    private static final String[] NODE_KEYS = {"nodeId", "nodeName", "nodeType", "parentId", "nodeLevel"};

    private final SchoolServer server;

    Libraries(SchoolServer server) {
        this.server = server;
        server.endpoints.put("getKnowledgePointByCourseId", this::getKnowledgePointByCourseId);
    }

    /** The course's knowledge tree, each parent before its children: [{nodeId, nodeName, nodeType, parentId, nodeLevel}]. */
    private JsonElement getKnowledgePointByCourseId(JsonObject request, String userId) {
        String courseId = SchoolServer.required(request, "courseId");
        JsonArray nodes = new JsonArray();
        for (JsonObject point : server.where("knowledgePoints", p -> courseId.equals(SchoolServer.text(p, "courseId")))) {
            JsonObject node = new JsonObject();
            for (String key : NODE_KEYS) {
                node.add(key, point.get(key));
            }
            nodes.add(node);
        }
        return nodes;
    }
}
