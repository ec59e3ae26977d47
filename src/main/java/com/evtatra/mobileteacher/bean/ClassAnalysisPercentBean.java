/*
 * Holds one per-class analysis record as mutable fields, each read and written only through its
 * own getter and setter with no logic between. Most identifying and text fields are typed Object,
 * so any value fits and readers must cast. The numeric results are doubles, with two int counters.
 * Setters assign references directly, so getters hand back the same object that was stored.
 */
package com.evtatra.mobileteacher.bean;

public class ClassAnalysisPercentBean {

    /**
     * Even the id is an Object, so an id set as Integer and the same number set as Long are
     * different types, and equals between them returns false.
     */
    private Object id;
    private Object journalId;
    private Object courseId;
    private Object courseName;
    private Object classId;
    private Object className;
    private Object roomId;
    private Object roomName;
    /**
     * count defaults to 0 and accepts negatives; nothing here relates it to the percentages.
     */
    private int count;
    private Object startTime;
    private Object teachTaskId;
    private Object teacherId;
    private Object createTime;
    private Object updateTime;
    private Object summary;
    private Object reflect;
    private Object others;
    private Object flag;
    /**
     * timeIndex is Object here but String in the attendance and rate beans, so copying it across
     * needs a cast or a toString call, and calling toString on a null value throws.
     */
    private Object timeIndex;
    private Object courseTimeId;
    private Object dateTime;
    private Object termId;
    /**
     * These are doubles, while the attendance bean stores same-named percentages as float. Moving
     * a value from here into that bean needs a cast that keeps about seven significant digits, so
     * 0.123456789 becomes 0.12345679.
     */
    private double sumPercent;
    private double leavePercent;
    private double latePercent;
    private double cutPercent;
    private double earlyPercent;
    /**
     * score, activityRate and knowledgeScore have no bounds check. NaN or infinity set here is
     * returned unchanged, and NaN compares false against every number, including itself.
     */
    private double score;
    private double activityRate;
    private double knowledgeScore;
    /**
     * This is an int, unlike the double giveFabulousPercent after it; the class never derives one
     * from the other.
     */
    private int giveFabulousCount;
    private double giveFabulousPercent;

    public Object getId() {
        return id;
    }

    /**
     * Stores whatever is passed, including null; no type is enforced because the parameter is
     * Object.
     */
    public void setId(Object id) {
        this.id = id;
    }

    public Object getJournalId() {
        return journalId;
    }

    public void setJournalId(Object journalId) {
        this.journalId = journalId;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getClassId() {
        return classId;
    }

    public void setClassId(Object classId) {
        this.classId = classId;
    }

    public Object getClassName() {
        return className;
    }

    public void setClassName(Object className) {
        this.className = className;
    }

    public Object getRoomId() {
        return roomId;
    }

    public void setRoomId(Object roomId) {
        this.roomId = roomId;
    }

    public Object getRoomName() {
        return roomName;
    }

    public void setRoomName(Object roomName) {
        this.roomName = roomName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getTeachTaskId() {
        return teachTaskId;
    }

    public void setTeachTaskId(Object teachTaskId) {
        this.teachTaskId = teachTaskId;
    }

    public Object getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Object teacherId) {
        this.teacherId = teacherId;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public Object getReflect() {
        return reflect;
    }

    public void setReflect(Object reflect) {
        this.reflect = reflect;
    }

    public Object getOthers() {
        return others;
    }

    public void setOthers(Object others) {
        this.others = others;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(Object timeIndex) {
        this.timeIndex = timeIndex;
    }

    public Object getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(Object courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    /**
     * Returns the stored Object, so a caller expecting a date type must check with instanceof
     * before casting.
     */
    public Object getDateTime() {
        return dateTime;
    }

    public void setDateTime(Object dateTime) {
        this.dateTime = dateTime;
    }

    public Object getTermId() {
        return termId;
    }

    public void setTermId(Object termId) {
        this.termId = termId;
    }

    public double getSumPercent() {
        return sumPercent;
    }

    /**
     * Also accepts float arguments, since float widens to double implicitly.
     */
    public void setSumPercent(double sumPercent) {
        this.sumPercent = sumPercent;
    }

    public double getLeavePercent() {
        return leavePercent;
    }

    public void setLeavePercent(double leavePercent) {
        this.leavePercent = leavePercent;
    }

    public double getLatePercent() {
        return latePercent;
    }

    public void setLatePercent(double latePercent) {
        this.latePercent = latePercent;
    }

    public double getCutPercent() {
        return cutPercent;
    }

    public void setCutPercent(double cutPercent) {
        this.cutPercent = cutPercent;
    }

    public double getEarlyPercent() {
        return earlyPercent;
    }

    public void setEarlyPercent(double earlyPercent) {
        this.earlyPercent = earlyPercent;
    }

    /**
     * Returns 0.0 until setScore runs, which a reader cannot tell apart from a score set to 0.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getActivityRate() {
        return activityRate;
    }

    public void setActivityRate(double activityRate) {
        this.activityRate = activityRate;
    }

    public double getKnowledgeScore() {
        return knowledgeScore;
    }

    public void setKnowledgeScore(double knowledgeScore) {
        this.knowledgeScore = knowledgeScore;
    }

    public int getGiveFabulousCount() {
        return giveFabulousCount;
    }

    public void setGiveFabulousCount(int giveFabulousCount) {
        this.giveFabulousCount = giveFabulousCount;
    }

    public double getGiveFabulousPercent() {
        return giveFabulousPercent;
    }

    /**
     * Stores the value without rounding, so 1.0/3 stays 0.3333333333333333 rather than being cut
     * to two decimals.
     */
    public void setGiveFabulousPercent(double giveFabulousPercent) {
        this.giveFabulousPercent = giveFabulousPercent;
    }
}
