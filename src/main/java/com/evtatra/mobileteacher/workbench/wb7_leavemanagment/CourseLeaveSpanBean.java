package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

/**
 * How many course sessions a leave period covers: {leaveCourseCount}.
 */
public class CourseLeaveSpanBean {

    private int leaveCourseCount;

    public int getLeaveCourseCount() {
        return leaveCourseCount;
    }
}
