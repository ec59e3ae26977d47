package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import java.util.List;

/**
 * One day of a leave period: {week (the day's label), leaveList: [the courses missed that day]}.
 */
public class LeaveCourseListBean {

    private String week;
    private List<LeaveCourseDetailsBean> leaveList;

    public String getWeek() {
        return week;
    }

    public List<LeaveCourseDetailsBean> getLeaveList() {
        return leaveList;
    }
}
