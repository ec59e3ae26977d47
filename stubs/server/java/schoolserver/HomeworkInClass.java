// The stand-in school server's endpoints of the homework in class (part of the stand-in school
// server): the homework library of a course's knowledge points, a design's homework (designHomework)
// sent to a class's students in a course session (homeworkProgress {homeworkProgressId, sdHomeworkId,
// classId, courseTimeId, termId, sendTime, status 1 in use or 0 stopped, sendStatus 0 running or 1
// ended, endSendTime, updateTime}), and each student's part of a sending (homeworkSends {sendId,
// homeworkProgressId, receiverId (the student's userId), readTime, submitTime, answers [{questionId,
// stuAnswer, resourceUri (image paths joined by commas), score ("10.0", "0.0"; absent while a
// subjective answer waits for its mark)}]}). Names come from the homework library, the questions, the
// teaching classes and the students. Every write changes these rows.
package schoolserver;

import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.strings;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class HomeworkInClass {

    private final SchoolServer school;

    HomeworkInClass(SchoolServer school) {
        this.school = school;
        school.endpoints.put("queryHomeWorkFromHomeWorkLibrary", this::queryHomeWorkFromHomeWorkLibrary);
        school.endpoints.put("sendSdHomeWork", this::sendSdHomeWork);
        school.endpoints.put("queryHomeworkListByQueryType", this::queryHomeworkListByQueryType);
        school.endpoints.put("endHomeWork", this::endHomeWork);
        school.endpoints.put("sendHomeworkDetailInfo", this::sendHomeworkDetailInfo);
        school.endpoints.put("queryUnCommitHomeWorkStudent", this::queryUnCommitHomeWorkStudent);
        school.endpoints.put("queryUnGiveMarkHomeWorkDetail", this::queryUnGiveMarkHomeWorkDetail);
        school.endpoints.put("teacherGiveMark", this::teacherGiveMark);
    }

    private static boolean has(JsonObject row, String key) {
        return text(row, key) != null;
    }

    private JsonObject placed(String sdHomeworkId) {
        return school.existing("designHomework", "sdHomeworkId", sdHomeworkId, "作业");
    }

    private JsonObject homework(String homeworkId) {
        return school.existing("homework", "homeworkId", homeworkId, "作业");
    }

    private JsonObject progress(String homeworkProgressId) {
        return school.existing("homeworkProgress", "homeworkProgressId", homeworkProgressId, "作业发送记录");
    }

    private List<JsonObject> sends(String homeworkProgressId) {
        List<JsonObject> sends = school.where("homeworkSends", s -> homeworkProgressId.equals(text(s, "homeworkProgressId")));
        sends.sort(Comparator.comparing((JsonObject s) -> text(s, "receiverId")));
        return sends;
    }

    /** The library homework on any of the knowledge points (nodeIds): [{homeworkId, homeworkName, createTime}]. */
    private JsonElement queryHomeWorkFromHomeWorkLibrary(JsonObject request, String userId) {
        List<String> nodeIds = strings(request, "nodeIds");
        JsonArray list = new JsonArray();
        for (JsonObject homework : school.where("homework", h -> strings(h, "nodeIds").stream().anyMatch(nodeIds::contains))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"homeworkId", "homeworkName", "createTime"}) {
                row.add(key, homework.get(key));
            }
            list.add(row);
        }
        return list;
    }

    // ---- sending and the lesson's homework by state ----

    /**
     * Sends a design's homework (sdHomeworkId): for each class of a course session in sendList, a
     * running sending with a part per student of sdSends (receiverId); the homework counts as sent.
     */
    private JsonElement sendSdHomeWork(JsonObject request, String userId) {
        JsonObject placed = placed(required(request, "sdHomeworkId"));
        String termId = required(request, "termId");
        JsonArray sendList = request.has("sendList") ? request.getAsJsonArray("sendList") : new JsonArray();
        for (JsonElement element : sendList) {
            if (!element.getAsJsonObject().has("sdSends") || element.getAsJsonObject().getAsJsonArray("sdSends").size() == 0) {
                throw new SchoolServer.Refusal("没有接收人");
            }
        }
        if (sendList.size() == 0) {
            throw new SchoolServer.Refusal("没有接收人");
        }
        for (JsonElement element : sendList) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject progress = new JsonObject();
            String progressId = school.nextId("homeworkProgress", "homeworkProgressId", "HP");
            progress.addProperty("homeworkProgressId", progressId);
            progress.add("sdHomeworkId", placed.get("sdHomeworkId"));
            progress.add("classId", school.existing("teachingClasses", "classId", required(entry, "classId"), "教学班").get("classId"));
            progress.add("courseTimeId", school.courseTime(required(entry, "courseTimeId")).get("courseTimeId"));
            progress.addProperty("termId", termId);
            progress.addProperty("sendTime", SchoolServer.now());
            progress.addProperty("status", 1);
            progress.addProperty("sendStatus", 0);
            progress.addProperty("updateTime", SchoolServer.now());
            school.rows("homeworkProgress").add(progress);
            for (JsonElement receiver : entry.getAsJsonArray("sdSends")) {
                JsonObject send = new JsonObject();
                send.addProperty("sendId", school.nextId("homeworkSends", "sendId", "HS"));
                send.addProperty("homeworkProgressId", progressId);
                send.add("receiverId", school.existing("students", "userId",
                        required(receiver.getAsJsonObject(), "receiverId"), "学生").get("userId"));
                send.add("answers", new JsonArray());
                school.rows("homeworkSends").add(send);
            }
        }
        placed.addProperty("whetherSend", 1);
        return null;
    }

    /**
     * A design's homework sent to one class in the term, newest first: queryType "0" every sending
     * (running, stopped or ended), "1" the ended ones still in use.
     */
    private JsonElement queryHomeworkListByQueryType(JsonObject request, String userId) {
        String designId = required(request, "designId");
        String classId = required(request, "classId");
        String termId = required(request, "termId");
        boolean ended = "1".equals(required(request, "queryType"));
        List<JsonObject> sendings = school.where("homeworkProgress", p -> classId.equals(text(p, "classId"))
                && termId.equals(text(p, "termId")) && designId.equals(text(placed(text(p, "sdHomeworkId")), "designId"))
                && (!ended || ("1".equals(text(p, "sendStatus")) && "1".equals(text(p, "status")))));
        sendings.sort(Comparator.comparing((JsonObject p) -> text(p, "sendTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject progress : sendings) {
            JsonObject placed = placed(text(progress, "sdHomeworkId"));
            JsonObject homework = homework(text(placed, "homeworkId"));
            JsonObject row = new JsonObject();
            row.add("homeworkId", homework.get("homeworkId"));
            row.add("homeworkName", homework.get("homeworkName"));
            row.add("createTime", placed.get("createTime"));
            for (String key : new String[]{"homeworkProgressId", "sdHomeworkId", "sendTime", "status", "endSendTime", "updateTime"}) {
                row.add(key, progress.get(key));
            }
            row.add("endTime", progress.get("endSendTime"));
            row.add("className", school.find("teachingClasses", "classId", classId).get("className"));
            list.add(row);
        }
        return list;
    }

    /** Ends (status "1", sendStatus "1") or stops (status "0", sendStatus "0") a sending. */
    private JsonElement endHomeWork(JsonObject request, String userId) {
        JsonObject progress = progress(required(request, "homeworkProgressId"));
        String status = required(request, "status");
        String sendStatus = required(request, "sendStatus");
        if (status.equals("1") && sendStatus.equals("1")) {
            progress.addProperty("sendStatus", 1);
            progress.addProperty("endSendTime", SchoolServer.now());
        } else if (status.equals("0") && sendStatus.equals("0")) {
            progress.addProperty("status", 0);
            progress.addProperty("sendStatus", 0);
        } else {
            throw new SchoolServer.Refusal("不支持的操作");
        }
        progress.addProperty("updateTime", SchoolServer.now());
        return null;
    }

    // ---- the students' homework ----

    /** The step of a student's part: 0 not handed in, 1 waiting for marks, 2 marked. */
    private static int step(JsonObject send) {
        if (!has(send, "submitTime")) {
            return 0;
        }
        for (JsonElement answer : send.getAsJsonArray("answers")) {
            if (!has(answer.getAsJsonObject(), "score")) {
                return 1;
            }
        }
        return 2;
    }

    /** A sending's counts: students, not handed in, handed in, waiting for marks, marked, not looked at. */
    private JsonElement sendHomeworkDetailInfo(JsonObject request, String userId) {
        List<JsonObject> sends = sends(text(progress(required(request, "homeworkProgressId")), "homeworkProgressId"));
        int[] counts = new int[3];
        int unread = 0;
        for (JsonObject send : sends) {
            counts[step(send)]++;
            unread += has(send, "readTime") ? 0 : 1;
        }
        JsonObject info = new JsonObject();
        info.addProperty("sumCounts", sends.size());
        info.addProperty("unSubCounts", counts[0]);
        info.addProperty("commitCounts", counts[1] + counts[2]);
        info.addProperty("checkCounts", counts[1]);
        info.addProperty("unScoreCounts", counts[1]);
        info.addProperty("scoreCounts", counts[2]);
        info.addProperty("unReadCounts", unread);
        return info;
    }

    /** The students of a sending at one step (queryType "0", "1" or "2"), with their part and its total score. */
    private JsonElement queryUnCommitHomeWorkStudent(JsonObject request, String userId) {
        JsonObject progress = progress(required(request, "homeworkProgressId"));
        int wanted = Integer.parseInt(required(request, "queryType"));
        String homeworkId = text(placed(text(progress, "sdHomeworkId")), "homeworkId");
        JsonArray list = new JsonArray();
        for (JsonObject send : sends(text(progress, "homeworkProgressId"))) {
            if (step(send) != wanted) {
                continue;
            }
            JsonObject student = school.find("students", "userId", text(send, "receiverId"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"userId", "userName", "userCode", "userAccount", "userSex"}) {
                row.add(key, student.get(key));
            }
            row.addProperty("userPhoto", has(student, "userPhoto") ? text(student, "userPhoto") : "");
            row.add("sendId", send.get("sendId"));
            row.addProperty("homeworkId", homeworkId);
            row.add("submitTime", send.get("submitTime"));
            if (wanted == 2) {
                double total = 0;
                for (JsonElement answer : send.getAsJsonArray("answers")) {
                    total += Double.parseDouble(text(answer.getAsJsonObject(), "score"));
                }
                row.addProperty("score", String.valueOf(SchoolServer.oneDecimal(total)));
            }
            list.add(row);
        }
        return list;
    }

    /** The student's part of a sending (receiverId is the student's code). */
    private JsonObject send(JsonObject request) {
        JsonObject send = school.existing("homeworkSends", "sendId", required(request, "homeworkSendId"), "作业提交");
        JsonObject student = school.existing("students", "userCode", required(request, "receiverId"), "学生");
        if (!text(student, "userId").equals(text(send, "receiverId"))) {
            throw new SchoolServer.Refusal("没有该作业提交");
        }
        return send;
    }

    private static JsonObject answer(JsonObject send, String questionId) {
        for (JsonElement answer : send.getAsJsonArray("answers")) {
            if (questionId.equals(text(answer.getAsJsonObject(), "questionId"))) {
                return answer.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A student's homework: the questions in order, each with the student's answer, its images and
     * its score ("" while it waits for a mark).
     */
    private JsonElement queryUnGiveMarkHomeWorkDetail(JsonObject request, String userId) {
        JsonObject send = send(request);
        JsonArray questions = new JsonArray();
        for (String questionId : strings(homework(required(request, "homeworkId")), "questionIds")) {
            JsonObject question = school.existing("questions", "questionId", questionId, "试题").deepCopy();
            question.remove("nodeId");
            JsonObject answer = answer(send, questionId);
            String stuAnswer = answer == null ? null : text(answer, "stuAnswer");
            String resourceUri = answer == null ? null : text(answer, "resourceUri");
            String score = answer == null ? null : text(answer, "score");
            question.addProperty("stuAnswer", stuAnswer == null ? "" : stuAnswer);
            question.addProperty("resourceUri", resourceUri == null ? "" : resourceUri);
            question.addProperty("score", score == null ? "" : score);
            questions.add(question);
        }
        JsonObject detail = new JsonObject();
        detail.add("qtQuestionVos", questions);
        return detail;
    }

    /** Marks answers of a handed-in homework: each detail's question gets rankPercent as its score. */
    private JsonElement teacherGiveMark(JsonObject request, String userId) {
        JsonObject send = send(request);
        if (!has(send, "submitTime")) {
            throw new SchoolServer.Refusal("该学生还没有提交");
        }
        for (JsonElement element : request.getAsJsonArray("detailList")) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject answer = answer(send, required(detail, "questionId"));
            if (answer == null) {
                throw new SchoolServer.Refusal("没有该作答");
            }
            answer.addProperty("score", String.valueOf(SchoolServer.oneDecimal(Double.parseDouble(required(detail, "rankPercent")))));
        }
        return null;
    }
}
