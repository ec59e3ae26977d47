// Stand-in for the school server's sign-in endpoints (part of the stand-in school server): the
// sign-ins of a course session with their counts, the students of one sign-in by status, the
// teacher's status changes and a student's attendance over a term, all from the seed's "signIns".
// A sign-in is {msgId, courseTimeId, initiatorId, launchTime, enableSignTimeStart,
// enableSignTimeEnd, statuses: {studentId: status}}; launching one adds such a row.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Each student's status in a sign-in is a code from "0" to "9" that `getSignInfo` and
 * `getStudentSignInfo` parse into an index of a ten-slot count array. `SignInLaunch` also uses the
 * static `ofSession`, `status` and `ATTENDED`. A `signId` is the `msgId`, a hyphen and the
 * `studentId`, and `batchUpdateSignInfo` maps it back to its student by scanning the sign-in's
 * statuses.
 */
class SignIns {

    static final String NOT_SIGNED = "0";
    static final String SIGNED = "9";
    static final String LATE = "1";
    static final String LEFT_EARLY = "2";
    static final String ABSENT = "5";
    static final String SICK_LEAVE = "3";
    static final String PERSONAL_LEAVE = "4";
    static final String OTHER_LEAVE = "6";
    /** Present at the sign-in: signed, late or left early. */
    static final List<String> ATTENDED = Arrays.asList(SIGNED, LATE, LEFT_EARLY);
    static final List<String> LEAVES = Arrays.asList(SICK_LEAVE, PERSONAL_LEAVE, OTHER_LEAVE);
    private static final List<String> STATUSES = Arrays.asList(NOT_SIGNED, SIGNED, LATE, LEFT_EARLY, ABSENT,
            SICK_LEAVE, PERSONAL_LEAVE, OTHER_LEAVE);

    private final SchoolServer server;

    SignIns(SchoolServer server) {
        this.server = server;
        server.endpoints.put("getSignInfo", this::getSignInfo);
        server.endpoints.put("queryOnceSign", this::queryOnceSign);
        server.endpoints.put("batchUpdateSignInfo", this::batchUpdateSignInfo);
        server.endpoints.put("getStudentSignInfo", this::getStudentSignInfo);
    }

    /** The sign-ins of one course session, oldest first. */
    static List<JsonObject> ofSession(SchoolServer server, String courseTimeId) {
        List<JsonObject> signIns = server.where("signIns", s -> courseTimeId.equals(SchoolServer.text(s, "courseTimeId")));
        signIns.sort((a, b) -> SchoolServer.text(a, "launchTime").compareTo(SchoolServer.text(b, "launchTime")));
        return signIns;
    }

    static String status(JsonObject signIn, String studentId) {
        return SchoolServer.text(signIn.getAsJsonObject("statuses"), studentId);
    }

    static String signId(JsonObject signIn, String studentId) {
        return SchoolServer.text(signIn, "msgId") + "-" + studentId;
    }

    static String percent(int part, int whole) {
        return String.format(Locale.ROOT, "%.1f%%", whole == 0 ? 0.0 : 100.0 * part / whole);
    }

    private JsonObject signIn(String msgId) {
        JsonObject signIn = server.find("signIns", "msgId", msgId);
        if (signIn == null) {
            throw new SchoolServer.Refusal("没有该签到");
        }
        return signIn;
    }

    /** Each sign-in the teacher started in the session, with the count of each status and the share present. */
    private JsonElement getSignInfo(JsonObject request, String userId) {
        String initiatorId = SchoolServer.required(request, "initiatorId");
        JsonArray list = new JsonArray();
        for (JsonObject signIn : ofSession(server, SchoolServer.required(request, "courseTimeId"))) {
            if (!initiatorId.equals(SchoolServer.text(signIn, "initiatorId"))) {
                continue;
            }
            int[] counts = new int[10];
            int leaves = 0;
            int attended = 0;
            for (String studentId : signIn.getAsJsonObject("statuses").keySet()) {
                String status = status(signIn, studentId);
                counts[Integer.parseInt(status)]++;
                leaves += LEAVES.contains(status) ? 1 : 0;
                attended += ATTENDED.contains(status) ? 1 : 0;
            }
            int students = signIn.getAsJsonObject("statuses").size();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"msgId", "courseTimeId", "initiatorId", "launchTime", "enableSignTimeStart", "enableSignTimeEnd"}) {
                row.addProperty(key, SchoolServer.text(signIn, key));
            }
            row.addProperty("maxSignCount", students);
            row.addProperty("unSignedCount", counts[0]);
            row.addProperty("signedCount", counts[9]);
            row.addProperty("latedCount", counts[1]);
            row.addProperty("leaveEarlyCount", counts[2]);
            row.addProperty("truancyCount", counts[5]);
            row.addProperty("leaveCount", leaves);
            row.addProperty("signPercent", percent(attended, students));
            list.add(row);
        }
        return list;
    }

    /** The students of one sign-in with the status asked for ("3" meaning any leave), by name part if given. */
    private JsonElement queryOnceSign(JsonObject request, String userId) {
        JsonObject signIn = signIn(SchoolServer.required(request, "msgId"));
        String wanted = SchoolServer.required(request, "signStatus");
        String name = SchoolServer.text(request, "userName");
        JsonArray list = new JsonArray();
        for (JsonObject student : server.table("students")) {
            String studentId = SchoolServer.text(student, "userId");
            String status = status(signIn, studentId);
            boolean matches = wanted.equals(SICK_LEAVE) ? LEAVES.contains(status) : wanted.equals(status);
            if (status == null || !matches || (name != null && !SchoolServer.text(student, "userName").contains(name))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"userId", "userName", "userCode", "orgId"}) {
                row.addProperty(key, SchoolServer.text(student, key));
            }
            String photo = SchoolServer.text(student, "userPhoto");
            row.addProperty("userPhoto", photo == null ? "" : photo);
            row.addProperty("className", SchoolServer.text(server.find("adminClasses", "orgId", SchoolServer.text(student, "orgId")), "orgName"));
            row.addProperty("msgId", SchoolServer.text(signIn, "msgId"));
            row.addProperty("signId", signId(signIn, studentId));
            row.addProperty("signStatus", status);
            list.add(row);
        }
        return list;
    }

    /** Gives the listed entries of one sign-in the new status. */
    private JsonElement batchUpdateSignInfo(JsonObject request, String userId) {
        JsonObject signIn = signIn(SchoolServer.required(request, "msgId"));
        String status = SchoolServer.required(request, "signStatus");
        if (!STATUSES.contains(status)) {
            throw new SchoolServer.Refusal("签到状态不正确");
        }
        List<String> studentIds = new ArrayList<>();
        for (JsonElement detail : request.getAsJsonArray("detailsList")) {
            String signId = SchoolServer.text(detail.getAsJsonObject(), "signId");
            String found = null;
            for (String studentId : signIn.getAsJsonObject("statuses").keySet()) {
                found = signId(signIn, studentId).equals(signId) ? studentId : found;
            }
            if (found == null) {
                throw new SchoolServer.Refusal("没有该签到记录");
            }
            studentIds.add(found);
        }
        if (studentIds.isEmpty()) {
            throw new SchoolServer.Refusal("没有选择学生");
        }
        for (String studentId : studentIds) {
            signIn.getAsJsonObject("statuses").addProperty(studentId, status);
        }
        return null;
    }

    /**
     * The student's admin class details and, over the sign-ins of the term's course sessions,
     * the count of each absence and the shares of sign-ins present and on leave.
     */
    private JsonElement getStudentSignInfo(JsonObject request, String userId) {
        JsonObject student = server.find("students", "userId", SchoolServer.required(request, "userId"));
        if (student == null) {
            throw new SchoolServer.Refusal("没有该学生");
        }
        String orgId = SchoolServer.text(request, "orgId") != null ? SchoolServer.text(request, "orgId") : SchoolServer.text(student, "orgId");
        // Every course session the server holds lies in the current term.
        boolean currentTerm = SchoolServer.required(request, "termId").equals(SchoolServer.text(server.term(), "termId"));
        int[] counts = new int[10];
        int total = 0;
        for (JsonObject signIn : server.table("signIns")) {
            String status = status(signIn, SchoolServer.text(student, "userId"));
            if (currentTerm && status != null) {
                counts[Integer.parseInt(status)]++;
                total++;
            }
        }
        JsonObject info = new JsonObject();
        JsonObject profile = server.find("adminClassProfiles", "orgId", orgId);
        for (String key : new String[]{"academyName", "majorName", "instructorName"}) {
            info.addProperty(key, profile == null ? null : SchoolServer.text(profile, key));
        }
        info.addProperty("className", SchoolServer.text(server.find("adminClasses", "orgId", orgId), "orgName"));
        info.addProperty("latedCount", counts[1]);
        info.addProperty("leaveEarlyCount", counts[2]);
        info.addProperty("truancyCount", counts[5]);
        info.addProperty("sickLeaveCount", counts[3]);
        info.addProperty("perLeaveCount", counts[4]);
        info.addProperty("publicLeaveCount", counts[6]);
        info.addProperty("leavePercent", percent(counts[3] + counts[4] + counts[6], total));
        info.addProperty("signPerCent", percent(counts[9] + counts[1] + counts[2], total));
        return info;
    }
}
