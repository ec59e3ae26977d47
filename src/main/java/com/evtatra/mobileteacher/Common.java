/*
 * Holds the app's shared session and screen state as public static fields that any class reads and
 * overwrites directly. This covers login identity, the current term, server, TCP and FTP
 * connection settings, ids of the currently selected lesson, interaction, homework and resource,
 * and a few shared bean objects. Each value is whatever the last writer stored, with no accessors
 * or checks in between. The static methods at the end manage mapStudent, which the roll-call
 * feature uses to track selected students.
 */
package com.evtatra.mobileteacher;

import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TeachPlanBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingLogListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Empty strings stand for "not set yet", while currentTermWeeks starts at -1, onClassStatus at "1"
 * and oneOrTwo at 1. The bean fields and both collections are created when the class loads, so
 * readers get an empty object instead of null until code assigns something else.
 */
public class Common {
    //    token
    public static String token = "";
    //    用户id
    public static String currentUserId = "";
    //    用户姓名
    public static String currentUserName = "";
    //    当前学期id
    public static String currentTermId = "";
    //    当前学期 名称
    public static String currentTerm = "";
    //    当前学期周次数
    public static int currentTermWeeks = -1;
    //    学校名称
    public static String schoolName = "";
    //    网址
    public static String nWebSite = "http://203.0.113.7:8087";
    //TCP网址
    public static String TCPWebSite = "203.0.113.31";
    //TCP端口
    public static int TCPPort = 5672;
    //    tc名称
    public static String tcpUserName = "test";
    //    tc密码
    public static String tcpPassword = "YOUR_TCP_PASSWORD";
    //    下课时间
    public static int onclassTime = 0;
    //    下课状态
    public static String onClassStatus = "1";
    //    问题交互id
    public static String teachQuesId = "";
    //    系统动态网址
    public static String WebSite = "";
    //    发送交互id
    public static String currentSendInteractionId = "";
    //    作业id
    public static String currentCourseTasksCorrectTermId = "";
    //    资源id
    public static String resourceId = "";
    //    资源进度id
    public static String resourceProgressId = "";
    //    班级id
    public static String classId = "";
    //    当前课对象
    public static CourseListBean currentCourseListBean = new CourseListBean();
    //    当前授课记录对象
    public static TeachingLogListBean currentTeachingLogListBean = new TeachingLogListBean();
    //    当前时间
    public static String currentDateTiem = "";
    //    当前作业进度id
    public static String currentHomeworkProgressId = "";
    //    当前学情作业id
    public static String currentSdHomeWorkId = "";
    //    当前备课教学设计Id
    public static String currentCourseBandDesignId = "";
    //    当前备课授课计划Id
    public static String currentCourseBandSdPlanId = "";
    //    当前一节课id
    public static String currentCourseId = "";
    //    当前一节课下，发出去的那条交互消息id
    public static String currentInteractionSendId = "";
    //    当前交互类型id
    public static String currentInteractionTypeId = "";
    //    当前周次id
    public static String currentCourseTimeId = "";
    //    当前授课计划Id
    public static String currentSdPlanId = "";

    //    看教学设计详情，传递教学设计对象信息
    public static InstructionalDesignBean instructionalDesignBean = new InstructionalDesignBean();
    //    上课交互页面，当前交互类型列表对象
    public static InteractionBean currentInteractionBean = new InteractionBean();
    //    授课计划类型列表对象
    public static TeachPlanBean teachPlanBean = new TeachPlanBean();
    //    周次id
    public static String courseTimeId = "";
    //    一节课id
    public static String courseId = "";
    //    学情资源id
    public static String sdResourceId = "";
    //    课程名称
    public static String courseName = "";
    //    考勤结束时间
    public static String signingEndTime = "";
    //    考勤识别id
    public static String signingId = "";
    //    考勤剩余时间
    public static int signLeftTime = 0;
    //    一个学生/两个学生
    public static int oneOrTwo = 1;
    //    给提问群发功能使用的，选择学生，把学生id保存到这个list里
    public static List<String> askQuestionStudentIdsList = new ArrayList<>();
    //    点到功能使用的，Map集合
    public static Map<String, String> mapStudent = new HashMap<>();
    //    FTP端口
    public static int FTPPort = 2128;
    //    FTP网址
    public static String FTPWebSite = "203.0.113.31";
    //    FTP用户名
    public static String ftpUserName = "admin";
    //    FTP密码
    public static String ftpPassword = "YOUR_FTP_PASSWORD";
    //    FTP类型
    public static String ftpType = "ftp";
    //    当前用户性别
    public static String currentUserSex = "";


    /**
     * 点到功能Map集合
     */
    public static void put(String userId) {
        // The id is stored as both key and value, so the map works as a set of selected students.
        // Calling put("s1") twice still leaves one entry, and get("s1") then returns "s1".
        Common.mapStudent.put(userId, userId);
    }

    public static String get(String key) {
        // Returns the id itself when that student is selected and null when not, so callers can
        // test membership by comparing with null.
        return Common.mapStudent.get(key);
    }

    public static void remove(String key) {
        // Removing an id that was never added leaves the map unchanged.
        Common.mapStudent.remove(key);
    }

    public static void clear() {
        // Clears only the roll-call selection; askQuestionStudentIdsList, which the group-question
        // feature fills, is a separate list and keeps its contents.
        Common.mapStudent.clear();
    }
}
