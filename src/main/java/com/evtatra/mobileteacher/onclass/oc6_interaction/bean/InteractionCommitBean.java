package com.evtatra.mobileteacher.onclass.oc6_interaction.bean;

import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

import java.util.List;

/**
 * A sent interaction's answers in one class, as queryStuInteractionCommitInfo gives them: the
 * class, its students (total), those who have not submitted, whose answer waits for a score, who
 * were scored and who have not looked yet, and the students of the asked list (detailList).
 */
public class InteractionCommitBean {

    private String className;
    private int total;
    private int unSubmit;
    private int unScored;
    private int scored;
    private int unreadCount;
    private List<StudentListBean> detailList;

    public String getClassName() {
        return className;
    }

    public int getTotal() {
        return total;
    }

    public int getUnSubmit() {
        return unSubmit;
    }

    public int getUnScored() {
        return unScored;
    }

    public int getScored() {
        return scored;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<StudentListBean> getDetailList() {
        return detailList;
    }
}
