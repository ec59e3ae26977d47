// Stand-in for the school server's endpoints of asking questions in class (part of the stand-in
// school server). A question ("askedQuestions": {teachQuesId, courseTimeId, classId, courseId,
// teacherId, type "0" roll call / "1" random / "2" buzz-in, createTime, questStatus "0" open /
// "1" asked / "2" stopped, count (how many may buzz in), raised: the students who raised a hand
// or buzzed in, in order}) is launched open, for the students to raise a hand or buzz in (the
// student side in Broker), then either asked of some students or stopped. Each student asked has
// an answer ("questionAnswers": {raiseId, teachQuesId, studentId, questStatus "1" not scored /
// "2" scored, score out of 10}). A student's answer count and total score are those of the
// session's questions.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class Questions {

    static final String OPEN = "0";
    static final String ASKED = "1";
    static final String STOPPED = "2";

    private final SchoolServer server;

    Questions(SchoolServer server) {
        this.server = server;
        server.endpoints.put("getLastUnFinishInfoFromServer", this::getLastUnFinishInfoFromServer);
        server.endpoints.put("getAskQuestionListByCourseTime", this::getAskQuestionListByCourseTime);
        server.endpoints.put("launchQuestion", (request, userId) -> launch(request, "0"));
        server.endpoints.put("launchResponderQuestion", (request, userId) -> launch(request, "2"));
        server.endpoints.put("queryRaiseHandStudentList", this::queryRaiseHandStudentList);
        server.endpoints.put("getResponderStuInfoFromServer", this::getResponderStuInfoFromServer);
        server.endpoints.put("startAskQuestion", this::startAskQuestion);
        server.endpoints.put("responderSubmit", this::responderSubmit);
        server.endpoints.put("stopAskQuestion", this::stop);
        server.endpoints.put("stopResponder", this::stop);
        server.endpoints.put("getRandomStuInfoFromServer", this::getRandomStuInfoFromServer);
        server.endpoints.put("randomQuestAndAppraise", this::randomQuestAndAppraise);
        server.endpoints.put("getStuAnswerList", this::getStuAnswerList);
        server.endpoints.put("giveAskQuestionMark", this::giveAskQuestionMark);
    }

    JsonObject question(String teachQuesId) {
        return server.existing("askedQuestions", "teachQuesId", teachQuesId, "提问");
    }

    private List<JsonObject> studentsOfClass(String classId) {
        return server.studentsOf(server.existing("teachingClasses", "classId", classId, "教学班"));
    }

    private List<JsonObject> answers(String teachQuesId) {
        return server.where("questionAnswers", a -> teachQuesId.equals(SchoolServer.text(a, "teachQuesId")));
    }

    /** The student with the answer count and total score of the session's questions. */
    private JsonObject student(JsonObject student, String courseTimeId) {
        String studentId = SchoolServer.text(student, "userId");
        int count = 0;
        double total = 0;
        for (JsonObject answer : server.table("questionAnswers")) {
            JsonObject question = server.find("askedQuestions", "teachQuesId", SchoolServer.text(answer, "teachQuesId"));
            if (studentId.equals(SchoolServer.text(answer, "studentId")) && courseTimeId.equals(SchoolServer.text(question, "courseTimeId"))) {
                count++;
                total += Double.parseDouble(SchoolServer.text(answer, "score"));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("studentId", studentId);
        row.addProperty("studentName", SchoolServer.text(student, "userName"));
        row.addProperty("userSex", SchoolServer.text(student, "userSex"));
        row.addProperty("count", count);
        row.addProperty("score", score(total));
        return row;
    }

    static String score(double score) {
        return String.format(Locale.ROOT, "%.1f", score);
    }

    /** The session's last open roll call or buzz-in, or none. */
    private JsonElement getLastUnFinishInfoFromServer(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        JsonObject last = null;
        for (JsonObject question : server.where("askedQuestions", q -> courseTimeId.equals(SchoolServer.text(q, "courseTimeId"))
                && OPEN.equals(SchoolServer.text(q, "questStatus")) && !"1".equals(SchoolServer.text(q, "type")))) {
            last = question;
        }
        if (last == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject info = new JsonObject();
        info.addProperty("type", SchoolServer.text(last, "type"));
        info.addProperty("teachQuesId", SchoolServer.text(last, "teachQuesId"));
        info.addProperty("count", last.get("count").getAsInt());
        return info;
    }

    /** The session's questions in the state asked for, oldest first, with how many were asked. */
    private JsonElement getAskQuestionListByCourseTime(JsonObject request, String userId) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        String questStatus = SchoolServer.required(request, "questStatus");
        JsonArray list = new JsonArray();
        for (JsonObject question : server.where("askedQuestions", q -> courseTimeId.equals(SchoolServer.text(q, "courseTimeId"))
                && questStatus.equals(SchoolServer.text(q, "questStatus")))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"teachQuesId", "type", "createTime"}) {
                row.addProperty(key, SchoolServer.text(question, key));
            }
            row.addProperty("count", answers(SchoolServer.text(question, "teachQuesId")).size());
            list.add(row);
        }
        return list;
    }

    /** An open question of the session's class, not stored yet. */
    private JsonObject newQuestion(JsonObject request, String type) {
        String courseTimeId = SchoolServer.required(request, "courseTimeId");
        String classId = SchoolServer.required(request, "classId");
        if (!classId.equals(SchoolServer.text(server.courseTime(courseTimeId), "classId"))) {
            throw new SchoolServer.Refusal("该课次不属于此教学班");
        }
        JsonObject question = new JsonObject();
        question.addProperty("teachQuesId", server.nextId("askedQuestions", "teachQuesId", "Q-"));
        question.addProperty("courseTimeId", courseTimeId);
        question.addProperty("classId", classId);
        question.addProperty("courseId", SchoolServer.text(request, "courseId"));
        question.addProperty("teacherId", SchoolServer.required(request, "teacherId"));
        question.addProperty("type", type);
        question.addProperty("createTime", SchoolServer.now());
        question.addProperty("questStatus", OPEN);
        question.addProperty("count", 0);
        question.add("raised", new JsonArray());
        return question;
    }

    /** An open roll call, or a buzz-in for 1 to 5 students; the reply lists the class's students. */
    private JsonElement launch(JsonObject request, String type) {
        int count = 0;
        if (type.equals("2")) {
            count = Integer.parseInt(SchoolServer.required(request, "count"));
            if (count < 1 || count > 5) {
                throw new SchoolServer.Refusal("抢答人数为1到5人");
            }
        }
        JsonObject question = newQuestion(request, type);
        question.addProperty("count", count);
        server.rows("askedQuestions").add(question);
        JsonArray stuList = new JsonArray();
        for (JsonObject student : studentsOfClass(SchoolServer.text(question, "classId"))) {
            stuList.add(SchoolServer.text(student, "userId"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("teachQuesId", SchoolServer.text(question, "teachQuesId"));
        reply.add("stuList", stuList);
        return reply;
    }

    /** The question's students who raised a hand ("1", in the order they did) or not ("0"). */
    private JsonElement queryRaiseHandStudentList(JsonObject request, String userId) {
        JsonObject question = question(SchoolServer.required(request, "teachQuestionId"));
        boolean raised = SchoolServer.required(request, "raiseStatus").equals("1");
        JsonArray list = new JsonArray();
        for (JsonObject row : byHands(question)) {
            if (raised == SchoolServer.text(row, "raiseStatus").equals("1")) {
                list.add(row);
            }
        }
        return list;
    }

    /** The class's students, those who buzzed in first in the order they did. */
    private JsonElement getResponderStuInfoFromServer(JsonObject request, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject row : byHands(question(SchoolServer.required(request, "teachQuesId")))) {
            list.add(row);
        }
        return list;
    }

    private List<JsonObject> byHands(JsonObject question) {
        String courseTimeId = SchoolServer.text(question, "courseTimeId");
        List<String> raised = SchoolServer.strings(question, "raised");
        List<JsonObject> rows = new ArrayList<>();
        for (String studentId : raised) {
            JsonObject row = student(server.find("students", "userId", studentId), courseTimeId);
            row.addProperty("raiseStatus", "1");
            rows.add(row);
        }
        for (JsonObject student : studentsOfClass(SchoolServer.text(question, "classId"))) {
            if (!raised.contains(SchoolServer.text(student, "userId"))) {
                JsonObject row = student(student, courseTimeId);
                row.addProperty("raiseStatus", "0");
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject open(String teachQuesId) {
        JsonObject question = question(teachQuesId);
        if (!OPEN.equals(SchoolServer.text(question, "questStatus"))) {
            throw new SchoolServer.Refusal("该提问已结束");
        }
        return question;
    }

    /** Asks the students: each gets an answer not scored yet, and the question is no longer open. */
    private void ask(JsonObject question, List<String> studentIds) {
        if (studentIds.isEmpty()) {
            throw new SchoolServer.Refusal("还没有选择学生");
        }
        List<String> classStudents = new ArrayList<>();
        for (JsonObject student : studentsOfClass(SchoolServer.text(question, "classId"))) {
            classStudents.add(SchoolServer.text(student, "userId"));
        }
        if (!classStudents.containsAll(studentIds)) {
            throw new SchoolServer.Refusal("没有该学生");
        }
        for (String studentId : studentIds) {
            JsonObject answer = new JsonObject();
            answer.addProperty("raiseId", server.nextId("questionAnswers", "raiseId", "R-"));
            answer.addProperty("teachQuesId", SchoolServer.text(question, "teachQuesId"));
            answer.addProperty("studentId", studentId);
            answer.addProperty("questStatus", "1");
            answer.addProperty("score", score(0));
            server.rows("questionAnswers").add(answer);
        }
        question.addProperty("questStatus", ASKED);
    }

    private JsonElement startAskQuestion(JsonObject request, String userId) {
        ask(open(SchoolServer.required(request, "teachQuesId")), SchoolServer.strings(request, "stuList"));
        return null;
    }

    /** Asks the students who buzzed in. */
    private JsonElement responderSubmit(JsonObject request, String userId) {
        JsonObject question = open(SchoolServer.required(request, "teachQuesId"));
        if (SchoolServer.strings(question, "raised").isEmpty()) {
            throw new SchoolServer.Refusal("暂无学生抢答");
        }
        ask(question, SchoolServer.strings(question, "raised"));
        JsonObject reply = new JsonObject();
        reply.addProperty("teachQuesId", SchoolServer.text(question, "teachQuesId"));
        return reply;
    }

    private JsonElement stop(JsonObject request, String userId) {
        open(SchoolServer.required(request, "teachQuesId")).addProperty("questStatus", STOPPED);
        return null;
    }

    /** As many of the class's students as asked for (1 to 5), drawn at random. */
    private JsonElement getRandomStuInfoFromServer(JsonObject request, String userId) {
        int count = Integer.parseInt(SchoolServer.required(request, "count"));
        if (count < 1 || count > 5) {
            throw new SchoolServer.Refusal("提问人数为1到5人");
        }
        List<JsonObject> students = studentsOfClass(SchoolServer.required(request, "classId"));
        Collections.shuffle(students);
        JsonArray list = new JsonArray();
        for (JsonObject student : students.subList(0, Math.min(count, students.size()))) {
            JsonObject row = student(student, SchoolServer.required(request, "courseTimeId"));
            row.addProperty("raiseStatus", "0");
            list.add(row);
        }
        return list;
    }

    /** A random question asked at once of the students drawn. */
    private JsonElement randomQuestAndAppraise(JsonObject request, String userId) {
        JsonObject question = newQuestion(request, "1");
        ask(question, SchoolServer.strings(request, "stuList"));
        server.rows("askedQuestions").add(question);
        JsonObject reply = new JsonObject();
        reply.addProperty("teachQuesId", SchoolServer.text(question, "teachQuesId"));
        return reply;
    }

    /** The question's answers with each student's answer count and total score in the session. */
    private JsonElement getStuAnswerList(JsonObject request, String userId) {
        JsonObject question = question(SchoolServer.required(request, "teachQuestionId"));
        JsonArray list = new JsonArray();
        for (JsonObject answer : answers(SchoolServer.text(question, "teachQuesId"))) {
            JsonObject row = student(server.find("students", "userId", SchoolServer.text(answer, "studentId")),
                    SchoolServer.text(question, "courseTimeId"));
            row.addProperty("totalScore", Double.parseDouble(SchoolServer.text(row, "score")));
            row.remove("score");
            for (String key : new String[]{"raiseId", "questStatus", "score"}) {
                row.addProperty(key, SchoolServer.text(answer, key));
            }
            list.add(row);
        }
        return list;
    }

    /** Scores answers out of 10. */
    private JsonElement giveAskQuestionMark(JsonObject request, String userId) {
        if (!request.has("raiseList") || request.getAsJsonArray("raiseList").size() == 0) {
            throw new SchoolServer.Refusal("缺少参数 raiseList");
        }
        List<JsonObject> answers = new ArrayList<>();
        List<String> scores = new ArrayList<>();
        for (JsonElement element : request.getAsJsonArray("raiseList")) {
            JsonObject mark = element.getAsJsonObject();
            answers.add(server.existing("questionAnswers", "raiseId", SchoolServer.required(mark, "raiseId"), "回答"));
            double score = Double.parseDouble(SchoolServer.required(mark, "score"));
            if (score < 0 || score > 10) {
                throw new SchoolServer.Refusal("评分为0到10分");
            }
            scores.add(score(score));
        }
        for (int i = 0; i < answers.size(); i++) {
            answers.get(i).addProperty("score", scores.get(i));
            answers.get(i).addProperty("questStatus", "2");
        }
        return null;
    }
}
