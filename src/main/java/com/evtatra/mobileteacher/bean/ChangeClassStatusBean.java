package com.evtatra.mobileteacher.bean;

import java.util.List;

/**
 * Class status of one session: courseStatus "0" running, "1" not running; start and end times as
 * "yyyy-MM-dd HH:mm:ss" (startTime null if the session never began); stuCount and the accounts
 * of the class's students.
 */
public class ChangeClassStatusBean {

    private String courseStatus;
    private int stuCount;
    private String startTime;
    private String endTime;
    private List<String> accountList;

    public String getCourseStatus() {
        return courseStatus;
    }

    public int getStuCount() {
        return stuCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getAccountList() {
        return accountList;
    }
}
