package com.evtatra.mobileteacher.onclass.oc1_classstudent.bean;

/**
 * The praise ("likes") the students gave one course session: {count}.
 */
public class StuGiveFabulousCountBean {

    private int count;

    public int getCount() {
        return count;
    }
}
