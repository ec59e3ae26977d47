/*
 * Holds one student's identity, class, course, term and profile details as plain strings, with one
 * getter and setter for each field. Every field starts as an empty string, so a fresh instance
 * returns "" from its getters rather than null. A field only becomes null if null is passed to its
 * setter. Only getAccountType replaces a null with a fixed fallback text. Numeric-looking values
 * such as hours, counts and credits stay as text and are not checked or converted.
 */
package com.evtatra.mobileteacher.rtw.bean;

public class GrxqfxActivityBean {
	/**
	 * Initialising every field to "" means a getter returns an empty string, not null, for any
	 * value that was never set.
	 */
	String userId = "";                // 学生Id
	String userName = "";              // 姓名 
	String userCode = "";              // 学号
	String classId = "";               // 班级ID
	String courseName = "";            // 课程名称
	String termName = "";              // 学期
	/**
	 * Scheduled hours are kept as text, so callers must parse them before doing arithmetic and
	 * handle "" for an unset value.
	 */
	String arrangeHour = "";           // 排课学时
	String courseCode = "";            // 课程编号
	/**
	 * The student count is a string like the other fields; "" means it was never set, not zero.
	 */
	String count = "";                 // 课程成绩记录学生数量
	String followId = "";
	
	String userSex = "";               // 学生性别
	String accountType = "";           // 考生类型
	String nation = "";                // 民族
	String totalScore = "";            // 总学分
	String orgName = "";               // 学院
	String birthPlace = "";            // 生源地
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getTermName() {
		return termName;
	}
	public void setTermName(String termName) {
		this.termName = termName;
	}
	public String getArrangeHour() {
		return arrangeHour;
	}
	public void setArrangeHour(String arrangeHour) {
		this.arrangeHour = arrangeHour;
	}
	public String getCourseCode() {
		return courseCode;
	}
	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getFollowId() {
		return followId;
	}
	public void setFollowId(String followId) {
		this.followId = followId;
	}
	public String getUserSex() {
		return userSex;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	/**
	 * Falls back to the fixed text only when the field is null, which needs an explicit
	 * setAccountType(null) because the field starts as "". An empty or blank value is returned
	 * unchanged.
	 */
	public String getAccountType() {
		return accountType != null ? accountType : "未填报";
	}
	/**
	 * Storing null here is the one way to make getAccountType return its fallback text; every
	 * other setter stores null as given.
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getBirthPlace() {
		return birthPlace;
	}
	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}
}
