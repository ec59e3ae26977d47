/*
 * Holds seven integer counters describing a homework send: totals of students, submissions and
 * grading states, read and written only through plain getters and setters. Every field starts at 0
 * and takes any int given to it.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.bean;

public class SendHomeworkCountInfo {

    private int sumCounts;      //总人数 老师选择班级的学生总人数
    private int unSubCounts;    //未提交人数
    private int checkCounts;    //应批改人数
    private int commitCounts;   //已提交次数  提交作业的总次数
    private int unScoreCounts;  //待评分人数
    private int scoreCounts;    //已批改人数
    private int unReadCounts;   //未阅人数

    /**
     * No setter checks one counter against another, so values such as unSubCounts greater than
     * sumCounts are stored as given; callers must keep the counts consistent themselves.
     */
    public int getSumCounts() {
        return sumCounts;
    }

    public void setSumCounts(int sumCounts) {
        this.sumCounts = sumCounts;
    }

    public int getUnSubCounts() {
        return unSubCounts;
    }

    public void setUnSubCounts(int unSubCounts) {
        this.unSubCounts = unSubCounts;
    }

    public int getCheckCounts() {
        return checkCounts;
    }

    public void setCheckCounts(int checkCounts) {
        this.checkCounts = checkCounts;
    }

    public int getCommitCounts() {
        return commitCounts;
    }

    public void setCommitCounts(int commitCounts) {
        this.commitCounts = commitCounts;
    }

    public int getUnScoreCounts() {
        return unScoreCounts;
    }

    public void setUnScoreCounts(int unScoreCounts) {
        this.unScoreCounts = unScoreCounts;
    }

    public int getScoreCounts() {
        return scoreCounts;
    }

    public void setScoreCounts(int scoreCounts) {
        this.scoreCounts = scoreCounts;
    }

    public int getUnReadCounts() {
        return unReadCounts;
    }

    public void setUnReadCounts(int unReadCounts) {
        this.unReadCounts = unReadCounts;
    }
}
