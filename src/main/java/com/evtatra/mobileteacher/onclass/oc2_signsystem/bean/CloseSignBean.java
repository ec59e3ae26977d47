/*
 * Holds the counts and identifiers of a sign-in session as plain get/set pairs with no logic
 * between them. With no constructor, every int starts at 0 and every String at null until a setter
 * runs. The counts are stored independently. Nothing here checks that signed and unsigned add up
 * to totalCount or stay within maxSignCount, so callers that need this must check it themselves.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

public class CloseSignBean {
    /**
     * Kept as a String exactly as set; no time parsing happens in this class.
     */
    private String enableSignTimeEnd;
    private int latedCount;
    private int launchCount;
    private int leaveCount;
    private int leaveEarlyCount;
    private int maxSignCount;
    /**
     * A String id; the same field name also appears in CourseListBean, CreateSignBean and
     * SignDetailInfoBean.
     */
    private String msgId;
    private String signInfo;
    private int signedCount;
    private int totalCount;
    private int truancyCount;
    private int unSignedCount;

    public String getEnableSignTimeEnd() {
        return enableSignTimeEnd;
    }

    public void setEnableSignTimeEnd(String enableSignTimeEnd) {
        this.enableSignTimeEnd = enableSignTimeEnd;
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

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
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
