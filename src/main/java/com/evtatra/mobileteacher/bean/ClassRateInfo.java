/*
 * Holds rate and average-score figures for one record as mutable fields with plain getters and
 * setters. Ids and timeIndex are Strings, the figures are floats, and giveFabulousCount is an int;
 * nothing is derived or validated.
 */
package com.evtatra.mobileteacher.bean;

public class ClassRateInfo {

    private String performanceId;
    private String courseTimeId;
    private String classId;
    /**
     * The floats carry about seven significant digits and have no range check. A double argument
     * must be cast, so 87.654321 becomes about 87.65432.
     */
    private float score;
    private float interPercent;
    private float resourcePercent;
    private float raiseHandPercent;
    private float signPercent;
    private float interAvgScore;
    private float resourceAvgScore;
    /**
     * The field and its accessors share the spelling qusetionAvgScore, so a rename must change all
     * three together, and any mapping by field or property name follows that spelling.
     */
    private float qusetionAvgScore;
    private int giveFabulousCount;
    private String timeIndex;

    /**
     * The timeIndex accessors sit before the others but behave the same: the String is stored and
     * returned by reference, and null is allowed.
     */
    public String getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(String timeIndex) {
        this.timeIndex = timeIndex;
    }

    public String getPerformanceId() {
        return performanceId;
    }

    public void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(String courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getInterPercent() {
        return interPercent;
    }

    public void setInterPercent(float interPercent) {
        this.interPercent = interPercent;
    }

    public float getResourcePercent() {
        return resourcePercent;
    }

    public void setResourcePercent(float resourcePercent) {
        this.resourcePercent = resourcePercent;
    }

    public float getRaiseHandPercent() {
        return raiseHandPercent;
    }

    public void setRaiseHandPercent(float raiseHandPercent) {
        this.raiseHandPercent = raiseHandPercent;
    }

    public float getSignPercent() {
        return signPercent;
    }

    public void setSignPercent(float signPercent) {
        this.signPercent = signPercent;
    }

    public float getInterAvgScore() {
        return interAvgScore;
    }

    public void setInterAvgScore(float interAvgScore) {
        this.interAvgScore = interAvgScore;
    }

    public float getResourceAvgScore() {
        return resourceAvgScore;
    }

    public void setResourceAvgScore(float resourceAvgScore) {
        this.resourceAvgScore = resourceAvgScore;
    }

    public float getQusetionAvgScore() {
        return qusetionAvgScore;
    }

    public void setQusetionAvgScore(float qusetionAvgScore) {
        this.qusetionAvgScore = qusetionAvgScore;
    }

    public int getGiveFabulousCount() {
        // Returns an int that defaults to 0; no relation to the float percentages is enforced.
        return giveFabulousCount;
    }

    public void setGiveFabulousCount(int giveFabulousCount) {
        this.giveFabulousCount = giveFabulousCount;
    }

}
