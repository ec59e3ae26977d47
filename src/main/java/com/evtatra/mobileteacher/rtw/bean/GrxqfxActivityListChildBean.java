/*
 * Holds paired numeric measures for a student and for the student's class: attendance, hand
 * raising, question scores, likes, satisfaction, homework, interaction and resource averages and
 * rates, and test averages. In each pair, the name with the "class" prefix is the class value.
 * Each getter returns its field if the field is set and otherwise returns the shared fallback chd,
 * which starts at 0.0. setChd changes that fallback for every getter at once. The fallback is read
 * when a getter is called, not when a field is set, so callers see no null as long as chd itself
 * is not null.
 */
package com.evtatra.mobileteacher.rtw.bean;

import java.io.Serializable;

public class GrxqfxActivityListChildBean implements Serializable {
	/**
	 * Shared default for all getters. It is read each time a getter runs, so changing it with
	 * setChd also changes what earlier-unset fields report. It has no getter of its own.
	 */
	Double chd = 0d;
	/**
	 * Like every measure field below, this has no initialiser and stays null until its setter
	 * runs, so its getter returns chd instead.
	 */
	Double raiseHands;
	
	/**
	 * Class-level counterpart of raiseHands; each measure here comes as a student value and a
	 * class-prefixed class value.
	 */
	Double classRaiseHands;
	Double attendance;
	Double classAttendance;
	Double questionScore;
	Double classQuestionScore;
	Double studentLikes;
	Double classStudentLikes;
	Double handsUpActivity;
	Double classHandsUpActivity;
	Double studentSatisfaction;
	Double classStudentSatisfaction;
	Double qualityLearning;
	Double classQualityLearning;
	Double homeworkAverage;
	Double classHomeworkAverage;
	Double interactionAverage;
	Double classInteractionAverage;
	Double resourceAverage;
	Double classResourceAverage;
	Double homeworkRate;
	Double classHomeworkRate;
	Double interactionRate;
	Double classInteractionRate;
	Double resourceRate;
	Double classResourceRate;
	Double averageTestSore;
	Double classAverage;
	
	/**
	 * Returns the stored value, or chd when none is set. For example, after setChd(-1.0) with
	 * raiseHands unset, this returns -1.0, and after setRaiseHands(3.0) it returns 3.0.
	 */
	public Double getRaiseHands() {
		return raiseHands != null ? raiseHands : chd;
	}
	
	/**
	 * Uses the same fallback rule as every other getter: a measure of 0.0 that was actually stored
	 * looks the same as an unset one while chd keeps its default of 0.0.
	 */
	public Double getClassRaiseHands() {
		return classRaiseHands != null ? classRaiseHands : chd;
	}
	
	public Double getAttendance() {
		return attendance != null ? attendance : chd;
	}
	
	public Double getClassAttendance() {
		return classAttendance != null ? classAttendance : chd;
	}
	
	public Double getQuestionScore() {
		return questionScore != null ? questionScore : chd;
	}

	public Double getClassQuestionScore() {
		return classQuestionScore != null ? classQuestionScore : chd;
	}
	
	public Double getStudentLikes() {
		return studentLikes != null ? studentLikes : chd;
	}
	
	public Double getClassStudentLikes() {
		return classStudentLikes != null ? classStudentLikes : chd;
	}
	
	public Double getHandsUpActivity() {
		return handsUpActivity != null ? handsUpActivity : chd;
	}
	
	public Double getClassHandsUpActivity() {
		return classHandsUpActivity != null ? classHandsUpActivity : chd;
	}
	
	public Double getStudentSatisfaction() {
		return studentSatisfaction != null ? studentSatisfaction : chd;
	}
	
	public Double getClassStudentSatisfaction() {
		return classStudentSatisfaction != null ? classStudentSatisfaction : chd;
	}
	
	public Double getQualityLearning() {
		return qualityLearning != null ? qualityLearning : chd;
	}
	
	public Double getClassQualityLearning() {
		return classQualityLearning != null ? classQualityLearning : chd;
	}
	
	public Double getHomeworkAverage() {
		return homeworkAverage != null ? homeworkAverage : chd;
	}
	
	public Double getClassHomeworkAverage() {
		return classHomeworkAverage != null ? classHomeworkAverage : chd;
	}
	
	public Double getInteractionAverage() {
		return interactionAverage != null ? interactionAverage : chd;
	}
	
	public Double getClassInteractionAverage() {
		return classInteractionAverage != null ? classInteractionAverage : chd;
	}
	
	public Double getResourceAverage() {
		return resourceAverage != null ? resourceAverage : chd;
	}
	
	public Double getClassResourceAverage() {
		return classResourceAverage != null ? classResourceAverage : chd;
	}
	
	public Double getHomeworkRate() {
		return homeworkRate != null ? homeworkRate : chd;
	}
	
	public Double getClassHomeworkRate() {
		return classHomeworkRate != null ? classHomeworkRate : chd;
	}
	
	public Double getInteractionRate() {
		return interactionRate != null ? interactionRate : chd;
	}
	
	public Double getClassInteractionRate() {
		return classInteractionRate != null ? classInteractionRate : chd;
	}
	
	public Double getResourceRate() {
		return resourceRate != null ? resourceRate : chd;
	}
	
	public Double getClassResourceRate() {
		return classResourceRate != null ? classResourceRate : chd;
	}
	
	/**
	 * Reads the field spelled averageTestSore. The getter and setter names follow that spelling,
	 * so renaming it changes the property name.
	 */
	public Double getAverageTestSore() {
		return averageTestSore != null ? averageTestSore : chd;
	}
	
	/**
	 * Returns the class average, or chd when it is unset.
	 */
	public Double getClassAverage() {
		return classAverage != null ? classAverage : chd;
	}

	/**
	 * Passing null clears the value, so the getter goes back to returning chd. No range or sign
	 * check is done.
	 */
	public void setRaiseHands(Double raiseHands) {
		this.raiseHands = raiseHands;
	}

	public void setClassRaiseHands(Double classRaiseHands) {
		this.classRaiseHands = classRaiseHands;
	}

	public void setAttendance(Double attendance) {
		this.attendance = attendance;
	}

	public void setClassAttendance(Double classAttendance) {
		this.classAttendance = classAttendance;
	}

	public void setQuestionScore(Double questionScore) {
		this.questionScore = questionScore;
	}

	public void setClassQuestionScore(Double classQuestionScore) {
		this.classQuestionScore = classQuestionScore;
	}

	public void setStudentLikes(Double studentLikes) {
		this.studentLikes = studentLikes;
	}

	public void setClassStudentLikes(Double classStudentLikes) {
		this.classStudentLikes = classStudentLikes;
	}

	public void setHandsUpActivity(Double handsUpActivity) {
		this.handsUpActivity = handsUpActivity;
	}

	public void setClassHandsUpActivity(Double classHandsUpActivity) {
		this.classHandsUpActivity = classHandsUpActivity;
	}

	public void setStudentSatisfaction(Double studentSatisfaction) {
		this.studentSatisfaction = studentSatisfaction;
	}

	public void setClassStudentSatisfaction(Double classStudentSatisfaction) {
		this.classStudentSatisfaction = classStudentSatisfaction;
	}

	public void setQualityLearning(Double qualityLearning) {
		this.qualityLearning = qualityLearning;
	}

	public void setClassQualityLearning(Double classQualityLearning) {
		this.classQualityLearning = classQualityLearning;
	}

	public void setHomeworkAverage(Double homeworkAverage) {
		this.homeworkAverage = homeworkAverage;
	}

	public void setClassHomeworkAverage(Double classHomeworkAverage) {
		this.classHomeworkAverage = classHomeworkAverage;
	}

	public void setInteractionAverage(Double interactionAverage) {
		this.interactionAverage = interactionAverage;
	}

	public void setClassInteractionAverage(Double classInteractionAverage) {
		this.classInteractionAverage = classInteractionAverage;
	}

	public void setResourceAverage(Double resourceAverage) {
		this.resourceAverage = resourceAverage;
	}

	public void setClassResourceAverage(Double classResourceAverage) {
		this.classResourceAverage = classResourceAverage;
	}

	public void setHomeworkRate(Double homeworkRate) {
		this.homeworkRate = homeworkRate;
	}

	public void setClassHomeworkRate(Double classHomeworkRate) {
		this.classHomeworkRate = classHomeworkRate;
	}

	public void setInteractionRate(Double interactionRate) {
		this.interactionRate = interactionRate;
	}

	public void setClassInteractionRate(Double classInteractionRate) {
		this.classInteractionRate = classInteractionRate;
	}

	public void setResourceRate(Double resourceRate) {
		this.resourceRate = resourceRate;
	}

	public void setClassResourceRate(Double classResourceRate) {
		this.classResourceRate = classResourceRate;
	}

	public void setAverageTestSore(Double averageTestSore) {
		this.averageTestSore = averageTestSore;
	}

	public void setClassAverage(Double classAverage) {
		this.classAverage = classAverage;
	}

	/**
	 * Replaces the fallback for all getters. If null is stored here, every getter for an unset
	 * field returns null, and unboxing that result to a primitive double throws
	 * NullPointerException.
	 */
	public void setChd(Double chd) {
		this.chd = chd;
	}
}
