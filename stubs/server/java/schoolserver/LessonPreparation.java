// The stand-in school server's lesson preparation endpoints: the teacher's courses of a term, the
// teaching plans of a course (teachPlans, with the knowledge node ids each covers), the designs of a
// plan (designs), the design template's sections (dictionaries of type "design_type") and their
// text in each design (designContents), the resources, interactions and homework placed in a design
// (designResources, designInteractions, designHomework: ids of the libraries' rows with the item's
// status and whether it was sent), and the design each course session uses (courseDesigns).
// The placed items' names come from the libraries (resources, interactions, homework), the plans'
// knowledge points from the knowledge tree (knowledgePoints). Every write changes these rows.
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
import java.util.function.Predicate;

class LessonPreparation {

    private final SchoolServer school;

    LessonPreparation(SchoolServer school) {
        this.school = school;
        school.endpoints.put("queryCourseListByUserId", this::queryCourseListByUserId);
        school.endpoints.put("queryTeachPlanList", this::queryTeachPlanList);
        school.endpoints.put("queryTeachPlanBySdPlanId", this::queryTeachPlanBySdPlanId);
        school.endpoints.put("checkTimeIndexIsepeat", this::checkTimeIndexIsepeat);
        school.endpoints.put("createTeachPlan", this::createTeachPlan);
        school.endpoints.put("editTeachPlan", this::editTeachPlan);
        school.endpoints.put("deleteTeachPlan", this::deleteTeachPlan);
        school.endpoints.put("disableTeachPlan", this::disableTeachPlan);
        school.endpoints.put("queryInstructionDesignBySdPlanId", this::queryInstructionDesignBySdPlanId);
        school.endpoints.put("createInstructionalDesign", this::createInstructionalDesign);
        school.endpoints.put("updateInstructionalDesignInfo", this::updateInstructionalDesignInfo);
        school.endpoints.put("disableInstructionalDesign", this::disableInstructionalDesign);
        school.endpoints.put("deleteInstructionalDesign", this::deleteInstructionalDesign);
        school.endpoints.put("selectBatch", this::selectBatch);
        school.endpoints.put("queryDesignContent", this::queryDesignContent);
        school.endpoints.put("updateTeachTemplateContent", this::updateTeachTemplateContent);
        school.endpoints.put("queryKnowledgePointBySdPlanId", this::queryKnowledgePointBySdPlanId);
        school.endpoints.put("queryResourceListByDesignId", this::queryResourceListByDesignId);
        school.endpoints.put("inserResourceIntoInstrucetionDesign", this::inserResourceIntoInstrucetionDesign);
        school.endpoints.put("disableResourceBySdResourceId", (request, userId) -> disableItem(RESOURCES, request));
        school.endpoints.put("deleteResourceBySdResourceId", (request, userId) -> deleteItem(RESOURCES, request));
        school.endpoints.put("queryHomeworkListByDesignId", this::queryHomeworkListByDesignId);
        school.endpoints.put("inserHomeWorkIntoInstrucetionDesign", this::inserHomeWorkIntoInstrucetionDesign);
        school.endpoints.put("disableHomeworkBySdHomeworkId", (request, userId) -> disableItem(HOMEWORK, request));
        school.endpoints.put("deleteHomeworkBySdResourceId", (request, userId) -> deleteItem(HOMEWORK, request));
        school.endpoints.put("queryInteractionListByDesignId", this::queryInteractionListByDesignId);
        school.endpoints.put("inserInteractionIntoInstrucetionDesign", this::inserInteractionIntoInstrucetionDesign);
        school.endpoints.put("disableInteractionByIneraticonId", (request, userId) -> disableItem(INTERACTIONS, request));
        school.endpoints.put("deleteInteractionBySdResourceId", (request, userId) -> deleteItem(INTERACTIONS, request));
        school.endpoints.put("queryDesignFromLessonPreparation", this::queryDesignFromLessonPreparation);
        school.endpoints.put("bandDesignToCourse", this::bandDesignToCourse);
        school.endpoints.put("selectOne", this::selectOne);
    }

    /** One kind of item placed in a design: its table, the key of its place, and its library. */
    private static final class Kind {
        final String table;
        final String key;
        final String prefix;
        final String library;
        final String libraryKey;
        final String name;

        Kind(String table, String key, String prefix, String library, String libraryKey, String name) {
            this.table = table;
            this.key = key;
            this.prefix = prefix;
            this.library = library;
            this.libraryKey = libraryKey;
            this.name = name;
        }
    }

    private static final Kind RESOURCES = new Kind("designResources", "sdResourceId", "SR", "resources", "resourceId", "资源");
    private static final Kind HOMEWORK = new Kind("designHomework", "sdHomeworkId", "SH", "homework", "homeworkId", "作业");
    /** An interaction belongs to one design, so its place is known by the interaction's own id. */
    private static final Kind INTERACTIONS = new Kind("designInteractions", "interactionId", "IA", "interactions", "interactionId", "互动");

    // ---- data ----

    private JsonObject plan(String sdPlanId) {
        return school.existing("teachPlans", "sdPlanId", sdPlanId, "授课计划");
    }

    private JsonObject design(String designId) {
        return school.existing("designs", "designId", designId, "教学设计");
    }

    private static int number(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }

    // ---- courses and plans ----

    /**
     * The courses of the teacher's teaching classes in the current term, each with its class
     * hours: the count of the course sessions of those classes over the term. Past terms hold no
     * teaching classes, so they list none.
     */
    private JsonElement queryCourseListByUserId(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        String termId = required(request, "termId");
        JsonArray courses = new JsonArray();
        if (!termId.equals(text(school.term(), "termId"))) {
            return courses;
        }
        List<String> courseIds = new ArrayList<>();
        for (JsonObject teachingClass : school.where("teachingClasses", c -> teacherId.equals(text(c, "teacherId")))) {
            if (!courseIds.contains(text(teachingClass, "courseId"))) {
                courseIds.add(text(teachingClass, "courseId"));
            }
        }
        for (String courseId : courseIds) {
            List<String> classIds = new ArrayList<>();
            for (JsonObject c : school.where("teachingClasses", c -> teacherId.equals(text(c, "teacherId")) && courseId.equals(text(c, "courseId")))) {
                classIds.add(text(c, "classId"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("courseId", courseId);
            row.addProperty("courseName", text(school.find("courses", "courseId", courseId), "courseName"));
            row.addProperty("count", school.courseTimes(s -> classIds.contains(text(s, "classId"))).size());
            row.addProperty("termId", termId);
            courses.add(row);
        }
        return courses;
    }

    private static final String[] PLAN_KEYS = {"sdPlanId", "planInfo", "planWeek", "timeIndex", "timeLength", "createTime", "planStatus", "prepareLessonsStatus"};

    /** The teacher's plans of a course in a term, by index, of one week when planWeek is given. */
    private JsonElement queryTeachPlanList(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        String termId = required(request, "termId");
        String courseId = required(request, "courseId");
        String week = text(request, "planWeek");
        List<JsonObject> plans = school.where("teachPlans", p -> teacherId.equals(text(p, "userId"))
                && termId.equals(text(p, "termId")) && courseId.equals(text(p, "courseId"))
                && (week == null || week.isEmpty() || week.equals(text(p, "planWeek"))));
        plans.sort(Comparator.comparing((JsonObject p) -> number(p, "timeIndex")).thenComparing(p -> text(p, "createTime")));
        JsonArray list = new JsonArray();
        for (JsonObject plan : plans) {
            JsonObject row = new JsonObject();
            for (String key : PLAN_KEYS) {
                row.add(key, plan.get(key));
            }
            list.add(row);
        }
        return list;
    }

    /** A knowledge node of the course's tree as the app reads it. */
    private JsonObject node(String nodeId) {
        JsonObject node = school.existing("knowledgePoints", "nodeId", nodeId, "知识点");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"nodeId", "nodeName", "nodeType", "parentId", "nodeLevel"}) {
            row.add(key, node.get(key));
        }
        return row;
    }

    /** One plan with the knowledge nodes it covers. */
    private JsonElement queryTeachPlanBySdPlanId(JsonObject request, String userId) {
        JsonObject plan = plan(required(request, "sdPlanId"));
        JsonObject details = new JsonObject();
        for (String key : PLAN_KEYS) {
            details.add(key, plan.get(key));
        }
        JsonArray nodes = new JsonArray();
        for (String nodeId : strings(plan, "nodeIds")) {
            nodes.add(node(nodeId));
        }
        details.add("nodeList", nodes);
        return details;
    }

    /** "1" when another plan of the teacher's course already has this index, else "0". */
    private JsonElement checkTimeIndexIsepeat(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        String courseId = required(request, "courseId");
        String timeIndex = required(request, "timeIndex");
        String sdPlanId = text(request, "sdPlanId");
        boolean taken = !school.where("teachPlans", p -> teacherId.equals(text(p, "userId")) && courseId.equals(text(p, "courseId"))
                && timeIndex.equals(text(p, "timeIndex")) && !text(p, "sdPlanId").equals(sdPlanId)).isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("checkFlag", taken ? "1" : "0");
        return answer;
    }

    /** Sets a plan's fields from a create or edit request. */
    private void fill(JsonObject plan, JsonObject request) {
        JsonArray nodeIds = new JsonArray();
        if (request.has("nodesList")) {
            for (JsonElement nodeId : request.getAsJsonArray("nodesList")) {
                nodeIds.add(node(nodeId.getAsString()).get("nodeId"));
            }
        }
        if (nodeIds.isEmpty()) {
            throw new SchoolServer.Refusal("请选择知识点");
        }
        String timeIndex = required(request, "timeIndex");
        if (!timeIndex.matches("\\d+")) {
            throw new SchoolServer.Refusal("序号必须是数字");
        }
        for (String key : new String[]{"termId", "userId", "courseId", "planInfo", "timeLength"}) {
            plan.addProperty(key, required(request, key));
        }
        plan.addProperty("planWeek", Integer.parseInt(required(request, "planWeek")));
        plan.addProperty("timeIndex", Integer.parseInt(timeIndex));
        plan.add("nodeIds", nodeIds);
    }

    private JsonElement createTeachPlan(JsonObject request, String userId) {
        JsonObject plan = new JsonObject();
        plan.addProperty("sdPlanId", school.nextId("teachPlans", "sdPlanId", "PL"));
        fill(plan, request);
        plan.addProperty("createTime", SchoolServer.now());
        plan.addProperty("planStatus", 1);
        plan.addProperty("prepareLessonsStatus", 0);
        school.rows("teachPlans").add(plan);
        return null;
    }

    private JsonElement editTeachPlan(JsonObject request, String userId) {
        fill(plan(required(request, "sdPlanId")), request);
        return null;
    }

    /** Only a plan whose lessons are not prepared yet can be deleted; the others are disabled. */
    private JsonElement deleteTeachPlan(JsonObject request, String userId) {
        JsonObject plan = plan(required(request, "sdPlanId"));
        if (number(plan, "prepareLessonsStatus") != 0) {
            throw new SchoolServer.Refusal("已备课的授课计划只能停用");
        }
        school.rows("teachPlans").remove(plan);
        return null;
    }

    private JsonElement disableTeachPlan(JsonObject request, String userId) {
        plan(required(request, "sdPlanId")).addProperty("planStatus", 0);
        return null;
    }

    // ---- designs ----

    /** The course sessions' bound designs and the sent items keep a design from being deleted. */
    private boolean used(String designId) {
        if (school.find("courseDesigns", "designId", designId) != null) {
            return true;
        }
        for (Kind kind : new Kind[]{RESOURCES, HOMEWORK, INTERACTIONS}) {
            if (!school.where(kind.table, i -> designId.equals(text(i, "designId")) && number(i, "whetherSend") == 1).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** A design as the app reads it, with its plan's week and class hours. */
    private JsonObject designRow(JsonObject design, String courseTimeId) {
        JsonObject plan = plan(text(design, "sdPlanId"));
        JsonObject row = new JsonObject();
        for (String key : new String[]{"designId", "designName", "sdPlanId", "createTime", "designStatus"}) {
            row.add(key, design.get(key));
        }
        for (String key : new String[]{"courseId", "termId", "planWeek", "timeLength"}) {
            row.add(key, plan.get(key));
        }
        row.addProperty("designCanDel", used(text(design, "designId")) ? 0 : 1);
        JsonObject binding = courseTimeId == null ? null : school.find("courseDesigns", "courseTimeId", courseTimeId);
        row.addProperty("usedFlag", binding != null && text(binding, "designId").equals(text(design, "designId")) ? "1" : "0");
        return row;
    }

    private JsonElement queryInstructionDesignBySdPlanId(JsonObject request, String userId) {
        String sdPlanId = required(request, "sdPlanId");
        JsonArray list = new JsonArray();
        for (JsonObject design : school.where("designs", d -> sdPlanId.equals(text(d, "sdPlanId")))) {
            list.add(designRow(design, null));
        }
        return list;
    }

    /** A new design of a plan in use; the plan's lessons are then being prepared. */
    private JsonElement createInstructionalDesign(JsonObject request, String userId) {
        JsonObject plan = plan(required(request, "sdPlanId"));
        if (number(plan, "planStatus") != 1) {
            throw new SchoolServer.Refusal("授课计划已停用");
        }
        JsonObject design = new JsonObject();
        design.addProperty("designId", school.nextId("designs", "designId", "DS"));
        design.addProperty("sdPlanId", text(plan, "sdPlanId"));
        design.addProperty("designName", required(request, "designName"));
        design.addProperty("createTime", SchoolServer.now());
        design.addProperty("designStatus", 1);
        school.rows("designs").add(design);
        if (number(plan, "prepareLessonsStatus") == 0) {
            plan.addProperty("prepareLessonsStatus", 1);
        }
        return designRow(design, null);
    }

    private JsonElement updateInstructionalDesignInfo(JsonObject request, String userId) {
        design(required(request, "designId")).addProperty("designName", required(request, "designName"));
        return null;
    }

    private JsonElement disableInstructionalDesign(JsonObject request, String userId) {
        design(required(request, "designId")).addProperty("designStatus", 0);
        return null;
    }

    /** A design no session uses and none of whose items was sent goes, with its contents and items. */
    private JsonElement deleteInstructionalDesign(JsonObject request, String userId) {
        JsonObject design = design(required(request, "designId"));
        String designId = text(design, "designId");
        if (used(designId)) {
            throw new SchoolServer.Refusal("教学设计已使用，只能停用");
        }
        school.rows("designs").remove(design);
        for (String table : new String[]{"designContents", RESOURCES.table, HOMEWORK.table, INTERACTIONS.table}) {
            for (JsonObject row : school.where(table, r -> designId.equals(text(r, "designId")))) {
                school.rows(table).remove(row);
            }
        }
        return null;
    }

    // ---- the design template ----

    /** The entries of one dictionary, e.g. the template's sections ("design_type"). */
    private JsonElement selectBatch(JsonObject request, String userId) {
        String type = required(request, "dictionaryType");
        JsonArray list = new JsonArray();
        for (JsonObject entry : school.where("dictionaries", d -> type.equals(text(d, "dictionaryType")))) {
            JsonObject row = new JsonObject();
            row.add("dictionaryId", entry.get("dictionaryId"));
            row.add("dictionaryValue", entry.get("dictionaryValue"));
            list.add(row);
        }
        return list;
    }

    /** A section's text in a design; a section not written yet starts empty. */
    private JsonElement queryDesignContent(JsonObject request, String userId) {
        String designId = text(design(required(request, "designId")), "designId");
        String dictionaryId = text(school.existing("dictionaries", "dictionaryId", required(request, "dictionaryId"), "模板"), "dictionaryId");
        List<JsonObject> found = school.where("designContents", c -> designId.equals(text(c, "designId")) && dictionaryId.equals(text(c, "dictionaryId")));
        JsonObject content;
        if (found.isEmpty()) {
            content = new JsonObject();
            content.addProperty("designContentId", school.nextId("designContents", "designContentId", "DC"));
            content.addProperty("designId", designId);
            content.addProperty("dictionaryId", dictionaryId);
            content.addProperty("designContent", "");
            school.rows("designContents").add(content);
        } else {
            content = found.get(0);
        }
        JsonObject answer = new JsonObject();
        answer.add("designContentId", content.get("designContentId"));
        answer.add("designContent", content.get("designContent"));
        return answer;
    }

    private JsonElement updateTeachTemplateContent(JsonObject request, String userId) {
        school.existing("designContents", "designContentId", required(request, "designContentId"), "教学设计内容")
                .addProperty("designContent", required(request, "designContent"));
        return null;
    }

    /** The course's knowledge tree, the plan's own points marked oldNodeId "check". */
    private JsonElement queryKnowledgePointBySdPlanId(JsonObject request, String userId) {
        JsonObject plan = plan(required(request, "planId"));
        List<String> planned = strings(plan, "nodeIds");
        JsonArray tree = new JsonArray();
        for (JsonObject point : school.where("knowledgePoints", p -> text(plan, "courseId").equals(text(p, "courseId")))) {
            JsonObject row = node(text(point, "nodeId"));
            if (planned.contains(text(point, "nodeId"))) {
                row.addProperty("oldNodeId", "check");
            }
            tree.add(row);
        }
        return tree;
    }

    // ---- items placed in a design ----

    /** The items of a kind placed in a design, in the order placed, with their library names. */
    private List<JsonObject> items(Kind kind, String designId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : school.where(kind.table, i -> designId.equals(text(i, "designId")))) {
            JsonObject row = school.find(kind.library, kind.libraryKey, text(item, kind.libraryKey)).deepCopy();
            for (String key : item.keySet()) {
                row.add(key, item.get(key));
            }
            list.add(row);
        }
        return list;
    }

    private JsonElement queryResourceListByDesignId(JsonObject request, String userId) {
        return itemList(RESOURCES, request, new String[]{"sdResourceId", "resourceId", "resourceName", "createTime", "status", "whetherSend"});
    }

    /** A design's homework, of one status when status is given, sent or not when whetherSend is. */
    private JsonElement queryHomeworkListByDesignId(JsonObject request, String userId) {
        String status = text(request, "status");
        String whetherSend = text(request, "whetherSend");
        return itemList(HOMEWORK, request, new String[]{"sdHomeworkId", "homeworkId", "homeworkName", "createTime", "status", "whetherSend"},
                item -> (status == null || status.equals(text(item, "status"))) && (whetherSend == null || whetherSend.equals(text(item, "whetherSend"))));
    }

    private JsonArray itemList(Kind kind, JsonObject request, String[] keys) {
        return itemList(kind, request, keys, item -> true);
    }

    private JsonArray itemList(Kind kind, JsonObject request, String[] keys, Predicate<JsonObject> shown) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items(kind, required(request, "designId"))) {
            if (!shown.test(item)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : keys) {
                row.add(key, item.get(key));
            }
            list.add(row);
        }
        return list;
    }

    /** Places a library row in a design (once), not sent yet; the plan's lessons are being prepared. */
    private JsonObject place(Kind kind, JsonObject request) {
        JsonObject design = design(required(request, "designId"));
        String libraryId = text(school.existing(kind.library, kind.libraryKey, required(request, kind.libraryKey), kind.name), kind.libraryKey);
        if (!school.where(kind.table, i -> text(design, "designId").equals(text(i, "designId")) && libraryId.equals(text(i, kind.libraryKey))).isEmpty()) {
            throw new SchoolServer.Refusal("该" + kind.name + "已在教学设计中");
        }
        JsonObject item = new JsonObject();
        if (!kind.key.equals(kind.libraryKey)) {
            item.addProperty(kind.key, school.nextId(kind.table, kind.key, kind.prefix));
        }
        item.addProperty("designId", text(design, "designId"));
        item.addProperty(kind.libraryKey, libraryId);
        item.addProperty("status", 1);
        item.addProperty("whetherSend", 0);
        item.addProperty("createTime", SchoolServer.now());
        school.rows(kind.table).add(item);
        JsonObject plan = plan(text(design, "sdPlanId"));
        if (number(plan, "prepareLessonsStatus") == 0) {
            plan.addProperty("prepareLessonsStatus", 1);
        }
        return item;
    }

    private JsonElement inserResourceIntoInstrucetionDesign(JsonObject request, String userId) {
        place(RESOURCES, request);
        return null;
    }

    private JsonElement inserHomeWorkIntoInstrucetionDesign(JsonObject request, String userId) {
        place(HOMEWORK, request);
        return null;
    }

    private JsonElement disableItem(Kind kind, JsonObject request) {
        JsonObject item = school.existing(kind.table, kind.key, required(request, kind.key), kind.name);
        item.addProperty("status", 0);
        return null;
    }

    /** Only an item not sent yet can be taken out of its design; a sent one is disabled. */
    private JsonElement deleteItem(Kind kind, JsonObject request) {
        JsonObject item = school.existing(kind.table, kind.key, required(request, kind.key), kind.name);
        if (number(item, "whetherSend") != 0) {
            throw new SchoolServer.Refusal("已下发的" + kind.name + "只能停用");
        }
        school.rows(kind.table).remove(item);
        return null;
    }

    private static final String[] INTERACTION_KEYS = {"interactionId", "interactionName", "interactionTypeId", "designId",
            "createTime", "status", "whetherSend", "questionId", "interactionTrunk"};

    /** A design's interactions, of one type when interactionTypeId is given, of one status when status is. */
    private JsonElement queryInteractionListByDesignId(JsonObject request, String userId) {
        String type = text(request, "interactionTypeId");
        String status = text(request, "status");
        return itemList(INTERACTIONS, request, INTERACTION_KEYS,
                item -> (type == null || type.isEmpty() || type.equals(text(item, "interactionTypeId")))
                        && (status == null || status.equals(text(item, "status"))));
    }

    /** A new interaction of the design's teacher, course and term; an exercise (type 1) asks one question of the library. */
    private JsonElement inserInteractionIntoInstrucetionDesign(JsonObject request, String userId) {
        JsonObject design = design(required(request, "designId"));
        String type = required(request, "interactionTypeId");
        JsonObject interaction = new JsonObject();
        interaction.addProperty("interactionId", school.nextId(INTERACTIONS.library, "interactionId", "IA"));
        interaction.addProperty("interactionName", required(request, "interactionName"));
        interaction.addProperty("interactionTypeId", type);
        if (type.equals("1")) {
            JsonObject question = school.existing("questions", "questionId", required(request, "questionId"), "试题");
            interaction.add("questionId", question.get("questionId"));
            interaction.add("interactionTrunk", question.get("questionTrunk"));
        }
        JsonObject plan = plan(text(design, "sdPlanId"));
        interaction.addProperty("userId", required(request, "userId"));
        interaction.add("courseId", plan.get("courseId"));
        interaction.add("termId", plan.get("termId"));
        interaction.addProperty("createTime", SchoolServer.now());
        school.rows(INTERACTIONS.library).add(interaction);
        request.addProperty("interactionId", text(interaction, "interactionId"));
        place(INTERACTIONS, request);
        return null;
    }

    // ---- the lesson's design ----

    /**
     * The designs of the teacher's plans in use of a course and term (of one week when planWeek
     * is given, of one design status when designStatus is), usedFlag "1" on the one the course
     * session uses.
     */
    private JsonElement queryDesignFromLessonPreparation(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        String courseId = required(request, "courseId");
        String termId = required(request, "termId");
        String week = text(request, "planWeek");
        String status = text(request, "designStatus");
        String courseTimeId = text(request, "courseTimeId");
        List<JsonObject> plans = school.where("teachPlans", p -> teacherId.equals(text(p, "userId")) && courseId.equals(text(p, "courseId"))
                && termId.equals(text(p, "termId")) && number(p, "planStatus") == 1
                && (week == null || week.isEmpty() || week.equals(text(p, "planWeek"))));
        plans.sort(Comparator.comparing((JsonObject p) -> number(p, "timeIndex")));
        JsonArray list = new JsonArray();
        for (JsonObject plan : plans) {
            for (JsonObject design : school.where("designs", d -> text(plan, "sdPlanId").equals(text(d, "sdPlanId"))
                    && (status == null || status.isEmpty() || status.equals(text(d, "designStatus"))))) {
                list.add(designRow(design, courseTimeId));
            }
        }
        return list;
    }

    /** The course session uses this design from now on. */
    private JsonElement bandDesignToCourse(JsonObject request, String userId) {
        String courseTimeId = text(school.courseTime(required(request, "courseTimeId")), "courseTimeId");
        String designId = text(design(required(request, "designId")), "designId");
        JsonObject binding = school.find("courseDesigns", "courseTimeId", courseTimeId);
        if (binding == null) {
            binding = new JsonObject();
            binding.addProperty("courseTimeId", courseTimeId);
            school.rows("courseDesigns").add(binding);
        }
        binding.addProperty("designId", designId);
        return null;
    }

    private JsonElement selectOne(JsonObject request, String userId) {
        return designRow(design(required(request, "designId")), null);
    }
}
