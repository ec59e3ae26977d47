/*
 * Holds one student's identifiers, name, sex, score, percentage figures, class averages and a
 * count as a plain mutable bean. Every field is private and reached only through its getter and
 * setter pair, with no validation, derived values or logic of its own. Unset String fields stay
 * null and unset numeric fields stay 0, so a reader cannot tell an unset figure from a real zero.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.bean;

/**
 * Setters store values exactly as given, so nothing keeps the percentage fields within 0 to 100 or
 * the count non-negative; any such range rule rests with the code that fills the bean.
 */
public class StudentClassMarkBean
{

    /**
     * The identifier fields are opaque strings here; this class never parses, compares or checks
     * them.
     */
    private String performanceId;

    private String studentId;

    private String courseTimeId;

    private String classId;

    private String studentName;

    private String studentSex;

    /**
     * A float holds about seven significant digits, so a fractional score of any usual size is
     * stored without loss worth noticing.
     */
    private float score;

    //互动得分百分比
    private float interPercent;

    //资源得分百分比
    private float resourcePercent;

    //举手率百分比
    private float raiseHandPercent;

    //签到率百分比
    private float signPercent;

    //班级互动平均分
    private float interAvgScore;

    //班级资源平均分
    private float resourceAvgScore;

    //班级提问平均分
    private float qusetionAvgScore;

    //获赞次数
    private int giveFabulousCount;

    public String getPerformanceId()
    {
        return performanceId;
    }

    public void setPerformanceId(String performanceId)
    {
        this.performanceId = performanceId;
    }

    public String getStudentId()
    {
        return studentId;
    }

    public void setStudentId(String studentId)
    {
        this.studentId = studentId;
    }

    public String getStudentName()
    {
        return studentName;
    }

    public void setStudentName(String studentName)
    {
        this.studentName = studentName;
    }

    public String getCourseTimeId()
    {
        return courseTimeId;
    }

    public void setCourseTimeId(String courseTimeId)
    {
        this.courseTimeId = courseTimeId;
    }

    public String getClassId()
    {
        return classId;
    }

    public void setClassId(String classId)
    {
        this.classId = classId;
    }

    public String getStudentSex()
    {
        return studentSex;
    }

    public void setStudentSex(String studentSex)
    {
        this.studentSex = studentSex;
    }

    public float getScore()
    {
        return score;
    }

    public void setScore(float score)
    {
        this.score = score;
    }

    public float getInterPercent()
    {
        return interPercent;
    }

    public void setInterPercent(float interPercent)
    {
        this.interPercent = interPercent;
    }

    public float getResourcePercent()
    {
        return resourcePercent;
    }

    public void setResourcePercent(float resourcePercent)
    {
        this.resourcePercent = resourcePercent;
    }

    public float getRaiseHandPercent()
    {
        return raiseHandPercent;
    }

    public void setRaiseHandPercent(float raiseHandPercent)
    {
        this.raiseHandPercent = raiseHandPercent;
    }

    public float getSignPercent()
    {
        return signPercent;
    }

    public void setSignPercent(float signPercent)
    {
        this.signPercent = signPercent;
    }

    public float getInterAvgScore()
    {
        return interAvgScore;
    }

    public void setInterAvgScore(float interAvgScore)
    {
        this.interAvgScore = interAvgScore;
    }

    public float getResourceAvgScore()
    {
        return resourceAvgScore;
    }

    public void setResourceAvgScore(float resourceAvgScore)
    {
        this.resourceAvgScore = resourceAvgScore;
    }

    /**
     * The accessor names keep the field's spelling qusetionAvgScore, so any code that maps values
     * by field or property name has to use that spelling too.
     */
    public float getQusetionAvgScore()
    {
        return qusetionAvgScore;
    }

    public void setQusetionAvgScore(float qusetionAvgScore)
    {
        this.qusetionAvgScore = qusetionAvgScore;
    }

    /**
     * The count is an int and is stored as given, so the bean itself holds any value from negative
     * to Integer.MAX_VALUE.
     */
    public int getGiveFabulousCount()
    {
        return giveFabulousCount;
    }

    public void setGiveFabulousCount(int giveFabulousCount)
    {
        this.giveFabulousCount = giveFabulousCount;
    }

}
