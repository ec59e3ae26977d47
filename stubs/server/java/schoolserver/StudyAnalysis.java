// The stand-in school server's study analysis and teaching class endpoints, at the paths the app's
// OkHttpUtils calls build: "/teaching-service/studyAnalysis/<name>" and
// "/base-service/teachClass/selectTeachClassByTerm". Each answers the whole reply besides code and
// msg ({data} and, for the roster, its count), computed from seed.json: the students' profiles
// (studentProfiles), the courses of past terms (pastCourses), the courses each teaching class
// follows (followedCourses) and each student's record in a course of a term (studies).
package schoolserver;

import static schoolserver.SchoolServer.oneDecimal;
import static schoolserver.SchoolServer.required;
import static schoolserver.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class StudyAnalysis {

    private static final String PATH = "/teaching-service/studyAnalysis/";
    /** The household types in the order the class analysis shows them: rural, urban, other. */
    private static final String[] ACCOUNT_TYPES = {"2", "1", "3"};
    private static final String[] SUBMITTED = {"homework", "interaction", "resource"};

    private final SchoolServer school;

    StudyAnalysis(SchoolServer school) {
        this.school = school;
        school.endpoints.put(PATH + "selectAndSearchStudents", this::selectAndSearchStudents);
        school.endpoints.put(PATH + "selectClassAnalysis", this::selectClassAnalysis);
        school.endpoints.put(PATH + "selectFollowCourseByClass", this::selectFollowCourseByClass);
        school.endpoints.put(PATH + "classAnalysisStatistics", this::classAnalysisStatistics);
        school.endpoints.put(PATH + "selectStudentAnalysis", this::selectStudentAnalysis);
        school.endpoints.put(PATH + "studentAnalysisStatistics", this::studentAnalysisStatistics);
        school.endpoints.put(PATH + "deleteByClassFollowCourse", this::deleteByClassFollowCourse);
        school.endpoints.put(PATH + "selectSearchFollowCourseByClass", this::selectSearchFollowCourseByClass);
        school.endpoints.put(PATH + "insertBatchByClassFollowCourse", this::insertBatchByClassFollowCourse);
        school.endpoints.put("/base-service/teachClass/selectTeachClassByTerm", this::selectTeachClassByTerm);
    }

    // ---- data ----

    private static JsonObject reply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private JsonObject teachingClass(String classId) {
        JsonObject teachingClass = school.find("teachingClasses", "classId", classId);
        if (teachingClass == null) {
            throw new SchoolServer.Refusal("没有该教学班");
        }
        return teachingClass;
    }

    private String termName(String termId) {
        if (termId.equals(text(school.term(), "termId"))) {
            return text(school.term(), "termName");
        }
        return text(school.find("pastTerms", "termId", termId), "termName");
    }

    private JsonObject pastCourse(String courseId, String termId) {
        List<JsonObject> found = school.where("pastCourses",
                c -> courseId.equals(text(c, "courseId")) && termId.equals(text(c, "termId")));
        if (found.isEmpty()) {
            throw new SchoolServer.Refusal("没有该课程");
        }
        return found.get(0);
    }

    /** The records of these students (of everyone when null), of one course of a term unless courseId is null. */
    private List<JsonObject> studies(List<JsonObject> students, String courseId, String termId) {
        List<String> ids = new ArrayList<>();
        if (students != null) {
            for (JsonObject student : students) {
                ids.add(text(student, "userId"));
            }
        }
        return school.where("studies", r -> (students == null || ids.contains(text(r, "studentId")))
                && (courseId == null || courseId.equals(text(r, "courseId")) && termId.equals(text(r, "termId"))));
    }

    /** A course of a past term as the course lists show it, with the count of these students who took it. */
    private JsonObject courseRow(String courseId, String termId, List<JsonObject> students) {
        JsonObject course = pastCourse(courseId, termId);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"courseId", "courseName", "courseCode", "termId", "arrangeHour"}) {
            row.add(key, course.get(key));
        }
        row.addProperty("termName", termName(termId));
        row.addProperty("count", studies(students, courseId, termId).size());
        return row;
    }

    private static String percent(int part, int whole) {
        return String.format(Locale.ROOT, "%.1f", whole == 0 ? 0 : 100.0 * part / whole);
    }

    private static JsonObject share(int count, int whole) {
        JsonObject share = new JsonObject();
        share.addProperty("count", count);
        share.addProperty("rate", percent(count, whole));
        return share;
    }

    private static double number(JsonObject row, String key) {
        return row.get(key).getAsDouble();
    }

    /**
     * The figures of one record: counts as they are, shares in percent, marks as means. Satisfaction
     * is a rating out of 10; a null mark is work not handed in.
     */
    private static Map<String, Double> figures(JsonObject record) {
        Map<String, Double> figures = new LinkedHashMap<>();
        figures.put("raiseHands", number(record, "raiseHands"));
        figures.put("attendance", 100 * number(record, "attended") / number(record, "sessions"));
        figures.put("questionScore", mean(record.getAsJsonArray("questionScores")));
        figures.put("handsUpActivity", 100 * number(record, "raiseHands") / number(record, "questions"));
        figures.put("studentLikes", number(record, "likes"));
        figures.put("studentSatisfaction", 10 * number(record, "satisfaction"));
        double quality = 0;
        for (String kind : SUBMITTED) {
            JsonArray marks = record.getAsJsonArray(kind);
            double average = mean(marks);
            figures.put(kind + "Average", average);
            figures.put(kind + "Rate", marks.size() == 0 ? 0 : 100.0 * submitted(marks).size() / marks.size());
            quality += average / SUBMITTED.length;
        }
        figures.put("qualityLearning", quality);
        figures.put("averageTestSore", mean(record.getAsJsonArray("tests")));
        return figures;
    }

    /** The marks given, leaving out the nulls of work not handed in. */
    private static List<Double> submitted(JsonArray marks) {
        List<Double> given = new ArrayList<>();
        for (JsonElement mark : marks) {
            if (!mark.isJsonNull()) {
                given.add(mark.getAsDouble());
            }
        }
        return given;
    }

    private static double mean(JsonArray marks) {
        List<Double> given = submitted(marks);
        return given.stream().mapToDouble(Double::doubleValue).average().orElse(0);
    }

    /** Each figure's mean over the records (0 for none). */
    private static Map<String, Double> means(List<JsonObject> records) {
        Map<String, Double> means = new LinkedHashMap<>();
        for (JsonObject record : records) {
            figures(record).forEach((key, value) -> means.merge(key, value / records.size(), Double::sum));
        }
        return means;
    }

    // ---- endpoints ----

    /**
     * The teaching class's students by admin class, those whose name or code holds searchKey when
     * one is sent: {count, data: [{orgName, count, classId, students}]}.
     */
    private JsonElement selectAndSearchStudents(JsonObject request, String userId) {
        JsonObject teachingClass = teachingClass(required(request, "classId"));
        String searchKey = text(request, "searchKey");
        JsonArray groups = new JsonArray();
        int total = 0;
        for (String orgId : SchoolServer.strings(teachingClass, "orgIds")) {
            JsonArray students = new JsonArray();
            for (JsonObject student : school.where("students", s -> orgId.equals(text(s, "orgId")))) {
                if (searchKey == null || text(student, "userName").contains(searchKey)
                        || text(student, "userCode").contains(searchKey)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"userId", "userName", "userCode", "userSex"}) {
                        row.add(key, student.get(key));
                    }
                    students.add(row);
                }
            }
            if (students.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("orgName", text(school.find("adminClasses", "orgId", orgId), "orgName"));
                group.addProperty("count", students.size());
                group.addProperty("classId", text(teachingClass, "classId"));
                group.add("students", students);
                groups.add(group);
                total += students.size();
            }
        }
        JsonObject reply = reply(groups);
        reply.addProperty("count", total);
        return reply;
    }

    /** The class's name, term, course and head count as the analysis screens head them. */
    private JsonObject classHeader(JsonObject teachingClass, int count) {
        JsonObject header = new JsonObject();
        header.addProperty("className", text(teachingClass, "className"));
        header.addProperty("count", count);
        header.addProperty("termName", text(school.term(), "termName"));
        header.addProperty("courseName", text(school.find("courses", "courseId", text(teachingClass, "courseId")), "courseName"));
        return header;
    }

    /**
     * The class's make-up: sexes (male, female, other), household types (rural, urban, other, not
     * filled in), nations by count, and the entrance scores in bands of 50, highest first.
     */
    private JsonElement selectClassAnalysis(JsonObject request, String userId) {
        List<JsonObject> students = school.studentsOf(teachingClass(required(request, "classId")));
        int total = students.size();
        int[] sexes = new int[3];
        int[] accounts = new int[ACCOUNT_TYPES.length + 1];
        Map<String, Integer> nations = new LinkedHashMap<>();
        Map<Integer, Integer> bands = new TreeMap<>(Comparator.reverseOrder());
        int scored = 0;
        for (JsonObject student : students) {
            String sex = text(student, "userSex");
            sexes["1".equals(sex) ? 0 : "2".equals(sex) ? 1 : 2]++;
            JsonObject profile = school.find("studentProfiles", "studentId", text(student, "userId"));
            String accountType = profile == null ? null : text(profile, "accountType");
            int account = Arrays.asList(ACCOUNT_TYPES).indexOf(accountType);
            accounts[account < 0 ? ACCOUNT_TYPES.length : account]++;
            if (profile != null && text(profile, "nation") != null) {
                nations.merge(text(profile, "nation"), 1, Integer::sum);
            }
            if (profile != null && text(profile, "totalScore") != null) {
                bands.merge((int) number(profile, "totalScore") / 50 * 50, 1, Integer::sum);
                scored++;
            }
        }
        JsonObject data = classHeader(school.find("teachingClasses", "classId", text(request, "classId")), total);
        JsonArray sexList = new JsonArray();
        for (int count : sexes) {
            sexList.add(share(count, total));
        }
        data.add("userSexList", sexList);
        JsonArray accountList = new JsonArray();
        for (int count : accounts) {
            accountList.add(share(count, total));
        }
        data.add("userAccountList", accountList);
        JsonObject nationMap = new JsonObject();
        nations.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(nation -> nationMap.addProperty(nation.getKey(), nation.getValue()));
        data.add("nationMap", nationMap);
        JsonArray scoreSet = new JsonArray();
        for (Map.Entry<Integer, Integer> band : bands.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty(band.getKey() + "-" + (band.getKey() + 49) + "分", percent(band.getValue(), scored));
            scoreSet.add(entry);
        }
        data.add("totalScoreSet", scoreSet);
        return reply(data);
    }

    /**
     * The courses the class follows, each with the count of its students who took it; those the
     * student took, when studentId names one of them; those taken by any of them, with
     * statisticsStatus "1".
     */
    private JsonElement selectFollowCourseByClass(JsonObject request, String userId) {
        JsonObject teachingClass = teachingClass(required(request, "classId"));
        List<JsonObject> students = school.studentsOf(teachingClass);
        JsonObject student = null;
        for (JsonObject s : students) {
            if (text(s, "userId").equals(text(request, "studentId"))) {
                student = s;
            }
        }
        JsonArray courses = new JsonArray();
        for (JsonObject follow : school.where("followedCourses", f -> text(f, "classId").equals(text(teachingClass, "classId")))) {
            String courseId = text(follow, "courseId");
            String termId = text(follow, "termId");
            JsonObject row = courseRow(courseId, termId, students);
            if ((student != null && studies(List.of(student), courseId, termId).isEmpty())
                    || ("1".equals(text(request, "statisticsStatus")) && row.get("count").getAsInt() == 0)) {
                continue;
            }
            row.addProperty("followId", text(follow, "followId"));
            row.addProperty("classId", text(follow, "classId"));
            courses.add(row);
        }
        JsonObject data = classHeader(teachingClass, students.size());
        data.add("courses", courses);
        return reply(data);
    }

    /** A followed course's figures, each the mean over the class's students who took it. */
    private JsonElement classAnalysisStatistics(JsonObject request, String userId) {
        List<JsonObject> students = school.studentsOf(teachingClass(required(request, "classId")));
        String courseId = required(request, "courseId");
        String termId = required(request, "termId");
        List<JsonObject> records = studies(students, courseId, termId);
        JsonObject data = new JsonObject();
        int tests = 0;
        for (JsonObject record : records) {
            tests = Math.max(tests, record.getAsJsonArray("tests").size());
        }
        means(records).forEach((key, value) -> data.addProperty(key, oneDecimal(value)));
        data.addProperty("testAverageCount", tests);
        Double all = means(studies(null, courseId, termId)).get("averageTestSore");
        data.addProperty("classAverage", oneDecimal(all == null ? 0 : all));
        return reply(data);
    }

    /** A student's profile; what the student has not filled in is null. */
    private JsonElement selectStudentAnalysis(JsonObject request, String userId) {
        JsonObject student = school.find("students", "userId", required(request, "studentId"));
        if (student == null) {
            throw new SchoolServer.Refusal("没有该学生");
        }
        JsonObject profile = school.find("studentProfiles", "studentId", text(student, "userId"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userId", "userName", "userCode", "userSex"}) {
            data.add(key, student.get(key));
        }
        data.addProperty("orgName", text(school.find("adminClasses", "orgId", text(student, "orgId")), "orgName"));
        for (String key : new String[]{"nation", "birthPlace", "accountType", "totalScore"}) {
            data.addProperty(key, profile == null ? null : text(profile, key));
        }
        return reply(data);
    }

    /** A student's figures in a followed course, each beside the class's mean ("class" + Name). */
    private JsonElement studentAnalysisStatistics(JsonObject request, String userId) {
        String studentId = required(request, "studentId");
        List<JsonObject> records = studies(school.studentsOf(teachingClass(required(request, "classId"))),
                required(request, "courseId"), required(request, "termId"));
        JsonObject own = null;
        for (JsonObject record : records) {
            if (text(record, "studentId").equals(studentId)) {
                own = record;
            }
        }
        if (own == null) {
            throw new SchoolServer.Refusal("该学生没有学过该课程");
        }
        JsonObject data = new JsonObject();
        figures(own).forEach((key, value) -> data.addProperty(key, oneDecimal(value)));
        means(records).forEach((key, value) -> data.addProperty(key.equals("averageTestSore") ? "classAverage"
                : "class" + Character.toUpperCase(key.charAt(0)) + key.substring(1), oneDecimal(value)));
        return reply(data);
    }

    private JsonElement deleteByClassFollowCourse(JsonObject request, String userId) {
        JsonObject follow = school.find("followedCourses", "followId", required(request, "followId"));
        if (follow == null) {
            throw new SchoolServer.Refusal("没有该关注课程");
        }
        school.db.getAsJsonArray("followedCourses").remove(follow);
        return reply(null);
    }

    /**
     * The courses the class's students took that it does not follow yet, of one term when termId
     * is sent, whose name or code holds searchKey when one is sent.
     */
    private JsonElement selectSearchFollowCourseByClass(JsonObject request, String userId) {
        JsonObject teachingClass = teachingClass(required(request, "classId"));
        List<JsonObject> students = school.studentsOf(teachingClass);
        String termId = text(request, "termId");
        String searchKey = text(request, "searchKey");
        List<String> seen = new ArrayList<>();
        JsonArray courses = new JsonArray();
        for (JsonObject record : studies(students, null, null)) {
            String courseId = text(record, "courseId");
            String term = text(record, "termId");
            if (seen.contains(courseId + term) || (termId != null && !termId.equals(term))
                    || followed(text(teachingClass, "classId"), courseId, term)) {
                continue;
            }
            seen.add(courseId + term);
            JsonObject row = courseRow(courseId, term, students);
            if (searchKey == null || text(row, "courseName").contains(searchKey) || text(row, "courseCode").contains(searchKey)) {
                courses.add(row);
            }
        }
        return reply(courses);
    }

    private boolean followed(String classId, String courseId, String termId) {
        return !school.where("followedCourses", f -> classId.equals(text(f, "classId"))
                && courseId.equals(text(f, "courseId")) && termId.equals(text(f, "termId"))).isEmpty();
    }

    /** Follows each course sent ([{classId, termId, courseId}]) that the class does not follow yet. */
    private JsonElement insertBatchByClassFollowCourse(JsonObject request, String userId) {
        JsonArray follows = school.db.getAsJsonArray("followedCourses");
        for (JsonElement element : request.getAsJsonArray(SchoolServer.ROWS)) {
            JsonObject row = element.getAsJsonObject();
            String classId = text(teachingClass(required(row, "classId")), "classId");
            String courseId = required(row, "courseId");
            String termId = required(row, "termId");
            pastCourse(courseId, termId);
            if (!followed(classId, courseId, termId)) {
                JsonObject follow = new JsonObject();
                follow.addProperty("followId", "F" + System.nanoTime());
                follow.addProperty("classId", classId);
                follow.addProperty("courseId", courseId);
                follow.addProperty("termId", termId);
                follows.add(follow);
            }
        }
        return reply(null);
    }

    /** The teacher's teaching classes (of the current term; a termId of another term has none), of one course when courseId is sent. */
    private JsonElement selectTeachClassByTerm(JsonObject request, String userId) {
        String teacherId = required(request, "teacherId");
        String termId = text(request, "termId");
        String courseId = text(request, "courseId");
        JsonArray classes = new JsonArray();
        if (termId == null || termId.isEmpty() || termId.equals(text(school.term(), "termId"))) {
            for (JsonObject teachingClass : school.where("teachingClasses", c -> teacherId.equals(text(c, "teacherId"))
                    && (courseId == null || courseId.equals(text(c, "courseId"))))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"classId", "className", "courseId", "teacherId"}) {
                    row.add(key, teachingClass.get(key));
                }
                row.addProperty("studentCounts", school.studentsOf(teachingClass).size());
                row.addProperty("courseName", text(school.find("courses", "courseId", text(teachingClass, "courseId")), "courseName"));
                classes.add(row);
            }
        }
        return reply(classes);
    }
}
