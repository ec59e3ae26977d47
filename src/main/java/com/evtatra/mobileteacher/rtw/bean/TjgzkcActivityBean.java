package com.evtatra.mobileteacher.rtw.bean;

/**
 * A course of a term as the study analysis lists them (selectSearchFollowCourseByClass lists those
 * a teaching class may follow): the course fields of GrxqfxActivityBean with termId and courseId.
 * The app marks the ones picked to follow (sfxz), the expanded one (sfzk) and those whose figures
 * are loaded (sfjz).
 */
public class TjgzkcActivityBean extends GrxqfxActivityBean {

    private String termId;
    private String courseId;
    private boolean sfxz;
    private boolean sfzk;
    private boolean sfjz;

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public boolean isSfxz() {
        return sfxz;
    }

    public void setSfxz(boolean sfxz) {
        this.sfxz = sfxz;
    }

    public boolean isSfzk() {
        return sfzk;
    }

    public void setSfzk(boolean sfzk) {
        this.sfzk = sfzk;
    }

    public boolean isSfjz() {
        return sfjz;
    }

    public void setSfjz(boolean sfjz) {
        this.sfjz = sfjz;
    }
}
