/*
 * Holds the details of one sign-in record: creation and launch times, the valid time window, the
 * ids of initiator, message, course and lesson, the sign rate and the per-status counts. It is a
 * plain mutable holder whose get/set pairs only store and return values. Ints start at 0 and
 * Strings at null.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

public class SignDetailInfoBean {
    /**
     * All time values are kept as Strings exactly as set; none are parsed or compared here.
     */
    private String createTime;
    private String enableSignTimeEnd;
    private String enableSignTimeStart;
    /**
     * initiatorId, msgId, courseId and courseTimeId are opaque Strings, with no format or non-null
     * rule enforced.
     */
    private String initiatorId;
    private int latedCount;
    private int launchCount;
    private String launchTime;
    private int leaveCount;
    private int leaveEarlyCount;
    private int maxSignCount;
    private String msgId;
    private String courseId;
    private String courseTimeId;
    /**
     * A String here, whereas CreateSignBean keeps its sign rate as Object and CloseSignBean has
     * none. Moving a value between them needs an explicit conversion such as String.valueOf.
     */
    private String signPercent;
    /**
     * The counts are independent ints; nothing derives one from another. For example, signedCount
     * 28 and unSignedCount 2 stay as given, and a rate such as 28 out of 30 is never computed from
     * them. signPercent holds only what its setter received.
     */
    private int signedCount;
    private int truancyCount;
    private int unSignedCount;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEnableSignTimeEnd() {
        return enableSignTimeEnd;
    }

    public void setEnableSignTimeEnd(String enableSignTimeEnd) {
        this.enableSignTimeEnd = enableSignTimeEnd;
    }

    public String getEnableSignTimeStart() {
        return enableSignTimeStart;
    }

    public void setEnableSignTimeStart(String enableSignTimeStart) {
        this.enableSignTimeStart = enableSignTimeStart;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public int getLatedCount() {
        return latedCount;
    }

    public void setLatedCount(int latedCount) {
        this.latedCount = latedCount;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public int getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public void setLeaveEarlyCount(int leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
    }

    public int getMaxSignCount() {
        return maxSignCount;
    }

    public void setMaxSignCount(int maxSignCount) {
        this.maxSignCount = maxSignCount;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSignPercent() {
        return signPercent;
    }

    public void setSignPercent(String signPercent) {
        this.signPercent = signPercent;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public int getTruancyCount() {
        return truancyCount;
    }

    public void setTruancyCount(int truancyCount) {
        this.truancyCount = truancyCount;
    }

    public int getUnSignedCount() {
        return unSignedCount;
    }

    public void setUnSignedCount(int unSignedCount) {
        this.unSignedCount = unSignedCount;
    }
}
