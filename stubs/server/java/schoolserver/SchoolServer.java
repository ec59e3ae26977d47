// Stand-in for the school's server (not available): a small HTTP server answering the app's
// "mobile/<method>" calls from data held in memory, loaded from stubs/server/seed.json, and serving
// the files under stubs/server/files (leave attachments). Start it by hand as the README says; tests
// start it in-process on a free port. Each area's endpoints may stand in their own class of this
// package, registered into `endpoints` by the constructor, using the data helpers below.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class SchoolServer {

    static final String HOST = "127.0.0.1";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter ID_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** A reply other than code 200: code 500 with the message. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    interface Endpoint {
        JsonElement answer(JsonObject request, String userId);
    }

    /** The key under which an endpoint finds a request body that is a JSON array. */
    static final String ROWS = "rows";

    final Gson gson = new Gson();
    /** Writes the replies of the paths other than /mobile/, whose absent values are sent as null. */
    private final Gson gsonWithNulls = new GsonBuilder().serializeNulls().create();
    final JsonObject db;
    private final Path files;
    final HttpServer http;
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** The /mobile/ methods whose endpoint answers the whole reply besides code and msg, as the other paths do. */
    final Set<String> wholeReplies = new HashSet<>();

    public SchoolServer(Path seed, int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        files = seed.resolveSibling("files");
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        http.createContext("/mobile/", this::call);
        http.createContext("/teaching-service/", this::call);
        http.createContext("/base-service/", this::call);
        http.createContext("/", this::file);
        endpoints.put("queryLeaveListByTeacher", this::queryLeaveListByTeacher);
        endpoints.put("queryLeaveSingle", this::queryLeaveSingle);
        endpoints.put("queryCourseLeaveSpan", this::queryCourseLeaveSpan);
        endpoints.put("queryLeaveCourseList", this::queryLeaveCourseList);
        endpoints.put("getClassStudentByCousrseV2", this::getClassStudentByCousrseV2);
        endpoints.put("getTeachRateInfo", this::getTeachRateInfo);
        endpoints.put("queryTermList", this::queryTermList);
        new StudyAnalysis(this);
        new SignIns(this);
        new ClassAssessment(this);
        new LessonPreparation(this);
        new Libraries(this);
        new TeachingLogs(this);
        new ResourcesInClass(this);
        new SignInLaunch(this);
        new Questions(this);
        new Broker(this);
        new InteractionsInClass(this);
        new HomeworkInClass(this);
        new WorkbenchSending(this);
        new WorkbenchHomework(this);
        new WorkbenchResources(this);
        new WorkbenchInteractions(this);
        new TaskCorrection(this);
        new Timetable(this);
        new Account(this);
        new ClassSession(this);
    }

    public SchoolServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app's web site setting takes, e.g. http://127.0.0.1:8087. */
    public String url() {
        return "http://" + HOST + ":" + http.getAddress().getPort();
    }

    /** Arguments: [port (default 8087, the app's server setting)] [seed file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8087;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        SchoolServer server = new SchoolServer(seed, port).start();
        System.out.println("School server stand-in on " + server.url());
    }

    // ---- HTTP ----

    /**
     * A call: "/mobile/<method>" (the app's Retrofit interface), whose endpoint answers the reply's
     * data (those in wholeReplies: the whole reply besides code and msg), or any other path (the app's OkHttpUtils calls), whose endpoint, keyed by that path,
     * answers the whole reply besides code and msg. A body that is a JSON array reaches the
     * endpoint as {rows: [...]}.
     */
    private void call(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean mobile = path.startsWith("/mobile/");
        String method = mobile ? path.substring("/mobile/".length()) : path;
        JsonObject reply = new JsonObject();
        try {
            String body = read(exchange.getRequestBody());
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            if (parsed.isJsonArray()) {
                request.add(ROWS, parsed);
            }
            if (method.equals("getSchoolList")) {
                reply = schoolList();
            } else if (method.equals("login")) {
                reply.add("data", login(request));
            } else if (!endpoints.containsKey(method)) {
                send(exchange, 404, "text/plain", ("no method " + method).getBytes(StandardCharsets.UTF_8));
                return;
            } else {
                String userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                if (userId == null) {
                    reply.addProperty("code", 401);
                    reply.addProperty("msg", "登录已失效，请重新登录");
                } else if (mobile && !wholeReplies.contains(method)) {
                    reply.add("data", endpoints.get(method).answer(request, userId));
                } else {
                    reply = endpoints.get(method).answer(request, userId).getAsJsonObject();
                }
            }
            if (!reply.has("code")) {
                reply.addProperty("code", 200);
                reply.addProperty("msg", "成功");
            }
        } catch (Refusal refusal) {
            reply = new JsonObject();
            reply.addProperty("code", 500);
            reply.addProperty("msg", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new JsonObject();
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误: " + e);
        }
        send(exchange, 200, "application/json;charset=utf-8",
                (mobile ? gson : gsonWithNulls).toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        Path path = files.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!path.startsWith(files) || !Files.isRegularFile(path)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(path);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(path));
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- data ----

    /** The table's stored rows, for a write to add to (an empty table is made when the seed has none). */
    JsonArray rows(String table) {
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        return db.getAsJsonArray(table);
    }

    /** The row of the table whose key holds the id, refused as "没有该" + what when there is none. */
    JsonObject existing(String table, String key, String id, String what) {
        JsonObject row = find(table, key, id);
        if (row == null) {
            throw new Refusal("没有该" + what);
        }
        return row;
    }

    /** The next id of the table: the prefix and one more than the highest number among its ids. */
    String nextId(String table, String key, String prefix) {
        int highest = 0;
        for (JsonObject row : table(table)) {
            String id = text(row, key);
            if (id != null && id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                highest = Math.max(highest, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return String.format(Locale.ROOT, "%s%02d", prefix, highest + 1);
    }

    static String now() {
        return LocalDateTime.now().format(SECONDS);
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        if (db.has(name)) {
            for (JsonElement row : db.getAsJsonArray(name)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(name);
        rows.removeIf(test.negate());
        return rows;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject row : table(name)) {
            if (value != null && value.equals(text(row, key))) {
                return row;
            }
        }
        return null;
    }

    static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String required(JsonObject request, String key) {
        String value = text(request, key);
        if (value == null || value.isEmpty()) {
            throw new Refusal("缺少参数 " + key);
        }
        return value;
    }

    static List<String> strings(JsonObject row, String key) {
        List<String> values = new ArrayList<>();
        if (row.has(key)) {
            for (JsonElement value : row.getAsJsonArray(key)) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    JsonObject term() {
        return db.getAsJsonObject("term");
    }

    JsonObject period(int timeIndex) {
        return find("periods", "timeIndex", String.valueOf(timeIndex));
    }

    List<JsonObject> studentsOf(JsonObject teachingClass) {
        List<String> orgIds = strings(teachingClass, "orgIds");
        return where("students", s -> orgIds.contains(text(s, "orgId")));
    }

    List<JsonObject> classesOfStudent(JsonObject student) {
        return where("teachingClasses", c -> strings(c, "orgIds").contains(text(student, "orgId")));
    }

    /**
     * Every course session of the term: each weekly timetable row on each week, with the
     * session's id "<classId>-<yyyyMMdd>-<timeIndex>", date, start and end.
     */
    List<JsonObject> courseTimes(Predicate<JsonObject> test) {
        List<JsonObject> sessions = new ArrayList<>();
        LocalDate first = LocalDate.parse(text(term(), "startDate"), DATE);
        int weeks = term().get("weeks").getAsInt();
        for (JsonObject lesson : table("timetable")) {
            int timeIndex = lesson.get("timeIndex").getAsInt();
            JsonObject period = period(timeIndex);
            for (int week = 0; week < weeks; week++) {
                LocalDate date = first.plusDays(7L * week + lesson.get("weekday").getAsInt() - 1);
                JsonObject session = new JsonObject();
                session.addProperty("courseTimeId", text(lesson, "classId") + "-" + date.format(ID_DATE) + "-" + timeIndex);
                session.addProperty("classId", text(lesson, "classId"));
                session.addProperty("date", date.format(DATE));
                session.addProperty("timeIndex", timeIndex);
                session.addProperty("start", date.format(DATE) + " " + text(period, "start"));
                session.addProperty("end", date.format(DATE) + " " + text(period, "end"));
                session.addProperty("district", text(lesson, "district"));
                if (test.test(session)) {
                    sessions.add(session);
                }
            }
        }
        sessions.sort(Comparator.comparing((JsonObject s) -> text(s, "start")));
        return sessions;
    }

    JsonObject courseTime(String courseTimeId) {
        List<JsonObject> found = courseTimes(s -> text(s, "courseTimeId").equals(courseTimeId));
        if (found.isEmpty()) {
            throw new Refusal("没有该课次");
        }
        return found.get(0);
    }

    static LocalDateTime time(String text) {
        String trimmed = text.trim();
        return LocalDateTime.parse(trimmed, trimmed.length() > 16 ? SECONDS : MINUTES);
    }

    static boolean overlaps(String start, String end, LocalDateTime from, LocalDateTime to) {
        return !time(end).isBefore(from) && !time(start).isAfter(to);
    }

    /** The sessions of the student's teaching classes that fall in [from, to]. */
    List<JsonObject> missedSessions(JsonObject student, LocalDateTime from, LocalDateTime to) {
        List<String> classIds = new ArrayList<>();
        for (JsonObject c : classesOfStudent(student)) {
            classIds.add(text(c, "classId"));
        }
        return courseTimes(s -> classIds.contains(text(s, "classId"))
                && overlaps(text(s, "start"), text(s, "end"), from, to));
    }

    static String hours(double hours) {
        return String.format(Locale.ROOT, "%.2f", hours);
    }

    static float oneDecimal(double value) {
        return Math.round(value * 10) / 10f;
    }

    // ---- endpoints ----

    private JsonObject schoolList() {
        JsonObject school = db.getAsJsonObject("school");
        JsonObject details = new JsonObject();
        String port = String.valueOf(http.getAddress().getPort());
        for (String side : new String[]{"local", "remote"}) {
            details.addProperty(side + "WebIp", HOST);
            details.add(side + "WebPort", list(port));
            details.addProperty(side + "TCPIp", HOST);
            details.add(side + "TCPPort", list(text(school, "tcpPort")));
            details.addProperty(side + "FTPIp", HOST);
            details.add(side + "FTPPort", list(text(school, "ftpPort")));
        }
        for (String key : new String[]{"ftpType", "ftpUserName", "ftpPassword", "tcpUserName", "tcpPassword"}) {
            details.addProperty(key, text(school, key));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("schoolName", text(school, "schoolName"));
        entry.addProperty("schoolCode", text(school, "schoolCode"));
        JsonArray detailList = new JsonArray();
        detailList.add(details);
        entry.add("details", detailList);
        JsonArray schools = new JsonArray();
        schools.add(entry);
        JsonObject reply = new JsonObject();
        reply.add("responseList", schools);
        return reply;
    }

    private static JsonArray list(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private JsonObject login(JsonObject request) {
        JsonObject teacher = find("teachers", "userAccount", text(request, "userAccount"));
        if (teacher == null || !text(teacher, "userPassword").equals(text(request, "userPassword"))) {
            throw new Refusal("账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, text(teacher, "userId"));
        JsonObject term = new JsonObject();
        term.addProperty("termId", text(term(), "termId"));
        term.addProperty("termName", text(term(), "termName"));
        term.addProperty("termWeeks", term().get("weeks").getAsInt());
        JsonObject user = new JsonObject();
        user.addProperty("userId", text(teacher, "userId"));
        user.addProperty("userName", text(teacher, "userName"));
        user.addProperty("schoolName", text(db.getAsJsonObject("school"), "schoolName"));
        user.addProperty("sex", text(teacher, "sex"));
        user.add("term", term);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        return data;
    }

    /**
     * The leaves of the teacher's students, newest first: those overlapping one course session
     * (courseTimeId, its class's students only), those overlapping [startTime, endTime] (a lone
     * startTime means that day), or all.
     */
    private JsonElement queryLeaveListByTeacher(JsonObject request, String userId) {
        String teacherId = required(request, "userId");
        List<JsonObject> students = new ArrayList<>();
        LocalDateTime from = null;
        LocalDateTime to = null;
        String courseTimeId = text(request, "courseTimeId");
        if (courseTimeId != null) {
            JsonObject session = courseTime(courseTimeId);
            students = studentsOf(find("teachingClasses", "classId", text(session, "classId")));
            from = time(text(session, "start"));
            to = time(text(session, "end"));
        } else {
            for (JsonObject c : where("teachingClasses", c -> teacherId.equals(text(c, "teacherId")))) {
                students.addAll(studentsOf(c));
            }
            if (text(request, "startTime") != null) {
                from = time(text(request, "startTime"));
                to = text(request, "endTime") != null ? time(text(request, "endTime"))
                        : from.toLocalDate().atTime(23, 59, 59);
            }
        }
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonObject s : students) {
            byId.put(text(s, "userId"), s);
        }
        List<JsonObject> leaves = new ArrayList<>();
        for (JsonObject leave : table("leaves")) {
            JsonObject student = byId.get(text(leave, "studentId"));
            if (student == null || (from != null
                    && !overlaps(text(leave, "startTime"), text(leave, "endTime"), from, to))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"leaveId", "leaveTypeName", "createTime", "startTime", "endTime", "leaveStatus"}) {
                row.addProperty(key, text(leave, key));
            }
            row.addProperty("studentName", text(student, "userName"));
            row.addProperty("userCode", text(student, "userCode"));
            row.add("userSex", student.get("userSex"));
            leaves.add(row);
        }
        leaves.sort(Comparator.comparing((JsonObject l) -> text(l, "createTime")).reversed());
        return gson.toJsonTree(leaves);
    }

    private JsonElement queryLeaveSingle(JsonObject request, String userId) {
        JsonObject leave = find("leaves", "leaveId", required(request, "leaveId"));
        if (leave == null) {
            throw new Refusal("没有该请假条");
        }
        JsonObject student = find("students", "userId", text(leave, "studentId"));
        LocalDateTime from = time(text(leave, "startTime"));
        LocalDateTime to = time(text(leave, "endTime"));
        double missed = 0;
        for (JsonObject s : missedSessions(student, from, to)) {
            missed += Duration.between(time(text(s, "start")), time(text(s, "end"))).toMinutes() / 60.0;
        }
        JsonObject details = new JsonObject();
        for (String key : new String[]{"leaveTypeName", "startTime", "endTime", "createTime", "leaveStatus", "leaveReason", "studentId"}) {
            details.addProperty(key, text(leave, key));
        }
        details.addProperty("leaveSpan", hours(Duration.between(from, to).toMinutes() / 60.0));
        details.addProperty("courseLeaveSpan", hours(missed));
        details.addProperty("studentName", text(student, "userName"));
        details.addProperty("className", text(find("adminClasses", "orgId", text(student, "orgId")), "orgName"));
        JsonArray annexes = new JsonArray();
        for (String uri : strings(leave, "annexes")) {
            JsonObject annex = new JsonObject();
            annex.addProperty("annexUri", uri);
            annexes.add(annex);
        }
        details.add("tabSdLeaveAnnex", annexes);
        return details;
    }

    private List<JsonObject> missedByRequest(JsonObject request) {
        JsonObject student = find("students", "userId", required(request, "studentId"));
        if (student == null) {
            throw new Refusal("没有该学生");
        }
        return missedSessions(student, time(required(request, "startDate")), time(required(request, "endDate")));
    }

    private JsonElement queryCourseLeaveSpan(JsonObject request, String userId) {
        JsonObject span = new JsonObject();
        span.addProperty("leaveCourseCount", missedByRequest(request).size());
        return span;
    }

    /** The missed sessions grouped by day: [{week, leaveList: [session]}]. */
    private JsonElement queryLeaveCourseList(JsonObject request, String userId) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject s : missedByRequest(request)) {
            JsonObject teachingClass = find("teachingClasses", "classId", text(s, "classId"));
            JsonObject course = find("courses", "courseId", text(teachingClass, "courseId"));
            JsonObject row = new JsonObject();
            row.addProperty("courseTime", text(s, "start") + ":00 " + text(s, "end").substring(11));
            row.addProperty("timeIndex", text(s, "timeIndex"));
            row.addProperty("courseName", text(course, "courseName"));
            row.addProperty("courseCode", text(course, "courseCode"));
            row.addProperty("className", text(teachingClass, "className"));
            row.addProperty("count", studentsOf(teachingClass).size());
            row.addProperty("courseDistrict", text(s, "district"));
            LocalDate date = LocalDate.parse(text(s, "date"), DATE);
            days.computeIfAbsent(text(s, "date") + " " + WEEKDAYS[date.getDayOfWeek().getValue() - 1],
                    k -> new JsonArray()).add(row);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("week", day.getKey());
            row.add("leaveList", day.getValue());
            list.add(row);
        }
        return list;
    }

    /** The teaching class's admin classes, each with its students: [{orgName, userList}]. */
    private JsonElement getClassStudentByCousrseV2(JsonObject request, String userId) {
        JsonObject teachingClass = find("teachingClasses", "classId", required(request, "classId"));
        if (teachingClass == null || !text(teachingClass, "courseId").equals(text(request, "courseId"))) {
            throw new Refusal("没有该教学班");
        }
        JsonArray classes = new JsonArray();
        for (String orgId : strings(teachingClass, "orgIds")) {
            JsonObject org = new JsonObject();
            org.addProperty("orgName", text(find("adminClasses", "orgId", orgId), "orgName"));
            JsonArray users = new JsonArray();
            for (JsonObject student : where("students", s -> orgId.equals(text(s, "orgId")))) {
                JsonObject user = student.deepCopy();
                user.addProperty("userPhoto", text(student, "userPhoto") == null ? "" : text(student, "userPhoto"));
                users.add(user);
            }
            org.add("userList", users);
            classes.add(org);
        }
        return classes;
    }

    private static final String[] RATED = {"teachingAttitudeScore", "teachingMethodScore",
            "professionalSkillsScore", "classroomPerformanceScore", "teachingEffectivenessScore"};

    /** The students' average score per item for one session, their count and the mean of the items. */
    private JsonElement getTeachRateInfo(JsonObject request, String userId) {
        String courseTimeId = required(request, "courseTimeId");
        List<JsonObject> ratings = where("ratings", r -> courseTimeId.equals(text(r, "courseTimeId")));
        JsonObject info = new JsonObject();
        double total = 0;
        for (String item : RATED) {
            double sum = 0;
            for (JsonObject rating : ratings) {
                sum += rating.get(item).getAsDouble();
            }
            double average = ratings.isEmpty() ? 0 : sum / ratings.size();
            total += average;
            info.addProperty(item, oneDecimal(average));
        }
        info.addProperty("count", ratings.size());
        info.addProperty("totalScore", oneDecimal(total / RATED.length));
        return info;
    }

    /** The school's terms, the current one first, then the past ones newest first: [{termId, termName}]. */
    private JsonElement queryTermList(JsonObject request, String userId) {
        JsonArray terms = new JsonArray();
        JsonObject current = new JsonObject();
        current.addProperty("termId", text(term(), "termId"));
        current.addProperty("termName", text(term(), "termName"));
        terms.add(current);
        for (JsonObject past : table("pastTerms")) {
            terms.add(past);
        }
        return terms;
    }
}
