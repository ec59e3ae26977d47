/*
 * Holds one session's rating result as Gson fills it from the response data: five category scores,
 * a rater count and a total, each exposed through plain getters and setters.
 */
package com.evtatra.mobileteacher.onclass.oc9_studentassessment;

/**
 * 学生给教师的评分信息
 */
public class TeacherRateInfo {
    /**
     * Scores are floats so fractional values such as 8.6 survive parsing; a field absent from the
     * JSON stays 0.
     */
    private float teachingAttitudeScore;//教学态度分数
    private float teachingMethodScore;  //教学方法和手段
    private float professionalSkillsScore; //教师素养
    private float classroomPerformanceScore; //课堂表现
    private float teachingEffectivenessScore; //教学效果
    /**
     * Parsed with the rest but not shown by the rating screen.
     */
    private int count; //评价人数
    /**
     * The rating screen halves this for its star bar and prints it in full beside it.
     */
    private float totalScore;//平均分数

    public float getTeachingAttitudeScore() {
        return teachingAttitudeScore;
    }

    /**
     * Gson sets fields by reflection, so these setters are not needed for parsing.
     */
    public void setTeachingAttitudeScore(float teachingAttitudeScore) {
        this.teachingAttitudeScore = teachingAttitudeScore;
    }

    public float getTeachingMethodScore() {
        return teachingMethodScore;
    }

    public void setTeachingMethodScore(float teachingMethodScore) {
        this.teachingMethodScore = teachingMethodScore;
    }

    public float getProfessionalSkillsScore() {
        return professionalSkillsScore;
    }

    public void setProfessionalSkillsScore(float professionalSkillsScore) {
        this.professionalSkillsScore = professionalSkillsScore;
    }

    public float getClassroomPerformanceScore() {
        return classroomPerformanceScore;
    }

    public void setClassroomPerformanceScore(float classroomPerformanceScore) {
        this.classroomPerformanceScore = classroomPerformanceScore;
    }

    public float getTeachingEffectivenessScore() {
        return teachingEffectivenessScore;
    }

    public void setTeachingEffectivenessScore(float teachingEffectivenessScore) {
        this.teachingEffectivenessScore = teachingEffectivenessScore;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
