/*
 * Collects what belongs to starting one sign-in: ids of course, term, class and lesson, the valid
 * time window, details of who started it, per-status head counts, a location and the chosen
 * student ids. It is a plain mutable holder with get/set pairs and no checks; ints start at 0 and
 * references at null. Compared with CloseSignBean and SignDetailInfoBean, it also carries the
 * student id list, the coordinates and playerNum.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

import java.util.List;

public class CreateSignBean {
    private String signType;        //签到类型
    private String courseId;        //课程id
    private String termId;          //学期id
    private String classId;         //学年班级id
    private String courseTimeId;    //课时信息id
    /**
     * The start and end of the window are separate Strings; nothing here checks that the start
     * comes before the end.
     */
    private String enableSignTimeStart;          //有效签到起始时间
    private String enableSignTimeEnd;            //有效签到终止时间
    private String initiatorId;     //发起人id
    private String msgId;           //信息id
    private String launchTime;      //发起时间
    private int initiatorTimes;     //发起次数
    private int totalCount;         //总人数
    private int signedCount;        //已签人数
    private int unSignedCount;      //未签人数
    private int latedCount;         //迟到人数
    private int launchCount;        //发起人数
    private int leaveEarlyCount;    //早退人数
    private int leaveCount;         //请假人数
    private int truancyCount;       //缺课人数
    /**
     * A plain int with no tie to totalCount or signedCount in this class, so any limit check has
     * to happen in calling code.
     */
    private int maxSignCount;       //最多签到人数
    /**
     * The only field without a descriptive comment. It is an int like the counts, but nothing here
     * relates it to them.
     */
    private int playerNum;
    /**
     * Typed Object, so any value can be stored. Readers must check its runtime type before
     * casting, and it may be null.
     */
    private Object signPercent;     //签到率
    /**
     * One String holding both coordinates. This class does no splitting or parsing, so the format
     * is fixed only by whoever sets it.
     */
    private String longitudeLatitude; //经纬度
    /**
     * Null until setUserIdsList runs; there is no empty default.
     */
    private List<String> userIdsList; //签到学生id集合

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(String courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    public int getInitiatorTimes() {
        return initiatorTimes;
    }

    public void setInitiatorTimes(int initiatorTimes) {
        this.initiatorTimes = initiatorTimes;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public String getEnableSignTimeStart() {
        return enableSignTimeStart;
    }

    public void setEnableSignTimeStart(String enableSignTimeStart) {
        this.enableSignTimeStart = enableSignTimeStart;
    }

    public String getEnableSignTimeEnd() {
        return enableSignTimeEnd;
    }

    public void setEnableSignTimeEnd(String enableSignTimeEnd) {
        this.enableSignTimeEnd = enableSignTimeEnd;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public int getUnSignedCount() {
        return unSignedCount;
    }

    public void setUnSignedCount(int unSignedCount) {
        this.unSignedCount = unSignedCount;
    }

    public int getLatedCount() {
        return latedCount;
    }

    public void setLatedCount(int latedCount) {
        this.latedCount = latedCount;
    }

    public int getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public void setLeaveEarlyCount(int leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
    }

    public int getTruancyCount() {
        return truancyCount;
    }

    public void setTruancyCount(int truancyCount) {
        this.truancyCount = truancyCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getMaxSignCount() {
        return maxSignCount;
    }

    public void setMaxSignCount(int maxSignCount) {
        this.maxSignCount = maxSignCount;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public Object getSignPercent() {
        return signPercent;
    }

    public void setSignPercent(Object signPercent) {
        this.signPercent = signPercent;
    }

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by this
     * bean.
     */
    public List<String> getUserIdsList() {
        return userIdsList;
    }

    /**
     * Keeps the caller's list reference, not a copy. A list changed after this call changes what
     * this bean holds.
     */
    public void setUserIdsList(List<String> userIdsList) {
        this.userIdsList = userIdsList;
    }
}
