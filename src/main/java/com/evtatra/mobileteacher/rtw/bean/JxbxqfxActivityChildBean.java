/*
 * Carries request or summary values for a course and term as plain strings. The fields cover
 * course and term ids, class and parameter lists, student count and the same kinds of class
 * measures as the numeric bean, such as attendance, homework, interaction, resource and test
 * averages. No field has an initialiser, so each getter returns null until its setter runs. Unlike
 * GrxqfxActivityListChildBean, no getter supplies a default. It has one plain getter and setter
 * for each field, with no parsing or validation.
 */
package com.evtatra.mobileteacher.rtw.bean;

import java.io.Serializable;

public class JxbxqfxActivityChildBean implements Serializable {
	/**
	 * Course id and term id are kept as text; either may be null if never set.
	 */
	String courseId;
	String termId;
	/**
	 * The measures are strings rather than numbers, so callers must parse them and handle null
	 * before any arithmetic.
	 */
	String raiseHands;
	/**
	 * Parameter list and class id list are each held as one string; nothing here splits or checks
	 * their format.
	 */
	String paramList;
	String classIdList;
	
	String attendance;
	/**
	 * Student count is text and stays null until set, so it does not default to zero.
	 */
	String studentCount;
	String questionScore;
	String studentLikes;
	String handsUpActivity;
	String studentSatisfaction;
	String qualityLearning;
	String homeworkAverage;
	String interactionAverage;
	String resourceAverage;
	String homeworkRate;
	String interactionRate;
	String resourceRate;
	
	/**
	 * Uses the averageTestSore spelling like the numeric bean, so the property names in the two
	 * classes match.
	 */
	String averageTestSore;
	String classAverage;
	/**
	 * Count that goes with the test average; like every field here, it is a raw string with no
	 * conversion.
	 */
	String testAverageCount;
	
	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getTermId() {
		return termId;
	}
	public void setTermId(String termId) {
		this.termId = termId;
	}
	public String getRaiseHands() {
		return raiseHands;
	}
	public void setRaiseHands(String raiseHands) {
		this.raiseHands = raiseHands;
	}
	public String getParamList() {
		return paramList;
	}
	public void setParamList(String paramList) {
		this.paramList = paramList;
	}
	public String getClassIdList() {
		return classIdList;
	}
	public void setClassIdList(String classIdList) {
		this.classIdList = classIdList;
	}
	public String getAttendance() {
		return attendance;
	}
	public void setAttendance(String attendance) {
		this.attendance = attendance;
	}
	public String getStudentCount() {
		return studentCount;
	}
	public void setStudentCount(String studentCount) {
		this.studentCount = studentCount;
	}
	public String getQuestionScore() {
		return questionScore;
	}
	public void setQuestionScore(String questionScore) {
		this.questionScore = questionScore;
	}
	public String getStudentLikes() {
		return studentLikes;
	}
	public void setStudentLikes(String studentLikes) {
		this.studentLikes = studentLikes;
	}
	public String getHandsUpActivity() {
		return handsUpActivity;
	}
	public void setHandsUpActivity(String handsUpActivity) {
		this.handsUpActivity = handsUpActivity;
	}
	public String getStudentSatisfaction() {
		return studentSatisfaction;
	}
	public void setStudentSatisfaction(String studentSatisfaction) {
		this.studentSatisfaction = studentSatisfaction;
	}
	public String getQualityLearning() {
		return qualityLearning;
	}
	public void setQualityLearning(String qualityLearning) {
		this.qualityLearning = qualityLearning;
	}
	public String getHomeworkAverage() {
		return homeworkAverage;
	}
	public void setHomeworkAverage(String homeworkAverage) {
		this.homeworkAverage = homeworkAverage;
	}
	public String getInteractionAverage() {
		return interactionAverage;
	}
	public void setInteractionAverage(String interactionAverage) {
		this.interactionAverage = interactionAverage;
	}
	public String getResourceAverage() {
		return resourceAverage;
	}
	public void setResourceAverage(String resourceAverage) {
		this.resourceAverage = resourceAverage;
	}
	public String getHomeworkRate() {
		return homeworkRate;
	}
	public void setHomeworkRate(String homeworkRate) {
		this.homeworkRate = homeworkRate;
	}
	public String getInteractionRate() {
		return interactionRate;
	}
	public void setInteractionRate(String interactionRate) {
		this.interactionRate = interactionRate;
	}
	public String getResourceRate() {
		return resourceRate;
	}
	public void setResourceRate(String resourceRate) {
		this.resourceRate = resourceRate;
	}
	public String getAverageTestSore() {
		return averageTestSore;
	}
	public void setAverageTestSore(String averageTestSore) {
		this.averageTestSore = averageTestSore;
	}
	public String getClassAverage() {
		return classAverage;
	}
	public void setClassAverage(String classAverage) {
		this.classAverage = classAverage;
	}
	public String getTestAverageCount() {
		return testAverageCount;
	}
	/**
	 * Stores the value as given, including null or an empty string.
	 */
	public void setTestAverageCount(String testAverageCount) {
		this.testAverageCount = testAverageCount;
	}
}
