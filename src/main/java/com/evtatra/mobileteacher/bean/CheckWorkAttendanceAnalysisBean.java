/*
 * Carries one attendance-analysis record as mutable fields with a getter and setter each, and
 * computes nothing itself. Values go in only through setters and come out only through getters.
 * Each setter assigns its argument directly, so an object or string passed in is the same
 * reference later returned. Fields fall into four kinds: strings for times and ids, Object slots
 * that accept any value, int counters, and float counts and percentages. Before any setter runs,
 * references read as null, ints as 0 and floats as 0.0f.
 */
package com.evtatra.mobileteacher.bean;

public class CheckWorkAttendanceAnalysisBean {

    /**
     * Times are kept as raw strings with no parsing or format check, so any text, including empty
     * or null, is stored and returned as given.
     */
    private String startTime;
    private String endTime;
    private String msgId;
    private String initiatorId;
    private String courseId;
    /**
     * Declared as Object, this slot accepts a value of any type. A reader must cast it, and a cast
     * to the wrong type throws ClassCastException at the caller, not here.
     */
    private Object sdPlanId;
    private String courseTimeId;
    /**
     * Int counters default to 0, so a value that was never set cannot be told apart from a real
     * zero.
     */
    private int playerNum;
    private int initiatorTimes;
    private String launchTime;
    private String enableSignTimeStart;
    private String enableSignTimeEnd;
    private Object signType;
    private Object signInfo;
    private String createTime;
    private Object signTime;
    /**
     * Stored as float, this count is exact only for whole numbers up to 16,777,216; for example,
     * 16,777,217 rounds to 16,777,216 when assigned.
     */
    private float totalCount;
    /**
     * Unlike the float counts around it, this is an int. Dividing it by totalCount promotes it to
     * float, so 3 divided by 4.0f gives 0.75f rather than the 0 that int division would give.
     */
    private int signedCount;
    private float unSignedCount;
    private float latedCount;
    private float leaveEarlyCount;
    private float truancyCount;
    private float leaveCount;
    /**
     * This run of Object fields follows the same rule as sdPlanId: any value, including a list, is
     * held by reference with no type or null check.
     */
    private Object userId;
    private Object dateTime;
    private Object qrCodePath;
    private Object qrMsg;
    private Object detailsList;
    private Object msgIdsList;
    private Object msgList;
    private Object termId;
    private Object courseName;
    private Object courseCode;
    private Object teacherId;
    private Object teacherName;
    private Object classesCode;
    private Object classId;
    private Object className;
    /**
     * This int and the later maxSignCount and launchCount are independent. Nothing here keeps them
     * consistent with each other or with the float counts, and negative values are stored as
     * given.
     */
    private int count;
    private Object courseDistrict;
    private Object courseTime;
    private Object signStatus;
    private Object courseTimeStatus;
    private int maxSignCount;
    private int launchCount;
    /**
     * signPercent is an Object while the percentages below are float, so a number set here comes
     * back boxed and needs a cast before arithmetic.
     */
    private Object signPercent;
    /**
     * Coordinates are held as one string, and this class does no splitting or range check on it.
     */
    private String longitudeLatitude;
    private Object userIdsList;
    private Object courseTimeIdsList;
    private Object signId;
    private Object designId;
    /**
     * timeIndex is a String, so text order is not numeric order: "10" sorts before "9" under
     * compareTo.
     */
    private String timeIndex;
    /**
     * The five percentages are floats with no range check, so values above 100, below 0, or NaN
     * are stored unchanged. Copying them into a double widens implicitly, while the reverse needs
     * an explicit cast.
     */
    private float sumPercent;
    private float leavePercent;
    private float latePercent;
    private float cutPercent;
    private float earlyPercent;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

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

    public Object getSdPlanId() {
        return sdPlanId;
    }

    public void setSdPlanId(Object sdPlanId) {
        this.sdPlanId = sdPlanId;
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

    public Object getSignType() {
        return signType;
    }

    public void setSignType(Object signType) {
        this.signType = signType;
    }

    public Object getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(Object signInfo) {
        this.signInfo = signInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getSignTime() {
        return signTime;
    }

    public void setSignTime(Object signTime) {
        this.signTime = signTime;
    }

    /**
     * Returns the stored float as is. A caller needing a whole number must round or cast, and a
     * cast truncates, so 2.9f becomes 2.
     */
    public float getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(float totalCount) {
        this.totalCount = totalCount;
    }

    public int getSignedCount() {
        return signedCount;
    }

    /**
     * Takes an int, so a float count from this class must be cast first, which drops any fraction.
     */
    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public float getUnSignedCount() {
        return unSignedCount;
    }

    /**
     * Accepts any float, including one larger than totalCount; the class does not check that parts
     * fit within the total.
     */
    public void setUnSignedCount(float unSignedCount) {
        this.unSignedCount = unSignedCount;
    }

    public float getLatedCount() {
        return latedCount;
    }

    public void setLatedCount(float latedCount) {
        this.latedCount = latedCount;
    }

    public float getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public void setLeaveEarlyCount(float leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
    }

    public float getTruancyCount() {
        return truancyCount;
    }

    public void setTruancyCount(float truancyCount) {
        this.truancyCount = truancyCount;
    }

    public float getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(float leaveCount) {
        this.leaveCount = leaveCount;
    }

    public Object getUserId() {
        return userId;
    }

    /**
     * The argument is not checked, so setting null clears a previous value.
     */
    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getDateTime() {
        return dateTime;
    }

    public void setDateTime(Object dateTime) {
        this.dateTime = dateTime;
    }

    public Object getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(Object qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    public Object getQrMsg() {
        return qrMsg;
    }

    public void setQrMsg(Object qrMsg) {
        this.qrMsg = qrMsg;
    }

    /**
     * Returns the same reference that was set, so if it is a mutable collection, changes made
     * through it show up in this bean too.
     */
    public Object getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(Object detailsList) {
        this.detailsList = detailsList;
    }

    public Object getMsgIdsList() {
        return msgIdsList;
    }

    public void setMsgIdsList(Object msgIdsList) {
        this.msgIdsList = msgIdsList;
    }

    public Object getMsgList() {
        return msgList;
    }

    public void setMsgList(Object msgList) {
        this.msgList = msgList;
    }

    public Object getTermId() {
        return termId;
    }

    public void setTermId(Object termId) {
        this.termId = termId;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(Object courseCode) {
        this.courseCode = courseCode;
    }

    public Object getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Object teacherId) {
        this.teacherId = teacherId;
    }

    public Object getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(Object teacherName) {
        this.teacherName = teacherName;
    }

    public Object getClassesCode() {
        return classesCode;
    }

    public void setClassesCode(Object classesCode) {
        this.classesCode = classesCode;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getCourseDistrict() {
        return courseDistrict;
    }

    public void setCourseDistrict(Object courseDistrict) {
        this.courseDistrict = courseDistrict;
    }

    public Object getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(Object courseTime) {
        this.courseTime = courseTime;
    }

    public Object getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Object signStatus) {
        this.signStatus = signStatus;
    }

    public Object getCourseTimeStatus() {
        return courseTimeStatus;
    }

    public void setCourseTimeStatus(Object courseTimeStatus) {
        this.courseTimeStatus = courseTimeStatus;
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

    /**
     * Returns the raw Object. If a Float was stored, reading it as a float needs a cast to Float
     * and then unboxing, and unboxing null throws NullPointerException.
     */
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

    public Object getUserIdsList() {
        return userIdsList;
    }

    public void setUserIdsList(Object userIdsList) {
        this.userIdsList = userIdsList;
    }

    public Object getCourseTimeIdsList() {
        return courseTimeIdsList;
    }

    public void setCourseTimeIdsList(Object courseTimeIdsList) {
        this.courseTimeIdsList = courseTimeIdsList;
    }

    public Object getSignId() {
        return signId;
    }

    public void setSignId(Object signId) {
        this.signId = signId;
    }

    public Object getDesignId() {
        return designId;
    }

    public void setDesignId(Object designId) {
        this.designId = designId;
    }

    public String getTimeIndex() {
        return timeIndex;
    }

    /**
     * Stores the reference without trimming, so " 1" and "1" stay different values.
     */
    public void setTimeIndex(String timeIndex) {
        this.timeIndex = timeIndex;
    }

    public float getSumPercent() {
        return sumPercent;
    }

    /**
     * Stores the float unchanged. A double argument will not compile here without a cast, which
     * rounds it to float precision.
     */
    public void setSumPercent(float sumPercent) {
        this.sumPercent = sumPercent;
    }

    public float getLeavePercent() {
        return leavePercent;
    }

    public void setLeavePercent(float leavePercent) {
        this.leavePercent = leavePercent;
    }

    public float getLatePercent() {
        return latePercent;
    }

    public void setLatePercent(float latePercent) {
        this.latePercent = latePercent;
    }

    public float getCutPercent() {
        return cutPercent;
    }

    public void setCutPercent(float cutPercent) {
        this.cutPercent = cutPercent;
    }

    public float getEarlyPercent() {
        return earlyPercent;
    }

    public void setEarlyPercent(float earlyPercent) {
        this.earlyPercent = earlyPercent;
    }
}
